/*
 * Deletes the message the user long-pressed once they confirm. It closes the confirm dialog, shows
 * a shared progress dialog and deletes the row by message id through MessageDao. It then either
 * removes the entry from the activity's list and refreshes the adapter, or shows a failure toast.
 */
package com.weldelio.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.weldelio.database.MessageDao;
import com.weldelio.hzzc6.R;
import com.weldelio.model.MessageInfo;

final class MessageDeleteListener implements View.OnClickListener {
	final MessageActivity activity;

	MessageDeleteListener(MessageActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.dialog.dismiss();
		// A selectedIndex of -1 means no row is chosen, so only the confirm dialog is closed.
		if (activity.selectedIndex != -1) {
			// The progress dialog is built once and kept on the activity for later deletes.
			if (activity.progressDialog == null) {
				activity.progressDialog = new ProgressDialog(activity);
				activity.progressDialog.setCancelable(true);
				activity.progressDialog.setMessage(activity.getResources()
						.getString(R.string.delete_store_ing));
				activity.progressDialog.setIndeterminate(true);
			}
			activity.progressDialog.show();
			boolean deleted = MessageDao
					.deleteByMsgId(((MessageInfo) activity.messages.get(activity.selectedIndex))
							.getMsgId());
			// The delete and this 500 ms pause both run inside onClick, on the thread that
			// delivered the click.
			try {
				Thread.sleep(500L);
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
			if (deleted) {
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing())
					activity.progressDialog.dismiss();
				// With no adapter the list entry stays, even though the database row is gone.
				if (activity.messageAdapter != null) {
					activity.messages.remove(activity.selectedIndex);
					activity.messageAdapter.notifyDataSetChanged();
				}
			} else {
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing())
					activity.progressDialog.dismiss();
				Toast.makeText(activity, R.string.store_fail_msg, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
