/*
 * Receives the outcome of each ShareHelper share and reports it to the user with toasts. A success
 * records the share under the helper's tag, shows its success message, optionally broadcasts the
 * result and notifies WebViewRedeemActivity; a WEIXIN_FAVORITE result only shows a favorite toast.
 * Errors and cancels each show a toast, and an error's message is logged when present.
 */
package com.galrono.firstp2p.util;

import android.content.Intent;
import android.widget.Toast;

import com.galrono.firstp2p.activity.WebViewRedeemActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.LogUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareListener implements UMShareListener {
    final ShareHelper shareHelper;
    ShareListener(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        LogUtil.d("ShareUtil", "platform"+platform);
        // Compared by enum name, so favorites skip share recording, the broadcast and the redeem
        // notification.
        if (platform.name().equals("WEIXIN_FAVORITE")) {
            Toast.makeText(shareHelper.activity, "收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            CommonUtil.recordShare(shareHelper.activity, shareHelper.shareTag);
            Toast.makeText(shareHelper.activity, shareHelper.successMessage, Toast.LENGTH_SHORT).show();
            if (shareHelper.isSendResultBroadcast()) {
                Intent intent = new Intent("com.galrono.firstp2p.ucfshareresult");
                intent.putExtra("code", 0);
                shareHelper.activity.sendBroadcast(intent);
            }
            // Sent after every non-favorite success, whatever sendResultBroadcast is.
            CommonUtil.sendToActivity(WebViewRedeemActivity.class, 1, new Object[]{""});

        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(shareHelper.activity, "分享失败", Toast.LENGTH_SHORT).show();
        if (null != t) {
            LogUtil.e("ShareUtil", "throw:" + t.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(shareHelper.activity, "分享取消了", Toast.LENGTH_SHORT).show();
    }
}
