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

  public InfoItem(JSONObject paramJSONObject)
  {
    try
    {
      this.infoName = paramJSONObject.optString("infoname", "").trim();
      this.infoIntro = paramJSONObject.optString("infointro", "");
      this.createTime = paramJSONObject.optString("createtime", "");
      String str = paramJSONObject.optString("showpic", "");
      if ((!str.equals("null")) && (!str.equals("")))
      {
        this.showPic = str;
        if (this.showPic != null)
          this.image = new ImageUrl(this.showPic);
      }
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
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
