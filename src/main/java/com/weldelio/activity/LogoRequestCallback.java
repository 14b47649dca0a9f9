/*
 * Receives the result of the splash screen's startup request. Success passes the JSON to
 * LogoActivity.parseLogoResponse. Failure posts message 2 so LogoHandler can show pictures or
 * close. An exception while parsing is printed and also posts message 2.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.net.ApiResponseHandler;

import org.json.JSONObject;

/** 
 * 用于处理服务器的返回数据，并通过handler发送消息更新view
 */
final class LogoRequestCallback extends ApiResponseHandler {

    final LogoActivity activity;

    LogoRequestCallback(final LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onJsonSuccess(JSONObject json) {
        onSuccess(json);
    }

    @Override
    public final void onFailure(Throwable error) {
        Message message = new Message();
        message.what = 2;
        activity.handler.sendMessage(message);
    }

    @Override
    public final void onSuccess(JSONObject json) {
        try {
            activity.parseLogoResponse(json);
            return;
        } catch (final Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(2);
        }

    }
}
