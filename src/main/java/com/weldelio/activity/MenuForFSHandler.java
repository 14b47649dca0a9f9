/*
 * Runs on the handler of a MenuForFSActivity and turns the codes posted by its callbacks into UI
 * changes. Codes 1 and 2 handle sharing by SMS, -1 moves the page indicator, and 17 and 18 finish
 * or fail the menu load. Each case reads fields the sender filled in before posting: for example,
 * code 2 reads the advertisement that ShareResponseCallback stored just before setting that code.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class MenuForFSHandler extends Handler {

	final MenuForFSActivity activity;

	MenuForFSHandler(final MenuForFSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(activity.getApplicationContext(), R.string
					.sms_error, Toast.LENGTH_SHORT).show();
			break;
		case 2:
			// Opens the SMS app with no recipient and the share text prefilled; if no app handles
			// the intent, startActivity throws and a toast is shown instead.
			final Intent sendIntent2 = new Intent(Intent.ACTION_SENDTO, Uri
					.parse("smsto:"));
			sendIntent2
					.putExtra("sms_body", activity.advertisement.getMessage());
			try {
				activity.startActivity(sendIntent2);
			} catch (Exception e) {
				Toast.makeText(
						activity.getApplicationContext(),
						activity.getResources().getString(R.string.sms_get_error),
						Toast.LENGTH_LONG).show();
			}

			break;
		case -1:
			// The sender puts the page number in the message bundle under pageIndex; a missing key
			// makes getInt return 0.
			final Bundle bd = msg.getData();
			final int pil = bd.getInt("pageIndex");
			activity.pageControl.updateIndicators(pil);
			break;
		case 17:
			// Clears any queued duplicates of code 17 so the gallery is not built again for the
			// same load.
			activity.handler.removeMessages(17);
			if (!(activity.menuItems.isEmpty())) {
				final String str = "spreadList.size = "
						+ activity.menuItems.size();
				Utils.reset();
				MenuForFSActivity.showMenuPages(activity);
				activity.loadingLayout.setVisibility(View.GONE);
				activity.emptyText.setVisibility(View.GONE);
				activity.scrollLayout.setVisibility(View.VISIBLE);
				activity.menuLayout.setVisibility(View.VISIBLE);
			} else {
				// With no items, the no-data text is shown and the loading view hidden.
				activity.emptyText.setText(R.string.business_nodata);
				activity.emptyText.setVisibility(View.VISIBLE);
				activity.loadingLayout.setVisibility(View.GONE);
			}
			break;
		case 18:
			// The network-failure path hides both the loading and the menu layouts, so only the
			// no-network text stays on screen.
			activity.handler.removeMessages(18);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.menuLayout.setVisibility(View.GONE);
			activity.emptyText.setText(R.string.business_nonet);
			activity.emptyText.setVisibility(View.VISIBLE);
			break;
		}
	}
}
