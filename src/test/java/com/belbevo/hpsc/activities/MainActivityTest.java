/*
 * Exercises the main screen for a user the login has already set up. Setup writes the session into
 * preferences and gives the server the OTP for that number, pointing the school's domain at the
 * test server so that every request reaches it. Tests open the dashboard tiles through
 * DashboardFragment.openDashboardItem and read the started intent. They also drive the drawer's
 * refresh, about and logout items, and relaunch the app through the splash. The refresh flow they
 * follow shows a toast, restarts MainActivity with a REFRESH intent once the new profile is
 * stored, and then shows the new name. ServerRule.await polls for whatever depends on a server
 * reply or an async query. Static state the screen changes, the update-check flag and the badge
 * count, is reset around each test.
 */
package com.belbevo.hpsc.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.database.TestDatabase;
import com.belbevo.hpsc.domains.tables.PersonalDetailsModel;
import com.belbevo.hpsc.fragments.DashboardFragment;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.PreferenceService;
import com.belbevo.hpsc.utils.ServerData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private final PreferenceService preferences = PreferenceService.getInstance();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** A logged-in student of the seed's school, as the login leaves it. */
    @Before
    public void logIn() {
        // A deep copy, so pointing the domain at the test server leaves the seed's own record
        // unchanged.
        JsonObject school = rule.server.data.getAsJsonObject("domains").getAsJsonArray("HPSC").get(0).getAsJsonObject().deepCopy();
        school.addProperty("domain", rule.server.getUrl());
        // The session is written directly instead of through a request, so the OTP record the
        // server would have made is added by hand.
        rule.server.data.add("otps", new JsonObject());
        rule.server.data.getAsJsonObject("otps").addProperty("9876543210", "4321");
        preferences.putBoolean("IsLoggedIn", true);
        preferences.putString("UserType", "student");
        preferences.putString("SelectedDomain", school.toString());
        preferences.putString("SchoolImagesList", school.get("schoolImages").getAsString());
        preferences.putString("SchoolCodeOrGroupId", "HPSC");
        preferences.putString("SchoolName", "Lakeside School");
        preferences.putString("UserMobile", "9876543210");
        preferences.putString("otp", "4321");
        preferences.putString("Name", "Asha Rao");
        // badgeCount is static and survives from earlier tests. Starting at zero lets the wait
        // below count only this screen's fetched circulars.
        DashboardFragment.badgeCount = 0;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void cleanUp() {
        // The update test clears this static flag through its ignore checkbox; restoring it keeps
        // later tests checking for updates.
        ServerData.checkForUpdates = true;
        TestDatabase.close();
    }

    private DashboardFragment dashboard() {
        return (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theMainScreenShowsTheHeaderAndTheTilesWithTheCircularsBadge() throws Exception {
        assertEquals("Lakeside School", main.getSupportActionBar().getTitle());
        assertEquals("Asha Rao", text(R.id.tv_userName));
        // The badge should equal the number of circulars the seed serves, e.g. three circulars
        // give a badge of "3".
        int circulars = rule.server.data.getAsJsonObject("eventDay").getAsJsonArray("circulars").size();
        ServerRule.await(() -> DashboardFragment.badgeCount == circulars);
        RecyclerView tiles = main.findViewById(R.id.recyclerView);
        assertEquals(AppUtil.getDashboardItems(main).size(), tiles.getAdapter().getItemCount());
        // Rows are bound only after a layout pass, so the holder at position 1, the circulars
        // tile, may not exist at first.
        ServerRule.await(() -> tiles.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Circulars", ((TextView) tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTitle)).getText());
        assertEquals(String.valueOf(circulars), ((TextView) tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvBadge)).getText());
        assertNotNull(((android.widget.ImageView) main.findViewById(R.id.ivBackgroundImage)).getDrawable());

        // The menu item toggles the layout: one click switches away from the grid and a second
        // click switches back.
        shadowOf(main).clickMenuItem(R.id.menu_viewType);
        assertFalse(tiles.getLayoutManager() instanceof GridLayoutManager);
        shadowOf(main).clickMenuItem(R.id.menu_viewType);
        assertTrue(tiles.getLayoutManager() instanceof GridLayoutManager);

        ServerRule.await(() -> tiles.findViewHolderForAdapterPosition(0) != null);
        // Position 0 is the profile tile, which opens ProfileActivity titled through the "screen"
        // extra.
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("My Profile", profile.getStringExtra("screen"));
    }

    private Intent tile(String key) {
        // The key doubles as the title, which the tiles pass on as the started screen's name.
        dashboard().openDashboardItem(key, key);
        return shadowOf(main).getNextStartedActivity();
    }

    private String open(String key) {
        Intent intent = tile(key);
        // Screens inside the app come as explicit intents and links come as view intents, so
        // returning the class name or the URI lets one string check either.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void eachTileDoesWhatItsCaseSays() {
        // The venue tile needs location permission and an enabled GPS provider to start its map
        // intent.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals(CircularActivity.class.getName(), open("circulars"));
        assertEquals(QR_BadgeActivity.class.getName(), open("e_badge"));
        assertEquals(EventsActivity.class.getName(), open("attend_session"));
        assertEquals("http://lakeside.example", open("scheduler"));
        assertEquals("https://maps.google.com/?q=18.5204,73.8567", open("venue"));
        assertEquals("http://lakeside.example/feedback", open("feedback"));
        assertEquals("https://facebook.example/lakeside", open("facebook"));
        assertEquals("https://twitter.example/lakeside", open("twitter"));
        assertEquals("https://instagram.example/lakeside", open("instagram"));
        assertEquals(RemarkActivity.class.getName(), open("remarks"));
        assertEquals(AttenderActivity.class.getName(), open("attender"));
        assertEquals(StudentSearchActivity.class.getName(), open("admin_students"));
        // The student's own attendance; a staff birthday tile asks for the staff's.
        assertEquals(MyAttendanceActivity.class.getName(), open("attendance"));
        // The title given here is passed through as the "screen" extra, next to the birthday type
        // the tile chooses.
        dashboard().openDashboardItem("staff_birthday", "Staff Birthdays");
        Intent birthdays = shadowOf(main).getNextStartedActivity();
        assertEquals("STAFF_BIRTHDAY", birthdays.getStringExtra("TYPE_OF_BIRTHDAY"));
        assertEquals("Staff Birthdays", birthdays.getStringExtra("screen"));
    }

    @Test
    public void aSchoolWithoutAFeedbackPageSaysSo() {
        // With the feedback address removed, a fresh activity is built so that it reads the
        // altered school.
        JsonObject school = JsonParser.parseString(preferences.getString("SelectedDomain")).getAsJsonObject();
        school.getAsJsonObject("details").remove("feedback_url");
        preferences.putString("SelectedDomain", school.toString());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dashboard().openDashboardItem("feedback", "Feedback");
        // No page to open: nothing is started and the screen shows the no-data text instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.no_data_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAdminsTilesAreTheAdminsAndAttendanceIsTheSchools() {
        assertFalse(keys().contains("employee_leaves"));
        // getDashboardItems reads the user type on each call, so the admin's extra tiles appear
        // without a relaunch.
        preferences.putString("UserType", "admin");
        assertTrue(keys().containsAll(java.util.Arrays.asList("employee_leaves", "admin_fee")));
        // For an admin the attendance tile opens the school's attendance instead of the student's
        // own.
        assertEquals(AttendanceActivity.class.getName(), open("attendance"));
        assertEquals(TeacherLeaveAdminActivity.class.getName(), open("employee_leaves"));
    }

    private java.util.List<String> keys() {
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (com.belbevo.hpsc.domains.tables.DashboardItem item : AppUtil.getDashboardItems(main))
            keys.add(item.app_id);
        return keys;
    }

    @Test
    public void pullToRefreshAsksTheServerAgain() throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field; calling it directly triggers a
        // refresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipe_refresh))).onRefresh();
        ServerRule.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Refreshed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerRefreshReloadsTheProfile() throws Exception {
        // Renaming the person in the seed makes the refreshed profile tell apart from the one
        // stored before.
        rule.server.data.getAsJsonObject("eventDay").getAsJsonArray("persons").get(0).getAsJsonObject().addProperty("name", "Asha Rao Sharma");
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_refresh));
        followRefresh("Asha Rao Sharma");
    }

    @Test
    public void aLaunchWhileLoggedInRefreshesTheProfileAndChecksForAnUpdate() throws Exception {
        JsonObject person = rule.server.data.getAsJsonObject("eventDay").getAsJsonArray("persons").get(0).getAsJsonObject();
        person.addProperty("name", "Asha Rao Sharma");
        relaunch();
        followRefresh("Asha Rao Sharma");
        // The launch refresh also reloads the drawer photo and checks the version, so both are
        // awaited after the name.
        awaitPhoto(main.findViewById(R.id.iv_userImage), person.get("imageURL").getAsString());
        assertEquals("New Version: HPSC 9.1.0", ((TextView) awaitUpdateDialog().findViewById(R.id.tvVersionInfo)).getText().toString());
    }

    /** The update dialog, once the server's version has come back. */
    private static AlertDialog awaitUpdateDialog() throws Exception {
        // Other dialogs may be showing, so only one holding the version text view counts as the
        // update dialog.
        ServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvVersionInfo) != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The app from its launcher again: the splash, the main screen it opens and its refresh. */
    private void relaunch() throws Exception {
        // Pending main-looper work runs first, and toasts are cleared so that followRefresh waits
        // for this launch's own toast.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        ShadowToast.reset();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper's clock lets the splash's delayed work run; the await then
        // covers a start that waits on a reply.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        ServerRule.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The main screen is built from the intent the splash started, so it sees whatever the
        // splash put in it.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        main = controller.get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits until the view shows the photo the server keeps at that address. */
    private void awaitPhoto(ImageView view, String address) throws Exception {
        // The server keeps each photo as Base64 under its address. The top-left pixel of the
        // decoded image identifies which photo a view shows.
        byte[] png = Base64.getDecoder().decode(rule.server.data.getAsJsonObject("eventDay").getAsJsonObject("photos").get(address).getAsString());
        int colour = BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
        ServerRule.await(() -> view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) == colour);
    }

    @Test
    public void anUploadedPhotoIsShownAgainAfterTheNextLaunch() throws Exception {
        relaunch();
        followRefresh("Asha Rao");
        ProfileActivity profile = openProfile();
        awaitPhoto(profile.findViewById(R.id.iv_profile), "/photos/P100/asha.png");
        // The new photo is the seed's other one.
        String other = rule.server.data.getAsJsonObject("eventDay").getAsJsonObject("photos").get("/photos/E7/anita.png").getAsString();
        // The picked file is named me.png, and the server then serves it at /photos/P100/me.png as
        // checked after the relaunch.
        EventDayScreensTest.pickPhoto(profile, "me.png", Base64.getDecoder().decode(other));
        ServerRule.await(() -> "Image updated successfully.".equals(ShadowToast.getTextOfLatestToast()));

        relaunch();
        followRefresh("Asha Rao");
        awaitPhoto(openProfile().findViewById(R.id.iv_profile), "/photos/P100/me.png");
    }

    /** The profile tile, once the refreshed profile is stored. */
    private ProfileActivity openProfile() throws Exception {
        RecyclerView tiles = main.findViewById(R.id.recyclerView);
        ServerRule.await(() -> tiles.findViewHolderForAdapterPosition(0) != null);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The profile screen is built from the intent the tile started, carrying its extras.
        return Robolectric.buildActivity(ProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void anEventNotJoinedOpensItsEnrolmentFromTheBadgeList() throws Exception {
        relaunch();
        followRefresh("Asha Rao");
        QR_BadgeActivity badges = Robolectric.buildActivity(QR_BadgeActivity.class, tile("e_badge")).setup().get();
        RecyclerView list = badges.findViewById(R.id.recyclerView);
        int events = rule.server.data.getAsJsonObject("eventDay").getAsJsonArray("events").size();
        ServerRule.await(() -> list.getAdapter().getItemCount() == events);
        // Rows past the screen are not bound, so the list is scrolled to the last event and the
        // looper is idled to lay it out before the rows are searched.
        list.scrollToPosition(events - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Only children that are currently laid out are searched, and the row named Closing
        // Ceremony is clicked.
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.tvEventName)).getText().toString().equals("Closing Ceremony"))
                list.getChildAt(i).performClick();
        EventEnrollActivity enrol = Robolectric.buildActivity(EventEnrollActivity.class, shadowOf(badges).getNextStartedActivity()).setup().get();
        // The enrolment form is filled from the stored profile; waiting for the name shows it has
        // loaded.
        ServerRule.await(() -> ((TextView) enrol.findViewById(R.id.etName)).getText().toString().equals("Asha Rao"));
        ((EditText) enrol.findViewById(R.id.etAge)).setText("34");
        EventDayScreensTest.click(enrol.findViewById(R.id.rbFemale));
        EventDayScreensTest.click(enrol.findViewById(R.id.btnSubmit));
        ServerRule.await(enrol::isFinishing);
        JsonArray registrations = rule.server.data.getAsJsonObject("eventDay").getAsJsonArray("registrations");
        // The newest registration on the server carries the chosen event's id.
        assertEquals("E3", registrations.get(registrations.size() - 1).getAsJsonObject().get("events").getAsString());
    }

    /** After a refresh: its toast, the main screen opened again and the new profile shown there. */
    private void followRefresh(String name) throws Exception {
        // The refresh always ends in a toast and a REFRESH intent for the main screen.
        ServerRule.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Refreshed", ShadowToast.getTextOfLatestToast());
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals("REFRESH", again.getStringExtra("type"));

        // The main screen comes back once the new profile is stored.
        String[] stored = new String[1];
        // The query runs on every poll until the stored name matches, because the profile is
        // written asynchronously.
        ServerRule.await(() -> {
            DatabaseOperations.queryAsync(rows -> stored[0] = rows.isEmpty() ? null : ((PersonalDetailsModel.PersonalDetails) rows.get(0)).getName(),
                    R.string.getPersonalDetails, "");
            return name.equals(stored[0]);
        });
        // Delivering the REFRESH intent to the running activity stands in for the restart, and the
        // screen then reloads its header.
        controller.newIntent(again);
        TextView drawerName = main.navigationView.getHeaderView(0).findViewById(R.id.tv_userName);
        ServerRule.await(() -> name.equals(drawerName.getText().toString()));
        assertEquals(name, text(R.id.tv_userName));
    }

    @Test
    public void aboutShowsTheVersionAndTheSchoolsHelpContacts() {
        // The about dialog takes its contacts and website from the stored school details.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_about));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version : 9.0.89", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("help@lakeside.example", ((TextView) about.findViewById(R.id.tv_emailHelp)).getText().toString());
        assertEquals("9800000000", ((TextView) about.findViewById(R.id.tv_mobileNoHelp)).getText().toString());
        assertEquals("http://lakeside.example/about", ((TextView) about.findViewById(R.id.tv_webSiteText)).getText().toString());
    }

    @Test
    public void logoutConfirmsClearsTheSessionAndRestartsAtTheSplash() {
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_logout));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to log out?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posted: clearing the session, starting the
        // splash and finishing.
        shadowOf(getMainLooper()).idle();

        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(preferences.getBoolean("IsLoggedIn"));
        assertNull(preferences.getString("UserMobile"));
        // Logout clears the user's session but keeps the chosen school code.
        assertEquals("HPSC", preferences.getString("SchoolCodeOrGroupId"));
    }

    @Test
    public void aNewerVersionOffersTheUpdateOncePerDay() throws Exception {
        // Marks the update as optional; the dialog then offers Later and the ignore checkbox.
        preferences.putString("isAppUpdateOptional", "1");
        // The main thread waits for no reply: the server answers only once the intent is handled.
        CountDownLatch handled = new CountDownLatch(1);
        rule.server.route("/mobapps/appversion", request -> handled.await(5, TimeUnit.SECONDS) ? rule.server.data.get("appVersion").getAsString() : "");
        // A new intent starts the version check. Counting down only after this call proves the
        // main thread did not block on the reply.
        controller.newIntent(new Intent(main, MainActivity.class));
        handled.countDown();
        AlertDialog update = awaitUpdateDialog();
        assertEquals("New Version: HPSC 9.1.0", ((TextView) update.findViewById(R.id.tvVersionInfo)).getText().toString());
        ((CheckBox) update.findViewById(R.id.cbIgnore)).setChecked(true);
        // Ticking ignore clears the static flag at once; it is unticked again so that Later is
        // tested on its own.
        assertFalse(ServerData.checkForUpdates);
        ((CheckBox) update.findViewById(R.id.cbIgnore)).setChecked(false);
        update.findViewById(R.id.btnLater).performClick();
        // Later stores today's date in dd/MM/yyyy form, which stops a second offer on the same
        // day.
        assertEquals(AppUtil.getCurrentDate("dd/MM/yyyy"), preferences.getString("appUpdateLastDisplayedTime"));
        assertFalse(update.isShowing());

        // A second check on the same day shows no new dialog, so the latest dialog is still the
        // first one.
        controller.newIntent(new Intent(main, MainActivity.class));
        assertEquals(update, ShadowAlertDialog.getLatestAlertDialog());
    }
}
