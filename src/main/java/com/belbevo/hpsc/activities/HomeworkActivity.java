/*
 * Fetches homework for a class, section and academic year and shows each item as one row. When an
 * admin passes a student in DATA, that student supplies the ids directly. Otherwise the local user
 * record is queried first, and onListLoaded turns that User into the fetch. Server results go
 * through store, which saves them with tag "ASSIGNMENTS" and reads them back for display.
 */
package com.belbevo.hpsc.activities;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.adapters.InfoRowAdapter;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.Assignment;
import com.belbevo.hpsc.domains.tables.Homework;
import com.belbevo.hpsc.domains.tables.User;
import com.belbevo.hpsc.services.HomeworkService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The homework of a class and section, with deadline and subject: the logged-in student's (tile
 * "homework", push "Student Homework"), or that of the class and section in DATA. A tap on a row
 * with an attachment opens it.
 */
public class HomeworkActivity extends InfoListActivity {

    @Override
    protected void load() {
        // The user's own class ids live in the local database, so the fetch has to wait for that
        // query to return.
        if (student != null)
            fetchHomework(student.getClassId(), student.getSectionId(), student.getAcademicYearId());
        else
            DatabaseOperations.queryAsync(this, R.string.getUser, "");
    }

    @Override
    public void onListLoaded(List<?> records) {
        // onListLoaded receives both the user query and the homework rows; a first element that is
        // a User marks the user query.
        if (records != null && !records.isEmpty() && records.get(0) instanceof User) {
            User user = (User) records.get(0);
            fetchHomework(user.getClassId(), user.getSectionId(), user.getAcademicYearId());
        } else
            super.onListLoaded(records);
    }

    private void fetchHomework(Object classId, Object sectionId, Object academicYearId) {
        Map<String, Object> params = new HashMap<>();
        params.put("classid", classId);
        params.put("sectionid", sectionId);
        params.put("academicyearid", academicYearId);
        fetch(HomeworkService.getService().getHomework(params), new Reply<Assignment>() {
            @Override
            void onBody(Assignment body) {
                List<Homework> homework = body.getData();
                // The list is tagged and saved under "ASSIGNMENTS" and read back by getAssignment
                // with the same tag. The tag must therefore match in both places, or the read-back
                // finds nothing.
                store(homework, () -> DatabaseOperations.saveList(DatabaseOperations.applyTag(homework, "ASSIGNMENTS"), "ASSIGNMENTS"),
                        R.string.getAssignment, "ASSIGNMENTS");
            }
        });
    }

    @Override
    protected void addRows(Object record, List<InfoRowAdapter.Row> rows) {
        Homework homework = (Homework) record;
        // The title joins subject and name. The path is handed to the row so that a tap can open
        // the attachment.
        rows.add(new InfoRowAdapter.Row(getString(R.string.homework_title, homework.subjectname, homework.name),
                getString(R.string.homework_detail, homework.description, homework.deadlinedate), homework.path));
    }
}
