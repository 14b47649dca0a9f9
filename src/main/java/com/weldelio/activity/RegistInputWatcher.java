/*
 * Watches a registration field and, whenever a disallowed character is found, writes the cleaned
 * text into the confirm-password field, moves the cursor to where the first removed character was,
 * and shows a message dialog.
 */
package com.weldelio.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 注册输入框内容变化监听器，限制输入框内字符，只能输入数字或字母
 *
 */
final class RegistInputWatcher implements TextWatcher {
	
	final RegistActivity activity;

	RegistInputWatcher(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The pattern is compiled anew on every change, and the same string drives both the find
		// and the replaceAll.
		String regExp = "[^[0-9a-zA-Z]]" ;//\\w 在java中 匹配[A-Za-z0-9_]，这边不允许下划线
		Pattern p = Pattern.compile(regExp);   
		Matcher m = p.matcher(s.toString());   
		if(m.find()){
			// If this watcher is attached to confirmPasswordEdit, setting text here triggers it
			// again; the cleaned text no longer matches, so that second pass does nothing.
			activity.confirmPasswordEdit.setText(s.toString().replaceAll(regExp, ""));//去掉非法字符
			// m.start() is the index of the first match in the original text; everything before it
			// is kept, so the same index is valid in the cleaned text.
			activity.confirmPasswordEdit.setSelection(m.start());//让光标移到去掉的字符处
			Utils.showMessageDialog(activity.context, activity.getString(R.string.input_only));
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,int after) {}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,int count) {}
}
