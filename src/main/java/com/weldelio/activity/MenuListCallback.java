/*
 * Parses the menu reply for MenuForFSScenicActivity: each object in showmenu.showpicfile becomes a
 * MenuItem appended to the activity's menuItems, and then the supplied Message is posted to its
 * handler. What becomes 3 only after the whole array parsed, and MenuForFSScenicHandler then works out the
 * page count and shows the list. A missing key or an exception posts the caller's original code,
 * and a network failure does the same plus a no-network toast.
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

final class MenuListCallback extends ApiResponseHandler {
	private final Message message;
	final MenuForFSScenicActivity activity;

	MenuListCallback(final MenuForFSScenicActivity activity, final Message message) {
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
				// Appends to the activity's list; if element k fails to parse, the k items before
				// it remain even though code 3 is never sent.
				for (int i = 0; i < list.length(); i++) {
					final MenuItem item = new MenuItem(list.getJSONObject(i));
					activity.menuItems.add(item);
				}
				message.what = 3;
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
