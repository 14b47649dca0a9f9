/*
 * Lays out the categories of ArticleCategoryForMatrixActivity two to a row, each row showing a
 * left and a right image that open the matching category when tapped. Each row is inflated afresh,
 * and getItem always returns null.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.CategoryInfo;

final class MatrixAdapter extends BaseAdapter
{

	MatrixAdapter(ArticleCategoryForMatrixActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final int getCount()
	{
		// two items per row; the integer division already rounds up
		return (int) Math.ceil((activity.items.size() + 1) / 2);
	}

	@Override
	public final Object getItem(int position)
	{
		return null;
	}

	@Override
	public final long getItemId(int position)
	{
		return (long)position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view = View.inflate(activity, R.layout.product_matrix_item, null);
		SmartImageView leftImage = (SmartImageView) view.findViewById(R.id.simagea);
		SmartImageView rightImage = (SmartImageView) view.findViewById(R.id.simageb);
		// Stores the parity of the item count on the activity; 1 means the last row is only half
		// full.
		activity.loadedCount = activity.items.size() % 2;
		int leftIndex = position * 2;
		int rightIndex = leftIndex + 1;
		int lastRow = (int) Math.ceil((activity.items.size() + 1) / 2) - 1;
		Integer defaultIcon = Integer.valueOf(R.drawable.def_icon);
		// With 5 items, row 2 has leftIndex 4 and rightIndex 5, so it takes the else branch, while
		// rows 0 and 1 load both images.
		if (activity.loadedCount == 0 || position != lastRow)
		{
			leftImage.loadImage(new ImageUrl(((CategoryInfo)activity.items.get(leftIndex)).showPic), defaultIcon);
			rightImage.loadImage(new ImageUrl(((CategoryInfo)activity.items.get(rightIndex)).showPic), defaultIcon);
		} else
		{
			// odd item count: the last row has only a left image
			System.out.println(position == lastRow);
			leftImage.loadImage(new ImageUrl(((CategoryInfo)activity.items.get(leftIndex)).showPic), defaultIcon);
			rightImage.setVisibility(View.INVISIBLE);
		}
		leftImage.setOnClickListener(new MatrixLeftClickListener(this, leftIndex));
		rightImage.setOnClickListener(new MatrixRightClickListener(this, rightIndex));
		return view;
	}

	final ArticleCategoryForMatrixActivity activity;
}
