/*
 * Handler tied to one fragment that reacts only to message code 40002.
 */
package com.galrono.firstp2p;

import android.os.Handler;
import android.os.Message;

import com.galrono.firstp2p.common.CommonUtil;

class FragmentHandler extends Handler {
    final BaseFragment fragment;
    FragmentHandler(BaseFragment f) {
        fragment=f;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // For 40002 it dismisses the loading indicator, logs out through the application, and
        // opens the login screen; other codes get only the base Handler's handling.
        switch (msg.what) {
            case 40002:
                fragment.getProgressHelper().dismissLoading();
                MobileApplication.myApplication.logout(fragment.getBaseActivity(),false);
                CommonUtil.gotoLogin(fragment.getActivity(), true);
                break;
        }
    }

}
