/*
 * Layout that wraps a full-size WebView with JavaScript on, no caching, form data saved but
 * passwords not, a fixed mobile-browser user agent and a VideoWebViewClient. It also builds a
 * non-cancelable "loading" ProgressDialog and a VideoWebViewHandler, both given this view. The
 * webView and loadingDialog fields are package-private rather than private.
 */
package com.weldelio.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class VideoWebView extends LinearLayout
{
	private Context context;
	ProgressDialog loadingDialog;
	
    WebView webView;
    
    /**
     * A field initializer runs before the constructor body, so the handler exists before webView
     * is assigned.
     */
    private Handler handler = new VideoWebViewHandler(this);

    public VideoWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        webView = new WebView(context);
        addView(webView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        // 允许使用javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // 滚动条在WebView里显示的风格
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 选择网页支持渲染的优先级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置cache模式，LOAD_NO_CACHE没有cache是最慢的
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 让WebView可以忽略首次焦点事件
        webView.getSettings().setNeedInitialFocus(false);
        // 保存表单数据，不保存密码
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setSavePassword(false);

        loadingDialog = new ProgressDialog(context,
		        ProgressDialog.THEME_TRADITIONAL);
		// Back presses cannot dismiss the dialog, so code must close it.
		loadingDialog.setCancelable(false);
		loadingDialog
		        .setMessage("loading.....");

		// Replaces the WebView's default user agent with a fixed tablet-browser string, so servers
		// treat requests as coming from that browser.
		webView
		        .getSettings()
		        .setUserAgentString(
		                "Mozilla/5.0 (iPad; CPU OS 5_1 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko ) Version/5.1 Mobile/9B176 Safari/7534.48.3");
		webView.setWebViewClient(new VideoWebViewClient(this));
		// Focus is requested after setup so the page can take input.
		webView.requestFocus();
    }
}
