/*
 * Response handler for statistics requests: JSON successes go to onSuccess, which builds a log
 * line from the event id and any "result" field, and failures are absorbed. Neither path passes
 * anything back to the caller.
 */
package com.weldelio.util;

import com.weldelio.net.ApiResponseHandler;

import org.json.JSONObject;

final class StatCallback extends ApiResponseHandler {
    private final String eventId;

    StatCallback(String eventid) {
        super();
        eventId = eventid;
    }

    @Override
    public final void onJsonSuccess(JSONObject response) {
        // Both success callbacks share one body.
        onSuccess(response);
    }

    @Override
    public final void onFailure(Throwable e) {
        String message = e.getMessage();
        Utils.reset();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            String logInfo = response.toString();
            Utils.reset();
            
            if (response.has("result")) {
                String result = response.optString("result", "");
                logInfo = "eventid = " + eventId + " result = " + result;
                Utils.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
