/*
 * Receives a push broadcast, reads the message fields from its extras and, when the message is
 * addressed to this app, stores it and shows it to the user. onReceive picks the target by one of
 * two checks: a non-empty package name must equal Utils.packageName, otherwise a non-empty tenant
 * id must equal Utils.channelId, and when both are null or empty nothing happens.
 * handleNotification then sets a flag in the "DHotelService" preferences by type, saves a
 * MessageInfo through MessageDao and inspects the running tasks. If this app's task is in front it
 * only updates unread badges; otherwise it opens AlertActivity or posts a MessageNotifier, chosen
 * by the show location.
 */
package com.weldelio.receiver;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;

import com.weldelio.DHotelApplication;
import com.weldelio.activity.AlertActivity;
import com.weldelio.database.MessageDao;
import com.weldelio.hzzc6.R;
import com.weldelio.model.MessageInfo;
import com.weldelio.util.MessageNotifier;
import com.weldelio.util.StatisticsLogger;
import com.weldelio.util.Utils;

import java.util.List;

/**
 * 目标:收到来自服务器的消息
 */
public final class MessageReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// Intents with any other action fall through with no effect.
		if ("org.android.dyd.msg.MessageReceiver".equals(intent.getAction())) {
			//通知ID
			final String notificationID = intent
					.getStringExtra("NOTIFICATION_ID");

			final String notificationAPIKey = intent
					.getStringExtra("NOTIFICATION_API_KEY");

			final String title = intent.getStringExtra("NOTIFICATION_TITLE");
			final String content = intent.getStringExtra("NOTIFICATION_MESSAGE");
			final String uri = intent.getStringExtra("NOTIFICATION_URI");

			final String notificationFrom = intent
					.getStringExtra("NOTIFICATION_FROM");

			final String packetID = intent.getStringExtra("PACKET_ID");
			
			//应用包名
			final String notificationpackagename = intent.getStringExtra("NOTIFICATION_PACKAGENAME");
			//租户ID
			final String notificationtenantid = intent.getStringExtra("NOTIFICATION_TENANTID");
			//信息ID
			final String notificationinfoid = intent.getStringExtra("NOTIFICATION_INFOID");
			//信息类型
			final int notificationinfotype = intent.getIntExtra("NOTIFICATION_INFOTYPE", 0);
			//显示位置：1—弹出，2—通知栏
			final int notificationshowlocation = intent.getIntExtra("NOTIFICATION_SHOWLOCATION", 0);
			//应对措施
			final int notificationpromotiontype = intent.getIntExtra("NOTIFICATION_PROMOTIONTYPE", 0);
			//创建时间
			final String notificationcreatetime = intent.getStringExtra("NOTIFICATION_CREATETIME");
			//用户ID
			final int notificationuserid = intent.getIntExtra("NOTIFICATION_USERID", 0);
			//通知消息ID
			final int notificationmessageid = intent.getIntExtra("NOTIFICATION_MESSAGEID", 0);


			// Called before the target check, which reads Utils.packageName and Utils.channelId.
			Utils.initDeviceInfo();
			
			// The package name takes precedence: when it is present the tenant id is never
			// consulted, even if the package name does not match.
			if(notificationpackagename != null && !notificationpackagename.equals("")){
				if(notificationpackagename.equals(Utils.packageName)){
					handleNotification(notificationinfotype, title, content, notificationinfoid, notificationcreatetime, notificationshowlocation, notificationpromotiontype, notificationmessageid);
				}
			}else if(notificationtenantid != null && !notificationtenantid.equals("")){
				if(notificationtenantid.equals(Utils.channelId)){
					handleNotification(notificationinfotype, title, content, notificationinfoid, notificationcreatetime, notificationshowlocation, notificationpromotiontype, notificationmessageid);
				}
			}
		}
	}
	/**
	 * Called from onReceive only after the target check passes. Any exception is caught and
	 * printed, so a failure in saving or showing the message does not propagate to onReceive.
	 */
	private static void handleNotification(int type, String title, String content, String id, String create_time, int showlocation, int action_type, int notificationmessageid){
		try {
			Editor edit = DHotelApplication.getAppContext()
					.getSharedPreferences("DHotelService",
							Context.MODE_PRIVATE).edit();
			switch (type) {
			// Type 1 sets no flag, but the message is still saved below.
			case 1:
				break;
			case 2:
				edit.putBoolean("business", true);
				break;
			case 3:
				StatisticsLogger.reportEvent(DHotelApplication.getAppContext(), "sh", "PT01", "", id, Utils.urlEncode(DHotelApplication.getAppContext().getString(R.string.service)));
				edit.putBoolean("pop", true);
				break;
			// Case 4 falls through into case 6, so both set the same flag.
			case 4:				
			case 6:
				edit.putBoolean("message", true);
				break;
			default:
				break;
			}
			// The stored id is the numeric message id; the string info id goes only to the
			// statistics event and to MessageNotifier.
			MessageInfo message = new MessageInfo();
			
			message.setMsgId(notificationmessageid);
			message.setTitle(title);
			message.setType(type);
			message.setContent(content);
			message.setCreateTime(create_time);
			message.setState(1);
			//保存到数据库
			MessageDao.saveMessage(message);
			//更新
			edit.commit();
			
			Boolean isAppRunning = false;
			Boolean isAppOpen = false;

			Utils.reset();
			
			ActivityManager activityManager = (ActivityManager) DHotelApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);  
			// Tasks come most recent first, so index 0 is the one in front; at most 100 are
			// inspected.
			List<RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(100); 
			if (!runningTaskInfos.isEmpty()) { 
				// If another app is in front, isAppOpen is set when any task has this app as its
				// top or base activity; if this app is in front, isAppRunning is set instead. With
				// an empty list both stay false.
				if(!runningTaskInfos.get(0).topActivity.getPackageName().equals(DHotelApplication.getAppContext().getPackageName())){ 
					for (RunningTaskInfo info : runningTaskInfos) { 
						if (info.topActivity.getPackageName().equals(DHotelApplication.getAppContext().getPackageName()) || info.baseActivity.getPackageName().equals(DHotelApplication.getAppContext().getPackageName())) {
							isAppOpen = true;
							Utils.reset();
						} 
					} 
				}else{
					isAppRunning = true;
					Utils.reset();
				}
			}
			
			if (isAppRunning) {
				Utils.updateUnreadBadges();
			}else{
				if (showlocation == 1){
					Intent intentAlert = new Intent(DHotelApplication.getAppContext(), AlertActivity.class);
					intentAlert.putExtra("title", title);
					intentAlert.putExtra("content", content);
					intentAlert.putExtra("type", type);
					intentAlert.putExtra("id", notificationmessageid);
					intentAlert.putExtra("createtime", create_time);
					intentAlert.putExtra("action_type", action_type);
					// AlertActivity is told whether this app has a task in the background.
					intentAlert.putExtra("isAppOpen", isAppOpen);
					intentAlert.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					// NEW_TASK is required because the activity is started from the application
					// context rather than from an activity.
					intentAlert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					DHotelApplication.getAppContext().startActivity(intentAlert);
				} else if (showlocation == 2){
					// The millisecond clock, reduced below Integer.MAX_VALUE, becomes the
					// notification id, so notifications posted at different times normally get
					// different ids instead of replacing each other; e.g. 5000000000 % 2147483647
					// = 705032706.
					int reqCode = Long.valueOf(System.currentTimeMillis() % Integer.MAX_VALUE).intValue();
					new MessageNotifier(DHotelApplication.getAppContext(), title, content, type, id, action_type, reqCode);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
