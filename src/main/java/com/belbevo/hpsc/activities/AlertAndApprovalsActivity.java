/*
 * Lists requisitions awaiting approval and handles one at a time. A tap stores the row in selected
 * and asks the presenter for its items. The answer comes back as "ITEMS" and opens a dialog whose
 * buttons approve or reject that same requisition with the typed remark. "APPROVALS" replaces the
 * list, and "UPDATED" confirms a saved decision.
 */
package com.belbevo.hpsc.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.InventoryApprovalResponse;
import com.belbevo.hpsc.domains.ItemDetailsInformationResponse;
import com.belbevo.hpsc.model.AlertAndApprovalModel;
import com.belbevo.hpsc.presenter.AlertAndApprovalPresenter;
import com.belbevo.hpsc.utils.Listeners;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The requisitions awaiting the logged-in employee, each with its status icon. Tapping one shows
 * its items and lets the employee approve or reject it with a remark.
 */
public class AlertAndApprovalsActivity extends BaseActivity implements Listeners.CommonListener {
    private AlertAndApprovalPresenter presenter;
    private ListView lvApprovals;
    private List<InventoryApprovalResponse.InventoryApprovalData> approvals = new ArrayList<>();
    /**
     * Set by a tap and read later by the dialog's buttons, so it must be set before "ITEMS"
     * arrives.
     */
    private InventoryApprovalResponse.InventoryApprovalData selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_and_approvals);
        ButterKnife.bind(this);
        setupToolbar();
        lvApprovals = findViewById(R.id.lv_approvals);
        lvApprovals.setEmptyView(findViewById(R.id.tv_empty));
        lvApprovals.setOnItemClickListener((parent, view, position, id) -> {
            selected = approvals.get(position);
            presenter.fetchRequisitionItems(this, selected.getId());
        });
        presenter = new AlertAndApprovalPresenter(this);
        presenter.setListener(this);
    }

    @Override
    public void onValue(Object value) {
        showMessage(String.valueOf(value));
    }

    @Override
    public void onValueWithKey(Object value, Object key) {
        if ("APPROVALS".equals(key)) {
            // A null value becomes an empty list so tap positions and the adapter always index the
            // same list.
            approvals = value == null ? new ArrayList<>() : (List<InventoryApprovalResponse.InventoryApprovalData>) value;
            lvApprovals.setAdapter(new ArrayAdapter<InventoryApprovalResponse.InventoryApprovalData>(this, android.R.layout.simple_list_item_1, approvals) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The stock row's text and left icon are replaced per item; the icon comes
                    // from the presenter by requisition id.
                    TextView row = (TextView) super.getView(position, convertView, parent);
                    InventoryApprovalResponse.InventoryApprovalData data = getItem(position);
                    row.setText(getString(R.string.approval_row, data.requisition_no, data.type, data.requested_by, data.date, data.getStatus()));
                    row.setCompoundDrawablesWithIntrinsicBounds(presenter.getStatusIcon(data.getId()), 0, 0, 0);
                    return row;
                }
            });
        } else if ("ITEMS".equals(key)) {
            StringBuilder items = new StringBuilder();
            // Items are listed one per line; a null list gives an empty message.
            if (value != null)
                for (ItemDetailsInformationResponse.ItemData item : (List<ItemDetailsInformationResponse.ItemData>) value)
                    items.append(getString(R.string.approval_item, item.item_name, item.quantity, item.unit)).append('\n');
            final EditText remark = new EditText(this);
            remark.setHint(R.string.approval_remark);
            // Approve goes through submitApproval; reject calls updateApproval directly with
            // REJECTED, the remark, today as yyyy-MM-dd and a null last argument. The remark may
            // be empty.
            new AlertDialog.Builder(this).setTitle(getString(R.string.approval_title, selected.requisition_no, presenter.getApprovalStatus(selected.getId()))).setMessage(items).setView(remark)
                    .setPositiveButton(R.string.approval_approve, (dialog, which) ->
                            presenter.submitApproval(this, selected.getId(), remark.getText().toString()))
                    .setNegativeButton(R.string.approval_reject, (dialog, which) ->
                            presenter.updateApproval(selected.getId(), AlertAndApprovalModel.REJECTED, remark.getText().toString(),
                                    new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), null))
                    .show();
        } else if ("UPDATED".equals(key)) {
            showMessage(getString(R.string.approval_saved));
        }
    }
}
