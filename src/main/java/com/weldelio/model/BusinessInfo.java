/*
 * Holds one business record. Its JSON constructor reads only the id, the business name and the
 * showpic picture array. Every other field, such as address, phone, coordinates, tags and
 * sub-items, stays null until set through its setter.
 */
package com.weldelio.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BusinessInfo
{
  private String id;
  private String tenantId;
  private String createTime;
  private String extraInfo;
  private String showPic;
  private String name;
  private List pics;
  private String latitude;
  private String longitude;
  private String phone;
  private List subItems;
  private List tags;
  private String address;

  public BusinessInfo()
  {
  }

  public BusinessInfo(JSONObject json)
    throws JSONException
  {
    this.id = json.optString("id", "").trim();
    this.name = json.optString("businessname", "").trim();
    // optJSONArray returns null when the key is missing or holds a non-array value, so a plain
    // string here yields no pictures.
    JSONArray picArray = json.optJSONArray("showpic");
    ArrayList pics = new ArrayList();
    // The list is assigned only when at least one entry exists. A missing or empty array therefore
    // leaves pics null instead of empty, and getPics callers must expect null.
    if ((picArray != null) && (picArray.length() > 0))
    {
      int i = picArray.length();
      for (int j = 0; j < i; j++)
      {
        // Each entry must be a JSON object, or getJSONObject throws JSONException out of the
        // constructor. An entry without pic adds empty text, so three entries always give three
        // list items.
        pics.add(picArray.getJSONObject(j).optString("pic", "").trim());
      }
      this.pics = pics;
    }
  }

  public final String getId()
  {
    return this.id;
  }

  public final void setId(String id)
  {
    this.id = id;
  }

  public final void setTags(List tags)
  {
    this.tags = tags;
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setCreateTime(String createTime)
  {
    this.createTime = createTime;
  }

  public final void setSubItems(List subItems)
  {
    this.subItems = subItems;
  }

  public final List getPics()
  {
    return this.pics;
  }

  public final void setPhone(String phone)
  {
    this.phone = phone;
  }

  public final List getTags()
  {
    return this.tags;
  }

  public final void setAddress(String address)
  {
    this.address = address;
  }

  public final List getSubItems()
  {
    return this.subItems;
  }

  public final void setShowPic(String showPic)
  {
    this.showPic = showPic;
  }

  public final String getPhone()
  {
    return this.phone;
  }

  public final void setTenantId(String tenantId)
  {
    this.tenantId = tenantId;
  }

  public final String getAddress()
  {
    return this.address;
  }

  public final void setExtraInfo(String extraInfo)
  {
    this.extraInfo = extraInfo;
  }

  public final String getLongitude()
  {
    return this.longitude;
  }

  public final void setLongitude(String longitude)
  {
    this.longitude = longitude;
  }

  public final String getLatitude()
  {
    return this.latitude;
  }

  public final void setLatitude(String latitude)
  {
    this.latitude = latitude;
  }
}
