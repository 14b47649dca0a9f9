/*
 * Feeds the category list of ArticleCategoryActivity to a list view, reading the activity's items
 * list on every call rather than keeping its own copy. The activity's showType picks the row
 * style: 0 or 2 give a text-only row, and 1 gives a picture row with a rounded image and an
 * optional title. Rows are recycled through a holder stored as the view tag, so the view lookups
 * run only when a view is first inflated.
 */
package com.weldelio.activity;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.CategoryInfo;
import com.weldelio.model.UserType;

import java.util.List;

final class ArticleCategoryAdapter extends BaseAdapter
{

	ArticleCategoryAdapter(ArticleCategoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final int getCount()
	{
		// Returns 0 for an empty list and the list size otherwise, so both branches give the same
		// count.
		List list = activity.items;
		boolean flag = list.isEmpty();
		int i;
		if (!flag)
		{
			List list1 = activity.items;
			i = list1.size();
		} else
		{
			i = 0;
		}
		return i;
	}

	@Override
	public final Object getItem(int position)
	{
		// An empty list yields null instead of throwing, but a position past the end of a
		// non-empty list still throws from List.get.
		List list = activity.items;
		boolean flag = list.isEmpty();
		Object obj;
		if (!flag)
		{
			List list1 = activity.items;
			obj = list1.get(position);
		} else
		{
			obj = null;
		}
		return obj;
	}

	@Override
	public final long getItemId(int position)
	{
		return (long)position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// A showType other than 0, 1 or 2 falls through both branches and hands back convertView
		// as it was passed in.
		if (activity.showType != 2 && activity.showType != 0)
		{
			if (activity.showType == 1)
			{
				ArticleCategoryPicHolder holder;
				if (convertView == null)
				{
					holder = new ArticleCategoryPicHolder(this);
					convertView = View.inflate(activity, R.layout.article_category_item_pic, null);
					holder.image = (SmartImageView) convertView.findViewById(R.id.article_category_item_pic_iv);
					holder.container = (LinearLayout) convertView.findViewById(R.id.article_category_item_pic_ll);
					holder.titleView = (TextView) convertView.findViewById(R.id.article_category_item_pic_tv);
					convertView.setTag(holder);
				} else
				{
					holder = (ArticleCategoryPicHolder)convertView.getTag();
				}
				Integer defaultIcon = Integer.valueOf(R.drawable.def_icon);
				DisplayMetrics displayMetrics = new DisplayMetrics();
				// The screen width in pixels is measured on every bind and passed to
				// loadRoundedImage with the picture URL and the default icon.
				activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				holder.image.loadRoundedImage(new ImageUrl(((CategoryInfo)activity.items.get(position)).showPic), defaultIcon, displayMetrics.widthPixels);
				holder.titleView.setText(((CategoryInfo)activity.items.get(position)).categoryName);
				int productType = UserType.getProductType(activity.getApplicationContext());
				// Only product type 1 honours cateNameIsShow, where any value but 1 hides the
				// title and its container; other product types always show them.
				if (productType == 1 && ((CategoryInfo)activity.items.get(position)).cateNameIsShow != 1)
				{
					holder.container.setVisibility(View.GONE);
					holder.titleView.setVisibility(View.GONE);
				} else
				{
					holder.container.setVisibility(View.VISIBLE);
					holder.titleView.setVisibility(View.VISIBLE);
				}
			}
		} else
		{
			ArticleCategoryTextHolder holder;
			if (convertView == null)
			{
				holder = new ArticleCategoryTextHolder(this);
				convertView = View.inflate(activity, R.layout.article_category_item, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.article_category_name);
				convertView.setTag(holder);
			} else
			{
				holder = (ArticleCategoryTextHolder)convertView.getTag();
			}
			holder.nameView.setText(((CategoryInfo)activity.items.get(position)).categoryName);
		}
		return convertView;
	}

	final ArticleCategoryActivity activity;
}
