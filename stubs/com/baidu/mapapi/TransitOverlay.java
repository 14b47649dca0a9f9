// Stand-in for the Baidu map SDK (renderer/location/route-search service), written from the app's calls.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/** Draws a transit plan: its walks and its rides from stop to stop. */
public class TransitOverlay extends Overlay {
	private MKTransitRoutePlan plan;

	public TransitOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKTransitRoutePlan plan) {
		this.plan = plan;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (plan == null || shadow) {
			return;
		}
		for (MKRoute route : plan.routes) {
			List<GeoPoint> points = new ArrayList<GeoPoint>();
			for (MKStep step : route.steps) {
				points.add(step.getPoint());
			}
			drawPath(canvas, mapView, points, 0xCC20A040);
		}
		for (MKLine line : plan.lines) {
			List<GeoPoint> points = new ArrayList<GeoPoint>();
			points.add(line.getGetOnStop().pt);
			points.add(line.getGetOffStop().pt);
			drawPath(canvas, mapView, points, 0xCC2060E0);
		}
	}
}
