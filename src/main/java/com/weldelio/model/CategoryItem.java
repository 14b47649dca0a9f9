/*
 * Reads a category's id, name and info text from JSON, with the id defaulting to -1 and text to
 * empty. Only id and name have getters.
 */
package com.weldelio.model;

import org.json.JSONObject;

public final class CategoryItem
{
  private String name;
  private String info;
  private int id;

  public CategoryItem(JSONObject category)
  {
    this.id = category.optInt("id", -1);
    this.name = category.optString("name", "");
    this.info = category.optString("tenantid", "");
    this.info = category.optString("info", "");
  }

  public final int getId()
  {
    return this.id;
  }

  public final String getName()
  {
    return this.name;
  }
}
