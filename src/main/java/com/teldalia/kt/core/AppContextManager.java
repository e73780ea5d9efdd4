package com.teldalia.kt.core;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context, set first thing in MyApp.onCreate.
 */
public class AppContextManager {
    private static final AppContextManager instance = new AppContextManager();
    private Context context;

    public static AppContextManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        context = application.getApplicationContext();
    }
}
