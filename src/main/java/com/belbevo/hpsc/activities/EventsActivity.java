/*
 * Lets a user choose an event, and for events that have them one sub event, then fill in and
 * submit a registration form. onCreate builds spinner adapters over empty lists, starts the
 * presenter's loadJoinedSubEventList and fetchEvents calls, and queries the local database for
 * stored personal details. Results come back through onValueWithKey, keyed by "FOR_EVENT_LIST",
 * "FOR_EVENT_REGISTRATION" or "FOR_JOINED_EVENT_COUNT", and through onListLoaded. Both spinner
 * listeners share selectedEventId, suppressSubEventSelection and the form's visibility, so the
 * form and submit button show only while a joinable event is selected. onSubmit validates the
 * form, asks for confirmation and sends selectedEventId with the form values through the
 * presenter.
 */
package com.belbevo.hpsc.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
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
import com.belbevo.hpsc.utils.CustomSpinnerAdapter;
import com.belbevo.hpsc.utils.Listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventsActivity extends BaseActivity implements DatabaseOperations.LocalDatabase, Listeners.CommonListener {

    private static final String TAG = "EventsActivity";
    /**
     * Each adapter is built over one of the name lists, which are only ever cleared and refilled
     * in place before notifyDataSetChanged is called.
     */
    private CustomSpinnerAdapter eventAdapter, subEventAdapter;
    /**
     * These lists run parallel to the name lists, offset by one: index 0 of a name list is a
     * placeholder, so spinner position p maps to get(p - 1). After resetSubEvents, subEventNames
     * holds only "No data available" and subEventsList is empty.
     */
    private List<EventsResponse.EventsData> eventsList, subEventsList;
    private List<String> eventNames, subEventNames;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvEvent)
    TextView tvEvent;
    @BindView(R.id.tvSubEvent)
    TextView tvSubEvent;
    @BindView(R.id.tvAlert)
    TextView tvAlert;
    @BindView(R.id.rbMale)
    RadioButton rbMale;
    @BindView(R.id.rbFemale)
    RadioButton rbFemale;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAge)
    EditText etAge;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.spnEvent)
    Spinner spnEvent;
    @BindView(R.id.spnSubEvent)
    Spinner spnSubEvent;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.slForm)
    ScrollView slForm;
    @BindView(R.id.tv_powered)
    TextView tv_powered;

    /**
     * The id sent as "events" on submit. It is "" while nothing joinable is chosen and null until
     * the event list first arrives.
     */
    private String selectedEventId;
    private EventsPresenter presenter;
    // set when an event without sub events is chosen, so the sub event spinner's next selection
    // callback is skipped
    private boolean suppressSubEventSelection;
    /**
     * gender is "1" for male and "2" for female, as the radio listeners set it; the default "1"
     * matches rbMale being checked. name, email and mobile start from the local database and are
     * overwritten from the form by validateForm.
     */
    private String name, email, mobile, gender = "1", age;
    /**
     * Stays 0 until a "FOR_JOINED_EVENT_COUNT" value arrives, so an event picked before then is
     * not held to the limit.
     */
    private int joinedEventCount = 0;

    private void loadPersonalDetails() {
        // The row comes back asynchronously through onListLoaded.
        DatabaseOperations.queryAsync(this, R.string.getPersonalDetails, "");
    }

    private void fillForm() {
        etName.setText(name == null ? "" : name);
        etEmail.setText(email == null ? "" : email);
        etMobile.setText(mobile == null ? "" : mobile);

        // A field stays editable only when its stored value is null or empty. For example, a
        // stored email locks etEmail, while an empty stored name leaves etName open for typing.
        etName.setEnabled(name == null || name.length() <= 0);
        etEmail.setEnabled(email == null || email.length() <= 0);
        etMobile.setEnabled(mobile == null || mobile.length() <= 0);
        rbMale.setChecked(true);
        etAge.setText("");
    }

    private void initPresenter(){
        gender = "1";
        // The form stays hidden until a spinner selection makes an event joinable.
        slForm.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        presenter = new EventsPresenter(this);
        presenter.setListener(this);
        presenter.loadJoinedSubEventList();
        presenter.fetchEvents("FOR_EVENT_LIST");
    }

    private void setupListeners() {
        rbMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking is ignored; the button that becomes checked sets gender through its
                // own listener.
                if (isChecked)
                    gender = "1";
            }
        });

        rbFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    gender = "2";
            }
        });

        spnEvent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tvAlert.setVisibility(View.GONE);

                // Position 0 is the "Choose event" placeholder.
                if (position != 0) {
                    // Set before the sub event lists change. It stays true only when the event has
                    // no sub events, so the callback that follows from the emptied sub event
                    // spinner is skipped.
                    suppressSubEventSelection = true;
                    // For example, position 2 maps to eventsList.get(1).
                    String eventId = eventsList.get(position - 1).getEventId();

                    List<EventsResponse.EventsData> list = presenter.getSubEventsFor(eventId);

                    subEventsList.clear();
                    subEventNames.clear();
                    // An event with sub events cannot be joined directly, so selectedEventId is
                    // cleared and the form is hidden until a sub event is picked.
                    if (list.size() > 0) {
                        // Nothing here to keep from a late callback, so the user's first pick of a
                        // sub event counts.
                        suppressSubEventSelection = false;
                        selectedEventId = "";
                        slForm.setVisibility(View.GONE);
                        btnSubmit.setVisibility(View.GONE);
                        // only one sub event may be joined
                        if (joinedEventCount < 1) {
                            subEventsList.addAll(list);
                            subEventNames.add("Choose event");
                            subEventNames.addAll(presenter.extractEventNames(list));
                        } else {
                            tvAlert.setVisibility(View.VISIBLE);
                            tvAlert.setText(" Sorry, you have reached your maximum sub event enrolment limit");
                            tvSubEvent.setVisibility(View.GONE);
                            spnSubEvent.setVisibility(View.GONE);
                            slForm.setVisibility(View.GONE);
                            btnSubmit.setVisibility(View.GONE);
                        }
                    } else if (!presenter.isAlreadyRegistered(eventId)) {
                        selectedEventId = eventId;
                        slForm.setVisibility(View.VISIBLE);
                        btnSubmit.setVisibility(View.VISIBLE);
                    } else {
                        tvAlert.setVisibility(View.VISIBLE);
                        tvAlert.setText("You already applied for this event.");
                        tvSubEvent.setVisibility(View.GONE);
                        spnSubEvent.setVisibility(View.GONE);
                        slForm.setVisibility(View.GONE);
                        btnSubmit.setVisibility(View.GONE);
                    }
                    subEventAdapter.notifyDataSetChanged();

                    // This overrides the visibility set in the branches above. When the limit is
                    // reached or there are no sub events, the lists are empty, so the sub event
                    // row is hidden.
                    tvSubEvent.setVisibility(subEventsList.size() > 0 ? View.VISIBLE : View.GONE);
                    spnSubEvent.setVisibility(subEventsList.size() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    selectedEventId = "";
                    slForm.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.GONE);
                    // Choosing the placeholder clears both the target and the sub event choices.
                    resetSubEvents();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnSubEvent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tvAlert.setVisibility(View.GONE);

                // Only the first callback after a change to an event without sub events is skipped.
                // Clearing the flag lets the next user pick through.
                if (!suppressSubEventSelection) {
                    if (position != 0) {

                        // This uses the same offset as the event spinner: position 1 maps to
                        // subEventsList.get(0).
                        String eventId = subEventsList.get(position - 1).getEventId();

                        // Only the alert is shown here. The form keeps whatever visibility it had
                        // from the last pick.
                        if (presenter.isAlreadyRegistered(eventId)) {
                            tvAlert.setVisibility(View.VISIBLE);
                            tvAlert.setText("You already applied for this event.");
                        } else {
                            selectedEventId = eventId;

                            slForm.setVisibility(View.VISIBLE);
                            btnSubmit.setVisibility(View.VISIBLE);
                        }

                    } else {
                        selectedEventId = "";
                        slForm.setVisibility(View.GONE);
                        btnSubmit.setVisibility(View.GONE);
                    }
                } else {
                    // Only this one callback is consumed. Later picks are handled normally.
                    suppressSubEventSelection = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Labels and radio buttons use the primary typeface; input fields and the footer use the
     * secondary one.
     */
    private void applyTypefaces() {
        tvName.setTypeface(AppUtil.getPrimaryTypeface(this));
        tvGender.setTypeface(AppUtil.getPrimaryTypeface(this));
        tvAge.setTypeface(AppUtil.getPrimaryTypeface(this));
        tvMobile.setTypeface(AppUtil.getPrimaryTypeface(this));
        tvEmail.setTypeface(AppUtil.getPrimaryTypeface(this));
        tvEvent.setTypeface(AppUtil.getPrimaryTypeface(this));
        tvSubEvent.setTypeface(AppUtil.getPrimaryTypeface(this));
        tvAlert.setTypeface(AppUtil.getPrimaryTypeface(this));
        rbMale.setTypeface(AppUtil.getPrimaryTypeface(this));
        rbFemale.setTypeface(AppUtil.getPrimaryTypeface(this));

        etName.setTypeface(AppUtil.getSecondaryTypeface(this));
        etAge.setTypeface(AppUtil.getSecondaryTypeface(this));
        etMobile.setTypeface(AppUtil.getSecondaryTypeface(this));
        etEmail.setTypeface(AppUtil.getSecondaryTypeface(this));
        tv_powered.setTypeface(AppUtil.getSecondaryTypeface(this));
    }

    private void initAdapters() {
        subEventNames = new ArrayList<>();
        eventNames = new ArrayList<>();

        subEventsList = new ArrayList<>();
        eventsList = new ArrayList<>();

        eventAdapter = new CustomSpinnerAdapter(this, eventNames);
        spnEvent.setAdapter(eventAdapter);

        subEventAdapter = new CustomSpinnerAdapter(this, subEventNames);
        spnSubEvent.setAdapter(subEventAdapter);
    }

    /**
     * Leaves a single placeholder entry and hides the whole sub event row together with any alert.
     */
    private void resetSubEvents() {
        subEventsList.clear();
        subEventNames.clear();
        subEventNames.add("No data available");
        subEventAdapter.notifyDataSetChanged();
        tvSubEvent.setVisibility(View.GONE);
        spnSubEvent.setVisibility(View.GONE);
        tvAlert.setVisibility(View.GONE);
    }

    @Override
    public void onValue(Object value) {

    }

    @Override
    public void onListLoaded(List<?> list) {
        // An empty result changes nothing, so the form keeps its current text.
        if (list.size() > 0) {
            // The row type is matched by its exact class. A list of another type skips the copy,
            // and fillForm then refills the form from the previous field values.
            if(list.get(0).getClass() == PersonalDetailsModel.PersonalDetails.class){
                PersonalDetailsModel.PersonalDetails details = (PersonalDetailsModel.PersonalDetails)list.get(0);
                name = details.getName();
                email = details.getEmailId();
                mobile = details.getMobileNo();
            }

            fillForm();
        }
    }

    @Override
    public void onValueWithKey(Object value, Object key) {
        // The key must be a String. Keys other than the three handled below are ignored.
        String keyText = (String) key;
        if (keyText.equalsIgnoreCase("FOR_EVENT_LIST")) {
            List<EventsResponse.EventsData> list = (List) value;
            eventNames.clear();
            eventsList.clear();
            eventsList.addAll(list);
            eventNames.add("Choose event");
            eventNames.addAll(presenter.extractEventNames(eventsList));
            // Rebuilding the event list drops any earlier choice and resets the sub event spinner.
            selectedEventId = "";
            eventAdapter.notifyDataSetChanged();
            resetSubEvents();
        } else if (keyText.equalsIgnoreCase("FOR_EVENT_REGISTRATION")) {
            String result = (String) value;
            // The comparison ignores case. Any other result string is shown to the user as the
            // error text.
            if (result.equalsIgnoreCase("successful")) {
                showMessage("Registration Successful!");
                // Returns result code 122 to the caller before closing.
                setResult(122);
                finish();
            } else
                showMessage(result);
        } else if (keyText.equalsIgnoreCase("FOR_JOINED_EVENT_COUNT")) {
            // The value must be a boxed Integer, because it is unboxed by this cast.
            joinedEventCount = (int) value;
        }
    }

    /**
     * Reads the form's fields, then checks name, mobile and email in that order and shows the first
     * one missing. Age is not required, so it may be empty.
     */
    public boolean validateForm() {
        String message;
        name = etName.getText().toString();
        mobile = etMobile.getText().toString();
        email = etEmail.getText().toString();
        age = etAge.getText().toString();
        if (name == null || name.length() == 0)
            message = "Please enter your name";
        else if (mobile == null || mobile.length() == 0)
            message = "Please enter your mobile no.";
        else  if (email == null || email.length() == 0)
            message = "Please enter your email";
        else
            return true;

        // Only the first missing field is reported. For example, with both name and email empty,
        // only the name message is shown.
        showMessage(message);
        return false;
    }

    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before anything touches them, and the adapters must exist before the
        // presenter and the database callbacks write into their lists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_events);
        ButterKnife.bind(this);
        setupToolbar();

        initAdapters();
        initPresenter();
        loadPersonalDetails();
        setupListeners();
        applyTypefaces();
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmit() {
        // The parameters are built only when the user confirms, from the fields validateForm has
        // just read.
        if(validateForm()){
            AppUtil.showConfirmDialog(this, new Listeners.DialogListener() {

                @Override
                public void onPositiveClick(DialogInterface alert) {
                    // Age is sent as typed, so it may be "".
                    Map<String, String> params = new HashMap<>();
                    params.put("name", name);
                    params.put("events", selectedEventId);
                    params.put("gender", gender);
                    params.put("age", age);
                    params.put("mobile", mobile);
                    params.put("email", email);
                    presenter.registerForEvent(params);
                    alert.dismiss();
                }

                @Override
                public void onNegativeClick(DialogInterface alert) {
                    alert.dismiss();
                }
            }, getString(R.string.alert_registraion), true);
        }
    }
}
