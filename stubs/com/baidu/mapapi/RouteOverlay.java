// Stand-in for the Baidu map SDK (renderer/location/route-search service), written from the app's calls.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/** Draws a route as a line through its steps. */
public class RouteOverlay extends Overlay {
	private MKRoute route;

	public RouteOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKRoute route) {
		this.route = route;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (route != null && !shadow) {
			List<GeoPoint> points = new ArrayList<GeoPoint>();
			for (MKStep step : route.steps) {
				points.add(step.getPoint());
			}
			drawPath(canvas, mapView, points, 0xCC2060E0);
		}
	}
}
