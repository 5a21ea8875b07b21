/*
 * Opens a notice's web page when a bar shown by showNoticeForView is tapped. It starts
 * WebViewActivity from the host view's context and passes the notice's h5 value as the "url"
 * extra.
 */
package com.galrono.firstp2p.util;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.WebViewActivity;
import com.galrono.firstp2p.vo.NoticeVo;

class ViewNoticeClickListener implements View.OnClickListener {
    final NoticeBarManager owner;
    final View view;
    final NoticeVo notice;

    ViewNoticeClickListener(NoticeBarManager noticeBarManager, View view, NoticeVo noticeVo) {
        this.owner = noticeBarManager;
        this.view = view;
        this.notice = noticeVo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.view.getContext(), WebViewActivity.class);
        intent.putExtra("url", this.notice.h5);
        this.view.getContext().startActivity(intent);
    }
}
