/*
 * Saved message texts are listed from the local database; when the first read is empty, the server
 * is asked once and the result is stored and fed back into onListLoaded. A tapped text is kept in
 * text while the stored teachers are read and offered in the picker activity, and the ids picked
 * there arrive in onActivityResult, which sends the message and reports the outcome as a toast.
 */
package com.belbevo.hpsc.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.activities.CommonSearchSpinnerActivity;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.SavedMessages;
import com.belbevo.hpsc.domains.StaffInfoBean;
import com.belbevo.hpsc.domains.tables.TeacherList;
import com.belbevo.hpsc.services.CommunicationService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the saved messages ("getSavedMessages"). With none stored yet it fetches them once from
 * the server and stores them (the table only ever appends). A tapped one is sent to the staff
 * picked from the stored teachers, as compose sends to staff.
 */
public class SavedSmsFragment extends BaseFragment implements DatabaseOperations.LocalDatabase {
    private ArrayAdapter<String> adapter;
    private TextView noData;
    /**
     * Guards the single server fetch: once set, an empty result is shown as empty instead of
     * fetching again, so a server with no messages does not cause repeated requests.
     */
    private boolean fetched;
    /**
     * The tapped text, kept across the picker activity and read when its result arrives.
     */
    private String text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_sms, container, false);
        noData = view.findViewById(R.id.tv_noSaved);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        ListView list = view.findViewById(R.id.lv_saved);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, item, position, id) -> pickStaff(adapter.getItem(position)));
        DatabaseOperations.queryAsync(this, R.string.getSavedMessages, "");
        return view;
    }

    @Override
    public void onListLoaded(List<?> list) {
        // The fetch reply comes back into this method: with a null body or a failure, list is null
        // but fetched is already true, so the empty state is shown.
        if ((list == null || list.isEmpty()) && !fetched) {
            fetched = true;
            CommunicationService.getService().getSavedMessages().enqueue(new Callback<List<SavedMessages>>() {
                @Override
                public void onResponse(Call<List<SavedMessages>> call, Response<List<SavedMessages>> response) {
                    // Stored before it is shown, so later visits read the messages locally.
                    DatabaseOperations.saveList(response.body(), "");
                    onListLoaded(response.body());
                }

                @Override
                public void onFailure(Call<List<SavedMessages>> call, Throwable throwable) {
                    onListLoaded(null);
                }
            });
            return;
        }
        // The display path needs the fragment attached, since the replies that reach it can come
        // after it has left.
        if (!isAdded())
            return;
        adapter.clear();
        if (list != null)
            for (Object saved : list)
                adapter.add(((SavedMessages) saved).smsValue);
        noData.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void pickStaff(String text) {
        this.text = text;
        DatabaseOperations.queryAsync(list -> {
            ArrayList<StaffInfoBean.StaffInfoBeanData> staff = new ArrayList<>();
            // Each stored teacher becomes a picker entry of id and name.
            for (Object teacher : list)
                staff.add(new StaffInfoBean.StaffInfoBeanData(((TeacherList) teacher).getId(), ((TeacherList) teacher).getName()));
            if (staff.isEmpty()) {
                showMessage(getString(R.string.teacher_not_available));
                return;
            }
            // Here the entries go in the intent as a parcelable list under "DATA"; 212 is the
            // request code onActivityResult checks.
            startActivityForResult(new Intent(getActivity(), CommonSearchSpinnerActivity.class)
                    .putExtra("TYPE", SavedSmsFragment.class.getSimpleName()).putParcelableArrayListExtra("DATA", staff), 212);
        }, R.string.getTeacherList, "");
    }

    /** The picked staff's ids come back as "SelectedId"; the text goes as subject and message. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty pick sends nothing.
        if (requestCode != 212 || data == null || TextUtils.isEmpty(data.getStringExtra("SelectedId")))
            return;
        CommunicationService.getTextService().sendStaffMessage(text, text, "", "", "2", data.getStringExtra("SelectedId"),
                "", "", "", "").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Success is recognized only by the reply text "data saved", ignoring case; any
                // other text shows the error message.
                showMessage(getString("data saved".equalsIgnoreCase(response.body()) ? R.string.message_send_successfully : R.string.an_error_occurred));
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                showMessage(getString(R.string.an_error_occurred));
            }
        });
    }
}
