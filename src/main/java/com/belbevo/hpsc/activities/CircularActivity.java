/*
 * Lists circulars through an ArrayAdapter backed by one shared list. The database query starts
 * first and fills that list only while it is still empty. The network answer always replaces the
 * list and rewrites the stored copy. Opening the screen also records the circulars as seen for the
 * dashboard badge.
 */
package com.belbevo.hpsc.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.tables.CircularModel;
import com.belbevo.hpsc.fragments.DashboardFragment;
import com.belbevo.hpsc.services.CircularService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.PreferenceService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school's circulars: the stored ones first, then the server's, which replace them in the
 * database. Tapping a circular opens its attachment.
 */
public class CircularActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {
    private final List<CircularModel.Circular> circulars = new ArrayList<>();
    private ArrayAdapter<CircularModel.Circular> adapter;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circular);
        ButterKnife.bind(this);
        setupToolbar();
        // Back on the dashboard the circulars tile is redrawn: the ones fetched for it are seen now.
        DashboardFragment.lastReturnedScreen = getClass().getSimpleName();
        DashboardFragment.badgeCount = 0;
        PreferenceService.getInstance().put("previousCircularsBackupForBadge", PreferenceService.getInstance().getString("mainCircularsBackupForBadge"));
        String title = getIntent().getStringExtra(getString(R.string.screen));
        // The title is replaced only when the extra is given, and the action bar is null-checked
        // before use.
        if (getSupportActionBar() != null && !TextUtils.isEmpty(title))
            getSupportActionBar().setTitle(title);

        tvNoData = findViewById(R.id.tv_noData);
        ListView listView = findViewById(R.id.listView);
        // Backed by the circulars list itself, so show() edits that list in place and notifies.
        // The base adapter writes toString() into tvName, and getView overwrites it straight away.
        adapter = new ArrayAdapter<CircularModel.Circular>(this, R.layout.item_circular, R.id.tvName, circulars) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                view = super.getView(position, view, parent);
                CircularModel.Circular circular = circulars.get(position);
                ((TextView) view.findViewById(R.id.tvName)).setText(circular.name);
                ((TextView) view.findViewById(R.id.tvDate)).setText(circular.date);
                ((TextView) view.findViewById(R.id.tvDescription)).setText(circular.description);
                // The attachment marker shows only for circulars with a path, matching
                // openAttachment, which ignores taps on circulars without one.
                view.findViewById(R.id.tvAttachment).setVisibility(TextUtils.isEmpty(circular.path) ? View.GONE : View.VISIBLE);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> openAttachment(circulars.get(position)));

        // The local query and the fetch start together. If the server's circulars land first, the
        // stored ones are ignored by onListLoaded.
        DatabaseOperations.queryAsync(this, R.string.getCirculars, "");
        loadCirculars();
    }

    private void loadCirculars() {
        // Offline there is no dialog and no request, so only the stored circulars show.
        if (!isNetworkAvailable())
            return;
        showProgressDialog(this);
        CircularService.getService().getCirculars().enqueue(new Callback<CircularModel>() {
            @Override
            public void onResponse(Call<CircularModel> call, Response<CircularModel> response) {
                hideProgressDialog();
                // A null body or a null list leaves whatever is shown and the stored rows
                // untouched.
                if (response.body() != null && response.body().getCirculars() != null) {
                    // The list is saved with the "DELETE_ALL" tag and then shown. An empty server
                    // list is still saved, and it shows the no-data text.
                    DatabaseOperations.saveList(response.body().getCirculars(), "DELETE_ALL");
                    show(response.body().getCirculars());
                }
            }

            @Override
            public void onFailure(Call<CircularModel> call, Throwable t) {
                handleApiFailure(t, CircularActivity.this);
            }
        });
    }

    /** The stored circulars, shown until the server's arrive. */
    @Override
    public void onListLoaded(List<?> list) {
        // Skipped once the list has entries, so a slow query cannot overwrite the server's
        // circulars. An empty server answer does not block it, so stored rows arriving later still
        // fill the list.
        if (list != null && circulars.isEmpty())
            show((List<CircularModel.Circular>) list);
    }

    private void show(List<CircularModel.Circular> list) {
        circulars.clear();
        circulars.addAll(list);
        adapter.notifyDataSetChanged();
        tvNoData.setVisibility(circulars.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openAttachment(CircularModel.Circular circular) {
        if (TextUtils.isEmpty(circular.path))
            return;
        try {
            // The stored path goes through AppUtil.extractServingUrl before parsing. When no app
            // can view the resulting URI, a message is shown instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtil.extractServingUrl(this, circular.path))));
        } catch (ActivityNotFoundException e) {
            showMessage(getString(R.string.app_not_installed));
        }
    }
}
