/*
 * A click handler for LoadUrlActivity that finishes the activity only when the clicked view's id
 * is gohome_btn. Clicks from any other view it is attached to are ignored.
 */
package com.weldelio.activity;

import android.view.View;

import com.weldelio.hzzc6.R;

final class BackButtonListener implements View.OnClickListener{
    final LoadUrlActivity activity;

    BackButtonListener(LoadUrlActivity activity) {
        this.activity = activity;
    }

    /**
     *  按钮事件响应函数.
     * {@inheritDoc}
     */
    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
            case R.id.gohome_btn:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
