package com.zalvevo.myurbtix.mobile.service;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * play the audio captcha file.
 */
public class CaptchaService {
	public static void play(String wavUrl, Activity activity) {
		try {			
			MediaPlayer mp = new MediaPlayer();
			mp.setDataSource(wavUrl);
			mp.prepare();		
			mp.start();
		} catch(IllegalArgumentException e) {
			Log.i("URBTIX", e.toString());
		} catch(SecurityException e) {
			Log.i("URBTIX", e.toString());
		} catch(IllegalStateException e) {
			Log.i("URBTIX", e.toString());
		} catch(IOException e) {
			Log.i("URBTIX", e.toString());
		}
	}
}
