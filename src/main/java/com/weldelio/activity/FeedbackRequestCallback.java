/*
 * Receives the feedback request's outcome and appends each entry of the getleavewordlist array to
 * the activity's feedbackList as a FeedbackInfo. It then sends the caller's Message to the
 * activity's handler. The what field is set to 0 only when parsing completes; after a network
 * failure or a parse exception, the message keeps whatever what the caller gave it.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.FeedbackInfo;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

final class FeedbackRequestCallback extends ApiResponseHandler {

    FeedbackRequestCallback(ViewFeedBackActivity parent, Message msg) {
        activity = parent;
        message = msg;
    }

    @Override
    public final void onJsonSuccess(JSONObject response) {
        onSuccess(response);
    }
    
    @Override
    public void onFailure(Throwable throwable)
    {
        activity.handler.sendMessage(message);
    }
    
    @Override
    public void onSuccess(JSONObject response)
    {
        try {
            response.toString();
            Utils.reset();
            if(response.has("getleavewordlist")){
                JSONArray array = response.getJSONArray("getleavewordlist");
                for (int i = 0; i < array.length(); i++) {
                    FeedbackInfo feedinfo = new FeedbackInfo(array.getJSONObject(i));
                    activity.feedbackList.add(feedinfo);
                }

            }
            message.what = 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Sent in finally, so the handler hears once per success callback even if parsing
            // throws partway; entries added before the exception stay in the list.
            activity.handler.sendMessage(message);
        }
    }
    
    
    private final ViewFeedBackActivity activity;
    private final Message message;
}
