/*
 * Hashes text with MD5 over its UTF-8 bytes and returns the hex string from HexUtil.
 */
package com.weldelio.util;

import java.security.MessageDigest;

public final class DigestUtil {
	// MD5, 32位小写十六进制
	public static String hash(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return HexUtil.toHex(md.digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			// Checked errors are rethrown unchecked; MD5 and UTF-8 are required on every Java
			// platform.
			throw new RuntimeException(e);
		}
	}
}
