package com.teldalia.kt.app;

import android.app.Application;

import com.teldalia.kt.core.AppContextManager;
import com.testin.agent.a_2;

public class MyApp extends Application {
	@Override
	public void onCreate() {
		// Initialised before every other call here, super.onCreate() included.
		AppContextManager.getInstance().init(this);
		a_2.a(this, "YOUR_TESTIN_APP_KEY","test"); 
		com.google.code.microlog4android.b.a.a(getApplicationContext()).a();
		a_2.a(true);
		super.onCreate();
	}
}
