/*
 * Parses the menu response for MenuForGongGeActivity: each object in showmenu.showpicfile becomes
 * a MenuItem appended to the activity's menuItems. The caller's Message is posted to the
 * activity's handler in every outcome. Its what code is set to 3, which hides the loading view and
 * builds the grid, only when the showpicfile array was found.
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

final class GongGeMenuCallback extends ApiResponseHandler {
	final MenuForGongGeActivity activity;
	private final Message message;

	GongGeMenuCallback(MenuForGongGeActivity activity, Message message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onJsonSuccess(JSONObject json) {
		onSuccess(json);
	}

	@Override
	public final void onFailure(Throwable e) {
		activity.handler.sendMessage(message);
		Toast.makeText(DHotelApplication.getAppContext(), R.string.article_nonet, 1000).show();
	}

	@Override
	public final void onSuccess(JSONObject json) {
		try {
			json.toString();
			Utils.reset();
			if (json.has("showmenu")) {
				JSONObject menugroup = json.getJSONObject("showmenu");
				if (menugroup.has("showpicfile")) {
					JSONArray jsonArray = menugroup.getJSONArray("showpicfile");
					for (int index = 0; index < jsonArray.length(); index++) {
						MenuItem menuItem = new MenuItem(jsonArray.getJSONObject(index));
						activity.menuItems.add(menuItem);
					}
					// If showmenu or showpicfile is absent, what keeps the caller's value, so the
					// handler does whatever that code means.
					this.message.what = 3;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A malformed item stops parsing partway: items added before it stay in menuItems, and
			// what is not set to 3.
			Toast.makeText(DHotelApplication.getAppContext(), R.string.article_server_error, 1000).show();
		} finally {
			activity.handler.sendMessage(message);
		}
	}
}
