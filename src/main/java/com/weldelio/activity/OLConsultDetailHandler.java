/*
 * Main-thread handler for the consultation screen. Code 0 shows the loaded items, 1 shows the
 * empty view, 2 clears the input and reloads after a send, and 3 toasts a send failure. Codes 2
 * and 3 both re-enable the submit button.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;

final class OLConsultDetailHandler extends Handler{

	final OLConsultDetailActivity activity;

	OLConsultDetailHandler(OLConsultDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.GONE);
			if (activity.items.size() > 0) {
				// A new adapter is built each time, and the list then scrolls to the last row;
				// e.g. with 5 items it selects index 4.
				activity.adapter = new ConsultDetailAdapter(activity);
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();
				activity.listView.setSelection(activity.listView.getAdapter().getCount() - 1);
			} else {
				activity.emptyView.setText(activity.getResources().getString(
						R.string.OLConsult_no_text));
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			activity.emptyView.setVisibility(View.VISIBLE);
			break;
		case 2:
			// Any queued duplicates of message 2 are dropped, so the reload runs once.
			activity.handler.removeMessages(2);
			activity.contentEdit.setText("");
			activity.loadConsultations();
			activity.submitButton.setEnabled(true);			
			break;
		case 3:
			Toast.makeText(activity.getApplicationContext(),
					activity.getResources().getString(R.string.olc_send_fail),
					Toast.LENGTH_LONG).show();
			activity.submitButton.setEnabled(true);
			break;
		}
	}
}
