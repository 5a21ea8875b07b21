/*
 * Reloads the title bar avatar into mAvatarIV through the view's avatarLoader whenever a result
 * arrives, with profile_photo_large as the drawable argument.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;

class TitleBarAvatarRefreshListener implements ResultCallback {

    final HomeCardGeneral.TitleBarView view;

    TitleBarAvatarRefreshListener(HomeCardGeneral.TitleBarView view) {
        this.view = view;
    }

    @Override
    public void onResult(int code, Object... args) {
        view.avatarLoader.loadAvatar(view.mAvatarIV,
                R.drawable.profile_photo_large);
    }
}
