/*
 * Opens the article detail screen when an article row built by InfoListCallback is tapped, reading
 * the article id from the row's tag and the title from its titleText view.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weldelio.hzzc6.R;

final class ArticleItemClickListener implements View.OnClickListener {
	final InfoListCallback callback;
	
	ArticleItemClickListener(InfoListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		TextView toptitle = ((TextView) view.findViewById(R.id.titleText));

		Intent intent = new Intent();
		// The tag is set from the item's pageid by InfoListCallback, so toString gives its digits;
		// a missing pageid was stored as 0.
		intent.putExtra("id",
				(Integer.valueOf(view.getTag().toString())));
		intent.putExtra("titlename",
				(toptitle.getText().toString()));

		// The activity reached through the callback is used as the context that starts the screen.
		intent.setClass(
				this.callback.activity,
				ArticleDetailActivity.class);
		this.callback.activity.startActivity(intent);
		
	}

}
