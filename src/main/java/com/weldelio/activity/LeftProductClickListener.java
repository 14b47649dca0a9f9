/*
 * Click handler for the left image of a two-product matrix row: it opens the detail screen for the
 * product at its stored index, choosing the screen class by the activity's showType.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;

import com.weldelio.model.ProductInfo;

/**
 * 左栏产品点击监听器
 */
final class LeftProductClickListener implements View.OnClickListener {
	
	final ProductMatrixAdapter adapter;
	private final int position;

	LeftProductClickListener(ProductMatrixAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// showType 1 selects ProductContentActivity_B; any other value uses
		// ProductContentActivity.
		if(adapter.activity.showType == 1){
			intent.setClass(adapter.activity.getApplicationContext(), ProductContentActivity_B.class);			
		}else {
			intent.setClass(adapter.activity.getApplicationContext(), ProductContentActivity.class);			
		}		
		// position is the index into products (row*2 from the adapter), not the row number; id and
		// name travel as the extras "productid" and "productname".
		intent.putExtra("productid", ((ProductInfo) adapter.activity.products.get(position)).productId);// 添加productid到栈
		intent.putExtra("productname",((ProductInfo) adapter.activity.products.get(position)).productName);
		adapter.activity.startActivity(intent);// 跳转到产品详细页
	}
}
