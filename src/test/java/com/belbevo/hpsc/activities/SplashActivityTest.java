/*
 * Runs the splash screen against the domains data of the ServerRule server. It covers a single
 * school, no school, a school group, a stored login and a failed lookup. runSplash advances the
 * main looper past the splash delay, then waits for either a started screen or a toast, the two
 * ways the splash ends. Tests then read the preferences and the ServerData base URL that the
 * lookup wrote. addSecondSchool edits the server data before the splash runs.
 */
package com.belbevo.hpsc.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.TestDatabase;
import com.belbevo.hpsc.utils.PreferenceService;
import com.belbevo.hpsc.utils.ServerData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** The next test opens a database of its own. */
    @After
    public void closeDatabase() {
        TestDatabase.close();
    }

    /**
     * The same PreferenceService instance the screens write to, so tests read the stored choices
     * directly.
     */
    private final PreferenceService preferences = PreferenceService.getInstance();

    /** Starts the splash, lets its delay pass and waits until it opens a screen or shows a message. */
    private SplashActivity runSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor moves the main looper's clock three seconds ahead, which lets the splash's
        // delayed step run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        ServerRule.await(() -> shadowOf(splash).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return splash;
    }

    /**
     * Consumes the next started intent and gives its class name, or null when the splash started
     * nothing.
     */
    private static String next(SplashActivity splash) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void freshInstallWithOneSchoolStoresItAndGoesToLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), next(runSplash()));
        // With one school the splash stores its code, name, details and images, and points
        // ServerData at the fake server before opening login.
        assertEquals("HPSC", preferences.getString("SchoolCodeOrGroupId"));
        assertEquals("Lakeside School", preferences.getString("SchoolName"));
        assertTrue(preferences.getString("SelectedDomain").contains("help@lakeside.example"));
        assertTrue(preferences.getString("SchoolImagesList").contains("logo_url"));
        assertEquals(rule.server.getUrl(), ServerData.getInstance().getBaseUrl());
    }

    @Test
    public void noSchoolFoundShowsItsMessage() throws Exception {
        // Removing the code's entry makes the lookup find nothing, so no screen starts and only
        // the toast appears.
        rule.server.data.getAsJsonObject("domains").remove("HPSC");
        assertNull(next(runSplash()));
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
    }

    /** The school code stands for a group of two schools. */
    private void addSecondSchool() {
        JsonArray schools = rule.server.data.getAsJsonObject("domains").getAsJsonArray("HPSC");
        // deepCopy is used so that changing the copy's details leaves the first school untouched.
        JsonObject second = schools.get(0).getAsJsonObject().deepCopy();
        second.getAsJsonObject("details").addProperty("school_name", "Lakeside Junior School");
        second.getAsJsonObject("details").addProperty("__school_code__", "HJS");
        schools.add(second);
    }

    @Test
    public void severalSchoolsAreListedAndThePickIsStored() throws Exception {
        addSecondSchool();
        // With two schools no pick is stored yet; the choice is left to the select screen.
        assertEquals(SelectDomainActivity.class.getName(), next(runSplash()));
        assertNull(preferences.getString("SchoolCodeOrGroupId"));

        SelectDomainActivity select = Robolectric.buildActivity(SelectDomainActivity.class).setup().get();
        ListView list = select.findViewById(com.belbevo.hpsc.R.id.lvDomains);
        assertEquals(2, list.getAdapter().getCount());
        // Picking position 1 stores that index as a string along with the second school's code and
        // name. It then opens login and finishes the picker.
        shadowOf(list).performItemClick(1);

        assertEquals(LoginActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        assertTrue(select.isFinishing());
        assertEquals("1", preferences.getString("SelectedDomainPosition"));
        assertEquals("HJS", preferences.getString("SchoolCodeOrGroupId"));
        assertEquals("Lakeside Junior School", preferences.getString("SchoolName"));
        assertEquals(rule.server.getUrl(), ServerData.getInstance().getBaseUrl());
    }

    @Test
    public void loggedInStartLooksTheSchoolUpAgainAndGoesToMain() throws Exception {
        // A stored login makes the splash look the saved code up again and go straight to the main
        // screen. Along the way it refreshes the stored school details and the conference title.
        preferences.putBoolean("IsLoggedIn", true);
        preferences.putString("SchoolCodeOrGroupId", "HPSC");
        assertEquals(MainActivity.class.getName(), next(runSplash()));
        assertTrue(preferences.getString("SelectedDomain").contains("Lakeside School"));
        assertEquals("Science Fair", preferences.getString("CONFRENCE_TITLE"));
    }

    @Test
    public void aSavedPickPastTheEndOfTheGroupsListStartsOverWithTheList() throws Exception {
        addSecondSchool();
        preferences.putBoolean("IsLoggedIn", true);
        preferences.putString("SchoolCodeOrGroupId", "HPSC");
        // The earlier session's pick was the third school; the group now has two.
        preferences.putString("SelectedDomainPosition", "2");
        // Run by hand because two delays pass. The first lookup clears the login flag, and after a
        // second delay the select screen starts.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        ServerRule.await(() -> !preferences.getBoolean("IsLoggedIn"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        ServerRule.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(SelectDomainActivity.class.getName(), next(splash));
    }

    @Test
    public void aFreshInstallsFailedLookUpShowsItsMessageAndOffersToMailTheIssue() throws Exception {
        // An unreachable lookup address makes the connection fail. The splash reports this with a
        // toast and a dialog that offers to mail the details.
        preferences.putString("DomainLookupUrl", "http://127.0.0.1:1/");
        SplashActivity splash = runSplash();
        assertEquals("An error occurred. Please try again.", ShadowToast.getTextOfLatestToast());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is run so the work the click posted completes before the started intent is
        // read. That intent wraps the mail intent in EXTRA_INTENT.
        shadowOf(getMainLooper()).idle();
        Intent mail = shadowOf(splash).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        // The mail body names the exception the lookup hit.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("ConnectException"));
    }
}
