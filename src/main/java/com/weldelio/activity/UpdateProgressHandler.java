/*
 * Drives the download notification for the update screen on the UI thread. Message 10002 carries
 * completed and total counts, and their percentage updates the progress bar and text in the
 * notification with id 9999. Messages 10001 and 10006, or reaching 100 percent, remove that
 * notification and close the screen.
 */
package com.weldelio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.weldelio.hzzc6.R;

final class UpdateProgressHandler extends Handler {

    UpdateProgressHandler(UpdateActivity parent) {
        activity = parent;
    }

    @Override
    public final void handleMessage(Message msg)
    {
      try {
          int percent = 0;
          switch(msg.what){
            case 10001:
            case 10006:
            // This id must match the one passed to notify below, or the notification would stay on
            // screen.
            activity.notificationManager.cancel(9999);
            activity.finish();
            break;
    
          case 10002:
            Bundle data = msg.getData();
            int completed = data.getInt("completed");
            int total = data.getInt("total");
            percent = UpdateActivity.getPercent(completed, total);
            activity.notification.contentView.setProgressBar(R.id.progressBar1, 100, percent, false); 
            activity.notification.contentView.setTextViewText(R.id.textView1, percent+"%"); //设置包含进度百分比的 textview  
            activity.notificationManager.notify(9999, activity.notification);
            if(percent >= 100){
            activity.notificationManager.cancel(9999);
            activity.finish();
            }
            break;
          }
          super.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final UpdateActivity activity;
}
