/*
 * Runnable that turns the first driving plan's first route into ContactInfo rows, one per step,
 * appended to the activity's busRoutes list; it also sets the activity's navType to 1.
 */
package com.weldelio.activity;

import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKRoutePlan;
import com.baidu.mapapi.MKStep;
import com.weldelio.model.ContactInfo;

/**
 * 获取规划驾车路线的每一步细节任务
 */
final class DrivingRouteStepsTask implements Runnable {
	
	final ProductsListMapActivity activity;
	private final MKDrivingRouteResult result;

	DrivingRouteStepsTask(ProductsListMapActivity activity, MKDrivingRouteResult result) {
		this.activity = activity;
		this.result = result;
	}
	
	@Override
	public final void run() {
		// Stops at getNumSteps()-1, so a 5-step route yields rows for steps 0 to 3 only; the bound
		// is re-read from result on every pass.
		for(int j=0; j < result.getPlan(0).getRoute(0).getNumSteps()-1; j++){
			MKRoutePlan plan = result.getPlan(0);
			MKStep step = plan.getRoute(0).getStep(j);
			String startName = result.getStart().name;
			ContactInfo info = new ContactInfo();
			info.setId(j);
			// The name holds the whole plan's formatted distance, identical on every row rather
			// than the step's own length; the phone field holds the start point's name.
			info.setName(ProductsListMapActivity.formatDistance(activity, plan.getDistance()));
			info.setPhone(startName);
			activity.navType = 1;
			info.setAddress(step.getContent());
			info.setNavType(activity.navType);
			activity.busRoutes.add(info);
		}
	}
}
