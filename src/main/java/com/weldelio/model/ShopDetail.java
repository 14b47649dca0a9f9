package com.weldelio.model;

import com.weldelio.image.ImageUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShopDetail
{
  private int shopId;
  private List pics = new ArrayList();
  private String shopName = "";
  private com.weldelio.image.ImageSource image;
  private String imageUrl;
  private String address = "";
  private String shopIntro;
  private String longitude = "";
  private String telephone;
  private String latitude = "";

  public ShopDetail()
  {
  }

  public ShopDetail(JSONObject paramJSONObject, String paramString)
  {
    try
    {
      String str2 = paramJSONObject.optString("showpic", "");
      if ((!str2.equals("null")) && (!str2.equals("")))
        setImageUrl(str2);
      if (!"".equals(paramString))
      {
        this.telephone = paramJSONObject.optString("phone", "").trim();
        this.shopName = paramJSONObject.optString("infoname", "").trim();
      }
      else
      {
        this.shopName = paramJSONObject.optString("shopname", "").trim();
        this.telephone = paramJSONObject.optString("telephone", "").trim();
      }
      this.address = paramJSONObject.optString("address", "").trim();
      paramJSONObject.optString("createtime", "").trim();
      this.shopIntro = paramJSONObject.optString("infointro", "").trim();
      this.longitude = paramJSONObject.optString("longitude", "").trim();
      this.latitude = paramJSONObject.optString("latitude", "").trim();
      if (paramJSONObject.has("showpicfile"))
      {
        JSONArray localJSONArray = paramJSONObject.optJSONArray("showpicfile");
        for (int i = 0; i < localJSONArray.length(); i++)
          this.pics.add(localJSONArray.getJSONObject(i).optString("pic", ""));
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public ShopDetail(JSONObject shopDetail) {
    try {
      this.shopId = shopDetail.optInt("shopid", -1);
      this.shopName = shopDetail.optString("shopname", "").trim();
      String str2 = shopDetail.optString("showpic", "");
      if ((!str2.equals("null")) && (!str2.equals(""))) {
        setImageUrl(str2);
      }
      if (shopDetail.optJSONArray("showpicfile") != null) {
        JSONArray pictures = shopDetail.optJSONArray("showpicfile");
        for (int i = 0; i < pictures.length(); i++) this.pics.add(pictures.getJSONObject(i).optString("pic", ""));
      }

      this.telephone = shopDetail.optString("telephone", "").trim();
      this.address = shopDetail.optString("address", "").trim();
      this.shopIntro = shopDetail.optString("shopintro", "").trim();
      this.longitude = shopDetail.optString("longitude", "").trim();
      this.latitude = shopDetail.optString("latitude", "").trim();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  private void setImageUrl(String paramString)
  {
    this.imageUrl = paramString;
    if (paramString != null)
      this.image = new ImageUrl(paramString);
  }

  public final String getTelephone()
  {
    return this.telephone;
  }

  public final void setShopName(String paramString)
  {
    this.shopName = paramString;
  }

  public final void setShopId(int paramInt)
  {
    this.shopId = paramInt;
  }

  public final int getShopId()
  {
    return this.shopId;
  }

  public final String getShopName()
  {
    return this.shopName;
  }

  public final String getAddress()
  {
    return this.address;
  }

  public final String getShopIntro()
  {
    return this.shopIntro;
  }

  public final String getLongitude()
  {
    return this.longitude;
  }

  public final String getLatitude()
  {
    return this.latitude;
  }

  public final List getPics()
  {
    return this.pics;
  }
}
