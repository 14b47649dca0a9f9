/*
 * Backs a list view of related products: each row shows a product's name, logo, address and phone.
 * The name and logo fetch full details over the network, the address opens a map and the phone
 * dials. ProductHandler and the click listeners share the context, currentProduct and
 * progressDialog fields and read or write them directly.
 */
package com.weldelio.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.activity.ProductsListMapActivity;
import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.util.Utils;

import java.util.ArrayList;

public final class RelatedProductAdapter extends BaseAdapter {

    /**
     * Every element must be a ProductInfo, because getView casts each one and any other type
     * throws ClassCastException.
     */
    private ArrayList products;

    /**
     * Created with no Looper argument, so it binds to the thread that constructs the adapter.
     */
    Handler handler = new ProductHandler(this);
    Context context;
    ProductInfo currentProduct;
    ProgressDialog progressDialog;

    public RelatedProductAdapter(Context context, ArrayList products) {
        this.context = context;
        this.products = products;
    }

    /**
     * 打开地图
     */
    public final void openMap(String address, String latitude, String longitude) {

        // All three values must be non-empty, otherwise a long toast appears instead of the map. A
        // null argument throws here.
        if (!longitude.equals("") && !latitude.equals("")
                && !address.equals("")) {
            Intent intent = new Intent();
            intent.setClass(context, ProductsListMapActivity.class);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            intent.putExtra("address", address);
            intent.putExtra("jumpstyle", 1);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, context.getString(R.string.toast_nomap),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 拨打电话
     */
    public final void calltel(String tel) {
        // Dashes are removed before dialing, so "12-34" is dialed as "1234".
        tel = tel.replace("-", "");
        Utils.dialPhone(context, tel, Utils.levelFive);
    }

    @Override
    public final int getCount() {
        return !products.isEmpty() ? products.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return !products.isEmpty() ? products.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;

        // A new row is inflated and its child views are cached in a ProductViewHolder kept as the
        // tag, while a recycled row reuses that holder.
        if (convertView == null) {
            holder = new ProductViewHolder(this);
            convertView = View.inflate(context, R.layout.link_to_product_lv_item, null);
            holder.addressLayout = convertView.findViewById(R.id.addressLayout);
            holder.phoneLayout = convertView.findViewById(R.id.telLayout);
            holder.title = (TextView) convertView.findViewById(R.id.name);
            holder.address = (TextView) convertView.findViewById(R.id.addressTextview);
            holder.phone = (TextView) convertView.findViewById(R.id.telTextview);
            holder.picture = (SmartImageView) convertView.findViewById(R.id.logo);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }

        ProductInfo product = (ProductInfo) products.get(position);
        holder.title.setText(product.productName);
        // Both branches set visibility because a recycled row may still show the previous
        // product's address or phone.
        if (!product.address.equals("")) {
            holder.address.setText(product.address);
            holder.addressLayout.setVisibility(View.VISIBLE);
        } else {
            holder.addressLayout.setVisibility(View.GONE);
        }
        if (!product.phone.equals("")) {
            holder.phone.setText(product.phone);
            holder.phoneLayout.setVisibility(View.VISIBLE);
        } else {
            holder.phoneLayout.setVisibility(View.GONE);
        }
        holder.picture.loadImage(new ImageUrl(product.showPic), R.drawable.def_icon);
        // Listeners are replaced on every bind so that a recycled row acts on its current product.
        holder.title.setOnClickListener(new ProductTitleClickListener(this, product));
        holder.picture.setOnClickListener(new ProductLogoClickListener(this, product));
        holder.address.setOnClickListener(new MapClickListener(this, product));
        holder.phone.setOnClickListener(new CallClickListener(this, product));
        return convertView;
    }
}
