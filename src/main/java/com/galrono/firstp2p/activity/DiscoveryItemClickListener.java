/*
 * Opens a discovery item in ZarkerNewsWebViewActivity, and sends the user to login first when the
 * item requires it.
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.DiscoveryDetailMapper;
import com.galrono.firstp2p.vo.DiscoveryVo;

class DiscoveryItemClickListener implements View.OnClickListener {
    final ActiveActivity.ActiveAdapter adapter;

    final DiscoveryVo vo;

    DiscoveryItemClickListener(ActiveActivity.ActiveAdapter adapter, DiscoveryVo vo) {
        this.adapter = adapter;
        this.vo = vo;
    }

    @Override
    public void onClick(View v) {
        // The mapped detail is stored on the activity before the login check, so it is set even
        // when the click ends at the login redirect.
        adapter.activity.detailBean = DiscoveryDetailMapper.toDiscoveryDetail(vo);

        if (vo.needLogin) {
            // getUserinfo() runs before isLogin() is read. When the user is not logged in, login
            // opens with the "maks_active" redirect key and the web page is not opened.
            UserInfoUtil.getUserinfo();
            if (!UserInfoUtil.isLogin()) {
                CommonUtil.gotoLoginWithRedirect((Activity) adapter.activity.getContext(), "maks_active");
                return;
            }
        }
        adapter.activity.startActivity(ZarkerNewsWebViewActivity.newIntent(adapter.activity.getContext(),
                adapter.activity.detailBean));
    }
}
