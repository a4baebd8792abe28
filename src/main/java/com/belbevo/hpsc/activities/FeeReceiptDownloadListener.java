package com.belbevo.hpsc.activities;

import android.widget.Toast;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.DownloadFileTask;

import java.io.File;

/**
 * Reports a DownloadFileTask result with toasts. activity must be set before a callback runs,
 * since it is the Context for every toast. Nothing creates it: FeeReceiptActivity opens a
 * receipt's address with ACTION_VIEW instead of downloading the file, so no DownloadFileTask runs
 * for receipts.
 */
class FeeReceiptDownloadListener implements DownloadFileTask.DownloadStatusListener {

    FeeReceiptActivity activity;

    @Override
    public void onDownloadSuccess(Object value) {
        // value is the downloaded file's local path.
        String targetPath = value.toString();
        // The title is the text after the last "/". With no slash, lastIndexOf gives -1 and the
        // whole path is used.
        String title = targetPath.substring(targetPath.lastIndexOf("/") + 1);
        File targetFile = new File(targetPath);

        if (targetFile.exists()) {
            Toast.makeText(activity, R.string.files_downloded_successfully, Toast.LENGTH_SHORT).show();
            AppUtil.openFile(activity, title, targetPath);
        } else
            Toast.makeText(activity, R.string.file_not_exist_alert, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadFailure(Object value) {
        Toast.makeText(activity, activity.getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
    }
}
