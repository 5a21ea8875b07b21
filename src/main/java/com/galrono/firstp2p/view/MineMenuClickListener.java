/*
 * A click listener for one menu item of HomeCardMine. It picks a screen by the item bean's type,
 * from 1 to 4, records a tracking event and opens that screen; other types do nothing. Type 1 also
 * handles a one-time guide. On the first such click it marks the guide key as shown and posts
 * CalendarPopHideRunnable, which hides this row's calendar popup image half a second later.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.FinanceSummaryActivity;
import com.galrono.firstp2p.activity.FundAccountActivity;
import com.galrono.firstp2p.bean.MineMenuItemBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.GuideHelper;
import com.galrono.firstp2p.stock.ui.StockMainActivity;

class MineMenuClickListener implements View.OnClickListener {
    final HomeCardMine.MyHomecardMenuAdapter adapter;
    final MineMenuItemBean bean;
    /**
     * The holder is kept so the delayed runnable can reach this row's popup image.
     */
    final HomeCardMine.MyHomecardMenuAdapter.MenuItemHolder holder;

    MineMenuClickListener(HomeCardMine.MyHomecardMenuAdapter homecardMineMyHomecardMenuAdapter, MineMenuItemBean mineMenuItemBean, final HomeCardMine.MyHomecardMenuAdapter.MenuItemHolder holder) {
        this.adapter = homecardMineMyHomecardMenuAdapter;
        this.bean = mineMenuItemBean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        if (bean.getType() == 1) {
            CommonUtil.trackEvent(adapter.owner.activity, "moneyCenterButton");
            //投资与资产
            adapter.owner.activity.startActivity(new Intent(adapter.owner.activity, FinanceSummaryActivity.class));

            // 首次点击投资与资产
            boolean shouldGuide = GuideHelper.isGuideNeeded("guidekey_calendar_guide");

            // isGuideNeeded is checked before markGuideShown, so only the first click schedules
            // the hide, with a delay of 500 ms on the activity's handler.
            if (shouldGuide) {
                GuideHelper.markGuideShown("guidekey_calendar_guide");
                // 隐藏引导标签
                adapter.owner.activity.getHandler().postDelayed(new CalendarPopHideRunnable(this), 500L);

            }

        } else if (bean.getType() == 2) {
            CommonUtil.trackEvent(adapter.owner.activity, "fundCenterButton");
            //基金中心
            adapter.owner.activity.startActivity(FundAccountActivity.createIntent(adapter.owner.activity, 0));
        } else if (bean.getType() == 3) {
            // Type 3 calls the owner's openThirdPartiesPage with the BX list URL rather than
            // starting an activity.
            CommonUtil.trackEvent(adapter.owner.activity, "InsuranceCenterButton");
            //保险
            adapter.owner.openThirdPartiesPage(Constant.getBXListUrl());
        } else if (bean.getType() == 4) {
            CommonUtil.trackEvent(adapter.owner.activity, "stockCenterButton");
            //证券
            adapter.owner.activity.startActivity(new Intent(adapter.owner.activity, StockMainActivity.class));
        }
    }
}
