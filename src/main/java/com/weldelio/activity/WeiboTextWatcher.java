/*
 * Keeps the remaining-character counter of the share text in step with the input, recomputing it
 * after every edit.
 */
package com.weldelio.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class WeiboTextWatcher implements TextWatcher {

    WeiboTextWatcher(WeiboShareActivity parent) {
        activity = parent;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        new StringBuilder(String.valueOf(activity.contentInput.toString().length())).toString();
        Utils.reset();
        // The count is 140 minus the current text length, so 25 typed characters show 115, and
        // text longer than 140 shows a negative number.
        activity.countView.setText(String.format(activity.getString(R.string.weibo_input), Integer.valueOf(140 - activity.contentInput.getText().length())));
    }

    private final WeiboShareActivity activity;
}
