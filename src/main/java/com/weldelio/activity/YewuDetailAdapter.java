/*
 * Shows a business's picture-and-text sections as list rows: row i loads the image URL at tags[i]
 * and renders the HTML at subItems[i] in a WebView. YewuDetailCallback fills both lists from the
 * same array, so their indexes line up.
 */
package com.weldelio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;

final class YewuDetailAdapter extends BaseAdapter {

    public YewuDetailAdapter(YeWuDetailActivity parent, Context context) {
        this.activity = parent;
        this.context = context;
        inflater = parent.getLayoutInflater();
    }

    @Override
    public final int getCount() {
        return activity.business.getTags().size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no state carries over
        // from a recycled view.
        YewuDetailViewHolder holder = new YewuDetailViewHolder(activity);
        convertView = inflater.inflate(R.layout.yewu_detail_item, null);
        holder.imageView = ((SmartImageView)convertView.findViewById(R.id.iv_yewu_detail_item));
        holder.webView = ((WebView)convertView.findViewById(R.id.wv_yewu_detail_item));
        holder.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        holder.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        holder.webView.setFocusable(false);
        String url = (String)activity.business.getTags().get(position);
        Integer defImage = R.drawable.def_icon;
        ImageUrl img = new ImageUrl(url);
        holder.imageView.loadImage(img, defImage);
        // The first row never shows its picture, and any row whose URL is null or empty hides it
        // too; the image load still starts before these checks.
        if(position == 0) {
            holder.imageView.setVisibility(View.GONE);
        }
        if(null == url || url.equals("")){
            holder.imageView.setVisibility(View.GONE);
        }
        String data = (String)activity.business.getSubItems().get(position);
        // With a null base URL, relative links in the HTML have nothing to resolve against.
        holder.webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

        return convertView;
    }
    
    private LayoutInflater inflater;
    private Context context;
    final YeWuDetailActivity activity;
}
