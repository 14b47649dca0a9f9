/*
 * Describes a shop or a similar info entry, with name, contact details, coordinates, intro and a
 * picture list. One JSON constructor reads shop keys, while the other takes a flag that switches
 * to info-entry keys. GroupInfo uses the empty constructor plus setters for labels and regions.
 * Both JSON constructors pass a usable picture address to setImageUrl, which stores it and builds
 * the image source.
 */
package com.weldelio.model;

import com.weldelio.image.ImageUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShopDetail
{
  private int shopId;
  /**
   * These start as empty text and an empty list, so objects from the plain constructor return them
   * rather than null; telephone and shopIntro have no such default.
   */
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

  public ShopDetail(JSONObject json, String infoFlag)
  {
    try
    {
      String showPic = json.optString("showpic", "");
      if ((!showPic.equals("null")) && (!showPic.equals("")))
        setImageUrl(showPic);
      // Any non-empty flag, and also a null flag, selects the info-entry keys phone and infoname.
      // Only the empty string selects shopname and telephone.
      if (!"".equals(infoFlag))
      {
        this.telephone = json.optString("phone", "").trim();
        this.shopName = json.optString("infoname", "").trim();
      }
      else
      {
        this.shopName = json.optString("shopname", "").trim();
        this.telephone = json.optString("telephone", "").trim();
      }
      this.address = json.optString("address", "").trim();
      json.optString("createtime", "").trim();
      this.shopIntro = json.optString("infointro", "").trim();
      this.longitude = json.optString("longitude", "").trim();
      this.latitude = json.optString("latitude", "").trim();
      // has() is also true for a non-array value. In that case optJSONArray returns null and
      // picArray.length() throws, and the catch ends reading with the fields above already set.
      if (json.has("showpicfile"))
      {
        JSONArray picArray = json.optJSONArray("showpicfile");
        for (int i = 0; i < picArray.length(); i++)
          this.pics.add(picArray.getJSONObject(i).optString("pic", ""));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public ShopDetail(JSONObject json) {
    try {
      // A missing shopid gives -1 here, while the flag constructor never sets shopId and leaves it
      // at 0.
      this.shopId = json.optInt("shopid", -1);
      this.shopName = json.optString("shopname", "").trim();
      String showPic = json.optString("showpic", "");
      if ((!showPic.equals("null")) && (!showPic.equals(""))) {
        setImageUrl(showPic);
      }
      if (json.optJSONArray("showpicfile") != null) {
        JSONArray pictures = json.optJSONArray("showpicfile");
        for (int i = 0; i < pictures.length(); i++) this.pics.add(pictures.getJSONObject(i).optString("pic", ""));
      }

      this.telephone = json.optString("telephone", "").trim();
      this.address = json.optString("address", "").trim();
      this.shopIntro = json.optString("shopintro", "").trim();
      this.longitude = json.optString("longitude", "").trim();
      this.latitude = json.optString("latitude", "").trim();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Both constructors call this only after ruling out empty text and the literal null, so they
   * always get an image source along with the stored address.
   */
  private void setImageUrl(String url)
  {
    this.imageUrl = url;
    if (url != null)
      this.image = new ImageUrl(url);
  }

  public final String getTelephone()
  {
    return this.telephone;
  }

  public final void setShopName(String shopName)
  {
    this.shopName = shopName;
  }

  public final void setShopId(int shopId)
  {
    this.shopId = shopId;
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
