package com.ralritia.emmisapp;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has none of its own, such as RestService reading
 * the server address from the resources.
 */
public class EMMISApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
