/*
 * Status fields plus the daily earnings, with the list starting empty rather than null.
 */
package com.melnetec.plugin.model;

import java.util.ArrayList;

/**
 * 零钱宝收益记录
 */
public class WXBQuerryEarnRecordModel extends BaseModel {
	private static final long serialVersionUID = 1L;
	public ArrayList<WXBEarnModel> searchRevenues = new ArrayList<WXBEarnModel>();
}
