/*
 * Opens the fund detail screen for a recommendation card, giving FundActionHelper the card's item
 * to build the detail argument.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;

import com.galrono.firstp2p.activity.FundDetailActivity;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.view.DebouncedClickListener;
import com.galrono.firstp2p.vo.FundListItemVo;

class RecommendItemClickListener extends DebouncedClickListener {
    final FundListAdapter adapter;
    final View view;
    final FundListItemVo item;

    RecommendItemClickListener(FundListAdapter fundListAdapter, View view, FundListItemVo item2) {
        this.adapter = fundListAdapter;
        this.view = view;
        this.item = item2;
    }

    @Override
    public void onSafeClick(View v) {
        // The context comes from the card view captured when the card was bound, not from the
        // clicked view v.
        this.view.getContext().startActivity(FundDetailActivity.newIntent(this.view.getContext(), FundActionHelper.buildFundDetail(this.item)));
    }
}
