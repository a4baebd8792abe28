/*
 * Shows the stored remarks in a RecyclerView through an inner adapter that reads the remarks list
 * directly. refreshList runs a database query keyed "REMARK", whose answer comes to onListLoaded,
 * which replaces the list and updates the empty state. recyclerView also marks a live view: it is
 * set in onCreateView and set to null in onDestroyView, so without a view no query is made and a
 * late answer only updates the data.
 */
package com.belbevo.hpsc.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.tables.Remark;

import java.util.ArrayList;
import java.util.List;

/**
 * The "VIEW" page of RemarkActivity: lists the remarks stored under "REMARK", and reloads them
 * when the activity asks (refreshList).
 */
public class RemarkViewFragment extends BaseFragment implements DatabaseOperations.LocalDatabase {
    private final List<Remark.RemarkData> remarks = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView tv_noData;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remark_view, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        tv_noData = view.findViewById(R.id.tv_noData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RemarkAdapter());
        refreshList();
        return view;
    }

    /**
     * Reads the stored remarks again; the list shows them when they arrive.
     */
    public void refreshList() {
        // Also called by the activity, possibly before the view is built or after it is destroyed;
        // then nothing is queried.
        if (recyclerView != null)
            DatabaseOperations.queryAsync(this, R.string.getRemarkData, "REMARK");
    }

    @Override
    public void onListLoaded(List<?> list) {
        // The data is replaced before the view check, so with no view only the list changes.
        remarks.clear();
        if (list != null)
            remarks.addAll((List<Remark.RemarkData>) list);
        if (recyclerView == null)
            return;
        recyclerView.getAdapter().notifyDataSetChanged();
        tv_noData.setVisibility(remarks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
    }

    private class RemarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous holder is enough because binding looks up the row's text views on each
            // bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remark, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Reads the outer list directly, so the bound rows and getItemCount both follow
            // remarks.
            Remark.RemarkData remark = remarks.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(remark.getCategory() + " - " + remark.getRemarkType());
            ((TextView) holder.itemView.findViewById(R.id.tv_remark)).setText(remark.getRemarks());
            ((TextView) holder.itemView.findViewById(R.id.tv_detail)).setText(getString(R.string.remark_detail,
                    remark.getStudentName(), remark.getClassName(), remark.getSectionName(), remark.getRemarksDate(), remark.getCreatedBy()));
        }

        @Override
        public int getItemCount() {
            return remarks.size();
        }
    }
}
