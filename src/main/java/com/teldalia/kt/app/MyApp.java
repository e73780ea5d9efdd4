/*
 * Application subclass whose onCreate sets up the app context manager, the Testin agent with local
 * debug turned on and the microlog property configurator, then calls the superclass onCreate.
 */
package com.teldalia.kt.app;

import android.app.Application;

import com.teldalia.kt.core.AppContextManager;
import com.google.code.microlog4android.config.PropertyConfigurator;
import com.testin.agent.TestinAgent;

public class MyApp extends Application {
	@Override
	public void onCreate() {
		AppContextManager.getInstance().init(this);
		TestinAgent.init(this, "YOUR_TESTIN_APP_KEY","test"); 
		PropertyConfigurator.getConfigurator(getApplicationContext()).configure();
		TestinAgent.setLocalDebug(true);
		super.onCreate();
	}
}
