/*
 * Turns a tap on a banner or grid image of the grid-menu screen into navigation, using only the
 * values captured when the listener was built. The constructor stores the link type, the enable
 * flags and the layout codes, and onClick reads them to choose a target screen. Links of type 1,
 * 2, 3 and 4 fill the shared intent with extras, set its class and start it on the owning
 * activity. A link whose matching flag is not 1, or whose type is any other value, only shows the
 * alert toast.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;

final class AdImageClickListener implements View.OnClickListener {
	final MenuForGongGeActivity activity;
	/**
	 * The same Intent is reused on every click, so extras from earlier clicks stay on it; each
	 * branch overwrites the keys it needs and sets the class again.
	 */
	private final Intent intent;
	/**
	 * Link kind: 1 opens a product page, 2 a product category or list, 3 an article, 4 an article
	 * category or list.
	 */
	private final int type;
	/**
	 * Gate for type 1 only; types 2, 3 and 4 each check their own flag below.
	 */
	private final int enabled;
	private final int productShowType;
	private final int articleEnabled;
	private final int articleListEnabled;

	private final String title;
	private final int id;
	private final int categoryEnabled;

	private final int cLevel;
	private final int showType;
	private final int listType;
	/**
	 * Picks the branch for types 2 and 4: 0 opens a category screen chosen by showType, any other
	 * value opens a list screen (type 2) or, when it is exactly 1, the article list (type 4).
	 */
	private final int listMode;

	/**
	 * Argument order differs from field order, for example name goes to title and productListType
	 * goes to listType.
	 */
	AdImageClickListener(MenuForGongGeActivity activity, int type,
			int enabled, Intent intent, String name,
			int id, int productshowtype, int categoryenabled,
			int cLevel, int showType, 
			int productListType, int listmode,
			int articleenabled,
			int articlelistenabled) {
		this.activity = activity;
		this.type = type;
		this.enabled = enabled;
		this.intent = intent;
		this.title = name;
		this.id = id;
		this.productShowType = productshowtype;
		this.categoryEnabled = categoryenabled;
		this.cLevel = cLevel;
		this.showType = showType;
		this.listType = productListType;
		this.listMode = listmode;
		this.articleEnabled = articleenabled;
		this.articleListEnabled = articlelistenabled;
		
		}
	@Override
	public void onClick(View view) {
		// A switch with no matching case, including any type above 4, falls to default and shows
		// the alert.
		switch (this.type) {
		default:
			Toast.makeText(
					activity.getApplicationContext(),
					activity.getResources().getString(R.string.menu_scenic_alert), Toast.LENGTH_LONG).show();
			break;
		case 1:
			if (this.enabled == 1) {
				// The same id is sent as "productid" here, as "cid" for categories and as "id" for
				// articles, so the target screen decides what it means.
				this.intent.putExtra("productname", this.title);
				this.intent.putExtra("productid", this.id);
				// A productShowType of 1 selects the variant screen; every other value, including
				// 0, uses the standard product page.
				if (this.productShowType == 1) {
					this.intent.setClass(activity.getApplicationContext(),
							ProductContentActivity_B.class);
				} else {
					this.intent.setClass(activity.getApplicationContext(),
							ProductContentActivity.class);
				}
				activity.startActivity(this.intent);
			} else {
				Toast.makeText(
						activity.getApplicationContext(),
						activity.getResources().getString(
								R.string.menu_scenic_alert), Toast.LENGTH_LONG).show();
			}
			break;
		case 2:
			if(this.categoryEnabled == 1){
				//titlename, cid, clevel, showtype, productshowtype, productlisttype
				this.intent.putExtra("cid", this.id);
				this.intent.putExtra("clevel", this.cLevel);
				this.intent.putExtra("showtype",this.showType);
				this.intent.putExtra("productshowtype", this.productShowType);
				this.intent.putExtra("productlisttype", this.listType);
				this.intent.putExtra("titlename", this.title);
				// With listMode 0 only showType 2 opens the matrix screen; 1, 3 and any other
				// value all open the plain category screen.
				if(this.listMode == 0){
					switch (this.showType) {
					case 1:
						this.intent.setClass(activity.getApplicationContext(), ProductCategoryActivity.class);
						break;
					case 2:// 矩阵
						this.intent.setClass(activity.getApplicationContext(), ProductCategoryForMatrixActivity.class);
						break;
					case 3:
						this.intent.setClass(activity.getApplicationContext(), ProductCategoryActivity.class);
						break;
					default:
						this.intent.setClass(activity.getApplicationContext(), ProductCategoryActivity.class);
						break;
					}
				}
				else{
					// Example: listMode 1 with listType 2 opens the gallery list, and listType 7
					// falls back to the plain list.
					switch(this.listType){		
						case 0:
							this.intent.setClass(activity.getApplicationContext(), ProductsListActivity.class);
							break;
						case 1:
							this.intent.setClass(activity.getApplicationContext(), ProductsListMatrixActivity.class);
							break;
						case 2:
							this.intent.setClass(activity.getApplicationContext(), ProductsListGalleryActivity.class);
							break;
						default:
							this.intent.setClass(activity.getApplicationContext(), ProductsListActivity.class);
							break;						
					}
				}
				activity.startActivity(this.intent);
			}
			else {
				Toast.makeText(
						activity.getApplicationContext(),
						activity.getResources().getString(
								R.string.menu_scenic_alert), Toast.LENGTH_LONG).show();
			}
			break;
		case 3:
			if(this.articleEnabled == 1){
				this.intent.setClass(activity.getApplicationContext(), ArticleDetailActivity.class);
				this.intent.putExtra("id", this.id);
				this.intent.putExtra("titlename", this.title);
				activity.startActivity(this.intent);
			}
			else {
				Toast.makeText(
						activity.getApplicationContext(),
						activity.getResources().getString(
								R.string.menu_scenic_alert), Toast.LENGTH_LONG).show();
			}
			break;
		case 4:
			// Unlike type 2, showType 1 and 2 both map to the plain article category screen here;
			// any other showType opens the matrix variant.
			if (this.articleListEnabled == 1) {
				this.intent.putExtra("showtype", this.showType);
				this.intent.putExtra("clevel", this.cLevel);

				if (this.listMode == 1) {
					this.intent.setClass(activity.getApplicationContext(),
							ArticlesListActivity.class);
				} else if (this.listMode == 0) {
					if (this.showType == 1 || this.showType == 2) {
						this.intent.setClass(activity.getApplicationContext(),
								ArticleCategoryActivity.class);
					} else {
						this.intent
								.setClass(activity.getApplicationContext(),
										ArticleCategoryForMatrixActivity.class);
					}
				}

				// Title and id are added after the class is chosen, so they are present whichever
				// screen was picked.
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
		}
	}
}
