/*
 * Plays an audio file from a URL once, using a new MediaPlayer that is prepared synchronously on
 * the calling thread. The completion listener releases the player after playback. If setup throws,
 * the catch block releases it and only logs the error.
 */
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
		MediaPlayer mp = new MediaPlayer();
		try {			
			// The listener is attached before start, so the player is freed as soon as playback
			// ends.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
			mp.setDataSource(wavUrl);
			mp.prepare();		
			mp.start();
		} catch(IllegalArgumentException e) {
			Log.i("URBTIX", e.toString());
			mp.release();
		} catch(SecurityException e) {
			Log.i("URBTIX", e.toString());
			mp.release();
		} catch(IllegalStateException e) {
			Log.i("URBTIX", e.toString());
			mp.release();
		} catch(IOException e) {
			Log.i("URBTIX", e.toString());
			mp.release();
		}
	}
}
