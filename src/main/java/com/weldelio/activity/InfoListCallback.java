/*
 * Receives one page of the information screen's article list and appends a row per article to the
 * activity's contentLayout. It updates the "load more" footer, turns each entry into an inflated
 * row with image, title and plain-text summary, and tags the row with the article id for
 * ArticleItemClickListener. A reply that has menulist sets message.what to 3, and the message is
 * always sent to the activity's handler at the end.
 */
package com.weldelio.activity;

import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.net.ApiClient;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

final class InfoListCallback extends ApiResponseHandler {
	final MenuForInformationActivity activity;
	private final Message message;
	
	InfoListCallback(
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
		// Failure sends the message with the what value the caller chose.
		activity.handler.sendMessage(message);
		
		Toast.makeText(DHotelApplication.getAppContext(), R.string.article_nonet, 1000).show();
	}

	public void onSuccess(JSONObject response) {
		try {
			response.toString();
			Utils.reset();
			if (response.has("menulist")) {
				int i;
				JSONArray eventArray = response.getJSONArray("menulist");
				// An empty page undoes the page increment made by LoadMoreClickListener, so the
				// next tap asks for the same page again; for example page 3 returns nothing,
				// pageNumber goes back to 2, and the next tap requests 3 again.
				if (eventArray.length() <= 0) {
					activity.pageNumber = activity.pageNumber - 1;
					activity.loadingProgress.setVisibility(View.GONE);
					activity.loadingMsgView.setText(R.string.xml_no_more);
				} else {
					activity.loadingProgress.setVisibility(View.GONE);
					// A page of fewer than 10 items is taken as the last one, so the footer says
					// there is no more; 10 or more invites another load.
					if(eventArray.length() < 10){
						activity.loadingMsgView.setText(R.string.xml_no_more);
					}else{
						activity.loadingMsgView.setText(R.string.xml_look_more);
					}	
				}

				for (i = 0; i < eventArray.length(); i++) {
					JSONObject event = eventArray.getJSONObject(i);

					RelativeLayout articleListItem = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.menu_for_information_list_item, null);
					SmartImageView image = (SmartImageView) articleListItem.findViewById(R.id.image);
					TextView titleText = (TextView) articleListItem.findViewById(R.id.titleText);
					TextView contentText = (TextView) articleListItem.findViewById(R.id.contentText);

					// An empty or missing showpic hides the image view instead of loading a
					// placeholder.
					if (event.optString("showpic", "").length() > 0) {
						ImageUrl imageUrl_1 = new ImageUrl(
								ApiClient.baseUrl + event.optString("showpic", ""));
						image.loadImage(imageUrl_1, activity.defaultIcon);
					} else {
						image.setVisibility(View.GONE);
					}
					titleText.setText(event.optString("title", ""));
					// HTML is stripped and whitespace trimmed so the summary shows as plain text.
					contentText.setText(Utils.stripHtml(event.optString("titleinfo", "")).trim());
					
					// The tag carries the article id read back by ArticleItemClickListener; a
					// missing pageid becomes 0.
					articleListItem.setTag((event.optInt("pageid", 0)));
					
					articleListItem.setOnClickListener(new ArticleItemClickListener(this));
					
					activity.contentLayout.addView(articleListItem);
				}

				// Code 3 makes the handler hide the loading layout; the footer is shown only on a
				// reply that contained menulist.
				message.what = 3;
				activity.loadingMoreLayout.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// An exception skips the remaining rows, leaves message.what as it was and still sends
			// it from the finally block.
			Toast.makeText(DHotelApplication.getAppContext(), R.string.article_server_error, 1000).show();
		} finally {
			activity.handler.sendMessage(message);
		}

	}
}
