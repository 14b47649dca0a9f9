/*
 * Loads messages in the background by replacing the activity's messages with the DAO query result.
 * It then posts what 2 to the activity handler if any message came back, and 1 for null or empty.
 */
package com.weldelio.activity;

import android.os.Message;

import com.weldelio.database.MessageDao;

final class MessageLoadThread extends Thread {
	final MessageActivity activity;

	MessageLoadThread(MessageActivity activity) {
		super();
		this.activity = activity;
	}

	public final void run() {
		Message message = new Message();
		message.what = 1;

		this.activity.messages = MessageDao.queryMessages(0);

		if ((this.activity.messages != null) && (this.activity.messages.size() > 0)) {
			message.what = 2;
		}
		this.activity.handler.sendMessage(message);
	}
}
