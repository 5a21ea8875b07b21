/*
 * Starts login from the home card's login view once a click passes DebouncedClickListener's
 * onSafeClick. Before starting LoginActivity, it invokes TabNewMainActivity callback 11 with the
 * mine tab's view id.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.common.CommonUtil;

class LoginViewLoginClickListener extends DebouncedClickListener {

    final HomeCardGeneral.LoginView view;

    LoginViewLoginClickListener(HomeCardGeneral.LoginView view) {
        this.view = view;
    }

    @Override
    public void onSafeClick(View v) {
        // The tab callback runs before the login screen opens, and it receives the view id wrapped
        // as an Integer.
        CommonUtil.invokeCallBack(TabNewMainActivity.class,
                11,
                new Object[]{Integer.valueOf(R.id.mainbottom_rela_mine)});
        // An empty string is passed as the login source.
        Intent intent = LoginActivity.createIntent(view.activity, "");
        view.activity.startActivity(intent);
    }
}
