/*
 * Turns a tap on one ad page into a navigation built from the ad's stored settings. Type-2 ads
 * with link type 1 open a category or product-list screen chosen by the flag and type values.
 * Type-2 ads with any other link type only show the menu_scenic_alert toast. Ads of any other type
 * open a product detail screen when the content type is 1, and otherwise show the same toast. The
 * Intent passed in is kept and filled again on every click.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;

final class AdClickListener2 implements View.OnClickListener {
	AdClickListener2(AdPagerAdapter adapter, int type, int linktype,
			Intent intent, int cid, int clevel, int showtype,
			int productshowtype, int productlisttype, String titlename,
			int productListFlag, int contentType) {
		super();
		this.adapter = adapter;
		this.itemType = type;
		this.linkType = linktype;
		this.intent = intent;
		this.categoryId = cid;
		this.showType = showtype;
		this.categoryLevel = clevel;
		this.productShowType = productshowtype;
		this.productListType = productlisttype;
		this.titleName = titlename;
		this.productListFlag = productListFlag;
		this.contentType = contentType;
	}

	public final void onClick(View v) {
		if (this.itemType == 2) {
			if (this.linkType == 1) {
				
				
				// The extras are written onto the stored Intent before the target class is chosen,
				// so every branch below carries them.
				this.intent.putExtra("cid", this.categoryId);
				this.intent.putExtra("clevel", this.categoryLevel);
				this.intent.putExtra("showtype", this.showType);
				this.intent.putExtra("productshowtype", this.productShowType);
				this.intent.putExtra("productlisttype", this.productListType);
				this.intent.putExtra("titlename", this.titleName);
				
				if(this.productListFlag==0){//代表跳转到二级分类列表
					// Only showType 2 picks the matrix category screen; 1, 3 and any other value
					// all open ProductCategoryActivity.
					switch (this.showType) {
					
					case 1:
						this.intent.setClass(
								this.adapter.activity
										.getApplicationContext(),
								ProductCategoryActivity.class);
						break;
					case 2:
						this.intent.setClass(
								this.adapter.activity
										.getApplicationContext(),
								ProductCategoryForMatrixActivity.class);
						break;
					case 3:
						this.intent.setClass(
								this.adapter.activity
										.getApplicationContext(),
								ProductCategoryActivity.class);
						break;
					default:
						this.intent.setClass(
								this.adapter.activity
										.getApplicationContext(),
								ProductCategoryActivity.class);
						break;
		       }
				}else{
					// A nonzero productListFlag skips the category level: productListType 1 opens
					// the matrix product list, and 0 or any other value opens the plain list.
					switch (this.productListType){
					
					case 0:
						this.intent.setClass(
								this.adapter.activity
										.getApplicationContext(),
								ProductsListActivity.class);
						break;
					case 1:
						this.intent.setClass(
								this.adapter.activity
										.getApplicationContext(),
								ProductsListMatrixActivity.class);

						break;
					default:
						this.intent.setClass(
								this.adapter.activity
										.getApplicationContext(),
								ProductsListActivity.class);
						break;
					}
				}
				
				this.adapter.activity.startActivity(this.intent);
			} else {
				Toast.makeText(
						this.adapter.activity.getApplicationContext(),
						this.adapter.activity.getResources().getString(
								R.string.menu_scenic_alert), Toast.LENGTH_LONG).show();
			}
		} else {
			// For content items the category id field carries the product id, and the title is
			// sent as the product name.
			if(this.contentType == 1){
		        this.intent.putExtra("productname", this.titleName);
		        this.intent.putExtra("productid", this.categoryId);
		        this.intent.setClass(this.adapter.activity.getApplicationContext(), ProductContentActivity_B.class);
		        this.adapter.activity.startActivity(this.intent);
			}else{
				Toast.makeText(
					this.adapter.activity.getApplicationContext(),
					this.adapter.activity.getResources().getString(
							R.string.menu_scenic_alert), Toast.LENGTH_LONG).show();	
			}
		}
	}

	/**
	 * Ad kind: 2 routes through the link-type branch, and any other value through the content-type
	 * branch.
	 */
	private final int itemType;
	private final Intent intent;
	private final int linkType;
	private final int categoryId;
	private final int showType;
	private final int categoryLevel;
	private final int productShowType;
	private final int productListType;
	private final String titleName;
	private final int productListFlag;
	private final int contentType;
	final AdPagerAdapter adapter;
}
