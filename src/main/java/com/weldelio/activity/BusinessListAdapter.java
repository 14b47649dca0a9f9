/*
 * List adapter for the business screen. The row count comes from the activity's items list, but
 * row content comes from businessList, so the two lists must stay in step. Each row shows a
 * rounded image from the first picture URL and the business name. A click opens the detail screen
 * through BusinessItemClickListener.
 */
package com.weldelio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;

import java.util.List;

final class BusinessListAdapter extends BaseAdapter {
	final YewuActivity activity;

	private android.content.Context context;

	private android.view.LayoutInflater inflater;

	public BusinessListAdapter(final YewuActivity yewuActivity,
			final android.content.Context context) {
		super();
		activity = yewuActivity;
		this.context = context;
		inflater = yewuActivity.getLayoutInflater();
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(final int position) {
		// getItem and getItemId both return the position itself, not the backing object.
		return position;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			final ViewGroup parent) {
		BusinessViewHolder holder;
		// Rows are inflated once and then reused; the holder kept as the view's tag caches both
		// child views, so findViewById runs only on inflation.
		if (convertView == null) {
			holder = new BusinessViewHolder(activity);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_yewu, null);
			holder.imageView = ((SmartImageView) convertView
					.findViewById(R.id.siv_yewu));
			holder.titleView = ((TextView) convertView.findViewById(R.id.tv_title));
			convertView.setTag(holder);
		} else {
			holder = ((BusinessViewHolder) convertView.getTag());
		}
		// When businessList is empty the row is returned without setting its image or title.
		if (activity.businessList.size() > 0) {
			final Integer defaultDrawable = Integer.valueOf(R.drawable.def_icon);
			final List pics = activity.businessList.get(position).getPics();
			// A null picture list gives an ImageUrl built from null; a non-null list must hold at
			// least one entry for get(0).
			final ImageUrl url = new ImageUrl(pics == null ? null : (String) pics.get(0));
			holder.imageView.loadRoundedImage(url, defaultDrawable, 0);
			holder.titleView
					.setText(activity.businessList.get(position).getName());
		}
		// The listener is set again on every bind, so a recycled view opens the entry at its
		// current position.
		convertView.setOnClickListener(new BusinessItemClickListener(this, position));
		return convertView;
	}

}
