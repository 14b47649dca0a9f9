/*
 * Holds the image, title container and title text of a picture row, so ArticleCategoryAdapter can
 * bind a recycled view without looking them up again.
 */
package com.weldelio.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelio.image.SmartImageView;

final class ArticleCategoryPicHolder
{

	ArticleCategoryPicHolder(ArticleCategoryAdapter adapter)
	{
		this.adapter = adapter;
	}

	public SmartImageView image;
	public LinearLayout container;
	public TextView titleView;
	final ArticleCategoryAdapter adapter;
}
