/*
 * A click handler that dismisses AppointmentActivity's time selection dialog, timeDialog, and does
 * nothing else.
 */
package com.weldelio.activity;

import android.view.View;

final class CancelDateListener implements View.OnClickListener {
    final AppointmentActivity activity;

    CancelDateListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 时间选择窗口按钮事件响应函数.
     * {@inheritDoc}
     */
    @Override
    public final void onClick(final View view) {
        activity.timeDialog.dismiss();
    }
}
