/*
 * Offers share channels, hiding each button whose app key is missing from preferences, and records
 * the "favoritestype" extra (default 1) in the application's shareSource. Sina reuses a stored
 * access token or runs Weibo authorization, whose onComplete saves the token; both paths end in
 * shareToSina, which opens WeiboShareActivity and closes this dialog. Tencent hands off to
 * ShareUtils.requestWeiboAuth, and cancel, Tencent, a Weibo error and a user cancel all finish the
 * dialog.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.ShareUtils;
import com.weibo.net.AccessToken;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;

/** 分享渠道选择: 新浪微博 / 腾讯微博. */
public class ShareDialog extends Activity implements View.OnClickListener, WeiboDialogListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_dialog);
		((DHotelApplication) getApplication()).shareSource = getIntent().getIntExtra("favoritestype", 1);

		Button sinaButton = (Button) findViewById(R.id.share_sina);
		sinaButton.setOnClickListener(this);
		if (PrefsUtil.getString("sina_sapp_key", "").equals("")) {
			sinaButton.setVisibility(View.GONE);
		}
		Button tencentButton = (Button) findViewById(R.id.share_tencent);
		tencentButton.setOnClickListener(this);
		if (PrefsUtil.getString("tencent_sapp_key", "").equals("")) {
			tencentButton.setVisibility(View.GONE);
		}
		findViewById(R.id.share_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_sina:
			Weibo weibo = Weibo.getInstance();
			weibo.setupConsumerConfig(PrefsUtil.getString("sina_sapp_key", ""), PrefsUtil.getString("sina_sapp_secret", ""));
			String token = PrefsUtil.getString("accessToken", "");
			if (token.equals("")) {
				weibo.authorize(this, this);
			} else {
				// The stored token is paired with the app secret from preferences, the same
				// pairing onComplete uses.
				weibo.setAccessToken(new AccessToken(token, PrefsUtil.getString("sina_sapp_secret", "")));
				shareToSina();
			}
			break;
		case R.id.share_tencent:
			ShareUtils.requestWeiboAuth(this, null);
			finish();
			break;
		default:
			finish();
			break;
		}
	}

	/** 新浪授权完成: 保存令牌 */
	@Override
	public void onComplete(Bundle values) {
		// Once accessToken is saved, later Sina clicks skip authorization and share directly.
		PrefsUtil.putValue("accessToken", values.getString("access_token"));
		PrefsUtil.putValue("expires_in", values.getString("expires_in"));
		Weibo.getInstance().setAccessToken(new AccessToken(values.getString("access_token"), PrefsUtil.getString("sina_sapp_secret", "")));
		shareToSina();
	}

	@Override
	public void onWeiboException(WeiboException e) {
		finish();
	}

	@Override
	public void onCancel() {
		finish();
	}

	private void shareToSina() {
		Intent intent = new Intent(this, WeiboShareActivity.class);
		intent.setData(Uri.parse("ebusinessschema://sina"));
		startActivity(intent);
		finish();
	}
}
