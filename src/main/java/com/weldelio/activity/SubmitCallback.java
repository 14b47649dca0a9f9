/*
 * Reads the server reply to a feedback submission and always forwards the given Message to
 * FeedActivity's handler. The message's what becomes 61 only when the saveleaveword object has
 * result "succeed" after trimming; otherwise it keeps the value the caller set. onJsonSuccess goes
 * through the same path.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONObject;

/** 
 * 用于处理服务器的返回数据，并通过handler发送消息更新view
 */
final class SubmitCallback extends ApiResponseHandler {
    final FeedActivity activity;
    private final Message message;

    SubmitCallback(FeedActivity activity, Message msg) {
        this.activity = activity;
        message = msg;
    }

    @Override
    public final void onJsonSuccess(JSONObject json) {
        onSuccess(json);
    }

    @Override
    public final void onFailure(Throwable error) {
        // The message keeps the what the caller set (62), so FeedHandler reports the failure.
        Utils.reset();
        activity.handler.sendMessage(message);
    }

    @Override
    public final void onSuccess(JSONObject json) {
        final String text = "onSuccess()..." + json.toString();
        Utils.reset();
        try {
            // A reply without saveleaveword still reaches the finally block and sends the message
            // unchanged.
            if (json.has("saveleaveword")) {
                JSONObject submitFeedInfoJO = json.optJSONObject("saveleaveword");
                // If saveleaveword is not an object, optJSONObject gives null and the resulting
                // exception is caught. Because of the trim, " succeed " also counts as success.
                String result = submitFeedInfoJO.optString("result", "").trim();
                Utils.reset();
                if ("succeed".equals(result)) {
                    message.what = 61;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A Message can be sent only once, so each request needs its own SubmitCallback and
            // Message.
            activity.handler.sendMessage(message);
        }
    }
}
