/*
 * Collects a teacher's leave request and posts it through LeavesService. The request holds a from
 * and to date, a day type for each end, a leave type, a reason and an optional attachment.
 * onCreate binds the views, starts an asynchronous leave-type query and installs the default
 * day-type and leave-type lists. It then attaches spinner listeners that copy each selection into
 * fromDayType, toDayType and selectedLeaveTypeId. The attachment picker starts the camera, the
 * gallery or the file picker, and onActivityResult turns the result into Base64 content, a name
 * and a MIME type held in fields. Applying runs validateInputs, then a confirm dialog, then
 * submitLeave, which sends those fields and opens TeacherLeaveActivity on success.
 */
package com.belbevo.hpsc.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.ConstantSpinnerBean;
import com.belbevo.hpsc.domains.tables.LeaveType;
import com.belbevo.hpsc.services.LeavesService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.CameraUtils;
import com.belbevo.hpsc.utils.CustomSpinnerAdapter;
import com.belbevo.hpsc.utils.CustomSpinnerForConstant;
import com.belbevo.hpsc.utils.Listeners;
import com.belbevo.hpsc.utils.PreferenceService;
import com.belbevo.hpsc.utils.calender.MyCalendar;
import com.belbevo.hpsc.utils.filepicker.FileModel;
import com.belbevo.hpsc.utils.filepicker.FilePickActivity;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form where a teacher applies for leave. It implements LocalDatabase so the leave types read from
 * the local database arrive through onListLoaded and replace the default list in the leave-type
 * spinner.
 */
public class ApplyLeaveTeacherActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {
    private static final String TAG = ApplyLeaveTeacherActivity.class.getSimpleName();
    @BindView(R.id.tv_dateFromTxt)
    TextView tv_dateFromTxt;
    @BindView(R.id.tv_dateFromValue)
    TextView tv_dateFromValue;
    @BindView(R.id.tv_leaveForFrom)
    TextView tv_leaveForFrom;
    @BindView(R.id.sp_leaveforFrom)
    Spinner sp_leaveforFrom;
    @BindView(R.id.tv_dateToTxt)
    TextView tv_dateToTxt;
    @BindView(R.id.tv_dateToValue)
    TextView tv_dateToValue;
    @BindView(R.id.tv_leaveForTo)
    TextView tv_leaveForTo;
    @BindView(R.id.sp_leaveForTo)
    Spinner sp_leaveForTo;
    @BindView(R.id.tv_leaveType)
    TextView tv_leaveType;
    @BindView(R.id.sp_leaveType)
    Spinner sp_leaveType;
    @BindView(R.id.tv_reasonTxt)
    TextView tv_reasonTxt;
    @BindView(R.id.et_reasonValue)
    TextView et_reasonValue;
    @BindView(R.id.tv_attachTeacher)
    TextView tv_attachTeacher;
    @BindView(R.id.iv_attachTeacher)
    ImageView iv_attachTeacher;
    Resources resources;
    /**
     * constantAdapter is shared by both day-type spinners; leaveTypeAdapter holds the default
     * leave types shown until database types arrive.
     */
    CustomSpinnerForConstant constantAdapter, leaveTypeAdapter;
    /**
     * Whether this list is empty decides how a leave-type spinner position becomes an id: an empty
     * list reads the id from a ConstantSpinnerBean, a filled one indexes into this list.
     */
    private List<LeaveType> leaveTypes;
    private String[] leaveTypeNames;
    /**
     * Ids of the selected day types, written by the spinner listeners. validateInputs calls
     * equalsIgnoreCase on fromDayType when both dates are equal.
     */
    String fromDayType, toDayType;
    /**
     * An empty id means no usable leave type is chosen, and validateInputs rejects the form while
     * it is empty.
     */
    private String selectedLeaveTypeId = "";
    /**
     * Sent to the server exactly as held; they stay empty when nothing is attached. imagePath is
     * set just before a camera capture and read back when request code 1 returns.
     */
    private String attachmentContent = "", attachmentMimeType = "", attachmentName = "", placeholder = "", imagePath;

