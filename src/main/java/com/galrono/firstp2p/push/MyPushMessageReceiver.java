/*
 * Handles callbacks from the Baidu push service. On a successful bind it stores the user id and
 * channel id and sets the bind flag, and a successful unbind clears that flag. Pass-through
 * messages are parsed as JSON and posted as local notifications whose tap sends a broadcast
 * limited to this package, carrying the message's type and id. Messages are dropped while the
 * gesture password screen is on top or MobileApplication.isInStockPage() is true;
 * StockBaseActivity.onResume sets that flag. The tag callbacks only log.
 */
package com.galrono.firstp2p.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.GesturePWActivity;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.BindFlagPrefs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives Baidu push callbacks. Pass-through messages are turned into local notifications whose
 * tap broadcasts "com.galrono.firstp2p.backgroudpush" back into this package.
 */
public class MyPushMessageReceiver extends PushMessageReceiver {

	public static final String TAG = MyPushMessageReceiver.class.getSimpleName();

	// 绑定请求的结果通过onBind返回
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		AppLog.logError("onBind errorCode=" + errorCode + " appid=" + appid
				+ " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId);
		// Only errorCode 0 stores the ids and sets the flag; any other code is logged and nothing
		// is stored.
		if (errorCode == 0) {// 绑定成功
			AppLog.logError("---------success------");
			ConfigPrefs.getInstance().setPushUserId(userId);
			ConfigPrefs.getInstance().setPushChannelId(channelId);
			BindFlagPrefs.setBindFlag(context,true);
		}
	}

	// 接收透传消息的函数
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		String messageString = "透传消息 message=\"" + message
				+ "\" customContentString=" + customContentString;
		AppLog.logDebug(TAG, messageString);

		// A suppressed message is discarded outright: nothing is posted or kept for later.
		if (isGestureActivityOnTop(context))
			return;
		// A null or empty message is ignored, and text that is not JSON throws JSONException,
		// which is caught below, so no notification is shown.
		if (!TextUtils.isEmpty(message)) {
			try {
				JSONObject jsonObject = new JSONObject(message);
				Intent remoteIntent = new Intent("com.galrono.firstp2p.backgroudpush");
				// Limiting the broadcast to this package means only this app's receivers get the
				// tap.
				remoteIntent.setPackage(context.getPackageName());
				// The type and id are copied only when their keys exist; getString turns a numeric
				// value such as 42 into "42".
				if (jsonObject.has("type")) {
					remoteIntent.putExtra("type", jsonObject.getString("type"));
				}
				if (jsonObject.has("id")) {
					remoteIntent.putExtra("id", jsonObject.getString("id"));
				}
				// Every notification uses request code 0 and the same action and package, so all
				// of them share one PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras
				// with the latest message. Tapping an older notification therefore delivers the
				// newest type and id.
				PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, remoteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				String title = "";
				String content = "";
				if (jsonObject.has("notif_title")) {
					title = jsonObject.getString("notif_title");
				}
				if (jsonObject.has("content")) {
					content = jsonObject.getString("content");
				}
				// A missing or empty notif_title falls back to the push_title resource, while
				// content may stay empty.
				if (TextUtils.isEmpty(title)) {
					title = context.getString(R.string.push_title);
				}
				// API 11 to 23 use the platform builder with auto-cancel and the launcher icon.
				// API 24 and up use the compat builder with darkicon. Below API 11 nothing is
				// posted.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < 24) {
					Notification notification = new Notification.Builder(context)
							.setAutoCancel(true)
							.setContentIntent(contentIntent)
							.setContentTitle(title)
							.setContentText(content)
							.setSmallIcon(R.drawable.ic_launcher)
							.getNotification();
					// The id is the hash of the log string, so a repeat of the same message and
					// custom content replaces the earlier notification instead of adding a new
					// one.
					notificationManager.notify(messageString.hashCode(), notification);
				} else if (Build.VERSION.SDK_INT >= 24) {
					// Priority 1 is NotificationCompat.PRIORITY_HIGH. No setAutoCancel is called,
					// so a tap leaves this notification in place.
					NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
							.setContentIntent(contentIntent)
							.setContentTitle(title)
							.setContentText(content)
							.setSmallIcon(R.drawable.darkicon)
							.setPriority(1)
							;
					notificationManager.notify(messageString.hashCode(), builder.build());
				}
			} catch (JSONException e) {
				// Malformed JSON is printed and the message is dropped.
				e.printStackTrace();
			}
		}
	}

	// 接收通知点击的函数。
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		AppLog.logDebug(TAG, notifyString);
	}

	// 接收通知到达的函数。
	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
	}

	// 接收设置tag的结果
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		AppLog.logDebug(TAG, responseString);
	}

	// 接收删除tag的结果
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		AppLog.logDebug(TAG, responseString);
	}

	// listTags() 接口的返回结果
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		AppLog.logDebug(TAG, responseString);
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
		AppLog.logDebug(TAG, responseString);
		// Only a successful unbind clears the flag that onBind set.
		if(errorCode == 0){
			BindFlagPrefs.setBindFlag(context,false);
		}
	}

	// 手势密码页在最上层或当前处于股票页面时返回true
	public boolean isGestureActivityOnTop(Context context){
		// getRunningTasks(1) asks only for the top task; since API 21 it returns just the caller's
		// own tasks.
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
		String className = "";
		// A null or empty list leaves className as "", so only the stock page flag decides the
		// result.
		if (list != null && list.size() > 0)
			className = list.get(0).topActivity.getClassName();
		// This is a substring match of the top activity's class name against GesturePWActivity's
		// name.
		return className.contains(CommonUtil.getClassNameWithoutInner(GesturePWActivity.class)) || MobileApplication.isInStockPage();
	}
}
