/*
 * Creates the MCConfig singleton when the process starts, so it exists before any activity or test
 * code runs.
 */
package com.zenvivel.hgame;

import android.app.Application;

/**
 * Started by the host from the manifest; hands itself to MCConfig, so the configuration keeps the
 * application's context for the life of the process.
 */
public class MCApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MCConfig.getInstance(this);
    }
}
