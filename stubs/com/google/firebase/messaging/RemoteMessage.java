package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's RemoteMessage (not served): a message as delivered, a bundle of its
 * sender ("from") and its data fields.
 */
public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** The data fields: every entry but the sender and Firebase's own ("google."/"gcm." keys). */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        // Unlike Firebase, "message_type" and "collapse_key" entries stay in the returned data
        // here.
        for (String key : bundle.keySet())
            if (!key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.") && bundle.get(key) instanceof String)
                data.put(key, bundle.getString(key));
        return data;
    }

    public String getFrom() {
        return bundle.getString("from");
    }
}
