/*
 * Caches the app's version name in a static field and reads the check-version URL from the string
 * resources. setVersionNumber must run first, or getVersionNumber returns null.
 */
package com.zalvevo.myurbtix.mobile.service;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalvevo.myurbtix.mobile.R;

public class VersionApiService {

	private static String versionNumber;

	private static String getCurrentVersion(Activity activity) {
		String curVersion = "";

		try {
			// Looks up package info by the Java package name of the activity's class. If no
			// package has that name, curVersion stays empty.
			PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getClass().getPackage().getName(), 0);
			curVersion = pInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			// just ignore
		}

		return curVersion;
	}

	public static void setVersionNumber(Activity activity) {
		versionNumber = VersionApiService.getCurrentVersion(activity);
	}

	public static String getVersionNumber() {
		return versionNumber;
	}

	public static String getCheckVersionLink(Activity activity) {
		return activity.getString(R.string.checkVersionUrl);
	}

}
