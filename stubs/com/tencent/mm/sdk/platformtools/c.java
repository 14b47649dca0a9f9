// Stand-in for the WeChat SDK's log call, written from the app's calls.
package com.tencent.mm.sdk.platformtools;

import android.util.Log;

public final class c {
	public static void b(String tag, String msg) {
		Log.i(tag, msg);
	}
}
