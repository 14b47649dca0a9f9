/*
 * Reads an information entry's name, intro, creation time and picture from JSON. An image source
 * is created only for a usable picture address.
 */
package com.weldelio.model;

import com.weldelio.image.ImageUrl;

import org.json.JSONObject;

public final class InfoItem
{
  private String showPic;
  private String infoIntro;
  private com.weldelio.image.ImageSource image;
  private String infoName;
  private String createTime;

  public InfoItem(JSONObject json)
  {
    try
    {
      this.infoName = json.optString("infoname", "").trim();
      this.infoIntro = json.optString("infointro", "");
      this.createTime = json.optString("createtime", "");
      String showPic = json.optString("showpic", "");
      // The literal text null counts as no picture, as does empty text; in both cases showPic and
      // image stay null.
      if ((!showPic.equals("null")) && (!showPic.equals("")))
      {
        this.showPic = showPic;
        if (this.showPic != null)
          this.image = new ImageUrl(this.showPic);
      }
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public final String getInfoName()
  {
    return this.infoName;
  }

  public final String getInfoIntro()
  {
    return this.infoIntro;
  }

  public final String getShowPic()
  {
    return this.showPic;
  }
}
