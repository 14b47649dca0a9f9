/*
 * Receives the ad-list API response for MenuForScenicActivity, appends each parsed ad to the
 * activity's adList, triggers loadMenus, and posts the caller's Message to the activity handler so
 * the UI can react.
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

final class AdListCallback2 extends ApiResponseHandler {
    /**
     * Sent to the activity's handler on failure and after each success attempt; its what becomes 0
     * only when an adlist array was parsed, otherwise the caller's value is kept.
     */
    private final Message message;

    @Override
    public final void onJsonSuccess(org.json.JSONObject response) {
        onSuccess(response);
    }

    @Override
    public final void onFailure(Throwable error) {
        this.activity.handler.sendMessage(message);
        Toast.makeText(
                DHotelApplication.getAppContext(),
                activity.getString(R.string.ad_get_fail)
                , 1000).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            response.toString();
            Utils.reset();
            // Entries are appended without clearing adList; a response lacking the adlist key
            // skips loadMenus and sends the message unchanged.
            if (response.has("adlist")) {
                JSONArray adListArray = response.getJSONArray("adlist");
                for (int i = 0; i < adListArray.length(); i++) {
                    AdItem adItem = new AdItem(adListArray.getJSONObject(i));
                    activity.adList.add(adItem);
                }
                message.what = 0;
                this.activity.loadMenus();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(
                    DHotelApplication.getAppContext(),
                    activity.getString(R.string.ad_get_fail),
                    1000).show();
        } finally {
            // Runs on both the parsed path and the exception path, so each onSuccess call sends
            // the message once.
            this.activity.handler.sendMessage(message);
        }
    }

    AdListCallback2(MenuForScenicActivity activity, Message message) {
        super();
        this.activity = activity;
        this.message = message;
    }

    final MenuForScenicActivity activity;
}
