/*
 * Binds each ProductInfo in the activity's products list to a row built from the
 * categoryproduct_item layout. The row's child views are looked up once and kept in a
 * ProductViewHolder stored as the view's tag, so recycled rows skip the findViewById calls.
 */
package com.weldelio.activity;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.ProductInfo;

final class ProductListAdapter extends BaseAdapter {
	final ProductsListActivity activity;

	ProductListAdapter(ProductsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// Both branches give the list size, so an empty list yields 0.
		return !activity.products.isEmpty() ? activity.products.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Returns null for any position when the list is empty; otherwise get throws if the
		// position is out of range.
		return !activity.products.isEmpty() ? activity.products.get(position)
				: null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ProductViewHolder productViewHolder;
		// A null view means no recycled row is available, so the layout is inflated and its holder
		// built and tagged.
		if (view == null) 
		{
			productViewHolder = new ProductViewHolder(this);
			view = View.inflate(activity, R.layout.categoryproduct_item, null);
			productViewHolder.nameView = (TextView) view
					.findViewById(R.id.name);
			productViewHolder.priceView = (TextView) view
					.findViewById(R.id.price);
			productViewHolder.standView = (TextView) view
					.findViewById(R.id.stand);
			productViewHolder.logo = (SmartImageView) view
					.findViewById(R.id.logo);
			view.setTag(productViewHolder);
		} else {
			// Recycled rows must carry a ProductViewHolder tag, which the branch above guarantees
			// for rows this adapter made.
			productViewHolder = (ProductViewHolder) view.getTag();
		}
		ProductInfo product = (ProductInfo) activity.products
				.get(position);
		productViewHolder.nameView.setText(product.productName);
		// The spec is rendered as HTML, so markup in productSpec is interpreted, not shown as raw
		// text.
		productViewHolder.standView.setText(Html
				.fromHtml(product.productSpec));
		// def_icon is shown while the picture loads or if it cannot be loaded.
		productViewHolder.logo.loadImage(new ImageUrl(product.showPic),
				Integer.valueOf(R.drawable.def_icon));
		return view;
	}
}
