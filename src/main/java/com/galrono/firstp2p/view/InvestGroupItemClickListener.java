/*
 * A click listener for one invest group item. It matches the item's type, ignoring case, against
 * DT, ZX, P2P, JYS and YUE, records a tracking event and opens the page for that type; other types
 * do nothing. For the first four, the event name depends on whether the owning card reports
 * isRefreshing, which selects an investment-prefixed or a my-prefixed event.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import com.galrono.firstp2p.activity.InvestListActivity;
import com.galrono.firstp2p.activity.ZdxWebViewActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.SxyLinkHandler;
import com.galrono.firstp2p.vo.InvestGroupVo;

class InvestGroupItemClickListener implements View.OnClickListener {
    final HomeCardInvestGroup.MyInvestGroupAdapter adapter;
    final InvestGroupVo vo;

    InvestGroupItemClickListener(HomeCardInvestGroup.MyInvestGroupAdapter myInvestGroupAdapter, InvestGroupVo vo) {
        this.adapter = myInvestGroupAdapter;
        this.vo = vo;
    }

    @Override
    public void onClick(View v) {
        // DT opens the zdx web view screen without a login check.
        if (vo.getType().toUpperCase().equals("DT")) {
            if (adapter.owner.isRefreshing()) {
                CommonUtil.trackEvent(adapter.owner.activity, "investmentCurrentButton");
            } else {
                CommonUtil.trackEvent(adapter.owner.activity, "myCurrentButton");
            }

            // 多投
            ZdxWebViewActivity.launch(adapter.owner.activity);

        } else if (vo.getType().toUpperCase().equals("ZX")) {
            // ZX and P2P open the same list screen, with list type 7 and 8 respectively, and pass
            // the group's name.
            if (adapter.owner.isRefreshing()) {
                CommonUtil.trackEvent(adapter.owner.activity, "investmentVipButton");
            } else {
                CommonUtil.trackEvent(adapter.owner.activity, "myVipButton");
            }

            //尊享
            adapter.owner.activity.startActivity(InvestListActivity.newIntent(adapter.owner.activity, 7, vo.getName()));

        } else if (vo.getType().toUpperCase().equals("P2P")) {

            if (adapter.owner.isRefreshing()) {
                CommonUtil.trackEvent(adapter.owner.activity, "investmentP2pButton");
            } else {
                CommonUtil.trackEvent(adapter.owner.activity, "myP2pButton");
            }

            //p2p
            adapter.owner.activity.startActivity(InvestListActivity.newIntent(adapter.owner.activity, 8, vo.getName()));

        } else if (vo.getType().toUpperCase().equals("JYS")) {
            // JYS requires login: logged-in users get the web view, and others are sent to login
            // with the marks_jysnotlogin redirect key.
            if (adapter.owner.isRefreshing()) {
                CommonUtil.trackEvent(adapter.owner.activity, "investmentTrandingButton");
            } else {
                CommonUtil.trackEvent(adapter.owner.activity, "myTrandingButton");
            }

            // jys
            if (UserInfoUtil.isLogin()) {
                // 已登录
                HomeCardInvestGroup.openWebView(adapter.owner.activity);
            } else {
                // 未登录就跳登录
                CommonUtil.gotoLoginWithRedirect(adapter.owner.activity, "marks_jysnotlogin");
            }
        } else if (vo.getType().toUpperCase().equals("YUE")) {
            // YUE records one event whatever isRefreshing says, and opens the home page at the
            // group's short target URL.
            CommonUtil.trackEvent(adapter.owner.activity, "InvestmentAppointment");
            SxyLinkHandler.openSxyHome(adapter.owner.activity, adapter.owner.getShortTarget().getUrl());
        }
    }


}
