/*
 * Holds one feedback entry and the reply to it, parsed from a JSON object into trimmed strings.
 */
package com.weldelio.model;

import org.json.JSONObject;

public final class FeedbackInfo {

    // 评论时间
    private String createTime;
    // 回复时间
    private String modifyTime;

    // 回复内容
    private String feedback;

    // 评论内容
    private String memo;

    /**
     * Missing keys give empty strings, so an entry with no reply has an empty modifyTime and feedback,
     * never null.
     */
    public FeedbackInfo(JSONObject jsonObject) {
        createTime = jsonObject.optString("createtime", "").trim();
        modifyTime = jsonObject.optString("modifytime", "").trim();
        feedback = jsonObject.optString("feedback", "").trim();
        memo = jsonObject.optString("memo", "").trim();
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final String getModifyTime() {
        return modifyTime;
    }

    public final String getFeedback() {
        return feedback;
    }

    public final String getMemo() {
        return memo;
    }
}
