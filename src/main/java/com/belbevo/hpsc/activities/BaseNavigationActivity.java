/*
 * Base activity for screens that have a side navigation drawer. It links the toolbar to the
 * drawer, fills the drawer header, and handles the drawer menu: refresh, about and logout. Header
 * data comes from two places: personal details that the local database returns to onListLoaded,
 * and values read from PreferenceService. A refresh sends the stored mobile number and otp to
 * LoginPresenter, whose reply arrives at onValueWithKey, which saves the profile and reopens
 * MainActivity. handleNotificationAction maps a notification's action string to the activity that
 * should open. Header views must be looked up, by setupNavigationHeader or onListLoaded, before
 * refreshUserHeader or loadProfileImage write to them.
 */
package com.belbevo.hpsc.activities;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.SchoolDetail;
import com.belbevo.hpsc.domains.tables.Domain;
import com.belbevo.hpsc.domains.tables.PersonalDetailsModel;
import com.belbevo.hpsc.notifications.MyFirebaseMessagingService;
import com.belbevo.hpsc.presenter.LoginPresenter;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.Listeners;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.Gson;

import java.util.List;

public class BaseNavigationActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        DatabaseOperations.LocalDatabase, Listeners.CommonListener {

    /**
     * Static, so every instance shares it. onRequestPermissionsResult reads it, and only the value
     * "REFRESH" leads to any action there.
     */
    public static String actionNeeded = "ACTION_NEEDED";

    @BindView(R.id.navigationView)
    NavigationView navigationView;

    /**
     * Stays null until onListLoaded receives a list whose first item is a PersonalDetails, and
     * refreshUserHeader does nothing while it is null.
     */
    private PersonalDetailsModel.PersonalDetails personalDetails;
    private TextView userNameView, userEmailView;
    private String userType;
    private ImageView userImageView, profileImageView;
    private LoginPresenter loginPresenter;
    /**
     * Parsed in onCreate from the JSON stored under "SelectedDomain". The about dialog reads the
     * school contact from it, and logout passes it to AppUtil.resetAppAndRestart.
     */
    private Domain domain;

    /**
     * msg and cancel go to AppUtil.showConfirmDialog unchanged. On the positive button,
     * AppUtil.logout runs, and its onValueWithKey callback clears notifications and restarts the
     * app, so the reset happens only after logout reports back.
     */
    private void confirmLogout(String msg, boolean cancel) {
        AppUtil.showConfirmDialog(this, new Listeners.DialogListener() {
            @Override
            public void onPositiveClick(DialogInterface dialog) {
                dialog.dismiss();
                AppUtil.logout(BaseNavigationActivity.this, new Listeners.CommonListener() {
                    @Override
                    public void onValue(Object object) {
                    }

                    @Override
                    public void onValueWithKey(Object value, Object key) {
                        // The messaging service can hand back no manager, so cancelAll runs only
                        // when one is available.
                        NotificationManager notificationManager = MyFirebaseMessagingService.getNotificationManager();
                        if (notificationManager != null)
                            notificationManager.cancelAll();

                        AppUtil.resetAppAndRestart(BaseNavigationActivity.this, domain);
                    }
                }, true);
            }

            @Override
            public void onNegativeClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        }, msg, cancel);
    }

    /**
     * The query reports back to onListLoaded, because this activity is passed as the listener. It
     * is called from both onCreate and onNewIntent, so the header data is read again whenever the
     * activity gets a new intent.
     */
    private void loadPersonalDetails() {
        userType = PreferenceService.getInstance().getString("UserType");
        DatabaseOperations.queryAsync(this, R.string.getPersonalDetails, "");
    }

    /**
     * Builds the about dialog from the dialog_about layout, using school contact fields from
     * domain and the app's versionName. Each of email, mobile and website controls a label and
     * value pair that is shown only when the value is non-null and non-empty. For example, an
     * email of "" hides both the email label and the email text.
     */
    private void showAboutDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_about, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
        dialog.setView(view);

