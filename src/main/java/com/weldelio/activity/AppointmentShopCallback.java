/*
 * Parses the "rangeshoplist" array of a JSON response into ShopDetail objects held in the
 * activity's shopList, then reports to the activity's handler. The list is created when null and
 * emptied when it already has entries, so each response replaces what the previous one loaded. The
 * handler gets what 4 once parsing finishes and what 5 on a network failure or any exception while
 * parsing.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ShopDetail;
import com.weldelio.net.ApiResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class AppointmentShopCallback extends ApiResponseHandler {
    final AppointmentActivity activity;
    /**
     * Built once in the constructor; both onFailure and onSuccess set its what code and send this
     * same object.
     */
    Message message;

    AppointmentShopCallback(AppointmentActivity appointmentActivity) {
        message = new Message();
        this.activity = appointmentActivity;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        this.message.what = 5;
        this.activity.handler.sendMessage(this.message);
    }

    @Override
    public final void onJsonSuccess(JSONObject response) {
        onSuccess(response);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            if (activity.shopList != null) {
                if (activity.shopList.size() > 0) {
                    activity.shopList.clear();
                }
            } else {
                activity.shopList = new ArrayList();
            }
            int i;
            // If the key is absent, the list stays empty and the result is still reported as
            // success with what 4.
            if (response.has("rangeshoplist")) {
                JSONArray shopArray = response.getJSONArray("rangeshoplist");
                i = 0;
                while (i < shopArray.length()) {
                    JSONObject shopObject = shopArray.getJSONObject(i);
                    ShopDetail shop = new ShopDetail(shopObject);
                    this.activity.shopList.add(shop);
                    ++i;
                }
            }
            this.message.what = 4;
        } catch (Exception e) {
            e.printStackTrace();
            // Entries added before the exception stay in shopList. The return does not skip the
            // finally block, so the handler still receives what 5.
            this.message.what = 5;
            return;
        } finally {
            this.activity.handler.sendMessage(this.message);
        }
    }
}
