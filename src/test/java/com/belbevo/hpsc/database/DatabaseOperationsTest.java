/*
 * Robolectric tests of DatabaseOperations that save rows with saveList, saveObject and applyTag
 * and read them back through queryAsync and queryCount, the way a screen does. The io scheduler is
 * routed onto one single-thread executor, so drainIo can wait for every save that is still pending
 * before a query runs. The main looper is then idled so that callbacks reach the test. After each
 * test the shared database is closed through TestDatabase, so no test sees another test's rows.
 */
package com.belbevo.hpsc.database;

import android.os.Looper;

import com.belbevo.hpsc.MainApplication;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.Student;
import com.belbevo.hpsc.domains.SubEventData;
import com.belbevo.hpsc.domains.tables.Domain;
import com.belbevo.hpsc.domains.tables.Downloads;
import com.belbevo.hpsc.domains.tables.MessageResponseModel;
import com.belbevo.hpsc.domains.tables.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DatabaseOperationsTest {
    // The io work runs on one thread, so waiting for a no-op task waits for every earlier save.
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        // Every Schedulers.io() call made inside the code under test now gets a scheduler backed
        // by this executor, so saves and queries queue on it in order.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
    }

    @After
    public void tearDown() {
        // Resetting the plugins gives later test classes the normal io scheduler again.
        // shutdownNow drops any task still queued.
        RxJavaPlugins.reset();
        io.shutdownNow();
        TestDatabase.close();
    }

    @Test
    public void savedListComesBackAndASecondSaveReplacesIt() throws Exception {
        // Passing DELETE_ALL as the tag makes the save clear the table first, as the second save
        // below shows: two rows become one, id 3.
        DatabaseOperations.saveList(Arrays.asList(download(1, "Timetable"), download(2, "Syllabus")), "DELETE_ALL");
        List<?> rows = query(R.string.getDownloads, "");
        assertEquals(2, rows.size());
        // Index 1 must be the second download saved, so the query is expected to keep the saved
        // order here.
        assertEquals("Syllabus", ((Downloads.DownloadsData) rows.get(1)).getName());

        DatabaseOperations.saveList(Arrays.asList(download(3, "Holidays")), "DELETE_ALL");
        rows = query(R.string.getDownloads, "");
        assertEquals(1, rows.size());
        assertEquals(3, ((Downloads.DownloadsData) rows.get(0)).getId());
    }

    @Test
    public void taggedRowsAreReadAndDeletedApart() throws Exception {
        // applyTag marks each message with its box, and passing the same tag to saveList limits
        // the delete to that box. Inbox goes from 2 rows to 1 while the outbox keeps its 1 row.
        DatabaseOperations.saveList(DatabaseOperations.applyTag(messages("in 1", "in 2"), "MESSAGE_INBOX"), "MESSAGE_INBOX");
        DatabaseOperations.saveList(DatabaseOperations.applyTag(messages("out 1"), "MESSAGE_OUTBOX"), "MESSAGE_OUTBOX");
        assertEquals(2, query(R.string.getMessages, "MESSAGE_INBOX").size());

        DatabaseOperations.saveList(DatabaseOperations.applyTag(messages("in 3"), "MESSAGE_INBOX"), "MESSAGE_INBOX");
        List<?> inbox = query(R.string.getMessages, "MESSAGE_INBOX");
        List<?> outbox = query(R.string.getMessages, "MESSAGE_OUTBOX");
        assertEquals(1, inbox.size());
        assertEquals("in 3", ((MessageResponseModel.Message) inbox.get(0)).getMessage());
        assertEquals(1, outbox.size());
        assertEquals("out 1", ((MessageResponseModel.Message) outbox.get(0)).getMessage());
    }

    @Test
    public void aDomainSavedTwiceKeepsOneRow() throws Exception {
        Domain domain = new Domain();
        domain.id = 7;
        domain.domain = "http://school.example/";
        // Both saves use id 7, and only one row comes back, so a second insert with the same key
        // replaces the first instead of adding a row or failing.
        DatabaseOperations.saveObject(domain, "");
        DatabaseOperations.saveObject(domain, "");

        List<?> domains = query(R.string.getDomains, "");
        assertEquals(1, domains.size());
        assertEquals("http://school.example/", ((Domain) domains.get(0)).getBaseUrl());
    }

    @Test
    public void queryCountReportsTheJoinedSubEvents() throws Exception {
        // Three blank SubEventData rows are saved, and the count query must report 3 in the first
        // cell of the array it hands back.
        DatabaseOperations.saveList(Arrays.asList(new SubEventData(), new SubEventData(), new SubEventData()), "DELETE_ALL");
        // The one-cell array lets the lambda store its value, because a lambda cannot assign a
        // local variable.
        final Object[][] values = {null};
        DatabaseOperations.queryCount(loaded -> values[0] = loaded, R.string.getJoinedSubEventList, null);
        // The count runs on the io thread first. Idling the main looper then delivers its
        // callback.
        drainIo();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(values[0]);
        assertEquals(3, values[0][0]);
    }

    @Test
    public void aReopenedDatabaseReadsWhatTheFirstWrote() throws Exception {
        Student student = new Student();
        student.studentname = "Asha";
        student.classid = 4;
        // The Student goes in with DELETE_ALL and is read back through getUser as a User. This
        // shows both types map to the same rows.
        DatabaseOperations.saveObject(student, "DELETE_ALL");
        // Draining before the close makes sure the save reaches the file. Closing then forces the
        // query below to open a new database.
        drainIo();
        TestDatabase.close();

        List<?> users = query(R.string.getUser, "");
        // The query reopened the database, and getInstance must hand back that same instance
        // instead of building another.
        assertSame(AppDatabase.instance, AppDatabase.getInstance(MainApplication.getInstance()));
        assertEquals(1, users.size());
        assertSame(User.class, users.get(0).getClass());
        assertEquals(4, ((User) users.get(0)).getClassId());
        assertEquals("Asha", ((User) users.get(0)).studentname);
    }

    @Test
    public void anErrorFromTheIoThreadIsShownAsAToast() throws Exception {
        // The consumer runs on the io thread itself, and the test waits for it to finish. The
        // toast is read only after the main looper idles, so it is expected to be shown from
        // there.
        io.submit(() -> new ToastErrorConsumer().accept(new IllegalStateException("disk full"))).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("disk full", ShadowToast.getTextOfLatestToast());
    }

    private static Downloads.DownloadsData download(int id, String name) {
        Downloads.DownloadsData data = new Downloads.DownloadsData();
        data.setId(id);
        data.setName(name);
        return data;
    }

    private static List<MessageResponseModel.Message> messages(String... texts) {
        List<MessageResponseModel.Message> list = new ArrayList<>();
        for (String text : texts) {
            MessageResponseModel.Message message = new MessageResponseModel.Message();
            message.setMessage(text);
            list.add(message);
        }
        return list;
    }

    /** Waits for the saves, then runs the query as a screen does and waits for its callback. */
    private List<?> query(int queryId, String... tags) throws Exception {
        drainIo();
        // A one-element array holds the callback's list for the same reason as in the count test.
        final List<?>[] result = new List<?>[1];
        DatabaseOperations.queryAsync(list -> result[0] = list, queryId, tags);
        // The loop polls at most 500 times with 10 ms sleeps, about five seconds, idling the main
        // looper each round. If no answer comes, result stays null and the assertion fails with
        // its message.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer for the query", result[0]);
        return result[0];
    }

    private void drainIo() throws Exception {
        // An empty task queued behind the saves finishes only after all of them. get blocks until
        // it has run.
        io.submit(() -> { }).get();
    }
}
