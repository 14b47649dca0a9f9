/*
 * Shows a reservation page served from the configured server in a WebView and lets that page call
 * back into the activity through a JavaScript object named "reserve". onCreate reads the server
 * base from the "DHotelService" preferences, or falls back to a built-in default. It then sets the
 * title from the intent or a string resource, loads the address built by getUrl and configures the
 * WebView. From the page, reserve opens AppointmentActivity for a category, while reserveList
 * passes its type to a ReserveRunnable posted on the activity's Handler.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

public class AppointmentFor4sActivity extends Activity {
	private Context context = this;
	WebView webView;
	private Button gohome_btn;
	private TextView title_name;
	/**
	 * Created while the activity is constructed, so it posts to the main thread's looper;
	 * reserveList relies on this to leave the WebView's bridge thread.
	 */
	private Handler mHandler = new Handler();
	LinearLayout satr_loading_layout;
	String server;
	SharedPreferences mPreferences = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setFirstPageLayout(this, R.layout.call_hotline);
		initView();
		mPreferences = getSharedPreferences("DHotelService",
				Context.MODE_PRIVATE);
		// getUrl appends its path directly to this value, so a stored server must end with a
		// slash.
		server = mPreferences.getString("server",
				"https://api.server.example/");

		Boolean goneBackBtn = getIntent().getBooleanExtra("goneBackBtn", false);
		String titlename = getIntent().getStringExtra("titlename");
		if (goneBackBtn) {
			gohome_btn.setVisibility(View.GONE);
		}
		// A missing or empty "titlename" extra falls back to the appa_type_select string.
		if (titlename != null && (!(titlename.equals("")))) {
			title_name.setText(titlename);
		} else {
			title_name.setText(getResources().getString(
					R.string.appa_type_select));
		}
		webView.loadUrl(getUrl());
		initWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Utils.updateUnreadBadges();
	}

	void initView() {
		webView = (WebView) findViewById(R.id.wv_callhotline);
		gohome_btn = (Button) findViewById(R.id.gohome_btn);
		gohome_btn.setVisibility(View.GONE);
		title_name = (TextView) findViewById(R.id.title_name);
		satr_loading_layout = (LinearLayout) findViewById(R.id.satr_loading_layout);
	}

	public void initWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		if (webView != null) {
			webView.setWebViewClient(client);
		}
		// The activity itself is the bridge object, so the page sees reserve and reserveList as
		// methods of a JavaScript object also named "reserve".
		webView.addJavascriptInterface(this, "reserve");
	}

	private WebViewClient client = new WebPageClient(this);

	/**
	 * cate must be non-null because equals is called on it. Only "1" and "3" add a titlename
	 * extra; any other value sends just cate to AppointmentActivity.
	 */
	@JavascriptInterface
	public void reserve(String cate) {
		Intent intent = new Intent();
		if (cate.equals("1")) {
			intent.putExtra("titlename",
					getResources().getString(R.string.appa_form_1));
		} else if (cate.equals("3")) {
			intent.putExtra("titlename",
					getResources().getString(R.string.appa_form_2));
		}
		intent.putExtra("cate", cate);
		intent.setClass(getApplicationContext(), AppointmentActivity.class);
		startActivity(intent);
	}

	/**
	 * Bridge calls arrive off the main thread, so the work is posted to mHandler instead of being
	 * run here.
	 */
	@JavascriptInterface
	public void reserveList(String type) {
		mHandler.post(new ReserveRunnable(this, type));
	}

	/**
	 * With tenantId 7 the result is server + "app/getreservehtml.do?tenantid=7&systype=android".
	 */
	String getUrl() {
		return server + "app/getreservehtml.do" + "?tenantid="
				+ LogoActivity.tenantId + "&systype=android";
	}
}
