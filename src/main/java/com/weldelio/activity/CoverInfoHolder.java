/*
 * Holds one category row's root view. It looks up the cover text view on the first request and
 * returns the cached view on later calls.
 */
package com.weldelio.activity;

import android.view.View;
import android.widget.TextView;

import com.weldelio.hzzc6.R;

final class CoverInfoHolder {

	public TextView coverInfoView;

	private View rootView;

	final AppointmentActivity activity;

	public CoverInfoHolder(AppointmentActivity activity, View rootView) {
		super();
		this.activity = activity;
		this.rootView = rootView;
	}

	public final TextView getCoverInfo() {
		if (coverInfoView == null) {
			coverInfoView = (TextView) rootView.findViewById(R.id.coverInfo);
			return coverInfoView;
		} else
			return coverInfoView;
	}

}
