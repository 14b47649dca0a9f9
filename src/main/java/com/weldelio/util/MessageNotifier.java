/*
 * Posts a status-bar notification as a side effect of construction; the class has no other
 * methods. Type 5 opens AppointmentListDetailActivity; any other type opens MessageActivity with
 * the title and content as extras, and both targets get first=true. The notification is posted
 * under notifyId, so posting again with the same id replaces the earlier one. Any exception while
 * building or posting is caught and printed.
 */
package com.weldelio.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.weldelio.DHotelApplication;
import com.weldelio.activity.AppointmentListDetailActivity;
import com.weldelio.activity.MessageActivity;
import com.weldelio.hzzc6.R;

public final class MessageNotifier {
    private Context context;
    private Notification notification;
    private NotificationManager notificationManager;

    private String title = "";
    private String content = "";
    private int type = 0;
    private String id = "";
    private int actionType = 0;
    private String packageName = "";
    private int notifyId = 7777;

    public MessageNotifier(Context context, String title, String content,
            int type, String id, int actionType, int notifyId) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.type = type;
        this.id = id;
        this.actionType = actionType;
        this.notifyId = notifyId;

        try {
            packageName = DHotelApplication.getAppContext().getPackageName();

            notification = new Notification(R.drawable.icon, title,
                    System.currentTimeMillis());
            notification.icon = R.drawable.icon;

            Intent notificationIntent = new Intent();
            if (this.type == 5){
            	notificationIntent.setClass(context, AppointmentListDetailActivity.class);
            } else {
                notificationIntent.setClass(context, MessageActivity.class);
                notificationIntent.putExtra("title", title);
                notificationIntent.putExtra("content", content);
            }
            // A data URI unique to the current millisecond makes each intent distinct for
            // PendingIntent matching, so FLAG_UPDATE_CURRENT does not overwrite the extras of an
            // earlier pending notification that also uses request code 0.
            notificationIntent.setData(Uri.parse("custom://"
					+ System.currentTimeMillis()));
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle extras = new Bundle();
            extras.putBoolean("first", true);
            notificationIntent.putExtras(extras);

            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notification.contentIntent = contentIntent;
            
            // The notification is removed when the user taps it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // The expanded view shows only the title; the content reaches the user through the
            // activity's extras, and only for non-appointment types.
            notification.setLatestEventInfo(context, title, "", contentIntent);

            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notifyId, notification);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
