/*
 * Shows one info item: its title, an optional picture and HTML text. onCreate reads the
 * "infotype", "infoId" and "titlename" extras, shows the loading layout and hides the right and
 * order-count buttons. It then sends exactly one request, with industry "sh": getDydInfoById with
 * infoid when an id other than "1" is given, otherwise showdydinfo with infotype. The response
 * goes to CompanyDetailsCallback, which holds this activity, and showDetails decides which parts
 * are visible. The back key and goHome both finish the screen.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.InfoItem;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;

/**
 * 公司介绍/公告列表的内部页面
 * @Class Name CompanyDetailsActivity
 */
public class CompanyDetailsActivity extends Activity implements OnClickListener {
	private Button backButton, rightButton, orderNumButton;
	SmartImageView iconImage;
	TextView titleText, emptyText, detailsText;
	int infoType = 0;
	private String infoId;
	LinearLayout loadingLayout;

	/**
	 * 显示详情内容
	 */
	void showDetails(InfoItem info) {
		titleText.setText(info.getInfoName());
		// The empty notice shows only when the picture is null and the intro is exactly ""; in
		// every other case the picture and the text are decided separately below.
		if (info.getShowPic() == null && "".equals(info.getInfoIntro())) {
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
			// A picture appears only for infoType 11 and only when its value is non-null,
			// non-empty and not the literal text "null"; def_icon is passed as the default
			// drawable.
			if (info.getShowPic() != null && !"".equals(info.getShowPic())
					&& !"null".equals(info.getShowPic()) && infoType == 11) {
				Integer defaultIcon = R.drawable.def_icon;
				iconImage.loadImage(new ImageUrl(info.getShowPic()), defaultIcon);
				iconImage.setVisibility(View.VISIBLE);
			} else {
				iconImage.setVisibility(View.GONE);
			}
			// A non-empty intro is parsed from HTML into styled text; an empty one hides the text
			// view.
			if (!"".equals(info.getInfoIntro())) {
				detailsText.setVisibility(View.VISIBLE);
				detailsText.setText(Html.fromHtml(info.getInfoIntro()));
			} else {
				detailsText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.setFirstPageLayout(this, R.layout.company_details);

		// Becomes -1 when the extra is missing, and is sent as infotype only on the lookup-by-type
		// path.
		infoType = getIntent().getIntExtra("infotype", -1);
		infoId = getIntent().getStringExtra("infoId");
		// A missing id turns into "1", the value that switches both the parameter and the endpoint
		// below to lookup by type; a real id of "1" takes the same path.
		if (infoId == null) {
			infoId = "1";
		}

		String title = getIntent().getStringExtra("titlename");
		loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		loadingLayout.setVisibility(View.VISIBLE);
		emptyText = (TextView) findViewById(R.id.tv_no_content);
		detailsText = (TextView) findViewById(R.id.tv_company_details);
		iconImage = (SmartImageView) findViewById(R.id.item_icon);
		backButton = (Button) findViewById(R.id.gohome_btn);
		titleText = (TextView) findViewById(R.id.title_name);
		if (title != null) {
			titleText.setText(title);
		}
		rightButton = (Button) findViewById(R.id.right_btn);
		orderNumButton = (Button) findViewById(R.id.myordernum_btn);
		orderNumButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		try {
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("industry", "sh");
			// This check and the one before sendRequest must stay in step, so that infoid goes
			// with getDydInfoById and infotype goes with showdydinfo.
			if (!infoId.equals("1")) {
				params.put("infoid", infoId);
			} else {
				params.put("infotype", infoType + "");
			}

			CompanyDetailsCallback handler = new CompanyDetailsCallback(this);

			if (!infoId.equals("1")) {
				ApiClient.sendRequest(CompanyDetailsActivity.this,
						"getDydInfoById", params, handler);
			} else {
				ApiClient.sendRequest(CompanyDetailsActivity.this,
						"showdydinfo", params, handler);
			}
		} catch (Exception ex) {
			// On an exception the loading layout stays in the visible state set earlier.
			ex.printStackTrace();
		}
		Boolean goneBackBtn = getIntent().getBooleanExtra("goneBackBtn", false);
		if (goneBackBtn) {
			backButton.setVisibility(View.GONE);
		}
	}

	public void goHome(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 监听back键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back finishes the screen and reports the key as handled; every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
