/*
 * Main-thread handler for the share flow: what 1 shows an SMS error toast, and what 2 opens an SMS
 * composer prefilled with the activity's share text.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weldelio.hzzc6.R;

final class MoreSmsHandler extends Handler {
	final MoreActivity activity;

	MoreSmsHandler(MoreActivity moreactivity) {
		super();
		activity = moreactivity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1: // '\001'
			Toast.makeText(this.activity.getApplicationContext(),
					R.string.sms_error, Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Uri uri = Uri.parse("smsto:");
			// SENDTO with an smsto: URI and no number lets the user pick the recipient; if no app
			// handles it, startActivity throws and a long toast is shown.
			Intent intent = new Intent("android.intent.action.SENDTO", uri);
			intent.putExtra("sms_body", this.activity.smsString.getMessage());
			try {
				this.activity.startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(activity.getApplicationContext(),
						R.string.get_SMS_error, Toast.LENGTH_LONG).show();
			}
			break;
		}
		super.handleMessage(message);
	}
}
