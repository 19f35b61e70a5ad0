/*
 * Application subclass that saves itself in a static field when built, so getInstance can return
 * it, and in onCreate starts xUtils, then Bugly crash reporting.
 */
package com.elbenex.chargingtrolley.api;

import android.annotation.SuppressLint;
import android.app.Application;

import com.tencent.bugly.Bugly;

import org.xutils.x;

@SuppressLint("NewApi")
public class App extends Application {
	static App instance;
	public static String deviceId;
	public static String appKey;
	public static String channel;
	public static String appVersion;
	public static String userToken;

	public App() {
		// Assigned at construction, before onCreate runs, so getInstance is usable during
		// onCreate.
		instance = this;
	}

	public static synchronized App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		x.Ext.init(this);
		x.Ext.setDebug(isDebug);

		initDefaults();
		
		Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
	}

	private void initDefaults() {
		
	}
	
	// true -> 测试模式；false -> 正式模式
	public final boolean isDebug = false;
}
