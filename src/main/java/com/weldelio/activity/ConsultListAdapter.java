/*
 * Adapts the list activity's items into rows showing each consultation's words and a status line.
 * When the item's customer field is non-empty, the status line is the new-response label followed
 * directly by that text; otherwise it is the no-response label. Rows are recycled through a
 * ConsultListViewHolder kept as the view's tag, so the views are looked up only when a row is
 * first inflated.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.model.ConsultItem;

final class ConsultListAdapter extends BaseAdapter {
    final OLConsultListActivity activity;

    ConsultListAdapter(OLConsultListActivity listActivity) {
        activity = listActivity;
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
        ConsultListViewHolder holder;
        // A null view means no recycled row is available, so a row is inflated and its holder
        // attached. A recycled row reuses its tag instead.
        if (view == null) {
            holder = new ConsultListViewHolder(activity);
            view = View.inflate(activity, R.layout.online_consult_item, null);
            holder.content = (TextView) view.findViewById(R.id.olc_item_content);
            holder.time = (TextView) view.findViewById(R.id.olc_item_time);
            view.setTag(holder);
        } else {
            holder = (ConsultListViewHolder) view.getTag();
        }
        holder.content.setText(((ConsultItem) activity.items.get(i)).words);
        if (((ConsultItem) activity.items.get(i)).customer != null && !((ConsultItem) activity.items.get(i)).customer.equals("")) {
            // The customer text is appended with no separator after the OLConsult_new_response
            // string.
            holder.time.setText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.OLConsult_new_response)))).append(((ConsultItem) activity.items.get(i)).customer).toString());
        } else {
            holder.time.setText(activity.getResources().getString(R.string.OLConsult_no_response));
        }
        return view;
    }
}
