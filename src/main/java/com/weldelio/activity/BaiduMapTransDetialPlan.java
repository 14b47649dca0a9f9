/*
 * Turns the transit plan stored in BaiduMapTransPlan's static field into one text line per walking
 * or riding step, and posts message 6666 so TransDetialPlanHandler can display `lines` and
 * `distance`. The plan must be stored before this screen starts, because onCreate reads it
 * immediately. The back button returns "success" as the result, which
 * BaiduMapTransPlan.onActivityResult uses to close itself as well.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.MKLine;
import com.baidu.mapapi.MKTransitRoutePlan;
import com.weldelio.hzzc6.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapTransDetialPlan extends Activity implements View.OnClickListener {
	ImageView footerIconView;
	ImageView headerIconView;
	TextView headerContentView;
	TextView footerContentView;
	private View footerView;
	private View headerView;
	private Button backButton;
	private Message message;
	private Intent routeIntent;
	ListView routeListView;
	ImageView leftImageView;
	TextView routeContentView;
	TextView routePriceView;
	List lines;
	String distance;
	TransDetialAdapter adapter;
	private Handler handler = new TransDetialPlanHandler(this);

	// Classifies a step text by which keyword resource it contains: 0, 2, or 1 otherwise
	int getRouteType(String text) {
		if (text.indexOf(getString(R.string.map_index_str1)) >= 0)
			return 0;
		if (text.indexOf(getString(R.string.map_index_str2)) >= 0)
			return 2;
		return 1;
	}

	@Override
	public void onClick(View v) {
		// Every click returns RESULT_OK with result "success", so the caller closes too.
		Intent data = new Intent();
		data.putExtra("result", "success");
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.routeplan_detial);

		this.routeListView = ((ListView) findViewById(R.id.routplan_List));
		this.leftImageView = ((ImageView) findViewById(R.id.leftImg));
		this.routeContentView = ((TextView) findViewById(R.id.routeContent));
		this.routePriceView = ((TextView) findViewById(R.id.routePrice));
		this.backButton = ((Button) findViewById(R.id.backmap));
		this.backButton.setOnClickListener(this);
		this.footerView = getLayoutInflater().inflate(
				R.layout.routeplan_detial_item, null);
		this.headerView = getLayoutInflater().inflate(
				R.layout.routeplan_detial_item, null);

		this.footerContentView = ((TextView) this.footerView
				.findViewById(R.id.content));
		this.footerIconView = ((ImageView) this.footerView
				.findViewById(R.id.po));

		this.headerIconView = ((ImageView) this.headerView
				.findViewById(R.id.po));
		this.headerContentView = ((TextView) this.headerView
				.findViewById(R.id.content));
		this.routeListView.addFooterView(this.footerView);
		this.routeListView.addHeaderView(this.headerView);

		this.routeIntent = getIntent();

		MKTransitRoutePlan plan = BaiduMapTransPlan.getRoutePlan();
		int trains = plan.getNumLines();
		int walkNumbers = plan.getNumRoute();
		// Walk segment i and line i are interleaved. With 2 lines and 3 walks, lenArrays is 5: i=0
		// and i=1 each add a walk and a ride, i=2 adds the final walk, and i=3 and i=4 add
		// nothing.
		int lenArrays = walkNumbers + trains;
		this.lines = new ArrayList();
		for (int i = 0; i < lenArrays; i++) {
			if (walkNumbers > i) {
				int walkMeters = plan.getRoute(i).getDistance();
				// Walk segments with zero distance produce no line.
				if (walkMeters > 0) {
					String temp = "";
					// A walk followed by a ride names the boarding stop of line i; the last walk,
					// with no ride after it, uses the closing text instead.
					if (trains > i) {
						temp = temp + getString(R.string.map_trans_detial_des1)
								+ walkMeters
								+ getString(R.string.map_trans_detial_des2)
								+ plan.getLine(i).getGetOnStop().name
								+ getString(R.string.map_trans_detial_des3);

					} else {
						temp = temp + getString(R.string.map_trans_detial_des1)
								+ walkMeters
								+ getString(R.string.map_trans_detial_des4);
					}

					this.lines.add(temp);
				}
			}
			if (trains > i) {
				MKLine line = plan.getLine(i);
				String type = "";
				// Only lines of type 0 get the extra type label; other types use an empty label.
				if (line.getType() == 0)
					type = getString(R.string.map_trans_detial_des5);
				int stations = line.getNumViaStops();
				String exiterName = line.getGetOffStop().name;
				String trainsName = line.getTitle();
				// The line title is cut at its first "(", so "12(Loop)" becomes "12", and a title
				// without one is used whole.
				this.lines.add(getString(R.string.map_trans_detial_des6)
						+ type
						+ (trainsName.indexOf("(") < 0 ? trainsName : trainsName
								.substring(0, trainsName.indexOf("(")))
						+ getString(R.string.map_trans_detial_des7) + stations
						+ getString(R.string.map_trans_detial_des8)
						+ exiterName);

			}
		}
		this.distance = this.routeIntent.getStringExtra("distance");
		this.message = new Message();
		this.message.what = 6666;
		this.handler.sendMessage(this.message);
	}
}
