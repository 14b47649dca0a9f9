package com.weldelio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the full-screen picture viewer from the detail gallery, passing the whole image list.
 */
final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final ProductContentActivity_B activity;

	GalleryItemClickListener(ProductContentActivity_B activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// The tapped position is not put in the intent; only the list and the picOrNot flag are
		// sent.
		Intent intent = new Intent(activity.getApplicationContext(),
				ProductContentActivity.class);
		intent.putStringArrayListExtra("imgsList", activity.productInfo.bigPics);
		intent.putExtra("picOrNot", true);
		activity.startActivity(intent);
	}
}
