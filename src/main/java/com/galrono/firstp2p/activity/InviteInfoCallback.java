/*
 * Handles the invite-info response for InviteNewActivity. On success it stores the result,
 * switches the layout by authentication status, and builds the record tabs. It then fills the
 * coupon statistics and starts the superman animation. On failure it shows the error state.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.InviteVO;

/**
 * 邀请信息回调
 */
class InviteInfoCallback extends HttpCallback<InviteVO> {
    final InviteNewActivity activity;

    InviteInfoCallback(InviteNewActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(InviteVO result) {
        activity.getProgressHelper().dismiss();
        activity.getStateView().showContent();
        activity.inviteVo = result;
        // This must be set before the tab layout is bound below, because InviteTabViewFactory
        // reads recordTypes by position to title each tab.
        activity.recordTypes = result.types;
        // When isRealAuth is 1, the drag layout is shown and the invite code info is refreshed;
        // any other value shows the not-authenticated layout.
        if(activity.inviteVo.isRealAuth == 1){//已认证
            activity.dragLayout.setVisibility(View.VISIBLE);
            activity.notAuthenLayout.setVisibility(View.GONE);
            activity.refreshCodeInfo();
        } else {//未认证
            activity.dragLayout.setVisibility(View.GONE);
            activity.notAuthenLayout.setVisibility(View.VISIBLE);
        }
        //tabs
        activity.viewPager.setAdapter(activity. new RecordPagerAdapter(activity.fragmentManager));
        // The custom tab view creator must be set before setViewPager, since binding the pager is
        // what creates the tabs.
        activity.tabLayout.setCustomTabView(new InviteTabViewFactory(this));
        activity.tabLayout.setDistributeEvenly(true);
        activity.tabLayout.setFillViewport(true);
        activity.tabLayout.setViewPager(activity.viewPager);
        // When couponLog is null, the three statistic texts keep whatever they showed before.
        if(result.couponLog!=null){
            activity.countText.setText(result.couponLog.getConsume_user_count());
            activity.incomeText.setText(result.couponLog.getReferer_rebate_amount());
            activity.willIncomeText.setText(result.couponLog.getReferer_rebate_amount_no());
        }
        activity.getSupermanAnimator().start();
    }

    @Override
    public void onError(String code, String error) {
        super.onError(code, error);
        activity.getProgressHelper().dismiss();
        activity.getStateView().showError();
    }
}
