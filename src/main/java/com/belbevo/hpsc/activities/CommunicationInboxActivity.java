/*
 * Loads one message list and shows it through a shared list and onListLoaded. The list belongs to
 * the signed-in user, or to the student passed as "DATA". The network result is saved under
 * "MESSAGE_INBOX" and shown directly. Offline, or on failure, the same tag is queried from the
 * database and arrives through onListLoaded. For the user's own inbox, compose's lookup data is
 * also stored in the background, and a saved-messages fragment can take the list's place.
 */
package com.belbevo.hpsc.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.AdminStudentDetailsData;
import com.belbevo.hpsc.domains.CommunicationDataResponse;
import com.belbevo.hpsc.domains.tables.MessageResponseModel;
import com.belbevo.hpsc.fragments.DashboardFragment;
import com.belbevo.hpsc.fragments.SavedSmsFragment;
import com.belbevo.hpsc.services.CommunicationService;
import com.belbevo.hpsc.utils.PreferenceService;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's messages (or, with a "DATA" extra, the student's an admin is looking at): fetched,
 * cached as "MESSAGE_INBOX" and listed; offline the cache is listed. Opening one shows it, and
 * forward hands it to compose. It also fetches what compose picks from, and shows the saved
 * messages on request.
 */
public class CommunicationInboxActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {
    /**
     * Backing list of the adapter, which onListLoaded clears and refills in place.
     */
    private final ArrayList<MessageResponseModel.Message> messages = new ArrayList<>();
    private ArrayAdapter<MessageResponseModel.Message> adapter;
    private ListView listView;
    private View savedView;
    private TextView noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_inbox);
        ButterKnife.bind(this);
        setupToolbar();
        DashboardFragment.lastReturnedScreen = getClass().getSimpleName();
        listView = findViewById(R.id.lv_messages);
        savedView = findViewById(R.id.fl_saved);
        noData = findViewById(R.id.tv_noData);
        // simple_list_item_2 with text1 as the text id, so the base adapter writes toString()
        // there. getView then overwrites text1 with the subject and puts the sender and date in
        // text2.
        adapter = new ArrayAdapter<MessageResponseModel.Message>(this, android.R.layout.simple_list_item_2, android.R.id.text1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                MessageResponseModel.Message message = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(message.getSubject());
                ((TextView) view.findViewById(android.R.id.text2)).setText(getString(R.string.message_from_on, message.getFromName(), message.getDate()));
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openMessage(messages.get(position));
            }
        });
        findViewById(R.id.btn_compose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CommunicationInboxActivity.this, CommunicationComposeActivity.class));
            }
        });
        findViewById(R.id.btn_saved).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works as a toggle, keeping the saved pane and the list always shown opposite
                // each other.
                boolean showSaved = savedView.getVisibility() != View.VISIBLE;
                // A new SavedSmsFragment replaces the old one each time the pane opens. Closing
                // the pane only hides it.
                if (showSaved)
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_saved, new SavedSmsFragment()).commit();
                savedView.setVisibility(showSaved ? View.VISIBLE : View.GONE);
                listView.setVisibility(showSaved ? View.GONE : View.VISIBLE);
            }
        });
        loadMessages();
    }

    private void loadMessages() {
        String userType = PreferenceService.getInstance().getString("UserType");
        // Only exact "teacher" or "admin" counts as staff and sends EmployeeId. Every other type,
        // matched with case, sends StudentProfileId.
        boolean staff = "teacher".equals(userType) || "admin".equals(userType);
        String userId = String.valueOf(PreferenceService.getInstance().getInt(staff ? "EmployeeId" : "StudentProfileId"));
        AdminStudentDetailsData student = getIntent().getParcelableExtra("DATA");
        // For a passed student, the request is made as "student" with that student's profile id,
        // and compose data is not fetched.
        if (student != null) {
            userType = "student";
            userId = student.getStudentProfileId();
        } else {
            loadComposeData(userType, userId);
        }
        // Offline, only the cached inbox is listed.
        if (!isNetworkAvailable()) {
            DatabaseOperations.queryAsync(this, R.string.getMessages, "MESSAGE_INBOX");
            return;
        }
        showProgressDialog(this);
        CommunicationService.getService().getMessages(userType, userId).enqueue(new Callback<MessageResponseModel>() {
            @Override
            public void onResponse(Call<MessageResponseModel> call, Response<MessageResponseModel> response) {
                hideProgressDialog();
                // A null body passes null to applyTag and saveList and leads to the no-data text.
                List<MessageResponseModel.Message> list = response.body() == null ? null : response.body().getCommunicationData();
                // The tag is the same whether the list is the user's or a viewed student's, so the
                // cache holds whichever list was fetched last, and the offline path reads it back.
                DatabaseOperations.saveList(DatabaseOperations.applyTag(list, "MESSAGE_INBOX"), "MESSAGE_INBOX");
                // Shown from the response directly rather than queried back from the database.
                onListLoaded(list);
            }

            @Override
            public void onFailure(Call<MessageResponseModel> call, Throwable throwable) {
                handleApiFailure(throwable, CommunicationInboxActivity.this);
                // After the error is handled, the cached inbox is listed instead.
                DatabaseOperations.queryAsync(CommunicationInboxActivity.this, R.string.getMessages, "MESSAGE_INBOX");
            }
        });
    }

    /**
     * Stores the teachers, class sections, groups and communication types or map under the tags
     * compose reads them with.
     */
    private void loadComposeData(final String userType, String userId) {
        CommunicationService.getService().getComposeData(userType, userId).enqueue(new Callback<CommunicationDataResponse>() {
            @Override
            public void onResponse(Call<CommunicationDataResponse> call, Response<CommunicationDataResponse> response) {
                CommunicationDataResponse data = response.body();
                if (data == null)
                    return;
                // Class sections are tagged "CLASSES_SECTIONS" for admins and "EMPLOYEE_SECTIONS"
                // for everyone else.
                String sections = "admin".equals(userType) ? "CLASSES_SECTIONS" : "EMPLOYEE_SECTIONS";
                // Teachers, groups and the tagged class list are all saved with "DELETE_ALL".
                // Types and the map are saved under their own tag.
                DatabaseOperations.saveList(data.teachers, "DELETE_ALL");
                DatabaseOperations.saveList(data.groups, "DELETE_ALL");
                DatabaseOperations.saveList(DatabaseOperations.applyTag(data.classes, sections), "DELETE_ALL");
                DatabaseOperations.saveList(DatabaseOperations.applyTag(data.types, "COMMUNICATION_TYPE"), "COMMUNICATION_TYPE");
                DatabaseOperations.saveList(DatabaseOperations.applyTag(data.maps, "COMMUNICATION_MAP"), "COMMUNICATION_MAP");
            }

            @Override
            public void onFailure(Call<CommunicationDataResponse> call, Throwable throwable) {
                handleApiFailure(throwable, CommunicationInboxActivity.this);
            }
        });
    }

    @Override
    public void onListLoaded(List<?> list) {
        messages.clear();
        // A null list clears the view and shows the no-data text.
        if (list != null)
            messages.addAll((List<MessageResponseModel.Message>) list);
        adapter.notifyDataSetChanged();
        noData.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openMessage(final MessageResponseModel.Message message) {
        // Shows the sender, date and full body. Forward passes the message to compose under the
        // lowercase "data" key, not the "DATA" key this screen reads, and the null close listener
        // only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(message.getSubject())
                .setMessage(getString(R.string.message_from_on, message.getFromName(), message.getDate()) + "\n\n" + message.getMessage())
                .setPositiveButton(R.string.forward, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(CommunicationInboxActivity.this, CommunicationComposeActivity.class).putExtra("data", message));
                    }
                })
                .setNegativeButton(R.string.close, null)
                .show();
    }
}
