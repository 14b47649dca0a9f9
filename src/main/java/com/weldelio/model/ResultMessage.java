package com.weldelio.model;

import org.json.JSONObject;

public final class ResultMessage
{
  private String message;
  private String url;

  public ResultMessage(JSONObject paramJSONObject)
  {
    this.message = paramJSONObject.optString("msg", "").trim();
    this.url = paramJSONObject.optString("url", "").trim();
  }

  public final String getMessage()
  {
    return this.message;
  }
}
