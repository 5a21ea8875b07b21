/*
 * Debounced handler for opening a broker account. It goes on only when ensureLoggedIn returns
 * true, then checks identity verification, and makes sure user info is loaded before openBroker
 * runs.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.util.AuthUtil;
import com.galrono.firstp2p.view.DebouncedClickListener;

class OpenClickListener extends DebouncedClickListener
{

    final StockMultiplyOpenActivity owner;

    OpenClickListener(StockMultiplyOpenActivity stockmultiplyopenactivity)
    {
        super();
        owner = stockmultiplyopenactivity;
    }

    @Override
    public void onSafeClick(View view)
    {
        if(owner.ensureLoggedIn())
        {
            // Users who are not verified are sent to the verification step, with an empty second
            // argument, and go no further.
            if(!AuthUtil.isAuthenticated()) {
                AuthUtil.gotoVerifyStep(owner, "");
            } else
            if(owner.userInfo == null) {
                // UserInfoCallback stores the response in userInfo and calls openBroker itself, so
                // later clicks skip this request.
                owner.requestUserInfo();
            } else {
                owner.openBroker();
            }
        }
    }
}
