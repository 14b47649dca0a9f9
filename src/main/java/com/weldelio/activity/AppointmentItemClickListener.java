package com.weldelio.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weldelio.model.ShopDetail;

final class AppointmentItemClickListener implements AdapterView.OnItemClickListener {

	private final ValueSelectListener item;

	AppointmentItemClickListener(AppointmentActivity Activity,
			ValueSelectListener item) {
		this.activity = Activity;
		this.item = item;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		if (!this.activity.areaList.isEmpty()) {
			AppointmentActivity.showShopDialog(this.activity, item,
					((ShopDetail) this.activity.areaList.get(i)).getShopId());
		}
	}

	final AppointmentActivity activity;
}
