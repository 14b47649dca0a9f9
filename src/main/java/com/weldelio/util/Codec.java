/*
 * Base64-encodes bytes to a char array and decodes strings, both without line breaks (NO_WRAP).
 */
package com.weldelio.util;

import android.util.Base64;

public final class Codec {
	public static char[] encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP).toCharArray();
	}

	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.NO_WRAP);
	}
}
