/*
 * Event registration form. onCreate reads the event from the EVENT_DATA extra, styles the labels
 * and inputs, wires the gender radio buttons and asks the local database for the personal details.
 * When the details arrive, onListLoaded stores the name, email and mobile number, and populateForm
 * creates the EventsPresenter, shows the event name, and prefills and locks those fields. On
 * submit the form is validated and its values are sent through the presenter, whose reply comes
 * back to onValueWithKey.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.EventsResponse;
import com.belbevo.hpsc.domains.tables.PersonalDetailsModel;
import com.belbevo.hpsc.presenter.EventsPresenter;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.Listeners;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventEnrollActivity extends BaseActivity implements DatabaseOperations.LocalDatabase ,Listeners.CommonListener {
    private static final String TAG = "EventEnrollActivity";

    @BindView(R.id.tvEventName) TextView tvEventName;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvGender) TextView tvGender;
    @BindView(R.id.tvAge) TextView tvAge;
    @BindView(R.id.tvMobile) TextView tvMobile;
    @BindView(R.id.tvEmail) TextView tvEmail;

    @BindView(R.id.rbMale) RadioButton rbMale;
    @BindView(R.id.rbFemale) RadioButton rbFemale;

    @BindView(R.id.etName) EditText etName;
    @BindView(R.id.etAge) EditText etAge;
    @BindView(R.id.etMobile) EditText etMobile;
    @BindView(R.id.etEmail) EditText etEmail;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Gender code sent with the registration. It is "1" until rbFemale is checked, which sets "2";
     * checking rbMale sets "1" again.
     */
    private String gender="1";
    private EventsPresenter presenter;
    /**
     * The user fields first hold the stored personal details; validateForm then overwrites them
     * with the typed text that onSubmit sends.
     */
    private String eventId,eventName,userName,userMobile,userEmail,userAge;
    private EventsResponse.EventsData event;

    /**
     * Each listener reacts only to its button becoming checked, so unchecking a button never
     * changes the code.
     */
    private void setupGenderListeners() {
        rbMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    gender = "1";
                }
            }
        });

        rbFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    gender = "2";
                }
            }
        });
    }

    private void initDefaults() {
    }

    private void readEventExtra() {
        Intent myIntent = getIntent();
        // Without the extra, event stays null, and the event id sent on submit is then null.
        if (myIntent.hasExtra("EVENT_DATA"))
            event = myIntent.getParcelableExtra("EVENT_DATA");
    }

    private void populateForm() {
        // The presenter is created here, after the local query answers, so onSubmit depends on
        // populateForm having run.
        presenter = new EventsPresenter(this);
        presenter.setListener(this);

        if (event != null) {
            eventName = event.getEventName();
            eventId = event.getEventId();

            tvEventName.setText(eventName);
        }

        etName.setText(userName != null ? userName : "");
        etEmail.setText(userEmail != null ? userEmail : "");
        etMobile.setText(userMobile != null ? userMobile : "");

        // A prefilled value locks its field; an empty field stays editable.
        etName.setEnabled(userName == null || userName.length() == 0);
        etEmail.setEnabled(userEmail == null || userEmail.length() == 0);
        etMobile.setEnabled(userMobile == null || userMobile.length() == 0);
    }

    /**
     * Labels and radio buttons get the bold typeface; the input fields get the regular one.
     */
    private void applyTypefaces() {
        tvEventName.setTypeface(AppUtil.getBoldTypeface(this));
        tvName.setTypeface(AppUtil.getBoldTypeface(this));
        tvGender.setTypeface(AppUtil.getBoldTypeface(this));
        tvAge.setTypeface(AppUtil.getBoldTypeface(this));
        tvMobile.setTypeface(AppUtil.getBoldTypeface(this));
        tvEmail.setTypeface(AppUtil.getBoldTypeface(this));
        rbMale.setTypeface(AppUtil.getBoldTypeface(this));
        rbFemale.setTypeface(AppUtil.getBoldTypeface(this));

        etName.setTypeface(AppUtil.getRegularTypeface(this));
        etAge.setTypeface(AppUtil.getRegularTypeface(this));
        etMobile.setTypeface(AppUtil.getRegularTypeface(this));
        etEmail.setTypeface(AppUtil.getRegularTypeface(this));

    }

    @Override
    public void onValue(Object data) {

    }

    /**
     * The server's answer to the registration: "successful" ends the form, anything else is shown.
     */
    @Override
    public void onValueWithKey(Object data, Object keyword) {
        if ("FOR_EVENT_REGISTRATION".equals(keyword)) {
            // The comparison ignores case, so "SUCCESSFUL" also ends the form. For this keyword,
            // data must be a String or the cast fails.
            if (((String) data).equalsIgnoreCase("successful")) {
                showMessage("Registration Successful!");
                finish();
            } else
                showMessage((String) data);
        }
    }

    @Override
    public void onListLoaded(List<?> data) {
        // Only the first row is read. An empty result, or rows of another type, still call
        // populateForm with the fields unset, which leaves name, email and mobile empty and
        // editable.
        if (data.size() > 0 && data.get(0).getClass() == PersonalDetailsModel.PersonalDetails.class) {
            //Set user data to the modal for further usage.
            PersonalDetailsModel.PersonalDetails user = (PersonalDetailsModel.PersonalDetails) data.get(0);
            userName = user.getName();
            userEmail = user.getEmailId();
            userMobile = user.getMobileNo();
        }
        populateForm();
    }

    public boolean validateForm(){
        String warningMsg="";

        userName = etName.getText().toString();
        userAge = etAge.getText().toString();
        userMobile = etMobile.getText().toString();
        userEmail = etEmail.getText().toString();
        // Checks the fields as typed, in order, and reports only the first missing one.
        warningMsg  =   userName.length() == 0 ? "Please enter your name" :
                        userAge==null || userAge.length() == 0 ? "Please enter your age" :
                        userMobile==null || userMobile.length() == 0 ? "Please enter your mobile no." :
                        userEmail==null || userEmail.length() == 0 ? "Please enter your email" :"";

        if (warningMsg.length()>0){
            showMessage(warningMsg);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_event);
        ButterKnife.bind(this);

        super.setupToolbar();
        readEventExtra();
        initDefaults();
        applyTypefaces();
        setupGenderListeners();
        // The form is filled only when this query answers, through onListLoaded.
        DatabaseOperations.queryAsync(this, R.string.getPersonalDetails, "");
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmit() {
        if (validateForm()) {
            // The keys are the request's field names; "events" carries the single id of this
            // event.
            Map<String, String> params = new HashMap<>();
            params.put("name", userName);
            params.put("events", eventId);
            params.put("gender", gender);
            params.put("age", userAge);
            params.put("mobile", userMobile);
            params.put("email", userEmail);
            presenter.registerForEvent(params);
        }
    }
}
