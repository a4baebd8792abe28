/*
 * Loads a school domain's consent forms for the student stored at login and posts that student's
 * answer, reporting both through one CommonListener that must be set first. The student is never
 * passed in; studentProfileId reads the stored id on every request. After a successful answer, the
 * same domain's forms are loaded again, which replaces the kept list.
 */
package com.belbevo.hpsc.model;

import android.content.Context;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.ConsentFormResponse;
import com.belbevo.hpsc.services.ConsentService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.Listeners;
import com.belbevo.hpsc.utils.PreferenceService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The consent forms of a school domain with the logged-in student's answers, and an answer to one.
 * Results go to the listener as (value, key): "CONSENT_FORMS" the forms, "CONSENT_SUBMITTED" the
 * server's "successful" (the forms are then fetched again); failures and refusals as
 * onValue(message).
 */
public class ConsentModel {
    private final Context context;
    private Listeners.CommonListener listener;
    private List<ConsentFormResponse.ConsentFormData> consentForms;

    public ConsentModel(Context context) {
        this.context = context;
    }

    public void setListener(Listeners.CommonListener listener) {
        this.listener = listener;
    }

    private String studentProfileId() {
        // Read from preferences on every request rather than held in a field.
        return String.valueOf(PreferenceService.getInstance().getInt("StudentProfileId"));
    }

    public void loadConsentForms(String domainId) {
        AppUtil.showProgressDialog(context, context.getString(R.string.getting_data));
        ConsentService.getService().getConsentForms(domainId, studentProfileId()).enqueue(new Callback<ConsentFormResponse>() {
            @Override
            public void onResponse(Call<ConsentFormResponse> call, Response<ConsentFormResponse> response) {
                AppUtil.dismissProgressDialog();
                // A null body leaves consentForms null and reports null rather than an empty list.
                consentForms = response.body() == null ? null : response.body().consent_form_array;
                listener.onValueWithKey(consentForms, "CONSENT_FORMS");
            }

            @Override
            public void onFailure(Call<ConsentFormResponse> call, Throwable throwable) {
                failed();
            }
        });
    }

    /**
     * domainId is final so the callback can reload the same domain after a success.
     */
    public void submitConsentForm(final String domainId, String formId, String status, String version, String remark, String date, String printedName) {
        AppUtil.showProgressDialog(context, context.getString(R.string.processing));
        ConsentService.getTextService().submitConsentForm(domainId, formId, studentProfileId(), status, version, remark, date, printedName).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                AppUtil.dismissProgressDialog();
                // Any other body, null included, goes to onValue as the message, and then no
                // reload happens.
                if (context.getString(R.string.successful).equals(response.body())) {
                    listener.onValueWithKey(response.body(), "CONSENT_SUBMITTED");
                    loadConsentForms(domainId);
                } else
                    listener.onValue(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                failed();
            }
        });
    }

    /**
     * Closes the dialog before reporting the error, for both requests.
     */
    private void failed() {
        AppUtil.dismissProgressDialog();
        listener.onValue(context.getString(R.string.an_error_occurred));
    }

    public List<ConsentFormResponse.ConsentFormData> getConsentForms() {
        return consentForms;
    }
}
