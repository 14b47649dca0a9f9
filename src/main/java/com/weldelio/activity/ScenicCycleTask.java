/*
 * Background timer for the ad pager of MenuForFSScenicActivity. Every five seconds it advances the
 * shared currentPage, wrapping to 0 after the last ad, and publishes the value so the main thread
 * moves the ViewPager.
 */
package com.weldelio.activity;

import android.os.AsyncTask;

final class ScenicCycleTask extends AsyncTask {
	final MenuForFSScenicActivity activity;

	private ScenicCycleTask(MenuForFSScenicActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	ScenicCycleTask(MenuForFSScenicActivity activity, byte marker) {
		this(activity);
	}

	private String countLoop() {
		String lastPage = null;
		try {
			if (this.activity.loading) {
				// The loop runs only if loading is true when the task starts. With three ads and a
				// start at 0, the pages go 1, 2, 0, 1; with no ads the test 0 < -1 fails, so the
				// page stays 0.
				for (int i = 0; i < 1000000; i++) {
					Thread.sleep(5000);
					if (this.activity.currentPage < -1 + this.activity.adPositions.size())
						this.activity.currentPage = 1 + this.activity.currentPage;
					else
						this.activity.currentPage = 0;
					publishProgress(new String[] { this.activity.currentPage + "" });
				}
			}
			lastPage = this.activity.currentPage + "";
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Null is returned if the sleep is interrupted.
		return lastPage;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return countLoop();
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		super.onProgressUpdate((String[]) values);
		// loading is checked again on each tick, so clearing it stops the pager moving even while
		// the background loop keeps counting.
		if (this.activity.loading) {
			this.activity.viewPager.setCurrentItem(this.activity.currentPage);
		}
	}
}
