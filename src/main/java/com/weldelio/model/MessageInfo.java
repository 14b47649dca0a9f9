/*
 * Plain mutable holder for a message entry's level, sort order, label, kind, url and hint. Unlike
 * the JSON-backed models in this package, nothing here parses input: callers fill it through
 * setters, and a field that is never set reads back as 0 or null.
 */
package com.weldelio.model;

public final class MessageInfo {

    // 等级
    private int level;

    private int sortOrder;

    private String label;

    private int kind;

    private String url;

    private String hint;

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final int getKind() {
        return kind;
    }

    public final void setKind(int kind) {
        this.kind = kind;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getLabel() {
        return label;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }

    public final String getUrl() {
        return url;
    }

    public final String getHint() {
        return hint;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

}
