/*
 * Caches a menu tile's icon and title views so that getView in MenuPageAdapter can reuse them
 * without calling findViewById again.
 */
package com.weldelio.activity;

import android.widget.TextView;

import com.weldelio.image.SmartImageView;

public final class MenuAppViewHolder {
	SmartImageView icon;
	TextView name;
	final MenuPageAdapter adapter;

	public MenuAppViewHolder(final MenuPageAdapter adapter) {
		this.adapter = adapter;
	}
}
