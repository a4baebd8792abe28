/*
 * Fetches the issued books for studentParams and lists one row per book; the user's own list is
 * saved and read back through getLibraryData.
 */
package com.belbevo.hpsc.activities;

import android.text.TextUtils;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.adapters.InfoRowAdapter;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.tables.Library;
import com.belbevo.hpsc.services.LibraryService;

import java.util.List;

/**
 * The books issued to the student, with issue, due and return dates and fines (tile "library",
 * push "Issue Book"). The logged-in student's are the ones AlarmReceiver reminds of.
 */
public class LibraryInfoActivity extends InfoListActivity {

    @Override
    protected void load() {
        fetch(LibraryService.getService().getLibraryData(studentParams()), new Reply<Library>() {
            @Override
            void onBody(Library body) {
                List<Library.LibraryData> books = body.getData();
                // The save is passed "DELETE_ALL" and the read-back an empty tag, unlike the
                // tagged homework rows.
                store(books, () -> DatabaseOperations.saveList(books, "DELETE_ALL"), R.string.getLibraryData, "");
            }
        });
    }

    @Override
    protected void addRows(Object record, List<InfoRowAdapter.Row> rows) {
        Library.LibraryData book = (Library.LibraryData) record;
        // A book whose return date is null or empty shows the not-returned text instead.
        String returned = TextUtils.isEmpty(book.returndate) ? getString(R.string.library_not_returned) : book.returndate;
        // The row has no path, so tapping a book opens nothing.
        rows.add(new InfoRowAdapter.Row(book.bookname,
                getString(R.string.library_detail, book.issuedate, book.duedate, returned, book.bookfine), null));
    }
}
