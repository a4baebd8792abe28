/*
 * Lists a student's visitors: load asks VisitorService for them with studentParams and hands the
 * reply to store, and addRows turns each visitor into one row.
 */
package com.belbevo.hpsc.activities;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.adapters.InfoRowAdapter;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.tables.MeetingRemark;
import com.belbevo.hpsc.services.VisitorService;

import java.util.List;

/**
 * The student's visitors with their times, purpose and status (tile "admin_visitors").
 */
public class AdminVisitorActivity extends InfoListActivity {

    @Override
    protected void load() {
        fetch(VisitorService.getService().getVisitors(studentParams()), new Reply<MeetingRemark>() {
            @Override
            void onBody(MeetingRemark body) {
                List<MeetingRemark.MeetingRemarkData> visitors = body.getData();
                // The save step writes the list with "DELETE_ALL", and the stored rows are then
                // read with getMeetingRemark.
                store(visitors, () -> DatabaseOperations.saveList(visitors, "DELETE_ALL"), R.string.getMeetingRemark, "");
            }
        });
    }

    @Override
    protected void addRows(Object record, List<InfoRowAdapter.Row> rows) {
        MeetingRemark.MeetingRemarkData visitor = (MeetingRemark.MeetingRemarkData) record;
        // The name is the row title; purpose, in and out times and status form its detail.
        rows.add(new InfoRowAdapter.Row(visitor.name,
                getString(R.string.visitor_detail, visitor.purpose, visitor.intime, visitor.outtime, visitor.status_name), null));
    }
}
