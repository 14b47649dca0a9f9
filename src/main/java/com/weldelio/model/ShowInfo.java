/*
 * Holds a display item's title and description parsed from JSON. When the item has a picture
 * address, it also keeps that address wrapped in an ImageUrl.
 */
package com.weldelio.model;

import com.weldelio.image.ImageSource;
import com.weldelio.image.ImageUrl;

import org.json.JSONObject;

public final class ShowInfo {

    // 标题
    private String title;
    // 描述
    private String desc;

    private String opt;
    // 图片地址
    private String showPic;

    private ImageSource image;

    public ShowInfo() {
    }

    public ShowInfo(JSONObject jsonObject) {
        title = jsonObject.optString("title", "").trim();
        desc = jsonObject.optString("desc", "").trim();
        opt = jsonObject.optString("opt", "").trim();

        // showpic is kept only when it is neither empty nor the literal text "null". Otherwise
        // showPic and image both stay null, so callers must null-check getShowPic.
        String imageUrl = jsonObject.optString("showpic", "");
        if (!imageUrl.equals("null") && !imageUrl.equals("")) {
            showPic = imageUrl;
        }
        if (showPic != null) {
            image = new ImageUrl(showPic);
        }
    }

    public final String getShowPic() {
        return showPic;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDesc() {
        return desc;
    }

}
