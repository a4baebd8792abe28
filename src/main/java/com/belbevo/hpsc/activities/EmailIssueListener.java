/*
 * Dialog listener that, on confirm, closes the dialog and opens a mail chooser filled with a fixed
 * recipient, the subject "Issue" and message as the body. On cancel it only closes the dialog. Set
 * activity and message before the confirm button is pressed, as SplashActivity does.
 */
package com.belbevo.hpsc.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.belbevo.hpsc.utils.Listeners;

class EmailIssueListener implements Listeners.DialogListener {
    SplashActivity activity;
    String message;



    @Override
    public void onPositiveClick(DialogInterface dialog) {
        dialog.dismiss();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL , new String[]{"issues@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Issue");
        intent.putExtra(Intent.EXTRA_TEXT   , message);
        try {
            // When no installed app can handle the send intent, the chooser cannot start and a
            // short toast is shown instead.
            activity.startActivity(Intent.createChooser(intent, "Send mail..."));
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNegativeClick(DialogInterface dialog) {
        dialog.dismiss();
    }
}
