/*
 * Holds one appointment record copied from a JSON object, with its title, reserve time, memo,
 * status and name stored trimmed and exposed only through getters.
 */
package com.weldelio.model;

import org.json.JSONObject;

public final class AppointmentItem {

    // 标题
    private String title;
    // 预约时间
    private String reserveTime;
    // 留言
    private String memo;
    // 当前状态
    private String status;
    // 预定人姓名
    private String name;

    /**
     * JSON keys are lowercase, as in reservetime. A missing key becomes an empty string, so no
     * getter returns null.
     */
    public AppointmentItem(JSONObject jsonObject) {
        title = jsonObject.optString("title", "").trim();
        reserveTime = jsonObject.optString("reservetime", "").trim();
        memo = jsonObject.optString("memo", "").trim();
        status = jsonObject.optString("status", "").trim();
        name = jsonObject.optString("name", "").trim();
    }

    public final String getTitle() {
        return title;
    }

    public final String getReserveTime() {
        return reserveTime;
    }

    public final String getMemo() {
        return memo;
    }

    public final String getStatus() {
        return status;
    }

    public final String getName() {
        return name;
    }
}
