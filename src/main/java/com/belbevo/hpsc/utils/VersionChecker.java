/*
 * Runs the version request synchronously on the worker thread and returns its body; any exception
 * thrown along the way gives null instead.
 */
package com.belbevo.hpsc.utils;

import android.os.AsyncTask;

import com.belbevo.hpsc.services.GlobalService;

/**
 * Reads the app's latest version from the schools' common server; null when it cannot be read.
 */
public class VersionChecker extends AsyncTask<Void, Void, String> {
    @Override
    protected String doInBackground(Void... voids) {
        try {
            return GlobalService.getTextService().getLatestVersion().execute().body();
        } catch (Exception e) {
            return null;
        }
    }
}
