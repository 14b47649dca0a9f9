/*
 * Opens the business detail screen for one list row, passing that row's id and name as the "id"
 * and "titlename" extras.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

final class BusinessItemClickListener implements View.OnClickListener {
	final BusinessListAdapter adapter2;

	private final int position;

	BusinessItemClickListener(BusinessListAdapter businessListAdapter,
			int position) {
		this.adapter2 = businessListAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(
				adapter2.activity.getApplicationContext(),
				YeWuDetailActivity.class);
		// position indexes businessList, so it must still be in range when the click arrives.
		intent.putExtra("id", adapter2.activity.businessList.get(position)
				.getId());
		intent.putExtra("titlename",
				adapter2.activity.businessList.get(position).getName());
		adapter2.activity.startActivity(intent);

	}
}
