// Stand-in for the Baidu map SDK (renderer/location/route-search service), written from the app's calls.
package com.baidu.mapapi;

/** A bus line ridden from one stop to another. */
public class MKLine {
	private final String title;
	private final int viaStops;
	private final MKPoiInfo onStop;
	private final MKPoiInfo offStop;

	MKLine(String title, int viaStops, MKPoiInfo onStop, MKPoiInfo offStop) {
		this.title = title;
		this.viaStops = viaStops;
		this.onStop = onStop;
		this.offStop = offStop;
	}

	public int getType() {
		return 0;
	}

	public String getTitle() {
		return title;
	}

	public int getNumViaStops() {
		return viaStops;
	}

	public MKPoiInfo getGetOnStop() {
		return onStop;
	}

	public MKPoiInfo getGetOffStop() {
		return offStop;
	}
}
