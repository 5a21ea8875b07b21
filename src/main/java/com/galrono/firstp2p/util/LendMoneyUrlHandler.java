package com.galrono.firstp2p.util;

import android.content.Intent;
import android.net.Uri;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.activity.WebViewActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class LendMoneyUrlHandler {
    BaseActivity activity;

    public LendMoneyUrlHandler(BaseActivity context) {
        this.activity = context;
    }

    public static boolean isLendMoneyUrl(String url) {
        // This is the null-safe test; handleLendMoneyUrl calls startsWith directly, so it expects
        // a non-null url.
        return !StringUtil.isEmpty(url) && url.startsWith("lendmoney://");
    }

    public void handleLendMoneyUrl(String url) {
        if (url.startsWith("lendmoney://")) {

            Uri uri = Uri.parse(url);
            String type = uri.getQueryParameter("type");

            if ("confirm".equals(type)) {
                HashMap<String, String> parameters = CommonUtil.parseUrlParams(Uri.decode(url));
                parameters.remove("type");
                submitIntentionApply(parameters);
            } else if ("contract".equals(type)) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", uri.getQueryParameter("url"));
                intent.putExtra("title", uri.getQueryParameter("title"));
                activity.startActivity(intent);
            }
        }
    }

    public void submitIntentionApply(HashMap<String, String> map) {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("account/intention_apply");
        requestVo.type = "post";
        requestVo.requestDataMap = map;
        requestVo.context = activity;
        requestVo.obj = null;
        // The reply goes to IntentionApplyCallback, and the activity's request tag is passed along
        // with the request.
        RequestDispatcher.dispatch(requestVo, new IntentionApplyCallback(this, activity), activity.getRequestTag());
    }
}
