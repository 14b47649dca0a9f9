/*
 * Receives location fixes for the map activity, stores them as integer microdegree start
 * coordinates, and re-centres the map while the activity's needRecenter flag is set.
 */
package com.weldelio.activity;

import android.location.Location;

import com.baidu.mapapi.LocationListener;

/**
 * 定位数据监听器
 */
final class MapLocationListener implements LocationListener {
	
	final ProductsListMapActivity activity;

    MapLocationListener(ProductsListMapActivity activity) {
        this.activity = activity;
    }

    /**
     * 接收位置的改变，LOCATION更新
    */
    @Override
    public final void onLocationChanged(Location location) {
        // Null fixes are ignored, leaving the last stored start coordinates in place.
        if (location != null) {
            // Degrees times 1e6 truncated to int, e.g. 30.123456789 becomes 30123456, the unit
            // GeoPoint takes.
            activity.startLat = (int) (location.getLatitude() * 1e6);
            activity.startLng = (int) (location.getLongitude() * 1e6);
            // LBS移动后重新定位在屏幕中央，当LBS移动或者跳转过来时
            if (activity.needRecenter) {
                ProductsListMapActivity.centerMap(activity);
            }
        }
    }
}
