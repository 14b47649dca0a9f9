/*
 * Finishes ArticleCategoryForMatrixActivity when the view it is attached to is clicked, ending
 * that screen.
 */
package com.weldelio.activity;

import android.view.View;

final class MatrixBackClickListener
	implements android.view.View.OnClickListener
{

	MatrixBackClickListener(ArticleCategoryForMatrixActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}

	final ArticleCategoryForMatrixActivity activity;
}
