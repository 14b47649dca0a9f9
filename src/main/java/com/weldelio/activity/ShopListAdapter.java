/*
 * Feeds the shop activity's shopList into list rows showing name, phone and address, reading the
 * list live on every call. Tapping a row's address opens the map screen and tapping its phone
 * dials the number, through listeners bound to that row's shop.
 */
package com.weldelio.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.ShopDetail;

final class ShopListAdapter extends BaseAdapter {
    
    public ShopListAdapter(ShopActivity parent) {
        this.shopActivity = parent;
    }

    @Override
    public final int getCount() {
        return shopActivity.shopList.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the boxed position rather than the shop; getView reads the shop from shopList
        // itself.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShopViewHolder holder;
        ShopDetail info = (ShopDetail)shopActivity.shopList.get(position);
        
        // A view is inflated and its children looked up only when nothing is recycled; the holder
        // kept in the tag serves later reuse.
        if (convertView == null) {
            holder = new ShopViewHolder(shopActivity);
            convertView = LayoutInflater.from(shopActivity).inflate(
                R.layout.shops_list_item, null);
            holder.iconView = ((SmartImageView)convertView
                .findViewById(R.id.item_icon));
            holder.nameView = ((TextView)convertView
                .findViewById(R.id.shopname));
            holder.phoneView = ((TextView)convertView
                .findViewById(R.id.y_tel));
            holder.addressView = ((TextView)convertView
                .findViewById(R.id.y_add));
            convertView.setTag(holder);
        } else {
            holder = ((ShopViewHolder)convertView.getTag());
        }
        holder.nameView.setText(info.getShopName());
        holder.phoneView.setText(info.getTelephone());
        holder.addressView.setText(info.getAddress());
        // New listeners are attached on every call because a recycled row would otherwise still
        // act on the shop it showed before.
        holder.addressView.setOnClickListener(new ShopMapClickListener(this, info));
        holder.phoneView.setOnClickListener(new ShopPhoneClickListener(this, info));

        return convertView;
    }
    
    final ShopActivity shopActivity;
}
