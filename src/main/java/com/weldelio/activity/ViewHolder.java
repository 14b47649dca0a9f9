/*
 * Holds one grid cell's icon and title views, created by MenuGridAdapter and stored as the cell's
 * tag.
 */
package com.weldelio.activity;

import android.widget.TextView;

import com.weldelio.image.SmartImageView;

/**
 * 视图持有类
 */
public final class ViewHolder {

	final MenuGridAdapter adapter;
	public ViewHolder(MenuGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	SmartImageView image;
	TextView title;

}
