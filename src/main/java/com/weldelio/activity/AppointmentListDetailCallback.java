/*
 * Receives the appointment list response for AppointmentListDetailActivity and appends each
 * "reserveinfo" entry to the activity's contents. Both onSuccess and onFailure hand the Message
 * given at construction to the activity's messageHandler; on failure the screen first shows the
 * server error text instead of the loading view.
 */
package com.weldelio.activity;

import android.os.Message;
import android.view.View;

import com.weldelio.hzzc6.R;
import com.weldelio.model.AppointmentItem;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AppointmentListDetailCallback extends ApiResponseHandler {
	
	final AppointmentListDetailActivity activity;
	private final Message message;
	AppointmentListDetailCallback(AppointmentListDetailActivity activity, Message msg){ 
		this.activity = activity; 
		this.message = msg;
	}
	
	@Override
	public final void onJsonSuccess(JSONObject response) {
		super.onJsonSuccess(response);
	}
	
	@Override
	public final void onFailure(Throwable error) {
		super.onFailure(error);
		activity.themeLoadingLayout.setVisibility(View.GONE);
		activity.feedBackNoText.setText(R.string.myorder_net_server_error);
		activity.feedBackNoText.setVisibility(View.VISIBLE);
		activity.messageHandler.sendMessage(message);
		
	}
	
	@Override
	public final void onSuccess(JSONObject obj) {
		
		String str = obj.toString();
		Utils.reset();
		super.onSuccess(obj);
		try {
			JSONArray reserveinfo = obj.getJSONArray("reserveinfo");
			for(int i = 0; i< reserveinfo.length(); i++){
				JSONObject returnObj = (JSONObject) reserveinfo.get(i);
				AppointmentItem item = new AppointmentItem(returnObj);
				activity.contents.add(item);
			}
			
			// Set only after the whole array parsed; a JSONException skips it, so the handler gets
			// the message's original what code while items parsed before the error stay in
			// contents.
			message.what = 1;
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			activity.messageHandler.sendMessage(message);
	    }
					
	}

}
