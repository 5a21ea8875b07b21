/*
 * Click handler for a notice row. It stores the row as the activity's currentItem, then opens the
 * detail. The exception is an item with needLogin and no logged-in user, which is sent to login
 * with the redirect tag "maks_p2pnotice".
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.vo.DiscoveryVo;

class NoticeItemClickListener implements View.OnClickListener {
        final P2PNoticeActivity.NoticeAdapter adapter;
        final DiscoveryVo item;

        NoticeItemClickListener(P2PNoticeActivity.NoticeAdapter adapter, DiscoveryVo item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The item is stored before the login check, so it is set even when the click ends in
            // the login redirect.
            adapter.activity.currentItem = item;
            if (item.needLogin) {
                UserInfoUtil.getUserinfo();
                if (!UserInfoUtil.isLogin()) {
                    CommonUtil.gotoLoginWithRedirect((Activity) adapter.activity.getContext(), "maks_p2pnotice");
                    return;
                }
            }
            adapter.activity.openDetail();
        }
    }
