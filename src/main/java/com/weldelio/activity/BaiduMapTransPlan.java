/*
 * Lists the transit plans for a trip in TransPlanAdapter, which is built from
 * ProductsListMapActivity's transit result. It then posts message 111 so TransPlanHandler can fill
 * the views. The static `routePlan` passes the chosen plan to BaiduMapTransDetialPlan. Exits play
 * an animation guarded by `exiting`, and a "success" result from a child activity finishes this
 * one as well.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.MKTransitRoutePlan;
import com.weldelio.hzzc6.R;
import com.weldelio.util.AnimationFactory;

import java.text.DecimalFormat;

public class BaiduMapTransPlan extends Activity implements View.OnClickListener {
	private Message message;
	Intent routeIntent;
	ListView routeListView;
	ImageView leftImageView;
	TextView routeContentView;
	TextView routePriceView;

	TransPlanAdapter adapter;
	/**
	 * The plan is static, so it is shared by all instances and persists until setRoutePlan
	 * replaces it.
	 */
	private static MKTransitRoutePlan routePlan;

	private Button backButton;

	String finalAddress;

	private Handler handler = new TransPlanHandler(this);
	boolean exiting = false;
	View allView;

	public static MKTransitRoutePlan getRoutePlan() {
		return routePlan;
	}

	// Formats a distance in meters as kilometres followed by the unit text
	String formatDistance(int meters) {
		String pattern = getString(R.string.map_decimalformat);
		// The meters are divided by 1000.0 before formatting, so 2500 becomes 2.5 and is then
		// formatted with the resource pattern before the unit text is added.
		String value = String.valueOf(new DecimalFormat(pattern).format(meters / 1000.0));
		return value + getString(R.string.map_km);
	}

	public static String trimTitle(String title) {
		// "8(Express)" becomes "8", a title without "(" is returned unchanged, and a title that
		// starts with "(" becomes empty.
		return title.indexOf("(") < 0 ? title : title.substring(0, title.indexOf("("));
	}

	public static void setRoutePlan(MKTransitRoutePlan routePlan) {
		BaiduMapTransPlan.routePlan = routePlan;
	}

	/**
	 * Starts the exit animation at most once per instance and only while the root view is visible;
	 * TransPlanAnimationListener handles what follows.
	 */
	private void exitWithAnimation() {
		if (allView.getVisibility() == View.VISIBLE) {
			Animation a = AnimationFactory.getExitAnimation();
			a.setAnimationListener(new TransPlanAnimationListener(this));
			if (!exiting) {
				allView.startAnimation(a);
				exiting = !exiting;
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK carrying result "success" closes this screen; any other result keeps it
		// open.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			String result = bundle.getString("result");
			if ("success".equals(result)) {
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every click on this screen, whatever its source, runs the exit animation.
		exitWithAnimation();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.routeplan_detial);

		allView = findViewById(R.id.allview);
		allView.startAnimation(AnimationFactory.getEnterAnimation());

		this.routeListView = ((ListView) findViewById(R.id.routplan_List));
		this.leftImageView = ((ImageView) findViewById(R.id.leftImg));
		this.routeContentView = ((TextView) findViewById(R.id.routeContent));
		this.routePriceView = ((TextView) findViewById(R.id.routePrice));
		this.backButton = ((Button) findViewById(R.id.backmap));
		this.backButton.setOnClickListener(this);

		this.finalAddress = getIntent().getStringExtra("finalAddressStr");

		this.adapter = new TransPlanAdapter(this, this,
				ProductsListMapActivity.getTransitResult());
		this.message = new Message();
		this.message.what = 111;
		this.handler.sendMessage(this.message);
	}

	/**
	 * The first Back key-down is consumed and replaced by the animated exit; repeats and other
	 * keys go to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getRepeatCount() == 0)) {
			exitWithAnimation();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
