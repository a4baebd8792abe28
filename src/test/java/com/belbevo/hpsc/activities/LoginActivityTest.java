/*
 * Drives the login screen under Robolectric against the server that ServerRule provides, whose
 * seed data supplies the school, the registered numbers and, once a code is requested, the OTP it
 * issued. Each test starts with a school already stored in preferences. It then types a mobile
 * number and a code and presses the single button, which first asks for an OTP and, once the OTP
 * row is showing, verifies it. Results are read from toasts, view visibility, the next started
 * intent, preferences and the local database. ServerRule.await polls for anything that waits on a
 * server reply. Teardown cancels the activity's OTP timer through reflection and closes the test
 * database, so no thread or database outlives a test.
 */
package com.belbevo.hpsc.activities;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.database.TestDatabase;
import com.belbevo.hpsc.domains.EventsResponse;
import com.belbevo.hpsc.domains.tables.User;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * A server with its seed per test; tests read the seed and what the server recorded through
     * rule.server.data.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * The same singleton the activity writes to, so assertions see exactly what the screen stored.
     */
    private final PreferenceService preferences = PreferenceService.getInstance();
    private LoginActivity login;

    /** As the splash leaves it: the school chosen. */
    @Before
    public void chooseSchool() {
        // The first HPSC school in the seed, stored as the JSON string the screen reads back.
        JsonObject school = rule.server.data.getAsJsonObject("domains").getAsJsonArray("HPSC").get(0).getAsJsonObject();
        preferences.putString("SelectedDomain", school.toString());
        preferences.putString("SchoolImagesList", school.get("schoolImages").getAsString());
        // setup() runs the activity through create, start and resume, so its views are bound
        // before any test touches them.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The OTP timer runs on its own thread: none outlives its test; the next opens its own database. */
    @After
    public void stopTimer() throws Exception {
        // The timer field is private, so it is reached by reflection; it stays null when no test
        // requested an OTP, hence the check.
        Field timer = LoginActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        if (timer.get(login) != null)
            ((Timer) timer.get(login)).cancel();
        TestDatabase.close();
    }

    /**
     * One button serves both steps: with the OTP row hidden a click requests a code, and with it
     * shown a click verifies.
     */
    private void tapLogin(String mobile, String otp) {
        login.etMob.setText(mobile);
        login.etUserOtp.setText(otp);
        login.btnLogin.performClick();
    }

    private void requestOtp(String mobile) throws Exception {
        // An empty code makes the click a request. Both the success and the refusal reply end in a
        // toast, so waiting for any toast waits for the server.
        tapLogin(mobile, "");
        ServerRule.await(() -> ShadowToast.getLatestToast() != null);
    }

    /**
     * The server records each issued code under "otps" keyed by mobile number; the key exists only
     * after a request.
     */
    private String serverOtp(String mobile) {
        return rule.server.data.getAsJsonObject("otps").get(mobile).getAsString();
    }

    /** Types the code the server sent and waits for the server's answer to open the main screen. */
    private void verify(String mobile) throws Exception {
        tapLogin(mobile, serverOtp(mobile));
        // The activity finishes after starting the main screen, so isFinishing marks the end of a
        // successful verification.
        ServerRule.await(login::isFinishing);
    }

    private User storedUser() throws Exception {
        // A one-slot array lets the callback hand its row out of the lambda.
        Object[] rows = new Object[1];
        ServerRule.await(() -> {
            // The query is asked again on each poll until a row arrives. An empty table yields
            // null, which keeps the wait going.
            if (rows[0] == null)
                DatabaseOperations.queryAsync(list -> rows[0] = list.isEmpty() ? null : list.get(0), R.string.getUser, "");
            return rows[0] != null;
        });
        return (User) rows[0];
    }

    @Test
    public void aMobileNumberShorterThanTenDigitsIsRefused() {
        // Five digits fail the local length check, so nothing is sent; the absent "otps" key below
        // proves the server issued no code.
        tapLogin("98765", "");
        assertEquals("Please enter valid mobile no.", ShadowToast.getTextOfLatestToast());
        assertFalse(rule.server.data.has("otps"));
    }

    @Test
    public void anUnknownNumberIsRefusedWithTheServersMessage() throws Exception {
        // A number not in the seed; the refusal text is the server's own, and the OTP row stays
        // hidden.
        requestOtp("9999999999");
        assertEquals("This mobile number is not registered", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.llOtp.getVisibility());
    }

    @Test
    public void theRightOtpStoresTheSessionAndOpensTheMainScreen() throws Exception {
        requestOtp("9876543210");
        assertEquals("An OTP has been sent to your mobile number", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.llOtp.getVisibility());
        assertEquals(View.VISIBLE, login.tvTimer.getVisibility());
        assertEquals("Verify", login.btnLogin.getText().toString());

        verify("9876543210");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preferences.getBoolean("IsLoggedIn"));
        assertEquals("9876543210", preferences.getString("UserMobile"));
        assertEquals("student", preferences.getString("UserType"));
        // The profile id from the reply is kept both in preferences and in the stored user row.
        assertEquals(101, preferences.getInt("StudentProfileId"));
        assertEquals(101, storedUser().getStudentProfileId());
        assertEquals("Asha Rao", preferences.getString("Name"));
        // The event this number registered for comes with the reply, joined.
        Object[] events = new Object[1];
        ServerRule.await(() -> {
            if (events[0] == null)
                DatabaseOperations.queryAsync(list -> events[0] = list.isEmpty() ? null : list.get(0), R.string.getEvents, "");
            return events[0] != null;
        });
        assertEquals("E1", ((EventsResponse.EventsData) events[0]).getEventId());
        assertTrue(((EventsResponse.EventsData) events[0]).isJoined());
    }

    @Test
    public void aTeachersLoginStoresTheEmployee() throws Exception {
        requestOtp("9876500001");
        verify("9876500001");
        assertEquals("teacher", preferences.getString("UserType"));
        assertEquals(7, preferences.getInt("EmployeeId"));
        assertEquals(7, storedUser().employeeid);
    }

    @Test
    public void aWrongOrEmptyOtpShowsItsError() throws Exception {
        requestOtp("9876543210");
        // Always a wrong code: if the server issued 1111 the test sends 2222, otherwise 1111.
        tapLogin("9876543210", serverOtp("9876543210").equals("1111") ? "2222" : "1111");
        ServerRule.await(() -> "Please enter valid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // The server checks the code: nothing of the person reaches the device before it is right.
        assertNull(preferences.getString("UserType"));
        assertNull(preferences.getString("Name"));
        // An empty code is refused on the device before any request, so no wait is needed.
        tapLogin("9876543210", "");
        assertEquals("Please enter OTP", ShadowToast.getTextOfLatestToast());
        assertFalse(preferences.getBoolean("IsLoggedIn"));
    }

    @Test
    public void theTimerRunningOutOffersResend() throws Exception {
        requestOtp("9876543210");
        // Cancelling the real timer leaves the manual ticks below as the only thing advancing the
        // countdown.
        stopTimer();
        Field tick = LoginActivity.class.getDeclaredField("tickRunnable");
        tick.setAccessible(true);
        // Each run of the private tick runnable stands for one second; thirty runs bring the
        // countdown to its end.
        for (int second = 0; second < 30; second++)
            ((Runnable) tick.get(login)).run();
        assertEquals("Resend", login.btnLogin.getText().toString());
        assertEquals(View.GONE, login.llOtp.getVisibility());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Clearing toasts makes requestOtp wait for the new reply rather than return on the old
        // toast.
        ShadowToast.reset();
        requestOtp("9876543210");
        assertEquals(View.VISIBLE, login.llOtp.getVisibility());
    }

    @Test
    public void theSchoolsIconsOpenItsPagesAndPlace() {
        Application app = RuntimeEnvironment.getApplication();
        // The location icon needs the fine-location grant and an enabled GPS provider before it
        // starts the map intent.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        login.ivFacebook.performClick();
        assertEquals("https://facebook.example/lakeside", shadowOf(login).getNextStartedActivity().getDataString());
        login.ivInfo.performClick();
        assertEquals("http://lakeside.example/about", shadowOf(login).getNextStartedActivity().getDataString());
        login.ivLocation.performClick();
        Intent map = shadowOf(login).getNextStartedActivity();
        assertEquals("https://maps.google.com/?q=18.5204,73.8567", map.getDataString());
    }

    @Test
    public void theSchoolLogoComesFromItsImages() throws Exception {
        // The logo is loaded off the main thread from the stored image list, so the test waits for
        // it to appear.
        ServerRule.await(() -> login.schoolLogo.getDrawable() != null);
        assertNotNull(login.ivBackground.getDrawable());
    }
}
