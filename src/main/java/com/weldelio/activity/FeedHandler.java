/*
 * Handles the outcome of a feedback submission for FeedActivity. SubmitCallback sets the message
 * to 61 when the server reports success; otherwise the message keeps the what it was given. Code
 * 62 shows a reminder dialog. Code 61 shows a thanks dialog, and when that dialog closes,
 * FeedDialogDismissListener opens ViewFeedBackActivity.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class FeedHandler extends Handler {
    final FeedActivity activity;

    FeedHandler(FeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 62: // feedback not saved
                // The reminder appears only while the progress dialog is showing, so a second 62
                // after dismissal shows nothing.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    activity.showResultDialog(activity.getResources().getString(
                            R.string.remind), activity.getResources().getString(
                            R.string.remind_feed_msg));
                }
                break;
            case 61: // feedback saved
                // A null progressDialog skips the thanks dialog but still reaches Utils.reset. A
                // dialog that exists but is hidden breaks out before the reset.
                if (activity.progressDialog != null){
                    if (activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }else{
                        break;
                    }
                    String text = activity.getResources().getString(R.string.thanks_msg);
                    // The dialog is stored on the activity so FeedDialogOkListener can reach it
                    // and dismiss it.
                    activity.alertDialog = Utils.showAlertDialog(activity, text, "", activity.getResources().getString(R.string.i_know),
                            null, new FeedDialogOkListener(this));
                    // Any dismissal, by the button or otherwise, leads on to ViewFeedBackActivity.
                    activity.alertDialog.setOnDismissListener(new FeedDialogDismissListener(this));
                }
                Utils.reset();
                break;
            default:
                break;
        }
    }
};
