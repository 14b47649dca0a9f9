/*
 * Holds the two text views of one consult list row, so ConsultListAdapter can refill a recycled
 * row without searching for them again.
 */
package com.weldelio.activity;

import android.widget.TextView;

final class ConsultListViewHolder {
    TextView content;
    TextView time;
    final OLConsultListActivity activity;

    ConsultListViewHolder(OLConsultListActivity listActivity) {
        activity = listActivity;
    }
}
