/*
 * Gathers device and app attributes for a fingerprint and tests whether the app runs on an
 * emulator. Most getters are static and independent of each other: each reads one source (Build
 * fields, a system service, a /proc file, package info or OpenUDIDManager) and returns a string or
 * number. Several of them return the sixteen-zero string or 0 when a read fails. The emulator test
 * is the instance method isEmulator, which chains the private checks below and uses the static
 * tables of phone numbers and Qemu file paths through them.
 */
package cn.com.dorrario.android.function;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import cn.com.dorrario.android.udid.OpenUDIDManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;

public class FingerPrintCollection {

	/**
	 * 获取类的静态实例
	 * 
	 * @return
	 */
	public static FingerPrintCollection getInstance() {
		return FingerPrintCollectionHolder.INSTANCE;
	}

	/**
	 * 模拟器的特征电话号码
	 */
	private static String[] emulatorPhoneNumbers = { "15555215554", "15555215556", "15555215558", "15555215560", "15555215562", "15555215564", "15555215566", "15555215568", "15555215570", "15555215572", "15555215574", "15555215576", "15555215578", "15555215580", "15555215582",
			"15555215584" };

	/**
	 * Qemu 特征文件
	 */
	private static String[] qemuFiles = { "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props" };

	/**
	 * 获取用户手机系统版本
	 * 
	 * @return
	 */
	public static String getVersionRelease() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 获取设备识别码（如 IMEI）
	 * 
	 * @param pContext
	 * @return
	 */
	public static String getDeviceId2(Context pContext) {
		// Stays null when the context or the TelephonyManager is null; only an exception thrown
		// during the lookup yields the sixteen-zero string.
		String deviceId = null;
		if (pContext != null) {
			TelephonyManager localTelephonyManager = null;
			try {
				localTelephonyManager = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
				if (localTelephonyManager != null) {
					deviceId = localTelephonyManager.getDeviceId();
				}
			} catch (Exception e) {
				deviceId = "0000000000000000";
			}
		}
		return deviceId;
	}

	/**
	 * 读取系统总内存
	 * 
	 * @return
	 */
	public static long getTotalMemory() {
		long initial_memory = 0;
		try {
			FileReader fr1 = new FileReader("/proc/meminfo");
			BufferedReader br1 = new BufferedReader(fr1, 8192);
			String line = br1.readLine();
			// The first line of /proc/meminfo reads like "MemTotal: 2048000 kB", so splitting on
			// whitespace gives index 1 = "2048000"; the result is in kB, not bytes.
			line = line.split("\\s+")[1];
			initial_memory = Integer.valueOf(line).intValue();
			br1.close();
		} catch (IOException e) {
		}
		// Stays 0 when the file cannot be opened or read.
		return initial_memory;
	}

	/**
	 * 获取cpu信息（最多前99行，去掉冒号和空格）
	 * 
	 * @return
	 */
	public static String getCpuInfo() {
		String cpuInfo = "";
		String result = "0000000000000000";
		try {
			Process process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader localInputStreamReader = new InputStreamReader(process.getInputStream());
			LineNumberReader localLineNumberReader = new LineNumberReader(localInputStreamReader);
			// Reads at most 99 lines, since i runs from 1 to 99, and stops early at the end of the
			// output.
			for (int i = 1; i < 100; i++) {
				String line = localLineNumberReader.readLine();
				if (line == null) {
					break;
				}
				// Lines are joined with no separator between them.
				cpuInfo = cpuInfo + line;
			}
		} catch (IOException e) {
			// An IOException while starting the process or reading its output returns the
			// sixteen-zero string rather than the partial text.
			return result;
		}
		// Only colons and spaces are stripped and tabs remain, so "processor\t: 0" becomes
		// "processor\t0".
		result = cpuInfo.replace(":", "").replace(" ", "");
		return result;
	}

