/*
 * Holds the title, time, summary and image views of a picture article row while
 * ArticlesListAdapter binds it.
 */
package com.weldelio.activity;

import android.widget.TextView;

import com.weldelio.image.SmartImageView;

final class ArticlesListItemHolder
{

	ArticlesListItemHolder(ArticlesListAdapter adapter)
	{
		this.adapter = adapter;
	}

	TextView contentView;
	SmartImageView image;
	TextView timeView;
	TextView titleView;
	final ArticlesListAdapter adapter;
}
