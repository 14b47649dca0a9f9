/*
 * Reads the menu request's reply into MenuItem objects, adds them to MenuFor4SActivity.menuItems,
 * and reports to the activity's handler with the Message it was given. Only a reply holding
 * showmenu with a showpicfile array sets what to 17; other replies and exceptions send the message
 * as given. This class only appends to the list, so items from repeated replies build up.
 */
package com.weldelio.activity;

import android.os.Message;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.MenuItem;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

/** 
 * 用于处理服务器的返回数据，并通过handler发送消息更新view
 */
final class MenuCallback extends ApiResponseHandler {
    final MenuFor4SActivity activity;
    private final Message message;

    MenuCallback(MenuFor4SActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onJsonSuccess(JSONObject json) {
        onSuccess(json);
    }

    @Override
    public final void onFailure(Throwable error) {
        // Failure forwards the message with its original what and shows the article_nonet toast.
        activity.handler.sendMessage(message);
        Toast.makeText(DHotelApplication.getAppContext(),
                R.string.article_nonet, 1000).show();
    }

    @Override
    public final void onSuccess(JSONObject json) {
        try {
            JSONArray showpicfilejsonArray;
            json.toString();
            Utils.reset();
            if (json.has("showmenu")) {
                json = json.getJSONObject("showmenu");
                showpicfilejsonArray = json.getJSONArray("showpicfile");
                // A bad entry throws partway through the loop, which leaves the earlier items
                // added and sends the message without 17.
                for (int i = 0; i < showpicfilejsonArray.length(); i++) {
                    final JSONObject jsonObject = showpicfilejsonArray.getJSONObject(i);
                    MenuItem menuItem = new MenuItem(jsonObject);
                    activity.menuItems.add(menuItem);
                }
                message.what = 17;
                // The return inside try still runs the finally block, so the message is sent
                // exactly once on this path as well.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors show the article_server_error toast before the finally block sends the
            // message.
            Toast.makeText(DHotelApplication.getAppContext(),
                    R.string.article_server_error, 1000).show();
        } finally {
            activity.handler.sendMessage(message);
        }
    }
}
