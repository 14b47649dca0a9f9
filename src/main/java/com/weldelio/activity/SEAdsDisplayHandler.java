/*
 * Updates the ad display screen on the UI thread according to message codes posted by the load and
 * favorite callbacks. Code 0 means loading finished: it shows the first ad's title, intro and page
 * counter, installs a new pager adapter and reveals the pager. Code 1 hides every content view and
 * shows the error text. Codes 2 and 3 show short toasts for the favorite outcome, and any other
 * code is ignored.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;

final class SEAdsDisplayHandler extends Handler {
    final SEAdsDisplayActivity activity;

    SEAdsDisplayHandler(final SEAdsDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
        case 0:
            if (activity.ads.size() > 0) {
                // The counter is one-based, e.g. "1/5" when five ads were loaded.
                activity.pageControl.setText("1" + "/" + activity.ads.size());
                activity.titleView.setText(activity.ads.get(0).getSubject());
                activity.desView.setText(Html.fromHtml(activity.ads.get(0).getIntro()));
                // 第0个信息
                activity.currentAd = activity.ads.get(0);
                // A null or whitespace-only intro hides the scroll view and gives the intro area a
                // plain background instead.
                if (activity.currentAd.getIntro() != null && !activity.currentAd.getIntro().trim().equals("")) {
                    activity.scrollView.setVisibility(View.VISIBLE);
                } else {
                    activity.scrollView.setVisibility(View.GONE);
                    activity.introLayout.setBackgroundResource(R.drawable.pc_bj_back);
                }
            }
            // The adapter is built even when the list is empty; the pager then has no pages, and
            // the share and store buttons are made unclickable below.
            activity.pagerAdapter = new SEAdsPagerAdapter(activity);
            activity.loadingLayout.setVisibility(View.GONE);
            activity.adsPager.setAdapter(activity.pagerAdapter);
            activity.adsPager.setVisibility(View.VISIBLE);
            activity.shareButton.setClickable(activity.ads.size() > 0);
            activity.storeButton.setClickable(activity.ads.size() > 0);
            break;
        case 1:
            activity.storeButton.setVisibility(View.GONE);
            activity.shareButton.setVisibility(View.GONE);
            activity.introLayout.setVisibility(View.GONE);
            activity.topBackground.setVisibility(View.GONE);
            activity.adsPager.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.GONE);
            activity.errorTextView.setVisibility(View.VISIBLE);
            break;
        // 已经收藏了
        case 2:
            Toast.makeText(activity, R.string.store_fail, Toast.LENGTH_SHORT).show();
            break;
        // 收藏成功
        case 3:
            Toast.makeText(activity, R.string.store_success, Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
