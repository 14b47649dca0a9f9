/*
 * Lays the activity's article list out two per row. Each bind inflates a fresh two-image layout
 * and loads the show pictures of items 2·row and 2·row+1. It then gives each image a click
 * listener that opens that article's detail screen.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.Article;

final class ArticleMatrixAdapter extends BaseAdapter
{
	final ArticlesListMatrixActivity activity;

	ArticleMatrixAdapter(ArticlesListMatrixActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final int getCount()
	{
		// Rows needed at two items each; integer division of size+1 already rounds up, e.g. 5
		// items give 6/2 = 3 rows and 4 items give 5/2 = 2.
		return (int)Math.ceil((activity.items.size() + 1) / 2);
	}

	public final Object getItem(int position)
	{
		return null;
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view = View.inflate(activity, R.layout.product_matrix_item, null);
		SmartImageView firstImage = (SmartImageView)view.findViewById(R.id.simagea);
		final SmartImageView secondImage = (SmartImageView)view.findViewById(R.id.simageb);
		view.setTag(null);
		// The odd-count flag, 0 or 1, is recomputed on every bind and stored on the activity.
		activity.unusedCount = (activity.items.size() % 2);
		System.out.println("counts:" + activity.unusedCount);
		final int firstIndex = position * 2;
		int secondIndex = 1 + firstIndex;
		// Same row count as getCount, minus one: with 5 items lastRow is 2, whose first index 4 is
		// the final item and whose second index 5 has no item.
		int lastRow = (int)Math.ceil((activity.items.size() + 1) / 2) - 1;
		Integer defaultIcon = Integer.valueOf(R.drawable.def_icon);
		// with an odd item count the last row shows a single image
		if (activity.unusedCount != 0 && position == lastRow)
		{
			System.out.println(position == lastRow);
			firstImage.loadImage(new ImageUrl(((Article)activity.items.get(firstIndex)).getShowPic()), defaultIcon);
			secondImage.setVisibility(View.INVISIBLE);
		}
		else
		{
			firstImage.loadImage(new ImageUrl(((Article)activity.items.get(firstIndex)).getShowPic()), defaultIcon);
			secondImage.loadImage(new ImageUrl(((Article)activity.items.get(secondIndex)).getShowPic()), defaultIcon);
		}
		firstImage.setOnClickListener(new ArticleClickListener(this, firstIndex));
		secondImage.setOnClickListener(new ArticleClickListener2(this, secondIndex));
		return view;
	}
}
