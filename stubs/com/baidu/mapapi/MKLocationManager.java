// Stand-in for the Baidu map SDK (renderer/location/route-search service), written from the app's calls.
package com.baidu.mapapi;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Hands each registered listener one fixed location (Beijing centre), on the main thread. */
public class MKLocationManager {
	static final double FIXED_LAT = 39.915;
	static final double FIXED_LON = 116.404;
	private final List<LocationListener> listeners = new ArrayList<LocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void requestLocationUpdates(final LocationListener listener) {
		if (listener == null) {
			return;
		}
		listeners.add(listener);
		handler.post(new Runnable() {
			public void run() {
				if (listeners.contains(listener)) {
					Location location = new Location("gps");
					location.setLatitude(FIXED_LAT);
					location.setLongitude(FIXED_LON);
					listener.onLocationChanged(location);
				}
			}
		});
	}

	public void removeUpdates(LocationListener listener) {
		listeners.remove(listener);
	}
}
