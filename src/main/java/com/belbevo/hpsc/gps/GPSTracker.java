/*
 * Shows a dialog whose positive button opens the system location settings, while Cancel only
 * dismisses it. The dialog is built and shown in one call, so the context passed in must be able
 * to host a dialog, such as an Activity.
 */
package com.belbevo.hpsc.gps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Location help: asks the user to turn location on.
 */
public class GPSTracker {
    public static void showSettingsAlert(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage("Location is off. Turn it on in settings?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is read back from the settings screen, so the location state has
                        // to be checked again after the user returns.
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
