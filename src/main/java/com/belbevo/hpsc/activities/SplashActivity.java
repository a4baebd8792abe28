/*
 * Launch screen that shows an animated image and starts local queries for the stored user, the
 * dashboard items and the banners. After a 3-second delay it routes by the "type" extra of the
 * launching intent. Query results arrive through onListLoaded and set dataLoaded, which
 * navigateToNextScreen uses to choose the main screen, a domain reload, a lookup for ServerData's
 * school code, or login. Domain lookups store the chosen domain and school details in preferences
 * and the local database, set the server base URL, and hand over to onDomainSelected. When several
 * domains come back, they open the domain picker, or use a saved position, or reset the session
 * and restart the splash. Transport alerts instead fetch vehicle positions and open the tracking
 * screen.
 */
package com.belbevo.hpsc.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.MultipleDomain;
import com.belbevo.hpsc.domains.VehicleTracking;
import com.belbevo.hpsc.domains.tables.BannerInfo;
import com.belbevo.hpsc.domains.tables.DashboardItem;
import com.belbevo.hpsc.domains.tables.Domain;
import com.belbevo.hpsc.domains.tables.User;
import com.belbevo.hpsc.services.GlobalService;
import com.belbevo.hpsc.services.VehicleTrackingService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.Listeners;
import com.belbevo.hpsc.utils.LogUtils;
import com.belbevo.hpsc.utils.PreferenceService;
import com.belbevo.hpsc.utils.ServerData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is its own local-database callback through onListLoaded, and its own dialog
 * listener whose confirm exits the process.
 */
public class SplashActivity extends BaseActivity implements DatabaseOperations.LocalDatabase, Listeners.CommonListener, Listeners.DialogListener {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private ServerData serverData;
    private boolean isLoggedIn;
    private String userId = "", userType, schoolCodeOrGroupId, schoolImagesList;

    /**
     * Stays empty until readIntentType finds a "type" extra. An empty value takes the default
     * branch of routeByNotificationType, which is normal navigation.
     */
    private String notificationType = "";
    private Handler handler;
    /**
     * Set when the user or dashboard query returns rows. navigateToNextScreen opens MainActivity
     * directly only when this is true, and otherwise reloads domains.
     */
    private boolean dataLoaded;
    private boolean pendingNavigation = false;
    /**
     * Delay in milliseconds between onCreate and routing. The local queries posted at 0, 200 and
     * 300 ms run within it.
     */
    private int splashDelayMs = 3000;
    @BindView(R.id.ivSplash)
    ImageView ivSplash;
    /**
     * Filled by the local banner query. saveBanners writes it back after a successful domain
     * lookup.
     */
    public ArrayList<BannerInfo> banners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The handler must exist before scheduleSplashNavigation posts to it. onDestroy clears the
        // routing still pending on it.
        handler = new Handler();
        PreferenceService.appLaunched = true;

