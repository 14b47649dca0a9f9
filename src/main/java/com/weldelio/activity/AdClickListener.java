/*
 * Handles a click on a scenic entry by opening a product or category screen built from the values
 * captured at construction. Type 1 opens a product page when flag is 1. Type 2 opens a category or
 * product list when enabled is 1. Any other type, or a closed gate, only shows the
 * menu_scenic_alert toast. The same Intent object is reused on every click, so its extras and
 * target class are overwritten each time.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;

final class AdClickListener implements View.OnClickListener {
	private final int type;
	private final int flag;
	private final Intent intent;
	private final String name;
	private final int id;
	private final int productShowType;
	/**
	 * Both gates accept only the value 1: flag guards type 1 and enabled guards type 2.
	 */
	private final int enabled;
	private final int level;
	private final int showType;
	private final int listType;
	private final int listMode;
	final MenuForFSScenicActivity activity;

	AdClickListener(final MenuForFSScenicActivity activity, final int type, final int flag,
					final Intent intent, final String name, final int id,
					final int productShowType, final int enabled, final int level,
					final int showType, final int listType, final int listMode) {
		this.activity = activity;
		this.type = type;
		this.flag = flag;
		this.intent = intent;
		this.name = name;
		this.id = id;
		this.productShowType = productShowType;
		this.enabled = enabled;
		this.level = level;
		this.showType = showType;
		this.listType = listType;
		this.listMode = listMode;

	}

	@Override
	public final void onClick(final View view) {
		switch (type) {
			case 1:
				if (flag == 1) {
					intent.putExtra("productname", name);
					intent.putExtra("productid", id);
					// productShowType 1 selects ProductContentActivity_B; any other value uses
					// ProductContentActivity.
					if (productShowType == 1) {
						intent.setClass(activity.getApplicationContext(),
								ProductContentActivity_B.class);
					} else {
						intent.setClass(activity.getApplicationContext(),
								ProductContentActivity.class);
					}
					activity.startActivity(intent);
				} else {
					Toast.makeText(
							activity.getApplicationContext(),
							activity.getResources().getString(R.string.menu_scenic_alert),
							Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				if (enabled == 1) {
					intent.putExtra("cid", id);
					intent.putExtra("clevel", level);
					intent.putExtra("showtype", showType);
					intent.putExtra("productshowtype", productShowType);
					intent.putExtra("productlisttype", listType);
					intent.putExtra("titlename", name);
					// listMode 0 routes by showType to a category screen: 2 gives the matrix
					// layout, while 1, 3 and any other value give ProductCategoryActivity. A
					// nonzero listMode routes by listType to a product list: 1 matrix, 2 gallery,
					// 0 or other the plain list. For example, listMode 1 with listType 2 opens
					// ProductsListGalleryActivity.
					if (listMode == 0) {
						switch (showType) {
							case 1:
								intent.setClass(activity.getApplicationContext(),
										ProductCategoryActivity.class);
								break;
							case 2:
								intent.setClass(activity.getApplicationContext(),
										ProductCategoryForMatrixActivity.class);
								break;
							case 3:
								intent.setClass(activity.getApplicationContext(),
										ProductCategoryActivity.class);
								break;
							default:
								intent.setClass(activity.getApplicationContext(),
										ProductCategoryActivity.class);
								break;
						}
					} else {
						switch (listType) {
							case 0:
								intent.setClass(activity.getApplicationContext(),
										ProductsListActivity.class);
								break;
							case 1:
								intent.setClass(activity.getApplicationContext(),
										ProductsListMatrixActivity.class);
								break;
							case 2:
								intent.setClass(activity.getApplicationContext(),
										ProductsListGalleryActivity.class);
								break;
							default:
								intent.setClass(activity.getApplicationContext(),
										ProductsListActivity.class);
								break;
						}
					}
					activity.startActivity(intent);
				} else {
					Toast.makeText(
							activity.getApplicationContext(),
							activity.getResources().getString(R.string.menu_scenic_alert),
							Toast.LENGTH_LONG).show();
				}
				break;
			default:
				Toast.makeText(activity.getApplicationContext(), activity
						.getResources().getString(R.string.menu_scenic_alert),
						Toast.LENGTH_LONG).show();
				break;
		}
	}
}
