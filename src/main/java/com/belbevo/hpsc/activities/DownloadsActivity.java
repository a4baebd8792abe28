/*
 * Lists files the user can download, and downloads and opens one when it is tapped. onCreate asks
 * the local database for the user; onListLoaded keeps that user's class and academic-year ids and
 * calls loadDownloads, which picks request parameters by the stored user type and fetches the list
 * from the server. A non-empty reply is saved and then read back from the database after a short
 * delay, so onListLoaded runs again, this time with download rows, and refreshes the list the
 * adapter shares. A tap stores the item's URL, checks network and storage permission, and runs a
 * DownloadFileTask that opens the saved file.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.adapters.DownloadsAdapter;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.tables.Downloads;
import com.belbevo.hpsc.domains.tables.User;
import com.belbevo.hpsc.services.DownloadsService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.DownloadFileTask;
import com.belbevo.hpsc.utils.PreferenceService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadsActivity extends BaseActivity implements DownloadsAdapter.DownloadFileListener, DatabaseOperations.LocalDatabase {

    private DownloadsAdapter downloadsAdapter;
    /**
     * This is the same list instance the adapter was given in setupRecyclerView; it is cleared and
     * refilled in place and the adapter is then notified, so it must not be reassigned.
     */
    private ArrayList<Downloads.DownloadsData> downloads;
    private String userType;
    private String academicYearId;
    private int classId;
    private boolean forceRefresh = true;
    private DownloadFileTask downloadTask;
    /**
     * URL of the most recently tapped item; startDownload reads it, including when it runs later
     * from onRequestPermissionsResult.
     */
    private String downloadUrl;
    /**
     * Request code that onRequestPermissionsResult matches before starting the pending download.
     */
    public final int storagePermissionRequestCode = 123;
    private String teacherAcademicYearId;

    @BindView(R.id.tv_noData)
    TextView tv_noData;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.srl_swipeToRefresh)
    SwipeRefreshLayout srl_swipeToRefresh;

    @Override
    @RequiresApi
    public void onFileDownload(Object downloadUrl) {
        // The adapter passes the URL as an Object and it is cast to String here, so any other type
        // fails with a ClassCastException.
        this.downloadUrl = (String) downloadUrl;
        checkPermissionAndDownload();
    }

    @Override
    public void onListLoaded(List<?> data) {
        // The type of the first element decides which query answered: User rows come from
        // R.string.getUser and download rows from R.string.getDownloads. An empty or null result,
        // or a first element of any other type, falls through to showEmptyState.
        if (data != null && data.size() > 0) {
            if (data.get(0).getClass() == User.class) {
                ArrayList<User> users = (ArrayList) data;
                // Only the first user row is read.
                academicYearId = users.get(0).getAcademicYearId();
                classId = users.get(0).getClassId();
                teacherAcademicYearId = users.get(0).getTeacherAcademicYearId();
                loadDownloads();
                return;
            }
            if (data.get(0).getClass() == Downloads.DownloadsData.class) {   //list of Downloads
                downloads.clear();
                downloads.addAll((Collection<? extends Downloads.DownloadsData>) data);

                downloadsAdapter.notifyDataSetChanged();
                showDownloadsList();
                return;
            }
        }
        showEmptyState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);

        ButterKnife.bind(this);
        super.setupToolbar();

        readScreenTitle();

        // Selects the request parameters in loadDownloads. Any value other than student, parent or
        // teacher sends no request and only stops the refresh indicator.
        userType = PreferenceService.getInstance().getString("UserType");
        setupRecyclerView();
        setupRefresh();
        DatabaseOperations.queryAsync(this, R.string.getUser, "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {    //toolbar back button clicked
            this.finish();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen cancels any running download.
        cancelDownloadTask();
    }

    private void cancelDownloadTask() {
        if (downloadTask != null) {
            downloadTask.cancel(true);
            downloadTask = null;
        }
    }

    private void loadTeacherDownloads(Map<String, Object> parameters) {
        showProgressDialog(this);
        // Sends the same request as loadStudentDownloads; the two differ only in the parameters
        // the caller built. Both outcomes hide the progress dialog and stop the swipe indicator
        // before the result is handled.
        DownloadsService.getService().getDownloads(parameters).enqueue(new Callback<Downloads>() {

            @Override
            public void onFailure(@NonNull Call<Downloads> call, @NonNull Throwable throwable) {
                hideProgressDialog();
                stopRefreshing();
                handleApiFailure(throwable, DownloadsActivity.this);
            }

            @Override
            public void onResponse(Call<Downloads> call, Response<Downloads> response) {
                hideProgressDialog();
                stopRefreshing();
                handleDownloadsResponse(response);
            }
        });
    }

    /**
     * A null response or body does nothing more. Non-empty data is saved and later shown through
     * the database; an empty list only shows a message and leaves the displayed rows as they are.
     */
    private void handleDownloadsResponse(Response<Downloads> response) {

        if (null != response && null != response.body()) {
            Downloads body = response.body();
            assert body != null;
            List<Downloads.DownloadsData> downloads = body.getData();

            if (downloads.size() > 0) {

                // The rows are saved with the DELETE_ALL mode and are not put into the adapter
                // directly from this response.
                DatabaseOperations.saveList(downloads, "DELETE_ALL");

                // The getDownloads query is posted 300 ms later on this thread's Handler, and its
                // answer arrives in onListLoaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DatabaseOperations.queryAsync(DownloadsActivity.this, R.string.getDownloads, "");
                    }
                }, 300);

            } else {
                showMessage(getResources().getString(R.string.no_data_available));
            }
        }
    }

    private void loadStudentDownloads(Map<String, Object> parameters) {
        showProgressDialog(this);
        DownloadsService.getService().getDownloads(parameters).enqueue(new Callback<Downloads>() {

            @Override
            public void onFailure(@NonNull Call<Downloads> call, @NonNull Throwable throwable) {
                hideProgressDialog();
                stopRefreshing();
                handleApiFailure(throwable, DownloadsActivity.this);
            }

            @Override
            public void onResponse(Call<Downloads> call, Response<Downloads> response) {
                hideProgressDialog();
                stopRefreshing();
                handleDownloadsResponse(response);
            }
        });
    }

    private void readScreenTitle() {
        // Starts empty so the toolbar keeps its existing title when the extra is absent, null or
        // empty.
        String title = "";
        Intent myIntent = getIntent();

        if (myIntent.hasExtra(getString(R.string.screen))) //read the title to set to the toolbar
            title = myIntent.getStringExtra(getString(R.string.screen));

        if (getSupportActionBar() != null && title != null && !TextUtils.isEmpty(title)) {    //title received from previous screen
            getSupportActionBar().setTitle(title);
        }
    }

    private void setupRefresh() {
        srl_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                forceRefresh = true;
                // A pull to refresh sends the request again with the ids already read from the
                // user, without querying the local user again.
                loadDownloads();
            }
        });
    }

    private void setupRecyclerView() {
        downloads = new ArrayList<>();
        downloadsAdapter = new DownloadsAdapter(this, downloads);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(downloadsAdapter);
    }

    //downloads loading is dependent on user type
    private void loadDownloads() {

        if (isNetworkAvailable()) {    //Purpose to retrieve downloads. Check User Type
            Map<String, Object> parameters = new HashMap<>();

            // Example: userType "parent" with classId 5 sends classid 5 and the user's
            // academicYearId; "teacher" sends only teacherAcademicYearId, under the academicyearid
            // key.
            switch (userType) {
                case "student":
                case "parent":
                    parameters.put("classid", classId);
                    parameters.put("academicyearid", academicYearId);
                    loadStudentDownloads(parameters);
                    break;

                case "teacher":
                    parameters.put("academicyearid", teacherAcademicYearId);

                    loadTeacherDownloads(parameters);
                    break;

                // Other user types have no downloads to fetch.
                default:
                    stopRefreshing();
            }
        } else {
            stopRefreshing();
            showMessage(getResources().getString(R.string.noInternet));
        }
    }

    private void showEmptyState() {
        // Switches to the no-data view only when nothing is held, so a failed or empty load does
        // not hide rows that are already listed.
        if (downloads.size() == 0) {
            tv_noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void showDownloadsList() {
        tv_noData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void stopRefreshing() {
        if (srl_swipeToRefresh.isRefreshing())
            srl_swipeToRefresh.setRefreshing(false);
    }

    @RequiresApi
    private void checkPermissionAndDownload() {
        // When offline, a toast is shown. With network but no storage permission, nothing starts
        // here; the download begins only if onRequestPermissionsResult later receives a grant for
        // request code 123.
        if (AppUtil.isNetworkAvailable(this)) {
            if (AppUtil.checkStoragePermission(this))
                startDownload();
        } else
            Toast.makeText(this, getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
    }

    private void startDownload() {
        // An empty path means no target file could be made, so the download is not attempted.
        String filePath_download = AppUtil.createMediaFile(this, downloadUrl, false);
        if (filePath_download.length() > 0) {

            // Cancels any earlier task so that only one download runs at a time.
            if (downloadTask != null) {
                downloadTask.cancel(true);
                downloadTask = null;
            }
            downloadTask = new DownloadFileTask(this,
                    downloadUrl, filePath_download,
                    new DownloadFileTask.DownloadStatusListener() {

                        @Override
                        public void onDownloadSuccess(Object downloadedFileLink) {
                            String fileLink = downloadedFileLink.toString();
                            // The file name is the text after the last slash:
                            // /sdcard/Downloads/report.pdf gives report.pdf. With no slash,
                            // lastIndexOf returns -1, so the whole link is used.
                            final String fileName = fileLink.substring(fileLink.lastIndexOf("/") + 1);

                            // Even after the task reports success, the file is checked on disk
                            // before it is opened.
                            if (new File(fileLink).exists()) {
                                Toast.makeText(DownloadsActivity.this, R.string.files_downloded_successfully,
                                        Toast.LENGTH_SHORT).show();

                                AppUtil.openFile(DownloadsActivity.this, fileName, fileLink);
                            } else
                                Toast.makeText(DownloadsActivity.this, R.string.file_not_exist_alert,
                                        Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onDownloadFailure(Object error) {
                            Toast.makeText(DownloadsActivity.this,
                                    DownloadsActivity.this.getString(R.string.an_error_occurred), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
            downloadTask.execute();
        } else
            Toast.makeText(this, getString(R.string.an_error_occurred),
                    Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case storagePermissionRequestCode:
                // an interrupted permission request delivers empty results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    startDownload();
                break;
        }
    }
}
