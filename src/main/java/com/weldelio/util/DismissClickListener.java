/*
 * Dialog button handler that calls Utils.dismissDialog whichever button was pressed.
 */
package com.weldelio.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    final public void onClick(DialogInterface dialog, int which) {
        Utils.dismissDialog();
    }
}
