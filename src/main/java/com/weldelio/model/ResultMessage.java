/*
 * Reads a server result's trimmed msg and url text, both defaulting to empty; only the message has
 * a getter.
 */
package com.weldelio.model;

import org.json.JSONObject;

public final class ResultMessage
{
  private String message;
  private String url;

  public ResultMessage(JSONObject json)
  {
    this.message = json.optString("msg", "").trim();
    this.url = json.optString("url", "").trim();
  }

  public final String getMessage()
  {
    return this.message;
  }
}
