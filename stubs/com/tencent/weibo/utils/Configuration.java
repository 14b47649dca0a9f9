// Stand-in for the Tencent Weibo SDK (sign-in and posting service), written from the app's calls; it posts nowhere.
package com.tencent.weibo.utils;

public class Configuration {
	public static String wifiIp = "127.0.0.1";
}
