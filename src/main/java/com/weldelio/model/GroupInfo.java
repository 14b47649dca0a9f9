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

  public GroupInfo(JSONObject paramJSONObject)
    throws JSONException
  {
    this.type = paramJSONObject.optString("type", "").trim();
    this.typeName = paramJSONObject.optString("typename", "").trim();
    this.title = paramJSONObject.optString("title", "").trim();
    this.productList = new ArrayList();
    String str2 = paramJSONObject.optString("productlist", "").trim();
    if ((str2 == null) || (str2.equals("")))
      this.productList = null;
    else
    {
      JSONArray localJSONArray2 = paramJSONObject.getJSONArray("productlist");
      for (int k = 0; k < localJSONArray2.length(); k++)
      {
        ProductInfo localProductInfo = new ProductInfo();
        JSONObject localJSONObject3 = localJSONArray2.getJSONObject(k);
        localProductInfo.productId = localJSONObject3.optInt("productid", -1);
        localProductInfo.productName = localJSONObject3.optString("productname", "").trim();
        this.productList.add(localProductInfo);
      }
    }
    this.raidoLabels = new ArrayList();
    this.shopInfos = new ArrayList();
    String str1 = paramJSONObject.optString("strlist", "").trim();
    if ((str1 == null) || (str1.equals("")) || (str1.equals("[{}]")))
      this.raidoLabels = null;
    else
    {
      JSONArray localJSONArray1 = paramJSONObject.getJSONArray("strlist");
      for (int i = 0; i < localJSONArray1.length(); i++)
      {
        ShopDetail localShopDetail = new ShopDetail();
        String str3 = localJSONArray1.getJSONObject(i).optString("raido1", "").trim();
        this.raidoLabels.add(str3);
        localShopDetail.setShopId(localJSONArray1.getJSONObject(i).optInt("shopid", 0));
        if (!localJSONArray1.getJSONObject(i).isNull("raido2"))
        {
          String str5 = localJSONArray1.getJSONObject(i).optString("raido2", "").trim();
          this.raidoLabels.add(str5);
        }
        if (!localJSONArray1.getJSONObject(i).isNull("shopname"))
          localShopDetail.setShopName(localJSONArray1.getJSONObject(i).optString("shopname", "").trim());
        this.shopInfos.add(localShopDetail);
      }
    }
    this.regionInfos = new ArrayList();
    String str4 = paramJSONObject.optString("strlist2", "").trim();
    if ((str4 != null) && (!str4.equals("")) && (!str4.equals("[{}]")))
    {
      JSONArray localJSONArray3 = paramJSONObject.getJSONArray("strlist2");
      for (int j = 0; j < localJSONArray3.length(); j++)
      {
        ShopDetail localShopDetail = new ShopDetail();
        localShopDetail.setShopId(localJSONArray3.getJSONObject(j).optInt("id", 0));
        if (!localJSONArray3.getJSONObject(j).isNull("rname"))
          localShopDetail.setShopName(localJSONArray3.getJSONObject(j).optString("rname", "").trim());
        this.regionInfos.add(localShopDetail);
      }
    }
  }
}
