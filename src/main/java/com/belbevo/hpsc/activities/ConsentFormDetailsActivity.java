/*
 * Loads the consent forms for the domain whose id comes from the stored "SelectedDomain" JSON,
 * shows one form's heading, status icon, declaration and remark, and submits the user's answer.
 * The presenter is created in onCreate and reports back through the CommonListener callbacks.
 * onValueWithKey receives the form list under "CONSENT_FORMS" and the submit acknowledgement under
 * "CONSENT_SUBMITTED", while onValue receives plain messages. A signature file path comes back
 * from SignatureActivity in onActivityResult. A submit needs that path, a loaded form and one of
 * the two radio buttons checked.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.ConsentFormResponse;
import com.belbevo.hpsc.domains.tables.Domain;
import com.belbevo.hpsc.presenter.ConsentFormPresenter;
import com.belbevo.hpsc.utils.Listeners;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A consent form of the school (the chosen domain): its heading with the status of the answer,
 * declaration and remark. The user signs (SignatureActivity), agrees or disagrees, adds a remark
 * and submits.
 */
public class ConsentFormDetailsActivity extends BaseActivity implements Listeners.CommonListener {
    /**
     * Request code for SignatureActivity; onActivityResult acts only on a reply that carries this
     * code.
     */
    private static final int SIGN = 1;

    TextView tvHeading;
    TextView tvRemark;
    TextView tvDeclarationText;
    TextView tvSignTheContent;
    EditText et_remark;
    RadioButton rbAgree;
    RadioButton rbDisAgree;
    ImageView ivAttachSign;
    Button btnSearch;

    private ConsentFormPresenter presenter;
    /**
     * The form on show. It is null until the first list arrives, and later lists replace it with
     * the entry that has the same id.
     */
    private ConsentFormResponse.ConsentFormData form;
    /**
     * Null when no domain is stored; it is passed as is to both presenter calls.
     */
    private String domainId;
    /**
     * File path of the signature image. It stays null until a signature comes back, and submit
     * refuses to send until then.
     */
    private String signature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent_form_details);
        ButterKnife.bind(this);
        setupToolbar();
        Domain domain = new Gson().fromJson(PreferenceService.getInstance().getString("SelectedDomain"), Domain.class);
        // A missing domain gives a null id instead of a crash; otherwise the numeric id is sent as
        // text, so id 7 becomes "7".
        domainId = domain == null ? null : String.valueOf(domain.id);
        presenter = new ConsentFormPresenter(this);
        // The listener is set before loading so the reply to loadConsentForms reaches
        // onValueWithKey.
        presenter.setListener(this);
        presenter.loadConsentForms(this, domainId);
    }

    void onSignTheContentClick() {
        startActivityForResult(new Intent(this, SignatureActivity.class), SIGN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the sign request with result code 222 counts; any other result keeps
        // the earlier signature.
        if (requestCode == SIGN && resultCode == 222) {
            signature = data.getStringExtra("ImageUrl");
            // The returned path is decoded straight from the file, so the user sees a preview of
            // the signature that will be submitted.
            ivAttachSign.setImageBitmap(BitmapFactory.decodeFile(signature));
        }
    }

    void onButtonClick() {
        // All three are needed: a loaded form, a signature and an answer. If neither radio button
        // is checked, the prompt shows and nothing is sent.
        if (form == null || signature == null || (!rbAgree.isChecked() && !rbDisAgree.isChecked())) {
            showMessage(getString(R.string.consent_sign_and_choose));
            return;
        }
        // A checked Agree maps to "approved", and anything else that passed the check maps to
        // "rejected". The date is today's in year-month-day with Locale.US, so the digits stay
        // ASCII whatever the device locale is. The signer is the stored "Name".
        presenter.submitConsentForm(this, domainId, form.getId(), rbAgree.isChecked() ? "approved" : "rejected", form.version,
                et_remark.getText().toString(), new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()),
                PreferenceService.getInstance().getString("Name"));
    }

    @Override
    public void onValue(Object value) {
        showMessage(String.valueOf(value));
    }

    @Override
    public void onValueWithKey(Object value, Object key) {
        if ("CONSENT_FORMS".equals(key)) {
            List<ConsentFormResponse.ConsentFormData> forms = (List<ConsentFormResponse.ConsentFormData>) value;
            if (forms == null || forms.isEmpty()) {
                showMessage(getString(R.string.no_data_available));
                return;
            }
            // The form on show stays; the first one is shown at the start.
            for (ConsentFormResponse.ConsentFormData data : forms)
                if (form == null || data.getId().equals(form.getId())) {
                    // With no form yet, the first entry wins. Otherwise the entry with the same id
                    // replaces the shown one with fresh data, and if no id matches, the shown form
                    // stays.
                    form = data;
                    break;
                }
            tvHeading.setText(form.heading);
            // The status icon is set as the heading's end (right) drawable and is chosen by the
            // presenter for this form's id.
            tvHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, presenter.getStatusIcon(form.getId()), 0);
            tvDeclarationText.setText(form.declaration);
            tvRemark.setText(form.remark);
        } else if ("CONSENT_SUBMITTED".equals(key)) {
            showMessage(getString(R.string.consent_saved));
        }
    }
}
