/*
 * Drives the teacher and admin leave screens under Robolectric against the ServerRule server,
 * covering applying with an attachment, form validation, offline and server refusals, listing, and
 * details. Setup logs in teacher 7 and sends all RxJava io work to one thread. The await helper
 * drains that thread, then advances the main looper clock, then checks its condition, so both
 * background saves and delayed re-queries get a chance to finish. Small helpers find a tab's
 * RecyclerView, read a row as bar-joined text, tap a row by touch events, and pick dates or files
 * through the real dialogs. Teardown idles the looper, resets the plugins, and stops the thread.
 */
package com.belbevo.hpsc.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.TestDatabase;
import com.belbevo.hpsc.domains.AdminStudentDetailsData;
import com.belbevo.hpsc.domains.tables.Leaves;
import com.belbevo.hpsc.fragments.MyLeavesTeacherFragment;
import com.belbevo.hpsc.fragments.TeamLeavesTeacherFragment;
import com.belbevo.hpsc.services.LeavesService;
import com.belbevo.hpsc.utils.CameraUtils;
import com.belbevo.hpsc.utils.PreferenceService;
import com.belbevo.hpsc.utils.filepicker.FilePickActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeavesTest {
    @Rule
    public ServerRule rule = new ServerRule();
    // The database saves run on this thread, so waiting for a no-op task waits for them.
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void logInTeacher() {
        // The handler is set before any activity is built, so their subscriptions already use the
        // single thread that await drains.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        // The employee id 7 stored here is the same id the direct applyTeacherLeave call passes
        // further down.
        PreferenceService.getInstance().putBoolean("IsLoggedIn", true);
        PreferenceService.getInstance().putString("UserType", "teacher");
        PreferenceService.getInstance().putInt("EmployeeId", 7);
    }

    @After
    public void closeDatabase() {
        // lets the click debouncing of this test's last click end
        idle();
        // Resetting the plugins keeps the io override out of later test classes, and shutdownNow
        // interrupts anything still queued on io.
        RxJavaPlugins.reset();
        io.shutdownNow();
        TestDatabase.close();
    }

    @Test
    public void appliedLeaveWithAFileIsKeptAndListedAmongMyLeaves() throws Exception {
        TeacherLeaveActivity leaves = Robolectric.buildActivity(TeacherLeaveActivity.class).setup().get();
        // The teacher's own tab starts with one leave; after the apply below it should hold two.
        RecyclerView myList = list(leaves, MyLeavesTeacherFragment.class);
        await(() -> myList.getAdapter().getItemCount() == 1);
        leaves.findViewById(R.id.btn_applyLeave).performClick();
        Intent next = shadowOf(leaves).getNextStartedActivity();
        // The form is built from the very intent the apply button started, so any extras it
        // carries reach the form.
        ApplyLeaveTeacherActivity form = Robolectric.buildActivity(ApplyLeaveTeacherActivity.class, next).setup().get();
        // the leave types cached by the list: the prompt and the server's three
        Spinner types = form.findViewById(R.id.sp_leaveType);
        await(() -> types.getAdapter().getCount() == 4);

        // Ten and eleven days from today put the to date after the from date, which the form
        // checks.
        pickDate(form, R.id.tv_dateFromValue, 10);
        pickDate(form, R.id.tv_dateToValue, 11);
        // Position 2 is expected to reach the server as leavetypeid "2", as the assertion further
        // down checks.
        types.setSelection(2);
        ((TextView) form.findViewById(R.id.et_reasonValue)).setText("Wedding in the family");
        File file = new File(Environment.getExternalStorageDirectory(), "invite.pdf");
        // The file has to exist in external storage before the picker opens, so that it can be
        // offered and clicked by name.
        Files.write(file.toPath(), "pdf".getBytes());
        attachFromPicker(form, "invite.pdf");
        assertEquals("invite.pdf", ((TextView) form.findViewById(R.id.tv_attachTeacher)).getText().toString());

        form.findViewById(R.id.btn_applyTeacherLeave).performClick();
        // Applying first asks for confirmation in an alert dialog, and its positive button sends
        // the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(form::isFinishing);
        assertEquals(form.getString(R.string.applied_leave), ShadowToast.getTextOfLatestToast());
        JsonArray kept = rule.server.data.getAsJsonObject("leave").getAsJsonArray("employeeLeaves");
        // The new leave is taken as the last entry of leave.employeeLeaves in the server's data.
        JsonObject leave = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("2", leave.get("leavetypeid").getAsString());
        assertTrue(leave.get("file_path").getAsString().endsWith("/invite.pdf"));

        // After finishing, the form starts the leave list again. Building it from that intent
        // stands in for returning there, and the new leave should be its second row.
        Intent list = shadowOf(form).getNextStartedActivity();
        assertEquals(TeacherLeaveActivity.class.getName(), list.getComponent().getClassName());
        TeacherLeaveActivity again = Robolectric.buildActivity(TeacherLeaveActivity.class, list).setup().get();
        RecyclerView mine = list(again, MyLeavesTeacherFragment.class);
        await(() -> mine.getAdapter().getItemCount() == 2);
        assertTrue(rowText(mine, 1).contains("Wedding in the family"));
    }

    @Test
    public void attachesAPhotoFromTheCameraOrTheGallery() throws Exception {
        // Camera and storage permissions are granted up front, so the dialog's choices start their
        // intents instead of asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, the shared Pictures folder lies in the shared storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ApplyLeaveTeacherActivity form = Robolectric.buildActivity(ApplyLeaveTeacherActivity.class).setup().get();
        TextView attachment = form.findViewById(R.id.tv_attachTeacher);

        attachment.performClick();
        idle();
        // Item 0 of the attachment dialog starts an image capture whose output is a content URI
        // under the app's provider authority.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.belbevo.hpsc.provider", output.getAuthority());
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "hpsc/" + CameraUtils.imageName + ".jpg");
        // The photo is written where the capture would have stored it: Pictures/hpsc, named from
        // CameraUtils.imageName. The result then carries no data, so the name shown must come from
        // that output file.
        Files.write(photo.toPath(), "photo".getBytes());
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(CameraUtils.imageName + ".jpg", attachment.getText().toString());

        attachment.performClick();
        idle();
        // Item 1 starts the gallery pick. Its result brings the chosen file as a file URI in the
        // data, and the form shows the file's name and reveals the preview image.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        File picked = new File(Environment.getExternalStorageDirectory(), "beach.png");
        Files.write(picked.toPath(), "png".getBytes());
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("beach.png", attachment.getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_attachTeacher).getVisibility());
    }

    @Test
    public void formRefusesMissingOrInconsistentInput() {
        ApplyLeaveTeacherActivity form = Robolectric.buildActivity(ApplyLeaveTeacherActivity.class).setup().get();
        TextView from = form.findViewById(R.id.tv_dateFromValue), to = form.findViewById(R.id.tv_dateToValue);
        Spinner fromDay = form.findViewById(R.id.sp_leaveforFrom), toDay = form.findViewById(R.id.sp_leaveForTo);
        // Each step fills one more field and expects the next refusal, so the order of these
        // assertions follows the form's order of checks: from date, to date, leave type, reason,
        // date order, then day types.
        assertRefused(form, R.string.select_from_date);
        from.setText("12/05/2031");
        assertRefused(form, R.string.select_to_date);
        // A to date of 10/05 before a from date of 12/05 is kept for the date-order check; until
        // type and reason are filled, the earlier checks fire first.
        to.setText("10/05/2031");
        // the default list's prompt is no leave type
        assertRefused(form, R.string.selectLeaveType);
        ((Spinner) form.findViewById(R.id.sp_leaveType)).setSelection(1);
        // Idling lets the spinner's posted selection callback reach the form before the next
        // click.
        idle();
        assertRefused(form, R.string.enter_valid_reason);
        ((TextView) form.findViewById(R.id.et_reasonValue)).setText("Travel");
        assertRefused(form, R.string.to_date_greater);
        to.setText("12/05/2031");
        // With equal dates, a from-day selection of 1 against a to-day selection still at 0
        // triggers the day-type refusal; matching both lets the confirmation dialog appear.
        fromDay.setSelection(1);
        idle();
        assertRefused(form, R.string.error_different_day_type);
        toDay.setSelection(1);
        idle();
        form.findViewById(R.id.btn_applyTeacherLeave).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** A new apply-leave form filled in for a trip on those days. */
    private ApplyLeaveTeacherActivity tripForm(String from, String to) {
        // Every field the form checks is filled, with leave type 1 and reason "Trip", so a click
        // on apply goes straight to the confirmation.
        ApplyLeaveTeacherActivity form = Robolectric.buildActivity(ApplyLeaveTeacherActivity.class).setup().get();
        ((TextView) form.findViewById(R.id.tv_dateFromValue)).setText(from);
        ((TextView) form.findViewById(R.id.tv_dateToValue)).setText(to);
        ((Spinner) form.findViewById(R.id.sp_leaveType)).setSelection(1);
        ((TextView) form.findViewById(R.id.et_reasonValue)).setText("Trip");
        idle();
        return form;
    }

    @Test
    public void anOfflineApplySaysSoAndLeavesNoLoadingDialog() {
        ApplyLeaveTeacherActivity form = tripForm("10/03/2031", "10/03/2031");
        // A null active network makes the confirmed apply take its offline path.
        shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        form.findViewById(R.id.btn_applyTeacherLeave).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(form.getString(R.string.noInternet), ShadowToast.getTextOfLatestToast());
        // The latest dialog is expected to be dismissed, so no loading dialog stays up after the
        // no-internet toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serverRefusesOverlappingDatesAndAToDateBeforeTheFromDate() throws Exception {
        // the seed holds a leave of this teacher on 02-03-2031
        ApplyLeaveTeacherActivity form = tripForm("01/03/2031", "03/03/2031");
        form.findViewById(R.id.btn_applyTeacherLeave).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal text comes back from the server and is shown as a toast, and the form stays
        // open instead of finishing.
        await(() -> "A leave is already applied for these dates".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        // The service is called directly because the form's own date-order check would stop this
        // request before sending it. Dates here use day-month-year with dashes, not the form's
        // slashes.
        String answer = LeavesService.getTextService().applyTeacherLeave("7", "20-03-2031", "18-03-2031", "Trip", "1", "1", "1", "", "", "").execute().body();
        assertEquals("The to date is before the from date", answer);
        // The stored leaves still number two, the same total the admin list shows, so neither
        // refused request stored anything.
        assertEquals(2, rule.server.data.getAsJsonObject("leave").getAsJsonArray("employeeLeaves").size());
    }

    @Test
    public void employeeLeaveActionOpensTheTeamTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherLeaveActivity.class).putExtra("ACTION_TYPE", "EmployeeLeave");
        TeacherLeaveActivity leaves = Robolectric.buildActivity(TeacherLeaveActivity.class, intent).setup().get();
        // The ACTION_TYPE extra EmployeeLeave makes the pager open on page 1, the team tab.
        assertEquals(1, ((ViewPager) leaves.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView team = list(leaves, TeamLeavesTeacherFragment.class);
        await(() -> team.getAdapter().getItemCount() == 1);
        assertEquals("Vikram Shah|12-01-2031 - 13-01-2031|Approved|Fever|", rowText(team, 0));
        // The apply button in the team tab's layout is hidden.
        assertEquals(View.GONE, ((View) team.getParent()).findViewById(R.id.btn_applyLeave).getVisibility());
    }

    @Test
    public void adminListsLeavesOfAllOrOneDepartmentAndOpensOne() throws Exception {
        // The user type is switched to admin before the admin activity is built.
        PreferenceService.getInstance().putString("UserType", "admin");
        TeacherLeaveAdminActivity admin = Robolectric.buildActivity(TeacherLeaveAdminActivity.class).setup().get();
        Spinner departments = admin.findViewById(R.id.sp_department);
        RecyclerView leaves = admin.findViewById(R.id.recyclerView);
        // the departments are fetched and cached, then listed after "All"
        await(() -> departments.getCount() == 4 && leaves.getAdapter().getItemCount() == 2);
        assertEquals("Science", departments.getItemAtPosition(1));

        departments.setSelection(1);
        await(() -> leaves.getAdapter().getItemCount() == 1);
        assertEquals("Anita Rao (T007)|02-03-2031 - 02-03-2031|Pending|Bank work|", rowText(leaves, 0));
        // tap sends touch events to the row's centre instead of calling performClick on it.
        tap(leaves, 0);
        Intent details = shadowOf(admin).getNextStartedActivity();
        assertEquals(TeacherLeaveDetails.class.getName(), details.getComponent().getClassName());
        // The chosen leave is handed to the details screen as JSON in the employee_leaves extra.
        assertTrue(details.getStringExtra("employee_leaves").contains("Bank work"));
        // no leave types are stored on the admin's path: the details fetch them
        TeacherLeaveDetails shown = Robolectric.buildActivity(TeacherLeaveDetails.class, details).setup().get();
        await(() -> "Casual Leave".equals(text(shown, R.id.tv_leaveTypeTxt)));

        departments.setSelection(3);
        // Department 3 has no leaves, so the list empties and the no-data text appears.
        await(() -> leaves.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, admin.findViewById(R.id.tv_noData).getVisibility());
    }

    @Test
    public void detailsShowSessionsTypeAndNotAvailableForAMissingDate() throws Exception {
        // The JSON has no todate, so the to-date field shows N/A. fromdayid 2 is expected as First
        // Half, and leavetypeid 2 as Sick Leave once the types are fetched.
        String leave = "{id:'5', fromdate:'12-01-2031', fromdayid:'2', todayid:'3', leavetypeid:'2', status:'Approved', reason:'Fever',"
                + " remarks:'', approve_reject_by:'Asha Rao', creation_date_time:'10-01-2031', file_path:'http://files.example/note.pdf'}";
        TeacherLeaveDetails details = Robolectric.buildActivity(TeacherLeaveDetails.class, detailsIntent(leave)).setup().get();
        await(() -> "Sick Leave".equals(text(details, R.id.tv_leaveTypeTxt)));
        assertEquals("12-01-2031 (First Half)", text(details, R.id.tv_fromDateTeacherTxt));
        assertEquals(details.getString(R.string.n_a), text(details, R.id.tv_toDateTeacherTxt));
        assertEquals("Approved|Fever|N/A|Asha Rao|10-01-2031", text(details, R.id.tv_statusTeacherTxt) + "|" + text(details, R.id.tv_reasonTeacherTxt)
                + "|" + text(details, R.id.tv_remarkTeacherTxt) + "|" + text(details, R.id.tv_approvedTxt) + "|" + text(details, R.id.tv_appliedOnTxt));
        // not an image: the download icon opens the address
        assertEquals(View.GONE, details.findViewById(R.id.iv_imgattach).getVisibility());
        details.findViewById(R.id.tv_downloadAttachment).performClick();
        assertEquals("http://files.example/note.pdf", shadowOf(details).getNextStartedActivity().getDataString());
    }

    @Test
    public void detailsShowAJpgAttachmentAsAnImage() {
        // A file_path ending in .jpg makes the attachment show as an image and hides the download
        // icon.
        TeacherLeaveDetails details = Robolectric.buildActivity(TeacherLeaveDetails.class,
                detailsIntent("{fromdate:'12-01-2031', todate:'12-01-2031', file_path:'http://files.example/note.jpg'}")).setup().get();
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_imgattach).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_downloadAttachment).getVisibility());
    }

    @Test
    public void studentLeavesOfTheTeachersStudentsOrOfOneStudent() throws Exception {
        // The TYPE extra "Student Leave" lists leaves of this teacher's students.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), TeacherAndStudentLeaveActivity.class).putExtra("TYPE", "Student Leave");
        RecyclerView students = studentList(Robolectric.buildActivity(TeacherAndStudentLeaveActivity.class, push).setup().get());
        await(() -> students.getAdapter().getItemCount() == 1);
        assertEquals("Rohan Das|05-02-2031 - 06-02-2031|Pending|Family function|", rowText(students, 0));

        AdminStudentDetailsData student = new AdminStudentDetailsData();
        student.setStudentProfileId("302");
        student.setAcademicYearId("5");
        // ADMIN_STUDENT_DETAILS with a DATA student (profile 302, academic year 5) narrows the
        // list to that one student's leaves.
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), TeacherAndStudentLeaveActivity.class).putExtra("TYPE", "ADMIN_STUDENT_DETAILS").putExtra("DATA", student);
        RecyclerView one = studentList(Robolectric.buildActivity(TeacherAndStudentLeaveActivity.class, tile).setup().get());
        await(() -> one.getAdapter().getItemCount() == 1 && rowText(one, 0).startsWith("Kavya Nair"));
    }

    @Test
    public void teamLeaveFromAPushIsShownByItsId() throws Exception {
        // Only the ID and ACTION_TYPE extras are given, so the reason and leave type must be
        // fetched by id; the await waits for both.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), TeacherTeamLeaveDetailsActivity.class).putExtra("ID", "1").putExtra("ACTION_TYPE", "EmployeeLeave");
        TeacherTeamLeaveDetailsActivity details = Robolectric.buildActivity(TeacherTeamLeaveDetailsActivity.class, push).setup().get();
        await(() -> "Fever".equals(text(details, R.id.tv_reasonTeacherTxt)) && "Sick Leave".equals(text(details, R.id.tv_leaveTypeTxt)));
        assertEquals("12-01-2031 (Full Day)", text(details, R.id.tv_fromDateTeacherTxt));
        assertEquals("13-01-2031 (First Half)", text(details, R.id.tv_toDateTeacherTxt));
    }

    private static void assertRefused(ApplyLeaveTeacherActivity form, int message) {
        // The click is followed by idling so the refusal toast is posted before it is read.
        // Because the latest toast persists, each expected message differs from the one before it,
        // so a click that posts nothing fails the check.
        form.findViewById(R.id.btn_applyTeacherLeave).performClick();
        idle();
        assertEquals(form.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private static Intent detailsIntent(String leaveJson) {
        // Gson's fromJson accepts this loose JSON, with unquoted keys and single quotes. Writing
        // the result back gives standard JSON holding only the fields that Leaves.LeavesData
        // declares, which is what the extra carries.
        String json = new Gson().toJson(new Gson().fromJson(leaveJson, Leaves.LeavesData.class));
        return new Intent(RuntimeEnvironment.getApplication(), TeacherLeaveDetails.class).putExtra("employee_leaves", json);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView studentList(TeacherAndStudentLeaveActivity activity) {
        // Idling first lets work posted during setup run before the list is looked up.
        idle();
        return activity.findViewById(R.id.recyclerView);
    }

    private static void pickDate(ApplyLeaveTeacherActivity form, int view, int daysAhead) {
        form.findViewById(view).performClick();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so for example 10 days ahead of the 25th of
        // a 31-day month gives the 4th of the next month.
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        // The click on the date field is expected to show a DatePickerDialog as the latest dialog;
        // the cast fails otherwise.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Through the attachment dialog's "Choose from Library" and the file picker. */
    private static void attachFromPicker(ApplyLeaveTeacherActivity form, String name) {
        // Storage permissions are granted so the dialog's third item opens the picker instead of
        // asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.tv_attachTeacher).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        // The picker is built from the request intent the form started, and its content view is
        // taken to be the list of file names.
        FilePickActivity picker = Robolectric.buildActivity(FilePickActivity.class, request).setup().get();
        ListView files = (ListView) shadowOf(picker).getContentView();
        // Every entry equal to name is clicked; the picker's result code and intent are then
        // handed back to the form as if the picker had returned.
        for (int i = 0; i < files.getCount(); i++)
            if (files.getItemAtPosition(i).equals(name))
                files.performItemClick(null, i, i);
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The list of the tab of that fragment class in a TeacherLeaveActivity. */
    private static RecyclerView list(TeacherLeaveActivity activity, Class<?> tab) {
        // Idling lets the pager create its fragments. The class check uses ==, so a subclass of
        // tab does not match, and an AssertionError is thrown when no fragment matches.
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment.getClass() == tab)
                return fragment.getView().findViewById(R.id.recyclerView);
        throw new AssertionError("no tab " + tab);
    }

    private static String rowText(RecyclerView list, int position) {
        // Idling first lets pending adapter updates lay out, since findViewByPosition only returns
        // rows that are laid out. The name, dates, status and reason are each followed by a bar,
        // as in "Rohan Das|05-02-2031 - 06-02-2031|Pending|Family function|".
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.tv_leaveName, R.id.tv_leaveDates, R.id.tv_leaveStatus, R.id.tv_leaveReason})
            text.append(((TextView) row.findViewById(id)).getText()).append('|');
        return text.toString();
    }

    private static void tap(RecyclerView list, int position) {
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        // The coordinates are the row's centre in the list's own frame, which is where the list
        // expects its touch events.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down by 10 ms of event time, so the pair reads as a quick tap
        // rather than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void idle() {
        // Runs the main looper's tasks that are due now, without moving its clock, so delayed
        // tasks stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits with the clock moving, for the lists' re-query a little after their save. */
    private void await(Callable<Boolean> condition) throws Exception {
        ServerRule.await(() -> {
            // Draining io before moving the clock lets a save finish before the re-query it
            // schedules comes due. Each poll then advances the main looper by 100 ms and checks
            // the condition.
            io.submit(() -> {
            }).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }
}