    @RequiresApi
    private void loadAttachment(Uri uri) {
        String uriFilePath;
        // load image
        if (uri != null) {
            uriFilePath = AppUtil.getRealPathFromUri(this, uri);
        } else
            uriFilePath = "/" + attachmentName;
        Bitmap bitmap = AppUtil.decodeSampledBitmap(uriFilePath);
        attachmentContent = AppUtil.encodeFileToBase64(uriFilePath, bitmap);

        if (attachmentContent != null && !attachmentContent.isEmpty()) {
            attachmentMimeType = AppUtil.getMimeType(uriFilePath);
            // The picked file's name: the text after the last "/", e.g. "/a/b/IMG_1.jpg" gives
            // "IMG_1.jpg". With no "/", lastIndexOf gives -1, so the whole path is kept.
            attachmentName = uriFilePath.substring(uriFilePath.lastIndexOf("/") + 1);
            AppUtil.loadImage(this, uriFilePath, iv_attachTeacher);
            tv_attachTeacher.setText(attachmentName);
        } else
            showMessage("Unable to fetch file.");
    }

    /* show a dialog to choose where the attachment comes from */
    private void showAttachmentPicker() {
        // Choices are matched by their text rather than by position, so the four labels must stay
        // distinct.
        final CharSequence[] items = {getResources().getString(R.string.take_photo), getResources().getString(R.string.choose_gallery)
                , getResources().getString(R.string.choose_library), getResources().getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            @RequiresApi
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getResources().getString(R.string.take_photo))) {
                    // Without camera permission this only asks for it, and the user has to pick
                    // the option again to capture.
                    if (CameraUtils.checkCameraPermission(ApplyLeaveTeacherActivity.this)) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // start the image capture Intent
                        // Create a file to save the image
                        File file = CameraUtils.getOutputMediaFile(CameraUtils.MEDIA_TYPE_IMAGE);

                        if (file != null) {
                            // The path is kept so loadCapturedImage can read the file the camera
                            // writes to EXTRA_OUTPUT.
                            imagePath = file.getAbsolutePath();
                        }
                        // set the image output uri
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(ApplyLeaveTeacherActivity.this, file));
                        // Request code 1 sends the result to the camera branch of
                        // onActivityResult; 2 is the gallery and 0 the file picker.
                        startActivityForResult(takePictureIntent, 1);

                    } else {
                        CameraUtils.requestCameraPermission(ApplyLeaveTeacherActivity.this);
                    }
                } else if (items[item].equals(getResources().getString(R.string.choose_gallery))) {
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);
                } else if (items[item].equals(getResources().getString(R.string.choose_library))) {
                    Intent intent = new Intent(ApplyLeaveTeacherActivity.this, FilePickActivity.class);
                    // The accepted file suffixes go to FilePickActivity, which returns its choice
                    // as the "selectedFile" extra.
                    intent.putExtra("Suffix", CameraUtils.fileSuffixes);

                    startActivityForResult(intent, 0);
                } else if (items[item].equals(getResources().getString(R.string.cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    @RequiresApi
    private void loadCapturedImage() {
        attachmentMimeType = AppUtil.getMimeType(imagePath);
        Bitmap bitmap = CameraUtils.optimizeBitmap(8, imagePath);
        attachmentContent = AppUtil.encodeFileToBase64(imagePath, bitmap);
        if (attachmentContent != null && !attachmentContent.isEmpty()) {
            attachmentName = CameraUtils.imageName + ".jpg";
            iv_attachTeacher.setVisibility(View.VISIBLE);
            AppUtil.loadImage(this, imagePath, iv_attachTeacher);
            tv_attachTeacher.setText(attachmentName);
        } else
            showMessage("Unable to fetch file.");

    }

    /* Method to submit  leave*/
    private void submitLeave() {
        if (isNetworkAvailable()) {
            String strFromDate = tv_dateFromValue.getText().toString().trim();
            String strToDate = tv_dateToValue.getText().toString().trim();
            String reasonLeave = et_reasonValue.getText().toString().trim();
            String fromDate = strFromDate.replace("/", "-");
            String toDate = strToDate.replace("/", "-");
            String employeeId = String.valueOf(PreferenceService.getInstance().getInt("EmployeeId"));

            LeavesService.getTextService().applyTeacherLeave(employeeId, fromDate, toDate, reasonLeave,
                    fromDayType, toDayType, selectedLeaveTypeId, attachmentName, attachmentContent,
                    attachmentMimeType).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    hideProgressDialog();
                    // A throwable whose message is "timeout", in any case, shows the timeout text;
                    // every other failure shows the generic error.
                    showMessage(getString((throwable.getMessage() != null && throwable.getMessage().equalsIgnoreCase("timeout")) ? R.string.time_out : R.string.an_error_occurred));
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String body = response.body();
                    hideProgressDialog();
                    // Success is a body equal to R.string.successful, ignoring case. Finishing
                    // after opening TeacherLeaveActivity keeps Back from returning to this form.
                    // Any other non-null body is shown as the message.
                    if (body != null && body.equalsIgnoreCase(ApplyLeaveTeacherActivity.this.getResources().getString(R.string.successful))) {
                        showMessage(getString(R.string.applied_leave));
                        Intent intent = new Intent(ApplyLeaveTeacherActivity.this, TeacherLeaveActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (body != null)
                        showMessage(body);
                    else
                        showMessage(getString(R.string.an_error_occurred));
                }
            });
        } else {
            hideProgressDialog();
            showMessage(getString(R.string.noInternet));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leave_teacher);
        ButterKnife.bind(this);
        setupToolbar();
        initViews();
        setupConstantSpinners();
        setupSpinnerListeners();
    }

    private void setupSpinnerListeners() {
        sp_leaveforFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ConstantSpinnerBean constantSpinnerBean = (ConstantSpinnerBean) adapterView.getItemAtPosition(i);
                // The id of the chosen ConstantSpinnerBean is the day type sent for the from date;
                // the to-date listener below does the same for toDayType.
                fromDayType = constantSpinnerBean.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_leaveForTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ConstantSpinnerBean constantSpinnerBean = (ConstantSpinnerBean) adapterView.getItemAtPosition(i);
                toDayType = constantSpinnerBean.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_leaveType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Once database types are loaded, the adapter holds a "select" header at position
                // 0 followed by the types. Position i therefore maps to leaveTypes.get(i - 1), and
                // position 0 gives "", which validation rejects. For example, with types [A, B],
                // position 2 gives B's id.
                if (leaveTypes.size() > 0) {
                    selectedLeaveTypeId = i != 0 ? String.valueOf(leaveTypes.get(i - 1).getId()) : "";
                } else {
                    ConstantSpinnerBean constantSpinnerBean = (ConstantSpinnerBean) adapterView.getItemAtPosition(i);
                    selectedLeaveTypeId = constantSpinnerBean.getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initViews() {
        AppUtil.setBoldFont(tv_dateFromTxt, this);
        AppUtil.setBoldFont(tv_leaveForFrom, this);
        AppUtil.setBoldFont(tv_dateToTxt, this);
        AppUtil.setBoldFont(tv_leaveForTo, this);
        AppUtil.setBoldFont(tv_leaveType, this);
        AppUtil.setBoldFont(tv_reasonTxt, this);
        // Leave types come back later through onListLoaded.
        DatabaseOperations.queryAsync(this, R.string.getLeaveTypeData, "");

        // onListLoaded later clears and refills this same list, so it must exist before any result
        // is delivered.
        leaveTypes = new ArrayList<>();
        leaveTypeNames = new String[]{};
    }

    private void setupConstantSpinners() {
        resources = getResources();
        ArrayList<ConstantSpinnerBean> dayTypes = AppUtil.getDayTypes();
        constantAdapter = new CustomSpinnerForConstant(this, resources, R.layout.custom_spinner_row, dayTypes);
        sp_leaveforFrom.setAdapter(constantAdapter);
        sp_leaveForTo.setAdapter(constantAdapter);
        // leaveTypes was just created empty in initViews, so the default list is always installed
        // here first. onListLoaded replaces it when the database returns types.
        if (leaveTypes == null || leaveTypes.size() == 0)
            // backup plan incase of unavailability of leave type data in db
            setupLeaveTypeSpinner();
    }

    private void setupLeaveTypeSpinner() {
        ArrayList<ConstantSpinnerBean> leaveTypesList = AppUtil.getDefaultLeaveTypes();
        leaveTypeAdapter = new CustomSpinnerForConstant(this, resources, R.layout.custom_spinner_row, leaveTypesList);
        sp_leaveType.setAdapter(leaveTypeAdapter);
    }

    /**
     * Builds one name per type behind a header, so three types give an array of four. The adapter
     * becomes a plain-string CustomSpinnerAdapter, which is why the listener indexes leaveTypes
     * instead of casting to ConstantSpinnerBean.
     */
    private void populateLeaveTypeSpinner() {
        if (leaveTypes.size() > 0) {
            int i = 0;
            leaveTypeNames = new String[leaveTypes.size() + 1];
            sp_leaveType.setClickable(true);
            leaveTypeNames[i] = getString(R.string.selectLeaveType);
            for (LeaveType type : leaveTypes) {
                i++;
                leaveTypeNames[i] = type.getName();
            }
        } else {
            // With no types the spinner shows one placeholder and cannot be opened, and the
            // cleared id keeps validation from passing.
            leaveTypeNames = new String[]{"Leave Type not defined"};
            sp_leaveType.setClickable(false);
            selectedLeaveTypeId = "";
        }
        sp_leaveType.setAdapter(new CustomSpinnerAdapter(this, leaveTypeNames));
    }

    @Override
    public void onListLoaded(List<?> objects) {
        if (objects != null && objects.size() > 0) {
            if (objects.get(0).getClass() == LeaveType.class) {
                leaveTypes.clear();
                leaveTypes.addAll((List<LeaveType>) objects);
                populateLeaveTypeSpinner();
            }
        }
    }

    @OnClick(R.id.tv_dateFromValue)
    public void selectFromDate() {
        // MyCalendar writes the picked date into the given TextView, and validateInputs later
        // parses that text as dd/MM/yyyy.
        new MyCalendar(this, tv_dateFromValue, false, 1);
    }

    @OnClick(R.id.tv_dateToValue)
    public void selectToDate() {
        new MyCalendar(this, tv_dateToValue, false, 1);
    }


    @OnClick(R.id.btn_applyTeacherLeave)
    public void applyLeave() {
        if (validateInputs()) {
            AppUtil.showConfirmDialog(this, new Listeners.DialogListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog) {
                    showProgressDialog(ApplyLeaveTeacherActivity.this, ApplyLeaveTeacherActivity.this.getString(R.string.applying_leave));
                    submitLeave();
                }

                @Override
                public void onNegativeClick(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }, getString(R.string.sure_apply_leave), true);

        }
    }


    /**
     * Returns true only when every check passes, and otherwise shows the first failing message.
     * The checks run in order: from date, to date, leave type, reason, day types on a single day,
     * and date order. A parse failure is only printed, because the placeholder text is caught by
     * the checks that follow. A from date one day after the to date ends at to_date_greater.
     */
    public boolean validateInputs() {
        String strToDate = tv_dateToValue.getText().toString().trim();
        String strFromDate = tv_dateFromValue.getText().toString().trim();
        String reasonLeave = et_reasonValue.getText().toString().trim();
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        Date fromDate = null, toDate = null;

        try {
            fromDate = formatter.parse(strFromDate);
            toDate = formatter.parse(strToDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String validatedMsg = "";
        if (TextUtils.isEmpty(strFromDate) || strFromDate.equalsIgnoreCase(getString(R.string.select_a_date))) {
            validatedMsg = getString(R.string.select_from_date);
        } else if (TextUtils.isEmpty(strToDate) || strToDate.equalsIgnoreCase(getString(R.string.select_a_date))) {
            validatedMsg = getString(R.string.select_to_date);
        } else if (TextUtils.isEmpty(selectedLeaveTypeId)) {
            validatedMsg = getString(R.string.selectLeaveType);
        } else if (TextUtils.isEmpty(reasonLeave)) {
            validatedMsg = getString(R.string.enter_valid_reason);
        } else if (strFromDate.equalsIgnoreCase(strToDate) && !fromDayType.equalsIgnoreCase(toDayType)) {
            validatedMsg = getString(R.string.error_different_day_type);
        } else {
            assert fromDate != null;
            // compareTo returns 0 for equal dates, so a one-day leave with matching day types
            // passes.
            if (fromDate.compareTo(toDate) <= 0)
                return true;
            else
                validatedMsg = getString(R.string.to_date_greater);
        }
        showMessage(validatedMsg);
        return false;
    }

    @OnClick(R.id.tv_attachTeacher)
    public void attachFileText() {
        // The attachment label and the image both open the same picker, but only when AppUtil
        // reports storage permission.
        if (AppUtil.checkStoragePermission(this))
            showAttachmentPicker();
    }

    @OnClick(R.id.iv_attachTeacher)
    public void attachFile() {
        if (AppUtil.checkStoragePermission(this))
            showAttachmentPicker();
    }

    @Override
    @RequiresApi
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (requestCode == 2) {
                // Only a successful pick that carries data replaces the attachment.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        loadAttachment(data.getData());
                        iv_attachTeacher.setVisibility(View.VISIBLE);
                    }
                }
            } else if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    // refreshing the image gallery by scanning the image file
                    CameraUtils.refreshGallery(this, imagePath);
                    iv_attachTeacher.setVisibility(View.VISIBLE);
                    loadCapturedImage();
                } else if (resultCode == RESULT_CANCELED) {
                    // Cancelling only hides the thumbnail; the attachment fields keep whatever
                    // they held before.
                    iv_attachTeacher.setVisibility(View.GONE);
                    Toast.makeText(this,
                            "User cancelled image capture", Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (requestCode == 0) {
                if (resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra("selectedFile")) {
                        FileModel pickedFile = data.getParcelableExtra("selectedFile");
                        // Files picked from the library show no thumbnail, only their name in the
                        // label.
                        iv_attachTeacher.setVisibility(View.GONE);
                        if (pickedFile == null)
                            return;

                        File imgFile = new File(pickedFile.getPath());
                        long fileSizeasLong = imgFile.length();
                        // Converts bytes to MB at 1024 per step, so 2,097,152 bytes gives 2048 KB
                        // and then 2 MB. The value is used only in the log line.
                        double fileSizeInKB = fileSizeasLong / 1024.0;
                        double fileSizeInMB;

                        fileSizeInMB = fileSizeInKB / 1024;
                        try {
                            System.out.println("File Size ==" + fileSizeInMB + "MB");
                            byte[] bytes = AppUtil.readFileBytes(imgFile);
                            // Unlike photos, the whole file is read and Base64-encoded with
                            // commons-codec, with no downsampling.
                            attachmentContent = new String(new Base64().encode(bytes));
                            attachmentName = AppUtil.getFileName(pickedFile.getPath());
                            tv_attachTeacher.setText(attachmentName);
                            attachmentMimeType = AppUtil.getMimeType(pickedFile.getPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage("Unable to fetch file.");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the form without sending anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
