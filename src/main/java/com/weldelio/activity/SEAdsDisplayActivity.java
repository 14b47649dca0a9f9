/*
 * Shows a pager of activity ads loaded by a "getactivelist" request for page 1 with 15 items, and
 * lets the user store the current ad as a favorite or share it. loadAds hands SEAdsLoadCallback a
 * Message with what 1, and the favorite request hands SEAdsFavoriteCallback one with what 2. The
 * pager's SEAdsPageChangeListener also receives this activity. currentIndex picks the ad in ads
 * that the store button acts on, while sharing uses currentAd. The error text acts as a retry that
 * restores the content views and reloads.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.database.ProductDao;
import com.weldelio.hzzc6.R;
import com.weldelio.model.ActivityInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SEAdsDisplayActivity extends Activity implements View.OnClickListener {

	TextView titleView, desView, errorTextView, pageControl;
	Button storeButton, shareButton;
	RelativeLayout topBackground;
	LinearLayout introLayout, loadingLayout;

	ViewPager adsPager;
	SEAdsPagerAdapter pagerAdapter;
	int currentIndex = 0;
	Boolean loading = true;
	List<ActivityInfo> ads = new ArrayList<ActivityInfo>();
	ActivityInfo currentAd;

	View scrollView;

	Handler adsHandler = new SEAdsDisplayHandler(this);

	private int screenWidth;
	private int screenHeight;

	/**
	 * Any exception while building or sending the request is printed and swallowed, so a failure
	 * leaves the screen unchanged.
	 */
	private void loadAds() {
		try {
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("curpage", "1");
			params.put("pagesize", "15");

			Message message = new Message();
			message.what = 1;
			SEAdsLoadCallback handler = new SEAdsLoadCallback(this,
					message);

			ApiClient.sendRequest(this, "getactivelist", params, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ads_store:
			// The ad's activity id string is parsed as an int and checked locally first. A
			// positive result means the ad is already stored, so only a toast is shown and no
			// request is sent.
			int id = ProductDao.getFavoriteState(Integer
					.parseInt(ads.get(currentIndex)
							.getActivityId()));
			if (id > 0) {
				Toast.makeText(getApplicationContext(), R.string.store_ed,
						Toast.LENGTH_LONG).show();
			} else {

				Toast.makeText(SEAdsDisplayActivity.this, R.string.store_ing,
						Toast.LENGTH_SHORT).show();
				int pid = Integer.parseInt(ads
						.get(currentIndex).getActivityId());
				DHotelRequestParams params = new DHotelRequestParams();
				// The id goes back into the request as a string, and favoritestype "2" is the same
				// type passed to ShareDialog below.
				params.put("productid", new StringBuilder(String.valueOf(pid))
						.toString());
				params.put("favoritestype", "2");

				Message message = new Message();
				message.what = 2;
				SEAdsFavoriteCallback handler = new SEAdsFavoriteCallback(this,
						message);

				if (Utils.isNetworkConnected(this)) {
					ApiClient.sendRequest(this, "savefavorite", params,
							handler);
				} else {
					Toast.makeText(getApplicationContext(),
							R.string.net_store, 1000).show();
				}

			}
			break;
		case R.id.ads_share:
			((DHotelApplication) this.getApplication()).currentSummary = currentAd;

			// The ad reaches ShareDialog through the application's currentSummary field rather
			// than the intent; only favoritestype 2 travels as an extra.
			Intent i = new Intent(SEAdsDisplayActivity.this, ShareDialog.class);
			i.putExtra("favoritestype", 2);
			startActivity(i);
			break;
		case R.id.ads_error_text:
			// Retry path: it hides the error text and shows the content views and the loading
			// layout, showing the share button only when Utils.hasOAuthConfig() is true. Then it
			// repeats the request.
			errorTextView.setVisibility(View.GONE);
			storeButton.setVisibility(View.VISIBLE);
			introLayout.setVisibility(View.VISIBLE);
			topBackground.setVisibility(View.VISIBLE);
			if (Utils.hasOAuthConfig()) shareButton.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.VISIBLE);
			loadAds();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setFirstPageLayout(this, R.layout.se_ads_display);

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		float density = dm.density;

		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// On screens reporting 320 pixels wide or less, both sizes are multiplied by the density
		// and rounded up. For example, 320 x 480 at density 1.5 becomes 480 x 720.
		if (screenWidth <= 320) {
			screenWidth = (int) Math.ceil(screenWidth * density);
			screenHeight = (int) Math.ceil(screenHeight * density);
		}

		// The request is sent before the views below are looked up.
		loadAds();

		storeButton = (Button) findViewById(R.id.ads_store);
		shareButton = (Button) findViewById(R.id.ads_share);

		topBackground = (RelativeLayout) findViewById(R.id.top_bg);

		titleView = (TextView) findViewById(R.id.ads_title);
		desView = (TextView) findViewById(R.id.ads_des);

		errorTextView = (TextView) findViewById(R.id.ads_error_text);

		scrollView = findViewById(R.id.des_scroll_view);

		introLayout = (LinearLayout) findViewById(R.id.ads_intro);
		loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);

		adsPager = (ViewPager) findViewById(R.id.ads_vp);

		if (Utils.hasOAuthConfig()) {
			shareButton.setVisibility(Button.VISIBLE);
		} else {
			// Without OAuth config, the store button gets new wrap-content params aligned to the
			// parent's right edge, with margins of 10, 16, 10 and 8 pixels; -1 is
			// RelativeLayout.TRUE.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 16, 10, 8);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			storeButton.setLayoutParams(params);
		}

		storeButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		errorTextView.setOnClickListener(this);
		// Both buttons start unclickable even though listeners are attached, so taps are ignored
		// until something makes them clickable.
		shareButton.setClickable(false);
		storeButton.setClickable(false);

		pageControl = (TextView) findViewById(R.id.pageControl);

		adsPager.setOnPageChangeListener(new SEAdsPageChangeListener(this));
	}
}
