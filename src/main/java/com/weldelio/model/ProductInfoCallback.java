/*
 * Handles the reply to a product detail request for RelatedProductAdapter. A non-empty
 * showproductinfo object becomes the adapter's current product. The supplied Message is then sent
 * to the adapter's handler whatever the outcome.
 */
package com.weldelio.model;

import android.os.Message;

import com.weldelio.net.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class ProductInfoCallback extends ApiResponseHandler
{
  final RelatedProductAdapter owner;
  private final Message message;

  ProductInfoCallback(RelatedProductAdapter owner, Message message)
  {
    super();
    this.owner = owner;
    this.message = message;
  }

  @Override
  public final void onJsonSuccess(JSONObject result)
  {
    // JSON replies are routed through onSuccess so that both entry points share one parse.
    onSuccess(result);
  }

  @Override
  public final void onFailure(Throwable error)
  {
    // A failure sends the message unchanged, so the handler sees the same what value as for an
    // empty reply.
    this.owner.handler.sendMessage(this.message);
  }

  @Override
  public final void onSuccess(JSONObject result)
  {
    try
    {
      if (result.has("showproductinfo"))
      {
        JSONObject jproduct = result.getJSONObject("showproductinfo");
        if (!jproduct.toString().equals("{}"))
        {
          this.owner.currentProduct = new ProductInfo(jproduct);
          // what is set to 1 only when a product was parsed; otherwise the message keeps the value
          // it was created with.
          this.message.what = 1;
        }
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    finally
    {
      this.owner.handler.sendMessage(this.message);
    }
  }
}
