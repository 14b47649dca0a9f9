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

	ArticleMatrixAdapter(ArticlesListMatrixActivity paramArticlesListMatrixActivity)
	{
		super();
		activity = paramArticlesListMatrixActivity;
	}

	public final int getCount()
	{
		return (int)Math.ceil((activity.items.size() + 1) / 2);
	}

	public final Object getItem(int paramInt)
	{
		return null;
	}

	public final long getItemId(int paramInt)
	{
		return paramInt;
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		View localView = View.inflate(activity, R.layout.product_matrix_item, null);
		SmartImageView localSmartImageView1 = (SmartImageView)localView.findViewById(R.id.simagea);
		final SmartImageView localSmartImageView2 = (SmartImageView)localView.findViewById(R.id.simageb);
		localView.setTag(null);
		activity.unusedCount = (activity.items.size() % 2);
		System.out.println("counts:" + activity.unusedCount);
		final int i = paramInt * 2;
		int k = 1 + i;
		int m = (int)Math.ceil((activity.items.size() + 1) / 2) - 1;
		Integer localInteger = Integer.valueOf(R.drawable.def_icon);
		// with an odd item count the last row shows a single image
		if (activity.unusedCount != 0 && paramInt == m)
		{
			System.out.println(paramInt == m);
			localSmartImageView1.loadImage(new ImageUrl(((Article)activity.items.get(i)).getShowPic()), localInteger);
			localSmartImageView2.setVisibility(View.INVISIBLE);
		}
		else
		{
			localSmartImageView1.loadImage(new ImageUrl(((Article)activity.items.get(i)).getShowPic()), localInteger);
			localSmartImageView2.loadImage(new ImageUrl(((Article)activity.items.get(k)).getShowPic()), localInteger);
		}
		localSmartImageView1.setOnClickListener(new ArticleClickListener(this, i));
		localSmartImageView2.setOnClickListener(new ArticleClickListener2(this, k));
		return localView;
	}
}
