/*
 * Status fields plus the trade entries; the list starts empty rather than null, so it can be
 * iterated at once.
 */
package com.melnetec.plugin.model;

import java.util.ArrayList;

/**
 * 零钱宝转入/转出记录
 */
public class WXBQuerryTradeModel extends BaseModel {
	private static final long serialVersionUID = 1L;
	public ArrayList<WXBTradeRecordItem> tradeDetails = new ArrayList<WXBTradeRecordItem>();
}