	/**
	 * 获取mac地址
	 * 
	 * @param pContext
	 * @return
	 */
	public static String getMacAddress2(Context pContext) {
		WifiManager wifi = (WifiManager) pContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	/**
	 * 获取 OpenUdid
	 * 
	 * @return
	 */
	public static String getOpenUdid(Context pContext) {
		// sync is called with the context before getOpenUDID reads the id.
		OpenUDIDManager.sync(pContext);
		return OpenUDIDManager.getOpenUDID();
	}

	/**
	 * 获取Build.BOARD的值
	 * 
	 * @return
	 */
	public static String getBoard() {
		return android.os.Build.BOARD;
	}

	/**
	 * 蓝牙的mac地址。
	 * 
	 * @return
	 */
	public static String getBluetoothAddress() {
		// Returned unchanged when the adapter lookup throws or the condition below is false.
		String bluetoothAddress = "0000000000000000";
		try {
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (bluetoothAdapter == null || bluetoothAdapter.isEnabled()) {
				// 蓝牙已打开时读取地址
				bluetoothAddress = bluetoothAdapter.getAddress();
			}
		} catch (Exception e) {
			// 出现异常的话，就直接使用默认值
		}
		return bluetoothAddress;
	}

	/**
	 * 获取屏幕的displayMetrics
	 * 
	 * @param pContext
	 * @return
	 */
	public static String getDisplayMetrics2(Context pContext) {
		return pContext.getResources().getDisplayMetrics().toString();
	}

	/**
	 * 获取应用的包名
	 * 
	 * @param pContext
	 * @return
	 */
	public static String getPackageName(Context pContext) {
		return pContext.getPackageName();
	}

	/**
	 * 获取Build.BOOTLOADER的值
	 * 
	 * @return
	 */
	public static String getBootloader() {
		return android.os.Build.BOOTLOADER;
	}

	/**
	 * 获取版本名
	 * 
	 * @param pContext
	 * @return
	 */
	public static String getVersionName(Context pContext) {
		String versionName = "0000000000000000";
		try {
			// Flags 0 looks up this app's own package info; any failure keeps the sixteen-zero
			// string.
			PackageInfo localPackageInfo = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0);
			if (localPackageInfo.versionName != null && versionName.length() > 0) {
				// 直接以version name作为版本号
				versionName = localPackageInfo.versionName;
			}
		} catch (Exception e) {
			// 获取失败的话，则直接用默认值
		}
		return versionName;
	}

	/**
	 * 获取获取Build.BRAND的值
	 * 
	 * @return
	 */
	public static String getBrand() {
		return android.os.Build.BRAND;
	}

