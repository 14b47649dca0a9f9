/*
 * Full-screen product viewer: a ViewPager of zoomable images with a page counter, a text area, and
 * top and bottom bars with back, favorite, share and image-download buttons. onCreate chooses one
 * of three sources: a list of image URLs in picture-only mode, a ProductInfo passed in the intent,
 * or a showproductinfo request for the intent's productid. The last two continue as messages to
 * ProductContentHandler. Without a network, an empty view offers a delayed retry or the wireless
 * settings, and onRestart retries after the user comes back from them. toggleBars and
 * onConfigurationChanged show and hide the bars, and currentPage links the pager to the download
 * button.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.MultiTouchImageView;
import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.ImageSaver;
import com.weldelio.util.NetUtil;
import com.weldelio.util.StatisticsLogger;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own pager and click listener: every button, the content area and the pager route to
 * onClick.
 */
public class ProductContentActivity extends Activity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	TextView titleView;
	TextView desView;
	LinearLayout introLayout;
	TextView pageControl;
	Button refreshButton, setNetButton;
	TextView noNetText;
	Button backButton;
	Button storeButton;
	Button shareButton;
	LinearLayout bottomLayout;
	Button downloadButton;
	ImageButton moreInfoButton;
	View emptyView;
	View desScrollView;
	LinearLayout loadingLayout;
	RelativeLayout topBg;
	private RelativeLayout productContentLayout;
	/**
	 * 当前页
	 */
	private int currentPage = 0;
	/**
	 * 用于显示图片的View
	 */
	ViewPager picViewPager;
	/**
	 * 当前屏幕宽度
	 */
	private int screenWidth;

	ProductImagePagerAdapter pagerAdapter;
	String favoriteResult;
	/**
	 * 产品信息
	 */
	ProductInfo productInfo;
	/**
	 * 所有页面View集合
	 */
	public List pictureViews = new ArrayList();

	/**
	 * Receives the what codes used here: 0 and 3 are handed to request callbacks, 1 marks a
	 * product supplied by the intent, 2 is a delayed retry, 5 follows a download, and 1000 is sent
	 * before opening details and on resume.
	 */
	Handler handler = new ProductContentHandler(this);

	/**
	 * Flipped by the set-net button and read by onRestart, which retries the load only while it is
	 * true and then flips it back.
	 */
	private boolean waitingForNet = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		// Full screen is switched on before setContentView, and onDestroy switches it off again.
		setFullScreen(true);
		setContentView(R.layout.product_content);
		emptyView = findViewById(R.id.empty_view);
		refreshButton = (Button) findViewById(R.id.refresh_net);
		setNetButton = (Button) findViewById(R.id.set_net);
		noNetText = (TextView) findViewById(R.id.nonet_text);
		topBg = (RelativeLayout) findViewById(R.id.top_bg);
		refreshButton.setOnClickListener(this);
		setNetButton.setOnClickListener(this);
		productContentLayout = (RelativeLayout) findViewById(R.id.rl_product_content);
		productContentLayout.setOnClickListener(this);
		bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
		introLayout = (LinearLayout) findViewById(R.id.intro);
		desScrollView = findViewById(R.id.des_scroll_view);
		loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		titleView = (TextView) findViewById(R.id.title);
		moreInfoButton = (ImageButton) findViewById(R.id.get_more_info);
		desView = (TextView) findViewById(R.id.des);
		pageControl = (TextView) findViewById(R.id.pageControl);
		backButton = (Button) findViewById(R.id.back);
		storeButton = (Button) findViewById(R.id.store);
		shareButton = (Button) findViewById(R.id.share);
		downloadButton = (Button) findViewById(R.id.download);
		backButton.setOnClickListener(this);
		storeButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);

		// setOnClickListener makes a view clickable, so these calls must come after it; the four
		// views ignore taps while they stay non-clickable.
		shareButton.setClickable(false);
		storeButton.setClickable(false);
		downloadButton.setClickable(false);
		moreInfoButton.setOnClickListener(this);
		moreInfoButton.setClickable(false);
		picViewPager = (ViewPager) findViewById(R.id.my_priview_group);
		// Window width in pixels, taken once at creation.
		screenWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		// Without OAuth configuration the buttons are laid out again: download is pinned to the
		// parent's right edge (-1 is RelativeLayout.TRUE), back keeps the default top-left
		// position, and store sits left of download. toggleBars repeats the same layout.
		if (!Utils.hasOAuthConfig()) {
			RelativeLayout.LayoutParams downloadParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			downloadParams.setMargins(10, 16, 10, 8);
			downloadParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			downloadParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			downloadButton.setLayoutParams(downloadParams);
			RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			backParams.setMargins(10, 16, 10, 8);// 分别是左、上、右、下
			backButton.setLayoutParams(backParams);
			RelativeLayout.LayoutParams storeParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			storeParams.setMargins(10, 16, 10, 8);// 分别是左、上、右、下
			storeParams.addRule(RelativeLayout.LEFT_OF, R.id.download);
			storeButton.setLayoutParams(storeParams);

		}
		picViewPager.setOnPageChangeListener(this);
		productInfo = (ProductInfo) getIntent().getParcelableExtra("productinfo");
		// picOrNot true means picture-only mode: pages come from the imgsList URLs and no product
		// request is made.
		picOrNot = getIntent().getBooleanExtra("picOrNot", false);
		if (picOrNot) {
			ArrayList<String> bigImgsList = getIntent().getStringArrayListExtra(
					"imgsList");
			if (bigImgsList != null && bigImgsList.size() > 0) {
				for (int i = 0; i < bigImgsList.size(); i++) {
					String bigImg = bigImgsList.get(i);
					// One MultiTouchImageView per URL, with def_icon_m as the placeholder
					// resource; the adapter is created after the loop, once pictureViews is
					// filled.
					MultiTouchImageView picView = new MultiTouchImageView(this);
					picView.loadImage(new ImageUrl(bigImg),
							R.drawable.def_icon_m);
					this.pictureViews.add(picView);
				}
			}
			pagerAdapter = new ProductImagePagerAdapter(this);
			pagerAdapter.notifyDataSetChanged();
			picViewPager.setAdapter(pagerAdapter);
			loadingLayout.setVisibility(View.GONE);
			// The counter starts on the first page, so 3 URLs give "1/3".
			int curPage = 1;
			pageControl.setText(curPage + "/" + pictureViews.size());
		} else {
			if (productInfo != null) {
				// A product already in the intent needs no request, so message 1 is posted to the
				// handler instead.
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			} else {
				// 加载数据
				int productId = getIntent().getIntExtra("productid", 0);
				loadProductInfo(productId);
			}
		}
		picViewPager.setOnClickListener(this);
	}

	Boolean picOrNot;

	private void loadProductInfo(int productId) {
		DHotelRequestParams params = new DHotelRequestParams();
		params.put("productid", String.valueOf(productId));

		// The statistics event is reported before the network check, so it is logged for offline
		// attempts too.
		StatisticsLogger.reportEvent(getApplicationContext(), "sh", "VP01", "",
				String.valueOf(productId),
				Utils.urlEncode(getResources().getString(R.string.look_detail)));
		Message message = new Message();
		message.what = 0;
		ProductInfoCallback productCallback = new ProductInfoCallback(this,
				message);

		if (Utils.isNetworkConnected(this)) {
			ApiClient.sendRequest(this, "showproductinfo", params,
					productCallback);
		} else {
			// Offline: hide the spinner, show the empty view and make the back button visible so
			// the screen can still be left.
			loadingLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Static entry that reruns loadProductInfo with the intent's productid for code outside the
	 * instance.
	 */
	static void reloadProductInfo(ProductContentActivity activity) {
		activity.loadProductInfo(activity.getIntent().getIntExtra("productid", 0));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// position is zero-based, so selecting index 2 of 5 pages shows "3/5"; currentPage then
		// picks the image the download button saves.
		pageControl.setText((position + 1) + "/" + pictureViews.size());
		currentPage = position;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Message msg;
		Intent intent = null;
		switch (id) {
		// Both detail branches read productInfo, so they need a loaded product. The content area
		// passes productDetail, while the more-info button passes productInfoText; both pass the
		// same name and article pages.
		case R.id.rl_product_content:
			handler.sendEmptyMessage(1000);
			intent = new Intent(this, ProductDetailsActivity.class);
			intent.putExtra("pname", productInfo.productName);
			intent.putExtra("productdetail", productInfo.productDetail);
			intent.putParcelableArrayListExtra("articlesList", productInfo.pages);
			startActivity(intent);
			break;
		case R.id.get_more_info:
			handler.sendEmptyMessage(1000);
			intent = new Intent(this, ProductDetailsActivity.class);
			intent.putExtra("pname", productInfo.productName);
			intent.putExtra("productdetail", productInfo.productInfoText);
			intent.putParcelableArrayListExtra("articlesList",
					productInfo.pages);
			startActivity(intent);
			break;
		case R.id.refresh_net:
			if (Utils.isNetworkConnected(getApplicationContext())) {
				loadingLayout.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);

				// Retry does not load at once: with the loading view already shown, message 2 is
				// posted to the handler after 1000 ms.
				handler.sendEmptyMessageDelayed(2, 1000);
			} else {
				Toast.makeText(getApplicationContext(), R.string.nonet, 1000)
						.show();
			}
			break;
		case R.id.set_net:
			// Flips waitingForNet and opens the wireless settings for a result; onRestart acts on
			// the flag when the user returns.
			waitingForNet = !waitingForNet;
			startActivityForResult(new Intent("android.settings.WIRELESS_SETTINGS"), 0);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.store:
			// Sends a favorites request for this product with favoritestype 1, and the callback
			// carries message 3. Offline, only a toast is shown.
			int productId = productInfo.productId;
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("productid", String.valueOf(productId));
			params.put("favoritestype", "1");

			msg = new Message();
			msg.what = 3;
			ProductFavoriteCallback productFavoriteCallback = new ProductFavoriteCallback(
					this, msg);

			if (Utils.isNetworkConnected(this)) {
				ApiClient.sendRequest(this, "savefavorite", params,
						productFavoriteCallback);
			} else {
				Toast.makeText(getApplicationContext(), R.string.net_store,
						1000).show();
			}

			break;
		case R.id.download:
			Toast.makeText(getApplicationContext(), R.string.start_down, 1000)
					.show();
			msg = new Message();

			try {
				// Saves the big picture at the pager's current index. A return of 1 switches the
				// text to the already-saved string and other values keep the success text; any
				// exception, such as an index beyond bigPics, gives the error text.
				String filePath = (String) productInfo.bigPics.get(currentPage);
				int rs = ImageSaver.saveImageToGallery(this, filePath);
				downloadResult = getString(R.string.down_pic_success);
				if (rs == 1) {
					downloadResult = getString(R.string.down_pic_alsave);
				}

			} catch (Exception e) {
				downloadResult = getString(R.string.down_pic_error);
				e.printStackTrace();
			}
			// Message 5 is sent whatever the outcome, after downloadResult holds the text for this
			// click.
			msg.what = 5;
			handler.sendMessage(msg);
			break;

		case R.id.share:
			((DHotelApplication) this.getApplication()).currentProduct = productInfo;
			intent = new Intent(this, ShareDialog.class);
			intent.putExtra("favoritestype", 1);

			this.startActivity(intent);
			break;
		}
	}

	/**
	 * Outcome text of the last download click, written in onClick before message 5 is sent.
	 */
	String downloadResult = null;

	/**
	 * Fades from 20% to full opacity over 600 ms, speeding up. A new instance is made for each
	 * view, so each view runs its own animation.
	 */
	private static Animation createFadeInAnimation() {
		Animation fadeInAnimation = new AlphaAnimation(0.2f, 1.0f);
		fadeInAnimation.setDuration(600L);
		fadeInAnimation.setInterpolator(new AccelerateInterpolator());
		return fadeInAnimation;
	}

	/**
	 * Fades from full to 10% opacity over 600 ms with the same accelerating curve.
	 */
	private static Animation createFadeOutAnimation() {
		Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.1f);
		fadeOutAnimation.setDuration(600L);
		fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
		return fadeOutAnimation;
	}

	public final void toggleBars() {
		// The download button's visibility stands for the state of all the bars: visible means
		// hide them all, otherwise show them.
		if (downloadButton.getVisibility() == View.VISIBLE) {
			backButton.startAnimation(createFadeOutAnimation());
			storeButton.startAnimation(createFadeOutAnimation());
			shareButton.startAnimation(createFadeOutAnimation());
			downloadButton.startAnimation(createFadeOutAnimation());
			bottomLayout.startAnimation(createFadeOutAnimation());
			introLayout.startAnimation(createFadeOutAnimation());
			topBg.startAnimation(createFadeOutAnimation());

			introLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			backButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
			storeButton.setVisibility(View.GONE);
			downloadButton.setVisibility(View.GONE);
			topBg.setVisibility(View.GONE);
		} else {
			// In landscape the bars stay hidden, and Utils.reset is the only call made.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				Utils.reset();
				// no need to show buttons
			} else {
				backButton.startAnimation(createFadeInAnimation());
				storeButton.startAnimation(createFadeInAnimation());
				shareButton.startAnimation(createFadeInAnimation());
				downloadButton.startAnimation(createFadeInAnimation());
				bottomLayout.startAnimation(createFadeInAnimation());
				introLayout.startAnimation(createFadeInAnimation());

				topBg.startAnimation(createFadeInAnimation());
				introLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
				backButton.setVisibility(View.VISIBLE);

				downloadButton.setVisibility(View.VISIBLE);
				topBg.setVisibility(View.VISIBLE);
				// Share becomes visible only with OAuth configuration; without it the buttons get
				// the same right-aligned layout as in onCreate, and share is not made visible.
				if (Utils.hasOAuthConfig()) {
					shareButton.setVisibility(View.VISIBLE);
				} else {
					RelativeLayout.LayoutParams downloadParams = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					downloadParams.setMargins(10, 16, 10, 8);
					downloadParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
							-1);
					downloadParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					downloadButton.setLayoutParams(downloadParams);
					RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					backParams.setMargins(10, 16, 10, 8);// 分别是左、上、右、下
					backButton.setLayoutParams(backParams);
					RelativeLayout.LayoutParams storeParams = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					storeParams.setMargins(10, 16, 10, 8);// 分别是左、上、右、下
					storeParams.addRule(RelativeLayout.LEFT_OF, R.id.download);
					storeButton.setLayoutParams(storeParams);
				}
				storeButton.setVisibility(View.VISIBLE);

			}
		}
	}

	/**
	 * 屏幕方向变化时调用,横屏时隐藏按钮栏
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape hides every bar at once with no animation. Portrait shows nothing back, so the
		// bars return only through toggleBars.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Utils.reset();
			introLayout.setVisibility(View.GONE);
			topBg.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			backButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
			storeButton.setVisibility(View.GONE);
			downloadButton.setVisibility(View.GONE);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Utils.reset();
		}
	}

	/**
	 * true adds FLAG_FULLSCREEN to the window attributes and lets the layout extend past the
	 * screen decorations with FLAG_LAYOUT_NO_LIMITS; false clears both flags.
	 */
	private void setFullScreen(boolean on) {
		if (on) {
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(params);
			getWindow()
					.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		} else {
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(params);
			getWindow()
					.clearFlags(
							WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}

	}

	protected void onDestroy() {
		super.onDestroy();
		// Clears the full-screen flags set in onCreate.
		setFullScreen(false);
	}

	protected void onResume() {
		super.onResume();
		// picOrNot is set in onCreate before this runs, so unboxing it here sees a value. Message
		// 1000 is sent only for a loaded product outside picture mode.
		if (picOrNot == false && productInfo != null) {
			handler.sendEmptyMessage(1000);
		}

	}

	protected void onRestart() {
		super.onRestart();
		// Runs only after the settings button was pressed and while no product is loaded. It
		// clears waitingForNet, shows the loading view and schedules retry message 2: after 1000
		// ms if NetUtil.networkChanged is set, clearing that shared static flag, or after 5000 ms
		// otherwise.
		if (productInfo == null && waitingForNet) {
			waitingForNet = !waitingForNet;
			loadingLayout.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			backButton.setVisibility(View.GONE);
			if (NetUtil.networkChanged) {
				NetUtil.networkChanged = !NetUtil.networkChanged;
				handler.sendEmptyMessageDelayed(2, 1000);
			} else {
				handler.sendEmptyMessageDelayed(2, 5000);
			}
		}
	}

	private static String TAG = "PRODUCTCONTENTACTIVITY";
}
