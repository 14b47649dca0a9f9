/*
 * Handles the refresh button: types 1 and 8 open the search result screen, and any other type
 * reloads the screen's ads through reloadAds.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

final class InfoRefreshClickListener implements View.OnClickListener {
	final MenuForInformationActivity activity;
	private final int type;
	
	InfoRefreshClickListener(
			MenuForInformationActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onClick(View view) {
		if(this.type == 1 || this.type == 8){
			//如果是搜索
			Intent intent = new Intent(activity, SearchResultActivity.class);
			activity.startActivity(intent);
		} 
		else{
			activity.reloadAds();
		}	
	}

}
