// Stand-in for the Airbrake error notifier (error-report service), written from the app's calls; it logs and sends nothing.
package com.loopj.android.airbrake;

import android.util.Log;

import java.util.HashMap;

public class AirbrakeNotifier {
	public static void notify(Throwable e, HashMap<String, String> context) {
		Log.e("AirbrakeNotifier", "notify " + context, e);
	}
}
