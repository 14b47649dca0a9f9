/*
 * Gives a tap on a product's logo the same behaviour ProductTitleClickListener gives a tap on its
 * name. With a non-zero id it logs a statistics event, and if the device is online it sends a
 * showproductinfo request and shows a progress dialog; otherwise it shows a reminder toast.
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

final class ProductLogoClickListener implements View.OnClickListener {
    final RelatedProductAdapter adapter;
    private final ProductInfo product;

    ProductLogoClickListener(RelatedProductAdapter adapter, ProductInfo product) {
        this.adapter = adapter;
        this.product = product;
    }

    public final void onClick(View v) {
        // Products whose id is 0 ignore the tap.
        if (product.productId != 0) {
            DHotelRequestParams params = new DHotelRequestParams();
            params.put("productid", product.productId + "");

            StatisticsLogger.reportEvent(adapter.context, "sh", "VP01", "",
                    String.valueOf(product.productId),
                    Utils.urlEncode(adapter.context.getResources().getString(R.string.look_detail)));
            Message message = new Message();
            // A what of 0 is the value ProductHandler handles as a failure, with a dismissed
            // dialog and a no-network toast.
            message.what = 0;
            ProductInfoCallback callback = new ProductInfoCallback(adapter, message);
            if (Utils.isNetworkConnected(adapter.context)) {
                ApiClient.sendRequest(adapter.context, "showproductinfo", params, callback);
                // Kept on the adapter because ProductHandler dismisses whatever dialog this field
                // holds.
                adapter.progressDialog = ProgressDialog.show(adapter.context, null,
                        adapter.context.getString(R.string.xml_loading), true);
            } else {
                Toast.makeText(adapter.context, adapter.context.getString(R.string.friend_remind_msg),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
