package com.belbevo.hpsc.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.Employee;
import com.belbevo.hpsc.domains.SchoolDetail;
import com.belbevo.hpsc.domains.SchoolImages;
import com.belbevo.hpsc.domains.Student;
import com.belbevo.hpsc.domains.tables.Domain;
import com.belbevo.hpsc.domains.tables.PersonalDetailsModel;
import com.belbevo.hpsc.domains.tables.User;
import com.belbevo.hpsc.fragments.DashboardFragment;
import com.belbevo.hpsc.gps.GPSTracker;
import com.belbevo.hpsc.presenter.LoginPresenter;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.Listeners;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.Gson;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, Listeners.CommonListener {

    private static final String TAG = "LoginActivity";

    private Timer timer;
    @BindView(R.id.schoolLogo)
    ImageView schoolLogo;

    @BindView(R.id.tvMob)
    TextView tvMob;
    @BindView(R.id.tvOtp)
    TextView tvOtp;
    @BindView(R.id.tvTimerText)
    TextView tvTimerText;
    @BindView(R.id.tvTimerText2)
    TextView tvTimerText2;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.etMob)
    EditText etMob;
    @BindView(R.id.etUserOtp)
    EditText etUserOtp;

    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.llOtp)
    LinearLayout llOtp;
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.ivInfo)
    ImageView ivInfo;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.ivFacebook)
    ImageView ivFacebook;
    @BindView(R.id.view2)
    View view2;

    private String latitude;
    private String longitude;


    private String infoUrl;

    private LoginPresenter presenter;
    private String facebookUrl;
    private String generatedOtp;
    private int secondsLeft = 30;
    private int minutesLeft = 0;
    private int remainingRounds = 1;

    private Runnable tickRunnable = new Runnable() {
        public void run() {
            updateTimerText();
            onTimerTick();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setClickListeners();
        applyTypefaces();
        setupViews();
        loadSavedSchoolDetails();
    }

    private void loadSchoolLogo(SchoolImages schoolImages) {
        String logoUrl = schoolImages.getLogoUrl();
        if (logoUrl != null && !logoUrl.isEmpty()) {
            Glide.with(this).load(logoUrl).into(schoolLogo);
        } else {
            schoolLogo.setImageDrawable(getResources().getDrawable(R.drawable.login_logo));
        }
    }


    private void applyTypefaces() {
        Typeface boldTf = AppUtil.getBoldTypeface(this);
        Typeface regularTf = AppUtil.getRegularTypeface(this);

        tvText.setTypeface(boldTf);
        tvMob.setTypeface(boldTf);
        tvOtp.setTypeface(boldTf);
        btnLogin.setTypeface(boldTf);
        tvTimer.setTypeface(regularTf);
        tvTimerText.setTypeface(regularTf);
        tvTimerText2.setTypeface(regularTf);
        etMob.setTypeface(regularTf);
        etUserOtp.setTypeface(regularTf);
    }

    private void loadSavedSchoolDetails() {
        String imagesListStr = PreferenceService.getInstance().getString("SchoolImagesList");
        if (imagesListStr != null && !TextUtils.isEmpty(imagesListStr)) {
            loadSchoolLogo(new Gson().fromJson(imagesListStr, SchoolImages.class));
        }

        String domainJson = PreferenceService.getInstance().getString("SelectedDomain");
        if (domainJson != null) {
            Domain domain = new Gson().fromJson(domainJson, Domain.class);
            if (domain != null) {
                SchoolDetail school = domain.getSchoolDetail();
                facebookUrl = school.getFacebookUrl();
                infoUrl = school.getInfoUrl();
                latitude = school.getLatitude();
                longitude = school.getLongitude();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setClickListeners() {
        btnLogin.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        ivInfo.setOnClickListener(this);
    }

    private void setupViews() {
        Glide.with(this)
                .load("file:///android_asset/login_page.gif")
                .into(ivBackground);

        view2.setVisibility(View.GONE);
        tvOtp.setVisibility(View.GONE);

        llOtp.setVisibility(View.GONE);
        tvTimerText.setVisibility(View.GONE);
        tvTimer.setVisibility(View.GONE);
        tvTimerText2.setVisibility(View.GONE);
        btnLogin.setText(getString(R.string.proceed));

        presenter = new LoginPresenter(this);
        presenter.setListener(this);
    }

    private void startOtpTimer() {
        resetTimer();

        updateTimerText();

        tvTimerText.setVisibility(View.VISIBLE);
        tvTimer.setVisibility(View.VISIBLE);
        tvTimerText2.setVisibility(View.VISIBLE);

        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(tickRunnable);
            }
        }, 0, 1000);
    }

    private void resetTimer() {
        secondsLeft = 30;
        minutesLeft = 0;
        remainingRounds = 1;
    }

    private void updateTimerText() {
        tvTimer.setText(String.format(Locale.getDefault(), "%02d:%02d", minutesLeft, secondsLeft));
    }


    private void onTimerTick() {

        secondsLeft--;

        if (secondsLeft == 0) {

            remainingRounds--;

            secondsLeft = 30;
            minutesLeft = 0;

            if (remainingRounds == 0) {

                updateTimerText();
                timer.cancel();

                etUserOtp.setText("");
                etMob.setEnabled(true);

                tvTimer.setVisibility(View.GONE);
                tvTimerText.setVisibility(View.GONE);
                tvTimerText2.setVisibility(View.GONE);

                llOtp.setVisibility(View.GONE);
                tvOtp.setVisibility(View.GONE);

                view2.setVisibility(View.GONE);

                btnLogin.setText(getString(R.string.resend));

                AppUtil.showConfirmDialog(this, new Listeners.DialogListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, getString(R.string.timeoutalert), false);
            }
        }

        if (minutesLeft == 0 && secondsLeft < 30) {
            tvTimer.setTextColor(Color.RED);
        } else {
            tvTimer.setTextColor(Color.WHITE);
        }
    }


    @Override
    public void onValue(Object result) {

    }

    @Override
    public void onValueWithKey(Object value, Object key) {

        String responseJson = (String) value;
        String requestKey = (String) key;

        if (requestKey.equalsIgnoreCase("FOR_GETTING_OTP")) {
            try {
                JSONObject responseObject = new JSONObject(responseJson);
                if (responseObject.has("otp") & responseObject.has("personDetails")) {

                    DatabaseOperations.saveProfile(responseJson);

                    Gson gson = new Gson();
                    // Who the user is: the reply's user type and User row.
                    String userType = responseObject.getString("userType");
                    User user = gson.fromJson(responseObject.getJSONObject("user").toString(), userType.matches("teacher|admin") ? Employee.class : Student.class);
                    PreferenceService.getInstance().putString("UserType", userType);
                    PreferenceService.getInstance().putInt("StudentProfileId", user.getStudentProfileId());
                    PreferenceService.getInstance().putInt("EmployeeId", user.employeeid);
                    PreferenceService.getInstance().putString("DOB", user.dob);
                    DatabaseOperations.saveObject(user, "DELETE_ALL");
                    PersonalDetailsModel pdm = gson.fromJson(responseJson, PersonalDetailsModel.class);
                    if (pdm != null) {
                        if (pdm.getPersonDetails() != null) {
                            // The code the server accepted: the user is logged in.
                            generatedOtp = pdm.getOtp();
                            if (generatedOtp.length() > 0) {
                                timer.cancel();
                                DashboardFragment.badgeCount = 0;
                                PreferenceService.getInstance().putBoolean("IsLoggedIn", true);
                                PreferenceService.getInstance().putString("UserMobile", etMob.getText().toString().trim());
                                PreferenceService.getInstance().putString("otp", generatedOtp);
                                startActivity(new Intent(this, MainActivity.class));
                                finish();
                            } else {
                                showMessage(getString(R.string.an_error_occurred));
                            }
                        }
                    }

                } else if (responseObject.has("otpSent")) {
                    // The code went to the mobile number; the server checks what the user types.
                    showMessage(getString(R.string.password_sent_to_mobile));

                    etMob.setEnabled(false);
                    llOtp.setVisibility(View.VISIBLE);
                    tvOtp.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    btnLogin.setText(getString(R.string.verify));

                    startOtpTimer();
                } else if (responseObject.has("personDetails")) {
                    showMessage(responseObject.getString("personDetails"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        System.exit(0);
    }

    @RequiresApi
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnLogin:
                String enteredOtp = etUserOtp.getText().toString().trim();
                if (enteredOtp.length() > 0 && llOtp.getVisibility() == View.VISIBLE) {
                    // The server checks the code; its reply logs the user in or refuses.
                    presenter.login(this, etMob.getText().toString().trim(), enteredOtp, this.getClass());
                } else if (enteredOtp.length() == 0
                        && llOtp.getVisibility() == View.VISIBLE) {
                    showMessage("Please enter OTP");
                } else {
                    presenter.login(this, etMob.getText().toString().trim(), generatedOtp, this.getClass());
                }
                break;

            case R.id.ivFacebook:
                if (facebookUrl != null) {
                    Uri url = Uri.parse(facebookUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, url);
                    startActivity(intent);
                } else {
                    showMessage(getString(R.string.page_not_available));
                }
                break;


            case R.id.ivInfo:
                if (infoUrl != null && !TextUtils.isEmpty(infoUrl)) {
                    Uri url = Uri.parse(infoUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, url);
                    startActivity(intent);
                } else {
                    showMessage(getString(R.string.page_not_available));
                }
                break;
            case R.id.ivLocation:
                if (latitude != null && !TextUtils.isEmpty(latitude)
                        && longitude != null && !TextUtils.isEmpty(longitude)) {
                    if (AppUtil.checkLocationPermission(this)) {
                        if (AppUtil.isGpsEnabled(this)) {
                            String uri = "https://maps.google.com/?q=" + latitude + "," + longitude;
                            System.out.println(":::: " + uri);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                            startActivity(mapIntent);
                        } else {
                            GPSTracker.showSettingsAlert(this);
                        }
                    }
                }
                break;


        }
    }
}
