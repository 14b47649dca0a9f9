/*
 * Records the text of whichever radio button is now checked in a group into the activity's
 * formValues map, under the key given at construction, so each group keeps one current answer.
 */
package com.weldelio.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class AppointmentCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final AppointmentActivity activity;
    private final String key;

    AppointmentCheckedListener(final AppointmentActivity activity, final String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        final int radioButtonId = group.getCheckedRadioButtonId();
        // The button is looked up through the activity rather than the group, so its id must
        // identify this button within the activity's layout.
        final RadioButton rb = (RadioButton) activity.findViewById(radioButtonId);
        activity.formValues.put(key, rb.getText().toString());
    }
}
