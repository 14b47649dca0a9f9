/*
 * Holds one record parsed from a JSON object in public, mutable fields that callers read and write
 * directly. The no-argument constructor leaves every field at Java's default of 0 or null.
 */
package com.weldelio.model;

import org.json.JSONObject;

public final class Coupon {

    public int id;
    public String time;
    public String title;
    public String price;
    public String content;
    public String ctype;
    public int circulation;
    public int getFlag;
    public int isEnd;
    public int isUsed;
    public int isGetOver;
    public int isOwn;
    public int myCouponId;// 我的优惠券id

    public Coupon() {
    }

    /**
     * A missing integer key becomes -1, so in this constructor -1 marks an absent value, unlike
     * the 0 left by the empty constructor. A missing string key becomes empty through optString.
     */
    public Coupon(JSONObject jsonObject) {
        id = jsonObject.optInt("id", -1);
        time = jsonObject.optString("time").trim();
        title = jsonObject.optString("title").trim();
        price = jsonObject.optString("price").trim();
        content = jsonObject.optString("content").trim();
        ctype = jsonObject.optString("ctype").trim();
        circulation = jsonObject.optInt("circulation", -1);
        getFlag = jsonObject.optInt("getflag", -1);
        isEnd = jsonObject.optInt("isend", -1);
        isUsed = jsonObject.optInt("isused", -1);
        isGetOver = jsonObject.optInt("isgetover", -1);
        isOwn = jsonObject.optInt("isown", -1);
        myCouponId = jsonObject.optInt("mycouponid", -1);
    }
}
