/*
 * Opens the shop dialog for the tapped row of AppointmentActivity's areaList, passing the shop id
 * of the ShopDetail at the clicked position together with the given ValueSelectListener.
 */
package com.weldelio.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weldelio.model.ShopDetail;

final class AppointmentItemClickListener implements AdapterView.OnItemClickListener {

	private final ValueSelectListener listener;

	AppointmentItemClickListener(AppointmentActivity activity,
			ValueSelectListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// An empty areaList makes the tap a no-op.
		if (!this.activity.areaList.isEmpty()) {
			AppointmentActivity.showShopDialog(this.activity, listener,
					((ShopDetail) this.activity.areaList.get(position)).getShopId());
		}
	}

	final AppointmentActivity activity;
}
