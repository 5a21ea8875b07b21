package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.InvestListItem;

import java.util.List;

/**
 * 项目详情H5页面请求项目数据监听事件.
 */
class InvestDetailListCallback extends HttpCallback<List<InvestListItem>> {
    /**
     * Updates the invest button from the first project returned.
     */
    final InvestDetailWebviewActivity activity;

    InvestDetailListCallback(InvestDetailWebviewActivity paramInvestDetailWebviewActivity, BaseActivity paramBaseActivity) {
        super(paramBaseActivity);
        activity=paramInvestDetailWebviewActivity;
    }

    @Override
    public void onError(String paramString1, String paramString2) {
        super.onError(paramString1, paramString2);
    }

    @Override
    public void onSuccess(List<InvestListItem> paramList) {
        // Null or empty results leave the button unchanged; only item 0 is used.
        if (paramList != null && !paramList.isEmpty())
            activity.updateInvestButton(paramList.get(0));
    }
}
