/*
 * Shows the page named by the "webViewUrl" extra in a WebView, with JavaScript and zoom enabled,
 * under the title from "titlename". Page events go to a LoadUrlWebViewClient built from this
 * activity. The back button is handled by BackButtonListener, or hidden when "goneBackBtn" is
 * true.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelio.hzzc6.R;

public class LoadUrlActivity extends Activity {

    private WebView webView;
    private Handler handler = new Handler();
    private Button homeButton;
    private TextView titleView;
    SharedPreferences prefs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.load_url);
        String title = this.getIntent().getStringExtra("titlename");
        String url = this.getIntent().getStringExtra("webViewUrl");
        
        webView = (WebView) this.findViewById(R.id.wv_callhotline);
        homeButton = (Button) this.findViewById(R.id.gohome_btn);
        homeButton.setOnClickListener(new BackButtonListener(this));
        titleView = (TextView) findViewById(R.id.title_name);
        loadingLayout = (LinearLayout) findViewById(R.id.satr_loading_layout);
        titleView.setText(title);

        WebSettings settings = webView.getSettings();
        // JavaScript is on. Overview mode together with a wide viewport scales the page to the
        // screen width, and the built-in controls allow pinch and button zoom.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        // Loading starts before the WebViewClient is installed.
        webView.loadUrl(url);
        if (webView != null)
            webView.setWebViewClient(new LoadUrlWebViewClient(this));
        // The hide flag defaults to false, so the back button shows unless the launcher asks
        // otherwise.
        Boolean goneBackBtn = Boolean.valueOf(this.getIntent().getBooleanExtra("goneBackBtn",
                false));
        if (goneBackBtn) {
            homeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Package-private and assigned in onCreate from the satr_loading_layout view.
     */
    LinearLayout loadingLayout;

}
