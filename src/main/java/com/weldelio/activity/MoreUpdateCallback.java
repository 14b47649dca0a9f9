/*
 * Handles the update-check response by reading its updateversion object. If that object names a
 * server different from the one saved in preferences, it switches the API base URL. It then either
 * opens UpdateActivity with the download details or toasts that no update exists. Failures and
 * array responses are ignored.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiClient;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

final class MoreUpdateCallback extends ApiResponseHandler {
	final MoreActivity activity;

	MoreUpdateCallback(MoreActivity moreactivity) {
		super();
		activity = moreactivity;
	}

	public final void onFailure(Throwable throwable) {
	}

	public final void onSuccess(JSONArray jsonarray) {
	}

	public final void onSuccess(JSONObject jsonobject) {
		try {
			if (jsonobject.has("updateversion")) {
				JSONObject updateObject = jsonobject.getJSONObject("updateversion");
				String title = updateObject.optString("title", "");
				String memo = updateObject.optString("memo", "");
				String updateUrl = updateObject.optString("updateurl", "");
				boolean updateFlag = updateObject.optBoolean("updateflag", false);
				String server = updateObject.optString("server", "");
				// A non-empty server that differs from the stored one replaces ApiClient.baseUrl
				// for later requests and is saved; an unchanged value writes nothing.
				if (server != null && !server.equals("")) {
					String ws = activity.mPreferences.getString("server", "");
					if (!ws.equals(server)) {
						ApiClient.baseUrl = server;
						SharedPreferences.Editor editor = this.activity.mPreferences.edit();
						editor.putString("server", server);
						editor.commit();
					}
				}
				String packageName = DHotelApplication.getAppContext()
						.getPackageName();
				// The update screen opens only when updateflag is true and updateurl is non-empty;
				// a true flag with an empty URL falls through to the no-update toast.
				if (updateFlag && updateUrl != null && !updateUrl.equals("")) {
					Intent intent = new Intent(
							DHotelApplication.getAppContext(),
							UpdateActivity.class);
					intent.putExtra("apkurl", updateUrl);
					intent.putExtra("packagename", packageName);
					intent.putExtra("title", title);
					intent.putExtra("content", memo);
					activity.startActivity(intent);

				} else {
					// The toast joins the app name and the no_update text with no separator.
					Toast.makeText(
							DHotelApplication.getAppContext(),
							DHotelApplication.getAppContext().getString(
									R.string.app_name)
									+ activity.getResources().getString(
											R.string.no_update),
							Toast.LENGTH_SHORT).show();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
}
