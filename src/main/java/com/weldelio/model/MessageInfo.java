/*
 * Plain mutable holder for a message entry's id, read state, title, type, content and creation time. Unlike
 * the JSON-backed models in this package, nothing here parses input: callers fill it through
 * setters, and a field that is never set reads back as 0 or null.
 */
package com.weldelio.model;

public final class MessageInfo {

    // 消息ID
    private int msgId;

    private int state;

    private String title;

    private int type;

    private String content;

    private String createTime;

    public final int getMsgId() {
        return msgId;
    }

    public final void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getTitle() {
        return title;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final String getContent() {
        return content;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final int getState() {
        return state;
    }

}
