/*
 * Displays a route step list received as the serializable "route" extra, with slide-in and
 * slide-out animations on the whole layout. onCreate inflates a header row and a footer row from
 * the same item layout, then posts message 5 to RouteplanHandler, so the views are filled from the
 * message queue after onCreate returns. The back button and the Back key both go through
 * exitWithAnimation, and the `exiting` flag keeps the exit animation from starting twice.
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

import com.weldelio.hzzc6.R;
import com.weldelio.util.AnimationFactory;

import java.util.List;

public class BaiduMapRouteplan extends Activity implements View.OnClickListener {
	ImageView footerIconView;
	ImageView headerIconView;
	TextView headerContentView;
	TextView footerContentView;
	View footerView;
	private View headerView;
	private Button backButton;
	private Message message;
	private Intent routeIntent;
	ListView routeListView;
	ImageView leftImageView;
	TextView routeContentView;
	TextView routePriceView;
	List route;

	private Handler handler = new RouteplanHandler(this);
	boolean exiting = false;
	View allView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backmap:
			exitWithAnimation();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.routeplan_detial);

		allView = findViewById(R.id.allview);
		// The enter animation plays on the root view as the screen opens.
		allView.startAnimation(AnimationFactory.getEnterAnimation());

		this.routeListView = (ListView) findViewById(R.id.routplan_List);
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
		// The header and footer are added before any adapter is set, so they appear around the
		// list items.
		this.routeListView.addFooterView(this.footerView);
		this.routeListView.addHeaderView(this.headerView);

		this.routeIntent = getIntent();
		route = (List) routeIntent.getSerializableExtra("route");
		this.message = new Message();
		this.message.what = 5;
		this.handler.sendMessage(this.message);
	}

	/**
	 * This runs only while the root is visible. The first call starts the exit animation and sets
	 * `exiting`, and later calls build a listener but start nothing. Finishing is left to
	 * RouteplanAnimationListener.
	 */
	private void exitWithAnimation() {
		if (allView.getVisibility() == View.VISIBLE) {
			Animation a = AnimationFactory.getExitAnimation();
			a.setAnimationListener(new RouteplanAnimationListener(this));
			if (!exiting) {
				allView.startAnimation(a);
				exiting = !exiting;
			}

		}
	}

	/**
	 * Only the first key-down of Back is handled, and returning true consumes it, so the default
	 * finish does not cut the animation short. Other keys go to the superclass.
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
