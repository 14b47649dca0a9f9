/*
 * Receives route search results for the map activity and acts only on the driving, transit and
 * walking callbacks; the rest are empty. Each route handler first checks for an error code or a
 * null result. It then records the mode in navType, replaces all map overlays with the first plan,
 * animates to the start point and dismisses the loading dialog. Driving and walking also start a
 * background task that fills a step list, but only while that list is null or empty, so repeated
 * results do not append the steps twice. Transit results are passed whole to the activity through
 * setTransitResult instead.
 */
package com.weldelio.activity;

import android.widget.Toast;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;
import com.weldelio.hzzc6.R;

/**
 * 线路搜索监听器
 */
final class MapSearchListener implements MKSearchListener {
	
	final ProductsListMapActivity activity;

    MapSearchListener(ProductsListMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetAddrResult(MKAddrInfo res, int error) {}

    /**
     * 路线规划
    */
    @Override
    public final void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
        // 没有返回结果时提示
        if (error != 0 || res == null) {
            // Error 0 means success; any other code, or a null result, shows the no-result toast.
            // noResult becomes true only when the loading dialog was still showing, so a failure
            // after the dialog closed leaves the flag as it was.
            Toast.makeText(activity.getApplicationContext(), R.string.toast_noresult, Toast.LENGTH_SHORT).show();
            if (activity.loadingDialog.isShowing()) {
            	activity.noResult = true;
                activity.loadingDialog.dismiss();
            }
            return;
        }

        activity.noResult = false;
        activity.navType = 1;// 驾车
        // busRoutes is the list DrivingRouteStepsTask appends to; once it holds rows, the steps
        // are not rebuilt.
        if (activity.busRoutes == null || activity.busRoutes.size() == 0) {
            ProductsListMapActivity.startDrivingRouteThread(activity, res);
        }

        // 显示路线
        RouteOverlay routeOverlay = new RouteOverlay(activity, activity.mapView);
        // 此处仅展示一个方案作为示例
        routeOverlay.setData(res.getPlan(0).getRoute(0));
        // Clearing first means only this route is drawn; any product or shop marker overlay added
        // earlier is removed along with it.
        activity.mapView.getOverlays().clear();
        activity.mapView.getOverlays().add(routeOverlay);
        activity.mapView.invalidate();
        activity.mapView.getController().animateTo(res.getStart().pt);
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
        // 错误号可参考MKEvent中的定义
        // 没有返回结果时提示
    	if (error != 0 || res == null) {
    		Toast.makeText(activity.getApplicationContext(), R.string.toast_noresult, Toast.LENGTH_SHORT).show();
    		if (activity.loadingDialog.isShowing()) {
    			activity.noResult = true;
    			activity.loadingDialog.dismiss();
    		}
    		return;
    	}

        activity.noResult = false;
    	// Transit steps are not copied into a list here; the whole result is handed to the
    	// activity instead.
    	ProductsListMapActivity.setTransitResult(res);

    	// Either way, navType is 2 after this point, whatever its earlier value.
    	if (activity.navType != 2) {
    		activity.navType = 2;// 公交
    	}

    	TransitOverlay transitOverlay = new TransitOverlay(activity, activity.mapView);
    	// 此处仅展示一个方案作为示例
    	transitOverlay.setData(res.getPlan(0));
    	activity.mapView.getOverlays().clear();
    	activity.mapView.getOverlays().add(transitOverlay);
    	activity.mapView.invalidate();
    	activity.mapView.getController().animateTo(res.getStart().pt);
    	if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
    		activity.loadingDialog.dismiss();
    	}
    }

    @Override
    public final void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
        if (error != 0 || res == null) {
            Toast.makeText(activity, R.string.toast_noresult, Toast.LENGTH_SHORT).show();
            if (activity.loadingDialog.isShowing()) {
            	activity.noResult = true;
                activity.loadingDialog.dismiss();
            }
            return;
        }

        activity.noResult = false;
        activity.navType = 3;// 步行
        // Walking steps go into drivingRoutes, the list WalkingRouteStepsTask fills, so that list
        // decides whether they are rebuilt.
        if (activity.drivingRoutes == null || activity.drivingRoutes.size() == 0) {
            ProductsListMapActivity.startWalkingRouteThread(activity, res);
        }

        // 显示路线
        RouteOverlay routeOverlay = new RouteOverlay(activity, activity.mapView);
        routeOverlay.setData(res.getPlan(0).getRoute(0));
        activity.mapView.getOverlays().clear();
        activity.mapView.getOverlays().add(routeOverlay);
        activity.mapView.invalidate();
        activity.mapView.getController().animateTo(res.getStart().pt);
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onGetBusDetailResult(MKBusLineResult busresult, int error) { }

    @Override
    public final void onGetPoiDetailSearchResult(int type, int error) {
    	// 检索地点详情时的回调的回调
    }

    @Override
    public final void onGetPoiResult(MKPoiResult res, int arg1, int arg2) { }

    @Override
    public final void onGetRGCShareUrlResult(String arg0, int arg1) { }

    @Override
    public final void onGetSuggestionResult(MKSuggestionResult res, int arg1) { }
}
