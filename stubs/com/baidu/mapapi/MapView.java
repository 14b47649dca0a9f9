// Stand-in for the Baidu map SDK (renderer/location/route-search service), written from the app's calls.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain view: a flat (equirectangular) projection around its centre and zoom, its overlays drawn
 * under its child views, which are placed at their geo points; a tap goes to the overlays.
 */
public class MapView extends ViewGroup {
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	GeoPoint center = new GeoPoint((int) (MKLocationManager.FIXED_LAT * 1E6),
			(int) (MKLocationManager.FIXED_LON * 1E6));
	int zoom = 12;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this flat colour and the overlays are drawn, with no map tiles, unlike the SDK's
		// map view, which renders the map itself.
		setBackgroundColor(0xFFE6E2D6);
	}

	/**
	 * Does nothing in this stub, whereas the SDK shows or hides the map's zoom buttons.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	/**
	 * Ignored in this stub, since it has no zoom animation during which overlays could be hidden.
	 */
	public void setDrawOverlayWhenZooming(boolean on) {
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	private double pixelsPerDegree() {
		return 256 * Math.pow(2, zoom) / 360.0;
	}

	Point toPixels(GeoPoint point) {
		double s = pixelsPerDegree() / 1E6;
		return new Point((int) Math.round(getWidth() / 2 + (point.getLongitudeE6() - center.getLongitudeE6()) * s),
				(int) Math.round(getHeight() / 2 - (point.getLatitudeE6() - center.getLatitudeE6()) * s));
	}

	GeoPoint fromPixels(int x, int y) {
		double s = 1E6 / pixelsPerDegree();
		return new GeoPoint((int) (center.getLatitudeE6() - (y - getHeight() / 2) * s),
				(int) (center.getLongitudeE6() + (x - getWidth() / 2) * s));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			Point p = lp.point == null ? new Point(getWidth() / 2, getHeight() / 2) : toPixels(lp.point);
			int top = lp.alignment == LayoutParams.BOTTOM_CENTER ? p.y - h : p.y - h / 2;
			child.layout(p.x - w / 2, top, p.x - w / 2 + w, top + h);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this, false);
		}
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint point = fromPixels((int) event.getX(), (int) event.getY());
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i).onTap(point, this)) {
					break;
				}
			}
		}
		return true;
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, LayoutParams.CENTER);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height, null, LayoutParams.CENTER);
	}

	/** Places a child with its centre (CENTER) or bottom centre (BOTTOM_CENTER) at a geo point, or at the map's centre when the point is null. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int CENTER = 17;
		public static final int BOTTOM_CENTER = 81;
		final GeoPoint point;
		final int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
