/*
 * Presents the detail activity's items as chat-style rows. An item whose customer field is null or
 * empty is drawn with the user layout; any other item is drawn with the merchant-reply layout.
 * Each row shows the item's words above a time line made of a localized label, two spaces and the
 * item's createTime. convertView is ignored, so every call inflates a fresh view.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.model.ConsultItem;

final class ConsultDetailAdapter extends BaseAdapter {
    final OLConsultDetailActivity activity;

    ConsultDetailAdapter(OLConsultDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final int getCount() {
        return activity.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row position doubles as its id.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The customer field alone picks the layout, so a blank string counts the same as null.
        String responder = ((ConsultItem) activity.items.get(position)).customer;
        View userView;
        if (responder == null || responder.equals("")) {
            // message written by the user
            userView = View.inflate(activity, R.layout.online_consult_detail_user_item, null);
            TextView contentView = (TextView) userView.findViewById(R.id.olc_detail_user_content);
            TextView timeView = (TextView) userView.findViewById(R.id.olc_detail_user_time);
            contentView.setText(((ConsultItem) activity.items.get(position)).words);
            // The time line is the olc_detail_me string, two spaces, then createTime, built in a
            // single StringBuilder chain.
            timeView.setText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.olc_detail_me)))).append("  ").append(((ConsultItem) activity.items.get(position)).createTime).toString());
        } else {
            // reply from the merchant
            View replyView = View.inflate(activity, R.layout.online_consult_detail_ser_item, null);
            TextView contentView = (TextView) replyView.findViewById(R.id.olc_detail_ser_content);
            TextView timeView = (TextView) replyView.findViewById(R.id.olc_detail_ser_time);
            contentView.setText(((ConsultItem) activity.items.get(position)).words);
            timeView.setText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.olc_detail_shanghu)))).append("  ").append(((ConsultItem) activity.items.get(position)).createTime).toString());
            // Returns here so the user view declared above is returned only from the user branch.
            return replyView;
        }
        return userView;
    }
}
