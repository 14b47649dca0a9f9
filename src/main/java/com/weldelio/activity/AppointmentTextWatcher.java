/*
 * Mirrors one text field into the activity's shared form map: after each edit, the field's full
 * current text is stored under the key given at construction, replacing any earlier value for that
 * key.
 */
package com.weldelio.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框内容改变事件监听器
 *
 */
final class AppointmentTextWatcher implements TextWatcher {
	
	final AppointmentActivity activity;
	
	private final String key;
	private final EditText editText;

	AppointmentTextWatcher(AppointmentActivity activity, String key, EditText editText) {
		this.activity = activity;
		this.key = key;
		this.editText = editText;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Stores the whole field text, so an emptied field stores an empty string rather than
		// removing the key.
		activity.formValues.put(key, editText.getText().toString());
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,int after) {}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,int count) {}
}
