package com.weldelio.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weldelio.model.ShopDetail;

final class AppointmentItemClickListener2 implements
		android.widget.AdapterView.OnItemClickListener {
	final AppointmentActivity activity;

	AppointmentItemClickListener2(AppointmentActivity appointmentactivity,
			ValueSelectListener valueselectlistener) {
		activity = appointmentactivity;
		itemListener = valueselectlistener;
	}

	private final ValueSelectListener itemListener;

	public final void onItemClick(AdapterView adapterview, View view,
			int position, long id) {
		if (!this.activity.shopList.isEmpty()) {
			ShopDetail shopdetail = (ShopDetail) this.activity.shopList
					.get(position);
			itemListener.onValueSelected(shopdetail.getShopName(),
					shopdetail.getShopId());
			if (activity.areaDialog != null)
				this.activity.areaDialog.dismiss();
			this.activity.shopDialog.dismiss();
		}
	}
}
