package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id (not served): the app's push token, one it makes itself
 * and keeps for the life of the process.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here, unlike Firebase's token before one exists.
     */
    public String getToken() {
        return token;
    }
}
