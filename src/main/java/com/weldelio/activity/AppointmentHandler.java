/*
 * Applies background results to AppointmentActivity's views on the handler's thread, keyed by
 * message.what: 1 and 2 drive the form and submit button, 4 fills the shop list from
 * activity.shopList, 5 reports a shop-list failure, and any other code is ignored.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class AppointmentHandler extends Handler {
	
	final AppointmentActivity activity;
	
	AppointmentHandler(AppointmentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// After building the form, code 1 swaps the loading view for the submit button and
			// then runs case 2, which on its own only re-enables the button.
			AppointmentActivity.buildForm(activity);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.submitButton.setVisibility(View.VISIBLE);
			// falls through
		case 2:
			activity.submitButton.setEnabled(true);
			break;
			
		case 4:{
			activity.loadingLayout.setVisibility(View.GONE);
			// A null or empty shop list leaves the shop list view hidden; only the loading view is
			// removed.
			if (activity.shopList != null && !activity.shopList.isEmpty()) {
				// 更新分店下拉列表
				CategoryAdapter adapter = new CategoryAdapter(activity, activity.shopList);
				activity.shopListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();				
				activity.shopListView.setVisibility(View.VISIBLE);

			}
			break;
		}
		case 5:{
			activity.loadingLayout.setVisibility(View.GONE);
			Toast.makeText(activity, "获取分店数据失败", Toast.LENGTH_LONG).show();
			break;
		}
		}
	}
}
