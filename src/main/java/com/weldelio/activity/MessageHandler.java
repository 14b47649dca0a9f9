/*
 * Updates MessageActivity once its messages have loaded. Code 1 hides the loading view and shows
 * the error view. Code 2 shows the message list with a newly built adapter and a long-press hint
 * toast. Any other code is ignored.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class MessageHandler extends Handler {

    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            Utils.reset();
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.errorMessageView.setVisibility(View.VISIBLE);
            break;
        case 2:
            Utils.reset();
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.messageList.setVisibility(View.VISIBLE);
            // A new MessageListAdapter is built on each code-2 message and replaces any earlier
            // adapter on the list.
            this.activity.messageAdapter = new MessageListAdapter(this.activity, this.activity.getApplicationContext());
            this.activity.messageList.setAdapter(this.activity.messageAdapter);
            this.activity.messageAdapter.notifyDataSetChanged();
            Toast.makeText(this.activity,R.string.press_long_msg,Toast.LENGTH_SHORT).show();
            // Hidden here in case an earlier code-1 message showed the error view.
            this.activity.errorMessageView.setVisibility(View.GONE);
            break;
        }
    }

    MessageHandler(MessageActivity activity) {
        super();
        this.activity = activity;
    }

    final MessageActivity activity;
}
