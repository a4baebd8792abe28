/*
 * Keeps the running Application in a static field set in onCreate, so code without a context can
 * reach it.
 */
package com.belbevo.hpsc;

import android.app.Application;

/**
 * The application object; screens, services and the database reach the context through
 * getInstance.
 */
public class MainApplication extends Application {
    private static MainApplication instance;

    public static MainApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
