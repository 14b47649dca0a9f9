/*
 * Drives LogoActivity's splash screen through message codes. 0 sets the logo image, 2 shows the
 * advertisement pictures or closes the screen, -1 (from the pictures' ScrollLayout) moves the
 * indicator, 3 moves on to the main activity, 66 counts loaded
 * pictures, and 10001, 10002 and 10006 manage a download progress notification with id 9999.
 * LogoRequestCallback sends 2 when its request fails. The handler shares LogoActivity's static
 * logoReady and loadFinished flags and the fields prefs, pictures, picKey and loadedCount.
 */
package com.weldelio.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

/** 
 * 广告图片动画以及进入主界面的快捷处理.
 */
final class LogoHandler extends Handler {

    final LogoActivity activity;

    LogoHandler(final LogoActivity activity) {
        this.activity = activity;
    }

    /**
     * 加载广告视图图片.
     */
    private void showLogoPictures() {

        // prefs is assigned here, and message 66 writes through it later.
        activity.prefs = this.activity.getSharedPreferences("DHotelService",
                Context.MODE_PRIVATE);
        activity.showLogo = activity.prefs.getBoolean("showLogo", true);
        activity.showLogo = true;
        if (activity.showLogo) {
            // The stored showLogo flag is set to false and committed on this path before the
            // pictures are shown.
            activity.showLogo = false;

            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putBoolean("showLogo", activity.showLogo);
            editor.commit();
            // With pictures, one page per picture is added to picturesLayout through
            // activity.getView, and the indicator starts at page 0. Three pictures give a
            // three-page indicator.
            if (null != activity.pictures && activity.pictures.size() > 0) {
                Toast.makeText(DHotelApplication.getAppContext(), R.string.logo_huadong_pic, Toast.LENGTH_SHORT).show();
                activity.indicator.setPageCount(activity.pictures.size());
                activity.indicator.updateIndicators(0);
                for (int i = 0; i < activity.pictures.size(); i++) {
                    new StringBuilder(String.valueOf(
                            activity.pictures.size()))
                            .append(" popList.size()").toString();
                    Utils.reset();
                    activity.picturesLayout.addView(activity.getView(i));
                }
                activity.picturesLayout.setVisibility(View.VISIBLE);
                activity.indicatorLayout.setVisibility(View.VISIBLE);
            } else {
                activity.picturesLayout.setVisibility(View.GONE);
                activity.indicatorLayout.setVisibility(View.GONE);
                // With no pictures, close is skipped when logoReady is already true. Case 2 then
                // starts the main activity itself if loadFinished is still false.
                if (LogoActivity.logoReady) {
                    return;
                }
                activity.close();
            }
        } else {
            activity.close();
        }
    }

    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case -1:
                activity.indicator.updateIndicators(message.getData().getInt("pageIndex"));
                break;
            case 0:
                activity.logoView.setBackgroundResource(R.drawable.logo);
                break;

            case 2:
                showLogoPictures();
                if (LogoActivity.logoReady && !LogoActivity.loadFinished) {
                    activity.startMainActivity(
                            LogoActivity.loadFinished, activity.startTime,
                            activity.endTime, activity.duration);
                }
                break;

            case 3:
                // Removing any queued 3 stops a delayed duplicate from starting the main activity
                // a second time.
                removeMessages(3);
                activity.startMainActivity(
                        LogoActivity.loadFinished, activity.startTime,
                        activity.endTime, activity.duration);
                break;
            case 66:
                // Each 66 reports one picture loaded. When the count reaches pictures.size(),
                // picKey is saved under showpic and the count goes back to 0, so with 4 pictures
                // the fourth 66 commits and resets.
                activity.loadedCount += 1;
                if (activity.loadedCount == activity.pictures.size()) {
                    String str = "\u6240\u6709\u5f62\u8c61\u56fe\u7247\u52a0\u8f7d\u5b8c\u6bd5! total = " + activity.loadedCount;
                    SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putString("showpic", activity.picKey);
                    editor.commit();
                    activity.loadedCount = 0;
                }
                break;
            case 10006:
            case 10001:
                // Both codes cancel notification 9999 and end the screen.
                activity.notificationManager.cancel(9999);
                activity.finish();
                break;

            case 10002:
                Bundle bundle = message.getData();
                // Utils.percentage of the completed and total extras drives a bar whose maximum is
                // 100, plus a text such as "45%". A value of 100 or more cancels notification 9999
                // and finishes the activity.
                int progressBarValue = Utils.percentage(bundle.getInt("completed"), bundle.getInt("total"));
                activity.notification.contentView.setProgressBar(R.id.progressBar1, 100, progressBarValue, false);
                activity.notification.contentView.setTextViewText(R.id.textView1, new StringBuilder(String.valueOf(progressBarValue)).append("%").toString());
                activity.notificationManager.notify(9999, activity.notification);
                if (progressBarValue >= 100) {
                    activity.notificationManager.cancel(9999);
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}
