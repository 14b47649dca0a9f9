/*
 * Holds one category's display settings, read from server JSON into public fields.
 */
package com.weldelio.model;

import org.json.JSONObject;

public final class CategoryInfo
{
  public String categoryName;
  public int catId;
  public int catLevel;
  public int finalCat;
  public String showPic;
  public int showType;
  public int productShowType;
  public int productListType;
  public int productNum;
  public int isSecurity;
  public int pid;
  public int cateNameIsShow;
  public int mapBtnIsShow;

  public CategoryInfo(JSONObject jobj)
  {
    // Most integer settings default to -1 when absent, but productShowType and mapBtnIsShow
    // default to 0. Text fields default to empty and are trimmed.
    try
    {
      this.categoryName = jobj.optString("categoryname", "").trim();
      this.catId = jobj.optInt("catid", -1);
      this.catLevel = jobj.optInt("catlevel", -1);
      this.finalCat = jobj.optInt("finalcat", -1);
      this.showPic = jobj.optString("showpic", "").trim();
      this.showType = jobj.optInt("showtype", -1);
      this.productShowType = jobj.optInt("productshowtype", 0);
      this.productListType = jobj.optInt("productlisttype", -1);
      this.productNum = jobj.optInt("productnum", -1);
      this.isSecurity = jobj.optInt("issecurity", -1);
      this.pid = jobj.optInt("pid", -1);
      this.cateNameIsShow = jobj.optInt("catenameisshow", -1);
      this.mapBtnIsShow = jobj.optInt("mapbtnisshow", 0);

      // Returning here skips the empty catch. If a read above threw, the later fields would keep
      // Java's defaults of 0 and null, not the -1 or empty defaults.
      return;
    }
    catch (Exception localException)
    {
    }
  }
}
