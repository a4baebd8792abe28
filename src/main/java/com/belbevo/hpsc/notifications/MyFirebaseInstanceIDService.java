/*
 * Handles instance ID token refreshes: fetches the current token, logs it and stores it in
 * preferences under FirebaseToken, overwriting whatever an earlier refresh saved.
 */
package com.belbevo.hpsc.notifications;

import android.util.Log;

import com.belbevo.hpsc.utils.PreferenceService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        //get updated iid token
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + token);
        // saving to shared presence
        saveToken(token);
    }

    private void saveToken(String token) {
        PreferenceService.getInstance().putString("FirebaseToken", token);
    }
}
