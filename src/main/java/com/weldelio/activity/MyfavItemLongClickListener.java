/*
 * On long press, stores the row position in lastIndex and shows the delete confirmation;
 * MyfavRemoveClickListener later removes the favorite at that index.
 */
package com.weldelio.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weldelio.hzzc6.R;

final class MyfavItemLongClickListener implements
		android.widget.AdapterView.OnItemLongClickListener {
	final MyfavActivity activity;

	MyfavItemLongClickListener(MyfavActivity activity) {
		this.activity = activity;
	}

	public final boolean onItemLongClick(AdapterView adapterview, View view,
			int position, long id) {
		this.activity.lastIndex = position;
		MyfavActivity.showConfirmDialog(this.activity,
				this.activity.getResources().getString(R.string.delete_store_if));
		// Returning true consumes the press, so no item click follows.
		return true;
	}
}
