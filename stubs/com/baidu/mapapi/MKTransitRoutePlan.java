// Stand-in for the Baidu map SDK (renderer/location/route-search service), written from the app's calls.
package com.baidu.mapapi;

import java.util.List;

/** Walks (routes) and rides (lines) in turn: walk 0, line 0, walk 1, ... */
public class MKTransitRoutePlan {
	final List<MKRoute> routes;
	final List<MKLine> lines;
	private final int distance;

	MKTransitRoutePlan(List<MKRoute> routes, List<MKLine> lines, int distance) {
		this.routes = routes;
		this.lines = lines;
		this.distance = distance;
	}

	public int getNumLines() {
		return lines.size();
	}

	public MKLine getLine(int index) {
		return lines.get(index);
	}

	public int getNumRoute() {
		return routes.size();
	}

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}

	public int getDistance() {
		return distance;
	}
}
