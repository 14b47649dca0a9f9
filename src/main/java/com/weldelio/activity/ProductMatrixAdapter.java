/*
 * List adapter that shows products two per row, with row r backed by the activity's products at
 * indexes 2r and 2r+1. Each call inflates a fresh row, loads both images with a default icon, and
 * attaches left and right click listeners that carry those indexes. When the product count is odd,
 * the last row shows only its left image.
 */
package com.weldelio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.ProductInfo;

/**
 * 产品列表（矩阵布局）Adapter
 */
final class ProductMatrixAdapter extends BaseAdapter {
    final ProductsListMatrixActivity activity;

    ProductMatrixAdapter(ProductsListMatrixActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Row count is (size+1)/2 in integer arithmetic, which already rounds up before ceil sees it:
     * 5 products give 3 rows, 4 give 2, 0 give 0.
     */
    @Override
    public final int getCount() {
    	// 每行两个产品，奇数个产品时最后一行只有一个
        return (int)Math.ceil((activity. products.size() + 1) / 2);
    }

    @Override
    public final Object getItem(int position) {
    	// Returns null for every row, so callers read products through the activity, not through
    	// getItem.
    	return null;
    }

    @Override
    public final long getItemId(int position) {
    	return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new row.
        View view = View.inflate(activity, R.layout.product_matrix_item, null);// 设置布局
        view.setTag(null);
        SmartImageView leftImage = (SmartImageView)view.findViewById(R.id.simagea);
    	SmartImageView rightImage = (SmartImageView)view.findViewById(R.id.simageb);
    	// 设置产品图
    	activity.unpairedCount = activity.products.size() % 2;
    	System.out.println("counts:"+activity.unpairedCount);
    	final int left = position * 2;
    	final int right = left + 1;
    	// Index of the last row, the getCount formula minus one: 5 products give rows 0 to 2, so
    	// maxPosition is 2.
    	int maxPosition = (int)Math.ceil((activity.products.size() + 1) / 2)-1;
    	Integer resId = R.drawable.def_icon;//默认图片
    	
		// 奇数个产品时判断到达最后一个产品
    	if (activity.unpairedCount !=0 && position == maxPosition) {
			System.out.println(position == maxPosition);
    		leftImage.loadImage(new ImageUrl(((ProductInfo) activity.products.get(left)).showPic), resId);
            rightImage.setVisibility(View.INVISIBLE);
        } else {// 非最后一个产品
            leftImage.loadImage(new ImageUrl(((ProductInfo) activity.products.get(left)).showPic), resId);
            rightImage.loadImage(new ImageUrl(((ProductInfo) activity.products.get(right)).showPic), resId);
        }
        
        leftImage.setOnClickListener(new LeftProductClickListener(this, left));
        // The listener is attached even to the hidden right image of an odd last row, carrying
        // index right.
        rightImage.setOnClickListener(new RightProductClickListener(this, right));
        
        return view;
    }
}
