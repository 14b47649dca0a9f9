/*
 * Confirm action for removing a favorite. It closes the dialog, takes the favorite at lastIndex,
 * shows a reusable progress dialog and sends a removefavorite request with that favorite's
 * favoritesid. MyfavRemoveCallback handles the reply and reports back through the activity
 * handler.
 */
package com.weldelio.activity;

import android.app.ProgressDialog;
import android.os.Message;
import android.view.View;

import com.weldelio.hzzc6.R;
import com.weldelio.model.FavoriteInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.net.DHotelRequestParams;

final class MyfavRemoveClickListener implements View.OnClickListener {
	final MyfavActivity activity;

	MyfavRemoveClickListener(MyfavActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.dialog.dismiss();
		// A lastIndex of -1 means no row was long-pressed, so no request is sent.
		if (activity.lastIndex != -1) {
			FavoriteInfo info = (FavoriteInfo) activity.favoriteItems.get(activity.lastIndex);
			if (info != null) {
				if (activity.progressDialog == null) {
					activity.progressDialog = new ProgressDialog(activity);
					activity.progressDialog.setCancelable(true);
					activity.progressDialog.setMessage(activity.getResources()
							.getString(R.string.delete_store_ing));
					activity.progressDialog.setIndeterminate(true);
				}
				activity.progressDialog.show();

				Message message = activity.handler.obtainMessage();
				// what starts as 50, the failure code, and MyfavRemoveCallback changes it to 49
				// only on success.
				message.what = 50;

				DHotelRequestParams params = new DHotelRequestParams();
				params.put("favoritesid", (new StringBuilder())
						.append(info.getFavoritesId()).toString());
				ApiResponseHandler responsehandler = new MyfavRemoveCallback(
						this, message, info);
				ApiClient
						.sendRequest(
								this.activity,
								"removefavorite",
								params,
								responsehandler);
			}
		}
	}
}
