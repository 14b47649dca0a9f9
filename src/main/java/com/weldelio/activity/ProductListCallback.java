/*
 * Parses the boutique product response. Every product in each "group" of "getproductgrouplist"
 * goes to cachedItems when its commendFlag is 1 and to items otherwise, and "totalcount" sets the
 * activity's totalCount. The caller's message then goes to the activity handler with what set to
 * the resultCode given at construction. ProductBoutiqueHandler reads 1 as a first page and 2 as a
 * further page. On a network failure or a JSON error, the message keeps its preset what.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductListCallback extends ApiResponseHandler {
    final ProductBoutiqueActivity activity;
    private final Message message;
    /**
     * Copied into the message's what only after the whole response parses.
     */
    private final int resultCode;

    ProductListCallback(ProductBoutiqueActivity boutiqueActivity,
                        Message resultMessage, int code) {
        this.activity = boutiqueActivity;
        this.message = resultMessage;
        this.resultCode = code;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // Sends the message with the what the caller preset and does not call the superclass.
        this.activity.handler.sendMessage(this.message);
    }

    @Override
    public final void onJsonSuccess(JSONObject response) {
        onSuccess(response);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            // Without this key, both lists stay as they were but resultCode is still reported.
            if (response.has("getproductgrouplist")) {
                JSONArray groupList = response.getJSONArray("getproductgrouplist");
                for (int j = 0; j < groupList.length(); ++j) {
                    JSONObject groupObject = groupList.getJSONObject(j);
                    if (groupObject.has("group")) {
                        JSONArray products = groupObject.getJSONArray("group");
                        for (int k = 0; k < products.length(); ++k) {
                            ProductInfo product = new ProductInfo(
                                    products.getJSONObject(k));
                            // Only a flag of exactly 1 counts as recommended; 0, 2 or any other
                            // value goes to items.
                            if (product.commendFlag == 1) {
                                this.activity.cachedItems.add(product);
                            } else {
                                this.activity.items.add(product);
                            }
                        }
                    }
                }
            }
            if (response.has("totalcount")) {
                // optInt falls back to 0 when the value can't be read as an int, which zeroes
                // totalCount.
                activity.totalCount = response.optInt("totalcount", 0);
            }
            this.message.what = this.resultCode;
        } catch (JSONException e) {
            // Products parsed before the error remain in the lists. The finally block still sends
            // the message with what unchanged.
            e.printStackTrace();
            return;
        } finally {
            this.activity.handler.sendMessage(this.message);
        }
    }
}
