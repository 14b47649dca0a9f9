/*
 * Parses the ad list from a load reply, appending each entry to the activity's ads list, then
 * sends the caller's message to the ad handler. The message's what becomes 0 only when
 * "getactivelist" is present and parses in full; otherwise it keeps its preset value. On network
 * failure it is set to 1 so the handler shows the error view.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ActivityInfo;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

final class SEAdsLoadCallback extends ApiResponseHandler {
    private final Message message;
    final SEAdsDisplayActivity activity;

    SEAdsLoadCallback(final SEAdsDisplayActivity activity, final Message msg) {
        this.activity = activity;
        message = msg;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        try {
            json.toString();
            Utils.reset();
            if (json.has("getactivelist")) {
                final String list = json.optString("getactivelist");
                final JSONArray jsonArray = new JSONArray(list);
                ActivityInfo ad;
                // Ads are appended, not replaced, so entries parsed before an exception stay in
                // the list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    ad = new ActivityInfo(jsonArray.getJSONObject(i));
                    activity.ads.add(ad);
                }
                final String activityCount = json.optString("totalcount");
                message.what = 0;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Sent outside the try so the handler is told even after a parse error.
        activity.adsHandler.sendMessage(message);
    }

    @Override
    public final void onFailure(final Throwable error) {
        error.toString();
        Utils.reset();
        message.what = 1;
        activity.adsHandler.sendMessage(message);
    }

    @Override
    public final void onJsonSuccess(JSONObject response) {
        onSuccess(response);
    }

}
