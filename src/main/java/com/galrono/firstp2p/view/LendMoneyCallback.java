/*
 * Fills the lend money card from the server reply. The card's callback is notified first, both on
 * success and on error. A positive loan_money shows the repayment row with the formatted amount
 * and plan text; otherwise the row is hidden and the amount shows 0.00. Both paths then reapply
 * the user's hide-money setting and install a RepaymentClickListener that knows which case
 * applied.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.LendMoneyVo;

class LendMoneyCallback extends HttpCallback<LendMoneyVo> {
    LendMoneyCallback(HomeCardLendMoney homeCardLendMoney, BaseActivity activity) {
        super(activity);

        this.lendMoney = homeCardLendMoney;
    }

    final HomeCardLendMoney lendMoney;

    @Override
    public void onSuccess(LendMoneyVo lendMoneyVo) {

        if (lendMoney.callback != null) {
            lendMoney.callback.onResult(0, "");
        }

        // A null reply or an amount of zero or less counts as no loan. For example, "0" gives
        // false and "1500" gives true.
        boolean hasLend = lendMoneyVo != null && CommonUtil.parseCleanDouble(lendMoneyVo.getLoan_money()) > 0;

        if (hasLend) {
            lendMoney.homecardlendmoney_lin_repayment_info.setVisibility(View.VISIBLE);
            lendMoney.setTrackedText(lendMoney.tv_haslend, CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, false, CommonUtil.parseCleanDouble(lendMoneyVo.getLoan_money())));

            String trackStr = "" + lendMoneyVo.getPlan_time() + "预计还款" + CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, false, CommonUtil.parseCleanDouble(lendMoneyVo.getPlan_repay_money())) + "元";

            lendMoney.setTrackedText(lendMoney.tv_payinfo, trackStr);

            lendMoney.tv_payinfo.setText(lendMoneyVo.getPlan_time());
        } else {
            lendMoney.homecardlendmoney_lin_repayment_info.setVisibility(View.GONE);
            // This null is replaced at the end of the method, so the row ends up clickable in both
            // cases.
            lendMoney.lin_havelendparent.setOnClickListener(null);
            lendMoney.setTrackedText(lendMoney.tv_haslend, "0.00");
        }

        // Hiding is reapplied after each update, from the user's current setting.
        lendMoney.setMoneyHidden(UserInfoUtil.getUserinfo().isHidenMoney());

        lendMoney.lin_havelendparent.setOnClickListener(new RepaymentClickListener(this, hasLend, lendMoneyVo));
    }

    @Override
    public void onError(String code, String desc) {
        if (lendMoney.callback != null) {
            lendMoney.callback.onResult(0, "");
        }
    }
}
