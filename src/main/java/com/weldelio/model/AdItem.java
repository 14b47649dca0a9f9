/*
 * Holds one ad entry read from a JSON object into private fields with getters only, so its values
 * do not change after construction.
 */
package com.weldelio.model;

import org.json.JSONObject;

/**
 * 广告信息 (getADPositionlist 的 adlist)
 */
public final class AdItem {
    private String titleName;
    private String imageUrl;
    private int jumpType;
    private int linkType;
    private int contentType;
    private int isLogin;
    private int cid;
    private int clevel;
    private int showType;
    private int finalCat;
    private int productListType;
    private int productShowType;
    private int productListFlag;
    private int productId;
    private int articleId;

    /**
     * Missing string keys become empty and missing int keys become 0, so a real 0 cannot be told
     * apart from an absent key. Strings are trimmed, so " a.jpg " becomes "a.jpg".
     */
    public AdItem(JSONObject jsonObject) {
        titleName = jsonObject.optString("title", "").trim();
        imageUrl = jsonObject.optString("showpic", "").trim();
        // The JSON key "type" is stored as jumpType, and "title" and "showpic" become titleName
        // and imageUrl.
        jumpType = jsonObject.optInt("type", 0);
        linkType = jsonObject.optInt("linktype", 0);
        contentType = jsonObject.optInt("contenttype", 0);
        // islogin is kept as a plain int, with no check that limits it to 0 or 1.
        isLogin = jsonObject.optInt("islogin", 0);
        cid = jsonObject.optInt("cid", 0);
        clevel = jsonObject.optInt("clevel", 0);
        showType = jsonObject.optInt("showtype", 0);
        finalCat = jsonObject.optInt("finalcat", 0);
        productListType = jsonObject.optInt("productlisttype", 0);
        productShowType = jsonObject.optInt("productshowtype", 0);
        productListFlag = jsonObject.optInt("productlistflag", 0);
        productId = jsonObject.optInt("productid", 0);
        articleId = jsonObject.optInt("articleid", 0);
    }

    public final String getTitleName() {
        return titleName;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final int getJumpType() {
        return jumpType;
    }

    public final int getLinkType() {
        return linkType;
    }

    public final int getContentType() {
        return contentType;
    }

    public final int getIsLogin() {
        return isLogin;
    }

    public final int getCid() {
        return cid;
    }

    public final int getClevel() {
        return clevel;
    }

    public final int getShowType() {
        return showType;
    }

    public final int getFinalCat() {
        return finalCat;
    }

    public final int getProductListType() {
        return productListType;
    }

    public final int getProductShowType() {
        return productShowType;
    }

    public final int getProductListFlag() {
        return productListFlag;
    }

    public final int getProductId() {
        return productId;
    }

    public final int getArticleId() {
        return articleId;
    }
}
