/*
 * Receives the ad list reply for the information screen, fills the activity's itemList with one
 * AdItem per entry and tells the handler to build the banner. On a reply that has adlist it sets
 * message.what to 0 and starts loading the first article list page. Whatever the outcome, the
 * message object from the caller goes to activity.handler, so its what value decides the screen
 * state.
 */
package com.weldelio.activity;

import android.os.Message;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.AdItem;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

final class InfoAdPositionCallback extends ApiResponseHandler {
	final MenuForInformationActivity activity;
	private final Message message;
	
	InfoAdPositionCallback(
			MenuForInformationActivity activity, Message message) {
		this.activity = activity;
		this.message = message;
	}


	@Override
	public final void onJsonSuccess(JSONObject response) {
		onSuccess(response);
	}

	@Override
	public void onFailure(Throwable error) {
		// Sends the message with the what value the caller set, since a failure never changes it.
		activity.handler.sendMessage(message);
		
		Toast.makeText(DHotelApplication.getAppContext(), activity.getString(R.string.ad_get_fail), 1000).show();
	}

	public void onSuccess(JSONObject response) {
		try {
			response.toString();
			Utils.reset();
			// A reply without adlist leaves message.what unchanged and does not load the article
			// list.
			if (response.has("adlist")) {
				int i;
				JSONArray eventArray = response.getJSONArray("adlist");

				for (i = 0; i < eventArray.length(); i++) {
					JSONObject event = eventArray.getJSONObject(i);

					// Each AdItem is built from its JSON object and appended, so the list keeps
					// the server's order.
					AdItem adItem = new AdItem(event);
					this.activity.itemList.add(adItem);
				}

				message.what = 0;
				// after the ads, load the article list
				MenuForInformationActivity.loadInfoList(activity);
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception skips the rest, including the article list load, and the finally block
			// still delivers the message.
			Toast.makeText(DHotelApplication.getAppContext(), activity.getString(R.string.ad_get_fail), 1000).show();
		} finally {
			activity.handler.sendMessage(message);
		}

	}
}
