/*
 * Caches the name view of a text-only category row, stored as the row's tag by
 * ArticleCategoryAdapter.
 */
package com.weldelio.activity;

import android.widget.TextView;

final class ArticleCategoryTextHolder
{

	ArticleCategoryTextHolder(ArticleCategoryAdapter adapter)
	{
		this.adapter = adapter;
	}

	public TextView nameView;
	final ArticleCategoryAdapter adapter;
}
