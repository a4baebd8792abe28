package com.belbevo.hpsc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.SavedMessages;
import com.belbevo.hpsc.services.CommunicationService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the saved messages ("getSavedMessages"). With none stored yet it fetches them once from
 * the server and stores them (the table only ever appends).
 */
public class SavedSmsFragment extends BaseFragment implements DatabaseOperations.LocalDatabase {
    private ArrayAdapter<String> adapter;
    private TextView noData;
    private boolean fetched;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_sms, container, false);
        noData = view.findViewById(R.id.tv_noSaved);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.lv_saved)).setAdapter(adapter);
        DatabaseOperations.queryAsync(this, R.string.getSavedMessages, "");
        return view;
    }

    @Override
    public void onListLoaded(List<?> list) {
        if ((list == null || list.isEmpty()) && !fetched) {
            fetched = true;
            CommunicationService.getService().getSavedMessages().enqueue(new Callback<List<SavedMessages>>() {
                @Override
                public void onResponse(Call<List<SavedMessages>> call, Response<List<SavedMessages>> response) {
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
        if (!isAdded())
            return;
        adapter.clear();
        if (list != null)
            for (Object saved : list)
                adapter.add(((SavedMessages) saved).smsValue);
        noData.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
