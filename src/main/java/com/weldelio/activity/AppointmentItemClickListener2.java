/*
 * Handles a tap on a shop row by passing that shop's name and id from the activity's shopList to
 * the given value listener, then closing the shop dialog and, if it exists, the area dialog.
 */
package com.weldelio.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weldelio.model.ShopDetail;

final class AppointmentItemClickListener2 implements
		android.widget.AdapterView.OnItemClickListener {
	final AppointmentActivity activity;

	AppointmentItemClickListener2(AppointmentActivity activity,
			ValueSelectListener itemListener) {
		this.activity = activity;
		this.itemListener = itemListener;
	}

	private final ValueSelectListener itemListener;

	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// An empty list skips everything, so both dialogs stay open.
		if (!this.activity.shopList.isEmpty()) {
			ShopDetail shop = (ShopDetail) this.activity.shopList
					.get(position);
			itemListener.onValueSelected(shop.getShopName(),
					shop.getShopId());
			if (activity.areaDialog != null)
				this.activity.areaDialog.dismiss();
			this.activity.shopDialog.dismiss();
		}
	}
}
