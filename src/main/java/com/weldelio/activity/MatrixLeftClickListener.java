/*
 * Opens the category at the item index given by MatrixAdapter, which is 2 × row for a left image,
 * through the activity's openCategory.
 */
package com.weldelio.activity;

import android.view.View;

final class MatrixLeftClickListener
	implements android.view.View.OnClickListener
{

	MatrixLeftClickListener(MatrixAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		adapter.activity.openCategory(position);
	}

	final MatrixAdapter adapter;
	private final int position;
}
