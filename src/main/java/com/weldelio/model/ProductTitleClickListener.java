/*
 * Handles a tap on a related product's name. For a non-zero product id it logs a statistics event.
 * If the device is online it then sends a showproductinfo request and shows a progress dialog; if
 * it is offline it only shows a reminder toast.
 */
package com.weldelio.model;

import android.app.ProgressDialog;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.StatisticsLogger;
import com.weldelio.util.Utils;

final class ProductTitleClickListener implements View.OnClickListener {
    final RelatedProductAdapter adapter;
    private final ProductInfo product;

    ProductTitleClickListener(RelatedProductAdapter adapter, ProductInfo product) {
        this.adapter = adapter;
        this.product = product;
    }

    public final void onClick(View v) {
        // A productId of 0 makes the tap do nothing.
        if (product.productId != 0) {
            DHotelRequestParams params = new DHotelRequestParams();
            params.put("productid", product.productId + "");

            StatisticsLogger.reportEvent(adapter.context, "sh", "VP01", "",
                    String.valueOf(product.productId),
                    Utils.urlEncode(adapter.context.getResources().getString(R.string.look_detail)));
            // The message starts with what set to 0, the value ProductHandler treats as a failed
            // request. It is handed to ProductInfoCallback together with the adapter.
            Message message = new Message();
            message.what = 0;
            ProductInfoCallback callback = new ProductInfoCallback(adapter, message);
            if (Utils.isNetworkConnected(adapter.context)) {
                ApiClient.sendRequest(adapter.context, "showproductinfo", params, callback);
                // The dialog is stored on the adapter so ProductHandler can dismiss it when the
                // result is handled.
                adapter.progressDialog = ProgressDialog.show(adapter.context, null,
                        adapter.context.getString(R.string.xml_loading), true);
            } else {
                Toast.makeText(adapter.context, adapter.context.getString(R.string.friend_remind_msg),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
