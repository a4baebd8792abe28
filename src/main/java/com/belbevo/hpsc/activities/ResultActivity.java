/*
 * Fetches report groups for studentParams and shows them without saving. Each group becomes a
 * header row, followed by one row per report.
 */
package com.belbevo.hpsc.activities;

import com.belbevo.hpsc.adapters.InfoRowAdapter;
import com.belbevo.hpsc.domains.tables.OtherReport;
import com.belbevo.hpsc.services.ResultService;

import java.util.List;

/**
 * The student's report groups and their reports (tile "results"); a tap on a report with a file
 * opens it.
 */
public class ResultActivity extends InfoListActivity {

    @Override
    protected void load() {
        fetch(ResultService.getService().getResults(studentParams()), new Reply<OtherReport>() {
            @Override
            void onBody(OtherReport body) {
                // Bypasses store, so results are never saved or read back; a null group list shows
                // no data.
                onListLoaded(body.getResultGroups());
            }
        });
    }

    @Override
    protected void addRows(Object record, List<InfoRowAdapter.Row> rows) {
        OtherReport.OtherReportData group = (OtherReport.OtherReportData) record;
        // The header row has no detail and no path, so a tap on it does nothing. Each report row
        // carries its value and file path, so a group of two reports gives three rows.
        rows.add(new InfoRowAdapter.Row(group.getGroupName(), null, null));
        for (OtherReport.OtherReportData.OtherReportArray report : group.getReports())
            rows.add(new InfoRowAdapter.Row(report.getReportName(), report.getReportValue(), report.getFilePath()));
    }
}
