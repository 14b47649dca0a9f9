package com.weldelio.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BusinessInfo
{
  private String id;
  private String mobile;
  private String contact;
  private String extraInfo;
  private String district;
  private String name;
  private List pics;
  private String website;
  private String fax;
  private String remark;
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
    JSONArray picArray = json.optJSONArray("showpic");
    ArrayList pics = new ArrayList();
    if ((picArray != null) && (picArray.length() > 0))
    {
      int i = picArray.length();
      for (int j = 0; j < i; j++)
      {
        pics.add(picArray.getJSONObject(j).optString("pic", "").trim());
      }
      this.pics = pics;
    }
  }

  public final String getId()
  {
    return this.id;
  }

  public final void setId(String paramString)
  {
    this.id = paramString;
  }

  public final void setTags(List paramList)
  {
    this.tags = paramList;
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setContact(String paramString)
  {
    this.contact = paramString;
  }

  public final void setSubItems(List paramList)
  {
    this.subItems = paramList;
  }

  public final List getPics()
  {
    return this.pics;
  }

  public final void setRemark(String paramString)
  {
    this.remark = paramString;
  }

  public final List getTags()
  {
    return this.tags;
  }

  public final void setAddress(String paramString)
  {
    this.address = paramString;
  }

  public final List getSubItems()
  {
    return this.subItems;
  }

  public final void setDistrict(String paramString)
  {
    this.district = paramString;
  }

  public final String getRemark()
  {
    return this.remark;
  }

  public final void setMobile(String paramString)
  {
    this.mobile = paramString;
  }

  public final String getAddress()
  {
    return this.address;
  }

  public final void setExtraInfo(String paramString)
  {
    this.extraInfo = paramString;
  }

  public final String getFax()
  {
    return this.fax;
  }

  public final void setFax(String paramString)
  {
    this.fax = paramString;
  }

  public final String getWebsite()
  {
    return this.website;
  }

  public final void setWebsite(String paramString)
  {
    this.website = paramString;
  }
}
