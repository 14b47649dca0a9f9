package com.weldelio.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldelio.util.Utils;

final class WebUrlClient extends WebViewClient {
    
    WebUrlClient(Web parent, WebView view)
    {
        web = parent;
        webView = view;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        if(url.startsWith("ebusinessschema://")){
            web.uri = Uri.parse(url);
            Utils.reset();
            Intent intent = new Intent(web, WeiboShareActivity.class);
            intent.setData(web.uri);
            web.startActivity(intent);
            web.finish();
        } else {
            webView.loadUrl(url);
        }
        // True in both branches, so the WebView never loads a URL on its own.
        return true;
    }
    
    private final Web web;
    private final WebView webView;
}
