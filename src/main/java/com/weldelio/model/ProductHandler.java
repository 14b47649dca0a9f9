/*
 * Handles the result of a product detail request for RelatedProductAdapter on the thread that
 * created it. A message with what 0 dismisses the adapter's progress dialog and shows a no-network
 * toast. A message with what 1 dismisses the dialog and opens a detail screen carrying
 * adapter.currentProduct as a Parcelable extra.
 */
package com.weldelio.model;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weldelio.activity.ProductContentActivity;
import com.weldelio.activity.ProductContentActivity_B;
import com.weldelio.hzzc6.R;

final class ProductHandler extends Handler {
    final RelatedProductAdapter adapter;

    ProductHandler(RelatedProductAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // A click listener must already have stored progressDialog on the adapter before
                // either message is handled.
                adapter.progressDialog.dismiss();
                Toast.makeText(adapter.context, adapter.context.getString(R.string.xml_nonet),
                        Toast.LENGTH_LONG).show();
                break;

            case 1:
                adapter.progressDialog.dismiss();
                Intent intent = new Intent();

                if (adapter.currentProduct != null) {
                    // A showType of 1 opens ProductContentActivity_B, and any other value opens
                    // ProductContentActivity.
                    if (adapter.currentProduct.showType == 1) {
                        intent.setClass(adapter.context, ProductContentActivity_B.class);
                    } else {
                        intent.setClass(adapter.context, ProductContentActivity.class);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("productinfo", adapter.currentProduct);
                intent.putExtras(bundle);
                adapter.context.startActivity(intent);
                break;
        }
    }
}
