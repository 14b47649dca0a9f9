/*
 * Runnable that turns the first walking plan's first route into ContactInfo rows, one per step,
 * appended to the activity's drivingRoutes list, and sets navType to 3.
 */
package com.weldelio.activity;

import com.baidu.mapapi.MKRoutePlan;
import com.baidu.mapapi.MKStep;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.weldelio.model.ContactInfo;

/**
 * 获取规划步行路线的每一步细节任务
 */
final class WalkingRouteStepsTask implements Runnable {
	
	final ProductsListMapActivity activity;
	private final MKWalkingRouteResult result;

	WalkingRouteStepsTask(ProductsListMapActivity activity, MKWalkingRouteResult result) {
		this.activity = activity;
		this.result = result;
	}
	
    @Override
    public final void run() {
    	// The bound excludes the final step: a 4-step route yields rows for steps 0, 1 and 2, each
    	// with an id equal to its step index.
    	for(int j=0; j < result.getPlan(0).getRoute(0).getNumSteps()-1; j++){
			MKRoutePlan plan = result.getPlan(0);
			MKStep step = plan.getRoute(0).getStep(j);
			String startName = result.getStart().name;
			ContactInfo info = new ContactInfo();
			info.setId(j);
			// Every row repeats the whole plan's formatted distance and the start point's name;
			// only the address text differs from step to step.
			info.setName(ProductsListMapActivity.formatDistance(activity, plan.getDistance()));
			info.setPhone(startName);
			activity.navType = 3;
			info.setAddress(step.getContent());
			info.setNavType(activity.navType);
			activity.drivingRoutes.add(info);
		}
    }
}
