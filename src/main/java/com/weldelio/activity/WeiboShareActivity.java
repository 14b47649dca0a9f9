/*
 * Builds a share post for the current product, summary or article chosen by the application's
 * shareSource, and sends it with a picture to Sina Weibo or Tencent Weibo. onCreate fills the text
 * box with a default message and loads the image; onResume reads the intent's data URI and, for a
 * Tencent callback, obtains or restores the Tencent token. Pressing go starts a WeiboLoginThread
 * and shows a progress dialog. sendShare reports a what code to WeiboShareHandler, while a Sina
 * request reports back later through the RequestListener callbacks, which finish the activity.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.ShareUtils;
import com.weldelio.util.Utils;
import com.tencent.weibo.beans.OAuth;
import com.tencent.weibo.utils.OAuthClient;
import com.weibo.net.AsyncWeiboRunner;
import com.weibo.net.AsyncWeiboRunner.RequestListener;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboParameters;

import java.io.File;
import java.io.IOException;

public class WeiboShareActivity extends Activity implements OnClickListener, RequestListener {

	ProgressDialog progressDialog = null;

	EditText contentInput;

	TextView countView;

	private TextView titleView;

	private Button homeButton;

	private Button goButton;

	private Button rightButton;

	private int screenWidth;

	private int screenHeight;

	private SmartImageView imageView;

	private String hint = "";

	/**
	 * Tencent OAuth singleton, assigned only in onResume for a Tencent callback URI; the Tencent
	 * branch of sendShare dereferences it, so it needs that onResume path first.
	 */
	OAuth oauth;

	private String tencentToken = "";

	private Intent intent = null;
	/**
	 * Intent data read in each onResume; sendShare does nothing while it is null.
	 */
	Uri dataUri = null;

	/**
	 * An address starting with "http" is downloaded before sharing; any other value makes
	 * sendShare save the app drawable as icon.png and send that instead.
	 */
	String imagePath = "";
	
	// source of the shared item: 1, 2 or 3
	private int shareType;
	
	private String defaultContent = "";

	Handler handler = new WeiboShareHandler(this);

	/** Sends the content to Sina Weibo, or to Tencent Weibo when started from its callback, and reports the result to the handler. */
	void sendShare() {
		if (dataUri != null) {
			// Only a URI starting with the Tencent callback prefix picks Tencent (2); any other
			// data URI picks Sina (1).
			int target = dataUri.toString().startsWith("ebusinessschema://tencent") ? 2 : 1;
			Message message = new Message();
			// 2 is the failure code kept if an exception occurs before the branch sets its own
			// code.
			message.what = 2;
			switch (target) {
			case 1:
				try {
					String content = contentInput.getText().toString().trim();
					String picPath = imagePath;
					String dir = new File(Utils.getStorageDir(getApplicationContext())) + "/";
					String localPic;
					if (picPath.indexOf("http") == 0) {
						String fileName = picPath.substring(picPath.lastIndexOf("/") + 1);
						localPic = Utils.downloadFile(picPath, dir + fileName);
					} else {
						localPic = Utils.saveBitmap(Utils.drawableToBitmap(getApplicationContext()), dir + "icon.png");
					}
					Weibo weibo = Weibo.getInstance();
					if (!TextUtils.isEmpty(weibo.getAccessToken().getToken())) {
						// With a local picture the post goes to statuses/upload.json with a "pic"
						// field; otherwise the text-only statuses/update.json is used.
						if (!TextUtils.isEmpty(localPic)) {
							String appKey = Weibo.getAppKey();
							WeiboParameters parameters = new WeiboParameters();
							parameters.add("source", appKey);
							parameters.add("pic", localPic);
							parameters.add("status", content);
							if (!TextUtils.isEmpty("")) {
								parameters.add("lon", "");
							}
							if (!TextUtils.isEmpty("")) {
								parameters.add("lat", "");
							}
							String url = Weibo.SERVER + "statuses/upload.json";
							// The reply comes later through this activity's onComplete, onError or
							// onIOException, so code 1 below only means the request was started.
							new AsyncWeiboRunner(weibo).request(this, url, parameters, "POST", this);
						} else {
							String appKey = Weibo.getAppKey();
							WeiboParameters parameters = new WeiboParameters();
							parameters.add("source", appKey);
							parameters.add("status", content);
							if (!TextUtils.isEmpty("")) {
								parameters.add("lon", "");
							}
							if (!TextUtils.isEmpty("")) {
								parameters.add("lat", "");
							}
							String url = Weibo.SERVER + "statuses/update.json";
							new AsyncWeiboRunner(weibo).request(this, url, parameters, "POST", this);
						}
					} else {
						Toast.makeText(this, R.string.weibo_in, Toast.LENGTH_LONG);
					}
					message.what = 1;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					handler.sendMessage(message);
				}
				break;
			default:
				// With a valid session the branch sends and breaks; otherwise control reaches code
				// 5 below.
				if (oauth.isSessionValid()) {
					try {
						String content = contentInput.getText().toString().trim();
						String picPath = imagePath;
						String dir = new File(Utils.getStorageDir(getApplicationContext())) + "/";
						// lastIndexOf returns -1 when there is no "/", so the whole path becomes
						// the file name.
						String fileName = picPath.substring(picPath.lastIndexOf("/") + 1);
						String localPic;
						if (picPath.indexOf("http") == 0) {
							localPic = Utils.downloadFile(picPath, dir + fileName);
						} else {
							localPic = Utils.saveBitmap(Utils.drawableToBitmap(getApplicationContext()), dir + "icon.png");
						}
						String logText = "absolutePath:" + picPath + "___path:" + dir + "___fileName:" + fileName
								+ "___imgAbsolutePath:" + localPic;
						Utils.reset();
						ShareUtils.sendPicWeibo(content, localPic);
						// Any exception from downloading, saving or sending leaves this line
						// unreached and the catch sets code 2 instead.
						message.what = 1;
					} catch (Exception e) {
						e.printStackTrace();
						message.what = 2;
					} finally {
						handler.sendMessage(message);
					}
					break;
				}
				// Reached only when the Tencent session is not valid.
				message.what = 5;
				handler.sendMessage(message);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gohome_btn:
			this.finish();
			break;
		case R.id.go:
			// Offline, nothing is sent and code 4 goes to the handler instead of showing the
			// dialog.
			if(Utils.isNetworkConnected(this)){
				new WeiboLoginThread(this).start();
	
				progressDialog = new ProgressDialog(WeiboShareActivity.this);
				progressDialog.setCancelable(true);
				progressDialog.setMessage(getString(R.string.weibo_send_ing));
				progressDialog.setIndeterminate(true);
				progressDialog.show();
			} else {
				Utils.reset();
				Message msg = new Message();
				msg.what = 4;
				handler.sendMessage(msg);
			}
			break;

		}
	}
	
	@Override
	public void onComplete(String response) {
		// runOnUiThread moves the UI work to the main thread, so this callback can come from any
		// thread; finish is then requested at once without waiting for the runnable.
		this.runOnUiThread(new ShareSuccessRunnable(this));

		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_submit);

		Context context = getApplicationContext();
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    windowManager.getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Small screens are scaled by density, e.g. 320 px at density 1.5 becomes ceil(480.0) =
		// 480.
		if (screenWidth <= 320) {
			screenWidth = (int) Math.ceil(screenWidth * density);
			screenHeight = (int) Math.ceil(screenHeight * density);
		}

		DHotelApplication app = ((DHotelApplication) getApplication());
		StringBuilder contentBuilder = new StringBuilder();
		// Values other than 1, 2 or 3 leave imagePath empty and the default text holding only
		// LogoActivity.logoText.
		shareType = app.shareSource;
		if(shareType == 1){
			imagePath = app.currentProduct.showPic;
			contentBuilder.append(String.format(getString(R.string.weibo_tj), app.currentProduct.productName,getString(R.string.app_name)));
		} else if (shareType == 2) {
			imagePath = app.currentSummary.getShowPic();
			contentBuilder.append(String.format(getString(R.string.weibo_tj), app.currentSummary.getSubject(),getString(R.string.app_name)));
		} else if (shareType == 3) {
			imagePath = app.currentArticle.getShowPic();
			if(imagePath.equals("")) imagePath="";
			contentBuilder.append(String.format(getString(R.string.weibo_tj), app.currentArticle.getTitle(),getString(R.string.app_name)));
		}
		contentBuilder.append(LogoActivity.logoText);
		defaultContent = contentBuilder.toString();
	
		imageView = (SmartImageView) findViewById(R.id.food_item_img);
		imageView.loadImage(new ImageUrl(imagePath), R.drawable.def_icon);
		
		titleView = (TextView) findViewById(R.id.title_name);
		titleView.setText(R.string.xml_share_to);

		Button orderNumberButton = (Button) findViewById(R.id.myordernum_btn);
		orderNumberButton.setVisibility(View.GONE);

		rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setVisibility(View.GONE);
		
		homeButton = (Button) findViewById(R.id.gohome_btn);
		homeButton.setOnClickListener(this);

		countView = (TextView) findViewById(R.id.weibo_count);
		contentInput = (EditText) findViewById(R.id.weibo_content);
		contentInput.setText(defaultContent);
		// The counter is computed by hand because the watcher is added after setText and misses
		// it; e.g. a 100-character default leaves 40.
		countView.setText(String.format(getString(R.string.weibo_input), 140 - contentInput.getText().length()));
		contentInput.addTextChangedListener(new WeiboTextWatcher(this));

		goButton = (Button) findViewById(R.id.go);
		goButton.setOnClickListener(this);
	}
	
	@Override
	public void onError(WeiboException e) {
		this.runOnUiThread(new ShareFailureRunnable(this, e));
	}

	@Override
	public void onIOException(final IOException e) {
		this.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(WeiboShareActivity.this,
				String.format(getString(R.string.weibo_send_fail)+":%s", e.getMessage()), Toast.LENGTH_LONG).show();
			}
		});
		
		// The stored Sina accessToken and expires_in values are removed before the activity
		// closes.
		PrefsUtil.remove("accessToken");
		PrefsUtil.remove("expires_in");
		
		finish();
	}

	@Override
	protected void onResume() {
		// Read in onResume rather than onCreate so the data URI is taken again each time the
		// activity resumes.
		intent = getIntent();
		dataUri = intent.getData();

		if (dataUri != null){
			String url = dataUri.toString();

			String msg = "url=" + url;
			Utils.reset();

			if (url.startsWith("ebusinessschema://tencent")) {
				Utils.reset();
				tencentToken = PrefsUtil.getString("tencent", "");
				oauth = OAuth.getInstance();
				// An empty stored "tencent" value triggers an exchange of the callback's
				// oauth_verifier and oauth_token for an access token; otherwise the stored token
				// is put back into the OAuth singleton.
				if(tencentToken.equals("")){
					String verifier = dataUri.getQueryParameter("oauth_verifier");
					String token = dataUri.getQueryParameter("oauth_token");

					oauth.setOauth_verifier(verifier);
					oauth.setOauth_token(token);
					
					OAuthClient oauthClient = new OAuthClient();
					
					try {
						oauthClient.accessToken(oauth);
						tencentToken = oauth.getMsg();
						if(!tencentToken.equals("") && tencentToken != null){
							PrefsUtil.putValue("tencent", tencentToken);
						}
					} catch (Exception e) {
						// A failed exchange is only logged; nothing is stored and tencentToken
						// keeps its earlier value.
						e.printStackTrace();
					}
				} else {
					Utils.reset();
					OAuth.getInstance().setMsg(tencentToken);
				}
			}

		}

		super.onResume();
	}



}