        TextView cancleTvText = view.findViewById(R.id.tvCancel);
        TextView headerTvText = view.findViewById(R.id.tvAbout);
        TextView versionTvText = view.findViewById(R.id.tvVersion);
        TextView visitTvText = view.findViewById(R.id.tvSite);
        TextView link = view.findViewById(R.id.tvWebSite);
        ImageView iconImageView = view.findViewById(R.id.iv_icon);
        TextView txtHelpTV = view.findViewById(R.id.tv_mobileTxtHelp);
        TextView mobileHelpTV = view.findViewById(R.id.tv_mobileNoHelp);

        TextView emailTxtTV = view.findViewById(R.id.tv_emailTxtHelp);
        TextView emailTV = view.findViewById(R.id.tv_emailHelp);

        TextView websiteTxtTV = view.findViewById(R.id.tv_website);
        TextView websiteTV = view.findViewById(R.id.tv_webSiteText);

        cancleTvText.setTypeface(AppUtil.getSolidIconTypeface(this));
        headerTvText.setTypeface(AppUtil.getBoldTypeface(this));
        versionTvText.setTypeface(AppUtil.getRegularTypeface(this));
        websiteTxtTV.setTypeface(AppUtil.getRegularTypeface(this));
        websiteTV.setTypeface(AppUtil.getRegularTypeface(this));
        visitTvText.setTypeface(AppUtil.getBoldTypeface(this));
        link.setTypeface(AppUtil.getRegularTypeface(this));
        txtHelpTV.setTypeface(AppUtil.getRegularTypeface(this));
        mobileHelpTV.setTypeface(AppUtil.getRegularTypeface(this));
        emailTxtTV.setTypeface(AppUtil.getRegularTypeface(this));
        emailTV.setTypeface(AppUtil.getRegularTypeface(this));

        SchoolDetail school = domain.getSchoolDetail();
        String email = school.getEmail();
        String mobile = school.about_mobileno;
        String website = school.getInfoUrl();

        // The same non-empty test is repeated for each pair, so a label never shows without its
        // value.
        emailTV.setVisibility((email != null && email.length() > 0 ? View.VISIBLE : View.GONE));
        emailTxtTV.setVisibility((email != null && email.length() > 0 ? View.VISIBLE : View.GONE));

        txtHelpTV.setVisibility((mobile != null && mobile.length() > 0 ? View.VISIBLE : View.GONE));
        mobileHelpTV.setVisibility((mobile != null && mobile.length() > 0 ? View.VISIBLE : View.GONE));

        websiteTV.setVisibility((website != null && website.length() > 0 ? View.VISIBLE : View.GONE));
        websiteTxtTV.setVisibility((website != null && website.length() > 0 ? View.VISIBLE : View.GONE));

        emailTV.setText(email != null && email.length() > 0 ? email : "");
        mobileHelpTV.setText(mobile != null && mobile.length() > 0 ? mobile : "");
        websiteTV.setText(website != null && website.length() > 0 ? website : "");

        String version = "";

