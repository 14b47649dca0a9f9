// Stand-in for the Baidu map SDK (renderer/location/route-search service), written from the app's calls.
package com.baidu.mapapi;

import java.util.List;

public class MKRoute {
	final List<MKStep> steps;
	private final int distance;

	MKRoute(List<MKStep> steps, int distance) {
		this.steps = steps;
		this.distance = distance;
	}

	public int getNumSteps() {
		return steps.size();
	}

	public MKStep getStep(int index) {
		return steps.get(index);
	}

	public int getDistance() {
		return distance;
	}
}
