/*
 * Content of the wallet home reply: the member id and token, the banner and floating-layer
 * adverts, and five app lists for the function area, the first and second areas and their "more"
 * pages.
 */
package com.ixtefen.plugin.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 钱包首页数据的内容：会员号、令牌、轮播图、各区应用与浮层
 */
public class WalletGateModel$WalletGateDataModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public String memberUserId;
	public String token;
	/**
	 * Each list starts empty, so a newly built instance can be iterated without a null check until
	 * a field is reassigned.
	 */
	public ArrayList<WalletCarouselInfo> walletCarouselInfos = new ArrayList<WalletCarouselInfo>();
	public ArrayList<WalletCarouselInfo> floatingLayerInfos = new ArrayList<WalletCarouselInfo>();
	public ArrayList<WalletH5AppInfo> functionWalletH5AppInfos = new ArrayList<WalletH5AppInfo>();
	public ArrayList<WalletH5AppInfo> firstWalletH5AppInfos = new ArrayList<WalletH5AppInfo>();
	public ArrayList<WalletH5AppInfo> firstWalletH5AppMoreInfos = new ArrayList<WalletH5AppInfo>();
	public ArrayList<WalletH5AppInfo> secondWalletH5AppInfos = new ArrayList<WalletH5AppInfo>();
	public ArrayList<WalletH5AppInfo> secondWalletH5AppMoreInfos = new ArrayList<WalletH5AppInfo>();
}
