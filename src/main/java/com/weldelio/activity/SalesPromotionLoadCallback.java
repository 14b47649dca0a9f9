/*
 * Parses the promotion list reply into the activity's activities list and notifies the activity's
 * handler. The message starts as 22 and becomes 0 only once "getactivelist" has been parsed in
 * full. A missing key, a parse error or a network failure leaves or sets 22.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ActivityInfo;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

final class SalesPromotionLoadCallback extends ApiResponseHandler {
    final SalesPromotionActivity activity;

    SalesPromotionLoadCallback(final SalesPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final JSONObject json) {
        final Message msg = new Message();
        msg.what = 22;// 数据异常，没有数据
        try {
            json.toString();
            Utils.reset();
            if (json.has("getactivelist")) {
                final String list = json.optString("getactivelist");
                final JSONArray jsonArray = new JSONArray(list);
                // The list is cleared before refilling, so a reload replaces old entries; if
                // parsing fails partway, it holds only the entries parsed so far.
                activity.activities.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    final ActivityInfo promotion = new ActivityInfo(jsonArray.getJSONObject(i));// 将json数据转成ActivityInfo
                    activity.activities.add(promotion);
                }
                // 总的列表个数
                final String activityCount = json.optString("totalcount");
                msg.what = 0;// 有数据
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Sent outside the try so a message goes out even after an exception.
        activity.handler.sendMessage(msg);
    }

    @Override
    public final void onFailure(final Throwable error) {
        error.toString();
        Utils.reset();
        final Message msg = new Message();
        msg.what = 22;
        activity.handler.sendMessage(msg);
    }

    @Override
    public final void onJsonSuccess(JSONObject response) {
        onSuccess(response);
    }
}
