/*
 * Builds strings of a length fixed at construction, each character drawn by SecureRandom from 62
 * letters and digits.
 */
package com.zalvevo.myurbtix.mobile.util;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Random strings of letters and digits.
 */
public class RandomStringGenerator {

	private static final char[] SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();

	private final Random random = new SecureRandom();
	private final char[] buf;

	public RandomStringGenerator(int length) {
		// Every nextString call reuses this buffer; new String copies it, so earlier results keep
		// their values.
		buf = new char[length];
	}

	public String nextString() {
		for (int i = 0; i < buf.length; i++) {
			buf[i] = SYMBOLS[random.nextInt(SYMBOLS.length)];
		}
		return new String(buf);
	}
}
