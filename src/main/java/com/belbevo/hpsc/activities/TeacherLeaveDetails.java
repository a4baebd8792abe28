/*
 * onCreate parses the leave from the intent, loads the session options, starts an async query for
 * the leave types and fills every view once. The leave type name can only show after onListLoaded
 * refills leaveTypes and calls populateViews again. An attachment whose URL contains "jpg" or
 * "jpeg" is loaded into an image view, and a tap on it opens a full-screen dialog. Any other
 * attachment shows a download icon that hands the URL to an external viewer. Empty fields show the
 * "not available" string.
 */
package com.belbevo.hpsc.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.ConstantSpinnerBean;
import com.belbevo.hpsc.domains.tables.LeaveType;
import com.belbevo.hpsc.domains.tables.Leaves;
import com.belbevo.hpsc.services.LeavesService;
import com.belbevo.hpsc.utils.AppUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Read-only view of one leave passed as JSON in the "employee_leaves" extra. Leave type names come
 * from the local database.
 * With none stored, they are fetched once.
 */
public class TeacherLeaveDetails extends BaseActivity
    implements DatabaseOperations.LocalDatabase {

    @BindView(R.id.tv_appliedOnTxt)
    TextView tv_appliedOnTxt;
    @BindView(R.id.tv_fromDateTeacherTxt)
    TextView tv_fromDateTeacherTxt;
    @BindView(R.id.tv_toDateTeacherTxt)
    TextView tv_toDateTeacherTxt;
    @BindView(R.id.tv_statusTeacherTxt)
    TextView tv_statusTeacherTxt;
    @BindView(R.id.tv_reasonTeacherTxt)
    TextView tv_reasonTeacherTxt;
    @BindView(R.id.tv_remarkTeacherTxt)
    TextView tv_remarkTeacherTxt;
    @BindView(R.id.tv_approvedTxt)
    TextView tv_approvedTxt;
    @BindView(R.id.tv_leaveTypeTxt)
    TextView tv_leaveTypeTxt;
    @BindView(R.id.tv_leaveType)
    TextView tv_leaveType;
    @BindView(R.id.tv_fromDateTeacher)
    TextView tv_fromDateTeacher;
    @BindView(R.id.tv_toDateTeacher)
    TextView tv_toDateTeacher;
    @BindView(R.id.tv_statusTeacher)
    TextView tv_statusTeacher;
    @BindView(R.id.tv_approved)
    TextView tv_approved;
    @BindView(R.id.tv_reasonTeacher)
    TextView tv_reasonTeacher;
    @BindView(R.id.tv_remarkTeacherLeave)
    TextView tv_remarkTeacherLeave;
    @BindView(R.id.tv_appliedOn)
    TextView tv_appliedOn;
    @BindView(R.id.tv_downloadAttachment)
    TextView tv_downloadAttachment;
    @BindView(R.id.tv_viewAttachment)
    TextView tv_viewAttachment;
    @BindView(R.id.rl_attachment)
    RelativeLayout rl_attachment;
    @BindView(R.id.iv_imgattach)
    ImageView iv_imgattach;

    /**
     * Empty until the local query delivers LeaveType rows; populateViews may run while it is still
     * empty.
     */
    private ArrayList<LeaveType> leaveTypes;
    private ArrayList<ConstantSpinnerBean> sessionOptions;
    /**
     * Ensures leave types are fetched from the network at most once per activity instance.
     */
    private boolean leaveTypesRequested;

    Leaves.LeavesData leave;

    /**
     * Set in populateViews, and read later by the download and full-screen handlers.
     */
    String attachmentUrl;

    void populateViews() {
        // leave is null when the extra is missing, because Gson returns null for null input;
        // nothing is shown then.
        if (leave != null) {
            String data;

            String fromDate = leave.getFromDate();
            String toDate = leave.getToDate();
            String status = leave.getStatus();
            String reason = leave.getReason();
            String remark = leave.getRemark();
            String approveBy = leave.getApprovedBy();
            String leaveTypeId = leave.getLeaveTypeId();
            String fromSessionId = leave.getFromSession();
            String toSessionId = leave.getToSession();
            String appliedOn = leave.getAppliedOn();
            attachmentUrl = leave.getAttachment();

            // Looked up each time rather than bound, and captured by the image listener below.
            ProgressBar pb_progress = findViewById(R.id.pb_progress);

            if (attachmentUrl != null && !attachmentUrl.isEmpty()) {
                rl_attachment.setVisibility(View.VISIBLE);
                // Case-sensitive substring test on the whole URL: "a.jpeg" loads as an image,
                // "a.JPG" takes the download branch.
                if (attachmentUrl.contains("jpg") || attachmentUrl.contains("jpeg")) {

                    // Memory and disk caching are both off, so every call, including the refill
                    // from onListLoaded, downloads the image again.
                    Glide.with(this).load(attachmentUrl)
                        .apply(new RequestOptions()
                                          .transform(new RoundedCorners(30))
                                          .skipMemoryCache(true)
                                          .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .listener(new RequestListener<Drawable>() {
                            // Returning false in both callbacks lets the image library still set
                            // the image or error on the view; the listener only hides the progress
                            // bar.
                            @Override public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target,
                                                           DataSource dataSource,
                                                           boolean isFirstResource) {
                                pb_progress.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                                pb_progress.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(iv_imgattach);
                } else {
                    // The icon typeface makes the view's text draw as an icon glyph.
                    tv_downloadAttachment.setTypeface(AppUtil.getSolidIconTypeface(this));
                    tv_downloadAttachment.setVisibility(View.VISIBLE);
                    pb_progress.setVisibility(View.GONE);
                    iv_imgattach.setVisibility(View.GONE);
                }
            } else {
                rl_attachment.setVisibility(View.GONE);
            }

            // Ids are compared as strings ignoring case; with no match, or leaveTypes still empty,
            // the view keeps its current text.
            if (leaveTypeId != null && leaveTypeId.length() > 0) {
                for (LeaveType leaveType : leaveTypes) {
                    if (String.valueOf(leaveType.getId()).equalsIgnoreCase(leaveTypeId)) {
                        tv_leaveTypeTxt.setText(leaveType.getName());
                        break;
                    }
                }
            }

            String selectedFromSessionName = "";
            String selectedToSessionName = "";
            // The loop has no break, so if two options share an id the last one wins; a null or
            // empty session id leaves its name empty.
            for (ConstantSpinnerBean constantSpinnerBean : sessionOptions) {
                if (fromSessionId != null && fromSessionId.length() > 0 && constantSpinnerBean.getId()
                    .equalsIgnoreCase(fromSessionId)) {
                    selectedFromSessionName = constantSpinnerBean.getName();
                }
                if (toSessionId != null && toSessionId.length() > 0 && constantSpinnerBean.getId()
                    .equalsIgnoreCase(toSessionId)) {
                    selectedToSessionName = constantSpinnerBean.getName();
                }
            }

            // Each remaining field follows the same rule: null or empty text shows the "not
            // available" string.
            if (appliedOn != null && !TextUtils.isEmpty(appliedOn)) {
                tv_appliedOnTxt.setText(appliedOn);
            } else {
                tv_appliedOnTxt.setText(getString(R.string.n_a));
            }

            // A date "01/04" with session name "S" gives "01/04 (S)". With no session name it is
            // just "01/04"; with no date it is empty, shown as not available.
            String fromData = TextUtils.isEmpty(fromDate) ? "" : fromDate + (selectedFromSessionName.length() > 0 ? " (" + selectedFromSessionName + ")" : "");

            // fromData is never null here, so only the empty check matters.
            if (fromData != null && !TextUtils.isEmpty(fromData)) {
                tv_fromDateTeacherTxt.setText(fromData);
            } else {
                tv_fromDateTeacherTxt.setText(getString(R.string.n_a));
            }

            String toData = TextUtils.isEmpty(toDate) ? "" : toDate + (selectedToSessionName.length() > 0 ? " (" + selectedToSessionName + ")" : "");
            if (toData != null && !TextUtils.isEmpty(toData)) {
                tv_toDateTeacherTxt.setText(toData);
            } else {
                tv_toDateTeacherTxt.setText(getString(R.string.n_a));
            }

            //for status
            data = status;
            if (data != null && !TextUtils.isEmpty(data)) {
                tv_statusTeacherTxt.setText(data);
            } else {
                tv_statusTeacherTxt.setText(getString(R.string.n_a));
            }

            //for reason
            data = reason;
            if (data != null && !TextUtils.isEmpty(data)) {
                tv_reasonTeacherTxt.setText(data);
            } else {
                tv_reasonTeacherTxt.setText(getString(R.string.n_a));
            }
            //for remark
            data = remark;
            if (data != null && !TextUtils.isEmpty(data)) {
                tv_remarkTeacherTxt.setText(data);
            } else {
                tv_remarkTeacherTxt.setText(getString(R.string.n_a));
            }
            //for approved by
            data = approveBy;
            if (data != null && !TextUtils.isEmpty(data)) {
                tv_approvedTxt.setText(data);
            } else {
                tv_approvedTxt.setText(getString(R.string.n_a));
            }
        }
    }

    /**
     * Value views get the regular font and label views the bold one.
     */
    private void applyFonts() {

        AppUtil.applyRegularFont(tv_appliedOnTxt, this);
        AppUtil.applyRegularFont(tv_leaveTypeTxt, this);
        AppUtil.applyRegularFont(tv_fromDateTeacherTxt, this);
        AppUtil.applyRegularFont(tv_toDateTeacherTxt, this);
        AppUtil.applyRegularFont(tv_statusTeacherTxt, this);
        AppUtil.applyRegularFont(tv_approvedTxt, this);
        AppUtil.applyRegularFont(tv_reasonTeacherTxt, this);
        AppUtil.applyRegularFont(tv_remarkTeacherTxt, this);

        AppUtil.setBoldFont(tv_fromDateTeacher, this);
        AppUtil.setBoldFont(tv_toDateTeacher, this);
        AppUtil.setBoldFont(tv_statusTeacher, this);
        AppUtil.setBoldFont(tv_approved, this);
        AppUtil.setBoldFont(tv_reasonTeacher, this);
        AppUtil.setBoldFont(tv_remarkTeacherLeave, this);
        AppUtil.setBoldFont(tv_appliedOn, this);
        AppUtil.setBoldFont(tv_leaveType, this);
        AppUtil.setBoldFont(tv_viewAttachment, this);

    }

    /**
     * Accepts only a non-empty list whose first element is a LeaveType. It then refills the views
     * so the leave type name shows.
     * An empty list fetches the types once.
     */
    @Override
    public void onListLoaded(List<?> list) {
        // A null list is ignored.
        if (list != null) {
            // An empty result with no fetch yet starts the one network fetch; its read-back
            // returns here.
            if (list.isEmpty() && !leaveTypesRequested)
                loadLeaveTypes();
            // Only the first element's exact class is checked before the whole list is cast.
            if (list.size() > 0 && list.get(0).getClass() == LeaveType.class) {
                //Populate
                leaveTypes.clear();
                leaveTypes.addAll((Collection<? extends LeaveType>) list);


                // Refills every view, which also reloads the attachment image.
                populateViews();
            }
        }
    }

    /** Fetches the leave types, stores them and reads them back. */
    private void loadLeaveTypes() {
        // Set before sending, so a failure or an empty body does not trigger another fetch from
        // this screen.
        leaveTypesRequested = true;
        LeavesService.getService().getLeaveTypes().enqueue(new Callback<List<LeaveType>>() {
            @Override
            public void onResponse(Call<List<LeaveType>> call, Response<List<LeaveType>> response) {
                // A null or empty body stores nothing, and the leave type name stays unset.
                if (response.body() == null || response.body().isEmpty())
                    return;
                // The tag string is passed as it stands.
                DatabaseOperations.saveList(response.body(), "DELETE_ALL");
                // The read-back runs 300 ms after saving and uses the same query as loadData, so
                // the result reaches onListLoaded.
                new Handler().postDelayed(() -> DatabaseOperations.queryAsync(TeacherLeaveDetails.this, R.string.getLeaveTypeData, ""), 300);
            }

            @Override
            public void onFailure(Call<List<LeaveType>> call, Throwable throwable) {
            }
        });
    }

    public void loadData() {
        // Created before the query starts, so onListLoaded always has a list to refill.
        leaveTypes = new ArrayList<>();
        sessionOptions = AppUtil.getDayTypes();
        DatabaseOperations.queryAsync(this, R.string.getLeaveTypeData, "");
        // Parsed after the query starts; populateViews checks for null.
        leave = new Gson().fromJson(getIntent().getStringExtra("employee_leaves"), Leaves.LeavesData.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_leave_details);
        // Binding must precede loadData and populateViews, which write to the bound views.
        ButterKnife.bind(this);
        setupToolbar();
        loadData();
        applyFonts();
        // This first pass shows everything except a leave type name not yet loaded.
        populateViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_downloadAttachment)
    public void openUrl() {
        // The download view is visible only for a non-empty URL without "jpg" or "jpeg", so
        // attachmentUrl is set by then.
        Uri uri = Uri.parse(attachmentUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @OnClick(R.id.iv_imgattach)
    public void setImageFullScreen() {
        // A tap on the image opens it in a full-screen, transparent dialog.
        Dialog imageDialog = new Dialog(this);
        imageDialog.setCancelable(true);
        imageDialog.setContentView(R.layout.dialog_full_image);
        // Both dimensions fill the parent so the dialog covers the screen; this is called before
        // show.
        imageDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                          ViewGroup.LayoutParams.MATCH_PARENT);

        TextView tv_cancel = imageDialog.findViewById(R.id.tv_cancel);
        ImageView iv_fullAttachImage = imageDialog.findViewById(R.id.iv_fullAttachImage);
        tv_cancel.setTypeface(AppUtil.getSolidIconTypeface(this));

        ProgressBar pb_progress = imageDialog.findViewById(R.id.pb_progress);

        // Caching is off here too, so the image is downloaded again for the dialog.
        Glide.with(this).load(attachmentUrl)
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(30))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .listener(new RequestListener<Drawable>() {
                    @Override public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        pb_progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                        Target<Drawable> target, boolean isFirstResource) {
                        pb_progress.setVisibility(View.GONE);
                        return false;
                    }
                }).into(iv_fullAttachImage);

        // The cancel view closes the dialog.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.cancel();
            }
        });

        // Outside touches are ignored, but setCancelable(true) still lets the back button close
        // it.
        imageDialog.setCanceledOnTouchOutside(false);

        imageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        imageDialog.show();
    }

}
