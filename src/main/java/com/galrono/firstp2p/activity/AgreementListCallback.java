/*
 * Receives the agreement list for the fund account-opening screen, appends it to the activity's
 * list and refreshes the adapter.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundAgreementVo;

import java.util.List;

class AgreementListCallback extends HttpCallback<List<FundAgreementVo>> {
    final FundOpenAccoutAgreementActivity activity;

    AgreementListCallback(FundOpenAccoutAgreementActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<FundAgreementVo> datas) {
        activity.getDialogHelper().dismissLoading();
        // A null or empty response adds nothing, not even the closing statement, and the adapter
        // is not notified.
        if (datas != null && datas.size() > 0) {
            activity.getAgreementList().addAll(datas);
            // A closing entry that has only a display name and no content is appended after the
            // fetched agreements, so it always sits last in the list.
            FundAgreementVo bean6 = new FundAgreementVo();
            bean6.setDisplayName("投资决策完全基于本人独立自主判断做出,并自愿承担投资该项目所产生的相关风险和全部后果");
            activity.getAgreementList().add(bean6);

            activity.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void onError(String code, String message) {
        // HttpCallback's own error handling runs first; here only the loading dialog is closed.
        super.onError(code, message);
        activity.getDialogHelper().dismissLoading();
    }
}
