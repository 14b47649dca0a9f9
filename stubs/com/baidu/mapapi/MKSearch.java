// Stand-in for the Baidu map SDK (renderer/location/route-search service), written from the app's calls.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plans routes from its inputs alone: a drive or walk goes along the start's parallel, then along
 * the end's meridian; a transit plan walks to a stop near the start, rides to a stop near the end
 * and walks on. Distances are great-circle metres. Results reach the listener on the main thread;
 * a missing start or end point gives error 4 and no result.
 */
public class MKSearch {
	static final int ERROR_ROUTE_ADDR = 4;
	private MKSearchListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return listener != null;
	}

	/**
	 * The policy is ignored and 0 returned, whereas the SDK applies it as the routing preference
	 * for later transit searches.
	 */
	public int setTransitPolicy(int policy) {
		return 0;
	}

	/**
	 * This stub builds the result locally from the two points and ignores both cities, whereas the
	 * SDK sends the query to Baidu's online route service.
	 */
	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKDrivingRouteResult result = valid(start, end)
				? new MKDrivingRouteResult(startNode(start), new MKRoutePlan(route(start.pt, end.pt, "行驶"))) : null;
		handler.post(new Runnable() {
			public void run() {
				listener.onGetDrivingRouteResult(result, result == null ? ERROR_ROUTE_ADDR : 0);
			}
		});
		return 0;
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKWalkingRouteResult result = valid(start, end)
				? new MKWalkingRouteResult(startNode(start), new MKRoutePlan(route(start.pt, end.pt, "步行"))) : null;
		handler.post(new Runnable() {
			public void run() {
				listener.onGetWalkingRouteResult(result, result == null ? ERROR_ROUTE_ADDR : 0);
			}
		});
		return 0;
	}

	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		final MKTransitRouteResult result = valid(start, end)
				? new MKTransitRouteResult(startNode(start), Arrays.asList(transitPlan(start.pt, end.pt))) : null;
		handler.post(new Runnable() {
			public void run() {
				listener.onGetTransitRouteResult(result, result == null ? ERROR_ROUTE_ADDR : 0);
			}
		});
		return 0;
	}

	private static boolean valid(MKPlanNode start, MKPlanNode end) {
		return start != null && start.pt != null && end != null && end.pt != null;
	}

	private static MKPlanNode startNode(MKPlanNode start) {
		MKPlanNode node = new MKPlanNode();
		node.pt = start.pt;
		node.name = start.name != null ? start.name : "起点";
		return node;
	}

	/** Great-circle distance in metres (haversine). */
	static int distance(GeoPoint a, GeoPoint b) {
		double lat1 = Math.toRadians(a.getLatitudeE6() / 1E6), lat2 = Math.toRadians(b.getLatitudeE6() / 1E6);
		double dLat = lat2 - lat1, dLon = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1E6);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(Math.min(1, h))));
	}

	private static MKRoute route(GeoPoint start, GeoPoint end, String verb) {
		GeoPoint corner = new GeoPoint(start.getLatitudeE6(), end.getLongitudeE6());
		int east = distance(start, corner), north = distance(corner, end);
		List<MKStep> steps = new ArrayList<MKStep>();
		if (east > 0) {
			String dir = end.getLongitudeE6() > start.getLongitudeE6() ? "东" : "西";
			steps.add(new MKStep("向" + dir + verb + east + "米", start));
		}
		if (north > 0) {
			String dir = end.getLatitudeE6() > start.getLatitudeE6() ? "北" : "南";
			steps.add(new MKStep("向" + dir + verb + north + "米", east > 0 ? corner : start));
		}
		steps.add(new MKStep("到达终点", end));
		return new MKRoute(steps, east + north);
	}

	private static GeoPoint between(GeoPoint a, GeoPoint b, double f) {
		return new GeoPoint(a.getLatitudeE6() + (int) ((b.getLatitudeE6() - a.getLatitudeE6()) * f),
				a.getLongitudeE6() + (int) ((b.getLongitudeE6() - a.getLongitudeE6()) * f));
	}

	private static MKTransitRoutePlan transitPlan(GeoPoint start, GeoPoint end) {
		MKPoiInfo on = new MKPoiInfo();
		on.name = "起点站";
		on.pt = between(start, end, 0.1);
		MKPoiInfo off = new MKPoiInfo();
		off.name = "终点站";
		off.pt = between(start, end, 0.9);
		int walk1 = distance(start, on.pt), ride = distance(on.pt, off.pt), walk2 = distance(off.pt, end);
		MKRoute toStop = new MKRoute(Arrays.asList(new MKStep("步行" + walk1 + "米到" + on.name, start),
				new MKStep("到达" + on.name, on.pt)), walk1);
		MKRoute fromStop = new MKRoute(Arrays.asList(new MKStep("步行" + walk2 + "米到终点", off.pt),
				new MKStep("到达终点", end)), walk2);
		MKLine line = new MKLine("1路(" + on.name + "-" + off.name + ")", Math.max(1, Math.round(ride / 800f)), on, off);
		return new MKTransitRoutePlan(Arrays.asList(toStop, fromStop), Arrays.asList(line), walk1 + ride + walk2);
	}
}
