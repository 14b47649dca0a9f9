/*
 * Reads an Android system property by calling android.os.SystemProperties.get through reflection,
 * caching the Method in a static field after the first successful lookup. Any failure in lookup or
 * call yields an empty string.
 */
package com.weldelio.util;

import java.lang.reflect.Method;

public final class SystemProps{
	private static Method getMethod = null;
	/**
	 * 获取Android系统描述信息属性
	 * @return Android系统描述信息属性
	 */
	public static String getSystemProperty(String key) {
		String value = "";
		// 返回属性值
		if (getMethod == null) {
			try {
				Class<?> spClass = Class.forName("android.os.SystemProperties");
				getMethod = spClass.getMethod("get", String.class);
			} catch (Exception e) {
				e.printStackTrace();
				return value;
			} catch (Throwable t) {
				return value;
			}
		}

		try {
			// The method is static, so the target object passed to invoke is null.
			value = (String) (getMethod.invoke(null, new String(key)));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} catch (Throwable t) {
			return "";
		}

		// 返回属性值
		return value;
	}
}
