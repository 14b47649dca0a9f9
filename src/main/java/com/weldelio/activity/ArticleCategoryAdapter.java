package com.weldelio.activity;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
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
		if (activity.showType != 2 && activity.showType != 0)
		{
			if (activity.showType == 1)
			{
				ArticleCategoryPicHolder articlecategorypicholder;
				if (convertView == null)
				{
					articlecategorypicholder = new ArticleCategoryPicHolder(this);
					View view = View.inflate(activity, R.layout.article_category_item_pic, null);
					convertView = view;
					View view1 = convertView.findViewById(R.id.article_category_item_pic_iv);
					SmartImageView smartimageview = (SmartImageView)view1;
					articlecategorypicholder.image = smartimageview;
					View view2 = convertView.findViewById(R.id.article_category_item_pic_ll);
					LinearLayout linearlayout = (LinearLayout)view2;
					articlecategorypicholder.container = linearlayout;
					View view3 = convertView.findViewById(R.id.article_category_item_pic_tv);
					TextView textview = (TextView)view3;
					articlecategorypicholder.titleView = textview;
					convertView.setTag(articlecategorypicholder);
				} else
				{
					articlecategorypicholder = (ArticleCategoryPicHolder)convertView.getTag();
				}
				Integer integer = Integer.valueOf(R.drawable.def_icon);
				DisplayMetrics displaymetrics = new DisplayMetrics();
				Display display = activity.getWindowManager().getDefaultDisplay();
				display.getMetrics(displaymetrics);
				SmartImageView smartimageview1 = articlecategorypicholder.image;
				List list2 = activity.items;
				String s = ((CategoryInfo)list2.get(position)).showPic;
				ImageUrl imageurl = new ImageUrl(s);
				int i = displaymetrics.widthPixels;
				smartimageview1.loadRoundedImage(imageurl, integer, i);
				TextView textview1 = articlecategorypicholder.titleView;
				List list3 = activity.items;
				String s1 = ((CategoryInfo)list3.get(position)).categoryName;
				textview1.setText(s1);
				Context context = activity.getApplicationContext();
				int j = UserType.getProductType(context);
				List list4 = activity.items;
				if (j == 1 && ((CategoryInfo)list4.get(position)).cateNameIsShow != 1)
				{
					articlecategorypicholder.container.setVisibility(View.GONE);
					articlecategorypicholder.titleView.setVisibility(View.GONE);
				} else
				{
					articlecategorypicholder.container.setVisibility(View.VISIBLE);
					articlecategorypicholder.titleView.setVisibility(View.VISIBLE);
				}
			}
		} else
		{
			ArticleCategoryTextHolder articlecategorytextholder;
			if (convertView == null)
			{
				articlecategorytextholder = new ArticleCategoryTextHolder(this);
				View view4 = View.inflate(activity, R.layout.article_category_item, null);
				convertView = view4;
				View view5 = convertView.findViewById(R.id.article_category_name);
				TextView textview4 = (TextView)view5;
				articlecategorytextholder.nameView = textview4;
				convertView.setTag(articlecategorytextholder);
			} else
			{
				articlecategorytextholder = (ArticleCategoryTextHolder)convertView.getTag();
			}
			TextView textview5 = articlecategorytextholder.nameView;
			List list5 = activity.items;
			String s2 = ((CategoryInfo)list5.get(position)).categoryName;
			textview5.setText(s2);
		}
		return convertView;
	}

	final ArticleCategoryActivity activity;
}
