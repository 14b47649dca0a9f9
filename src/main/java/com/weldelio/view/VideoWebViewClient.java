/*
 * Decides where a link clicked inside a VideoWebView goes. Links starting with http, compared
 * without case, reload the view's own inner web view. Video-info links first show the loading
 * dialog, which goes when the page has finished loading, and on SDK levels below 10 they also show
 * an unsupported-video message. Any other scheme is handed to the system as a view intent.
 */
package com.weldelio.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class VideoWebViewClient extends WebViewClient {
    final VideoWebView videoView;

    VideoWebViewClient(VideoWebView videoWebView) {
        this.videoView = videoWebView;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.toLowerCase().startsWith("http")) {
            if (url.contains("vidoInfo.do?vidoid")) {
                // The dialog is shown before loadUrl so that it is up while the page loads.
                this.videoView.loadingDialog.show();
            }
            this.videoView.webView.loadUrl(url);
            if (url.contains("vidoInfo.do?vidoid") && Build.VERSION.SDK_INT < 10) {
                Utils.showMessageDialog(DHotelApplication.getAppContext(), DHotelApplication.getAppContext().getString(R.string.nonsupport_video));
            }
        } else {
            this.videoView.webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        // Returning true means the WebView never loads the URL itself, because every case is
        // handled here.
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.videoView.loadingDialog.dismiss();
    }

}
