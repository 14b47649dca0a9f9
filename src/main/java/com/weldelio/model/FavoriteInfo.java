/*
 * Reads one saved favorite from JSON. Numeric ids default to -1, and text is trimmed with an empty
 * default; the creation time is stored but has no getter.
 */
package com.weldelio.model;

import org.json.JSONObject;

public final class FavoriteInfo
{
  private int favoritesId;
  private int favoritesType;
  private int productId;
  private String productName;
  private String createTime;

  public FavoriteInfo(JSONObject json)
  {
    // Any exception is printed and swallowed, so a partly read record is still constructed with
    // the fields it reached.
    try
    {
      this.favoritesId = json.optInt("favoritesid", -1);
      this.favoritesType = json.optInt("favoritestype", -1);
      this.productId = json.optInt("productid", -1);
      this.productName = json.optString("productname", "").trim();
      this.createTime = json.optString("createtime", "").trim();

      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public final int getFavoritesId()
  {
    return this.favoritesId;
  }

  public final int getFavoritesType()
  {
    return this.favoritesType;
  }

  public final int getProductId()
  {
    return this.productId;
  }

  public final String getProductName()
  {
    return this.productName;
  }
}
