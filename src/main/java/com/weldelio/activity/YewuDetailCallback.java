/*
 * Parses the business detail response into the activity's state and reports the outcome to its
 * handler, with what 0 for success and 1 for failure. A showbusinessinfo object replaces business
 * with a fresh BusinessInfo and refills items with picture URLs and infoList with descriptions. A
 * missing object, a parse exception or a network failure each send 1.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.model.BusinessInfo;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

final class YewuDetailCallback extends ApiResponseHandler {
    
    YewuDetailCallback(YeWuDetailActivity parent) {
        activity = parent;
    }

    @Override
    public final void onJsonSuccess(JSONObject response) {
        onSuccess(response);
    }
    
    @Override
    public void onFailure(Throwable throwable)
    {
            String str1 = throwable.toString();
            Utils.reset();
            Message msg = new Message();
            msg.what = 1;
            activity.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(JSONObject jsonObject)
    {
        try {
            String str = jsonObject.toString();
            Utils.reset();
            if (jsonObject.has("showbusinessinfo")) {
                activity.business = new BusinessInfo();
                // Both lists are cleared before refilling, so a repeated load does not append to
                // the previous result.
                activity.items.clear();
                activity.infoList.clear();
                JSONObject businessJson = jsonObject.getJSONObject("showbusinessinfo");
                // optString yields "" for a missing key, so these fields are never null;
                // YewuDetailHandler relies on that when it compares phone and address with "".
                activity.business.setId(businessJson.optString("id").trim());
                activity.business.setAddress(businessJson.optString("address"));
                activity.business.setExtraInfo(businessJson.optString("productinfo"));
                activity.business.setTenantId(businessJson.optString("tenantid"));
                activity.business.setCreateTime(businessJson.optString("createtime"));
                activity.business.setPhone(businessJson.optString("phone"));
                activity.business.setShowPic(businessJson.optString("showpic"));
                activity.business.setLatitude(businessJson.optString("latitude"));
                activity.business.setLongitude(businessJson.optString("longitude"));
                JSONArray array = businessJson.optJSONArray("showpicfile");
                if (array != null && array.length() > 0) {
                    // pic and desc come from the same array element, so items[i] and infoList[i]
                    // describe one section; an element missing either key still adds "", which
                    // keeps the lists aligned.
                    for (int i = 0, len = array.length(); i < len; i++) {
                        JSONObject obj = array.getJSONObject(i);
                        String str3 = "jsonObject3" + obj.toString();
                        Utils.reset();
                        activity.items.add(obj.optString("pic"));
                        activity.infoList.add(obj.optString("desc"));
                    }

                }
                // Tags and sub-items are set after the loop, so they hold every section, or none
                // when showpicfile is absent or empty.
                activity.business.setTags(activity.items);
                activity.business.setSubItems(activity.infoList);
                Message msg = new Message();
                msg.what = 0;
                activity.handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 1;
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        }
    }
    
    private final YeWuDetailActivity activity;
}
