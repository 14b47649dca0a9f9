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
		View view = View.inflate(activity, R.layout.product_matrix_item, null);
		SmartImageView piceViewa = (SmartImageView) view.findViewById(R.id.simagea);
		SmartImageView picViewb = (SmartImageView) view.findViewById(R.id.simageb);
		view.setTag(null);
		
		activity.listCount = activity.items.size() % 2;
		int a = 2 * position;
		int b = a + 1;
		int lastCircle = (int) Math.ceil(((activity.items.size() + 1) / 2)) - 1;

		Integer resId = R.drawable.def_icon;
		if (activity.listCount != 0 && position == lastCircle) {
			piceViewa.loadImage(new ImageUrl(activity.items.get(a).showPic), resId);
			picViewb.setVisibility(View.INVISIBLE);
		} else {
			piceViewa.loadImage(new ImageUrl(activity.items.get(a).showPic), resId);
			picViewb.loadImage(new ImageUrl(activity.items.get(b).showPic), resId);
		}

		piceViewa.setOnClickListener(new ProductCategoryMatrixLeftClickListener(this, a));
		picViewb.setOnClickListener(new ProductCategoryMatrixRightClickListener(this, b));
		return view;
	}

}
