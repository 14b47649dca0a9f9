/*
 * Adapts the activity's feedbackList to list rows, reading the list live on every call, so count
 * and rows follow whatever the list holds at that moment. Each row shows the memo and the
 * submission time, plus the reply's modify time when a reply text exists.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.model.FeedbackInfo;

final class FeedbackListAdapter extends BaseAdapter {

    FeedbackListAdapter(ViewFeedBackActivity parent) {
        this.activity = parent;
    }

    @Override
    public final int getCount() {
        return activity.feedbackList.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.feedbackList.get(position);
    }
    
    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder is stored as the tag
        // so later calls skip the findViewById lookups.
        if (convertView == null) {
            holder = new FeedbackViewHolder(activity);
            convertView = View.inflate(activity, R.layout.view_feedback_item, null);
            holder.contentView = (TextView) convertView.findViewById(R.id.view_feed_back_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.view_feed_back_time);
            holder.referView = (TextView) convertView.findViewById(R.id.view_feed_time);
            convertView.setTag(holder);
        } else {
            holder = ((FeedbackViewHolder) convertView.getTag());
        }
        String reply = ((FeedbackInfo) activity.feedbackList.get(position)).getFeedback();
        // Null and empty replies both count as no reply; then the time line shows the fixed
        // feed_no text instead of a timestamp.
        boolean hasReply = reply != null && !reply.equals("");
        if (hasReply) {
            holder.timeView.setText((new StringBuilder(String.valueOf(activity.getString(R.string.feed_new_data)))).append(((FeedbackInfo) activity.feedbackList.get(position)).getModifyTime()).toString());
        } else {
            holder.timeView.setText(R.string.feed_no);
        }
        // Every field is set on every call because a recycled row still carries the previous
        // item's text.
        holder.referView.setText(new StringBuilder(String.valueOf(activity.getString(R.string.feed_refer))).append(((FeedbackInfo) activity.feedbackList.get(position)).getCreateTime()).toString());
        holder.contentView.setText(((FeedbackInfo) activity.feedbackList.get(position)).getMemo());
        return convertView;
    }

    private final ViewFeedBackActivity activity;
}
