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

  public final void setContact(String contact)
  {
    this.contact = contact;
  }

  public final void setSubItems(List subItems)
  {
    this.subItems = subItems;
  }

  public final List getPics()
  {
    return this.pics;
  }

  public final void setRemark(String remark)
  {
    this.remark = remark;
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

  public final void setDistrict(String district)
  {
    this.district = district;
  }

  public final String getRemark()
  {
    return this.remark;
  }

  public final void setMobile(String mobile)
  {
    this.mobile = mobile;
  }

  public final String getAddress()
  {
    return this.address;
  }

  public final void setExtraInfo(String extraInfo)
  {
    this.extraInfo = extraInfo;
  }

  public final String getFax()
  {
    return this.fax;
  }

  public final void setFax(String fax)
  {
    this.fax = fax;
  }

  public final String getWebsite()
  {
    return this.website;
  }

  public final void setWebsite(String website)
  {
    this.website = website;
  }
}
