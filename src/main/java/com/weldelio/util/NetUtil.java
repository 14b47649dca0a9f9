/*
 * A broadcast receiver that only sets the static networkChanged flag on any broadcast it gets;
 * nothing here ever clears the flag.
 */
package com.weldelio.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NetUtil extends BroadcastReceiver {
	// 网络状态是否发生过变化
	public static boolean networkChanged = false;

	@Override
	public final void onReceive(Context context, Intent intent) {
		networkChanged = true;
	}
}
