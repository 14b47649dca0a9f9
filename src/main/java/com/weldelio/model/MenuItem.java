/*
 * Describes one menu entry that is parsed once from a JSON object and afterwards only read through
 * getters. A missing integer defaults to -1 and a missing string to empty.
 */
package com.weldelio.model;

import org.json.JSONObject;

/**
 * 菜单信息
 */
public final class MenuItem {
    // 类别
    private int category;
    // 菜单标题
    private String title;
    // 数据的取得方式
    private int cate;
    // 菜单的层级
    private int catLevel;
    private int finalCat;
    // 显示图片
    private String showPic;
    // 显示的样式
    private int showType;
    private String opt;
    // 网址链接地址
    private String web;

    // 查询列表显示类型
    private int productListType;
    // 显示方式
    private int productShowType;

    private int isSecurity;
    private int pid;

    /**
     * Keys are the lowercase forms of the field names, for example catlevel, finalcat and
     * productlisttype.
     */
    public MenuItem(JSONObject jsonObject) {
        try {
            category = jsonObject.optInt("category", -1);
            title = jsonObject.optString("title", "").trim();
            cate = jsonObject.optInt("cate", -1);
            catLevel = jsonObject.optInt("catlevel", -1);
            finalCat = jsonObject.optInt("finalcat", -1);
            showType = jsonObject.optInt("showtype", -1);
            showPic = jsonObject.optString("showpic", "").trim();
            opt = jsonObject.optString("opt", "").trim();
            // Unlike the other strings, web is not trimmed, so any whitespace around the link is
            // kept.
            web = jsonObject.optString("web", "");
            productListType = jsonObject.optInt("productlisttype", -1);
            productShowType = jsonObject.optInt("productshowtype", -1);
            isSecurity = jsonObject.optInt("issecurity", -1);
            pid = jsonObject.optInt("pid", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int getCategory() {
        return category;
    }

    public final String getTitle() {
        return title;
    }

    public final int getCate() {
        return cate;
    }

    public final String getShowPic() {
        return showPic;
    }

    public final int getCatLevel() {
        return catLevel;
    }

    public final int getShowType() {
        return showType;
    }

    public final int getFinalCat() {
        return finalCat;
    }

    public final String getWeb() {
        return web;
    }

    public final int getProductListType() {
        return productListType;
    }

    public final int getProductShowType() {
        return productShowType;
    }

    public final int getIsSecurity() {
        return isSecurity;
    }

    public final int getPid() {
        return pid;
    }
}
