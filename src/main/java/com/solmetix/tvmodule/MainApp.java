/*
 * Application whose onCreate runs Kv.create() once, after the framework's own setup.
 */
package com.solmetix.tvmodule;

import android.app.Application;

import com.solmetix.browser.entity.Kv;

public class MainApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Kv.create();
    }
}
