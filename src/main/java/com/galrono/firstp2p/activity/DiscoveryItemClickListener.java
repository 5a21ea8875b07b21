package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.DiscoveryDetailMapper;
import com.galrono.firstp2p.vo.DiscoveryVo;

/**
 * Opens a discovery item, sending the user to login first when the item requires it.
 */
class DiscoveryItemClickListener implements View.OnClickListener {
    final ActiveActivity.ActiveAdapter holder;

    final DiscoveryVo vo;

    DiscoveryItemClickListener(ActiveActivity.ActiveAdapter holder, DiscoveryVo vo) {
        this.holder = holder;
        this.vo = vo;
    }

    @Override
    public void onClick(View v) {
        // The detail is stored on the activity before the login check, so it is still there after
        // a login redirect.
        holder.activity.detailBean = DiscoveryDetailMapper.toDiscoveryDetail(vo);

        if (vo.needLogin) {
            // User info is fetched just before the login check.
            UserInfoUtil.getUserinfo();
            if (!UserInfoUtil.isLogin()) {
                CommonUtil.gotoLoginWithRedirect((Activity) holder.activity.getContext(), "maks_active");
                return;
            }
        }
        holder.activity.startActivity(ZarkerNewsWebViewActivity.newIntent(holder.activity.getContext(),
                holder.activity.detailBean));
    }
}
