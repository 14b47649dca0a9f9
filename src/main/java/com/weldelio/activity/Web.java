/*
 * Shows the page given by the "path" intent extra in a WebView with JavaScript and plugins enabled
 * and WebProgressClient as its chrome client.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.weldelio.hzzc6.R;

public class Web extends Activity {
	Uri uri = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.web);
		String url = getIntent().getStringExtra("path");

		WebView webView = (WebView) findViewById(R.id.web1);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);

		webView.setWebChromeClient(new WebProgressClient(this));
		// A missing or empty path leaves the view blank and installs no WebViewClient.
		if(url!=null && !url.equals("")){
			webView.setWebViewClient(new WebUrlClient(this, webView));
			webView.loadUrl(url);
		}
	}
	


}
