/*
 * Handles the server reply to an avatar upload started from MyCenterView. On success it stores the
 * returned account, caches the photo bitmap MyCenterView already holds under the avatar name now
 * in user info, reloads the circular image, notifies the main tab activity, hides the progress
 * indicator and shows a toast. On error it runs the base handling and then reports result 0 with
 * an empty value to the optional caller callback.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.AccountVo;

class AvatarUploadCallback extends HttpCallback<AccountVo> {
    final MyCenterView myCenterView;
    final ResultCallback resultCallback ;
    AvatarUploadCallback(MyCenterView myCenterView,BaseActivity baseActivity, ResultCallback resultCallback) {
        super(baseActivity);
        this.myCenterView = myCenterView;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onSuccess(AccountVo data) {
        if (data != null) {
            UserInfoUtil.getUserinfo().save(data, true);
        }
        // The name is read back from user info rather than from data, so a null response keeps the
        // previously saved avatar name.
        myCenterView.avatarFileName = UserInfoUtil.getUserinfo().getAvatar();
        myCenterView.avatarLoader.saveBitmap(myCenterView.photoBitmap, myCenterView.avatarFileName);
        myCenterView.avatarLoader.loadAvatar(myCenterView.img_circleimg, R.drawable.profile_photo_large);
        CommonUtil.invokeCallBack(TabNewMainActivity.class, 38, new Object[0]);
        myCenterView.activity.getProgressHelper().dismiss();
        myCenterView.activity.showToast("上传成功！");
    }

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
        if (resultCallback != null) {
            resultCallback.onResult(0, "");
        }
    }
}
