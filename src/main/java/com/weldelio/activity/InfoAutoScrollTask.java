/*
 * Background task that rotates MenuForInformationActivity's ad pager. If loaded is true when it
 * starts, it sleeps 5 seconds, then moves currentPage to the next itemList entry, or back to 0
 * after the last. It publishes each step so viewPager follows on the UI thread.
 */
package com.weldelio.activity;

import android.os.AsyncTask;

final class InfoAutoScrollTask extends AsyncTask {
	final MenuForInformationActivity activity;
	
	private String autoScroll() {
		try {
			if (activity.loaded) {
				int i = 0;
				do {
					// Stops after 1,000,000 steps and returns the page reached.
					if (i >= 1000000) {
						return String.valueOf(activity.currentPage);
					}
					Thread.sleep(5000);
					// With 4 items the page goes 0, 1, 2, 3, 0. With one item it stays at 0.
					if (activity.currentPage < activity.itemList.size() - 1) {
						activity.currentPage = 1 + activity.currentPage;
					} else {
						activity.currentPage = 0;
					}
					String as[] = new String[1];
					as[0] = (new StringBuilder()).append(activity.currentPage)
							.toString();
					publishProgress(as);
					i++;
				} while (true);
			}
			return String.valueOf(activity.currentPage);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected final Object doInBackground(Object aobj[]) {
		return this.autoScroll();
	}

	protected final void onProgressUpdate(Object aobj[]) {
		super.onProgressUpdate((String[]) aobj);
		if (activity.loaded) {
			activity.viewPager.setCurrentItem(activity.currentPage);
		}
	}

	private InfoAutoScrollTask(
			MenuForInformationActivity activity) {
		this.activity = activity;
	}

	InfoAutoScrollTask(MenuForInformationActivity activity, byte b) {
		this(activity);
	}



}
