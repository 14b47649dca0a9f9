package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.CategoryInfo;

import java.util.List;

final class MatrixAdapter extends BaseAdapter
{

	MatrixAdapter(ArticleCategoryForMatrixActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final int getCount()
	{
		List list = activity.items;
		int i = list.size();
		int j = i + 1;
		// two items per row; the integer division already rounds up
		double d = Math.ceil(j / 2);
		return (int)d;
	}

	@Override
	public final Object getItem(int i)
	{
		return null;
	}

	@Override
	public final long getItemId(int i)
	{
		return (long)i;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view = View.inflate(activity, R.layout.product_matrix_item, null);
		int i = R.id.simagea;
		View view1 = view.findViewById(i);
		SmartImageView smartimageview = (SmartImageView)view1;
		int j = R.id.simageb;
		View view2 = view.findViewById(j);
		SmartImageView smartimageview1 = (SmartImageView)view2;
		ArticleCategoryForMatrixActivity articlecategoryformatrixactivity = activity;
		List list = activity.items;
		int k = list.size() % 2;
		articlecategoryformatrixactivity.loadedCount = k;
		int l = position * 2;
		int i1 = l + 1;
		List list1 = activity.items;
		int j1 = list1.size() + 1;
		double d = Math.ceil(j1 / 2);
		int k1 = (int)d;
		int l1 = k1 - 1;
		Integer integer = Integer.valueOf(R.drawable.def_icon);
		int i2 = activity.loadedCount;
		if (i2 == 0 || position != l1)
		{
			SmartImageView smartimageview2 = smartimageview;
			List list3 = activity.items;
			String s = ((CategoryInfo)list3.get(l)).showPic;
			ImageUrl imageurl = new ImageUrl(s);
			smartimageview2.loadImage(imageurl, integer);
			SmartImageView smartimageview3 = smartimageview1;
			List list4 = activity.items;
			String s1 = ((CategoryInfo)list4.get(i1)).showPic;
			ImageUrl imageurl1 = new ImageUrl(s1);
			smartimageview3.loadImage(imageurl1, integer);
		} else
		{
			// odd item count: the last row has only a left image
			System.out.println(position == l1);
			SmartImageView smartimageview4 = smartimageview;
			List list2 = activity.items;
			String s2 = ((CategoryInfo)list2.get(l)).showPic;
			ImageUrl imageurl2 = new ImageUrl(s2);
			smartimageview4.loadImage(imageurl2, integer);
			smartimageview1.setVisibility(View.INVISIBLE);
		}
		MatrixLeftClickListener matrixleftclicklistener = new MatrixLeftClickListener(this, l);
		smartimageview.setOnClickListener(matrixleftclicklistener);
		MatrixRightClickListener matrixrightclicklistener = new MatrixRightClickListener(this, i1);
		smartimageview1.setOnClickListener(matrixrightclicklistener);
		return view;
	}

	final ArticleCategoryForMatrixActivity activity;
}
