/*
 * Makes two separate checks. One asks Android's ConnectivityManager whether any network is active.
 * The other makes one HTTP request to a given URL and maps the outcome to a ConnectionState.
 */
package com.zalvevo.myurbtix.mobile.service;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.zalvevo.myurbtix.mobile.constant.ConnectionState;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks the device's network and whether the URBTIX mobile site answers.
 */
public class ConnectionStateService {

	/**
	 * Applied to both the connect and the read phase, so each may wait up to 10 seconds.
	 */
	private static final int TIMEOUT_MILLISECONDS = 10000;

	public static boolean isNetworkConnectedOrConnecting(Activity activity) {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// With no active network the result is null, which counts as not connected.
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	public static ConnectionState canConnectUrbtixMobile(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MILLISECONDS);
			connection.setReadTimeout(TIMEOUT_MILLISECONDS);
			int responseCode = connection.getResponseCode();
			Log.i("URBTIX", "check connection: response code = " + responseCode);
			// Only 200 counts as NORMAL; every other response code asks for a retry.
			return responseCode == HttpURLConnection.HTTP_OK ? ConnectionState.NORMAL : ConnectionState.NOT_CONNECT_NEED_RETRY;
		} catch (IOException e) {
			Log.e("URBTIX", "check connection: " + e);
			return ConnectionState.NOT_CONNECT_NEED_RETRY;
		} finally {
			// The connection stays null if building the URL or opening it failed.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
