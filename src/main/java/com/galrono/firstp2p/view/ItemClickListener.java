/*
 * On a click, records the "goInvestmentAppointment" tracking event and then opens the item's
 * appointment URL through SxyLinkHandler. Both calls use the activity held by the adapter's
 * SxyView.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.SxyLinkHandler;
import com.galrono.firstp2p.vo.SxyVo;

class ItemClickListener implements View.OnClickListener {
	final SxyView.SxyAdapter adapter;
	final SxyVo vo;

	ItemClickListener(SxyView.SxyAdapter adapter, SxyVo vo) {
		this.adapter = adapter;
		this.vo = vo;
	}
	
	@Override
	public void onClick(View v) {
		CommonUtil.trackEvent(this.adapter.sxyView.activity, "goInvestmentAppointment");
		SxyLinkHandler.openSxyDetail(this.adapter.sxyView.activity, vo.getAppointUrl());
	}
}
