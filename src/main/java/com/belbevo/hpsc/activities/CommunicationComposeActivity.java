/*
 * Composes and sends a message, with recipient pickers that depend on the user's role and an
 * optional attachment. On create it reads the role, shows the fields that role uses and asks the
 * local database for the user, teachers, classes, groups and communication types. Each query
 * result comes back through onListLoaded, which tells the lists apart by the class of their first
 * element. Class and group picks return through onItemsSelected and then reload students from the
 * server; student and teacher picks made in a search screen return through onActivityResult as
 * comma-separated ids. Sending runs validateInput, a confirm dialog, a one-second tap guard and an
 * internet check before CreateCommunicationTask posts the fields with the staff or the student
 * service call.
 */
package com.belbevo.hpsc.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.StudentDataResponse;
import com.belbevo.hpsc.domains.tables.ClassesData;
import com.belbevo.hpsc.domains.tables.CommunicationType;
import com.belbevo.hpsc.domains.tables.GroupData;
import com.belbevo.hpsc.domains.tables.MessageResponseModel;
import com.belbevo.hpsc.domains.tables.TeacherList;
import com.belbevo.hpsc.domains.tables.User;
import com.belbevo.hpsc.services.CommunicationService;
import com.belbevo.hpsc.services.OtherService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.CameraUtils;
import com.belbevo.hpsc.utils.CustomSpinnerAdapter;
import com.belbevo.hpsc.utils.InternetCheck;
import com.belbevo.hpsc.utils.Listeners;
import com.belbevo.hpsc.utils.MultiSelectionSpinner;
import com.belbevo.hpsc.utils.PreferenceService;
import com.belbevo.hpsc.utils.filepicker.FileModel;
import com.belbevo.hpsc.utils.filepicker.FilePickActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The three interfaces deliver local query results (onListLoaded), connectivity (onInternetStatus)
 * and multi-select picks (onItemsSelected); each callback writes into the fields below, which
 * sendCommunication reads when the message goes out.
 */
