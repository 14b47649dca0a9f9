/*
 * Shows one promotion full screen: onCreate binds the views, reads the promotion id from the
 * launching intent and calls loadDetail, which sends a showactive request whose reply goes to
 * DetailCallback. showPromotion then fills the title, the HTML intro and a swipeable image group
 * with a page indicator from the promotion field, which must be set first. Clicks on back,
 * favorite, share, retry and network settings all go through onClick. Retry and onRestart post
 * message 2 to the shared handler, which the image group also receives. toggleControls fades the
 * six overlay views in or out, and turning to landscape hides them.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.ActivityInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.NetUtil;
import com.weldelio.util.StatisticsLogger;
import com.weldelio.util.Utils;
import com.weldelio.view.ContentPageControlView;
import com.weldelio.view.ProductViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SalesPromotionDetail extends Activity implements View.OnClickListener {
	protected static final String tag = null;
	private TextView titleText;
	Button shareButton;
	Button backButton;
	LinearLayout introLayout;
	View desScrollView;
	private LinearLayout bottomLayout;
	/**
	 * Null until the detail has been set. onRestart treats null as nothing loaded yet, while
	 * showPromotion and the store and share clicks dereference it.
	 */
	ActivityInfo promotion;
	List imageList = new ArrayList();
	private ContentPageControlView pageControl;
	/**
	 * Page index shown by the page control when the images are first laid out.
	 */
	public int currentPage = 0;
	RelativeLayout topBgLayout;
	private ProductViewGroup productViewGroup;
	private LinearLayout emptyLayout;
	private TextView desText;
	View emptyView;
	TextView noNetText;
	Button refreshButton;
	Button setNetButton;
	String favoriteResult = "";
	Button storeButton;
	LinearLayout loadingLayout;
	/**
	 * Shared with the image group in showPromotion and posted to by the retry and onRestart paths.
	 */
	Handler handler = new SalesDetailHandler(this);
	/**
	 * Flipped on each tap of the network-settings button, then checked and flipped back in
	 * onRestart. A reload is scheduled only when the user returns from settings with nothing
	 * loaded.
	 */
	private boolean waitingForNetwork = false;
	/**
	 * Display width in pixels, captured once in onCreate.
	 */
	private int screenWidth;

	/**
	 * 设置或取消全屏显示
	 * 
	 * @param fullScreen
	 */

	private void setFullScreen(boolean fullScreen) {
		// Both branches mirror each other. FULLSCREEN is set or cleared on the window attributes,
		// which take effect only once passed back through setAttributes, and LAYOUT_NO_LIMITS is
		// added or cleared with it. onCreate turns this on and onDestroy turns it off.
		if (fullScreen) {
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	/**
	 * Fades from 20% to full opacity over 600 ms, speeding up toward the end. toggleControls
	 * builds a separate instance for each of the six views it animates.
	 */
	private static Animation createFadeInAnimation() {
		Animation fadeInAnim = new AlphaAnimation(0.2f, 1.0f);
		fadeInAnim.setDuration(600);
		fadeInAnim.setInterpolator(new AccelerateInterpolator());
		return fadeInAnim;
	}

	/**
	 * Counterpart of the fade-in, going from full opacity down to 10% over 600 ms.
	 */
	private static Animation createFadeOutAnimation() {
		Animation fadeOutAnim = new AlphaAnimation(1.0f, 0.1f);
		fadeOutAnim.setDuration(600);
		fadeOutAnim.setInterpolator(new AccelerateInterpolator());
		return fadeOutAnim;
	}

	public final void showPromotion() {
		// The intro is rendered as HTML, so tags in it become styled text rather than showing
		// literally.
		desText.setText(Html.fromHtml(promotion.getIntro()));
		this.titleText.setText(promotion.getSubject());

		// Each item is cast to a URL string and becomes its own page, showing the default icon
		// until the image loads.
		for (int i = 0; i < promotion.getItems().size(); i++) {
			String url = (String) promotion.getItems().get(i);
			SmartImageView smartImageView = new SmartImageView(this);
			smartImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			smartImageView.loadImage(new ImageUrl(url),
					Integer.valueOf(R.drawable.def_icon_m));

			productViewGroup.addView(smartImageView);
		}
		// Page count comes from the group's children after the loop, so three URLs in an empty
		// group give three pages.
		pageControl.setPageCount(productViewGroup.getChildCount());
		pageControl.showPageText(currentPage);
		productViewGroup.setPageControl(pageControl);
		productViewGroup.setHandler(handler);
	}

	final void loadDetail(int id) {
		// The id is sent as a decimal string, a PT03 statistics event is logged, and the reply
		// goes to DetailCallback with the same id. Any exception is only printed, so nothing here
		// clears the loading layout that onCreate showed.
		try {
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("id", new StringBuilder(String.valueOf(id))
					.toString());
			StatisticsLogger.reportEvent(getApplicationContext(), "sh", "PT03", "",
					String.valueOf(id), Utils.urlEncode(getResources()
							.getString(R.string.look_activity_list01)));
			ApiClient.sendRequest(this, "showactive", params,
					new DetailCallback(this, id));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void toggleControls() {
		// The intro layout's visibility stands for the state of all six overlay views, so they are
		// always switched together. Visible ones are faded and set GONE; otherwise all fade back
		// in.
		if (introLayout.getVisibility() == View.VISIBLE) {
			introLayout.startAnimation(createFadeOutAnimation());
			topBgLayout.startAnimation(createFadeOutAnimation());
			backButton.startAnimation(createFadeOutAnimation());
			storeButton.startAnimation(createFadeOutAnimation());
			shareButton.startAnimation(createFadeOutAnimation());
			bottomLayout.startAnimation(createFadeOutAnimation());
			introLayout.setVisibility(View.GONE);
			topBgLayout.setVisibility(View.GONE);
			backButton.setVisibility(View.GONE);
			storeButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		} else {
			introLayout.startAnimation(createFadeInAnimation());
			topBgLayout.startAnimation(createFadeInAnimation());
			backButton.startAnimation(createFadeInAnimation());
			storeButton.startAnimation(createFadeInAnimation());
			shareButton.startAnimation(createFadeInAnimation());
			bottomLayout.startAnimation(createFadeInAnimation());
			introLayout.setVisibility(View.VISIBLE);
			topBgLayout.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.VISIBLE);
			storeButton.setVisibility(View.VISIBLE);
			// The share button returns only when Utils.hasOAuthConfig() holds. Otherwise store and
			// back get the same layout onCreate gives them.
			if (Utils.hasOAuthConfig())
				shareButton.setVisibility(View.VISIBLE);
			else {
				RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				rl.setMargins(10, 16, 10, 8);
				// -1 is RelativeLayout.TRUE, pinning the store button to the right edge. Margins
				// are 10, 16, 10 and 8 pixels for left, top, right and bottom.
				rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
				rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
				storeButton.setLayoutParams(rl);

				rl = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				rl.setMargins(10, 16, 10, 8);
				backButton.setLayoutParams(rl);
			}
			bottomLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.store:
			// The activity id is parsed as an int and sent back as a decimal string, so a
			// non-numeric id throws here. The favorites type is sent as 2.
			int id = Integer.parseInt(promotion.getActivityId());
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("productid", new StringBuilder(String
					.valueOf(id)).toString());
			params.put("favoritestype", "2");
			Message msg = new Message();
			// The message with what 3 is handed to FavoriteCallback. With no network nothing is
			// sent and a toast appears instead.
			msg.what = 3;
			FavoriteCallback favoriteCallback = new FavoriteCallback(this, msg);
			if (Utils.isNetworkConnected(this))
				ApiClient.sendRequest(this, "savefavorite",
						params, favoriteCallback);
			else
				Toast.makeText(getApplicationContext(), R.string.net_store,
						1000).show();
			break;
		case R.id.share:
			((DHotelApplication) getApplication()).currentSummary = promotion;
			Intent intent = new Intent(this, ShareDialog.class);
			intent.putExtra("favoritestype", 2);
			startActivity(intent);
			break;
		case R.id.refresh_net:
			// When connected, the loading layout shows and message 2 reaches the handler after one
			// second. Offline, only a toast appears.
			if (Utils.isNetworkConnected(getApplicationContext())) {
				loadingLayout.setVisibility(View.VISIBLE);
				handler.sendEmptyMessageDelayed(2, 1000);
			} else
				Toast.makeText(getApplicationContext(), R.string.nonet, 1000)
						.show();
			break;
		case R.id.set_net:
			// The flag is toggled, not set, so two taps without a restart in between leave it
			// false.
			waitingForNetwork = (!waitingForNetwork);
			startActivityForResult(new Intent(
					"android.settings.WIRELESS_SETTINGS"), 0);
			break;

		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// In landscape the six overlay views are hidden without animation. Portrait only calls
		// Utils.reset and leaves their visibility unchanged until toggleControls runs.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Utils.reset();
			introLayout.setVisibility(View.GONE);
			topBgLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			backButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
			storeButton.setVisibility(View.GONE);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Utils.reset();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullScreen(true);
		setContentView(R.layout.sales_promotion);
		// The id extra must be a numeric string; a missing or non-numeric extra throws here before
		// most views are bound.
		int id = Integer.parseInt(this.getIntent().getStringExtra("id"));
		this.emptyView = findViewById(R.id.empty_view);
		this.refreshButton = ((Button) findViewById(R.id.refresh_net));
		this.setNetButton = ((Button) findViewById(R.id.set_net));
		this.noNetText = ((TextView) findViewById(R.id.nonet_text));
		this.topBgLayout = ((RelativeLayout) findViewById(R.id.top_bg));
		this.refreshButton.setOnClickListener(this);
		this.setNetButton.setOnClickListener(this);
		bottomLayout = ((LinearLayout) findViewById(R.id.bottomLayout));
		this.introLayout = ((LinearLayout) findViewById(R.id.intro));
		this.desScrollView = findViewById(R.id.des_scroll_view);
		this.loadingLayout = ((LinearLayout) findViewById(R.id.theme_loading_layout));
		// The loading layout shows from the start; nothing in onCreate hides it again.
		loadingLayout.setVisibility(View.VISIBLE);
		this.emptyLayout = ((LinearLayout) findViewById(R.id.empty_view));
		this.desText = ((TextView) findViewById(R.id.des));
		this.titleText = ((TextView) findViewById(R.id.title));

		this.pageControl = ((ContentPageControlView) findViewById(R.id.pageControl));
		this.backButton = ((Button) findViewById(R.id.back));
		this.storeButton = ((Button) findViewById(R.id.store));
		this.shareButton = ((Button) findViewById(R.id.share));
		this.backButton.setOnClickListener(this);
		this.storeButton.setOnClickListener(this);
		this.shareButton.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so these calls must come after it to leave
		// store and share disabled at first.
		this.shareButton.setClickable(false);
		this.storeButton.setClickable(false);
		this.productViewGroup = ((ProductViewGroup) findViewById(R.id.my_priview_group));
		screenWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		// Same relayout that toggleControls applies when Utils.hasOAuthConfig() is false: store
		// goes to the right edge and back keeps only margins.
		if (!Utils.hasOAuthConfig()) {
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rl.setMargins(10, 16, 10, 8);
			rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
			storeButton.setLayoutParams(rl);
			rl = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			rl.setMargins(10, 16, 10, 8);
			backButton.setLayoutParams(rl);
		}
		// The request is sent last, once every view has been bound.
		loadDetail(id);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		setFullScreen(false);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs only when nothing has loaded and the user went to network settings. The flag is
		// reset so the next restart does not retry again.
		if ((this.promotion == null) && (this.waitingForNetwork)) {
			this.waitingForNetwork = (!this.waitingForNetwork);
			this.loadingLayout.setVisibility(View.VISIBLE);
			this.emptyView.setVisibility(View.GONE);
			this.backButton.setVisibility(View.GONE);
			// A network change recorded in NetUtil is consumed here and shortens the retry delay
			// to one second. Otherwise the handler gets message 2 after five seconds.
			if (NetUtil.networkChanged) {
				NetUtil.networkChanged = (!NetUtil.networkChanged);
				this.handler.sendEmptyMessageDelayed(2, 1000L);
			} else {
				this.handler.sendEmptyMessageDelayed(2, 5000L);
			}
		}
	}
}
