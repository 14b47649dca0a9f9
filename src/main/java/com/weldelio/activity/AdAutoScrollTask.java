/*
 * Runs the ad carousel's timer on a background thread: every five seconds it advances the
 * activity's shared currentPage, wrapping to 0 after the last ad, and publishes the index so
 * onProgressUpdate can move the ViewPager on the UI thread.
 */
package com.weldelio.activity;

import android.os.AsyncTask;

final class AdAutoScrollTask extends AsyncTask {
    private AdAutoScrollTask(MenuForScenicActivity activity) {
        super();
        this.activity = activity;
    }

    private String runCarousel() {
        try {
            // The loading flag is read once, before the loop starts; when it is false the task
            // returns the current page at once without scrolling.
            if (this.activity.loading) {
                for (int i = 0; i < 1000000; i++) {
                    Thread.sleep(5000L);
                    // Wraps around: with three ads the page goes 0, 1, 2, then back to 0.
                    if (this.activity.currentPage < this.activity.adList
                            .size() - 1) {
            			this.activity.currentPage++;
                    } else {
        				this.activity.currentPage = 0;
                    }
                    publishProgress(new String[] { String
                    		.valueOf(this.activity.currentPage) });
                }

            }
            return String.valueOf(this.activity.currentPage);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected final Object doInBackground(Object aobj[]) {
        return runCarousel();
    }

    protected final void onProgressUpdate(Object aobj[]) {
        super.onProgressUpdate((String[]) aobj);
        if (this.activity.loading) {
        	this.activity.viewPager.setCurrentItem(this.activity.currentPage);
        }
    }

    AdAutoScrollTask(MenuForScenicActivity activity, byte flag) {
        this(activity);
    }

    final MenuForScenicActivity activity;
}
