package com.weldelio.model;

import com.weldelio.image.ImageSource;
import com.weldelio.image.ImageUrl;

import java.util.List;

import org.json.JSONObject;

public final class ActivityInfo
{
  private String activityId;
  private int favoritesId;
  private String showPic;
  private String subject;
  private int type = 2;
  private String picFile;
  private String tenantId;
  private String intro;
  private ImageSource image;
  private String beginTime;
  private String endTime;
  private List items;

  public ActivityInfo()
  {
  }

  public ActivityInfo(JSONObject paramJSONObject)
  {
    this.picFile = paramJSONObject.optString("showpicfile", "").trim();
    this.endTime = paramJSONObject.optString("endtime", "").trim();
    this.activityId = paramJSONObject.optString("id", "").trim();
    this.beginTime = paramJSONObject.optString("begintime", "").trim();
    this.subject = paramJSONObject.optString("subject", "").trim();
    this.showPic = paramJSONObject.optString("showpic", "").trim();
    this.tenantId = paramJSONObject.optString("tenantid", "").trim();
    this.intro = paramJSONObject.optString("intro", "").trim();
    if (this.showPic.equals(""))
    {
      this.image = null;
      return;
    }
    this.image = new ImageUrl(this.showPic);
  }

  public final List getItems()
  {
    return this.items;
  }

  public final void setFavoritesId(int favoritesId)
  {
    this.favoritesId = favoritesId;
  }

  public final void setImage(ImageSource paramImageSource)
  {
    this.image = paramImageSource;
  }

  public final void setEndTime(String paramString)
  {
    this.endTime = paramString;
  }

  public final void setItems(List paramList)
  {
    this.items = paramList;
  }

  public final String getPicFile()
  {
    return this.picFile;
  }

  public final void setActivityId(String paramString)
  {
    this.activityId = paramString;
  }

  public final String getEndTime()
  {
    return this.endTime;
  }

  public final void setBeginTime(String paramString)
  {
    this.beginTime = paramString;
  }

  public final String getActivityId()
  {
    return this.activityId;
  }

  public final void setSubject(String paramString)
  {
    this.subject = paramString;
  }

  public final String getBeginTime()
  {
    return this.beginTime;
  }

  public final void setShowPic(String paramString)
  {
    this.showPic = paramString;
  }

  public final String getSubject()
  {
    return this.subject;
  }

  public final void setIntro(String paramString)
  {
    this.intro = paramString;
  }

  public final String getShowPic()
  {
    return this.showPic;
  }

  public final String getIntro()
  {
    return this.intro;
  }

  public final int getType()
  {
    return this.type;
  }

  public final int getFavoritesId()
  {
    return this.favoritesId;
  }

  public final ImageSource getImage()
  {
    return this.image;
  }
}
