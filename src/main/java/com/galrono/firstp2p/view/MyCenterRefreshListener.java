package com.galrono.firstp2p.view;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;

/**
 * 头像更改后 恢复下拉头像
 * 
 */
class MyCenterRefreshListener implements ResultCallback {

    /** The view. */
    final MyCenterView view;

    /**
     * Instantiates a new my center refresh listener.
     * 
     * @param myCenterView
     *            the my center view
     */
    MyCenterRefreshListener(MyCenterView myCenterView) {
        // Holds the view to refresh after the avatar changes.
        this.view = myCenterView;
    }

    /**
     * Ignores the result status and always refreshes the user info and the avatar.
     */
    @Override
    public void onResult(int resultStatus, Object... results) {
        // 若正好头像修改过后 返回 恢复下拉头像
        view.updateUserInfo();
        // profile_photo_large is the drawable passed with the circle avatar image.
        view.avatarLoader.loadAvatar(view.img_circleimg, R.drawable.profile_photo_large);

    }

}
