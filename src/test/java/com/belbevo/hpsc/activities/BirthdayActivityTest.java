/*
 * Checks the birthday screen in its student and staff modes against the school server stub. The
 * student case launches with a custom title and expects one tab per birthday date, each page
 * listing that day's students. The staff case first empties the stub's staff list and expects the
 * no-data message with the tabs hidden. The TYPE_OF_BIRTHDAY extra picks the mode, and waits go
 * through DatabaseRule's await before any view is read.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BirthdayActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public DatabaseRule database = new DatabaseRule();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStudentBirthdaysOneTabADateUnderTheTitleGiven() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BirthdayActivity.class)
                .putExtra("TYPE_OF_BIRTHDAY", "BIRTHDAY")
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.screen), "Class birthdays");
        BirthdayActivity activity = Robolectric.buildActivity(BirthdayActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". Position 1
        // is the second tab, the 05 Dec page.
        String page = "android:switcher:" + R.id.vp_container + ":1";
        // The page exists only after the pager creates it, and its view only after that, so both
        // are checked.
        database.await(() -> activity.getSupportFragmentManager().findFragmentByTag(page) != null
                && activity.getSupportFragmentManager().findFragmentByTag(page).getView() != null);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's first child is its title TextView, which must show the title passed in the
        // extra.
        assertEquals("Class birthdays", ((TextView) toolbar.getChildAt(0)).getText().toString());
        assertEquals(3, tabs.getTabCount());
        assertEquals("03 Jan", tabs.getTabAt(0).getText());
        assertEquals("05 Dec", tabs.getTabAt(1).getText());
        assertEquals("18 Dec", tabs.getTabAt(2).getText());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_noData).getVisibility());

        Fragment fifthOfDecember = activity.getSupportFragmentManager().findFragmentByTag(page);
        LinearLayout rows = fifthOfDecember.getView().findViewById(R.id.ll_birthdays);
        // Two students share 5 December, and their rows must appear in the order asserted.
        assertEquals(2, rows.getChildCount());
        assertEquals("Arjun Mehta", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("Class 1 A", text(rows.getChildAt(0), R.id.tv_class));
        assertEquals("Diya Shah", text(rows.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void saysSoWhenNoStaffHaveBirthdays() throws Exception {
        // Replacing the staff array with an empty one before launch makes the staff reply carry no
        // birthdays.
        server.server.data.getAsJsonObject("birthdays").add("staff", new JsonArray());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BirthdayActivity.class).putExtra("TYPE_OF_BIRTHDAY", "STAFF_BIRTHDAY");
        BirthdayActivity activity = Robolectric.buildActivity(BirthdayActivity.class, intent).setup().get();
        View noData = activity.findViewById(R.id.tv_noData);
        database.await(() -> noData.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // No title extra is passed here, so this checks the title the screen shows on its own in
        // staff mode.
        assertEquals("Staff Birthdays", ((TextView) toolbar.getChildAt(0)).getText().toString());
    }
}
