/*
 * Reads and writes string values in one private shared-preferences store, which each call reopens
 * from the given activity. A getter returns an empty string when the key is absent, and a setter
 * commits each single value on its own. Each WithoutLogging method differs from its partner only
 * in logging a placeholder in place of the value.
 */
package com.zalvevo.myurbtix.mobile.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

public class SharedPreferencesManager {

	private static final String PREF_STORE_NAME = "URBTIX_PERFERENCES";

	public static String getString(Activity activity, String key) {
		SharedPreferences sharedPref = activity.getSharedPreferences(PREF_STORE_NAME, Context.MODE_PRIVATE);
		String value = sharedPref.getString(key, "");
		Log.i("URBTIX", "getString : " + key + " = " + value);

		return value;
	}

	public static String getStringWithoutLogging(Activity activity, String key) {
		SharedPreferences sharedPref = activity.getSharedPreferences(PREF_STORE_NAME, Context.MODE_PRIVATE);
		String value = sharedPref.getString(key, "");
		Log.i("URBTIX", "getString : " + key + " = " + "[PROTECTED]");

		return value;
	}

	public static void setString(Activity activity, String key, String value) {
		SharedPreferences sharedPref = activity.getSharedPreferences(PREF_STORE_NAME, Context.MODE_PRIVATE);
		Editor editor = sharedPref.edit();
		editor.putString(key, value);
		Log.i("URBTIX", "setString : " + key + " = " + value);
		// commit writes synchronously, so a read made right after this call sees the new value.
		editor.commit();
	}

	public static void setStringWithoutLogging(Activity activity, String key, String value) {
		SharedPreferences sharedPref = activity.getSharedPreferences(PREF_STORE_NAME, Context.MODE_PRIVATE);
		Editor editor = sharedPref.edit();
		editor.putString(key, value);
		Log.i("URBTIX", "setString : " + key + " = [PROTECTED]");
		editor.commit();
	}

}
