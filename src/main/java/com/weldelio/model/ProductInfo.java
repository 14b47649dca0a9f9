package com.weldelio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldelio.image.ImageSource;
import com.weldelio.image.ImageUrl;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductInfo implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new ProductInfoCreator();
  public int showType;
  public int productId;
  public String address;
  public String latitude;
  public int pageStyle = 1;

  public int typeId;
  public String price;
  public ArrayList pages = new ArrayList();
  public String phone;
  public String showPic;
  public String longitude;
  public String productDetail;
  public int reserveFlag;
  public String showPicFile;
  public String productName;
  public String productInfo;
  public String productInfoText;

  public int listType;
  public ArrayList bigPics = new ArrayList();
  public String productExtra;
  public String specialPrice;
  public String isReserve;
  public String logoPic;
   public String productSpec;
  public int commendFlag;

  public String productNote;
  public ImageSource showImage;

  @Override
  public int describeContents()
  {
    return 0;
  }

  public ProductInfo()
  {
  }

  public ProductInfo(int paramInt1, String paramString1, ArrayList paramArrayList1, ArrayList paramArrayList2, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, int paramInt2, String paramString7, String paramString8, String paramString9, String paramString10, String paramString11, int paramInt3, int paramInt4, String paramString12, String paramString13, String paramString14, String paramString15, String paramString16, int paramInt5, int paramInt6, int paramInt7, String paramString17, Serializable paramSerializable)
  {
    this.productId = paramInt1;
    this.productName = paramString1;
    this.bigPics = paramArrayList1;
     this.pages = paramArrayList2;

    this.price = paramString2;
    this.specialPrice = paramString3;
    this.productSpec = paramString4;
    this.productInfo = paramString5;
    this.productInfoText = paramString6;
    this.commendFlag = paramInt2;
    this.showPic = paramString7;
    this.showPicFile = paramString8;
    this.productDetail = paramString9;
    this.productNote = paramString10;
    this.productExtra = paramString11;
    this.pageStyle = paramInt3;
    this.reserveFlag = paramInt4;
    this.address = paramString12;
    this.longitude = paramString13;
    this.latitude = paramString14;
    this.phone = paramString15;
    this.isReserve = paramString16;
    this.showType = paramInt5;
    this.listType = paramInt6;
    this.typeId = paramInt7;
    this.logoPic = paramString17;
    this.showImage = ((ImageSource)paramSerializable);
  }

  public ProductInfo(JSONObject paramJSONObject)
  {
    try
    {
      if (paramJSONObject.has("showpicfile"))
      {
        JSONArray localJSONArray = paramJSONObject.getJSONArray("showpicfile");
        this.showPicFile = localJSONArray.toString();
        for (int i = 0; i < localJSONArray.length(); i++)
        {
          String str1 = localJSONArray.getJSONObject(i).optString("bigpic", "").trim();
          this.bigPics.add(str1);
        }
      }
      if (paramJSONObject.has("pagelist"))
      {
        JSONArray localJSONArray = paramJSONObject.getJSONArray("pagelist");
        for (int i = 0; i < localJSONArray.length(); i++)
        {
          Article localArticle = new Article();
          JSONObject localJSONObject = localJSONArray.getJSONObject(i);
          localArticle.setTitle(localJSONObject.optString("title", "").trim());
          localArticle.setId(localJSONObject.optInt("pageid", 0));
          this.pages.add(localArticle);
        }
      }
      this.productId = paramJSONObject.optInt("productid", -1);
      this.productName = paramJSONObject.optString("productname", "").trim();
      this.showPic = paramJSONObject.optString("showpic", "").trim();
      this.price = paramJSONObject.optString("price", "").trim();
      this.specialPrice = paramJSONObject.optString("specialprice", "").trim();
      this.productSpec = paramJSONObject.optString("productspec", "").trim();
      this.productInfo = paramJSONObject.optString("productinfo", "").trim();
      this.productInfoText = paramJSONObject.optString("productinfo", "").trim();
      this.commendFlag = paramJSONObject.optInt("iscommend", -1);
      this.productDetail = paramJSONObject.optString("productdetail", "").trim();
      this.address = paramJSONObject.optString("address", "").trim();
      this.longitude = paramJSONObject.optString("longitude", "").trim();
      this.latitude = paramJSONObject.optString("latitude", "").trim();
      this.phone = paramJSONObject.optString("phone", "").trim();
      this.isReserve = paramJSONObject.optString("isreserve", "").trim();
      this.listType = paramJSONObject.optInt("productlisttype", -1);
      if (this.showPic.equals(""))
        this.showImage = null;
      else
        this.showImage = new ImageUrl(this.showPic);
      this.showType = paramJSONObject.optInt("productshowtype", 0);
      this.typeId = paramJSONObject.optInt("typeid", 0);
      this.logoPic = paramJSONObject.optString("logopic", "").trim();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public final ImageSource getShowImage()
  {
    return this.showImage;
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.productId);
    paramParcel.writeString(this.productName);
    paramParcel.writeList(this.bigPics);
     paramParcel.writeList(this.pages);

    paramParcel.writeString(this.price);
    paramParcel.writeString(this.specialPrice);
    paramParcel.writeString(this.productSpec);
    paramParcel.writeString(this.productInfo);
    paramParcel.writeString(this.productInfoText);
    paramParcel.writeInt(this.commendFlag);
    paramParcel.writeString(this.showPic);
    paramParcel.writeString(this.showPicFile);
    paramParcel.writeString(this.productDetail);
    paramParcel.writeString(this.productNote);
    paramParcel.writeString(this.productExtra);
    paramParcel.writeInt(this.pageStyle);
    paramParcel.writeInt(this.reserveFlag);
    paramParcel.writeString(this.address);
    paramParcel.writeString(this.longitude);
    paramParcel.writeString(this.latitude);
    paramParcel.writeString(this.phone);
    paramParcel.writeString(this.isReserve);
    paramParcel.writeInt(this.showType);
    paramParcel.writeInt(this.listType);
    paramParcel.writeInt(this.typeId);
    paramParcel.writeString(this.logoPic);
    paramParcel.writeSerializable(this.showImage);
  }
}
