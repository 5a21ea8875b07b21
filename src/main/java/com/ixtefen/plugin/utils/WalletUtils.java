/*
 * Static helpers shared across the wallet plugin: string checks, hex conversion, query parsing,
 * date formatting, dialog builders, icon sizing, network and camera permission checks, and device
 * details for request parameters. The dialog helpers wrap the caller's listeners in the click
 * listeners above, so each button closes its dialog before the caller's code runs.
 * getLocationParams uses getWifiMacAddress and isRooted to build one encoded device field.
 */
package com.ixtefen.plugin.utils;

import com.melnetec.plugin.verify.utils.Logger;
import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melnetec.plugin.verify.views.UcfDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 通用工具类
 */
public class WalletUtils {
	/**
	 *空值判断
	 */
	public static boolean isEmpty(String str){
		// A string of only spaces counts as non-empty.
		return str == null || "".equals(str);
	}
	
	/**
	 * 各业务接口获取定位信息
	 */
	public static String getLocationParams(Context context) {
		// Builds fixed key=value pairs in a set order; only t_location holds device data, encoded
		// with Uri.encode as one value so its pipes and commas don't split the query.
		StringBuilder result = new StringBuilder();
		result.append("t_platform=android");
		result.append("&t_edition=17");
		result.append("&s_version=2.0");
		result.append("&t_size=" + Constants.getScreenXY());

		result.append("&t_location=");
		StringBuilder sb = new StringBuilder();
		TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		// IMEI
		String imei = tel.getDeviceId();
		if (imei != null && imei.length() > 0) {
			sb.append(imei);
		}
		// model|os|sdk_int|macaddress|imsi|rooted
		sb.append("||");
		sb.append(android.os.Build.MODEL).append("|");
		sb.append(android.os.Build.VERSION.RELEASE);
		sb.append(",sdk,");
		sb.append(android.os.Build.VERSION.SDK_INT).append("|");

		// mac address
		String macAddress = getWifiMacAddress(context);
		if (macAddress != null && macAddress.length() > 0) {
			sb.append(macAddress);
		}
		sb.append("|");
		try {
			// Wrapped so that an exception here, such as a missing phone-state permission, still
			// lets the rest of the string be built.
			String imsi = tel.getSubscriberId();
			if (imsi != null) {
				sb.append(imsi);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		sb.append("|");
		// rooted: 1/0
		sb.append(isRooted(context) ? "1" : "0").append("|");
		result.append(Uri.encode(sb.toString()));
		result.append("&t_channel=p2p");
		// t_exten is always sent with an empty value.
		result.append("&t_exten=");
		Logger.log("ouou", "location-->"+result.toString());
		return result.toString();
	}

	/**
	 * 将字节转换成16进制字符串
	 */
	public static String bytesToHex(byte[] b) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < b.length; ++i) {
			// Masking with 0xff maps negative bytes to 0-255, and single digits get a leading
			// zero, so each byte becomes two uppercase characters: {10, -1} gives "0AFF".
			String plainText = Integer.toHexString(0xff & b[i]);
			if (plainText.length() == 1) {
				plainText = "0" + plainText;
			}
			buffer.append(plainText.toUpperCase());
		}

		return buffer.toString();
	}

