/*
 * Opens the category at index 2 × row + 1, the right image of a MatrixAdapter row, through the
 * activity's openCategory.
 */
package com.weldelio.activity;

import android.view.View;

final class MatrixRightClickListener
	implements android.view.View.OnClickListener
{

	MatrixRightClickListener(MatrixAdapter adapter, int position)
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
