/*
 * Background task that rotates MenuForGongGeActivity's ad pager. If adLoaded is set when it
 * starts, it advances currentPage every 5 seconds, wrapping to 0 after the last page. It publishes
 * each step so viewPager follows on the UI thread.
 */
package com.weldelio.activity;

import android.os.AsyncTask;

final class GongGeAutoScrollTask extends AsyncTask {
	final MenuForGongGeActivity activity;
	
	private String autoScroll() {
		try {
			if (this.activity.adLoaded) {
				int i = 0;
				do {
					// Stops after 1,000,000 steps, about 58 days at 5 seconds each, and returns
					// the page it reached.
					if (i >= 1000000) {
						return String.valueOf(this.activity.currentPage);
					}
					Thread.sleep(5000);
					// With 3 pages, currentPage goes 0, 1, 2, 0. The field is written on this
					// background thread and read on the UI thread.
					if (this.activity.currentPage < this.activity.pageItems.size() - 1) {
						this.activity.currentPage = 1 + this.activity.currentPage;
					} else {
						this.activity.currentPage = 0;
					}
					String as[] = new String[1];
					as[0] = (new StringBuilder()).append(this.activity.currentPage).toString();
					publishProgress(as);
					i++;
				} while (true);
			}
			return String.valueOf(this.activity.currentPage);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected final Object doInBackground(Object aobj[]) {
		return autoScroll();
	}

	protected final void onProgressUpdate(Object aobj[]) {
		super.onProgressUpdate((String[]) aobj);
		if (this.activity.adLoaded) {
			this.activity.viewPager.setCurrentItem(this.activity.currentPage);
		}
	}
	
	private GongGeAutoScrollTask(MenuForGongGeActivity activity) {
		this.activity = activity;
	}

	GongGeAutoScrollTask(MenuForGongGeActivity activity, byte b) {
		this(activity);
	}


}
