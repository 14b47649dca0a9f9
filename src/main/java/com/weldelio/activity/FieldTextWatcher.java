/*
 * Copies an EditText's current text into the activity's shared formValues map under a fixed key,
 * so the map always holds the latest value of each watched field.
 */
package com.weldelio.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class FieldTextWatcher implements TextWatcher {
	private final String key;
	private final EditText editText;
	final AppointmentActivity activity;

	FieldTextWatcher(AppointmentActivity activity, String key,
			EditText editText) {
		this.activity = activity;
		this.key = key;
		this.editText = editText;
	}

	/**
	 * Runs after every edit and replaces the whole entry, so deleting all the text stores an empty
	 * string rather than removing the key.
	 */
	@Override
	public final void afterTextChanged(Editable editable) {
		activity.formValues.put(key, editText.getText().toString());
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}
}
