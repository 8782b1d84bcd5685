/*
 * Installs MultiDex support in attachBaseContext, before the base context is attached, so classes
 * in extra dex files can load.
 */
package com.garlevel.backgammon.screen;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected void attachBaseContext(Context base) {
		MultiDex.install(this);
		super.attachBaseContext(base);
	}

}
