/*
 * Backs the login screen: it shows the school chosen earlier and forwards OTP requests to
 * LoginModel after a length check on the phone number. The school name, code and domain are read
 * at construction from the SelectedDomain preference, stored as JSON and parsed with Gson into a
 * Domain. Model results come back through onValue and onValueWithKey and go to the listener set by
 * setListener, which must be set before requesting an OTP.
 */
package com.belbevo.hpsc.presenter;

import android.content.Context;

import com.belbevo.hpsc.domains.SchoolDetail;
import com.belbevo.hpsc.domains.tables.Domain;
import com.belbevo.hpsc.model.LoginModel;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.Listeners;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.Gson;

public class LoginPresenter implements Listeners.CommonListener {

    private Context context;
    private LoginModel model;
    private Listeners.CommonListener listener;

    private String schoolName, schoolCode, schoolDomain;


    /**
     * The model's listener is set before any request can be made, and the school fields are filled
     * here so the getters have values right after construction.
     */
    public LoginPresenter(Context context) {
        this.context = context;
        model = new LoginModel();
        model.setListener(this);
        loadSelectedDomain();
    }

    /**
     * A missing preference or JSON that parses to null leaves the school fields as they were, null
     * on first load. Calling it again re-reads the preference and picks up a domain selected
     * since.
     */
    public void loadSelectedDomain() {
        String domainString = PreferenceService.getInstance().getString("SelectedDomain");
        if(domainString!=null){
            Gson gson = new Gson();
            Domain domain = gson.fromJson(domainString, Domain.class);
            if (domain != null) {
                SchoolDetail detail = domain.getSchoolDetail();
                schoolName = detail.getSchoolName();
                schoolCode = detail.getSchoolCode();
                schoolDomain = detail.getSchoolDomain();
            }
        }
    }

    /**
     * An empty phoneNumber or one shorter than ten characters shows a toast and sends nothing.
     * Length is the only check.
     */
    public void login(Context context, String phoneNumber, String otpNumber, Object classObject) {
        if (phoneNumber.length() == 0) {
            AppUtil.showToast(context, "Please enter your mobile no.");
        } else if (phoneNumber.length() < 10) {
            AppUtil.showToast(context, "Please enter valid mobile no.");
        } else {
            model.requestOtp(context, phoneNumber, otpNumber, classObject);
        }
    }


    public void setListener(Listeners.CommonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValue(Object value) {
        listener.onValue(value);
    }

    @Override
    public void onValueWithKey(Object value, Object key) {
        listener.onValueWithKey(value, key);
    }


    /**
     * null when no domain has been saved.
     */
    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getSchoolDomain() {
        return schoolDomain;
    }
}
