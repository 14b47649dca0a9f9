/*
 * Main-thread dispatcher for the favorites screen, driven by callback result codes. Code 0 shows a
 * network toast, 1 opens the fetched product, 17 appends a loaded page and 33 rolls a page back.
 * Code 49 finishes a removal and 50 reports one that failed.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;

final class MyfavHandler extends Handler {
	final MyfavActivity activity;

	MyfavHandler(MyfavActivity activity) {
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			break;

		case 0: // '\0'
			this.activity.theme_loading_layout.setVisibility(View.GONE);
			Toast.makeText(this.activity, this.activity.getString(R.string.xml_nonet),Toast.LENGTH_LONG).show();
			break;

		case 1: // '\001'
			Intent intent = new Intent();
			// With no productInfo, the loading layout is hidden and an error toast replaces
			// navigation.
			if (this.activity.productInfo != null) {
				// A showType of 1 opens ProductContentActivity_B; any other value opens
				// ProductContentActivity.
				if (this.activity.productInfo.showType == 1) {
					intent.setClass(this.activity.getApplicationContext(),
							ProductContentActivity_B.class);
				} else {					
					intent.setClass(this.activity.getApplicationContext(),
							ProductContentActivity.class);
				}
			} else {
				this.activity.theme_loading_layout.setVisibility(View.GONE);
				Toast.makeText(this.activity, R.string.fav_error, Toast.LENGTH_SHORT).show();
				break;
			}

			Bundle bundle = new Bundle();
			bundle.putParcelable("productinfo", this.activity.productInfo);
			intent.putExtras(bundle);
			this.activity.startActivity(intent);
			break;

		case 17: // '\021'
			this.activity.handler.removeMessages(17);			
			this.activity.theme_loading_layout.setVisibility(View.GONE);
			// The newly parsed page in itemBuffer is appended, so pages build up across loads.
			this.activity.favoriteItems.addAll(this.activity.itemBuffer);
			if (!this.activity.favoriteItems.isEmpty())
				this.activity.adapter.notifyDataSetChanged();
			// Past the first page, the load-more button replaces its spinner.
			if (this.activity.currentPage > 1) {
				this.activity.moreLayout.setVisibility(View.VISIBLE);
				this.activity.moreLoadingLayout.setVisibility(View.GONE);
			}
			// The footer goes once at least totalCount items are held; e.g. with totalCount 25, 20
			// items keep it and 25 items remove it.
			if (this.activity.favoriteItems.size() >= this.activity.totalCount)
				if (this.activity.favoriteList.getFooterViewsCount() > 0)
					this.activity.favoriteList.removeFooterView(this.activity.footerView);
			break;

		case 33: // '!'
			// A failed load past page 1 moves currentPage back so the next tap asks for the same
			// page; on page 1 only the loading layout is hidden.
			if (this.activity.currentPage > 1) {
				this.activity.currentPage = this.activity.currentPage - 1;
				this.activity.moreLayout.setVisibility(View.VISIBLE);
				this.activity.moreLoadingLayout.setVisibility(View.GONE);
			} else {
				this.activity.handler.removeMessages(33);
				this.activity.theme_loading_layout.setVisibility(View.GONE);
			}
			break;

		case 49: // '1'
			// The removal callback has already taken the item out of favoriteItems, so only the
			// dialog and list refresh remain.
			this.activity.handler.removeMessages(49);
			if (this.activity.progressDialog != null
					&& this.activity.progressDialog.isShowing())
				this.activity.progressDialog.dismiss();
			if (this.activity.adapter != null)
				this.activity.adapter.notifyDataSetChanged();
			break;

		case 50: // '2'
			this.activity.handler.removeMessages(50);
			if (this.activity.progressDialog != null
					&& this.activity.progressDialog.isShowing())
				this.activity.progressDialog.dismiss();
			Toast.makeText(this.activity, R.string.store_fail_msg, Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}
}
