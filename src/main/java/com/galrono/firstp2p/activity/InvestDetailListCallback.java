/*
 * Receives project data for the investment detail web page and updates the invest button from the
 * first item only. A null or empty list leaves the button unchanged, and errors go only to the
 * base handler.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.InvestListItem;

import java.util.List;

/**
 * 项目详情H5页面请求项目数据监听事件.
 */
class InvestDetailListCallback extends HttpCallback<List<InvestListItem>> {
    final InvestDetailWebviewActivity activity;

    InvestDetailListCallback(InvestDetailWebviewActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity=activity;
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
    }

    @Override
    public void onSuccess(List<InvestListItem> list) {
        if (list != null && !list.isEmpty())
            activity.updateInvestButton(list.get(0));
    }
}
