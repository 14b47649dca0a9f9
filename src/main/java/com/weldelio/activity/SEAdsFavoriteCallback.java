/*
 * Handles the reply to saving the current ad as a favorite. The message passed in is sent to the
 * activity's handler on every path. Its what is changed to 3 only when the "savefavorite" result
 * is "succeed"; otherwise it keeps the code the caller set.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.database.ProductDao;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONObject;

final class SEAdsFavoriteCallback extends ApiResponseHandler {
    private final Message message;
    final SEAdsDisplayActivity activity;

    SEAdsFavoriteCallback(final SEAdsDisplayActivity activity, final Message msg) {
        this.activity = activity;
        message = msg;
    }

    @Override
    public final void onJsonSuccess(JSONObject response) {
        onSuccess(response);
    }

    @Override
    public final void onSuccess(JSONObject json) {
        try {
            json.toString();
            Utils.reset();
            if (json.has("savefavorite")) {
                final JSONObject resultJson = json.getJSONObject("savefavorite");
                String result = resultJson.optString("result").trim();
                if (result != null && result.equals("succeed")) {
                    // The id defaults to 1 when the reply lacks favoritesid.
                    int countValue = resultJson.optInt("favoritesid", 1);
                    // currentIndex is read when the reply arrives, so it refers to whichever page
                    // is selected at that moment.
                    activity.ads.get(activity.currentIndex).setFavoritesId(countValue);
                    // The ad with its new favorites id is also written to the local database.
                    ProductDao.saveFavoriteActivity(activity.ads.get(activity.currentIndex));
                    message.what = 3;// 收藏成功
                }
            }

        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            // Sending in finally means the handler hears back even when parsing throws.
            activity.adsHandler.sendMessage(message);
        }
    }

    @Override
    public final void onFailure(final Throwable e) {
        activity.adsHandler.sendMessage(message);
    }
}
