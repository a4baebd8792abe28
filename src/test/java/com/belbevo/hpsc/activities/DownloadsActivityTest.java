/*
 * Opens DownloadsActivity as a student stored in the local database and checks the file list the
 * server returns for that class and year, then what a tap on a row does. ServerRule serves the
 * files, and DatabaseRule routes database io to one thread that the test can flush. A tap on a
 * file the server holds saves it under the app's external Download dir, shows a toast and starts a
 * view intent with the file's type. A tap on one it lacks shows the error toast, starts nothing
 * and leaves no file behind.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.Student;
import com.belbevo.hpsc.utils.PreferenceService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadsActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public DatabaseRule database = new DatabaseRule();

    /** A class 1 student of academic year 5: the class's files and everyone's of that year. */
    private RecyclerView openAsStudent() throws Exception {
        PreferenceService.getInstance().putString("UserType", "student");
        Student student = new Student();
        student.classid = 1;
        student.academciyearid = "5";
        // DELETE_ALL keeps a single stored student, so the screen reads this class and year.
        DatabaseOperations.saveObject(student, "DELETE_ALL");
        // Without this flush the activity could read the store before the student row is written.
        database.flush();
        DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // RecyclerView children exist only after layout, so the count is polled while the rule
        // advances the main looper.
        database.await(() -> list.getChildCount() == 3);
        return list;
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void listsTheClassFilesAndOpensATappedOneOnceDownloaded() throws Exception {
        RecyclerView list = openAsStudent();
        assertEquals("Timetable", name(list, 0));
        assertEquals("Sports day circular", name(list, 1));
        assertEquals("Holiday list", name(list, 2));

        list.getChildAt(0).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The viewer is started only after the download completes, and through the application, so
        // the application's shadow is polled.
        database.await(() -> app.peekNextStartedActivity() != null);
        Intent view = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("File downloaded successfully", ShadowToast.getTextOfLatestToast());
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Download"), "timetable-class1.txt");
        // The saved bytes must equal the server's file exactly, read back as UTF-8.
        assertEquals("Monday: Maths, English, Science\nTuesday: Hindi, Maths, Art\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void aFileTheServerDoesNotHoldFailsWithAMessage() throws Exception {
        RecyclerView list = openAsStudent();
        // Row 1 names a file the server does not hold.
        list.getChildAt(1).performClick();
        database.await(() -> "An error occurred. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Download"), "sports-day-class1.pdf").exists());
    }
}
