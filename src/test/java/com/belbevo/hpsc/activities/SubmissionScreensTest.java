/*
 * Robolectric tests for the achievements, requisition approval, consent form and signature
 * screens, all run against the ServerRule's JSON data in rule.server.data. Each test first stores
 * a UserType and an id in PreferenceService, because the screens read them on startup. Responses
 * arrive asynchronously, so list contents are polled with ServerRule.await rather than read right
 * away. Tests add records straight into rule.server.data to imitate new server-side rows, and read
 * it back to verify what a screen posted. The private helpers turn list rows into strings, drive
 * the approval dialog and synthesize touch strokes.
 */
package com.belbevo.hpsc.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.TestDatabase;
import com.belbevo.hpsc.domains.AdminStudentDetailsData;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubmissionScreensTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @After
    public void tearDown() {
        // Closes TestDatabase after every test, pass or fail, so each test starts with it closed.
        TestDatabase.close();
    }

    @Test
    public void studentListsSearchesAndRefreshesAchievements() throws Exception {
        PreferenceService.getInstance().putString("UserType", "student");
        PreferenceService.getInstance().putInt("StudentProfileId", 9002);
        AchievementActivity activity = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        // Student 9002 has three achievements. Each row reads as the adapter item's string form,
        // with the fields joined by " | ".
        ServerRule.await(() -> rows(activity, R.id.lv_achievements).size() == 3);
        assertEquals("Inter-school singing | State | Position 1 | Won the state round | 2024-08-14", rows(activity, R.id.lv_achievements).get(0));
        // A student can only view achievements, so the add button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_add).getVisibility());

        ((EditText) activity.findViewById(R.id.et_search)).setText("CHESS");
        // Filtering is immediate and ignores case: "CHESS" leaves two of the three rows, with no
        // await needed.
        assertEquals(2, rows(activity, R.id.lv_achievements).size());

        // deepCopy makes a separate entry, so changing its description leaves the original list
        // element untouched. Appending it to the server list means the refresh must fetch again to
        // see it.
        JsonObject added = rule.server.data.getAsJsonObject("achievements").getAsJsonArray("list").get(1).getAsJsonObject().deepCopy();
        added.addProperty("description", "Won the rapid round");
        rule.server.data.getAsJsonObject("achievements").getAsJsonArray("list").add(added);
        activity.findViewById(R.id.btn_refresh).performClick();
        // The search text CHESS is still in place, so three rows means the two earlier matches
        // plus the new copy of entry 1. That shows the filter survives a refresh.
        ServerRule.await(() -> rows(activity, R.id.lv_achievements).size() == 3);
        assertTrue(rows(activity, R.id.lv_achievements).get(2).contains("Won the rapid round"));

        // From the student details screen: the student picked there.
        AdminStudentDetailsData data = new AdminStudentDetailsData();
        data.setStudentProfileId("9001");
        // DATA carrying an AdminStudentDetailsData takes precedence over the stored
        // StudentProfileId 9002. The screen therefore lists the single achievement of student
        // 9001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AchievementActivity.class).putExtra("DATA", data);
        AchievementActivity picked = Robolectric.buildActivity(AchievementActivity.class, intent).setup().get();
        ServerRule.await(() -> rows(picked, R.id.lv_achievements).size() == 1);
    }

    @Test
    public void teacherSeesAYearsAchievementsAndAddsOneThatIsListedBack() throws Exception {
        PreferenceService.getInstance().putString("UserType", "teacher");
        PreferenceService.getInstance().putInt("EmployeeId", 7);
        AchievementActivity activity = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        // None stored: the form's choices come from the server, and the years are read back a little later.
        ServerRule.await(() -> {
            // Each poll advances the paused main looper by 100 ms, so delayed main-thread work
            // runs between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows(activity, R.id.lv_achievements).size() == 2;
        });
        Spinner years = activity.findViewById(R.id.sp_year);
        // The year 2024-25, at index 1, is selected by default. Teacher rows start with the group
        // name and a colon.
        assertEquals("2024-25", years.getSelectedItem());
        assertEquals("Junior Choir: Inter-school singing | State | Position 1 | Won the state round | 2024-08-14", rows(activity, R.id.lv_achievements).get(0));
        // Year 0 has one achievement and year 1 has two. Switching back confirms the list reloads
        // on each selection.
        years.setSelection(0);
        ServerRule.await(() -> rows(activity, R.id.lv_achievements).size() == 1);
        years.setSelection(1);
        ServerRule.await(() -> rows(activity, R.id.lv_achievements).size() == 2);

        activity.findViewById(R.id.btn_add).performClick();
        // Opening the form loads its spinners from the server: two groups, one activity and two
        // levels. count returns 0 until an adapter is set, so the await can poll safely.
        ServerRule.await(() -> count(activity, R.id.sp_group) == 2 && count(activity, R.id.sp_activity) == 1 && count(activity, R.id.sp_level) == 2);
        ((Spinner) activity.findViewById(R.id.sp_activity_group)).setSelection(1);
        // Picking the second activity group reloads the activity spinner to two entries. Selecting
        // activity index 1 is only valid after this wait.
        ServerRule.await(() -> count(activity, R.id.sp_activity) == 2);
        ((Spinner) activity.findViewById(R.id.sp_group)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.sp_activity)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.sp_level)).setSelection(1);
        ((EditText) activity.findViewById(R.id.et_description)).setText("Won the city quiz");
        ((EditText) activity.findViewById(R.id.et_position)).setText("2");
        ((EditText) activity.findViewById(R.id.et_remarks)).setText("Team of three");
        activity.findViewById(R.id.btn_attach).performClick();
        File certificate = new File(activity.getCacheDir(), "certificate.png");
        // The file must exist before the result is delivered, because the screen reads the
        // returned file URI.
        Files.write(certificate.toPath(), new byte[]{1, 2, 3});
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker's own request Intent is handed back with RESULT_OK, just as a real chooser
        // would return a file.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(certificate)));

        activity.findViewById(R.id.btn_submit).performClick();
        ServerRule.await(() -> rows(activity, R.id.lv_achievements).size() == 3);
        assertEquals("Achievement saved", ShadowToast.getTextOfLatestToast());
        // The saved row shows the day of submission as yyyy-MM-dd. A US locale keeps the digits
        // stable whatever the machine's locale is. The row ends with the attachment's file name.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals("Chess Club: Quiz bowl | State | Position 2 | Won the city quiz | " + today + " | certificate.png", rows(activity, R.id.lv_achievements).get(2));
        JsonArray list = rule.server.data.getAsJsonObject("achievements").getAsJsonArray("list");
        JsonObject kept = list.get(list.size() - 1).getAsJsonObject();
        // Remarks do not appear in the row, so they are checked on the last server record. Its
        // employeeid is the stored EmployeeId 7, sent as a string.
        assertEquals("Team of three", kept.get("remarks").getAsString());
        assertEquals("7", kept.get("employeeid").getAsString());
    }

    @Test
    public void employeeAnswersRequisitionsAndASecondAnswerIsRefused() throws Exception {
        PreferenceService.getInstance().putString("UserType", "teacher");
        PreferenceService.getInstance().putInt("EmployeeId", 7);
        AlertAndApprovalsActivity activity = Robolectric.buildActivity(AlertAndApprovalsActivity.class).setup().get();
        // Employee 7 sees three requisitions: two Pending and one on Hold.
        ServerRule.await(() -> requisitions(activity).size() == 3);
        assertEquals(Arrays.asList("REQ-101 | Purchase | Vikram Nair | 2024-12-02 | Pending", "REQ-102 | Issue | Meera Iyer | 2024-12-03 | Pending",
                "REQ-104 | Purchase | Vikram Nair | 2024-11-20 | Hold"), requisitions(activity));
        // The row icon is the left compound drawable: Pending maps to pending and Hold maps to
        // stop.
        assertEquals(R.drawable.pending, icon(activity, 0));
        assertEquals(R.drawable.stop, icon(activity, 2));

        // The positive button approves. The dialog message lists each item as "name: quantity"
        // with a trailing newline.
        AlertDialog dialog = answer(activity, 0, "From the usual vendor", DialogInterface.BUTTON_POSITIVE);
        assertEquals("A4 paper: 10 reams\nWhiteboard marker: 24 pcs\n", shadowOf(dialog).getMessage().toString());
        ServerRule.await(() -> requisitions(activity).get(0).endsWith("Approved"));
        assertEquals(R.drawable.thumbs_up, icon(activity, 0));
        assertEquals("Requisition updated", ShadowToast.getTextOfLatestToast());
        // kept refers to the server's own JSON object, so later changes to that record would show
        // through this reference.
        JsonObject kept = rule.server.data.getAsJsonObject("requisitions").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("From the usual vendor", kept.get("remarks").getAsString());

        answer(activity, 1, "Not this term", DialogInterface.BUTTON_NEGATIVE);
        ServerRule.await(() -> requisitions(activity).get(1).endsWith("Rejected"));
        assertEquals(R.drawable.rejected, icon(activity, 1));

        // A second answer to an already approved requisition is refused with a toast. statusid
        // still holds the value written by the approval.
        answer(activity, 0, "Changed my mind", DialogInterface.BUTTON_NEGATIVE);
        ServerRule.await(() -> "This requisition has already been answered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", kept.get("statusid").getAsString());
    }

    @Test
    public void parentSignsAndAnswersAConsentFormOnce() throws Exception {
        PreferenceService.getInstance().putString("UserType", "parent");
        PreferenceService.getInstance().putInt("StudentProfileId", 9001);
        // SelectedDomain is stored as JSON with id 1. Name is what the posted answer records as
        // printedname.
        PreferenceService.getInstance().putString("SelectedDomain", "{\"id\":1}");
        PreferenceService.getInstance().putString("Name", "Asha Shah");
        ConsentFormDetailsActivity activity = Robolectric.buildActivity(ConsentFormDetailsActivity.class).setup().get();
        ServerRule.await(() -> activity.tvHeading.getText().toString().equals("Field trip to the science museum"));
        assertEquals("I allow my ward to join the field trip on 20 December.", activity.tvDeclarationText.getText().toString());
        assertEquals("Bus leaves at 8:00", activity.tvRemark.getText().toString());
        // Index 2 of getCompoundDrawables is the right-hand drawable. It shows pending until the
        // form is answered.
        assertEquals(R.drawable.pending, shadowOf(activity.tvHeading.getCompoundDrawables()[2]).getCreatedFromResId());
        // btnSearch acts as the submit button here. With no signature and no choice made, it only
        // shows a toast.
        activity.btnSearch.performClick();
        assertEquals("Please sign and choose agree or disagree", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // the binding's click debouncing lets the next click through

        activity.tvSignTheContent.performClick();
        // The signing request is built into a real SignatureActivity, so the two screens are
        // linked by hand through the same Intent.
        ShadowActivity.IntentForResult signing = shadowOf(activity).getNextStartedActivityForResult();
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, signing.intent).setup().get();
        sign(signature);
        signature.btn_save.performClick();
        assertTrue(signature.isFinishing());
        // The signature screen finishes with result code 222 and an ImageUrl extra. That extra
        // points to an existing file named Signature_ followed by digits and .jpg.
        assertEquals(222, shadowOf(signature).getResultCode());
        String path = shadowOf(signature).getResultIntent().getStringExtra("ImageUrl");
        assertTrue(new File(path).getName().matches("Signature_\\d+\\.jpg") && new File(path).isFile());
        // The result is fed back with the same code 222, and the consent screen then shows the
        // signature image.
        shadowOf(activity).receiveResult(signing.intent, 222, shadowOf(signature).getResultIntent());
        assertNotNull(activity.ivAttachSign.getDrawable());

        activity.rbAgree.setChecked(true);
        activity.et_remark.setText("Will pack lunch");
        activity.btnSearch.performClick();
        // After a successful answer, the right-hand icon changes to thumbs_up.
        ServerRule.await(() -> shadowOf(activity.tvHeading.getCompoundDrawables()[2]).getCreatedFromResId() == R.drawable.thumbs_up);
        JsonArray answers = rule.server.data.getAsJsonObject("consentForms").getAsJsonArray("answers");
        JsonObject kept = answers.get(answers.size() - 1).getAsJsonObject();
        // Agree is posted as status "approved".
        assertEquals("approved", kept.get("status").getAsString());
        assertEquals("Asha Shah", kept.get("printedname").getAsString());
        assertEquals("Will pack lunch", kept.get("remarks").getAsString());

        // Idling again clears the click debouncing before the second submit.
        shadowOf(Looper.getMainLooper()).idle();
        activity.btnSearch.performClick();
        ServerRule.await(() -> "This consent form has already been answered".equals(ShadowToast.getTextOfLatestToast()));
        // answers.size() of 2 means one answer was already in the data before this test. The
        // refused second submit added nothing.
        assertEquals(2, answers.size());
    }

    @Test
    public void signatureCanBeSavedOnlyOnceSomethingIsSigned() {
        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        // a fresh install: the screen asks for the storage the file is saved to
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(activity.btn_save.isEnabled());
        // tap dispatches real touch events, which a disabled view ignores. performClick would call
        // the listener even when the button is disabled.
        tap(activity.btn_save);
        assertFalse(activity.isFinishing());

        sign(activity);
        assertTrue(activity.btn_save.isEnabled() && activity.btn_clear.isEnabled());
        activity.btn_clear.performClick();
        // Clear empties the pad and disables both buttons again, so a save is once more
        // impossible.
        assertFalse(activity.btn_save.isEnabled() || activity.btn_clear.isEnabled());
        tap(activity.btn_save);
        assertFalse(activity.isFinishing());
    }

    /** Taps the requisition, waits for its items, writes the remark and presses the button. */
    private static AlertDialog answer(AlertAndApprovalsActivity activity, int position, String remark, int button) throws Exception {
        ListView list = activity.findViewById(R.id.lv_approvals);
        list.performItemClick(null, position, position);
        // ProgressDialog is a subclass of AlertDialog, so it is excluded. Otherwise the loading
        // dialog shown while items are fetched would be taken for the answer dialog.
        ServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(remark);
        dialog.getButton(button).performClick();
        return dialog;
    }

    private static List<String> requisitions(AlertAndApprovalsActivity activity) {
        ListView list = activity.findViewById(R.id.lv_approvals);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        return rows;
    }

    private static int icon(AlertAndApprovalsActivity activity, int position) {
        ListView list = activity.findViewById(R.id.lv_approvals);
        TextView row = (TextView) list.getAdapter().getView(position, null, list);
        // Index 0 is the left compound drawable. getCreatedFromResId returns the drawable resource
        // it was inflated from, so it can be compared with R.drawable ids.
        return shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static void sign(SignatureActivity activity) {
        View pad = activity.signature_pad;
        // A down, move and up sequence over 20 ms, from (10,10) through (60,40) to (90,30), draws
        // one stroke on the pad.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 90, 30, 0));
    }

    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        // A view posts its click on ACTION_UP, so the looper must be idled for the click to
        // actually run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(Activity activity, int spinnerId) {
        Spinner spinner = activity.findViewById(spinnerId);
        return spinner.getAdapter() == null ? 0 : spinner.getAdapter().getCount();
    }

    private static List<String> rows(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        return rows;
    }
}
