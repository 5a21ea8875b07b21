/*
 * One wallet trade as listed in the trade history: order number, app, finish time, amount, status,
 * service phone, pay link and two lists of detail rows. All values are strings, including the
 * amount and the time, so any arithmetic or date handling needs parsing first.
 */
package com.ixtefen.plugin.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一笔钱包交易
 */
public class WalletTradeRecordResultDetails implements Serializable {
	private static final long serialVersionUID = 1L;
	public String merchantNo; // 交易的商户订单号，翻页时带上最后一条的
	public String appName; // 应用名称
	public String appIconUrl; // 应用图标
	public String finishTime; // 交易完成时间
	public String totalMoney; // 金额
	public String orderStatus; // 订单状态
	public String cellNo; // 客服电话
	public String rechargeMobileNo; // 充值手机号
	public String toPayUrl; // 未支付订单的支付地址
	public String nvType; // 导航方式
	public ArrayList<WalletTradeDetailListItemModel> transAmountList; // 金额信息
	public ArrayList<WalletTradeDetailListItemModel> transDetailList; // 交易信息
}