        try {
            // Looks up this app's own package. If that fails, version stays empty and the text
            // reads "Version : " with nothing after it.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = "Version : " + version;
        iconImageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.desktop_icon, null));
        versionTvText.setText(version);
        cancleTvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The link's text is trimmed and prefixed with the http scheme before it is
                    // opened. When no installed app can handle ACTION_VIEW, a message is shown
                    // instead. The dialog is dismissed in both cases.
                    Uri webpage = Uri.parse("http://" + link.getText().toString().trim());
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    showMessage(getString(R.string.app_not_installed));
                }

                dialog.dismiss();
            }
        });

        // Sets a fully transparent window background, so only the inflated layout's own background
        // is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        dialog.show();
    }

    /**
     * Starts MainActivity with extra "type" set to "REFRESH". It is called only after
     * onValueWithKey has saved a fresh profile.
     */
    private void openMainForRefresh() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.putExtra("type", "REFRESH");
        startActivity(mainIntent);
    }

    /**
     * Left empty: presenter and logout results in this class arrive through onValueWithKey
     * instead.
     */
    @Override
    public void onValue(Object object) {

    }

    /**
     * Sends the stored mobile number and "otp" value to the presenter. The result comes back
     * through onValueWithKey, because this activity is registered as the listener in onCreate.
     */
    public void requestOtp(String type) {
        String otp = PreferenceService.getInstance().getString("otp");
        String userMobile = PreferenceService.getInstance().getString("UserMobile");
        loginPresenter.login(this, userMobile, otp, BaseNavigationActivity.class);
    }

    /**
     * A list whose first item is exactly PersonalDetails (getClass equality, so a subclass does
     * not match) is kept for the header. Any other non-empty list looks up the header views again,
     * sets the name from the "Name" preference and loads the image. Every call, including one with
     * a null or empty list, ends with refreshUserHeader.
     */
    @Override
    public void onListLoaded(List<?> items) {
        if (items != null && items.size() > 0) {
            if (items.get(0).getClass() == PersonalDetailsModel.PersonalDetails.class) {
                personalDetails = (PersonalDetailsModel.PersonalDetails) items.get(0);

            } else {
                // This branch looks up name and image views but not userEmailView, which only
                // setupNavigationHeader assigns.
                View headerView = navigationView.getHeaderView(0);
                userNameView = headerView.findViewById(R.id.tv_userName);
                userImageView = headerView.findViewById(R.id.iv_userImage);
                profileImageView = headerView.findViewById(R.id.iv_profileImage);

                String userName = PreferenceService.getInstance().getString("Name");
                userNameView.setText(userName != null ? userName : "");
                loadProfileImage();
            }
        }

        refreshUserHeader();
    }

    /**
     * Handles three menu ids. Any other id falls through, still closes the drawer, and still
     * returns true, which marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.nav_refresh:
                requestOtp("REFRESH");
                break;

            case R.id.nav_about:
                showAboutDialog();
                break;

            case R.id.nav_logout:
                confirmLogout(getString(R.string.logout_message), true);
                break;
        }

        if (drawerLayout != null)
            drawerLayout.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * The key must be a non-null String and the value a String of profile JSON. Only the key
     * "FOR_GETTING_OTP", compared ignoring case, does anything: it saves the profile, shows a
     * message, reloads the image and reopens MainActivity for refresh. The order of these steps is
     * fixed.
     */
    @Override
    public void onValueWithKey(Object value, Object key) {

        String profileJson = (String) value;
        String actionType = (String) key;

        if (actionType.equalsIgnoreCase("FOR_GETTING_OTP")) {
            DatabaseOperations.saveProfile(profileJson);
            showMessage(getString(R.string.refreshed));
            loadProfileImage();
            openMainForRefresh();
        }
    }

    /**
     * actionType must be non-null. Nothing happens unless it is non-empty and the
     * "clearActionType" preference is true, and the flag is set back to false afterwards. Mapping
     * happens in two steps: the action string becomes an openType number, and the number becomes
     * an Intent.
     */
    public void handleNotificationAction(String actionType) {
        if (actionType.length() > 0 && PreferenceService.getInstance().getBoolean("clearActionType")) {

            Intent intent = null;
            // -1 marks an action string that no case matched. The second switch has no case for
            // it, so no activity starts.
            int openType = -1;

            switch (actionType) {
                case "Visitor Meeting":
                    openType = 0;
                    break;

                case "Student Circular":
                    openType = 1;
                    break;

                case "Student Homework":
                    openType = 2;
                    break;

                case "Remarks":
                    openType = 3;
                    break;

                case "Student Leave":
                    openType = 4;
                    break;

                case "UpdateStudentApp":
                    openType = 5;
                    break;


                case "Transport Alert":
                    openType = 6;
                    break;

                case "Student Event":
                    openType = 7;
                    break;

                case "Communication":
                    openType = 8;
                    break;

                case "Issue Book":
                    openType = 9;
                    break;

                case "News":
                    openType = 10;
                    break;

                case "EmployeeLeave":
                    openType = 11;
                    break;

                case "Requisitions":
                    openType = 12;
                    break;

                case "Cheque Bounce":
                    openType = 13;
                    break;
            }

            // Trace: "Cheque Bounce" gives 13, which opens StudentFeeActivity with TYPE and the
            // message held in MainActivity.notificationMessage. "Visitor Meeting" gives 0, which
            // has no case here, so intent stays null.
            switch (openType) {
                case 1:
                    intent = new Intent(getApplicationContext(), CircularActivity.class);
                    intent.putExtra("ACTION_TYPE", "Student Circular");
                    break;

                case 2:
                    intent = new Intent(getApplicationContext(), HomeworkActivity.class);
                    intent.putExtra("TYPE", "Student Homework");
                    break;

                case 3:
                    intent = new Intent(getApplicationContext(), RemarkActivity.class);
                    intent.putExtra("TYPE", "Remarks");
                    break;

                case 4:
                    intent = new Intent(getApplicationContext(), TeacherAndStudentLeaveActivity.class);
                    intent.putExtra("TYPE", "Student Leave");
                    break;

                case 5:
                    intent = new Intent(getApplicationContext(), SplashActivity.class);
                    intent.putExtra("type", "UpdateStudentApp");
                    break;

                case 6:
                    intent = new Intent(getApplicationContext(), VehicleTrackingActivity.class);
                    intent.putExtra("type", "Transport Alert");
                    break;

                case 7:
                    intent = new Intent(getApplicationContext(), CalendarActivity.class);
                    intent.putExtra("ACTION_TYPE", "Student Event");
                    break;

                case 8:
                    intent = new Intent(getApplicationContext(), CommunicationInboxActivity.class);
                    intent.putExtra("TYPE", "Communication");
                    break;

                case 9:
                    intent = new Intent(getApplicationContext(), LibraryInfoActivity.class);
                    intent.putExtra("TYPE", "Issue Book");
                    break;

                case 10:
                    intent = new Intent(getApplicationContext(), NewsActivity.class);
                    intent.putExtra("ACTION_TYPE", "News");
                    break;

                case 11:
                    intent = new Intent(getApplicationContext(), TeacherTeamLeaveDetailsActivity.class);
                    // The leave record id comes from the static MainActivity.actionId, not from
                    // this method's argument.
                    intent.putExtra("ID", MainActivity.actionId);
                    intent.putExtra("ACTION_TYPE", "EmployeeLeave");
                    break;

                case 12:
                    intent = new Intent(getApplicationContext(), AlertAndApprovalsActivity.class);
                    intent.putExtra("ACTION_TYPE", "Requisitions");
                    break;

                case 13:
                    intent = new Intent(getApplicationContext(), StudentFeeActivity.class);
                    intent.putExtra("TYPE", "Cheque Bounce");
                    intent.putExtra("NOTIFICATION_MESSAGE", MainActivity.notificationMessage);
                    break;

            }
            if (intent != null) {
                startActivity(intent);
            }

            // Runs even when no activity was started, so an unmatched action is also consumed and
            // not handled again.
            PreferenceService.getInstance().putBoolean("clearActionType", false);
        }
    }

    /**
     * Without a toolbar nothing is set up. Without a drawer the toolbar becomes the action bar,
     * but no toggle, menu listener or header is wired. The title comes from the "SchoolName"
     * preference, or from the school_name string when that is empty.
     */
    @Override
    protected void setupToolbar() {

        if (toolbar == null)
            return;

        setSupportActionBar(toolbar);

        if (drawerLayout == null)
            return;

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerLayout.addDrawerListener(toggle);
        // syncState comes first. Turning the drawer indicator off then lets the custom menu icon
        // take its place. Toolbar navigation clicks then go to the listener below, which has to
        // open the drawer explicitly.
        toggle.syncState();
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(R.drawable.menu);
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assert drawerLayout != null;
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        if (getSupportActionBar() != null) {
            String schoolName = PreferenceService.getInstance().getString("SchoolName");
            if (schoolName != null && !TextUtils.isEmpty(schoolName))
                getSupportActionBar().setTitle(schoolName);
            else
                getSupportActionBar().setTitle(R.string.school_name);

            // The title is styled only when the toolbar's first child is a TextView. Otherwise
            // that child is left as it is.
            View view = toolbar.getChildAt(0);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(AppUtil.getBoldTypeface(this));
                textView.setTextColor(Color.WHITE);
            }
        }

        navigationView.setNavigationItemSelectedListener(this);
        setupNavigationHeader();
    }

    /**
     * Looks up the header views from header 0 and makes the name and email bold. Other methods
     * depend on this lookup: refreshUserHeader and loadProfileImage write to these fields.
     */
    public void setupNavigationHeader() {
        View headerView = navigationView.getHeaderView(0);
        userNameView = headerView.findViewById(R.id.tv_userName);
        userEmailView = headerView.findViewById(R.id.tv_userEmail);
        userImageView = headerView.findViewById(R.id.iv_userImage);
        profileImageView = headerView.findViewById(R.id.iv_profileImage);
        userNameView.setTypeface(AppUtil.getBoldTypeface(BaseNavigationActivity.this));
        userEmailView.setTypeface(AppUtil.getBoldTypeface(BaseNavigationActivity.this));

        refreshUserHeader();
    }

    public void refreshUserHeader() {
        if (personalDetails != null && navigationView != null) {
            String email = personalDetails.getEmailId(), name = personalDetails.getName();

            // Refreshing header data
            userEmailView.setText(email);
            // AppUtil.capitalizeWords formats the name for display, while the email is shown
            // unchanged.
            userNameView.setText(AppUtil.capitalizeWords(name));
            loadProfileImage();
        }
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, Back only closes it. Otherwise the normal Back handling runs.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    /**
     * The personal-details query starts before domain is parsed. Because its result arrives
     * asynchronously at onListLoaded, it does not wait for this method. Registering this activity
     * with the presenter makes login replies arrive at onValueWithKey.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPersonalDetails();
        domain = new Gson().fromJson(PreferenceService.getInstance().getString("SelectedDomain"), Domain.class);
        loginPresenter = new LoginPresenter(this);
        loginPresenter.setListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadPersonalDetails();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only when request code 123 comes back with its first permission granted. Then the
        // shared actionNeeded value chooses the follow-up, and only "REFRESH" has one.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 123) {
            switch (actionNeeded) {
                case "REFRESH":
                    requestOtp("REFRESH");
                    break;
            }
        }
    }

    /**
     * When the "profile_image" preference is non-empty, both image views are shown. They load the
     * URL returned by AppUtil.extractServingUrl through Glide, with blank_user as placeholder.
     * Otherwise the small view shows blank_user and the large one is hidden.
     */
    protected void loadProfileImage() {
        String profileImage = PreferenceService.getInstance().getString("profile_image");

        if (profileImage != null && profileImage.length() > 0) {
            userImageView.setVisibility(View.VISIBLE);
            profileImageView.setVisibility(View.VISIBLE);
            profileImage = AppUtil.extractServingUrl(this, profileImage);

            Glide.with(BaseNavigationActivity.this)
                    .setDefaultRequestOptions(new RequestOptions().placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.blank_user, null)))
                    .load(profileImage)
                    .into(userImageView);

            Glide.with(BaseNavigationActivity.this)
                    .setDefaultRequestOptions(new RequestOptions().placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.blank_user, null)))
                    .load(profileImage)
                    .into(profileImageView);

        } else {
            Glide.with(BaseNavigationActivity.this)
                    .setDefaultRequestOptions(new RequestOptions().placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.blank_user, null)))
                    .load(ResourcesCompat.getDrawable(getResources(), R.drawable.blank_user, null))
                    .into(userImageView);

            profileImageView.setVisibility(View.GONE);
        }
    }
}
