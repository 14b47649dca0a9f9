/*
 * Holds one online consultation entry and its reply, parsed from JSON into public fields.
 */
package com.weldelio.model;

import org.json.JSONObject;

public final class ConsultItem {

    // id
    public int id;
    // 在线咨询 内容
    public String words;
    // 回复内容
    public String customer;
    // 咨询时间
    public String createTime;
    // 回复时间
    public String lastTime;
    // 客户唯一标识符
    public String clientId;

    /**
     * A missing id becomes 0, not the -1 used by the other models in this package. Missing strings
     * become empty.
     */
    public ConsultItem(JSONObject jsonObject) {
        id = jsonObject.optInt("id", 0);
        words = jsonObject.optString("words", "").trim();
        customer = jsonObject.optString("customer", "").trim();
        createTime = jsonObject.optString("createtime", "").trim();
        lastTime = jsonObject.optString("lasttime", "").trim();
        clientId = jsonObject.optString("clientid", "").trim();
    }
}
