package com.weldelio.model;

import org.json.JSONObject;

/**
 * 导览菜单信息 (gettourmenulist 的 menulist)
 */
public final class MenuItem2 {
    private String title;
    private String iconUrl;
    private int catLevel;
    private int finalCat;
    private int productType;
    private int cate;
    private int productShowType;
    private int productListType;
    private int showType;

    public MenuItem2(JSONObject jsonObject) {
        title = jsonObject.optString("title", "").trim();
        iconUrl = jsonObject.optString("showpic", "").trim();
        catLevel = jsonObject.optInt("catlevel", -1);
        finalCat = jsonObject.optInt("finalcat", -1);
        productType = jsonObject.optInt("producttype", -1);
        cate = jsonObject.optInt("cate", -1);
        productShowType = jsonObject.optInt("productshowtype", -1);
        productListType = jsonObject.optInt("productlisttype", -1);
        showType = jsonObject.optInt("showtype", -1);
    }

    public final String getTitle() {
        return title;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final int getCatLevel() {
        return catLevel;
    }

    public final int getFinalCat() {
        return finalCat;
    }

    public final int getProductType() {
        return productType;
    }

    public final int getCate() {
        return cate;
    }

    public final int getProductShowType() {
        return productShowType;
    }

    public final int getProductListType() {
        return productListType;
    }

    public final int getShowType() {
        return showType;
    }
}
