/*
 * Handles the reply to a profile avatar request: on success it shows the photo bitmap MyCenterView
 * already holds and reloads the account summary with a null callback; errors get only the base
 * handling.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class ProfileAvatarCallback extends HttpCallback<Object> {
    final  MyCenterView myCenterView ;
    ProfileAvatarCallback(MyCenterView myCenterView,BaseActivity activity) {
        super(activity);
        this.myCenterView = myCenterView;
    }
    @Override
    public void onSuccess(Object data) {
        myCenterView.img_circleimg.setImageBitmap(myCenterView.photoBitmap);
        myCenterView.loadAccountSummary(myCenterView.activity, null);
    }

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
    }
}
