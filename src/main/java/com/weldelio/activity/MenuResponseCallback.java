/*
 * Parses the menu reply for MenuForFSActivity: each object in showmenu.showpicfile becomes a
 * MenuItem appended to the activity's menuItems, and then the supplied Message is posted to the
 * activity's handler. What is set to 17 only after the whole array has parsed. If the showmenu key
 * is missing or parsing throws, the message goes out with the caller's original code. A network
 * failure posts it the same way and also shows a no-network toast.
 */
package com.weldelio.activity;

import android.os.Message;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.MenuItem;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

final class MenuResponseCallback extends ApiResponseHandler {
	private final Message message;
	final MenuForFSActivity activity;

	MenuResponseCallback(final MenuForFSActivity activity, final Message message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onJsonSuccess(final JSONObject jsonObject) {
		onSuccess(jsonObject);
	}

	@Override
	public final void onFailure(final Throwable error) {
		activity.handler.sendMessage(message);
		Toast.makeText(DHotelApplication.getAppContext(),
			R.string.article_nonet, 1000).show();
	}

	@Override
	public final void onSuccess(final JSONObject jsonObject) {
		try {
			final String str = jsonObject.toString();
			Utils.reset();
			if (jsonObject.has("showmenu")) {
				final JSONObject obj = jsonObject.getJSONObject("showmenu");
				final JSONArray list = obj.getJSONArray("showpicfile");
				// Items are appended to the shared list rather than replacing it; if element k
				// fails to parse, the k items before it stay in menuItems while what stays
				// unchanged.
				for (int i = 0; i < list.length(); i++) {
					final MenuItem item = new MenuItem(list.getJSONObject(i));
					activity.menuItems.add(item);
				}
				message.what = 17;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(DHotelApplication.getAppContext(),
				R.string.article_server_error, 1000).show();
		} finally {
			activity.handler.sendMessage(message);
		}
	}
}
