/*
 * Renders the articles list of ArticlesListActivity as list rows, choosing a layout with a picture
 * or one without according to whether the article has a showPic. Each call inflates a fresh view
 * and ignores convertView, so nothing is recycled and the holder object is used only while
 * binding. Titles are rendered as HTML, and summaries have their HTML stripped and are trimmed.
 */
package com.weldelio.activity;

import android.text.Html;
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
		// An empty list yields null; otherwise the article at position is returned.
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
		String showPic = ((Article)activity.articles.get(position)).getShowPic();
		View view;
		// A non-empty showPic selects the picture layout, and that URL is passed to loadImage
		// along with the default icon.
		if (!showPic.equals("") && showPic != null)
		{
			ArticlesListItemHolder holder = new ArticlesListItemHolder(this);
			view = View.inflate(activity, R.layout.article_list_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.article_title);
			holder.timeView = (TextView) view.findViewById(R.id.article_time);
			holder.contentView = (TextView) view.findViewById(R.id.article_content);
			holder.image = (SmartImageView) view.findViewById(R.id.showpic);
			holder.titleView.setText(Html.fromHtml(((Article)activity.articles.get(position)).getTitle()));
			// The summary comes from getTitleInfo, not getTitle, with its HTML removed by
			// Utils.stripHtml.
			holder.contentView.setText(Utils.stripHtml(((Article)activity.articles.get(position)).getTitleInfo()).trim());
			Integer defaultIcon = Integer.valueOf(R.drawable.def_icon);
			holder.image.loadImage(new ImageUrl(showPic), defaultIcon);
			// showFlag 0 hides the release time and gives the summary three lines; any other value
			// shows the time.
			if (((Article)activity.articles.get(position)).getShowFlag() == 0)
			{
				holder.contentView.setLines(3);
				holder.timeView.setVisibility(View.GONE);
			} else
			{
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(((Article)activity.articles.get(position)).getReleaseTime());
			}
		} else
		{
			// The layout without a picture applies the same showFlag rule, with its branches in
			// the opposite order.
			view = View.inflate(activity, R.layout.article_list_item_nopic, null);
			TextView titleView = (TextView) view.findViewById(R.id.article_title);
			TextView timeView = (TextView) view.findViewById(R.id.article_time);
			TextView contentView = (TextView) view.findViewById(R.id.article_content);
			titleView.setText(Html.fromHtml(((Article)activity.articles.get(position)).getTitle()));
			contentView.setText(Utils.stripHtml(((Article)activity.articles.get(position)).getTitleInfo()).trim());
			if (((Article)activity.articles.get(position)).getShowFlag() != 0)
			{
				timeView.setVisibility(View.VISIBLE);
				timeView.setText(((Article)activity.articles.get(position)).getReleaseTime());
			} else
			{
				contentView.setLines(3);
				timeView.setVisibility(View.GONE);
			}
		}
		return view;
	}

	final ArticlesListActivity activity;
}
