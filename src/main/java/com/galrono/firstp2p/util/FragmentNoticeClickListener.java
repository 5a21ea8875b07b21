/*
 * Opens a notice's web page when the notice bar shown by showNoticeForFragment is tapped. onClick
 * starts WebViewActivity from the host activity and passes the notice's h5 value as the "url"
 * extra.
 */
package com.galrono.firstp2p.util;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.activity.WebViewActivity;
import com.galrono.firstp2p.vo.NoticeVo;

class FragmentNoticeClickListener implements View.OnClickListener {
    final NoticeBarManager owner;
    final BaseActivity activity;
    final NoticeVo notice;

    FragmentNoticeClickListener(NoticeBarManager noticeBarManager, BaseActivity baseActivity, NoticeVo noticeVo) {
        this.owner = noticeBarManager;
        this.activity = baseActivity;
        this.notice = noticeVo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("url", this.notice.h5);
        this.activity.startActivity(intent);
    }
}
