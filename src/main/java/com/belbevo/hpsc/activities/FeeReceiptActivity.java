/*
 * Lists the student's fee receipts from the local database and refreshes them from the server.
 * onCreate queries the stored receipts, and onListLoaded tells receipt rows from the User row by
 * the class of the first element. The first onListLoaded call, whatever it holds, starts a User
 * query. The User row supplies the three ids that fetchFeeReceiptsFromServer sends, and a non-null
 * response is saved, then read back locally after a delay. Tapping a receipt opens its print path
 * on the server in a browser.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.adapters.FeeReceiptAdapter;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.tables.FeeReceiptModel;
import com.belbevo.hpsc.domains.tables.User;
import com.belbevo.hpsc.services.OtherService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.Listeners;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeeReceiptActivity extends BaseActivity implements DatabaseOperations.LocalDatabase, Listeners.ItemClickListener {

    private static final String TAG = "FeeReceiptActivity";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_swipeToRefresh)
    SwipeRefreshLayout srl_swipeToRefresh;
    @BindView(R.id.tv_noData)
    TextView tv_noData;

    private FeeReceiptAdapter adapter;
    private List<FeeReceiptModel.FeeReceiptData> receipts;
    /**
     * Makes sure the User query after the first local result is issued once.
     */
    private boolean isFirstLoad = true;
    /**
     * The three ids stay "" until a User row is loaded. The refresh handler sends a request only
     * when all three are non-empty.
     */
    private String studentProfileId = "";
    private String academicYearId = "";
    private String classId = "";

    private void setupRefresh() {
        srl_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without the ids, the refresh queries the User row instead, and onListLoaded then
                // starts the server fetch.
                if (academicYearId.length() > 0 && studentProfileId.length() > 0 && classId.length() > 0)
                    fetchFeeReceiptsFromServer();
                else
                    DatabaseOperations.queryAsync(FeeReceiptActivity.this, R.string.getUser, "");
            }
        });
    }

    private void setupRecyclerView() {
        receipts = new ArrayList<>();
        adapter = new FeeReceiptAdapter(this, receipts);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setupNoDataView() {
        AppUtil.setBoldFont(tv_noData, this);
    }

    private void fetchFeeReceiptData() {
        DatabaseOperations.queryAsync(this, R.string.getFeeReceiptData, "");
    }

    private void fetchFeeReceiptsFromServer() {
        Map<String, Object> params = new HashMap<>();
        // Offline, no request is made: the spinner stops and a message is shown.
        if (isNetworkAvailable()) {
            OtherService.OtherServiceApi service = OtherService.getService();

            params.put("studentprofileid", studentProfileId);
            params.put("academicyearid", academicYearId);
            params.put("classid", classId);

            Call<FeeReceiptModel> call = service.getFeeReceipts(params);
            // The dialog is shown before the request is queued, and each callback hides it.
            showProgressDialog(this);
            if (call != null) {
                call.enqueue(new Callback<FeeReceiptModel>() {
                    @Override
                    public void onFailure(@NonNull Call<FeeReceiptModel> call, @NonNull Throwable t) {
                        hideProgressDialog();
                        srl_swipeToRefresh.setRefreshing(false);
                        showMessage(getString(R.string.an_error_occurred));
                    }

                    @Override
                    public void onResponse(@NonNull Call<FeeReceiptModel> call, @NonNull Response<FeeReceiptModel> response) {
                        hideProgressDialog();
                        srl_swipeToRefresh.setRefreshing(false);

                        FeeReceiptModel body = response.body();

                        // A null body stops both spinners without showing any message.
                        if (body != null) {
                            DatabaseOperations.saveList(body.getData(), "");
                            // reload from the local database once the saved receipts are stored
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DatabaseOperations.queryAsync(FeeReceiptActivity.this, R.string.getFeeReceiptData, "");
                                }
                            }, 300);
                        }
                    }
                });
            }
        } else {
            srl_swipeToRefresh.setRefreshing(false);
            showMessage(getString(R.string.slow_internet_or_no_internet_alert));
        }
    }

    @Override
    public void onItemClick(Object position, Object value) {
        // The position is a boxed int index into receipts.
        int pos = (int) position;

        String path = receipts.get(pos).getReceiptPrintPath();

        if (isNetworkAvailable()) {

            // A null or empty path does nothing, and no message is shown.
            if (path != null && path.length() > 0) {

                // The path is given a leading slash before buildServerUrl. For example,
                // "receipts/12.pdf" becomes "/receipts/12.pdf".
                if (!path.startsWith("/"))
                    path = "/" +path;

                String url = AppUtil.buildServerUrl(this, path);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        }else {
            showMessage(getString(R.string.slow_internet_or_no_internet_alert));
        }
    }

    @Override
    public void onItemLongClick(Object position, Object value) {

    }

    @Override
    public void onListLoaded(List<?> list) {

        // A null or empty result updates nothing, but it still counts as the first load below.
        if(list != null && list.size() > 0) {
            if (list.get(0).getClass() == FeeReceiptModel.FeeReceiptData.class) {
                receipts.clear();
                receipts.addAll((Collection<? extends FeeReceiptModel.FeeReceiptData>) list);
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                tv_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
            } else if (list.get(0).getClass() == User.class) {
                // Every User row that loads starts a new server fetch with these ids.
                academicYearId = ((User) list.get(0)).getAcademicYearId();
                studentProfileId = String.valueOf(((User) list.get(0)).getStudentProfileId());
                classId = String.valueOf(((User) list.get(0)).getClassId());

                fetchFeeReceiptsFromServer();
            }
        }

        // This runs after the result is handled, so the first result, whether receipts or empty,
        // is followed by a User query.
        if (isFirstLoad) {
            isFirstLoad = false;
            DatabaseOperations.queryAsync(this, R.string.getUser, "");
        }
    }

    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {
        // The recycler view's list must exist before the local query, whose result is copied into
        // receipts.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fee_receipt);
        ButterKnife.bind(this);

        setupToolbar();

        setupNoDataView();
        setupRecyclerView();
        fetchFeeReceiptData();
        setupRefresh();
    }
}
