/*
 * Converts bytes to lowercase hex, two digits per byte, and returns null for null or empty input.
 */
package com.weldelio.util;

public final class HexUtil {
	public static String toHex(final byte[] input) {
        if (input == null || input.length == 0) {
            return null;
        }
        final StringBuffer sb = new StringBuffer(input.length * 2);
        String tmp;
        for (int i = 0; i < input.length; i++) {
        	// Masking with 0xff turns negative bytes into 0–255; the leading "0" and the last two
        	// characters give e.g. 10 -> "0a", -1 -> "ff".
        	tmp = "0" + Integer.toHexString(input[i] & 0Xff);
            sb.append(tmp.substring(tmp.length() - 2));
        }
        return sb.toString();
    }
}
