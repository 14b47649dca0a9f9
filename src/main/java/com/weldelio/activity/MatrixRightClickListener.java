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
		ArticleCategoryForMatrixActivity articlecategoryformatrixactivity = adapter.activity;
		int i = position;
		articlecategoryformatrixactivity.openCategory(i);
	}

	final MatrixAdapter adapter;
	private final int position;
}
