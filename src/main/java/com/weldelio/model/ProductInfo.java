/*
 * Models a product in full detail, built from server JSON or from a Parcel. Its public fields are
 * also filled directly by other classes, as Article and GroupInfo do with partial data. The JSON
 * constructor appends large picture addresses and linked pages to lists created at field
 * initialisation, reads scalar fields with defaults, and derives an image source from the picture
 * address. writeToParcel writes all twenty-seven instance fields in the order the long constructor
 * takes them, and reading back must follow the same order.
 */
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
  /**
   * Defaults to 1; the JSON constructor never sets it, so parsed products keep 1 unless it is
   * changed afterwards.
   */
  public int pageStyle = 1;

  public int typeId;
  public String price;
  /**
   * Created here so the JSON loops can append to it directly; the long constructor replaces both
   * lists with the ones it is given.
   */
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

  /**
   * Parameters match writeToParcel's order one to one. The image arrives as a Serializable and is
   * cast to ImageSource.
   */
  public ProductInfo(int productId, String productName, ArrayList bigPics, ArrayList pages, String price, String specialPrice, String productSpec, String productInfo, String productInfoText, int commendFlag, String showPic, String showPicFile, String productDetail, String productNote, String productExtra, int pageStyle, int reserveFlag, String address, String longitude, String latitude, String phone, String isReserve, int showType, int listType, int typeId, String logoPic, Serializable showImage)
  {
    this.productId = productId;
    this.productName = productName;
    this.bigPics = bigPics;
     this.pages = pages;

    this.price = price;
    this.specialPrice = specialPrice;
    this.productSpec = productSpec;
    this.productInfo = productInfo;
    this.productInfoText = productInfoText;
    this.commendFlag = commendFlag;
    this.showPic = showPic;
    this.showPicFile = showPicFile;
    this.productDetail = productDetail;
    this.productNote = productNote;
    this.productExtra = productExtra;
    this.pageStyle = pageStyle;
    this.reserveFlag = reserveFlag;
    this.address = address;
    this.longitude = longitude;
    this.latitude = latitude;
    this.phone = phone;
    this.isReserve = isReserve;
    this.showType = showType;
    this.listType = listType;
    this.typeId = typeId;
    this.logoPic = logoPic;
    this.showImage = ((ImageSource)showImage);
  }

  public ProductInfo(JSONObject json)
  {
    try
    {
      // The raw array text is kept in showPicFile, and each entry's bigpic address is also
      // collected. An array of three objects therefore yields three bigPics entries, with empty
      // text where bigpic is missing.
      if (json.has("showpicfile"))
      {
        JSONArray picArray = json.getJSONArray("showpicfile");
        this.showPicFile = picArray.toString();
        for (int i = 0; i < picArray.length(); i++)
        {
          String bigPic = picArray.getJSONObject(i).optString("bigpic", "").trim();
          this.bigPics.add(bigPic);
        }
      }
      // Each page becomes a bare Article holding only a title and an id. A missing pageid gives 0,
      // which ArticleClickListener treats as not openable.
      if (json.has("pagelist"))
      {
        JSONArray pageArray = json.getJSONArray("pagelist");
        for (int i = 0; i < pageArray.length(); i++)
        {
          Article page = new Article();
          JSONObject pageJson = pageArray.getJSONObject(i);
          page.setTitle(pageJson.optString("title", "").trim());
          page.setId(pageJson.optInt("pageid", 0));
          this.pages.add(page);
        }
      }
      // These reads come after the array loops. If an array entry is not an object, the exception
      // skips them all, and productId stays 0 instead of -1.
      this.productId = json.optInt("productid", -1);
      this.productName = json.optString("productname", "").trim();
      this.showPic = json.optString("showpic", "").trim();
      this.price = json.optString("price", "").trim();
      this.specialPrice = json.optString("specialprice", "").trim();
      this.productSpec = json.optString("productspec", "").trim();
      this.productInfo = json.optString("productinfo", "").trim();
      // Both productInfo and productInfoText are read from the productinfo key, so they start with
      // identical text.
      this.productInfoText = json.optString("productinfo", "").trim();
      this.commendFlag = json.optInt("iscommend", -1);
      this.productDetail = json.optString("productdetail", "").trim();
      this.address = json.optString("address", "").trim();
      this.longitude = json.optString("longitude", "").trim();
      this.latitude = json.optString("latitude", "").trim();
      this.phone = json.optString("phone", "").trim();
      this.isReserve = json.optString("isreserve", "").trim();
      this.listType = json.optInt("productlisttype", -1);
      // An empty trimmed address leaves showImage null, and getShowImage callers must handle that.
      if (this.showPic.equals(""))
        this.showImage = null;
      else
        this.showImage = new ImageUrl(this.showPic);
      this.showType = json.optInt("productshowtype", 0);
      this.typeId = json.optInt("typeid", 0);
      this.logoPic = json.optString("logopic", "").trim();
    }
    catch (Exception e)
    {
      // Errors are printed and swallowed, so the caller still receives a partially filled product.
      e.printStackTrace();
    }
  }

  public final ImageSource getShowImage()
  {
    return this.showImage;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // Both lists go through writeList, so their elements must be values a Parcel can hold, such as
    // strings or Article objects. Reordering these writes breaks reading back.
    dest.writeInt(this.productId);
    dest.writeString(this.productName);
    dest.writeList(this.bigPics);
    dest.writeList(this.pages);

    dest.writeString(this.price);
    dest.writeString(this.specialPrice);
    dest.writeString(this.productSpec);
    dest.writeString(this.productInfo);
    dest.writeString(this.productInfoText);
    dest.writeInt(this.commendFlag);
    dest.writeString(this.showPic);
    dest.writeString(this.showPicFile);
    dest.writeString(this.productDetail);
    dest.writeString(this.productNote);
    dest.writeString(this.productExtra);
    dest.writeInt(this.pageStyle);
    dest.writeInt(this.reserveFlag);
    dest.writeString(this.address);
    dest.writeString(this.longitude);
    dest.writeString(this.latitude);
    dest.writeString(this.phone);
    dest.writeString(this.isReserve);
    dest.writeInt(this.showType);
    dest.writeInt(this.listType);
    dest.writeInt(this.typeId);
    dest.writeString(this.logoPic);
    dest.writeSerializable(this.showImage);
  }
}
