/*
 * Shows the result of a company details request on CompanyDetailsActivity. It hides the loading
 * layout, then either builds an InfoItem from "showdydinfo" and shows it, or shows the empty text.
 */
package com.weldelio.activity;

import android.view.View;

import com.weldelio.model.InfoItem;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONObject;

final class CompanyDetailsCallback extends ApiResponseHandler {
	final CompanyDetailsActivity activity;
	CompanyDetailsCallback(CompanyDetailsActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onJsonSuccess(JSONObject response) {
			onSuccess(response);
	}
	@Override
	public final void onSuccess(JSONObject response) {
		try {
			activity.loadingLayout.setVisibility(View.GONE);
			if(response.has("showdydinfo")) {
				JSONObject infoJson = response.optJSONObject("showdydinfo");
				// A null value or an empty "{}" object counts as no data and shows the empty text.
				if (infoJson != null && !infoJson.toString().equals("")
						&& !infoJson.toString().equals("{}")) {
					InfoItem info = new InfoItem(infoJson);
						activity.showDetails(info);
				}else {
					activity.emptyText.setVisibility(View.VISIBLE);
				}
			} else {
				activity.emptyText.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			// A failure inside InfoItem or showDetails is only printed. The loading layout stays
			// hidden and the empty text is not shown.
			e.printStackTrace();
		}
	
	}
	@Override
	public final void onFailure(Throwable e) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.emptyText.setVisibility(View.VISIBLE);
	}

}