	public static String getWifiSsid(Context pContext) {
		String result;
		WifiManager wifiManager = (WifiManager) pContext.getSystemService(Context.WIFI_SERVICE);
		try {
			// Disabled Wi-Fi, a null or empty SSID, and any exception all give the sixteen-zero
			// string.
			if (wifiManager.isWifiEnabled()) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (wifiInfo.getSSID() != null && wifiInfo.getSSID().length() > 0) {
					result = wifiInfo.getSSID();
				} else {
					result = "0000000000000000";
				}
			} else {
				result = "0000000000000000";
			}
		} catch (Exception e) {
			result = "0000000000000000";
		}
		return result;
	}

	public static String getCpuAbi() {
		// The two ABIs are joined with no separator, so "armeabi-v7a" and "armeabi" give
		// "armeabi-v7aarmeabi".
		return android.os.Build.CPU_ABI + android.os.Build.CPU_ABI2;
	}

	/**
	 * 获取Build.HARDWARE的值
	 * 
	 * @return
	 */
	public static String getHardware() {
		return android.os.Build.HARDWARE;
	}

	private static boolean hasEmulatorIdentifiers(Context context) {
		boolean result = false;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = telephonyManager.getDeviceId();
			// A device id of exactly fifteen zeros counts as an emulator; otherwise only the model
			// names "sdk" or "google_sdk" decide the result.
			if (deviceId != null && deviceId.equals("000000000000000")) {
				result = true;
			} else {
				result = (android.os.Build.MODEL.equals("sdk") || android.os.Build.MODEL.equals("google_sdk"));
			}
		} catch (Exception e) {
			// 获取失败则视为非模拟器
		}
		return result;
	}

	/**
	 * 模拟器的属性中会有此行：[ro.kernel.qemu]:[1]
	 * 
	 * @return
	 */
	private boolean isQemuKernel() {
		boolean result = false;
		try {
			// step1 如果为模拟器，ro.kernel.qemu的值为1
			Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method method = systemPropertiesClass.getDeclaredMethod("get", String.class);
			method.setAccessible(true);
			// "1".equals keeps a null or any other returned value as false.
			result = "1".equals(method.invoke(null, "ro.kernel.qemu"));
		} catch (Exception e) {
			// step2 获取失败，视为不是模拟器
		}
		return result;
	}

	public static String getManufacturer() {
		return android.os.Build.MANUFACTURER;
	}

	/**
	 * 判断手机号码是否是否是模拟器的特征号码
	 * 
	 * @param context
	 * @return
	 */
	private static boolean isEmulatorPhoneNumber(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber = telephonyManager.getLine1Number();
		for (String number : emulatorPhoneNumbers) {
			// A null line number never matches, because equalsIgnoreCase returns false for null.
			if (number.equalsIgnoreCase(phoneNumber)) {
				return true;
			}
		}
		return false;
	}

	public static String getDisplay() {
		return android.os.Build.DISPLAY;
	}

	public static String getProduct() {
		return android.os.Build.PRODUCT;
	}

	/**
	 * 获取手机外部SDCARD存储空间大小
	 * 
	 * @return 以字节为单位
	 */
	public static long getExternalStorageTotal() {
		long[] sdCardInfo = new long[2];
		long bSize = 0;
		long bCount = 0;
		long availBlocks = 0;
		try {
			boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()); // 判断sd卡是否存在
			if (sdCardExist) {
				File sdcardDir = Environment.getExternalStorageDirectory();
				@SuppressWarnings("deprecation")
				StatFs sf = new StatFs(sdcardDir.getPath());
				// Total bytes are block size times block count, for example 4096 × 1,000,000 =
				// 4,096,000,000.
				bSize = sf.getBlockSize();
				bCount = sf.getBlockCount();
				availBlocks = sf.getAvailableBlocks();
				sdCardInfo[0] = bSize * bCount;// 总大小
				sdCardInfo[1] = bSize * availBlocks;// 可用大小
			}
		} catch (Exception e) {
		}
		// Only the total is returned; it stays 0 when storage is not mounted or StatFs throws.
		return sdCardInfo[0];
	}

	/**
	 * 判断 是否含有 Qemu 特征文件
	 * 
	 * @return
	 */
	private static boolean hasQemuFiles() {
		boolean result = false;
		// Stops at the first listed path that exists.
		for (int i = 0; i < qemuFiles.length; i++) {
			String path = qemuFiles[i];
			File f = new File(path);
			if (f.exists()) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Returns true only when all four checks in the first condition pass, with evaluation stopping
	 * at the first false one, and then at least one Build field holds an emulator default value
	 * and at least one Qemu file exists.
	 */
	final boolean isEmulator(Context context) {
		boolean isEmulator = false;
		// step1 依次检查设备信息，任一不满足即不再继续
		if (hasEmulatorIdentifiers(context) && isQemuKernel() && new File("/dev/qemu_pipe").exists() && isEmulatorPhoneNumber(context)) {
			// step2 任一Build属性为模拟器默认值，且存在Qemu特征文件
			boolean compareBuildConfig = ("unknown".equals(Build.BOARD) || "unknown".equals(Build.BOOTLOADER) || "generic".equals(Build.BRAND) || "generic".equals(Build.DEVICE) || "sdk".equals(Build.MODEL) || "sdk".equals(Build.PRODUCT) || "goldfish".equals(Build.HARDWARE));
			isEmulator = compareBuildConfig && hasQemuFiles();
		}
		return isEmulator;
	}

}
