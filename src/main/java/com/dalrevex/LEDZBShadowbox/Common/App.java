/*
 * Runs once at process start. It fills the public fields with the device model, the OS release and
 * the package's version name, package name and label. It then installs the crash handler,
 * publishes itself through getInstance, stores the display density that scaleByDensity uses, and
 * sets up AppPreferences on the default shared preferences. The crash handler reads the version
 * and device fields from this instance, so those fields are filled before the handler is
 * installed.
 */
package com.dalrevex.LEDZBShadowbox.Common;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

public class App extends Application {
	private static float density = 1.5f; //default value, replaced by the display density in onCreate
	public String label = "";
	public String model = "";
    public String osVersion = "";
    public String versionName = "";
    public String packageName;

	/**
	 * Multiplies by the current density; for example, 10 at density 2.0 gives 20.
	 */
	public static float scaleByDensity(float px) {
		return density *  px;
	}
	
	static App instance;
	public static App getInstance() {
		return instance;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override public void onCreate() {
		model = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;

        // If the package lookup fails, the exception is ignored: versionName and label stay empty
        // and packageName stays null.
        try {
              PackageManager pm = getPackageManager();
              PackageInfo packageInfo = pm.getPackageInfo("com.dalrevex.LEDZBShadowbox", 0);
              versionName = packageInfo.versionName;
              packageName = packageInfo.packageName;
              label = (String)pm.getApplicationLabel(getApplicationInfo());
        } catch(PackageManager.NameNotFoundException e) { }

		CrashHandler.getInstance().init(getApplicationContext());
		instance = this;
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		density = dm.density;
		
		new StringBuilder("Density:").append(density);

		AppPreferences.init(PreferenceManager.getDefaultSharedPreferences(this));
		super.onCreate();
	}


	
	@Override public void onLowMemory() {
		super.onLowMemory();
	}

	@Override public void onTerminate() {
		super.onTerminate();
	}
	
	

}
