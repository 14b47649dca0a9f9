/*
 * Handles the consultation-list response by appending each object in its "consultationlist" array
 * to the activity's items as a ConsultItem. It then sends the constructor's Message to the
 * activity's handler, where what 0 means success. On a network failure or a JSONException, the
 * message is sent with the what the caller preset.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ConsultItem;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ConsultListCallback extends ApiResponseHandler {
    final OLConsultListActivity activity;
    private final Message message;

    ConsultListCallback(OLConsultListActivity listActivity, Message resultMessage) {
        activity = listActivity;
        message = resultMessage;
    }

    @Override
    public final void onJsonSuccess(JSONObject response) {
        super.onJsonSuccess(response);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        activity.handler.sendMessage(message);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        response.toString();
        Utils.reset();
        super.onSuccess(response);
        try {
            JSONArray items = response.getJSONArray("consultationlist");
            for (int i = 0; i < items.length(); i++) {
                ConsultItem consultItem = new ConsultItem((JSONObject) items.get(i));
                // Entries are appended without clearing, so repeated responses add up in the list.
                activity.items.add(consultItem);
            }

            message.what = 0;
        } catch (JSONException e) {
            // Entries parsed before the error stay in items. The finally block still sends the
            // message with its preset what.
            e.printStackTrace();
            return;
        } finally {
            activity.handler.sendMessage(message);
        }
    }
}
