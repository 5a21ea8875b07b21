/*
 * Keeps one random id per install in private preferences and caches it in a static field. sync
 * must run before getOpenUDID returns anything but null, and later calls to sync reuse the saved
 * value.
 */
package cn.com.dorrario.android.udid;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * 管理本应用的OpenUDID：首次同步时生成并保存，之后一直沿用；OpenUDID_service 把它提供给其他应用
 */
public class OpenUDIDManager {
	static final String PREFS_NAME = "openudid_prefs";
	static final String PREF_KEY = "openudid";

	private static String openUDID = null;

	/**
	 * 读取保存的OpenUDID，没有则生成一个64位随机数（十六进制）并保存
	 */
	public static void sync(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String id = prefs.getString(PREF_KEY, null);
		if (id == null) {
			// Long.toHexString drops leading zeros, so the id is 1 to 16 hex digits long. Any
			// negative long gives the full 16.
			id = Long.toHexString(new SecureRandom().nextLong());
			// commit writes synchronously, so the id is on disk before sync returns.
			prefs.edit().putString(PREF_KEY, id).commit();
		}
		openUDID = id;
	}

	/**
	 * 获取OpenUDID，sync之前为null
	 */
	public static String getOpenUDID() {
		return openUDID;
	}
}