	/**
	 * 弹出提示对话框
	 * 
	 * @param context
	 * @param message
	 */
	public static void showDialog(Context context, String message, DialogInterface.OnClickListener listener) {
		try {
			// The dialog can't be cancelled, so only the positive button closes it; any exception
			// while building or showing it is printed and ignored.
			AlertDialog dialog = new AlertDialog.Builder(context)
					.setTitle(ResourceUtils.getString(context, "qb_dialog_title"))
					.setMessage(message)
					.setPositiveButton(ResourceUtils.getString(context, "qb_dialog_confirm"), listener)
					.setCancelable(false).create();
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 弹出提示对话框
	 * 
	 * @param context
	 * @param message
	 */
	public static void showLoadingDialog(Context context, String message, View.OnClickListener listener, boolean showPhoneNumber, String phoneNumber) {
		 // A one-button notice; the button text comes from resources, and DismissClickListener
		 // closes the dialog before calling the caller's listener.
		 UcfDialog dialog = new UcfDialog(context, ResourceUtils.getStyleId(context, "qb_loading_dialog"), true);
		 dialog.setContent(message);
		 dialog.setTitleVisible(false);
		 View.OnClickListener onClickListener = new DismissClickListener(dialog, listener);
		 dialog.setConfirmBtn(ResourceUtils.getString(context, "qb_btn_i_know"), onClickListener);
		 // With showPhoneNumber set, a styled line shows the given number, or a default resource
		 // text when the number is empty.
		 if(showPhoneNumber){
			if(WalletUtils.isEmpty(phoneNumber)){
				dialog.setStyleText(ResourceUtils.getString(context, "qb_tips_phone_num"), true, null, null);
			}else{
		 		dialog.setStyleText(phoneNumber, true, null, null);
			}
		 }
		 dialog.show();
	}
	
	/**
	 * 可选择取消和确认的对话框
	 * 
	 * @param context
	 * @param message
	 */
	public static void showConfirmCancelDialog(Context context, String message, String cancelText, String confirmText, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
		 UcfDialog dialog = new UcfDialog(context, ResourceUtils.getStyleId(context, "qb_loading_dialog"), false);
		 dialog.setContent(message);
		 dialog.setTitleVisible(false);
		 View.OnClickListener onClickListener = new ConfirmClickListener(dialog, confirmListener);
		 // Null or empty button texts fall back to the default texts from resources.
		 dialog.setConfirmBtn(isEmpty(confirmText) ? ResourceUtils.getString(context, "qb_dialog_confirm") : confirmText, onClickListener);
		 dialog.setCancelBtn(isEmpty(cancelText) ? ResourceUtils.getString(context, "qb_dialog_cancel") : cancelText, new CancelClickListener(dialog, cancelListener));
		 dialog.show();
	}
	
	
	
	
	/**
	 * 按比例缩放view的size 会导致view原布局中的设置失效
	 * 
	 * @param baseIconSize
	 *            图片基本尺寸（像素）
	 */
	public static void setScaledViewSize(ImageView view, int screenWidth, int baseIconSize) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// Scales baseIconSize from a 750 px reference width and adds 10 px, with integer division:
		// screen 720, base 60 gives 720*60/750 = 57, plus 10 = 67. The cast needs RelativeLayout
		// params on the view.
		int w = screenWidth * baseIconSize / 750 + 10;
		params.width = w;
		params.height = w;
		view.setLayoutParams(params);
	}

	public static boolean isRooted(Context cxt) {
		try {
			String su = "su";
			String[] locations = { "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/" };
			// Returns true as soon as any listed directory holds a file named su; any exception
			// gives false.
			for (String location : locations) {
				if (new File(location + su).exists()) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	public static byte[] hexToBytes(String hex) {
		byte[] bytes = null;
		// A null string throws here and an empty one returns null; an odd length drops the last
		// digit, so "ABC" gives the single byte 0xAB.
		int len = hex.length();
		if (len < 1) {
			return null;
		} else {
			bytes = new byte[len / 2];
		}

		for (int i = 0; i < hex.length() / 2; i++) {
			int a = Integer.parseInt(hex.substring(i * 2, i * 2 + 1), 16);
			int b = Integer.parseInt(hex.substring(i * 2 + 1, i * 2 + 2), 16);
			// Each pair is high digit then low digit: "7F" gives 7*16+15 = 127, and "FF" gives
			// 255, which the byte cast stores as -1.
			int num = a * 16 + b;
			bytes[i] = (byte) num;
		}

		return bytes;
	}

	public static String getWifiMacAddress(Context cxt) {
		try {
			WifiManager manager = (WifiManager) cxt.getSystemService(Context.WIFI_SERVICE);
			if (manager == null) {
				return null;
			}
			// A MAC reported by the current connection is returned directly; otherwise the method
			// falls back to switching Wi-Fi on.
			String currentMac = manager.getConnectionInfo().getMacAddress();
			if (currentMac != null) {
				return currentMac;
			}
			// no mac available, enable wifi to read it
			boolean wifiEnabled = manager.isWifiEnabled();
			try {
				// Up to three tries, each enabling Wi-Fi and reading the MAC, with a 200 ms sleep
				// after each miss, so the calling thread can block for about 600 ms.
				for (int i = 0; i < 3; ++i) {
					String mac = null;
					try {
						manager.setWifiEnabled(true);
						mac = manager.getConnectionInfo().getMacAddress();
					} catch (Exception e) {
						// retry after the pause below
					}
					if (mac != null) {
						return mac;
					}
					// wait for a while and try again
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						// do nothing
					}
				}
				return null;
			} finally {
				// Runs on both return paths of the inner try, restoring the disabled state.
				if (!wifiEnabled) {
					try {
						manager.setWifiEnabled(false);
					} catch (Exception e) {
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as a missing permission, returns null.
			return null;
		}
	}

	/**
	 * 日期字符串转换
	 */
	public static String formatDateTime(String dateStr) {
		// Null or empty input returns ""; strings shorter than 10 characters are returned
		// unchanged.
		if (dateStr != null && !dateStr.equals("")) {
			if (dateStr.length() >= 10) {
				// Once spaces, dashes and colons are stripped, the digits are read as year, month,
				// day, hour and minute; month, day and hour each lose one leading zero, so 05
				// becomes 5, while the minutes keep two digits.
				dateStr = dateStr.replace(" ", "").replace("-", "").replace(":", "");
				try {
					String months = dateStr.substring(4, 6);
					if (months != null && months.startsWith("0")) {
						months = months.substring(1);
					}
					String days = dateStr.substring(6, 8);
					if (days != null && days.startsWith("0")) {
						days = days.substring(1);
					}
					String hours = dateStr.substring(8, 10);
					if (hours != null && hours.startsWith("0")) {
						hours = hours.substring(1);
					}
					dateStr = months + "月" + days + "日" + " " + hours + ":" + dateStr.substring(10, 12);
				} catch (Exception e) {
					// If fewer than 12 digits remain, substring throws, and the stripped digit
					// string is returned instead.
					e.printStackTrace();
				}
			}
		} else {
			dateStr = "";
		}
		return dateStr;
	}

	/**
	 * 解析url请求参数
	 */
	public static Map<String, String> parseUrlParams(String url) {
		Map<String, String> params = new HashMap<String, String>();
		// Only the text between the first '?' and any second '?' is parsed; a URL with no query
		// gives an empty map.
		String query = extractQuery(url);
		if (query != null) {
			String[] temp = query.split("[&]");
			for (String s : temp) {
				// "a=1&b&c=" gives a->1, b->"" and c->"", because split drops the trailing empty
				// part. Values are not URL-decoded, a value containing '=' keeps only the part
				// before it, and a repeated key keeps the last value.
				String[] tp = s.split("[=]");
				if (tp.length > 1) {
					params.put(tp[0], tp[1]);
				} else if (tp.length == 1 && !"".equals(tp[0])) {
					params.put(tp[0], "");
				}
			}
		}
		return params;
	}

	public static boolean checkNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both failure cases also show a "no connection" toast, so the caller needs a thread that
		// can show toasts.
		if (manager == null) {
			Toast.makeText(context, context.getString(ResourceUtils.getStringId(context, "qb_no_connection")), Toast.LENGTH_SHORT).show();
			return false;
		}

		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		if (networkinfo == null || !networkinfo.isAvailable()) {
			Toast.makeText(context, context.getString(ResourceUtils.getStringId(context, "qb_no_connection")), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 解析data的请求参数
	 */
	public static Map<String, String> parseQueryString(String data) {
		Map<String, String> params = new HashMap<String, String>();
		// Same rules as parseUrlParams, but on a raw query string with no '?' handling; null data
		// throws.
		String[] temp = data.split("[&]");
		for (String s : temp) {
			String[] tp = s.split("[=]");
			if (tp.length > 1) {
				params.put(tp[0], tp[1]);
			} else if (tp.length == 1 && !"".equals(tp[0])) {
				params.put(tp[0], "");
			}
		}
		return params;
	}

	/**
	 * 判断摄像头权限
	 */
	@SuppressWarnings("deprecation")
	public static boolean hasCameraPermission(Context context) {
		int permission = context.getPackageManager().checkPermission(Manifest.permission.CAMERA, context.getPackageName());
		// 0 equals PackageManager.PERMISSION_GRANTED.
		if (permission == 0) {
			return true;
		}
		return false;
	}
	
	private static String extractQuery(String url) {
		// A null url throws here. "path?a=1" gives "a=1", while a string with no '?' or one ending
		// in '?' gives null, since split drops the trailing empty part.
		url = url.trim();
		String[] found = url.split("[?]");
		if (url.length() <= 1 || found.length <= 1 || found[1] == null) {
			return null;
		}
		return found[1];
	}
	public static int[] getScreenSize(Context context){
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Returns {width, height} in pixels from the default display, using the deprecated Display
		// getters.
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		return new int[]{width, height};
	}
}
