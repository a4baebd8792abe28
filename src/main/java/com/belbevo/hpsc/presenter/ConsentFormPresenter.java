/*
 * Connects a consent form screen to ConsentModel: loads and submits forms for a domain and maps a
 * form's status to an icon. Model results come back through onValue and onValueWithKey and are
 * passed on to the listener given by setListener, which must be set before any load or submit
 * replies. Construction loads nothing; callers start with loadConsentForms.
 */
package com.belbevo.hpsc.presenter;

import android.content.Context;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.ConsentFormResponse;
import com.belbevo.hpsc.model.ConsentModel;
import com.belbevo.hpsc.utils.Listeners;

import java.util.List;

public class ConsentFormPresenter implements Listeners.CommonListener {

    private Context context;
    private Listeners.CommonListener listener;

    private ConsentModel model;
    private int selectedIndex = -1;

    private ConsentFormPresenter() {
    }

    public ConsentFormPresenter(Context context) {
        this.context = context;
        model = new ConsentModel(context);
        model.setListener(this);
    }


    /**
     * Only domainId reaches the model; the context argument is not used.
     */
    public void loadConsentForms(Context context, String domainId) {
        model.loadConsentForms(domainId);
    }

    public void submitConsentForm(Context context, String domainId, String formId, String status, String version, String remark, String date, String printedName) {
        model.submitConsentForm(domainId, formId, status, version, remark, date, printedName);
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
     * Finds the first loaded form whose id matches formId ignoring case and maps its status to the
     * pending, thumbs-up, rejected or stop drawable. Example: status "HOLD" returns
     * R.drawable.stop. No match, an unknown status or no loaded forms return 0.
     */
    public int getStatusIcon(String formId) {

        int resourceId = 0;
        String status = "";
        List<ConsentFormResponse.ConsentFormData> consentData = model.getConsentForms();
        if (consentData != null) {
            for (ConsentFormResponse.ConsentFormData data : consentData) {
                if (data.getId().equalsIgnoreCase(formId)) {
                    status = data.getStatus();
                    break;
                }
            }

            if (status.length() > 0) {
                if (status.equalsIgnoreCase("pending")) {
                    resourceId = R.drawable.pending;
                } else if (status.equalsIgnoreCase("approved")) {
                    resourceId = R.drawable.thumbs_up;
                } else if (status.equalsIgnoreCase("rejected")) {
                    resourceId = R.drawable.rejected;
                } else if (status.equalsIgnoreCase("hold")) {
                    resourceId = R.drawable.stop;
                }
            }
            return resourceId;
        }
        return 0;
    }


}
