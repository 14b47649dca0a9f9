/*
 * Base JSON response handler that requests can pass to ApiClient. It adds an onJsonSuccess hook
 * and counts running requests on the action bar between onStart and onFinish. It shows a toast on
 * network failure and reports any exception thrown while handling a response, tagged with the
 * request key and params recorded by setRequest.
 */
package com.weldelio.net;

import android.app.ProgressDialog;
import android.os.Message;
import android.text.format.Time;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.util.RequestReporter;
import com.weldelio.util.Utils;
import com.weldelio.view.ActionBarView;
import com.loopj.android.airbrake.AirbrakeNotifier;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponseHandler extends JsonHttpResponseHandler {
	
	private int errorCode = -1;
	private ProgressDialog progressDialog;
	
	private boolean reportEnabled = false;
	private boolean showErrors = true;
	/**
	 * One toast is shared by all handlers, so a new message replaces the text of the toast on
	 * screen instead of stacking another.
	 */
	private static Toast toast;
	public static Time currentTime = null;
	static {
		currentTime = new Time();
		currentTime.setToNow();
	}
	
	private void showToast(String msg) {
		if (!showErrors) {
			return;
		}
		try {
			if (toast == null) {
				toast = Toast.makeText(DHotelApplication.getAppContext(), msg, Toast.LENGTH_LONG);
			} else {
				toast.setText(msg);
			}
			// Cancel then show restarts the reused toast so that the new text is displayed.
			toast.cancel();
			toast.show();
		} catch (Throwable t) { }
	}
	
	private DHotelRequestParams requestParams;
	private String requestUrl;
	public final void setRequest(String url, DHotelRequestParams params) {
		this.requestParams = params;
		this.requestUrl = url;
	}
	
	public void onJsonSuccess(JSONObject response) {
		// do nothing. should override later.
	}
	
	@Override
	public void handleMessage(Message msg) {
		try {
			// When what is 23 and the object is non-null, the object goes to onJsonSuccess first;
			// the superclass still handles every message afterwards.
			if (msg.what == 23) {
				Object response = msg.obj;
				if (response != null) {
					onJsonSuccess((JSONObject)response);
				}
			}
			
			super.handleMessage(msg);
		} catch (Throwable th) { 
			String params = requestParams != null ? requestParams.toString() : "null";
			HashMap<String, String> context = new HashMap<String, String>();
			context.put("http_client_url", requestUrl);
			context.put("http_client_params", params);
			AirbrakeNotifier.notify(th, context);
		
			showToast(DHotelApplication.getAppContext().getString(R.string.myorder_net_server_error));
			Utils.dismissDialog();
		}
	}
	
	@Override
	public void onFailure(Throwable error) {
		Utils.dismissDialog();
		if (showErrors) {
			error.printStackTrace();
			showToast("No internet connection");
		}
	}
	
	@Override
	public void onFinish() {
		// Balances the increment made in onStart.
		ActionBarView.decrementProgress();
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch(Throwable e) { }
		}
	}
	
	@Override
	public void onStart() {
		ActionBarView.incrementProgress();
	}
	
	@Override
	public Object parseResponse(String responseBody) throws JSONException {
		return super.parseResponse(responseBody);
	}

	@Override
	public void sendSuccessMessage(int statusCode, String responseBody) {
		// When enabled, the raw body is saved before the superclass parses and dispatches it.
		if (reportEnabled) {
			String params = requestParams != null ? requestParams.toParamString() : "";
			RequestReporter.getInstance().saveResponse(requestUrl, params, responseBody);
		}
		
		super.sendSuccessMessage(statusCode, responseBody);
	}

}
