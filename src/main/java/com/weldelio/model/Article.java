package com.weldelio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldelio.image.ImageSource;
import com.weldelio.image.ImageUrl;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Article implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new ArticleCreator();
  private String modifyTime;
  private int id;
  private String title;
  private ArrayList productList;
  private ImageSource image;
  private String showPic;
  private int showFlag;
  private String titleInfo;
  private String releaseTime;

  @Override
  public int describeContents()
  {
    return 0;
  }

  public Article()
  {
  }

  public Article(int paramInt, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, int paramInt2, ArrayList paramArrayList, Serializable paramSerializable)
  {
    this.id = paramInt;
    this.title = paramString1;
    this.titleInfo = paramString3;
    this.showPic = paramString2;
    this.modifyTime = paramString4;
    this.releaseTime = paramString5;
    this.showFlag = paramInt2;
    this.productList = paramArrayList;
    this.image = ((ImageSource)paramSerializable);
  }

  public Article(JSONObject paramJSONObject) throws JSONException
  {
    this.id = paramJSONObject.optInt("id", -1);
    this.title = paramJSONObject.optString("title", "").trim();
    this.showPic = paramJSONObject.optString("showpic", "").trim();
    this.titleInfo = paramJSONObject.optString("titleinfo", "").trim();
    this.modifyTime = paramJSONObject.optString("modifytime", "").trim();
    this.releaseTime = paramJSONObject.optString("releasetime", "").trim();
    this.showFlag = paramJSONObject.optInt("isshow", 0);
    if (this.showPic.equals(""))
      this.image = null;
    else
      this.image = new ImageUrl(this.showPic);
    if (paramJSONObject.has("productlist"))
    {
      this.productList = new ArrayList();
      JSONArray localJSONArray = paramJSONObject.getJSONArray("productlist");
      for (int i = 0; i < localJSONArray.length(); i++)
      {
        ProductInfo localProductInfo = new ProductInfo();
        JSONObject localJSONObject = localJSONArray.getJSONObject(i);
        localProductInfo.productName = localJSONObject.optString("productname", "");
        localProductInfo.productId = localJSONObject.optInt("productid", 0);
        localProductInfo.address = localJSONObject.optString("address", "");
        localProductInfo.longitude = localJSONObject.optString("longitude", "");
        localProductInfo.latitude = localJSONObject.optString("latitude", "");
        localProductInfo.phone = localJSONObject.optString("phone", "");
        localProductInfo.showPic = localJSONObject.optString("showpic", "");
        this.productList.add(localProductInfo);
      }
    }
  }

  public final int getId()
  {
    return this.id;
  }

  public final void setId(int paramInt)
  {
    this.id = paramInt;
  }

  public final void setTitle(String paramString)
  {
    this.title = paramString;
  }

  public final String getTitle()
  {
    return this.title;
  }

  public final String getShowPic()
  {
    return this.showPic;
  }

  public final String getTitleInfo()
  {
    return this.titleInfo;
  }

  public final String getReleaseTime()
  {
    return this.releaseTime;
  }

  public final int getShowFlag()
  {
    return this.showFlag;
  }

  public final ImageSource getImage()
  {
    return this.image;
  }

  public final ArrayList getProductList()
  {
    return this.productList;
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.id);
    paramParcel.writeString(this.title);
    paramParcel.writeString(this.showPic);
    paramParcel.writeString(this.titleInfo);
    paramParcel.writeString(this.modifyTime);
    paramParcel.writeString(this.releaseTime);
    paramParcel.writeInt(this.showFlag);
    paramParcel.writeList(this.productList);
    paramParcel.writeSerializable(this.image);
  }
}