        // Order matters here: loadSessionState creates the empty banners list that the banner
        // query started by loadBanners fills later.
        loadSessionState();
        loadSplashImage();
        scheduleSplashNavigation();
        loadBanners();

    }

    /**
     * Only a non-empty list is written, so an empty banner query leaves the stored banners as they
     * were.
     */
    private void saveBanners() {
        if (banners != null && banners.size() > 0) {
            DatabaseOperations.saveList(banners, "DELETE_ALL");
        }
    }

    /**
     * Either domain look-up's failure: reported, shown, and offered to be e-mailed.
     */
    private void onLookupFailure(Throwable t) {
        handleApiFailure(t, SplashActivity.this);
        // A throwable whose message equals "timeout" in any case, such as "Timeout", shows the
        // time-out text. Any other message, or a null one, shows the generic error.
        showMessage(getString(t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout") ? R.string.time_out : R.string.an_error_occurred));
        EmailIssueListener emailIssue = new EmailIssueListener();
        emailIssue.activity = SplashActivity.this;
        // String.valueOf calls toString, so the mail body holds the exception class name followed
        // by its message.
        emailIssue.message = String.valueOf(t);
        AppUtil.showConfirmDialog(SplashActivity.this, emailIssue, getString(R.string.email_issue), true);
    }

    /**
     * Looks up domains for ServerData's school code and branches on the count. One domain is
     * stored and selected, zero shows a no-data message, and more than one saves the full list and
     * opens SelectDomainActivity, finishing the splash. A null body shows resultNull, and request
     * failures go to onLookupFailure.
     */
    private void fetchDomainsByDefaultSchool() {
        GlobalService.getService().fetchDomains(null, serverData.getSchoolCode(this), "1").enqueue(new retrofit2.Callback<MultipleDomain>() {
            @Override
            public void onFailure(Call<MultipleDomain> call, Throwable t) {
                onLookupFailure(t);
            }

            @Override
            public void onResponse(Call<MultipleDomain> call, Response<MultipleDomain> response) {
                MultipleDomain multipleDomain = response.body();
                if (multipleDomain != null) {
                    switch (multipleDomain.getCount()) {
                        case 1:
                            PreferenceService.getInstance().put("CompleteDomainList", new Gson().toJson(multipleDomain));
                            // With a count of 1, the first list element is taken as the only
                            // domain.
                            Domain domain = multipleDomain.getDomains().get(0);
                            DatabaseOperations.saveObject(domain, "DELETE_ALL");
                            PreferenceService.getInstance().put("SelectedDomain", new Gson().toJson(domain));
                            String feeTemplate = domain.getSchoolDetail().getFeeTemplate();
                            // An empty or missing fee template is stored as null, so readers see a
                            // single absent state.
                            PreferenceService.getInstance().put("FeeTemplateForPayment", (feeTemplate == null || TextUtils.isEmpty(feeTemplate)) ? null : feeTemplate);
                            serverData.setBaseUrl(domain.getBaseUrl());
                            // Once this code is stored, a later launch that is not logged in finds
                            // it and goes to LoginActivity instead of looking up domains again.
                            PreferenceService.getInstance().put("SchoolCodeOrGroupId", serverData.getSchoolCode(SplashActivity.this));
                            PreferenceService.getInstance().put("TemporarySchoolCodeOrGroupId", null);
                            PreferenceService.getInstance().put("SchoolName", domain.getSchoolDetail().getSchoolName());
                            // The terms URL is written only when present, so an earlier stored
                            // value is kept otherwise.
                            if (domain.getSchoolDetail().getOnlinePayTncUrl() != null && !domain.getSchoolDetail().getOnlinePayTncUrl().isEmpty()) {
                                PreferenceService.getInstance().put("onlinepayTncUrl", domain.getSchoolDetail().getOnlinePayTncUrl());
                            }
                            onDomainSelected(false, true, false);
                            break;
                        case 0:
                            showMessage(getString(R.string.noData));
                            break;
                        default:
                            // Both codes are cleared before the picker opens, so no earlier school
                            // code carries over.
                            PreferenceService.getInstance().put("SchoolCodeOrGroupId", null);
                            PreferenceService.getInstance().put("TemporarySchoolCodeOrGroupId", null);
                            PreferenceService.getInstance().put("CompleteDomainList", new Gson().toJson(multipleDomain));
                            startActivity(new Intent(getBaseContext(), SelectDomainActivity.class));
                            finish();
                    }
                } else {
                    showMessage(getString(R.string.resultNull));
                }
            }
        });
    }

    /**
     * Each call schedules one routing run, splashDelayMs later. The reset paths in
     * loadDomainsForSchoolCode call this again and so schedule a fresh round.
     */
    private void scheduleSplashNavigation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                readIntentType();
                routeByNotificationType();
            }
        }, splashDelayMs);
    }

    /**
     * A splash left before its delay ends opens no screen afterwards.
     */
    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable on this handler. The query runnables posted
        // on their own Handler instances are left as they are.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void loadSplashImage() {
        Glide.with(this).load("file:///android_asset/splash.gif").into(ivSplash);
    }

    /**
     * Re-reads the session fields from preferences and resets banners to an empty list. The reset
     * paths call it again, so the fields match the values they have just cleared.
     */
    private void loadSessionState() {
        serverData = ServerData.getInstance();
        isLoggedIn = PreferenceService.getInstance().getBoolean("IsLoggedIn");
        userId = PreferenceService.getInstance().getString("UserId");
        schoolCodeOrGroupId = PreferenceService.getInstance().getString("SchoolCodeOrGroupId");
        schoolImagesList = PreferenceService.getInstance().getString("SchoolImagesList");
        userType = PreferenceService.getInstance().getString("UserType");
        banners = new ArrayList<>();
        // Results come back through onListLoaded. Dashboard items are queried 200 ms after the
        // user query.
        DatabaseOperations.queryAsync(SplashActivity.this, R.string.getUser, "");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DatabaseOperations.queryAsync(SplashActivity.this, R.string.getDashboardItems, "DASHBOARD");
            }
        }, 200);
    }

    /**
     * Runs when the user is logged in but neither local query produced rows. A missing code clears
     * the login state and restarts the splash, so the rescheduled routing sees the cleared values.
     * Otherwise the domains for the stored code are fetched, and a single domain, a saved position
     * among several, or a reset follows.
     */
    private void loadDomainsForSchoolCode() {
        if (schoolCodeOrGroupId == null || schoolCodeOrGroupId.length() <= 0) {
            PreferenceService.getInstance().put("IsLoggedIn", false);
            PreferenceService.getInstance().put("UserId", null);
            PreferenceService.getInstance().put("SchoolCodeOrGroupId", null);
            PreferenceService.getInstance().put("SchoolImagesList", null);

            loadSessionState();
            loadSplashImage();
            scheduleSplashNavigation();
        } else {
            // Name and profile image are cleared before the lookup starts, whatever its outcome.
            PreferenceService.getInstance().put("Name", null);
            PreferenceService.getInstance().put("profile_image", null);
            GlobalService.getService().fetchDomains(null, schoolCodeOrGroupId, "1").enqueue(new retrofit2.Callback<MultipleDomain>() {
                @Override
                public void onFailure(Call<MultipleDomain> call, Throwable t) {
                    onLookupFailure(t);
                }

                @Override
                public void onResponse(Call<MultipleDomain> call, Response<MultipleDomain> response) {
                    MultipleDomain multipleDomain = response.body();
                    if (multipleDomain != null) {
                        switch (multipleDomain.getCount()) {
                            case 1:
                                PreferenceService.getInstance().put("CompleteDomainList", new Gson().toJson(multipleDomain));
                                Domain domain = multipleDomain.getDomains().get(0);
                                DatabaseOperations.saveObject(domain, "DELETE_ALL");
                                // The circular badge backups are cleared whenever one or more
                                // domains come back.
                                PreferenceService.getInstance().put("mainCircularsBackupForBadge", null);
                                PreferenceService.getInstance().put("previousCircularsBackupForBadge", null);

                                PreferenceService.getInstance().put("SelectedDomain", new Gson().toJson(domain));
                                String feeTemplate = domain.getSchoolDetail().getFeeTemplate();
                                PreferenceService.getInstance().put("FeeTemplateForPayment", (feeTemplate == null || TextUtils.isEmpty(feeTemplate)) ? null : feeTemplate);
                                String conferenceTitle = multipleDomain.getDomains().get(0).getSchoolDetail().getConferenceTitle();
                                String conferenceDate = multipleDomain.getDomains().get(0).getSchoolDetail().getConferenceDate();
                                String conferenceAddress = multipleDomain.getDomains().get(0).getSchoolDetail().getConferenceAddress();
                                // Unlike the fee template, missing conference fields are stored as
                                // empty strings.
                                PreferenceService.getInstance().put("CONFRENCE_TITLE", conferenceTitle != null && !TextUtils.isEmpty(conferenceTitle) ? conferenceTitle : "");
                                PreferenceService.getInstance().put("CONFRENCE_DATE", conferenceDate != null && !TextUtils.isEmpty(conferenceDate) ? conferenceDate : "");
                                PreferenceService.getInstance().put("CONFRENCE_ADDRESS", conferenceAddress != null && !TextUtils.isEmpty(conferenceAddress) ? conferenceAddress : "");
                                serverData.setBaseUrl(domain.getBaseUrl());
                                // Writes the banners loaded from the local database back before
                                // handing over.
                                saveBanners();
                                PreferenceService.getInstance().put("SchoolName", domain.getSchoolDetail().getSchoolName());
                                onDomainSelected(false, true, true);
                                break;
                            case 0:
                                showMessage(getString(R.string.noData));
                                break;
                            default:
                                PreferenceService.getInstance().put("mainCircularsBackupForBadge", null);
                                PreferenceService.getInstance().put("previousCircularsBackupForBadge", null);
                                PreferenceService.getInstance().put("CompleteDomainList", new Gson().toJson(multipleDomain));
                                List<Domain> list = new ArrayList<>();
                                if (multipleDomain.getDomains() != null && multipleDomain.getDomains().size() > 0) {
                                    list.addAll(multipleDomain.getDomains());
                                }

                                LogUtils.info(LibraryInfoActivity.class.getSimpleName(), ")))) Refilled domain List Size: " + multipleDomain.getDomains().size());
                                saveBanners();
                                // SelectedDomainPosition is stored as a string index into the list
                                // just fetched. A position past the end of a now shorter list is
                                // treated as no saved position.
                                if (PreferenceService.getInstance().getString("SelectedDomainPosition") != null
                                        && Integer.parseInt(PreferenceService.getInstance().getString("SelectedDomainPosition")) < list.size()) {

                                    // For example, a stored "1" with three domains returned
                                    // selects list.get(1). A stored "3" with three domains fails
                                    // the size check and takes the reset branch.
                                    Domain selectedDomain = list.get(Integer.parseInt(PreferenceService.getInstance().getString("SelectedDomainPosition")));
                                    DatabaseOperations.saveObject(selectedDomain, "DELETE_ALL");
                                    PreferenceService.getInstance().put("SelectedDomain", new Gson().toJson(selectedDomain));
                                    String feetemp = selectedDomain.getSchoolDetail().getFeeTemplate();
                                    PreferenceService.getInstance().put("FeeTemplateForPayment", (feetemp == null || TextUtils.isEmpty(feetemp)) ? null : feetemp);
                                    ServerData.getInstance().setBaseUrl(selectedDomain.getBaseUrl());
                                    PreferenceService.getInstance().put("SchoolName", selectedDomain.getSchoolDetail().getSchoolName());
                                    onDomainSelected(true, true, true);
                                } else {
                                    // Without a saved position in the list the session is cleared
                                    // and the splash restarts, as when no school code is stored.
                                    PreferenceService.getInstance().put("IsLoggedIn", false);
                                    PreferenceService.getInstance().put("UserId", null);
                                    PreferenceService.getInstance().put("SchoolCodeOrGroupId", null);
                                    PreferenceService.getInstance().put("SchoolImagesList", null);
                                    loadSessionState();
                                    loadSplashImage();
                                    scheduleSplashNavigation();
                                }

                        }
                    } else {
                        showMessage(getString(R.string.resultNull));
                    }
                }
            });
        }
    }

    /**
     * The extra is read when the delay ends, not in onCreate. Without the extra, the previous
     * value stays, which is "" on the first run.
     */
    private void readIntentType() {
        Intent intent = getIntent();
        if (intent.hasExtra("type"))
            notificationType = intent.getStringExtra("type");
    }

    /**
     * A transport alert opens vehicle tracking instead of the usual next screen.
     * "UpdateStudentApp" does nothing, so the splash stays shown. Any other value, including "",
     * navigates normally.
     */
    private void routeByNotificationType() {
        switch (notificationType) {
            case "Transport Alert":
                checkLocationAndTrack();
                break;

            case "UpdateStudentApp":
                break;

            default:
                navigateToNextScreen();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkLocationAndTrack() {
        // On M and above, tracking returns without fetching when location permission is missing or
        // GPS is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!AppUtil.checkLocationPermission(SplashActivity.this) || !AppUtil.isGpsEnabled(SplashActivity.this)) {
                return;
            }
        }

        fetchVehicleTracking();
    }

    private void fetchVehicleTracking() {
        // Without a network, only a message is shown and no request is made.
        if (AppUtil.isNetworkAvailable(this)) {
            int studentId = PreferenceService.getInstance().getInt("StudentProfileId");
            Map<String, Object> map = new HashMap<>();
            // The student profile id from preferences is the only request parameter.
            map.put("studentprofileid", studentId);
            // The progress dialog shown here is hidden first in both callbacks.
            showProgressDialog(SplashActivity.this);
            VehicleTrackingService.getService().getVehicleTracking(map).enqueue(new retrofit2.Callback<VehicleTracking>() {
                @Override
                public void onFailure(Call<VehicleTracking> call, Throwable t) {
                    hideProgressDialog();
                    showMessage(getString(t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout") ? R.string.time_out : R.string.an_error_occurred));
                }

                @Override
                public void onResponse(Call<VehicleTracking> call, Response<VehicleTracking> response) {
                    hideProgressDialog();
                    // A null body shows nothing, and an empty data list shows no_data_available.
                    if (response != null && response.body() != null) {
                        ArrayList<VehicleTracking.VehicleTrackingData> data = response.body().getData();
                        if (data != null && data.size() > 0) {
                            Intent intent = new Intent(SplashActivity.this, VehicleTrackingActivity.class);
                            // The positions are passed as a parcelable list together with an
                            // action type. The splash is not finished, so it stays under the
                            // tracking screen.
                            intent.putParcelableArrayListExtra("LAT_LONG_DATA", data);
                            intent.putExtra("ACTION_TYPE", "VEHICLE_ROUTE_BY_LAT_LANG");
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_left_in, 0);
                        } else {
                            showMessage(getString(R.string.no_data_available));
                        }
                    }
                }
            });
        } else {
            showMessage(getString(R.string.noInternet));
        }
    }

    /**
     * There are four outcomes. Logged in with local rows opens MainActivity with type SPLASH and
     * finishes, while logged in without rows reloads domains. Logged out without a school code
     * looks up ServerData's code, and logged out with a code opens LoginActivity and finishes. The
     * two lookup paths return without finishing, because their callbacks decide the next screen.
     */
    private void navigateToNextScreen() {
        Intent target;
        if (isLoggedIn) {
            if (dataLoaded) {
                target = new Intent(getBaseContext(), MainActivity.class).putExtra("type", "SPLASH");
            } else {
                loadDomainsForSchoolCode();
                return;
            }
            startActivity(target);
            finish();
        } else {
            if (schoolCodeOrGroupId == null || TextUtils.isEmpty(schoolCodeOrGroupId)) {
                LogUtils.debug("", "::::: Schoolcode or groupid: " + schoolCodeOrGroupId);
                fetchDomainsByDefaultSchool();
                return;
            } else {
                target = new Intent(getBaseContext(), LoginActivity.class);
            }
            startActivity(target);
            finish();
        }
    }

    @Override
    public void onValue(Object object) {

    }

    @Override
    public void onListLoaded(List<?> objectList) {
        // A null or empty list changes nothing, so dataLoaded stays false when both the user and
        // dashboard queries find no rows.
        if (objectList != null && objectList.size() > 0) {
            // The list type is told from the exact runtime class of its first element, so an
            // instance of a subclass matches no branch.
            if (objectList.get(0).getClass() == DashboardItem.class) {
                if (dataLoaded) {
                    return;
                }
                dataLoaded = true;
            } else if (objectList.get(0).getClass() == User.class) {
                dataLoaded = true;
            } else if (objectList.get(0).getClass() == BannerInfo.class) {
                banners.clear();
                // The cast relies on the first element's class standing for the whole list.
                // Earlier banners are replaced, not merged.
                banners.addAll((Collection<? extends BannerInfo>) objectList);
            }
        }
    }

    @Override
    public void onValueWithKey(Object value, Object key) {

    }

    /**
     * Confirming a dialog that uses this activity as its listener ends the whole process with
     * status 1.
     */
    @Override
    public void onPositiveClick(DialogInterface dialog) {
        dialog.dismiss();
        System.exit(1);
    }

    @Override
    public void onNegativeClick(DialogInterface dialog) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A granted result for request code 122 starts the vehicle tracking fetch. A denial or any
        // other code does nothing beyond the base class handling.
        if (requestCode == 122) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                fetchVehicleTracking();
            }
        }
    }

    /**
     * Banner query starts 300 ms after launch, after the user query at 0 ms and the dashboard
     * query at 200 ms. Its result fills banners through onListLoaded.
     */
    protected void loadBanners() {
        // Posted on its own Handler rather than the field, so onDestroy does not cancel it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DatabaseOperations.queryAsync(SplashActivity.this, R.string.getBannerData, "");
            }
        }, 300);
    }

}
