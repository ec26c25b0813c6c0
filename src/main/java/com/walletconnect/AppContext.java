package com.walletconnect;

import android.app.Application;
import android.content.Context;

/**
 * The application base: keeps the application as a static context for code that has no
 * activity at hand.
 */
public class AppContext extends Application {
    public static AppContext instance;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
    }
}
