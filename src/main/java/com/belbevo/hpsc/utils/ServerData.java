/*
 * Combines a build-time resource for the server kind with values kept through PreferenceService.
 * The base URL lives under "BaseUrl", so PreferenceService.clear wipes it.
 */
package com.belbevo.hpsc.utils;

import android.content.Context;
import android.text.TextUtils;

import com.belbevo.hpsc.MainApplication;
import com.belbevo.hpsc.R;

/**
 * The school server the app talks to: its base URL (from the chosen domain), the school code and
 * the kind of server, which is a setting (R.integer.server_type: 1 the school's own server, 2 the
 * shared one reached through R.string.vodafoneUrl).
 */
public class ServerData {
    public static boolean checkForUpdates = true;

    private static ServerData instance;

    public static synchronized ServerData getInstance() {
        if (instance == null) instance = new ServerData();
        return instance;
    }

    public static int getType() {
        // Read from resources on every call; isVodafone and isOldServer both test it for 2, so
        // they always agree.
        return MainApplication.getInstance().getResources().getInteger(R.integer.server_type);
    }

    public static boolean isVodafone() {
        return getType() == 2;
    }

    public static boolean isOldServer() {
        return isVodafone();
    }

    public String getBaseUrl() {
        return PreferenceService.getInstance().getString("BaseUrl");
    }

    public void setBaseUrl(String baseUrl) {
        // Passing null removes the stored URL, and getBaseUrl then returns null.
        PreferenceService.getInstance().put("BaseUrl", baseUrl);
    }

    /**
     * The stored school code, else the app's default school (a setting).
     */
    public String getSchoolCode(Context context) {
        String code = PreferenceService.getInstance().getString("SchoolCodeOrGroupId");
        // Both a missing and an empty stored code fall back to the default resource.
        return TextUtils.isEmpty(code) ? context.getString(R.string.default_school_code) : code;
    }

    public String getDefaultDomain(Context context) {
        return context.getString(R.string.default_domain);
    }
}
