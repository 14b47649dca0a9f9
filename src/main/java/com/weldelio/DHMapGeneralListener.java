/*
 * Receives the Baidu map engine's network and permission status codes and only writes each code to
 * the info log.
 */
package com.weldelio;

import android.util.Log;

import com.baidu.mapapi.MKGeneralListener;

/**
 * 地图引擎的网络与授权状态监听
 */
public class DHMapGeneralListener implements MKGeneralListener {

	@Override
	public void onGetNetworkState(int error) {
		Log.i("DHMapGeneralListener", "network state: " + error);
	}

	@Override
	public void onGetPermissionState(int error) {
		Log.i("DHMapGeneralListener", "permission state: " + error);
	}
}