public class CommunicationComposeActivity extends BaseActivity
        implements DatabaseOperations.LocalDatabase, InternetCheck.InternetStatus,
        MultiSelectionSpinner.OnMultipleItemsSelectedListener {

    /**
     * Passed as the last argument to MultiSelectionSpinner.setItems for the class and group
     * spinners.
     */
    private static final String TAG = CommunicationComposeActivity.class.getSimpleName();
    /**
     * For admin and teacher it lists the recipient kinds "Teacher" and "Student". For student and
     * parent it lists communication map names appended by onListLoaded.
     */
    @BindView(R.id.sp_senderType)
    Spinner sp_senderType;
    @BindView(R.id.sp_communicationType)
    Spinner sp_communicationType;

    /**
     * Multi-select list of classes; after loading, index 0 is the "Select Classes" placeholder
     * with id "-1".
     */
    @BindView(R.id.sp_classWithSection)
    MultiSelectionSpinner sp_class_with_section;

    @BindView(R.id.tv_attach)
    TextView tv_attach;
    @BindView(R.id.iv_attach)
    ImageView iv_attach;
    /**
     * Multi-select list of groups, built like the class spinner with a "Select Group" placeholder
     * at index 0.
     */
    @BindView(R.id.sp_group)
    MultiSelectionSpinner sp_group;

    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.et_subject)
    EditText et_subject;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.ll_student_name)
    LinearLayout ll_student_name;
    @BindView(R.id.ll_group)
    LinearLayout ll_group;
    @BindView(R.id.ll_teacher_name)
    LinearLayout ll_teacher_name;

    @BindView(R.id.ll_communication_type)
    LinearLayout ll_communication_type;
    @BindView(R.id.ll_subject)
    LinearLayout ll_subject;
    @BindView(R.id.ll_class)
    LinearLayout ll_class;
    /**
     * Used as a button that opens the student search screen, and shows the chosen student names
     * afterwards.
     */
    @BindView(R.id.tvSpinnerStudentName)
    TextView tvSpinnerStudentName;
    /**
     * Works like tvSpinnerStudentName, but for teachers.
     */
    @BindView(R.id.tvSpinnerTeacherName)
    TextView tvSpinnerTeacherName;
    @BindView(R.id.tv_to)
    TextView tv_to;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_student_name)
    TextView tv_student_name;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_class_with_section)
    TextView tv_class_with_section;

    @BindView(R.id.tv_group)
    TextView tv_group;

    @BindView(R.id.tv_communicationType)
    TextView tv_communicationType;

    /**
     * Backs senderTypeAdapter. It is changed in place and then notified, so it must stay the same
     * list instance that setupSpinners gave the adapter.
     */
    private List<String> senderTypeNames;
    /**
     * Backs communicationTypeAdapter, kept parallel to communicationTypes by index.
     */
    private List<String> communicationTypeNames;
    private CommunicationComposeActivity activity;
    private String userBranchId, userId, userDesignationId;
    /**
     * "2" means teacher recipients and "1" means student recipients. The default "2" matches
     * "Teacher", the first sender item for admin and teacher.
     */
    private String senderType = "2";
    /**
     * Sent by the staff call; taken from the selected communication type, or from the first type
     * after loading.
     */
    private String communicationTypeId;
    /**
     * Sent by the student and parent call; taken from the selected map entry, or from the first
     * entry after loading.
     */
    private String communicationMapId;
    /**
     * The switches handle "admin", "teacher", "student" and "parent"; any other value matches no
     * case.
     */
    private String userRole;
    private CustomSpinnerAdapter senderTypeAdapter;
    private CustomSpinnerAdapter communicationTypeAdapter;
    /**
     * Loaded rows of either category; spinner positions index straight into this list.
     */
    private ArrayList<CommunicationType> communicationTypes;
    private ArrayList<TeacherList> teacherList;
    /**
     * Refilled in place by loadStudents; the same instance is handed to the search screen through
     * a static field.
     */
    private ArrayList<StudentDataResponse.StudentData> studentList;
    /**
     * Comma-separated ids such as "4,9", built by collectSelectedIds or returned by the search
     * screen.
     */
    private String selectedStudentIds, selectedTeacherIds;
    /**
     * Parallel arrays, one slot longer than the loaded class list because of the placeholder at
     * index 0.
     */
    private String[] classSectionNames, classSectionIds;
    /**
     * Starts empty, so validation rejects a student message until a class is picked.
     */
    private String selectedClassIds = "";
    private String selectedGroupIds = "";
    private String userSectionId;
    /**
     * Stays null until an attachment is loaded; both send calls send "" in that case.
     */
    private String attachmentBase64;
    private String attachmentType = "";
    private String attachmentName = "";
    private String[] groupNames, groupIds;

    /**
     * Absolute path of the file the camera was asked to write; read again by loadCapturedImage
     * after the result arrives.
     */
    private String cameraImagePath;
    /**
     * Elapsed-realtime milliseconds of the last confirm tap; 0 means no tap yet.
     */
    private long lastProceedTime;

    /**
     * Turns a picked image into the attachment. With no Uri, the path is rebuilt from the current
     * attachmentName under the root directory. The Base64 payload, MIME type and name come from the
     * source path.
     */
    @RequiresApi
    private void loadAttachment(Uri uri) {
        String path;
        if (uri != null) {
            path = AppUtil.getRealPathFromUri(this, uri);
        } else {
            path = "/" + attachmentName;
        }
        // The sampled bitmap goes to the encoder together with the path.
        Bitmap bm = AppUtil.decodeSampledBitmap(path);
        attachmentBase64 = AppUtil.encodeFileToBase64(path, bm);

        // Null or empty Base64 is treated as a failed read, and the earlier name, type and preview
        // are left as they were.
        if (attachmentBase64 != null && !attachmentBase64.isEmpty()) {
            attachmentType = AppUtil.getMimeType(path);
            // Keeps the text after the last slash, e.g. "/storage/emulated/0/DCIM/a.jpg" gives
            // "a.jpg".
            attachmentName = path.substring(path.lastIndexOf("/") + 1);
            iv_attach.setVisibility(View.VISIBLE);
            Glide.with(this).load(path).into(iv_attach);
            tv_attach.setText(attachmentName);

        } else {
            showMessage("Unable to fetch file.");
        }
    }

    /**
     * Joins the ids of picked entries into a comma list, skipping the "-1" placeholder. For
     * example, entries with ids -1, 4 and 7 give "4,7". For class and group tags it also writes
     * the picked names into the spinner caption, or the placeholder caption when nothing real was
     * picked; student and teacher tags only get the ids back. Every entry is cast to
     * StudentDataResponse.StudentData, whatever the spinner tag.
     */
    private String collectSelectedIds(List<?> studentList, String type) {
        String ids = "";
        List<String> names = new ArrayList<>();
        if (studentList != null && studentList.size() > 0) {
            for (StudentDataResponse.StudentData entry : (List<StudentDataResponse.StudentData>) studentList) {
                if (!entry.getId().equalsIgnoreCase("-1")) {
                    // The first id is taken as is and later ones are prefixed with a comma, so the
                    // result never starts with a comma.
                    if (!TextUtils.isEmpty(ids)) {
                        ids += "," + entry.getId();
                    } else {
                        ids = entry.getId();
                    }
                    names.add(entry.getName());
                }
            }
            if (names.size() == 0) {
                setEmptySelection(type);
            } else if (type.equalsIgnoreCase("CLASS_LIST_SPINNER")) {
                sp_class_with_section.setSelection(names);
            } else if (type.equalsIgnoreCase("GROUP_LIST_SPINNER")) {
                sp_group.setSelection(names);
            }
        } else {
            setEmptySelection(type);
        }
        return ids;
    }

    /**
     * Asks the server for students in the given comma-separated classes, narrowed by the user's
     * section ("" when unknown) and by the current group ids. A progress dialog stays up until
     * either callback runs.
     */
    private void loadStudents(String classIds) {
        showProgressDialog(activity);
        OtherService.getService().getStudentList(classIds,
                userSectionId == null ? "" : userSectionId
                , selectedGroupIds)
                .enqueue(new Callback<StudentDataResponse>() {

                    @Override
                    public void onFailure(Call<StudentDataResponse> call, Throwable throwable) {
                        hideProgressDialog();
                        // Only a message equal to "timeout", ignoring case, gets the time-out
                        // text; a null or any other message gets the generic error.
                        String error = throwable.getMessage();
                        if (error == null) {
                            showMessage(getString(R.string.an_error_occurred));
                        } else {
                            if (error.equalsIgnoreCase("timeout")) {
                                showMessage(getString(R.string.time_out));
                            } else {
                                showMessage(getString(R.string.an_error_occurred));
                            }
                        }
                    }

                    @Override
                    public void onResponse(Call<StudentDataResponse> call, Response<StudentDataResponse> response) {
                        hideProgressDialog();
                        StudentDataResponse studentDataResponse = response.body();
                        // With a null body, the progress dialog is hidden but the earlier student
                        // list and selection are kept.
                        if (studentDataResponse != null) {
                            List<StudentDataResponse.StudentData> list = studentDataResponse.getData();
                            // A new student list makes the earlier student picks stale, so they
                            // are cleared before refilling.
                            selectedStudentIds = "";
                            // Cleared and refilled rather than replaced, because onStudentClick
                            // hands this same instance to the search screen.
                            studentList.clear();
                            if (list != null && list.size() > 0) {

                                studentList.addAll(list);
                                tvSpinnerStudentName.setText(studentList.size() > 0
                                        ? "Select Student" : getString(R.string.student_list_not_available));

                            } else tvSpinnerStudentName.setText(getString(R.string.student_list_not_available));
                        }
                    }
                });
    }

    /**
     * Starts local queries whose results all come back through onListLoaded. The user row is
     * always requested first; the other lists depend on role and, for a teacher, on whether
     * students ("1") or teachers are the recipients. Student and parent load only the
     * communication map. The string tag picks which rows a query returns.
     */
    private void loadSpinnerData(String selectedTypeId) {

        DatabaseOperations.queryAsync(this, R.string.getUser, "");

        // A role outside the four cases gets only the user query.
        switch (userRole) {
            case "admin":
                DatabaseOperations.queryAsync(activity, R.string.getTeacherList, "");
                DatabaseOperations.queryAsync(activity, R.string.getClassesSections, "CLASSES_SECTIONS");
                DatabaseOperations.queryAsync(activity, R.string.getCommunicationType, "COMMUNICATION_TYPE");
                DatabaseOperations.queryAsync(activity, R.string.getGroupData, "");
                break;
            case "teacher":
                if (selectedTypeId.equalsIgnoreCase("1")) {
                    DatabaseOperations.queryAsync(activity, R.string.getClassesSections, "EMPLOYEE_SECTIONS");
                    DatabaseOperations.queryAsync(activity, R.string.getCommunicationType, "COMMUNICATION_TYPE");
                    DatabaseOperations.queryAsync(activity, R.string.getGroupData, "");
                } else {
                    DatabaseOperations.queryAsync(activity, R.string.getTeacherList, "");
                }
                break;
            case "student":
            case "parent":
                DatabaseOperations.queryAsync(activity, R.string.getCommunicationType, "COMMUNICATION_MAP");
                break;
        }

    }

    /**
     * When the screen is opened with a message under extra "data", fills in a forward: the subject
     * is "Fw: " plus the old subject, and the body is a header block of sender, current user name,
     * date and subject followed by the old text.
     */
    private void prefillForwardedMessage() {

        // The current user's name comes from the preference key "Name" and fills the "To:" line.
        String currentUserName = PreferenceService.getInstance().getString("Name");
        Intent args = getIntent();
        if (args.hasExtra("data")) {
            MessageResponseModel.Message message = args.getParcelableExtra("data");
            if (message != null) {
                String subject = "Fw: " + message.getSubject();
                String original = message.getMessage();
                String sender = message.getFromName();
                String sentOn = message.getDate();
                String originalSubject = message.getSubject();
                String originalMessage = message.getMessage();
                StringBuilder forwardText = new StringBuilder();
                forwardText.append("---Forwarded Message---" + "\n")
                        .append("From: " + sender + "\n")
                        .append("To: " + currentUserName + "\n")
                        .append("On: " + sentOn + "\n")
                        .append("Subject: " + originalSubject + "\n")
                        .append("Message: " + "\n")
                        .append(originalMessage);

                et_subject.setText(subject);
                et_message.setText(forwardText);
                // Puts the subject cursor at the end of the subject.
                et_subject.setSelection(subject.length());
                // The message cursor goes to an offset equal to the old message's length (0 when
                // it is null), counted from the start of the composed text.
                et_message.setSelection(original != null ? original.length() : 0);
            }
        }

    }

    /**
     * Creates the student and teacher lists and reads the role, then sets the start-up field
     * visibility for that role. It must run before setupSpinners, whose adapters wrap
     * senderTypeNames and communicationTypeNames.
     */
    private void setupLayout() {
        studentList = new ArrayList<>();
        teacherList = new ArrayList<>();
        et_message.setVerticalScrollBarEnabled(true);
        et_message.setOverScrollMode(TextView.OVER_SCROLL_ALWAYS);
        et_message.setScrollBarStyle(TextView.SCROLLBARS_INSIDE_INSET);
        et_message.setMovementMethod(ScrollingMovementMethod.getInstance());
        // While the message box is touched, the parent may not steal the gesture, so the text
        // scrolls inside the box.
        et_message.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // When the action bits match ACTION_UP, the parent may intercept again.
                if ((motionEvent.getAction() & MotionEvent.ACTION_UP) != 0
                        && (motionEvent.getActionMasked() & MotionEvent.ACTION_UP) != 0) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the EditText handle the touch as usual.
                return false;
            }
        });
        userRole = AppUtil.getUserType();
        senderTypeNames = new ArrayList<>();
        communicationTypeNames = new ArrayList<>();
        switch (userRole) {
            case "admin":
                // Admin and teacher choose between the two recipient kinds and start on "Teacher",
                // matching the default senderType "2".
                senderTypeNames.add("Teacher");
                senderTypeNames.add("Student");
                ll_teacher_name.setVisibility(View.VISIBLE);
                ll_class.setVisibility(View.GONE);
                ll_communication_type.setVisibility(View.GONE);
                ll_student_name.setVisibility(View.GONE);
                break;
            case "teacher":
                senderTypeNames.add("Teacher");
                senderTypeNames.add("Student");
                ll_teacher_name.setVisibility(View.VISIBLE);
                ll_class.setVisibility(View.GONE);
                ll_communication_type.setVisibility(View.GONE);
                ll_student_name.setVisibility(View.GONE);
                break;
            // Student and parent get no fixed sender items; the list is filled later with
            // communication map names.
            case "student":
            case "parent":
                ll_class.setVisibility(View.GONE);
                ll_communication_type.setVisibility(View.GONE);
                ll_student_name.setVisibility(View.GONE);
                ll_teacher_name.setVisibility(View.GONE);
                ll_group.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Headings get the bold face and editable or chosen text gets the regular face.
     */
    private void applyTypefaces() {
        tv_to.setTypeface(AppUtil.getBoldTypeface(this));
        tv_class_with_section.setTypeface(AppUtil.getBoldTypeface(this));
        tv_student_name.setTypeface(AppUtil.getBoldTypeface(this));
        tv_group.setTypeface(AppUtil.getBoldTypeface(this));
        tv_communicationType.setTypeface(AppUtil.getBoldTypeface(this));
        tv_subject.setTypeface(AppUtil.getBoldTypeface(this));
        tv_message.setTypeface(AppUtil.getBoldTypeface(this));
        tv_teacher_name.setTypeface(AppUtil.getBoldTypeface(this));
        et_subject.setTypeface(AppUtil.getRegularTypeface(this));
        et_message.setTypeface(AppUtil.getRegularTypeface(this));
        tv_attach.setTypeface(AppUtil.getRegularTypeface(this));
        tvSpinnerTeacherName.setTypeface(AppUtil.getRegularTypeface(this));
    }

    /**
     * Wraps the name lists in adapters and gives the class spinner a single "Classes not
     * available." entry with no ids until classes load. Both adapters must exist before any query
     * result arrives, because onListLoaded notifies them.
     */
    private void setupSpinners() {
        senderTypeAdapter = new CustomSpinnerAdapter(this,
                senderTypeNames);
        sp_senderType.setAdapter(senderTypeAdapter);
        communicationTypeAdapter = new CustomSpinnerAdapter(this,
                communicationTypeNames);
        sp_communicationType.setAdapter(communicationTypeAdapter);
        classSectionNames = new String[1];
        classSectionNames[0] = "Classes not available.";
        sp_class_with_section.setItems(classSectionNames,
                null, false, TAG);
        tvSpinnerStudentName.setText(getString(R.string.student_list_not_available));
        tvSpinnerTeacherName.setText(getString(R.string.teacher_not_available));
        sp_senderType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The role is read again here rather than taken from the field.
                userRole = AppUtil.getUserType();
                if ((userRole.equalsIgnoreCase("teacher") || userRole.equalsIgnoreCase("admin"))
                        && senderTypeNames != null && senderTypeNames.size() > 0) {
                    // Choosing "Teacher" shows only the teacher picker; choosing the other item
                    // shows class, type, student and group pickers. Either way the data for that
                    // recipient kind is reloaded.
                    if (senderTypeNames.get(position).equalsIgnoreCase("Teacher")) {
                        senderType = "2";
                        ll_teacher_name.setVisibility(View.VISIBLE);
                        ll_class.setVisibility(View.GONE);
                        ll_communication_type.setVisibility(View.GONE);
                        ll_student_name.setVisibility(View.GONE);
                        ll_group.setVisibility(View.GONE);
                    } else {
                        senderType = "1";
                        ll_teacher_name.setVisibility(View.GONE);
                        ll_class.setVisibility(View.VISIBLE);
                        ll_communication_type.setVisibility(View.VISIBLE);
                        ll_student_name.setVisibility(View.VISIBLE);
                        ll_group.setVisibility(View.VISIBLE);
                    }
                    loadSpinnerData(senderType);
                } else {
                    // For student and parent the position indexes communicationTypes, since
                    // onListLoaded filled senderTypeNames from that list in the same order.
                    if (communicationTypes != null && communicationTypes.size() > 0) {
                        communicationMapId = communicationTypes.get(position).getMapId();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        sp_communicationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (communicationTypes != null && communicationTypes.size() > 0) {
                    // Position indexes communicationTypes, which runs parallel to
                    // communicationTypeNames.
                    communicationTypeId = String.valueOf(communicationTypes.get(position).getTypeId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

    }

    /**
     * Builds the service call for the role from the text fields and the shared selection and
     * attachment fields, then enqueues it. Success closes the screen; each path hides the progress
     * dialog that CreateCommunicationTask opened.
     */
    private void sendCommunication() {

        String message = et_message.getText().toString().trim();
        String subject = et_subject.getText().toString().trim();
        Call<String> call = null;
        switch (userRole) {
            case "admin":
            case "teacher":
                call = CommunicationService.getTextService().sendStaffMessage(
                        subject, message, selectedStudentIds, communicationTypeId,
                        senderType, selectedTeacherIds,
                        userDesignationId, attachmentName, attachmentBase64 == null ?
                                "" : attachmentBase64,
                        attachmentType);
                break;
            case "student":
            case "parent":
                // This call takes the message before the subject, the reverse of the staff call.
                call = CommunicationService.getTextService().sendStudentMessage(
                        userId, communicationMapId, message, subject,
                        userBranchId, attachmentName, attachmentBase64 == null ?
                                "" : attachmentBase64,
                        attachmentType);
                break;

        }
        assert call != null;
        // Retrofit on Android runs enqueue callbacks on the main thread, so views and dialogs may
        // be touched inside them.
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                hideProgressDialog();
                if (throwable != null) {
                    String error = throwable.getMessage();
                    if (error != null) {
                        if (error.equalsIgnoreCase("timeout")) {
                            showMessage(getString(R.string.time_out));
                        } else {
                            showMessage(getString(R.string.an_error_occurred));
                        }
                    } else {
                        showMessage(getString(R.string.an_error_occurred));
                    }
                } else showMessage(getString(R.string.an_error_occurred));
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String result = response.body();
                hideProgressDialog();
                // Only the exact body "data saved", ignoring case, counts as sent; any other body
                // or a null body shows the generic error.
                if (result != null && result.equalsIgnoreCase("data saved")) {
                    showMessage(getString(R.string.message_send_successfully));
                    finish();
                } else showMessage(getString(R.string.an_error_occurred));
            }
        });
    }

    @Override
    public void onInternetStatus(Boolean isConnected, String type) {
        if (isConnected) {
            new CreateCommunicationTask().execute();
        } else {
            showMessage(getString(R.string.slow_internet_or_no_internet_alert));
        }
    }

    /**
     * Puts the placeholder caption on the class or the group spinner; any other tag is ignored.
     */
    public void setEmptySelection(String type) {
        List<String> names = new ArrayList<>();
        if (type.equalsIgnoreCase("CLASS_LIST_SPINNER")) {
            names.add("Select Classes");
            sp_class_with_section.setSelection(names);
        } else if (type.equalsIgnoreCase("GROUP_LIST_SPINNER")) {
            names.add("Select Group");
            sp_group.setSelection(names);
        }
    }

    /**
     * Left empty; this screen acts only on the query results in onListLoaded.
     */
    public void onLocalDataSaved(List<Integer> isInserted, String sectionTag) {

    }

    /**
     * Takes every local query result and tells the lists apart by the runtime class of the first
     * element. A null or empty list is ignored, so whatever was loaded before stays in place.
     */
    @Override
    public void onListLoaded(List<?> resultList) {

        if (resultList != null && resultList.size() > 0) {
            Object object = resultList.get(0);
            if (object.getClass() == User.class) {
                ArrayList<User> users = (ArrayList<User>) resultList;
                // Ids come from the first user row and are turned into strings for the service
                // calls.
                userId = String.valueOf(users.get(0).getUserId());
                userBranchId = String.valueOf(users.get(0).getBranchId());
                userSectionId = String.valueOf(users.get(0).getSectionId());
                userDesignationId = String.valueOf(users.get(0).getDesignationId());
            } else if (object.getClass() == CommunicationType.class) {
                communicationTypes = (ArrayList<CommunicationType>) resultList;

                // The category of the first row decides the target. Map rows are appended to the
                // sender spinner items, which are empty for student and parent. Type rows replace
                // the communication type items.
                if (communicationTypes.get(0).getCategory().equalsIgnoreCase("COMMUNICATION_MAP")) {
                    for (int i = 0; i < communicationTypes.size(); i++) {
                        senderTypeNames.add(communicationTypes.get(i).getMapName());
                    }
                    communicationMapId = communicationTypes.get(0).getMapId();
                    senderTypeAdapter.notifyDataSetChanged();
                } else {
                    communicationTypeNames.clear();
                    for (int i = 0; i < communicationTypes.size(); i++) {
                        communicationTypeNames.add(communicationTypes.get(i).getTypeName());
                    }
                    communicationTypeId = String.valueOf(communicationTypes.get(0).getTypeId());
                    communicationTypeAdapter.notifyDataSetChanged();
                }

            } else if (object.getClass() == TeacherList.class) {
                ArrayList<TeacherList> list = (ArrayList<TeacherList>) resultList;
                teacherList.clear();
                teacherList.addAll(list);
                // A reloaded teacher list drops earlier teacher picks.
                selectedTeacherIds = "";
                if (teacherList.size() > 0) {
                    tvSpinnerTeacherName.setText("Select Teacher");
                }
            } else if (object.getClass() == ClassesData.class) {
                // Arrays are one longer than the result for the placeholder; for example, 3
                // classes give length 4, with "Select Classes"/"-1" at index 0.
                classSectionNames = new String[resultList.size() + 1];
                classSectionIds = new String[resultList.size() + 1];
                sp_class_with_section.setClickable(true);
                // New classes make earlier class and student picks stale, so they are cleared.
                studentList.clear();
                selectedStudentIds = "";
                tvSpinnerStudentName.setText(getString(R.string.student_list_not_available));
                selectedClassIds = "";
                int index = 0;
                classSectionNames[index] = "Select Classes";
                classSectionIds[index] = "-1";
                index++;
                for (ClassesData classesData : (List<ClassesData>) resultList) {
                    // Admin rows show the class-section name; other roles show the plain name.
                    classSectionNames[index] = userRole.equalsIgnoreCase("admin")
                            ? classesData.getClassSectionName() : classesData.getName();
                    classSectionIds[index] = String.valueOf(classesData.getId());
                    index++;
                }
                sp_class_with_section.setItems(classSectionNames,
                        classSectionIds, true, TAG);
                // The "CLASS_LIST_SPINNER" tag comes back in onItemsSelected to route the pick.
                sp_class_with_section.setListener(this, false, "CLASS_LIST_SPINNER");
            } else if (object.getClass() == GroupData.class) {
                // Built the same way as the class arrays, with "Select Group"/"-1" at index 0.
                groupNames = new String[resultList.size() + 1];
                groupIds = new String[resultList.size() + 1];
                sp_group.setClickable(true);
                selectedGroupIds = "";
                int index = 0;
                groupNames[index] = "Select Group";
                groupIds[index] = "-1";
                index++;
                for (GroupData groupData : (List<GroupData>) resultList) {
                    groupNames[index] = groupData.getName();
                    groupIds[index] = String.valueOf(groupData.getId());
                    index++;
                }
                sp_group.setItems(groupNames,
                        groupIds, true, TAG);
                sp_group.setListener(this, false, "GROUP_LIST_SPINNER");
                sp_group.setMultiSelectEnabled(true);
            }
        }
    }

    @OnClick(R.id.tv_attach)
    public void attachMediaFile() {
        // The attachment dialog opens only when the storage check passes.
        if (AppUtil.checkStoragePermission(activity))
            showAttachmentDialog();
    }

    /**
     * Routes a multi-select pick by its spinner tag. Class and group picks go on to reload
     * students with the current class ids. An empty class pick instead clears the students and
     * stops. Student and teacher tags only store their ids.
     */
    @Override
    public void onItemsSelected(List<?> items, String type) {
        if (type.equalsIgnoreCase("CLASS_LIST_SPINNER")) {
            selectedClassIds = collectSelectedIds(items, "CLASS_LIST_SPINNER");
            if (TextUtils.isEmpty(selectedClassIds)) {
                Toast.makeText(this, "No class Selected", Toast.LENGTH_SHORT).show();
                selectedStudentIds = "";
                studentList.clear();
                tvSpinnerStudentName.setText(getString(R.string.student_list_not_available));
                return;
            }
        } else if (type.equalsIgnoreCase("STUDENT_LIST_SPINNER")) {
            selectedStudentIds = collectSelectedIds(items, "STUDENT_LIST_SPINNER");
            return;
        } else if (type.equalsIgnoreCase("TEACHER_LIST_SPINNER")) {
            selectedTeacherIds = collectSelectedIds(items, "TEACHER_LIST_SPINNER");
            return;
        } else if (type.equalsIgnoreCase("GROUP_LIST_SPINNER")) {
            // A group change also reloads students, using whatever class ids are stored.
            selectedGroupIds = collectSelectedIds(items, "GROUP_LIST_SPINNER");
        } else return;
        loadStudents(selectedClassIds);
    }

    /**
     * Checks the fields the role needs: subject always; for staff sending to students, class and
     * student ids; for staff sending to teachers, teacher ids. The message body is not checked.
     * Each failure shows a toast and returns false. An exception here is only printed, and the
     * input then counts as valid.
     */
    public boolean validateInput() {
        try {
            String subject = et_subject.getText().toString();
            switch (userRole) {
                case "admin":
                case "teacher":
                    if (senderType.equalsIgnoreCase("1")) {
                        if (selectedClassIds == null ||
                                TextUtils.isEmpty(selectedClassIds)) {
                            Toast.makeText(this, "Class is mandatory.", Toast.LENGTH_LONG).show();
                            return false;
                        }
                        if (selectedStudentIds == null ||
                                TextUtils.isEmpty(selectedStudentIds)) {
                            Toast.makeText(this, "Student name is mandatory.", Toast.LENGTH_LONG).show();
                            return false;
                        }
                    } else {
                        if (selectedTeacherIds == null ||
                                TextUtils.isEmpty(selectedTeacherIds)) {
                            Toast.makeText(this, "Teacher name is mandatory.", Toast.LENGTH_LONG).show();
                            return false;
                        }
                    }
                    if (TextUtils.isEmpty(subject)) {
                        Toast.makeText(this, "Subject field is mandatory.", Toast.LENGTH_LONG).show();
                        return false;
                    }
                    break;
                case "student":
                case "parent":
                    if (TextUtils.isEmpty(subject)) {
                        Toast.makeText(this, "Subject field is mandatory.", Toast.LENGTH_LONG).show();
                        return false;
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    @RequiresApi
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 2 gallery, 1 camera, 0 file picker, 212 search screen. For 212, result
        // code 222 carries student ids and 111 carries teacher ids.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Hidden first, whatever result arrives.
            hideProgressDialog();
            if (requestCode == 2) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    loadAttachment(data.getData());
                }
            } else if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote straight to cameraImagePath, so the image is read from
                    // there rather than from the returned intent.
                    CameraUtils.refreshGallery(activity, cameraImagePath);
                    loadCapturedImage();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    iv_attach.setVisibility(View.GONE);
                    Toast.makeText(activity, "User cancelled image capture", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 0) {
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("selectedFile")) {
                    FileModel model = data.getParcelableExtra("selectedFile");
                    // A picked file gets no preview, only its name in the attachment label.
                    iv_attach.setVisibility(View.GONE);
                    if (model == null)
                        return;

                    File file = new File(model.getPath());
                    // Size in MB is bytes/1024/1024; for example, 3,145,728 bytes prints 3.0. It
                    // is only logged and sets no limit.
                    double bytes = file.length();
                    double kilobytes = (bytes / 1024);
                    double megabytes = (kilobytes / 1024);
                    System.out.println("File Size ==" + megabytes + "MB");

                    // The whole file is read into memory and Base64-encoded with commons-codec.
                    attachmentBase64 = new String(
                            new Base64().encode(AppUtil.readFileBytes(file)));
                    attachmentName = AppUtil.getFileName(model.getPath());
                    tv_attach.setText(attachmentName);
                    attachmentType = AppUtil.getMimeType(model.getPath());
                }
            } else if (requestCode == 212) {
                if (data != null) {
                    if (resultCode == 222) {
                        // Ids arrive as a comma list, e.g. "4,9", and are mapped back to names by
                        // matching them against the loaded students; ids not in the list add
                        // nothing.
                        selectedStudentIds = data.getStringExtra("SelectedId");
                        String studentName = "";
                        if (selectedStudentIds.length() > 0) {
                            for (String id : selectedStudentIds.split(",")) {
                                for (StudentDataResponse.StudentData student : studentList) {
                                    if (id.equalsIgnoreCase(String.valueOf(student.getId()))) {
                                        if (studentName.length() > 0) {
                                            studentName += "," + student.getName();
                                        } else studentName = student.getName();
                                    }
                                }
                            }
                        } else {
                            // An empty pick shows the placeholder, or the not-available text when
                            // no students are loaded.
                            studentName = studentList.size() > 0
                                    ? "Select Student" : getString(R.string.student_list_not_available);
                        }
                        tvSpinnerStudentName.setText(studentName);
                    } else if (resultCode == 111) {
                        // Same mapping as for students, against teacherList.
                        selectedTeacherIds = data.getStringExtra("SelectedId");
                        String teacherName = "";
                        if (selectedTeacherIds.length() > 0) {
                            for (String id : selectedTeacherIds.split(",")) {
                                for (TeacherList teacher : teacherList) {
                                    if (id.equalsIgnoreCase(String.valueOf(teacher.getId()))) {
                                        if (teacherName.length() > 0) {
                                            teacherName += "," + teacher.getName();
                                        } else teacherName = teacher.getName();
                                    }
                                }
                            }
                        } else {
                            teacherName = teacherList.size() > 0
                                    ? "Select Teacher" : getString(R.string.teacher_not_available);
                        }
                        tvSpinnerTeacherName.setText(teacherName);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading a result is only printed.
            e.printStackTrace();
        }
    }

    @RequiresApi
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_compose);
        // Views must be bound before anything below touches them.
        ButterKnife.bind(this);
        // Set before the loads, which pass it to the database and service helpers.
        activity = this;
        setupToolbar();
        CameraUtils.requestCameraPermission(activity);
        userRole = AppUtil.getUserType();
        prefillForwardedMessage();
        setupLayout();
        applyTypefaces();
        // Spinners and adapters are set up before loadSpinnerData, because its results notify
        // those adapters.
        setupSpinners();
        loadSpinnerData(senderType);
    }

    @OnClick(R.id.tvSpinnerStudentName)
    public void onStudentClick() {
        // The student list is handed over through a static field, not the bundle; the teacher list
        // goes in the bundle under "DATA". Both use request 212 and are told apart by result code.
        if (studentList.size() > 0) {
            CommonSearchSpinnerActivity.studentDataList = studentList;
            Intent intent = new Intent(this, CommonSearchSpinnerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "COMMUNICATION_STUDENT");
            intent.putExtras(bundle);
            startActivityForResult(intent, 212);
        } else
            showMessage(getString(R.string.student_list_not_available));
    }

    @OnClick(R.id.tvSpinnerTeacherName)
    public void onTeacherNameClick() {
        if (teacherList.size() > 0) {
            Intent intent = new Intent(this, CommonSearchSpinnerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("DATA", teacherList);
            bundle.putString("TYPE", "COMMUNICATION_TEACHER");
            intent.putExtras(bundle);
            startActivityForResult(intent, 212);
        } else
            showMessage(getString(R.string.teacher_not_available));
    }

    /**
     * Offers camera, gallery and file picker, each started with its own request code that
     * onActivityResult dispatches on.
     */
    private void showAttachmentDialog() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @RequiresApi
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    // Without camera permission the photo choice only requests it; the user must
                    // pick the item again.
                    if (CameraUtils.checkCameraPermission(activity)) {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // If no output file can be created, cameraImagePath keeps its previous
                        // value.
                        File file = CameraUtils.getOutputMediaFile(CameraUtils.MEDIA_TYPE_IMAGE);
                        if (file != null) {
                            cameraImagePath = file.getAbsolutePath();
                        }

                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(activity, file));
                        startActivityForResult(cameraIntent, 1);
                    } else {
                        CameraUtils.requestCameraPermission(activity);
                    }

                } else if (items[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);

                } else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent(activity, FilePickActivity.class);
                    // The file picker gets the suffix list from CameraUtils.fileSuffixes as extra
                    // "Suffix".
                    intent.putExtra("Suffix", CameraUtils.fileSuffixes);
                    startActivityForResult(intent, 0);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Encodes the camera image at cameraImagePath, passing 8 to optimizeBitmap. The MIME type
     * comes from the path, but the name is CameraUtils.imageName plus ".jpg". The preview shows
     * the decoded bitmap directly.
     */
    @RequiresApi
    private void loadCapturedImage() {
        attachmentType = AppUtil.getMimeType(cameraImagePath);
        Bitmap bm = CameraUtils.optimizeBitmap(8, cameraImagePath);
        attachmentBase64 = AppUtil.encodeFileToBase64(cameraImagePath, bm);
        if (attachmentBase64 != null && !attachmentBase64.isEmpty()) {
            attachmentName = CameraUtils.imageName + ".jpg";
            iv_attach.setVisibility(View.VISIBLE);
            iv_attach.setImageBitmap(bm);
            tv_attach.setText(attachmentName);
        } else {
            showMessage("Unable to fetch file.");
        }
    }

    @OnClick(R.id.btn_send)
    public void sendMessage() {
        // Chain: validation, confirm dialog, tap guard, internet check, then onInternetStatus
        // starts the send.
        if (validateInput()) {
            AppUtil.showConfirmDialog(this, new Listeners.DialogListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog) {
                    if (canProceed()) {
                        new InternetCheck(CommunicationComposeActivity.this);
                        // The dialog is dismissed only when the tap is allowed; a blocked tap
                        // leaves it open.
                        dialog.dismiss();
                    }
                }

                @Override
                public void onNegativeClick(DialogInterface dialog) {
                }
            }, getString(R.string.send_this_message), true);
        }
    }

    /**
     * Lets one send through per second, so a double tap on the dialog sends once.
     */
    private boolean canProceed() {
        long now = SystemClock.elapsedRealtime();
        // The time is stored even when the tap is blocked. For example, taps at 5000, 5600 and
        // 6400 ms: the second is 600 ms after the first and is blocked, and the third is 800 ms
        // after the second, so it is blocked too.
        boolean allowed = lastProceedTime == 0 || now - lastProceedTime > 1000;
        lastProceedTime = now;
        return allowed;
    }

    /**
     * Shows the progress dialog on the main thread and then calls sendCommunication from a worker
     * thread; that method only enqueues the request, and its callbacks hide the dialog.
     */
    @RequiresApi
    public class CreateCommunicationTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(activity, getString(R.string.loading));
        }

        @Override
        protected String doInBackground(String... params) {
            sendCommunication();
            return "success";
        }

    }

}
