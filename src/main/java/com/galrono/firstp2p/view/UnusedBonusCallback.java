/*
 * Stores the unused bonus count from the response in the shared user info, then has MyCenterView
 * update its bonus text and calls listView.onRefreshComplete. On error it defers to HttpCallback
 * and still completes the refresh.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.UnUsedBonusVo;

/**
 * 未使用Bonus数量请求回调.
 * 
 */
class UnusedBonusCallback extends HttpCallback<UnUsedBonusVo> {

    /** The center view. */
    final MyCenterView centerView;

    /**
     * 构造函数.
     * 
     * @param myCenterView
     *            the my center view
     * @param baseActivity
     *            the activity
     */
    UnusedBonusCallback(MyCenterView myCenterView, BaseActivity baseActivity) {
        super(baseActivity);
        this.centerView = myCenterView;
    }

    @Override
    public void onSuccess(UnUsedBonusVo arg0) {
        // Only a count parsing above zero is stored as sent; e.g. 3 is stored as 3, while a null
        // response or a count of 0 stores 0, before updateBonusText runs.
        if (arg0 != null && CommonUtil.parseCleanDouble(arg0.getUnusedBonusCount()) > 0) {
            UserInfoUtil.getUserinfo().setUnuseBonus(arg0.getUnusedBonusCount());
        } else {
            UserInfoUtil.getUserinfo().setUnuseBonus("0");
        }
        centerView.updateBonusText();
        centerView.listView.onRefreshComplete();

    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        centerView.listView.onRefreshComplete();

    }
}
