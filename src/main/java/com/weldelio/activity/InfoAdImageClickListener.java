package com.weldelio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;

/**
 * Turns a tap on a banner image of the information screen into navigation using values captured at
 * construction. Type 3 opens one article when its flag is 1, type 4 opens an article category or
 * article list when articleListEnabled is 1, and any other type or a flag other than 1 shows the
 * alert toast. The intent passed in is reused for every click, so extras from earlier clicks
 * remain and each branch sets the keys it needs again.
 */
final class InfoAdImageClickListener implements View.OnClickListener {
	final MenuForInformationActivity activity;
	private final Intent intent;
	private final int type;
	/**
	 * Gate for type 3 only; type 4 checks articleListEnabled instead.
	 */
	private final int enabled;
	private final int articleListEnabled;

	private final String title;
	private final int id;
	private final int showType;
	private final int cLevel;
	/**
	 * Plays the role listMode has in AdImageClickListener: 1 opens the article list, 0 opens a
	 * category screen chosen by showType.
	 */
	private final int finalCat;

	InfoAdImageClickListener(MenuForInformationActivity activity, int type,
			int enabled, Intent intent, int id, String title, 
			int articleListEnabled,
			int showType, int cLevel, int finalCat) {
		this.activity = activity;
		this.type = type;
		this.enabled = enabled;
		this.intent = intent;
		this.id = id;
		this.title = title;
		
		this.articleListEnabled = articleListEnabled;
		
		this.showType = showType;
		this.cLevel = cLevel;
		
		this.finalCat = finalCat;
		
		}

	@Override
	public void onClick(View view) {
		switch(this.type){
		case 3:
			if(this.enabled == 1){
				this.intent.setClass(activity.getApplicationContext(), ArticleDetailActivity.class);
				this.intent.putExtra("id", this.id);
				this.intent.putExtra("titlename", this.title);
				activity.startActivity(this.intent);
			}
			else {
				Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.menu_scenic_alert), Toast.LENGTH_LONG).show();
			}
			break;
		case 4:
			if (this.articleListEnabled == 1) {
				this.intent.putExtra("showtype", this.showType);
				this.intent.putExtra("clevel", this.cLevel);

				if (this.finalCat == 1) {
					this.intent.setClass(activity.getApplicationContext(),
							ArticlesListActivity.class);
				} else if (this.finalCat == 0) {
					// Example: finalCat 0 with showType 2 opens the plain category screen, while
					// showType 3 opens the matrix variant.
					if (this.showType == 1 || this.showType == 2) {
						this.intent.setClass(activity.getApplicationContext(),
								ArticleCategoryActivity.class);
					} else {
						this.intent
								.setClass(activity.getApplicationContext(),
										ArticleCategoryForMatrixActivity.class);
					}
				}

				// Title and category id are added after the class is chosen, so every target
				// receives them.
				this.intent.putExtra("titlename", this.title);
				this.intent.putExtra("cid", this.id);
				activity.startActivity(this.intent);
			} else {
				Toast.makeText(
						activity.getApplicationContext(),
						activity.getResources().getString(
								R.string.menu_scenic_alert), Toast.LENGTH_LONG).show();
			}
			break;
		default:
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.menu_scenic_alert), Toast.LENGTH_LONG).show();
			break;
			
		}
		
	} 
}
