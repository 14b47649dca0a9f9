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
    public final Object getItem(int i) {
        return activity.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        String responder = ((ConsultItem) activity.items.get(i)).customer;
        View view1;
        if (responder == null || responder.equals("")) {
            // message written by the user
            view1 = View.inflate(activity, R.layout.online_consult_detail_user_item, null);
            TextView contentView = (TextView) view1.findViewById(R.id.olc_detail_user_content);
            TextView timeView = (TextView) view1.findViewById(R.id.olc_detail_user_time);
            contentView.setText(((ConsultItem) activity.items.get(i)).words);
            timeView.setText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.olc_detail_me)))).append("  ").append(((ConsultItem) activity.items.get(i)).createTime).toString());
        } else {
            // reply from the merchant
            View view2 = View.inflate(activity, R.layout.online_consult_detail_ser_item, null);
            TextView contentView = (TextView) view2.findViewById(R.id.olc_detail_ser_content);
            TextView timeView = (TextView) view2.findViewById(R.id.olc_detail_ser_time);
            contentView.setText(((ConsultItem) activity.items.get(i)).words);
            timeView.setText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.olc_detail_shanghu)))).append("  ").append(((ConsultItem) activity.items.get(i)).createTime).toString());
            return view2;
        }
        return view1;
    }
}
