/*
 * Lays out ProductCategoryForMatrixActivity's categories two per row as picture pairs, and gives
 * each picture a click listener carrying its index in items. The row count is (n+1)/2 with integer
 * division, so 5 items give 3 rows.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;

final class ProductCategoryMatrixAdapter extends BaseAdapter {

	final ProductCategoryForMatrixActivity activity;

	ProductCategoryMatrixAdapter(ProductCategoryForMatrixActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return (int) Math.ceil(((activity.items.size() + 1) / 2));
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated for every row and convertView is ignored, so a right picture
		// hidden in the last row never carries over to a full row.
		View view = View.inflate(activity, R.layout.product_matrix_item, null);
		SmartImageView leftPicView = (SmartImageView) view.findViewById(R.id.simagea);
		SmartImageView rightPicView = (SmartImageView) view.findViewById(R.id.simageb);
		view.setTag(null);
		
		activity.unpairedCount = activity.items.size() % 2;
		int left = 2 * position;
		int right = left + 1;
		int lastRow = (int) Math.ceil(((activity.items.size() + 1) / 2)) - 1;

		Integer resId = R.drawable.def_icon;
		// With an odd count the last row has only a left picture. For example, 5 items give
		// lastRow 2 and left index 4, and the right index 5 does not exist, so that picture is
		// hidden.
		if (activity.unpairedCount != 0 && position == lastRow) {
			leftPicView.loadImage(new ImageUrl(activity.items.get(left).showPic), resId);
			rightPicView.setVisibility(View.INVISIBLE);
		} else {
			leftPicView.loadImage(new ImageUrl(activity.items.get(left).showPic), resId);
			rightPicView.loadImage(new ImageUrl(activity.items.get(right).showPic), resId);
		}

		leftPicView.setOnClickListener(new ProductCategoryMatrixLeftClickListener(this, left));
		rightPicView.setOnClickListener(new ProductCategoryMatrixRightClickListener(this, right));
		return view;
	}

}
