/*
 * Holds the child views of one product list row so ProductListAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.weldelio.activity;

import android.widget.TextView;

import com.weldelio.image.SmartImageView;

final class ProductViewHolder 
{
	public SmartImageView logo;

	public TextView nameView;

	public TextView priceView;

	public TextView standView;

	final ProductListAdapter adapter;

	ProductViewHolder(ProductListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
