package com.galrono.firstp2p.activity;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The "解绑银行卡" link in the notice: a tap asks for confirmation before unbinding.
 */
class UnbindClickSpan extends ClickableSpan {
    final AuthenticationFinishActivity activity;

    UnbindClickSpan(AuthenticationFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The dialog asks first, so a stray tap on the link unbinds nothing by itself.
        activity.showUnbindDialog();
    }
}
