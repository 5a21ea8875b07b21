package com.ixtefen.plugin.model;

import java.io.Serializable;

/**
 * 钱包中的一个应用（首页九宫格、更多应用）
 */
public class WalletH5AppInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String appName; // 应用名称
	public String appIconUrl; // 图标
	public String appSubIconUrl; // 角标图标
	public String appExtDesc; // 说明
	public String appStartUrl; // 打开的地址
	public String appType; // 应用类型
	/**
	 * All fields are text, so codes like "-1" here are compared as strings.
	 */
	public String appLevel; // 级别："1"交易记录，"2"卡管理，"-1"/"-2"为“更多”
	public String appIsPrevent; // 是否需要登录后使用
	public String appRedDot; // 红点数
	public String navType; // 导航方式
}
