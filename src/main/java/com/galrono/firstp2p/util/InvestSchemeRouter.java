package com.galrono.firstp2p.util;

import android.net.Uri;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.vo.BidVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/**
 * Carries out the invest:// links an H5 page sends: type=recharge opens the recharge choice,
 * type=invest submits the bid with the link's parameters. The callback gets 0 once the page's
 * data has changed, so the page is loaded again.
 */
public class InvestSchemeRouter {
    final BaseActivity activity;

    public InvestSchemeRouter(BaseActivity activity) {
        this.activity = activity;
    }

    public static boolean canHandle(String url) {
        return !StringUtil.isEmpty(url) && url.startsWith("invest://");
    }

    public void route(String url, final ResultCallback callback) {
        String type = Uri.parse(url).getQueryParameter("type");
        if ("recharge".equals(type)) {
            new RechargeTypeDialog(activity).show();
            callback.onResult(0);
        } else if ("invest".equals(type)) {
            HashMap<String, String> params = CommonUtil.parseUrlParams(url);
            // type only selects the action and is not sent with the bid.
            params.remove("type");
            RequestVo requestVo = new RequestVo();
            requestVo.setRequestUrl("deal/bid");
            requestVo.requestDataMap = params;
            requestVo.type = RequestVo.HTTP_POST;
            requestVo.context = activity;
            requestVo.obj = BidVo.class;
            activity.getHelper().showLoading();
            RequestDispatcher.dispatch(requestVo, new HttpCallback<BidVo>(activity) {
                @Override
                public void onSuccess(BidVo bidVo) {
                    activity.getHelper().dismissLoading();
                    activity.showToast("投资成功");
                    callback.onResult(0, bidVo);
                }

                @Override
                public void onError(String error, String errorJson) {
                    activity.getHelper().dismissLoading();
                    super.onError(error, errorJson);
                }
            }, activity.getHandler());
        }
    }
}
