/*
 * Handles the menu list reply for MenuForScenicActivity. Each entry of the "menulist" array
 * becomes a TourMenuItem appended to the activity's menuList, and the caller's Message is then
 * posted to the activity's handler. what becomes 3 only when the array is present and every entry
 * parsed; otherwise the message keeps the what the caller gave it. Both a request failure and a
 * parse error also show the menu_get_fail toast.
 */
package com.weldelio.activity;

import android.os.Message;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.TourMenuItem;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

final class MenuForScenicListCallback extends ApiResponseHandler {
    private final Message m;

    @Override
    public final void onJsonSuccess(org.json.JSONObject response) {
        onSuccess(response);
    }

    @Override
    public final void onFailure(Throwable error) {
        this.activity.handler.sendMessage(m);
        Toast.makeText(DHotelApplication.getAppContext(),
                activity.getString(R.string.menu_get_fail)
                , 1000).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            response.toString();
            Utils.reset();
            if (response.has("menulist")) {
                JSONArray menuListArray = response.getJSONArray("menulist");
                for (int i = 0; i < menuListArray.length(); i++) {
                    TourMenuItem menuItem = new TourMenuItem(menuListArray
                            .getJSONObject(i));
                    activity.menuList.add(menuItem);
                }
                // Set only after the loop finishes, so a failure part way leaves what unchanged,
                // while items added before the failure stay in menuList.
                m.what = 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(DHotelApplication.getAppContext(),
                    activity.getString(R.string.menu_get_fail)
                    , 1000).show();
        } finally {
            // In finally so the handler gets the message exactly once, whether parsing succeeded
            // or threw.
            activity.handler.sendMessage(m);
        }
    }

    MenuForScenicListCallback(MenuForScenicActivity activity, Message m) {
        super();
        this.activity = activity;
        this.m = m;
    }

    final MenuForScenicActivity activity;
}
