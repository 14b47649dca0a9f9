package com.weldelio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weldelio.hzzc6.R;

final class ArticleItemClickListener implements View.OnClickListener {
	final InfoListCallback holder;
	
	ArticleItemClickListener(InfoListCallback infolistcallback) {
		this.holder = infolistcallback;
	}

	@Override
	public void onClick(View view) {
		TextView toptitle = ((TextView) view.findViewById(R.id.titleText));

		Intent intent = new Intent();
		intent.putExtra("id",
				(Integer.valueOf(view.getTag().toString())));
		intent.putExtra("titlename",
				(toptitle.getText().toString()));

		intent.setClass(
				this.holder.activity,
				ArticleDetailActivity.class);
		this.holder.activity.startActivity(intent);
		
	}

}
