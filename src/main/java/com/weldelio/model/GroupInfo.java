/*
 * Parses a product group from JSON into public lists: products, radio labels with their shops, and
 * regions. Each key is first read as text, so absent or empty-looking values are skipped before
 * the key is parsed as an array. Non-empty text that is not an array makes getJSONArray throw
 * JSONException out of the constructor.
 */
package com.weldelio.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GroupInfo
{
  public List productList;
  public List raidoLabels;
  public String type;
  public String typeName;
  public String title;
  public List shopInfos;
  public List regionInfos;

  public GroupInfo(JSONObject json)
    throws JSONException
  {
    this.type = json.optString("type", "").trim();
    this.typeName = json.optString("typename", "").trim();
    this.title = json.optString("title", "").trim();
    this.productList = new ArrayList();
    // optString on an array value returns its JSON text. A missing key gives empty text and sets
    // productList to null, while an empty array gives [] and keeps an empty list.
    String productListText = json.optString("productlist", "").trim();
    if ((productListText == null) || (productListText.equals("")))
      this.productList = null;
    else
    {
      JSONArray productArray = json.getJSONArray("productlist");
      for (int k = 0; k < productArray.length(); k++)
      {
        ProductInfo product = new ProductInfo();
        JSONObject productJson = productArray.getJSONObject(k);
        product.productId = productJson.optInt("productid", -1);
        product.productName = productJson.optString("productname", "").trim();
        this.productList.add(product);
      }
    }
    this.raidoLabels = new ArrayList();
    this.shopInfos = new ArrayList();
    String shopListText = json.optString("strlist", "").trim();
    // A missing key and the single-empty-object text [{}] both leave raidoLabels null, while
    // shopInfos stays an empty list.
    if ((shopListText == null) || (shopListText.equals("")) || (shopListText.equals("[{}]")))
      this.raidoLabels = null;
    else
    {
      JSONArray shopArray = json.getJSONArray("strlist");
      for (int i = 0; i < shopArray.length(); i++)
      {
        ShopDetail shop = new ShopDetail();
        String radio1 = shopArray.getJSONObject(i).optString("raido1", "").trim();
        // Every entry adds its raido1 label, plus a raido2 label when that key is present and not
        // null, so labels can outnumber shops. For example, two entries that each carry both
        // labels give four labels and two shops.
        this.raidoLabels.add(radio1);
        shop.setShopId(shopArray.getJSONObject(i).optInt("shopid", 0));
        if (!shopArray.getJSONObject(i).isNull("raido2"))
        {
          String radio2 = shopArray.getJSONObject(i).optString("raido2", "").trim();
          this.raidoLabels.add(radio2);
        }
        if (!shopArray.getJSONObject(i).isNull("shopname"))
          shop.setShopName(shopArray.getJSONObject(i).optString("shopname", "").trim());
        this.shopInfos.add(shop);
      }
    }
    this.regionInfos = new ArrayList();
    String regionListText = json.optString("strlist2", "").trim();
    // Regions reuse ShopDetail, storing the region id as shop id and rname as shop name. Unlike
    // raidoLabels, regionInfos stays an empty list when the key is skipped.
    if ((regionListText != null) && (!regionListText.equals("")) && (!regionListText.equals("[{}]")))
    {
      JSONArray regionArray = json.getJSONArray("strlist2");
      for (int j = 0; j < regionArray.length(); j++)
      {
        ShopDetail region = new ShopDetail();
        region.setShopId(regionArray.getJSONObject(j).optInt("id", 0));
        if (!regionArray.getJSONObject(j).isNull("rname"))
          region.setShopName(regionArray.getJSONObject(j).optString("rname", "").trim());
        this.regionInfos.add(region);
      }
    }
  }
}
