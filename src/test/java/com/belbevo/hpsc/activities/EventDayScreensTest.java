/*
 * Runs the profile, e-badge, enrolment, session-registration and circular screens against
 * ServerRule's server and reads back what it stored in its eventDay data. setUp points RxJava's io
 * scheduler at one private thread, so storeProfile can wait for its save by queuing an empty task
 * behind it; tearDown undoes this and closes the database. Screens are opened through start, which
 * passes the title in the screen extra, and driven with click, which idles the main looper after
 * each tap. Waits use ServerRule.await with conditions on views, server data or fields read by
 * reflection.
 */
package com.belbevo.hpsc.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.database.TestDatabase;
import com.belbevo.hpsc.domains.EventsResponse;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The event-day screens against the stand-in server: profile, e-badge, events, enrolment and
 * circulars. The user's stored details are written as the login reply writes them
 * (DatabaseOperations.saveProfile), from the seed's person.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDayScreensTest {
    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * One thread, so an empty task submitted to it finishes only after every earlier database
     * task, which makes it a barrier.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        // A tap left unsettled by an earlier test would keep ButterKnife's shared flag off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void tearDown() {
        // reset returns RxJava's plugins to their defaults so other test classes get the normal io
        // scheduler.
        RxJavaPlugins.reset();
        io.shutdownNow();
        TestDatabase.close();
    }

    /**
     * Only the exact bytes matter: the upload test compares them with the Base64 copy the server
     * keeps.
     */
    private static final byte[] PHOTO = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    private JsonObject eventDay() {
        return rule.server.data.getAsJsonObject("eventDay");
    }

    /** Stores the seed's person with these events and joined sub events, as the login does. */
    private JsonObject storeProfile(JsonArray eventDetails, JsonArray subEvents) throws Exception {
        // deepCopy keeps the stored profile JSON from sharing objects with the server's data,
        // which the server changes during a test, for example the upload rewrites imageURL.
        JsonObject person = eventDay().getAsJsonArray("persons").get(0).getAsJsonObject().deepCopy();
        JsonObject profile = new JsonObject();
        profile.add("personDetails", new JsonArray());
        profile.getAsJsonArray("personDetails").add(person);
        profile.add("eventDetails", eventDetails);
        profile.add("subEventArray", subEvents);
        // The profile goes in as a string holding three arrays, a one-element personDetails plus
        // the given events and joined sub events; its writes run on the io thread.
        DatabaseOperations.saveProfile(profile.toString());
        // Blocks until the save queued on the io thread has run.
        io.submit(() -> { }).get();
        return person;
    }

    private JsonObject storeProfile() throws Exception {
        return storeProfile(new JsonArray(), new JsonArray());
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The title goes under the R.string.screen key; the profile, badge and circular tests read it
     * back as the action bar title.
     */
    private static <T extends Activity> T start(Class<T> type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.screen), title);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap, then the main looper runs: ButterKnife's listeners take no second tap before that. */
    static void click(View view) {
        view.performClick();
        settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Builds one eventDetails entry. isJoined picks what a tap on its badge row does: a joined
     * event shows the badge dialog, any other opens enrolment.
     */
    private static JsonObject event(String id, boolean joined) {
        JsonObject event = new JsonObject();
        event.addProperty("eventId", id);
        event.addProperty("eventName", "Event " + id);
        event.addProperty("mainEventName", "Annual Conference");
        event.addProperty("isJoined", joined);
        return event;
    }

    // Profile

    @Test
    public void profileShowsDetailsDialsMailsAndUploadsThePickedPhoto() throws Exception {
        // Loads the stored profile onto the screen, then checks the dial and mail intents and a
        // gallery upload. The server keeps the photo Base64 encoded under the person's photos path
        // plus the file name, and the local file's path becomes the profile_image preference.
        JsonObject person = storeProfile();
        ProfileActivity activity = start(ProfileActivity.class, "My Profile");
        ServerRule.await(() -> text(activity, R.id.tv_username).equals("Asha Rao"));
        assertEquals("My Profile", activity.getSupportActionBar().getTitle());
        assertEquals("9876543210", text(activity, R.id.tvMobile));
        assertEquals("asha.rao@example.org", text(activity, R.id.tvEmail));
        assertEquals("Organisation : Lakeside School", text(activity, R.id.tvOrganisation));

        click(activity.findViewById(R.id.tvMobile));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getDataString());
        click(activity.findViewById(R.id.tvEmail));
        // The mail tap starts a chooser, so the mailto intent is read from its EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:asha.rao@example.org", mail.getDataString());

        File photo = pickPhoto(activity, "me.png", PHOTO);
        // profile_image changes only after the upload is accepted, so this marks the end of the
        // request.
        ServerRule.await(() -> photo.getPath().equals(PreferenceService.getInstance().getString("profile_image")));
        assertEquals("Image updated successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("/photos/P100/me.png", eventDay().getAsJsonArray("persons").get(0).getAsJsonObject().get("imageURL").getAsString());
        String stored = eventDay().getAsJsonObject("photos").get("/photos/P100/me.png").getAsString();
        // Decoding the server's copy must give back the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Base64.getDecoder().decode(stored));
    }

    @Test
    public void anUploadTheServerRefusesKeepsTheStoredPhoto() throws Exception {
        // The server refuses the .txt upload, so its photos map, the stored profile_image path and
        // the toast all stay as they were.
        storeProfile();
        ProfileActivity activity = start(ProfileActivity.class, "My Profile");
        ServerRule.await(() -> text(activity, R.id.tv_username).equals("Asha Rao"));
        String photos = eventDay().getAsJsonObject("photos").toString();
        pickPhoto(activity, "notes.txt", PHOTO);
        // The latest dialog closing marks the end of the upload request.
        ServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(photos, eventDay().getAsJsonObject("photos").toString());
        assertEquals("/photos/P100/asha.png", PreferenceService.getInstance().getString("profile_image"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOnTheMobileBeforeTheDetailsHaveLoadedDialsNothing() throws Exception {
        storeProfile();
        // Replaces the AsyncTask executor with one that drops every task, so the details never
        // load and the mobile field is still empty when tapped.
        ShadowPausedAsyncTask.overrideExecutor(query -> { });
        ProfileActivity activity = start(ProfileActivity.class, "My Profile");
        click(activity.findViewById(R.id.tvMobile));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Taps the photo's attach label, chooses the gallery and hands back a new file of that name. */
    static File pickPhoto(Activity activity, String name, byte[] content) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting the storage permissions first makes the attach tap open the chooser directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.tv_attach));
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Take Photo", shadowOf(chooser).getItems()[0]);
        // Item 0 is the camera and item 1 the gallery, which must start ACTION_PICK.
        shadowOf(chooser).clickOnItem(1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), content);
        // The file is written before the result is delivered, so the activity reads real bytes
        // through the file Uri.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    // E-badge

    @Test
    public void badgeOfAJoinedEventShowsTheQrOfTheMobileAndAnOpenEventOpensEnrolment() throws Exception {
        // E1 is joined and E3 is not, so row 0 shows the badge dialog and row 1 opens enrolment.
        JsonArray events = new JsonArray();
        events.add(event("E1", true));
        events.add(event("E3", false));
        storeProfile(events, new JsonArray());
        // These preferences hold the values the badge dialog's name and conference lines are
        // compared with below.
        PreferenceService.getInstance().putString("Name", "Asha Rao");
        PreferenceService.getInstance().putString("CONFRENCE_TITLE", "Annual Conference");
        PreferenceService.getInstance().putString("CONFRENCE_DATE", "20 Dec 2026");
        PreferenceService.getInstance().putString("CONFRENCE_ADDRESS", "Town Hall, Pune");
        QR_BadgeActivity activity = start(QR_BadgeActivity.class, "E-Badge");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // settle inside the condition moves the main looper on each pass. Two rows alone are not
        // enough: personalDetails must also be set before a tap can fill the badge.
        ServerRule.await(() -> {
            settle();
            return list.getChildCount() == 2 && ReflectionHelpers.getField(activity, "personalDetails") != null;
        });
        assertEquals("E-Badge", activity.getSupportActionBar().getTitle());

        click(list.getChildAt(0));
        Dialog badge = ShadowDialog.getLatestDialog();
        assertEquals("Event E1", text(badge, R.id.tvEvent));
        assertEquals("Asha Rao", text(badge, R.id.tvName));
        assertEquals("Lakeside School", text(badge, R.id.tvOrganisationName));
        assertEquals("Annual Conference", text(badge, R.id.tv_headerBigTxt_event));
        assertEquals("Date : 20 Dec 2026", text(badge, R.id.tv_date_event));
        assertEquals("Town Hall, Pune", text(badge, R.id.tv_smallTxt_event));
        // qrBitmap is read by reflection and scanned with ZXing; its text must be the person's
        // mobile number.
        Bitmap qr = ReflectionHelpers.getField(activity, "qrBitmap");
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("9876543210", new QRCodeReader().decode(scanned).getText());

        // Tapping the photo in the badge opens a second dialog holding the full-size image view.
        click(badge.findViewById(R.id.ivUserImage));
        assertTrue(ShadowDialog.getLatestDialog() != badge && ShadowDialog.getLatestDialog().findViewById(R.id.iv_fullAttachImage) != null);

        click(list.getChildAt(1));
        Intent enrol = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventEnrollActivity.class.getName(), enrol.getComponent().getClassName());
        assertEquals("E3", ((EventsResponse.EventsData) enrol.getParcelableExtra("EVENT_DATA")).getEventId());
    }

    // Enrolment

    @Test
    public void enrolmentPrefillsTheFormAndRegistersWhatTheUserTyped() throws Exception {
        // The form is prefilled from the stored profile and the mobile field is read-only. The
        // registration carries the event id E3, the typed age and 2 as the code for the female
        // button.
        storeProfile();
        EventsResponse.EventsData closing = new EventsResponse.EventsData();
        closing.setEventId("E3");
        closing.setEventName("Closing Ceremony");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventEnrollActivity.class).putExtra("EVENT_DATA", closing);
        EventEnrollActivity activity = Robolectric.buildActivity(EventEnrollActivity.class, intent).setup().get();
        ServerRule.await(() -> text(activity, R.id.etName).equals("Asha Rao"));
        assertEquals("Closing Ceremony", text(activity, R.id.tvEventName));
        assertFalse(activity.findViewById(R.id.etMobile).isEnabled());
        ((EditText) activity.findViewById(R.id.etAge)).setText("35");
        click(activity.findViewById(R.id.rbFemale));
        click(activity.findViewById(R.id.btnSubmit));
        // The screen finishes once the server accepts the registration.
        ServerRule.await(activity::isFinishing);
        JsonObject registration = lastRegistration();
        assertEquals("E3", registration.get("events").getAsString());
        assertEquals("35", registration.get("age").getAsString());
        assertEquals("2", registration.get("gender").getAsString());
        assertEquals("9876543210", registration.get("mobile").getAsString());
    }

    private JsonObject lastRegistration() {
        JsonArray registrations = eventDay().getAsJsonArray("registrations");
        return registrations.get(registrations.size() - 1).getAsJsonObject();
    }

    // Attend session

    private EventsActivity startEvents() throws Exception {
        EventsActivity activity = start(EventsActivity.class, "Attend Session");
        Spinner events = activity.findViewById(R.id.spnEvent);
        // Four spinner entries means the events have loaded, and the name field means the profile
        // has; both are needed before a pick.
        ServerRule.await(() -> events.getCount() == 4 && text(activity, R.id.etName).equals("Asha Rao"));
        return activity;
    }

    /** A pick from the spinner's list: one callback (Robolectric's setSelection(int) adds another). */
    private static void choose(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position, false);
        // Runs the selection callback posted by the pick so the form reflects it before the next
        // step.
        settle();
    }

    private static void submitAndConfirm(Activity activity) {
        click(activity.findViewById(R.id.btnSubmit));
        // Submit only opens a confirmation; its positive button sends the registration.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void aRegistrationTheServerAcceptsEndsWithResult122AndSendsTheTypedFields() throws Exception {
        // With emailId removed from the server's person before storing, the email field starts
        // empty and editable, so the typed address is what the server receives.
        JsonObject person = eventDay().getAsJsonArray("persons").get(0).getAsJsonObject();
        person.remove("emailId");
        storeProfile();
        EventsActivity activity = startEvents();
        assertTrue(activity.findViewById(R.id.etEmail).isEnabled());
        choose(activity, R.id.spnEvent, 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.slForm).getVisibility());
        ((EditText) activity.findViewById(R.id.etEmail)).setText("asha@typed.example");
        ((EditText) activity.findViewById(R.id.etAge)).setText("34");
        submitAndConfirm(activity);
        ServerRule.await(activity::isFinishing);
        // 122 is the result the screen sets after a successful registration.
        assertEquals(122, shadowOf(activity).getResultCode());
        JsonObject registration = lastRegistration();
        assertEquals("E3", registration.get("events").getAsString());
        assertEquals("asha@typed.example", registration.get("email").getAsString());
        assertEquals("Asha Rao", registration.get("name").getAsString());
    }

    @Test
    public void aSecondRegistrationForAnEventShowsTheServersRefusal() throws Exception {
        storeProfile();
        EventsActivity activity = startEvents();
        // The server already holds a registration of this person for event 1, so it refuses and
        // the screen stays open.
        choose(activity, R.id.spnEvent, 1);
        submitAndConfirm(activity);
        ServerRule.await(() -> "You have already registered for this event".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEventWithSubEventsOffersThemAndTheServerKeepsTheOneSubEventLimit() throws Exception {
        storeProfile();
        EventsActivity activity = startEvents();
        // Event 2 has sub events: picking it shows the sub-event spinner, with a placeholder at 0,
        // and hides submit until a sub event is picked.
        choose(activity, R.id.spnEvent, 2);
        Spinner subEvents = activity.findViewById(R.id.spnSubEvent);
        assertEquals(View.VISIBLE, subEvents.getVisibility());
        assertEquals("Robotics Workshop", subEvents.getItemAtPosition(1));
        assertEquals(View.GONE, activity.findViewById(R.id.btnSubmit).getVisibility());
        choose(activity, R.id.spnSubEvent, 1);
        submitAndConfirm(activity);
        ServerRule.await(activity::isFinishing);
        // The registration names the sub event's id, E21, rather than the parent event's.
        assertEquals("E21", lastRegistration().get("events").getAsString());

        // The joined count here is still 0 (nothing refreshed it), so the server turns the second
        // sub event away.
        EventsActivity again = startEvents();
        choose(again, R.id.spnEvent, 2);
        choose(again, R.id.spnSubEvent, 2);
        submitAndConfirm(again);
        ServerRule.await(() -> "You have reached your sub event limit".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theFormFollowsTheUsersLastPickOfEventAndSubEvent() throws Exception {
        storeProfile();
        EventsActivity activity = startEvents();
        View submit = activity.findViewById(R.id.btnSubmit);
        // Picks jump between events, then the last pick decides the form. The placeholder at 0
        // hides submit, and event 2 shows submit only after a sub event is picked.
        choose(activity, R.id.spnEvent, 3);
        choose(activity, R.id.spnEvent, 0);
        assertEquals(View.GONE, submit.getVisibility());
        choose(activity, R.id.spnEvent, 2);
        choose(activity, R.id.spnEvent, 3);
        choose(activity, R.id.spnEvent, 2);
        choose(activity, R.id.spnSubEvent, 1);
        assertEquals(View.VISIBLE, submit.getVisibility());
    }

    @Test
    public void aJoinedSubEventStopsTheScreenOfferingMore() throws Exception {
        JsonArray joined = new JsonArray();
        JsonObject subEvent = new JsonObject();
        subEvent.addProperty("subEventId", "E21");
        subEvent.addProperty("subEventName", "Robotics Workshop");
        joined.add(subEvent);
        storeProfile(new JsonArray(), joined);
        EventsActivity activity = startEvents();
        // joinedEventCount, read by reflection, reaches 1 once the stored sub event has loaded;
        // event 2 is picked only after that, so the limit check sees it.
        ServerRule.await(() -> ReflectionHelpers.<Integer>getField(activity, "joinedEventCount") == 1);
        choose(activity, R.id.spnEvent, 2);
        // trim drops whitespace around the alert text, so only the message itself is compared.
        assertEquals("Sorry, you have reached your maximum sub event enrolment limit", text(activity, R.id.tvAlert).trim());
        assertEquals(View.GONE, activity.findViewById(R.id.spnSubEvent).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnSubmit).getVisibility());
    }

    // Circulars

    @Test
    public void circularsListTheServersOnesCacheThemAndOpenAnAttachment() throws Exception {
        // Lists the server's two circulars and opens the first one's file at the server's base
        // URL. Then, offline, a second screen still lists two although the server now holds one,
        // so the list comes from what the first screen stored.
        CircularActivity activity = start(CircularActivity.class, "Circulars");
        ListView list = activity.findViewById(R.id.listView);
        ServerRule.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("Circulars", activity.getSupportActionBar().getTitle());

        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(rule.server.getUrl() + "files/exam-timetable.pdf", open.getDataString());

        // Offline, the stored ones are shown.
        io.submit(() -> { }).get();
        // Removing one from the server shows that the offline count comes from the store, not from
        // a fresh fetch.
        eventDay().getAsJsonArray("circulars").remove(0);
        // A null active network is how the second screen finds itself offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        CircularActivity offline = start(CircularActivity.class, "Circulars");
        ListView cached = offline.findViewById(R.id.listView);
        ServerRule.await(() -> cached.getAdapter().getCount() == 2);
    }
}
