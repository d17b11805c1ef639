/*
 * Starts Umeng analytics once per process, reading the app key and channel from the application's
 * manifest meta-data and passing them to MobclickAgent. initialize is synchronized and checks the
 * static instance, so only the first call constructs one. A failed package lookup is printed but
 * still leaves instance set, so later calls don't retry.
 */
package com.zalverix.store.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.analytics.MobclickAgent;

public final class UmengInitializer {
	
	private static UmengInitializer instance = null;
	
	private UmengInitializer(Context context) {
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			String appID = appInfo.metaData.getString("UMENG_APPKEY");
			String appCannel = appInfo.metaData.getString("UMENG_CHANNEL");
			MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, appID, appCannel, MobclickAgent.EScenarioType.E_UM_NORMAL, true));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static synchronized void initialize(Context context) {
		if (instance == null) {
			instance = new UmengInitializer(context);
		}
	}
}
