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
import com.belbevo.hpsc.domains.tables.User;
import com.belbevo.hpsc.presenter.EventsPresenter;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.Listeners;

import java.util.List;

/**
 * Enrollment form for the event passed in the intent, prefilled from stored user details.
 */
public class EventEnrollActivity extends BaseActivity implements DatabaseOperations.LocalDatabase ,Listeners.CommonListener {
    private static final String TAG = "EventEnrollActivity";

    @BindView
    TextView tvEventName,tvName,tvGender,tvAge,tvMobile,tvEmail;

    @BindView
    RadioButton rbMale,rbFemale;

    @BindView
    EditText etName,etAge,etMobile,etEmail;

    @BindView
    Button btnSubmit;

    /**
     * Gender code is "1" for male and "2" for female. It stays "1" until a radio button is
     * checked.
     */
    private String gender="1";
    private EventsPresenter presenter;
    private String eventId,eventName,userName,userMobile,userEmail,userAge;
    private EventsResponse.EventsData event;

    private void setupGenderListeners() {
        rbMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Only the button becoming checked writes the code, so the other button unchecking
                // does not overwrite it.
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
        // Without the extra, event stays null and populateForm leaves the event name unset.
        if (myIntent.hasExtra("EVENT_DATA"))
            event = myIntent.getParcelableExtra("EVENT_DATA");
    }

    private void populateForm() {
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

        // A field is editable only when a value was prefilled. Empty fields are disabled.
        etName.setEnabled((userName != null && userName.length() > 0));
        etEmail.setEnabled((userEmail != null && userEmail.length() > 0));
        etMobile.setEnabled((userMobile != null && userMobile.length() > 0));
    }

    private void applyTypefaces() {
        tvEventName.setTypeface(AppUtil.getSolidIconTypeface(this));
        tvName.setTypeface(AppUtil.getSolidIconTypeface(this));
        tvGender.setTypeface(AppUtil.getSolidIconTypeface(this));
        tvAge.setTypeface(AppUtil.getSolidIconTypeface(this));
        tvMobile.setTypeface(AppUtil.getSolidIconTypeface(this));
        tvEmail.setTypeface(AppUtil.getSolidIconTypeface(this));
        rbMale.setTypeface(AppUtil.getSolidIconTypeface(this));
        rbFemale.setTypeface(AppUtil.getSolidIconTypeface(this));

        etName.setTypeface(AppUtil.getRegularTypeface(this));
        etAge.setTypeface(AppUtil.getRegularTypeface(this));
        etMobile.setTypeface(AppUtil.getRegularTypeface(this));
        etEmail.setTypeface(AppUtil.getRegularTypeface(this));

    }

    @Override
    public void onResult(Object data) {

    }

    @Override
    public void onKeywordResult(Object keyword, Object data) {

    }

    @Override
    public void onListLoaded(List<?> data) {
        // The list must be non-empty, since get(0) throws on an empty one.
        if (data.get(0).getClass() == User.class) {
            //Set user data to the modal for further usage.
            PersonalDetailsModel.PersonalDetails user = (PersonalDetailsModel.PersonalDetails) data.get(0);
            userName = user.getName();
            userEmail = user.getEmailId();
            userMobile = user.getMobileNo();
        }
        // Runs whatever the first element's type is, so the form is filled even without user data.
        populateForm();
    }

    public boolean validateForm(){
        String warningMsg="";

        // Checks the fields in order and reports only the first missing one. userName must be
        // non-null because it has no null guard.
        warningMsg  =   userName.length() == 0 ? "Please enter your name" :
                        userAge==null || userAge.length() == 0 ? "Please enter your age" :
                        userMobile==null || userMobile.length() == 0 ? "Please enter your mobile no." :
                        userEmail==null || userEmail.length() == 0 ? "Please enter your email" :"";

        // An empty message means all four checks passed.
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
    }

    @OnClick
    public void onSubmit() {
        validateForm();

    }
}
