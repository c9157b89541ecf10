/*
 * Encrypts text with AES under a key built directly from a string's UTF-8 bytes and returns the
 * ciphertext as Base64. Failures are swallowed: encryptByKey then returns an empty result and
 * generateKey returns null.
 */
package com.zalvevo.myurbtix.mobile.util;

import android.util.Base64;
import android.util.Log;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class MobileTokenEncryptUtils {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
	private static final String ALGORITHM = "AES";
	private static final String ENCODING = "UTF-8";

	public static String encryptByKey(String textSrc, Key key) {
		String result = "";
		try {
			Cipher c = Cipher.getInstance(TRANSFORMATION);
			c.init(Cipher.ENCRYPT_MODE, key);
			byte[] byteRes = c.doFinal(textSrc.getBytes(ENCODING));
			// Base64.DEFAULT breaks long output into lines and ends it with a newline.
			result = new String(Base64.encode(byteRes, Base64.DEFAULT), ENCODING);
		} catch (Exception e) {
			Log.e("URBTIX", "error occured when encrypt");
		}
		return result;
	}

	public static Key generateKey(String keyString) {
		SecretKeySpec keySpec = null;
		try {
			byte[] byteKey = keyString.getBytes(ENCODING);
			// AES accepts only 16, 24 or 32 key bytes. The spec does not check the length, so a
			// key of another length is rejected later, when encryptByKey initialises the cipher.
			keySpec = new SecretKeySpec(byteKey, 0, byteKey.length, ALGORITHM);
		} catch (Exception e) {			
		}
		return keySpec;
	}
}
