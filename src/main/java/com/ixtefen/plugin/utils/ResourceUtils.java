/*
 * Resolves wallet resources by name at run time through the host package's resource table, so
 * layouts, strings, drawables, styles, colors and view ids are found without R constants. Bank
 * icons and card backgrounds fall back to default drawables when the bank has none.
 */
package com.ixtefen.plugin.utils;

import android.content.Context;

/**
 * 按名称查找钱包的资源（名称已带 qb_ 前缀）
 */
public class ResourceUtils {

	private static int find(Context context, String name, String type) {
		// getIdentifier returns 0 when nothing of that name and type exists, so every lookup here
		// yields 0 instead of throwing.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return find(context, name, "layout");
	}

	public static int getStringId(Context context, String name) {
		return find(context, name, "string");
	}

	public static int getStringResId(Context context, String name) {
		return getStringId(context, name);
	}

	public static String getString(Context context, String name) {
		// An unknown name gives id 0, and getString then throws Resources.NotFoundException.
		return context.getString(getStringId(context, name));
	}

	public static int getDrawableId(Context context, String name) {
		return find(context, name, "drawable");
	}

	public static int getStyleId(Context context, String name) {
		return find(context, name, "style");
	}

	public static int getColorId(Context context, String name) {
		return find(context, name, "color");
	}

	public static int getViewId(Context context, String name) {
		return find(context, name, "id");
	}

	public static int getId(Context context, String name) {
		return getViewId(context, name);
	}

	/** 银行图标 qb_<银行代码>，没有时为默认图标 */
	public static int getBankIconId(Context context, String bankCode) {
		// The code is lower-cased first, e.g. bankCode "XY" looks for qb_xy; a null or unknown
		// code falls back to the default icon.
		int id = bankCode == null ? 0 : getDrawableId(context, "qb_" + bankCode.toLowerCase());
		return id != 0 ? id : getDrawableId(context, "qb_default_bank");
	}

	/** 银行卡背景 qb_bg_<银行代码>，没有时为默认背景 */
	public static int getBankBgId(Context context, String bankCode) {
		// Same lookup with the qb_bg_ prefix, e.g. "XY" looks for qb_bg_xy, else the default
		// background.
		int id = bankCode == null ? 0 : getDrawableId(context, "qb_bg_" + bankCode.toLowerCase());
		return id != 0 ? id : getDrawableId(context, "qb_bg_default");
	}
}
