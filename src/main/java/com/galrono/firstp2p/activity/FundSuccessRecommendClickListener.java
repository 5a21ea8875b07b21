/*
 * Click handler bound to one recommended fund on FundSuccessActivity; it passes that item's fund
 * code and name to openFundDetail.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.vo.OtherFundItemVo;

// 其他基金推荐项的点击事件
class FundSuccessRecommendClickListener implements View.OnClickListener {
    final FundSuccessActivity activity;
    final OtherFundItemVo vo;

    FundSuccessRecommendClickListener(FundSuccessActivity activity, OtherFundItemVo vo) {
        this.activity = activity;
        this.vo = vo;
    }

    @Override
    public void onClick(View v) {
        activity.openFundDetail(vo.getFundCode(), vo.getFundName());
    }
}
