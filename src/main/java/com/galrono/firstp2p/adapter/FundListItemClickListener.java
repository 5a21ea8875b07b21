/*
 * Opens the fund detail screen for one compact list row, giving FundActionHelper the row's item to
 * build the detail argument.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;

import com.galrono.firstp2p.activity.FundDetailActivity;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.view.DebouncedClickListener;
import com.galrono.firstp2p.vo.FundListItemVo;

class FundListItemClickListener extends DebouncedClickListener {
    final FundListAdapter adapter;
    final View view;
    final FundListItemVo item;

    FundListItemClickListener(FundListAdapter fundListAdapter, View view, FundListItemVo item2) {
        this.adapter = fundListAdapter;
        this.view = view;
        this.item = item2;
    }

    @Override
	public void onSafeClick(View v) {
        // The context comes from the row view stored at bind time, not from the clicked view v.
        this.view.getContext().startActivity(FundDetailActivity.newIntent(this.view.getContext(), FundActionHelper.buildFundDetail(this.item)));
    }
}
