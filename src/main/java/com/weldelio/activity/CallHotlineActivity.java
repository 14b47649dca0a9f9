/*
 * Loads a page of hotline entries into a WebView and lets that page's JavaScript dial numbers
 * through this activity. onCreate reads the server base from the "DHotelService" preferences,
 * binds the views, and then sets up the WebView with JavaScript enabled, the custom client, and
 * this object registered under the name "call". onResume reloads the list URL every time the
 * screen is shown. Page script can use call(tel), which dials directly or shows a toast when the
 * number is empty, or oneCall(url), which hands the work to the main-thread handler.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.UserType;
import com.weldelio.util.Utils;

/**
 * 拨打热线
 * @Class Name CallHotlineActivity
 *
 */
public class CallHotlineActivity extends Activity implements OnClickListener{
	
	private Context context = this;
	private WebView webView;
	private int productType = 0;
	private Button gohome_btn;
	private TextView title_name;
	/**
	 * Created during construction on the main thread, so runnables posted to it run on the UI
	 * thread.
	 */
	private Handler mHandler = new Handler();
	LinearLayout satr_loading_layout;
	String server;
	
	SharedPreferences mPreferences = null;

	/**
	 * Page script reaches this as call.call(tel); a null or empty number shows the num_isnull
	 * toast, any other value is dialed at levelTwo.
	 */
	@JavascriptInterface
	public void call(String tel) {
		if (tel == null || tel.equals("")) {
			Toast.makeText(DHotelApplication.getAppContext(), R.string.num_isnull, Toast.LENGTH_LONG).show();
		} else {
			Utils.dialPhone(context, tel, Utils.levelTwo);
		}
	}
	
	@JavascriptInterface
	public void oneCall(String url) {
		// JavaScript interface methods are called off the UI thread, so the dialing work is posted
		// to mHandler instead of run here.
		mHandler.post(new DialPhoneRunnable(this, url));
	}
	
	String getUrl(){
		// The result has the form server + "app/getcalllists.do?tenantid=<id>&systype=android";
		// the stored server value must end with a slash, because none is inserted.
		String url=server+"app/getcalllists.do";
		url+="?tenantid="+LogoActivity.tenantId;
		url+="&systype=android";
		return url;
	}
	
	void initView(){
		webView = (WebView) findViewById(R.id.wv_callhotline);
		gohome_btn= (Button) findViewById(R.id.gohome_btn);
		gohome_btn.setOnClickListener(this);
		title_name= (TextView) findViewById(R.id.title_name);
		satr_loading_layout=(LinearLayout) findViewById(R.id.satr_loading_layout);
	}

	/**
	 * Built at field initialisation with this activity passed in, and attached in initWebView.
	 */
	private WebViewClient client=new CallHotlineWebViewClient(this);
	
	public void initWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		if(webView!=null)
			webView.setWebViewClient(client);
		// Only methods marked @JavascriptInterface, here call and oneCall, are visible to page
		// script on current Android versions.
		webView.addJavascriptInterface(this, "call");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setFirstPageLayout(this, R.layout.call_hotline);
		productType= UserType.getProductType(DHotelApplication.getAppContext());
		
		mPreferences = getSharedPreferences("DHotelService", Context.MODE_PRIVATE);
		// The default is used only when no "server" entry has been stored.
		server = mPreferences.getString("server", "https://api.example/");
		Intent intent = getIntent();
		// 从外部进入的标题
		String titlename = intent.getStringExtra("titlename");
		initView();
		
		Boolean goneBackBtn = getIntent().getBooleanExtra("goneBackBtn", false);
		if (goneBackBtn) {
			gohome_btn.setVisibility(View.GONE);
		}
		
		//加载webview
		initWebView();
		// Without the extra, the title keeps whatever text the layout gives it.
		if(titlename!=null)
			title_name.setText(titlename);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading on every resume refetches the list after returning from another screen, not just
		// on first creation.
		webView.loadUrl(getUrl());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gohome_btn:
			finish();
			break;
		}
	}
	
	
	
}
