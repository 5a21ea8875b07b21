/*
 * Static helpers for a payment flow: amount conversion and formatting, hex and ID-number checks,
 * device and network probes, and builders for UcfDialog prompts. The dialog builders pass each
 * caller listener to a wrapper together with the dialog, and empty button texts fall back to
 * string resources. The result routers take a backend status and payType, get display texts from
 * buildResultMessages, and either start PostSuccessActivity with amount, model and ResultReceiver
 * extras or fall back to a single-button dialog. The notify methods send the local exit broadcast
 * first and then report to the caller's ResultReceiver with code -1, 0 or a given code. No state
 * is kept between calls.
 */
package com.melnetec.plugin.utils;

import com.melnetec.plugin.verify.utils.Logger;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melnetec.plugin.verify.activity.PostSuccessActivity;
import com.melnetec.plugin.model.PaySuccessModel;
import com.melnetec.plugin.verify.views.UcfDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayUtils {

	/**
	 * 获取银行图标
	 */
	public static int getBankResourceId(Context context, String bankId) {
		int id;
		try {
			// Builds "up_" plus the lowercased bank id, so "XYZ" looks up "up_xyz"; a null id
			// throws here and falls back to the default drawable.
			id = ResourceUtils.getDrawableId(context, "up_" + bankId.toLowerCase());
		} catch (Exception e) {
			e.printStackTrace();
			id = ResourceUtils.getDrawableId(context, "up_default_bank_narmol");
		}

		// A zero id means no drawable with that name was found, so the default is used in that
		// case too.
		if (id == 0) {
			id = ResourceUtils.getDrawableId(context, "up_default_bank_narmol");
		}
		return id;
	}

	/**
	 * 获取当前时间
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentTimeText() {
		// A new formatter is built on each call, using the default time zone; the output is year,
		// month and day with Chinese markers, two spaces, then 24-hour time.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
		String currentTime = sDateFormat.format(new Date(System.currentTimeMillis()));
		return currentTime;
	}

	/**
	 * 格式化金额
	 *
	 */
	public static String formatAmount(double amount, int unit) {
		double dealAmount = 0;
		// Unit 0 means fen and divides by 100, unit 1 means yuan; any other unit leaves 0 and
		// yields "0.00".
		if (unit == 0) {
			dealAmount = amount / 100;
		} else if (unit == 1) {
			dealAmount = amount;
		}
		// Chinese locale grouping with exactly two decimals: 123450 fen becomes 1234.5 and prints
		// as "1,234.50".
		NumberFormat format = NumberFormat.getNumberInstance(Locale.CHINA);
		format.setMaximumFractionDigits(2);
		format.setMinimumFractionDigits(2);
		String amountStr = format.format(dealAmount).toString();
		return amountStr;
	}

	/**
	 * 构建设备信息参数
	 */
	public static String buildLocationInfo(Context context) {
		StringBuilder locationInfo = new StringBuilder();
		// The result is a query-style string with t_platform, t_edition, t_location, t_channel and
		// an empty t_exten; only t_location depends on the device.
		locationInfo.append("t_platform=" + "android");
		locationInfo.append("&t_edition=" + "17");
		locationInfo.append("&t_location=");
		StringBuilder locationSb = new StringBuilder();

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId sits outside any try, so an exception here reaches the caller; a null or
		// empty id adds nothing, but the separators still follow.
		String imei = tm.getDeviceId();
		if (imei != null && imei.length() > 0) {
			locationSb.append(imei);
		}
		// Pipe-separated fields in fixed order: device id, an empty field, model, release plus
		// ",sdk," and API level, MAC, subscriber id, root flag, each ending in "|". Absent values
		// leave empty slots so positions stay stable, e.g. "||Model|9,sdk,28|||0|".
		locationSb.append("||");
		locationSb.append(Build.MODEL);
		locationSb.append("|");
		locationSb.append(Build.VERSION.RELEASE);
		locationSb.append(",sdk,");
		locationSb.append(Build.VERSION.SDK_INT);
		locationSb.append("|");

		// This call can toggle WiFi and wait up to three 200 ms sleeps before returning.
		String mac = getMacAddress2(context);
		if (mac != null && mac.length() > 0) {
			locationSb.append(mac);
		}
		locationSb.append("|");
		try {
			// Kept in a try so a failure leaves only this field empty.
			String imsi = tm.getSubscriberId();
			if (imsi != null)
				locationSb.append(imsi);
		} catch (Exception e) {
			e.printStackTrace();
		}
		locationSb.append("|");

		String isRoot = "0";
		if (isDeviceRooted(context)) {
			isRoot = "1";
		}
		locationSb.append(isRoot);
		locationSb.append("|");

		// Uri.encode escapes the "|" and "," separators, so the value cannot clash with the "&"
		// and "=" of the outer string.
		String locationStr = Uri.encode(locationSb.toString());
		locationInfo.append(locationStr);
		locationInfo.append("&t_channel=" + "p2p");
		locationInfo.append("&t_exten=");
		Logger.log("avin", "location-->" + locationInfo.toString());
		return locationInfo.toString();
	}

	/**
	 * 支付金额格式化
	 * 
	 * @param unit
	 *            0单位-分 1单位 元
	 * @return 金额字面值(可能为 null)
	 */
	public static String parseAmount(String amount, int unit) {
		// Stays null when parsing throws, e.g. for null or "abc"; "12345" with unit 0 gives 123.45
		// and then "123.45", while other units skip parsing and return "0.00".
		String parsedAmount = null;
		try {
			double amt = 0;
			if (unit == 0) {
				amt = Double.parseDouble(amount) / 100;
			} else if (unit == 1) {
				amt = Double.parseDouble(amount);
			}
			// The value is already in yuan, so unit 1 keeps formatAmount from dividing by 100
			// again.
			parsedAmount = formatAmount(amt, 1);
		} catch (Exception ex) {
		}
		return parsedAmount;
	}

	/**
	 * 字节数组转换为Hex字符串
	 */
	public static String bytesToHex(byte[] data) {
		StringBuffer dataStr = new StringBuffer();
		String tempStr = "";
		int bytes = 0;
		for (int i = 0; i < data.length; i++) {
			// Masking to 0..255 stops negative bytes from widening to eight hex digits; single
			// digits get a leading zero, so {0x0A, (byte) 0xFF} gives "0AFF".
			bytes = data[i] & 0xff;
			tempStr = Integer.toHexString(bytes);
			if (tempStr.length() == 1) {
				tempStr = "0" + tempStr;
			}
			dataStr.append(tempStr.toUpperCase());
		}
		return dataStr.toString();
	}

	/**
	 * 显示一个按钮的Dialog
	 * 
	 * @param context
	 *            环境参数
	 * @param msg
	 *            提示语
	 * @param listener
	 *            点击后监听事件
	 * @param isShowing
	 *            是否显示客服电话
	 * @param phoneNum
	 *            客服电话
	 */
	public static void showSingleButtonDialog(Context context, String msg, View.OnClickListener listener, boolean isShowing, String phoneNum) {
		// 创建部分
		UcfDialog dialog = new UcfDialog(context, ResourceUtils.getStyleId(context, "up_loading_dialog"), true);
		dialog.setContent(msg);
		// The body text stands alone with the title hidden; the confirm button, labelled from
		// up_btn_i_know, gets the caller's listener wrapped with this dialog.
		dialog.setTitleVisible(false);
		// 设置动作
		dialog.setConfirmBtn(ResourceUtils.getString(context, "up_btn_i_know"),
				new DismissDialogListener5(dialog, listener));
		// When isShowing is true a phone line is added, using phoneNum if it is non-empty and
		// otherwise up_tips_phone_num; when it is false, phoneNum is ignored.
		if (isShowing) {
			if (isEmpty(phoneNum)) {
				dialog.setStyleText(ResourceUtils.getString(context, "up_tips_phone_num"), true, null, null);
			} else {
				dialog.setStyleText(phoneNum, true, null, null);
			}
		}
		dialog.show();
	}

	/**
	 * 显示一个按钮的Dialog
	 * 
	 * @param context
	 *            环境参数
	 * @param msg
	 *            提示语
	 * @param label
	 *            按钮文字
	 * @param listener
	 *            点击后监听事件
	 * @param isShowing
	 *            是否显示客服电话
	 * @param phoneNum
	 *            客服电话
	 */
	public static void showSingleButtonDialogWithLabel(Context context, String msg, String label, View.OnClickListener listener, boolean isShowing, String phoneNum) {
		// 创建部分
		UcfDialog dialog = new UcfDialog(context, ResourceUtils.getStyleId(context, "up_loading_dialog"), true);
		// Like showSingleButtonDialog, but the caller supplies the button label and the listener
		// runs after dismissal through DismissDialogRelayListener.
		dialog.setContent(msg);
		dialog.setTitleVisible(false);
		// 设置动作
		dialog.setConfirmBtn(label,
				new DismissDialogRelayListener(dialog, listener));

		if (isShowing) {
			if (isEmpty(phoneNum)) {
				dialog.setStyleText(ResourceUtils.getString(context, "up_tips_phone_num"), true, null, null);
			} else {
				dialog.setStyleText(phoneNum, true, null, null);
			}
		}
		dialog.show();
	}

	/**
	 * 含确认取消的Dialog
	 * 
	 * @param msg
	 *            提示语
	 * @param cancelText
	 *            取消按钮显示语
	 * @param okText
	 *            确认按钮显示语
	 * @param okListener
	 *            确认点击事件
	 * @param cancelListener
	 *            取消点击事件
	 */
	public static void showConfirmCancelDialog(Context context, String msg, String cancelText, String okText, View.OnClickListener okListener,
			View.OnClickListener cancelListener) {
		// Unlike the single-button builders, the third constructor argument is false here.
		UcfDialog dialog = new UcfDialog(context, ResourceUtils.getStyleId(context, "up_loading_dialog"), false);
		dialog.setContent(msg);
		dialog.setTitleVisible(false);
		// Null or empty button texts fall back to the confirm and cancel resources; both listeners
		// run after the dialog is dismissed and must not be null.
		if (isEmpty(okText)) {
			okText = ResourceUtils.getString(context, "up_dialog_confirm");
		}
		dialog.setConfirmBtn(okText, new DismissDialogClickListener(dialog, okListener));
		if (isEmpty(cancelText)) {
			cancelText = ResourceUtils.getString(context, "up_dialog_cancel");
		}
		dialog.setCancelBtn(cancelText, new DismissDialogCancelListener(dialog, cancelListener));
		dialog.show();
	}

	/**
	 * 含标题及确认取消的Dialog，标题为空时隐藏标题
	 * 
	 * @param title
	 *            标题
	 * @param msg
	 *            提示语
	 * @param cancelText
	 *            取消按钮显示语
	 * @param okText
	 *            确认按钮显示语
	 * @param okListener
	 *            确认点击事件
	 * @param cancelListener
	 *            取消点击事件
	 */
	public static void showTitleConfirmCancelDialog(Context context, String title, String msg, String cancelText, String okText,
			View.OnClickListener okListener, View.OnClickListener cancelListener) {
		UcfDialog dialog = new UcfDialog(context, ResourceUtils.getStyleId(context, "up_loading_dialog"), false);
		dialog.setContent(msg);
		// An empty title hides the title row rather than showing blank text.
		if (isEmpty(title)) {
			dialog.setTitleVisible(false);
		} else {
			dialog.setTitleText(title);
		}
		dialog.setConfirmBtn(isEmpty(okText) ? ResourceUtils.getString(context, "up_dialog_confirm") : okText,
				new DismissDialogListener(dialog, okListener));
		dialog.setCancelBtn(isEmpty(cancelText) ? ResourceUtils.getString(context, "up_dialog_cancel") : cancelText,
				new DismissDialogListener2(dialog, cancelListener));
		// This variant aligns the content to the left, which showConfirmCancelDialog does not.
		dialog.setContentLeft();
		dialog.show();
	}

	/**
	 * 含标题、样式文字及确认取消的Dialog，标题为空时隐藏标题
	 * 
	 * @param title
	 *            标题
	 * @param msg
	 *            提示语
	 * @param styleText
	 *            样式文字
	 * @param cancelText
	 *            取消按钮显示语
	 * @param okText
	 *            确认按钮显示语
	 * @param okListener
	 *            确认点击事件
	 * @param cancelListener
	 *            取消点击事件
	 */
	public static void showStyledConfirmCancelDialog(Context context, String title, String msg, String styleText, String prefixText,
			String suffixText, String cancelText, String okText, View.OnClickListener okListener,
			View.OnClickListener cancelListener) {
		UcfDialog dialog = new UcfDialog(context, ResourceUtils.getStyleId(context, "up_loading_dialog"), false);
		dialog.setContent(msg);
		// Style text is set with false in the flag slot that the single-button builders set to
		// true, plus the caller's prefix and suffix.
		dialog.setStyleText(styleText, false, prefixText, suffixText);
		if (isEmpty(title)) {
			dialog.setTitleVisible(false);
		} else {
			dialog.setTitleText(title);
		}
		dialog.setConfirmBtn(isEmpty(okText) ? ResourceUtils.getString(context, "up_dialog_confirm") : okText,
				new DismissDialogListener3(dialog, okListener));
		dialog.setCancelBtn(isEmpty(cancelText) ? ResourceUtils.getString(context, "up_dialog_cancel") : cancelText,
				new DismissDialogListener4(dialog, cancelListener));
		dialog.setContentLeft();
		dialog.show();
	}

	/**
	 * 通知调用方用户放弃支付
	 * 
	 * @param cb
	 *            返回值控制
	 * @param context
	 *            环境参数
	 */
	public static void notifyGiveUpPay(ResultReceiver cb, Context context) {
		// The exit broadcast is delivered synchronously first, so local receivers have already run
		// before the caller's receiver gets code -1 with respMsg.
		sendExitBroadcast(context);

		if (cb != null) {
			Bundle params = new Bundle();
			params.putString("respMsg", ResourceUtils.getString(context, "up_callback_user_giveup_pay"));
			cb.send(-1, params);
		} else {
			// Without a receiver, only a log line remains; the exit broadcast has already gone
			// out.
			Logger.log("avin", "mCallback is  null");
		}
	}

	/**
	 * 通知调用方用户放弃支付
	 * 
	 * @param cb
	 *            返回值控制
	 * @param context
	 *            环境参数
	 * @param recode
	 *            Result Code
	 */
	public static void notifyGiveUpPayWithCode(ResultReceiver cb, Context context, int recode) {
		// Same sequence as notifyGiveUpPay, except that the caller chooses the result code instead
		// of -1.
		sendExitBroadcast(context);

		if (cb != null) {
			Bundle params = new Bundle();
			params.putString("respMsg", ResourceUtils.getString(context, "up_callback_user_giveup_pay"));
			cb.send(recode, params);
		} else {
			Logger.log("avin", "mCallback is  null");
		}
	}

	public static void disableSoftKeyboard(final EditText edittext) {
		// Below API 11 the input type is set to TYPE_NULL instead of calling a focus setter.
		if (Build.VERSION.SDK_INT < 11) {
			edittext.setInputType(InputType.TYPE_NULL);
		} else {
			try {
				// Looks the setter up by reflection; if it is missing, the name
				// setSoftInputShownOnFocus is tried, and if that also fails the input type falls
				// back to TYPE_NULL.
				Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(edittext, false);
			} catch (NoSuchMethodException e) {
				try {
					Method setSoftInputShownOnFocus = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
					setSoftInputShownOnFocus.setAccessible(true);
					setSoftInputShownOnFocus.invoke(edittext, false);
				} catch (Exception e1) {
					edittext.setInputType(InputType.TYPE_NULL);
					e1.printStackTrace();
				}
			} catch (Exception e) {
				// Other failures of the first setter, such as invoke errors, are only printed and
				// leave the keyboard behaviour as it was.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 打开成功界面
	 * 
	 * @param amount
	 *            交易金额
	 * @param message
	 *            后台返回的提示语
	 * @param ctx
	 *            环境参数
	 * @param payType
	 *            支付类型
	 * @param defaultMsg
	 *            默认信息
	 * @param status
	 *            请求返回的状态码
	 * @param subMessage
	 *            副提示语
	 * @param model
	 * @param cb
	 *            返回值控制
	 */
	public static void openPaySuccessPage(String amount, String message, Context ctx, String payType, String defaultMsg, String status, String subMessage,
			PaySuccessModel model, ResultReceiver cb) {
		Intent intent = new Intent(ctx, PostSuccessActivity.class);
		// 支付结果页：完成时把结果回传给调用方
		intent.putExtra("from", "bindedPay");
		// buildResultMessages always returns main text, sub text and title, so every length guard
		// below passes.
		String[] messages = buildResultMessages(message, ctx, status);

		// 支付成功
		if ("0".equals(status) || "00".equals(status)) {
			// Status "0" or "00" also passes the PaySuccessModel and the receiver to
			// PostSuccessActivity, then returns.
			if (messages.length > 2) {
				intent.putExtra("message", messages[0]);
				intent.putExtra("sub_message", messages[1]);
				intent.putExtra("title", messages[2]);
			}
			intent.putExtra("amount", amount);
			intent.putExtra("data", model);
			intent.putExtra("key_receiver", cb);
			ctx.startActivity(intent);
			return;
		}

		// "03" with payType "0" uses the caller's subMessage instead of messages[1] and passes no
		// model.
		if ("03".equals(status) && "0".equals(payType)) {
			// 入成功界面
			if (messages.length > 2) {
				intent.putExtra("message", messages[0]);
				intent.putExtra("sub_message", subMessage);
				intent.putExtra("title", messages[2]);
			}
			intent.putExtra("amount", amount);
			intent.putExtra("key_receiver", cb);
			ctx.startActivity(intent);
			return;
		}

		// "03" with payType "1" puts messages[1] between two resource strings, which is just those
		// two texts when message was empty. Any other status or payType falls through to a
		// defaultMsg dialog whose button listener does nothing.
		if ("03".equals(status) && "1".equals(payType)) {
			if (messages.length > 2) {
				intent.putExtra("message", messages[0]);
				intent.putExtra("sub_message", ResourceUtils.getString(ctx, "up_pay_amount_arrive") + messages[1] + ResourceUtils.getString(ctx, "up_wait_for_pay"));
				intent.putExtra("title", messages[2]);
			}
			intent.putExtra("amount", amount);
			intent.putExtra("key_receiver", cb);
			ctx.startActivity(intent);
			return;
		}

		// 其他状态显示默认提示语
		showSingleButtonDialog(ctx, defaultMsg, new NoOpClickListener(), false, null);
	}

	/**
	 * 打开支付结果页面
	 * 
	 * @param amount
	 *            交易金额
	 * @param message
	 *            后台返回的提示语
	 * @param ctx
	 *            环境参数
	 * @param payType
	 *            支付类型
	 * @param defaultMsg
	 *            默认信息
	 * @param status
	 *            请求返回的状态码
	 * @param subMessage
	 *            副提示语
	 * @param checkFlag
	 *            校验标志
	 * @param amount2
	 *            金额(元)
	 * @param amountStr
	 *            金额显示文字
	 * @param lowMark
	 *            低额标志
	 * @param merchantId
	 * @param userId
	 * @param accountNo
	 * @param model
	 * @param cb
	 *            结束回调
	 */
	public static void openPayResultPage(String amount, String message, Context ctx, String payType, String defaultMsg, String status, String subMessage,
			String checkFlag, String amount2, String amountStr, String lowMark, String merchantId, String userId, String accountNo, PaySuccessModel model,
			ResultReceiver cb) {
		// Routing matches openPaySuccessPage, except that success with checkFlag "1" shows a limit
		// dialog chosen by lowMark instead of the result page.
		Intent intent = new Intent(ctx, PostSuccessActivity.class);
		// 支付结果页：完成时把结果回传给调用方
		intent.putExtra("from", "bindedPay");
		String[] messages = buildResultMessages(message, ctx, status);

		// 支付成功
		if ("0".equals(status) || "00".equals(status)) {
			// With checkFlag "1" the result page never opens; lowMark values other than "01", "10"
			// and "02" show nothing and the method just returns.
			if ("1".equals(checkFlag)) {
				if ("01".equals(lowMark) || "10".equals(lowMark)) {
					// Stays "0" when the conversion throws, for example for a null or non-numeric
					// amount2.
					String newAmount = "0";
					// 元转分
					try {
						newAmount = PayUtils.yuanToFen(amount2.trim());
					} catch (Exception e) {
					}
					// The positive tip needs a fen value not starting with "0" and a non-negative
					// amount2. "12.34" gives "1234" and the positive tip, "0.004" gives "0" and
					// the negative one, and "-5" gives "-500", which the minus check rejects. A
					// null amount2 leaves "0", so the short-circuit never reaches
					// amount2.startsWith.
					if (!newAmount.startsWith("0") && !amount2.startsWith("-")) {
						// The tip is formatted with amountStr and amount2; confirm opens the photo
						// upload page with lowMark passed as bindType.
						PayUtils.showConfirmCancelDialog(ctx, String.format(ResourceUtils.getString(ctx, "up_positive_promote_limit_tip"), amountStr, amount2), ResourceUtils.getString(ctx, "up_dialog_cancel"),
								ResourceUtils.getString(ctx, "up_promote_limit"), new UploadPhotoClickListener(ctx, userId, merchantId, accountNo, lowMark),
								// 取消按钮的监听事件
								new NoOpPromptListener());
					}else{
						// This tip is formatted with amountStr only; confirm uses the retry
						// listener, which starts the same page with the same extras.
						PayUtils.showConfirmCancelDialog(ctx, String.format(ResourceUtils.getString(ctx, "up_negtive_promote_limit_tip"), amountStr), ResourceUtils.getString(ctx, "up_dialog_cancel"),
								ResourceUtils.getString(ctx, "up_promote_limit"), new UploadPhotoRetryClickListener(ctx, userId, merchantId, accountNo, lowMark),
								// 取消按钮的监听事件
								new NoOpRetryListener());
					}
				} else if("02".equals(lowMark)) {
					// lowMark "02" shows a single button dialog with a phone line from a resource;
					// the button's listener sends the exit broadcast.
					PayUtils.showSingleButtonDialog(ctx, ResourceUtils.getString(ctx, "up_photo_verifying"), new ExitClickListener(ctx), true, ResourceUtils.getString(ctx, "up_tips_melnetec_phone_num"));
				}
			} else {
				// 入成功界面
				if (messages.length > 2) {
					intent.putExtra("message", messages[0]);
					intent.putExtra("sub_message", messages[1]);
					intent.putExtra("title", messages[2]);
				}
				intent.putExtra("amount", amount);
				intent.putExtra("data", model);
				intent.putExtra("key_receiver", cb);
				ctx.startActivity(intent);
			}
			return;
		}

		// From here on the branches match openPaySuccessPage, but the fallback dialog gets
		// NoOpCancelListener.
		if ("03".equals(status) && "0".equals(payType)) {
			// 入成功界面
			if (messages.length > 2) {
				intent.putExtra("message", messages[0]);
				intent.putExtra("sub_message", subMessage);
				intent.putExtra("title", messages[2]);
			}
			intent.putExtra("amount", amount);
			intent.putExtra("key_receiver", cb);
			ctx.startActivity(intent);

			return;
		}

		if ("03".equals(status) && "1".equals(payType)) {
			if (messages.length > 2) {
				intent.putExtra("message", messages[0]);
				intent.putExtra("sub_message", ResourceUtils.getString(ctx, "up_pay_amount_arrive") + messages[1] + ResourceUtils.getString(ctx, "up_wait_for_pay"));
				intent.putExtra("title", messages[2]);
			}

			intent.putExtra("amount", amount);
			intent.putExtra("key_receiver", cb);
			ctx.startActivity(intent);

			return;
		}

		// 其他状态显示默认提示语
		showSingleButtonDialog(ctx, defaultMsg, new NoOpCancelListener(), false, null);
	}

	/**
	 * 判断字符串是否为空
	 */
	public static boolean isEmpty(String text) {
		// Only null and "" count as empty; whitespace-only text does not.
		if (text == null || "".equals(text)) {
			return true;
		} else
			return false;
	}

	/**
	 * 构造支付返回信息
	 * 
	 * @param message
	 *            后台消息
	 * @param context
	 *            环境参数
	 * @param status
	 *            后台状态
	 * @return 前端需要显示的消息
	 */
	public static String[] buildResultMessages(String message, Context context, String status) {
		// 正常展示的消息内容
		String currentMessage;
		// Always three entries: [0] main message, [1] sub message, [2] the up_title_pay_result
		// title.
		String[] messages = new String[3];
		// For an empty message the main text depends on status ("03" gives up_handle_success,
		// others up_pay_success) and the sub text is "". For a non-empty message the main text is
		// up_handle_success whatever the status, and message becomes the sub text.
		if (isEmpty(message)) {
			// 为空，表示后台不返回或者返回后，客户端需要自己补充
			if ("03".equals(status)) {
				currentMessage = ResourceUtils.getString(context, "up_handle_success");
			} else {
				currentMessage = ResourceUtils.getString(context, "up_pay_success");
			}
			messages[0] = currentMessage;
			messages[1] = "";
		} else {
			currentMessage = ResourceUtils.getString(context, "up_handle_success");
			messages[0] = currentMessage;
			messages[1] = message;
		}
		messages[2] = ResourceUtils.getString(context, "up_title_pay_result");

		return messages;
	}

	/**
	 * 通知调用方用户放弃开户
	 * 
	 * @param cb
	 * @param context
	 */
	public static void notifyGiveUpOpenAccount(ResultReceiver cb, Context context) {
		// Same sequence as notifyGiveUpPay, with the open-account message and code -1.
		sendExitBroadcast(context);

		if (cb != null) {
			Bundle params = new Bundle();
			params.putString("respMsg", ResourceUtils.getString(context, "up_callback_user_giveup_openaccount"));
			cb.send(-1, params);
		} else {
			Logger.log("avin", "mCallback is  null");
		}
	}

	/**
	 * 是否获取到Root用户权限
	 */
	public static boolean isDeviceRooted(Context context) {

		// Returns true as soon as an "su" file exists in any of these five directories; a thrown
		// exception ends the scan with false.
		String[] paths = { "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/" };

		try {
			for (String path : paths) {
				File file = new File(path + "su");
				if (file != null && file.exists()) {
					return true;
				}
			}
		} catch (Exception e) {

		}

		return false;

	}

	/**
	 * Hex字符串转byte
	 */
	public static byte[] hexToBytes(String inhex) {
		byte[] hex2byte = null;
		// Empty input returns null, and null input throws. Each pair of characters makes one byte,
		// so "0AFF" gives {10, -1} because 15*16+15=255 wraps to -1. An odd length drops the last
		// character, and a non-hex character throws NumberFormatException to the caller.
		if (inhex.length() < 1) {
			return null;
		} else {
			hex2byte = new byte[inhex.length() / 2];
			for (int i = 0; i < inhex.length() / 2; i++) {
				int high = Integer.parseInt(inhex.substring(i * 2, i * 2 + 1), 16);
				int low = Integer.parseInt(inhex.substring(i * 2 + 1, i * 2 + 2), 16);
				hex2byte[i] = (byte) (high * 16 + low);
			}
			return hex2byte;
		}
	}

	/**
	 * 获取手机的MAC地址
	 */
	public static String getMacAddress2(Context context) {

		try {

			// Any exception, including from a null WifiInfo, ends in null through the outer catch.
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (wifi == null) {
				return null;
			}
			// When the first read already has an address, it is returned. Otherwise an address is
			// returned only when temporarily enabling WiFi yields one.
			WifiInfo info = wifi.getConnectionInfo();
			if (info.getMacAddress() != null) {
				return info.getMacAddress();
			}
			// 仅当Mac地址为空时临时打开WiFi重试获取
			if (info.getMacAddress() == null) {
				// The earlier state is saved so the finally block turns WiFi off only if it was
				// off before.
				boolean wifiState = wifi.isWifiEnabled();
				try {
					// Up to three tries, each enabling WiFi and reading again; a 200 ms sleep
					// follows each miss, so a full failure blocks the caller about 600 ms.
					for (int i = 0; i < 3; i++) {
						try {
							wifi.setWifiEnabled(true);
							String macAdress = wifi.getConnectionInfo().getMacAddress();
							if (macAdress != null) {
								return macAdress;
							}
						} catch (Exception e) {

						}
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
						}
					}
				} finally {
					// 恢复原来的WiFi状态
					if (!wifiState) {
						try {
							wifi.setWifiEnabled(false);
						} catch (Exception e) {
						}
					}
				}
			}

		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * 通知调用方支付成功
	 * 
	 * @param callback
	 * @param context
	 */
	public static void notifyPaySucceed(ResultReceiver callback, Context context) {
		// Sends code 0 with the success message; as in the give-up methods, the exit broadcast
		// goes first.
		sendExitBroadcast(context);

		if (callback != null) {
			Bundle params = new Bundle();
			params.putString("respMsg", ResourceUtils.getString(context, "up_callback_succeed"));
			callback.send(0, params);
		} else {
			Logger.log("avin", "mCallback is  null");
		}
	}
	
	
	 /** 
     * 验证身份证号码 
     */  
        public static boolean isValidIdCard(String code) {  
	    // Only 18-character strings can pass; upper-casing lets a lowercase check character match
	    // 'X'.
	    if (code == null || code.length() != 18)
		    return false;
		code = code.toUpperCase();
		int[] vjWeight = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		char[] getTenNumber = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3',
				'2' };
		int bct = 0;
        try {
			for (int i = 0; i < code.length() - 1; i++) {
				// A weighted sum of the first 17 characters; any non-digit makes parseInt throw,
				// and the method returns false.
				bct += Integer.parseInt(code.substring(i, i + 1)) * vjWeight[i];
			}
			// The sum mod 11 indexes the check-character table; a sum of 189 leaves 2, so the 18th
			// character must be 'X'.
			if (code.charAt(17) == getTenNumber[bct % 11]) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
        return false;
    }  
    
    /** 
     * 字符串表式的人民币：元->分 
     */  
    public static String yuanToFen(String money) {  
        // Non-numeric text throws NumberFormatException and null throws NullPointerException, so
        // callers must catch them.
        BigDecimal big = new BigDecimal(money);  
        // Multiplying by 100 and taking intValue truncates toward zero: "12.34" gives "1234",
        // "0.005" gives "0" and "-1.5" gives "-150".
        BigDecimal big100 = new BigDecimal("100");  
        // 乘以100  
        big = big.multiply(big100);  
        // 取整  
        return Integer.toString(big.intValue());  
    }  
    
    
    
    /**
	 * 发送本地退出广播
	 * 
	 * @param context
	 */
	public static void sendExitBroadcast(Context context) {
		// Receivers must register for this exact action; sendBroadcastSync hands the intent to
		// matching local receivers before returning.
		Intent intent = new Intent("com.melnetec.plugin.EXIT");
		LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
	}
	
	//检验网络是否可用
	public static boolean checkNetworkAvailable(Context context) {
		// The connectivity service comes from the application context, while the toast uses the
		// caller's context.
		ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service, no active network or an unavailable one each shows the
		// up_no_connection toast and returns false.
		if (manager == null) {
			Toast.makeText(context, context.getString(com.melnetec.plugin.utils.ResourceUtils.getStringId(context, "up_no_connection")), Toast.LENGTH_SHORT).show();
			return false;
		}

		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isAvailable()) {
			Toast.makeText(context, context.getString(com.melnetec.plugin.utils.ResourceUtils.getStringId(context, "up_no_connection")), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	/**
	 * 创建文件夹
	 */
	public static boolean ensureDirectoryExists(String dirPath) {
		try {
			File file = new File(dirPath);
			// mkdirs also creates missing parent directories; false is returned only when an
			// exception is thrown.
			if (!file.exists()) {
				file.mkdirs();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * RSA加密 再base64
	 */
	public static String rsaEncryptToBase64(String info) {
		String res = "";
		try {

			// The plaintext is encoded with the platform default charset, and the public key comes
			// from Constants.
			byte[] byteCommdityData = PublicKeyEncryptor.encrypt(info.getBytes(), Constants.getRsaPublicKey());
			// NO_PADDING drops the trailing '=' characters; any failure, including a null info,
			// leaves the result as "".
			res = new String(Base64.encode(byteCommdityData, Base64.NO_PADDING));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;

	}
	
	public static String extractSixDigits(String sms) {
		String code = "";
		if (!TextUtils.isEmpty(sms)) {
			// Takes the first run of six digits anywhere in the text, so "code 1234567" gives
			// "123456"; null, empty or no match gives "".
			String verifyLo6Num = "\\d{6}";
			Pattern p = Pattern.compile(verifyLo6Num);
			Matcher m = p.matcher(sms);
			if (m.find()) {
				code = m.group(0);
			}
		}
		return code;
	}
	
}
