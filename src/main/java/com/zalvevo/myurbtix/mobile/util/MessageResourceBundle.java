/*
 * Holds one of three locales and picks that locale's part from string resources that store
 * English, Traditional Chinese and Simplified Chinese texts separated by semicolons.
 */
package com.zalvevo.myurbtix.mobile.util;

import android.app.Activity;
import android.util.Log;

import java.util.Locale;

public class MessageResourceBundle {
	
	private Locale locale;
	
	public MessageResourceBundle(Locale locale) {
		changeLocale(locale.toString());
	}

	/**
	 * zh_TW and zh_HK map to Traditional Chinese, zh_CN and zh_SG map to Simplified Chinese, and
	 * any other value falls back to Locale.US.
	 */
	public void changeLocale(String s) {
		Log.i("URBTIX", "change languge to " + s);
		if (Locale.TRADITIONAL_CHINESE.toString().equals(s) || "zh_HK".equals(s)) {
			locale = Locale.TRADITIONAL_CHINESE;
		} else if(Locale.SIMPLIFIED_CHINESE.toString().equals(s) || "zh_SG".equals(s)){
			locale = Locale.SIMPLIFIED_CHINESE;	
		}else{
			locale = Locale.US;
		}
	}

	public String getLocale() {
		return locale.toString();
	}

	public String getString(Activity activity, int resourceId) {
		String str = "";
		try {
			// Parts are ordered English;Traditional;Simplified. A resource with too few parts
			// throws, and the empty catch turns that into an empty string.
			String[] arr = activity.getString(resourceId).split(";");
			if (Locale.TRADITIONAL_CHINESE.toString().equals(locale.toString())) {
				str = arr[1];
			} else if(Locale.SIMPLIFIED_CHINESE.toString().equals(locale.toString())){
				str = arr[2];
			}else {
				str = arr[0];
			}
		} catch (Exception e) {
		}
		return str;
	}
}
