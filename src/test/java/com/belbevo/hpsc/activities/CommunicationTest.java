/*
 * Drives the communication inbox, compose and search-picker activities under Robolectric against
 * the server ServerRule runs, then checks both the screens and the messages that server keeps.
 * Each test first writes login state into PreferenceService and opens the inbox. It then waits
 * with awaitRows until the inbox's fetch has reached the local database, because compose builds
 * its choices from those stored rows. Pickers are built from the intent the screen started and
 * finished with btn_done, and their result is handed back with receiveResult. TestDatabase is
 * closed after every test so no database stays open into the next one.
 */
package com.belbevo.hpsc.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.database.TestDatabase;
import com.belbevo.hpsc.domains.Student;
import com.belbevo.hpsc.domains.tables.MessageResponseModel;
import com.belbevo.hpsc.utils.MultiSelectionSpinner;
import com.belbevo.hpsc.utils.PreferenceService;
import com.belbevo.hpsc.utils.filepicker.FileModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunicationTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Runs after a failing test too, so a timed-out await still releases the database.
     */
    @After
    public void tearDown() {
        TestDatabase.close();
    }

    @Test
    public void inboxListsAndCachesTheUsersMessagesAndForwardsOne() throws Exception {
        login("teacher", "EmployeeId", 7);
        CommunicationInboxActivity inbox = Robolectric.buildActivity(CommunicationInboxActivity.class).setup().get();
        ListView list = inbox.findViewById(R.id.lv_messages);
        // The adapter count shows that the fetch reached the screen; awaitRows below separately
        // shows that it was also written to the store.
        ServerRule.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("Staff meeting", ((MessageResponseModel.Message) list.getAdapter().getItem(0)).getSubject());
        awaitRows(R.string.getMessages, "MESSAGE_INBOX", 2);

        list.performItemClick(null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Staff meeting at 3 pm in the library."));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so anything the button posted, including the startActivity, has
        // run before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent forward = shadowOf(inbox).getNextStartedActivity();
        CommunicationComposeActivity compose = Robolectric.buildActivity(CommunicationComposeActivity.class, forward).setup().get();
        assertEquals("Fw: Staff meeting", text(compose, R.id.et_subject));
        assertTrue(text(compose, R.id.et_message).contains("From: Principal\n"));
    }

    @Test
    public void teacherSendsToStudentsOfTheClassPicked() throws Exception {
        login("teacher", "EmployeeId", 7);
        // Replaces any stored user with one whose userid is 7 before the screens open.
        saveUser(7);
        CommunicationComposeActivity compose = openComposeAfterInbox(R.string.getClassesSections, "EMPLOYEE_SECTIONS", 2);
        Spinner sender = compose.findViewById(R.id.sp_senderType);
        // Calls the sender spinner's listener directly for position 1, as a user's pick would;
        // that selection is what loads the classes awaited next.
        sender.getOnItemSelectedListener().onItemSelected(sender, null, 1, 1);
        MultiSelectionSpinner classes = compose.findViewById(R.id.sp_classWithSection);
        // The multi-select spinner shows its summary as item 0: the placeholder until a class is
        // chosen, then the chosen names, here "5 A".
        ServerRule.await(() -> "Select Classes".equals(classes.getAdapter().getItem(0)));

        classes.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checks dialog item 1; with one class chosen, the summary becomes that single class name.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5 A", classes.getAdapter().getItem(0));
        TextView students = compose.findViewById(R.id.tvSpinnerStudentName);
        ServerRule.await(() -> "Select Student".equals(students.getText().toString()));

        students.performClick();
        // The student label starts the shared picker for a result; TYPE tells
        // CommonSearchSpinnerActivity which stored list to show.
        Intent pick = shadowOf(compose).getNextStartedActivityForResult().intent;
        assertEquals("COMMUNICATION_STUDENT", pick.getStringExtra("TYPE"));
        CommonSearchSpinnerActivity picker = Robolectric.buildActivity(CommonSearchSpinnerActivity.class, pick).setup().get();
        ListView items = picker.findViewById(R.id.lv_items);
        assertEquals(2, items.getAdapter().getCount());
        shadowOf(items).performItemClick(0);
        // The picker answers this list with code 222, and SelectedId carries the chosen row's id,
        // 101 for the first student.
        Intent picked = finishPicker(picker, 222);
        assertEquals("101", picked.getStringExtra("SelectedId"));
        // The original request intent and code go back to compose, which puts the picked name on
        // the label.
        shadowOf(compose).receiveResult(pick, 222, picked);
        assertEquals("Arjun Singh", students.getText().toString());

        send(compose, "Homework", "Bring your maths notebook.");
        // Compose finishes itself once the send succeeds, so isFinishing marks the end of the
        // request.
        ServerRule.await(compose::isFinishing);
        assertEquals("Message sent successfully", ShadowToast.getTextOfLatestToast());

        // Only the preferences change, so a new inbox fetches student 101's messages, with the one
        // just sent first.
        login("student", "StudentProfileId", 101);
        ListView list = Robolectric.buildActivity(CommunicationInboxActivity.class).setup().get().findViewById(R.id.lv_messages);
        ServerRule.await(() -> list.getAdapter().getCount() == 2);
        MessageResponseModel.Message received = (MessageResponseModel.Message) list.getAdapter().getItem(0);
        assertEquals("Homework", received.getSubject());
        assertEquals("Staff", received.getFromName());
    }

    @Test
    public void pickerFiltersByNameSelectsAllAndComposeSendsToThem() throws Exception {
        login("teacher", "EmployeeId", 7);
        CommunicationComposeActivity compose = openComposeAfterInbox(R.string.getTeacherList, "", 3);
        TextView teachers = compose.findViewById(R.id.tvSpinnerTeacherName);
        ServerRule.await(() -> "Select Teacher".equals(teachers.getText().toString()));

        teachers.performClick();
        Intent pick = shadowOf(compose).getNextStartedActivityForResult().intent;
        CommonSearchSpinnerActivity picker = Robolectric.buildActivity(CommonSearchSpinnerActivity.class, pick).setup().get();
        ListView items = picker.findViewById(R.id.lv_items);
        CheckBox selectAll = picker.findViewById(R.id.cb_selectAll);
        EditText search = picker.findViewById(R.id.et_search);
        search.setText("b");
        ServerRule.await(() -> items.getAdapter().getCount() == 2);
        assertEquals(View.GONE, selectAll.getVisibility());
        search.setText("");
        ServerRule.await(() -> items.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, selectAll.getVisibility());

        selectAll.performClick();
        assertTrue(items.isItemChecked(0) && items.isItemChecked(1) && items.isItemChecked(2));
        Intent picked = finishPicker(picker, 111);
        assertEquals("7,6,5", picked.getStringExtra("SelectedId"));
        shadowOf(compose).receiveResult(pick, 111, picked);
        assertEquals("Anita Rao,Bala Murugan,Bhavna Shah", teachers.getText().toString());

        send(compose, "Timetable", "The new timetable starts on Monday.");
        ServerRule.await(compose::isFinishing);
        JsonObject kept = lastMessage();
        // Each picked id becomes an employee:<id> entry in the same order, so "7,6,5" is kept as
        // three addresses.
        assertEquals("[\"employee:7\",\"employee:6\",\"employee:5\"]", kept.get("to").toString());
    }

    @Test
    public void studentWritesToARecipientOfTheCommunicationMap() throws Exception {
        login("student", "StudentProfileId", 101);
        saveUser(101);
        CommunicationComposeActivity compose = openComposeAfterInbox(R.string.getCommunicationType, "COMMUNICATION_MAP", 2);
        Spinner sender = compose.findViewById(R.id.sp_senderType);
        ServerRule.await(() -> sender.getAdapter().getCount() == 2);
        assertEquals("Class Teacher", sender.getAdapter().getItem(0));

        File note = new File(compose.getFilesDir(), "note.txt");
        Files.write(note.toPath(), "Doctor's note".getBytes());
        // With both storage permissions granted, the attach tap opens the chooser instead of a
        // permission request.
        shadowOf(compose.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        compose.findViewById(R.id.tv_attach).performClick();
        // Chooser item 2 starts the file picker; its result is a FileModel under selectedFile, and
        // the attach label then shows the file's name.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent filePick = shadowOf(compose).getNextStartedActivityForResult().intent;
        shadowOf(compose).receiveResult(filePick, Activity.RESULT_OK, new Intent().putExtra("selectedFile", new FileModel(note.getPath())));
        assertEquals("note.txt", text(compose, R.id.tv_attach));

        send(compose, "Leave", "I was unwell yesterday.");
        ServerRule.await(compose::isFinishing);
        assertEquals("Message sent successfully", ShadowToast.getTextOfLatestToast());
        JsonObject kept = lastMessage();
        assertEquals("note.txt", kept.get("filename").getAsString());
        assertEquals("Arjun Singh", kept.get("from_name").getAsString());
        assertEquals("[\"employee:7\"]", kept.get("to").toString());
    }

    @Test
    public void sendsWithoutASubjectOrATextAreRefused() throws Exception {
        login("student", "StudentProfileId", 101);
        saveUser(101);
        CommunicationComposeActivity compose = openComposeAfterInbox(R.string.getCommunicationType, "COMMUNICATION_MAP", 2);
        ServerRule.await(() -> ((Spinner) compose.findViewById(R.id.sp_senderType)).getAdapter().getCount() == 2);
        // The count is taken before both attempts, so the final assert covers both.
        int kept = messages().size();

        compose.findViewById(R.id.btn_send).performClick();
        assertEquals("Subject field is mandatory.", ShadowToast.getTextOfLatestToast());
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // Either no dialog has been shown in this test or the latest one is closed, so no
        // confirmation opened.
        assertTrue(latest == null || !latest.isShowing());

        send(compose, "Leave", "");
        ServerRule.await(() -> "An error occurred. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(compose.isFinishing());
        assertEquals(kept, messages().size());
    }

    @Test
    public void savedMessagesShowInTheInboxAndAreStoredOnce() throws Exception {
        login("teacher", "EmployeeId", 7);
        CommunicationInboxActivity inbox = Robolectric.buildActivity(CommunicationInboxActivity.class).setup().get();
        View savedButton = inbox.findViewById(R.id.btn_saved);
        savedButton.performClick();
        ServerRule.await(() -> savedCount(inbox) == 2);
        assertEquals(View.GONE, inbox.findViewById(R.id.lv_messages).getVisibility());
        awaitRows(R.string.getSavedMessages, "", 2);

        // Off, then idle so the hide is applied, then on again before counting.
        savedButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        savedButton.performClick();
        ServerRule.await(() -> savedCount(inbox) == 2);
        assertEquals("Please sign and return the report card.", ((ListView) inbox.findViewById(R.id.lv_saved)).getAdapter().getItem(0));
        assertEquals(2, query(R.string.getSavedMessages, "").size());
    }

    @Test
    public void aSavedMessageIsSentToTheStaffPicked() throws Exception {
        login("teacher", "EmployeeId", 7);
        CommunicationInboxActivity inbox = Robolectric.buildActivity(CommunicationInboxActivity.class).setup().get();
        // The picker offers the stored teacher list, so all three rows must be stored before the
        // tap.
        awaitRows(R.string.getTeacherList, "", 3);
        inbox.findViewById(R.id.btn_saved).performClick();
        ServerRule.await(() -> savedCount(inbox) == 2);
        ((ListView) inbox.findViewById(R.id.lv_saved)).performItemClick(null, 1, 1);
        // The picker is started only after the tap's asynchronous work, so the test polls for it
        // instead of reading at once.
        ServerRule.await(() -> shadowOf(inbox).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(inbox).getNextStartedActivityForResult().intent;
        CommonSearchSpinnerActivity picker = Robolectric.buildActivity(CommonSearchSpinnerActivity.class, pick).setup().get();
        ListView items = picker.findViewById(R.id.lv_items);
        shadowOf(items).performItemClick(1);
        shadowOf(items).performItemClick(2);
        shadowOf(inbox).receiveResult(pick, 222, finishPicker(picker, 222));
        ServerRule.await(() -> "Message sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("School closes at noon tomorrow.", lastMessage().get("message").getAsString());
        assertEquals("[\"employee:6\",\"employee:5\"]", lastMessage().get("to").toString());
    }

    /**
     * Writes only the preference flags the screens read; no login request is made. idKey is where
     * the user's id goes: EmployeeId for teachers, StudentProfileId for students.
     */
    private static void login(String userType, String idKey, int id) {
        PreferenceService.getInstance().putBoolean("IsLoggedIn", true);
        PreferenceService.getInstance().putString("UserType", userType);
        PreferenceService.getInstance().putInt(idKey, id);
    }

    /**
     * DELETE_ALL clears earlier users before this one is saved, and awaitRows waits until getUser
     * returns exactly that one row, so it is readable before any screen opens.
     */
    private static void saveUser(int userId) throws Exception {
        Student user = new Student();
        user.userid = userId;
        DatabaseOperations.saveObject(user, "DELETE_ALL");
        awaitRows(R.string.getUser, "", 1);
    }

    /** The inbox fetches what compose picks from; compose opens once that is stored. */
    private static CommunicationComposeActivity openComposeAfterInbox(int queryId, String tag, int rows) throws Exception {
        CommunicationInboxActivity inbox = Robolectric.buildActivity(CommunicationInboxActivity.class).setup().get();
        awaitRows(queryId, tag, rows);
        inbox.findViewById(R.id.btn_compose).performClick();
        Intent intent = shadowOf(inbox).getNextStartedActivity();
        return Robolectric.buildActivity(CommunicationComposeActivity.class, intent).setup().get();
    }

    /**
     * Taps done, checks that the picker finished with the expected code, and returns its result
     * intent for the caller to pass to receiveResult.
     */
    private static Intent finishPicker(CommonSearchSpinnerActivity picker, int resultCode) {
        picker.findViewById(R.id.btn_done).performClick();
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(resultCode, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    /** Fills subject and message, sends and confirms. */
    private static void send(CommunicationComposeActivity compose, String subject, String message) {
        ((EditText) compose.findViewById(R.id.et_subject)).setText(subject);
        ((EditText) compose.findViewById(R.id.et_message)).setText(message);
        // Runs pending main-looper work from the text changes before the send tap reads the
        // fields.
        shadowOf(Looper.getMainLooper()).idle();
        compose.findViewById(R.id.btn_send).performClick();
        // The send tap only opens a confirmation, and its positive button starts the send; this is
        // why the empty-subject case, which opens no dialog, taps btn_send itself.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(CommunicationComposeActivity compose, int id) {
        return ((TextView) compose.findViewById(id)).getText().toString();
    }

    private static int savedCount(CommunicationInboxActivity inbox) {
        ListView saved = inbox.findViewById(R.id.lv_saved);
        // Returns -1 while the saved list or its adapter is missing, so count waits keep polling
        // instead of throwing.
        return saved == null || saved.getAdapter() == null ? -1 : saved.getAdapter().getCount();
    }

    private JsonArray messages() {
        // Reads the server's live data, so a send appears here as soon as the server has handled
        // it.
        return rule.server.data.getAsJsonObject("communication").getAsJsonArray("messages");
    }

    private JsonObject lastMessage() {
        return messages().get(messages().size() - 1).getAsJsonObject();
    }

    private static void awaitRows(int queryId, String tag, int rows) throws Exception {
        // Polls for ten seconds, running a real query on each pass; the assertion fails the test
        // once the time is up.
        long end = System.currentTimeMillis() + 10000;
        while (query(queryId, tag).size() != rows)
            assertTrue("rows not stored", System.currentTimeMillis() < end);
    }

    private static List<?> query(int queryId, String tag) throws Exception {
        Object[] result = new Object[1];
        // The callback stores an empty list for null, so a non-null result[0] always means the
        // callback has run.
        DatabaseOperations.queryAsync(list -> result[0] = list == null ? new java.util.ArrayList<>() : list, queryId, tag);
        ServerRule.await(() -> result[0] != null);
        return (List<?>) result[0];
    }
}
