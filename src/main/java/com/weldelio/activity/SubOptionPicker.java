/*
 * Callback for the area picker. It shows the chosen text in the field and stores the chosen index
 * under the field's key and the text under the activity's shop-name key.
 */
package com.weldelio.activity;

import android.widget.TextView;

final class SubOptionPicker implements ValueSelectListener {

	final AppointmentClickListener parent;

	private final TextView textView;

	private final String key;

	SubOptionPicker(AppointmentClickListener parent, TextView textView,
			String key) {
		super();
		this.parent = parent;
		this.textView = textView;
		this.key = key;
	}

	@Override
	public final void onValueSelected(String value, int pos) {
		textView.setText(value);
		parent.activity.formValues.put(key, new StringBuilder(String.valueOf(pos)).toString());
		parent.activity.formValues.put(parent.activity.shopNameKey, value);
	}

}
