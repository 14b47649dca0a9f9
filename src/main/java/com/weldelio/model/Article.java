/*
 * Models an article with an optional list of linked products, so it can move between Android
 * components. It is built either from server JSON or from values read back out of a Parcel. The
 * JSON constructor trims text and derives an image from the picture address. When the product list
 * key exists, it also fills one ProductInfo per array entry. writeToParcel fixes the field order,
 * and the nine-argument constructor takes its values in that same order.
 */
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

  /**
   * Parameters follow the order in which writeToParcel writes them. The image arrives as a
   * Serializable and is cast to ImageSource, so any other Serializable throws ClassCastException
   * here.
   */
  public Article(int id, String title, String showPic, String titleInfo, String modifyTime, String releaseTime, int showFlag, ArrayList productList, Serializable image)
  {
    this.id = id;
    this.title = title;
    this.titleInfo = titleInfo;
    this.showPic = showPic;
    this.modifyTime = modifyTime;
    this.releaseTime = releaseTime;
    this.showFlag = showFlag;
    this.productList = productList;
    this.image = ((ImageSource)image);
  }

  public Article(JSONObject json) throws JSONException
  {
    // A missing id becomes -1, which is non-zero and so still passes the id check in
    // ArticleClickListener.
    this.id = json.optInt("id", -1);
    this.title = json.optString("title", "").trim();
    this.showPic = json.optString("showpic", "").trim();
    this.titleInfo = json.optString("titleinfo", "").trim();
    this.modifyTime = json.optString("modifytime", "").trim();
    this.releaseTime = json.optString("releasetime", "").trim();
    this.showFlag = json.optInt("isshow", 0);
    if (this.showPic.equals(""))
      this.image = null;
    else
      this.image = new ImageUrl(this.showPic);
    // Without the key, productList stays null rather than empty, so callers of getProductList must
    // handle null. getJSONArray throws JSONException out of the constructor if the key holds
    // anything but an array.
    if (json.has("productlist"))
    {
      this.productList = new ArrayList();
      JSONArray productArray = json.getJSONArray("productlist");
      for (int i = 0; i < productArray.length(); i++)
      {
        // Only seven product fields are copied here. A missing product id becomes 0, whereas
        // ProductInfo's own JSON constructor uses -1.
        ProductInfo product = new ProductInfo();
        JSONObject productJson = productArray.getJSONObject(i);
        product.productName = productJson.optString("productname", "");
        product.productId = productJson.optInt("productid", 0);
        product.address = productJson.optString("address", "");
        product.longitude = productJson.optString("longitude", "");
        product.latitude = productJson.optString("latitude", "");
        product.phone = productJson.optString("phone", "");
        product.showPic = productJson.optString("showpic", "");
        this.productList.add(product);
      }
    }
  }

  public final int getId()
  {
    return this.id;
  }

  public final void setId(int id)
  {
    this.id = id;
  }

  public final void setTitle(String title)
  {
    this.title = title;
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

  /**
   * Each value must be read back from the Parcel in exactly this order. A new field has to be
   * added at the same position on the reading side.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(this.id);
    dest.writeString(this.title);
    dest.writeString(this.showPic);
    dest.writeString(this.titleInfo);
    dest.writeString(this.modifyTime);
    dest.writeString(this.releaseTime);
    dest.writeInt(this.showFlag);
    dest.writeList(this.productList);
    dest.writeSerializable(this.image);
  }
}
