/*
 * Holds one activity record, filled either field by field through setters or from a server JSON
 * object. In the JSON case, text fields are trimmed and default to empty text, and a non-empty
 * picture address becomes an image source. The favorites id and the item list are never read from
 * JSON and are set only through setters after construction.
 */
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
  /**
   * Starts at 2 and has no setter, so every instance reports type 2.
   */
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

  public ActivityInfo(JSONObject json)
  {
    // The picture-file text is kept as raw text and never turned into an image, unlike the showpic
    // value.
    this.picFile = json.optString("showpicfile", "").trim();
    this.endTime = json.optString("endtime", "").trim();
    this.activityId = json.optString("id", "").trim();
    this.beginTime = json.optString("begintime", "").trim();
    this.subject = json.optString("subject", "").trim();
    this.showPic = json.optString("showpic", "").trim();
    this.tenantId = json.optString("tenantid", "").trim();
    this.intro = json.optString("intro", "").trim();
    // The check runs on the trimmed value, so a key holding only spaces also yields no image;
    // getImage then returns null until setImage is called.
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

  public final void setImage(ImageSource image)
  {
    this.image = image;
  }

  public final void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }

  public final void setItems(List items)
  {
    this.items = items;
  }

  public final String getPicFile()
  {
    return this.picFile;
  }

  public final void setActivityId(String activityId)
  {
    this.activityId = activityId;
  }

  public final String getEndTime()
  {
    return this.endTime;
  }

  public final void setBeginTime(String beginTime)
  {
    this.beginTime = beginTime;
  }

  public final String getActivityId()
  {
    return this.activityId;
  }

  public final void setSubject(String subject)
  {
    this.subject = subject;
  }

  public final String getBeginTime()
  {
    return this.beginTime;
  }

  public final void setShowPic(String showPic)
  {
    this.showPic = showPic;
  }

  public final String getSubject()
  {
    return this.subject;
  }

  public final void setIntro(String intro)
  {
    this.intro = intro;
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
