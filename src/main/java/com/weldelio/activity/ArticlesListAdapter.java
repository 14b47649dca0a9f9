package com.weldelio.activity;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.Article;
import com.weldelio.util.Utils;

import java.util.List;

final class ArticlesListAdapter extends BaseAdapter
{

	ArticlesListAdapter(ArticlesListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final int getCount()
	{
		List list = activity.articles;
		boolean flag = list.isEmpty();
		int i;
		if (!flag)
		{
			List list1 = activity.articles;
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
		List list = activity.articles;
		boolean flag = list.isEmpty();
		Object obj;
		if (!flag)
		{
			List list1 = activity.articles;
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
		String s = ((Article)activity.articles.get(position)).getShowPic();
		View view;
		String s1;
		String s2;
		if (!s.equals("") && s != null)
		{
			ArticlesListItemHolder articleslistitemholder = new ArticlesListItemHolder(this);
			view = View.inflate(activity, R.layout.article_list_item, null);
			View view1 = view.findViewById(R.id.article_title);
			TextView textview = (TextView)view1;
			articleslistitemholder.titleView = textview;
			View view2 = view.findViewById(R.id.article_time);
			TextView textview1 = (TextView)view2;
			articleslistitemholder.timeView = textview1;
			View view3 = view.findViewById(R.id.article_content);
			TextView textview2 = (TextView)view3;
			articleslistitemholder.contentView = textview2;
			View view4 = view.findViewById(R.id.showpic);
			SmartImageView smartimageview = (SmartImageView)view4;
			articleslistitemholder.image = smartimageview;
			TextView textview3 = articleslistitemholder.titleView;
			String s4 = ((Article)activity.articles.get(position)).getTitle();
			Spanned spanned = Html.fromHtml(s4);
			textview3.setText(spanned);
			TextView textview4 = articleslistitemholder.contentView;
			String s5 = ((Article)activity.articles.get(position)).getTitleInfo();
			String s6 = Utils.stripHtml(s5).trim();
			textview4.setText(s6);
			Integer integer = Integer.valueOf(R.drawable.def_icon);
			SmartImageView smartimageview1 = articleslistitemholder.image;
			ImageUrl imageurl = new ImageUrl(s);
			smartimageview1.loadImage(imageurl, integer);
			int j = ((Article)activity.articles.get(position)).getShowFlag();
			if (j == 0)
			{
				articleslistitemholder.contentView.setLines(3);
				TextView textview5 = articleslistitemholder.timeView;
				int k = 8;
				textview5.setVisibility(k);
			} else
			{
				int l = 0;
				articleslistitemholder.timeView.setVisibility(l);
				TextView textview6 = articleslistitemholder.timeView;
				s2 = ((Article)activity.articles.get(position)).getReleaseTime();
				textview6.setText(s2);
			}
		} else
		{
			View view5 = View.inflate(activity, R.layout.article_list_item_nopic, null);
			View view6 = view5.findViewById(R.id.article_title);
			TextView textview7 = (TextView)view6;
			View view7 = view5.findViewById(R.id.article_time);
			TextView textview8 = (TextView)view7;
			View view8 = view5.findViewById(R.id.article_content);
			TextView textview9 = (TextView)view8;
			TextView textview10 = textview7;
			s1 = ((Article)activity.articles.get(position)).getTitle();
			Spanned spanned1 = Html.fromHtml(s1);
			textview10.setText(spanned1);
			TextView textview11 = textview9;
			String s7 = ((Article)activity.articles.get(position)).getTitleInfo();
			String s8 = Utils.stripHtml(s7).trim();
			textview11.setText(s8);
			int l1 = ((Article)activity.articles.get(position)).getShowFlag();
			if (l1 != 0)
			{
				int i1 = 0;
				textview8.setVisibility(i1);
				TextView textview12 = textview8;
				s2 = ((Article)activity.articles.get(position)).getReleaseTime();
				textview12.setText(s2);
				view = view5;
			} else
			{
				textview9.setLines(3);
				int j1 = 8;
				textview8.setVisibility(j1);
				view = view5;
			}
		}
		return view;
	}

	final ArticlesListActivity activity;
}
