/*
 * Checks the rookie progress response. A beginner with fewer medals than rookieMedalamount gets
 * the medal popup after a 1.5 s delay; otherwise any open rookie popup is dismissed.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.RookieProgressVo;

class HomeRookieProgressRequest extends HttpCallback<RookieProgressVo>{
    final HomeView homeView;
    HomeRookieProgressRequest(HomeView homeView, BaseActivity activity){
        super(activity);
        this.homeView = homeView;
    }

    @Override
    public void onSuccess(RookieProgressVo obj) {
        if (obj.isBeginner && obj.MedalCountHasGot < obj.rookieMedalamount){
            // 显示勋章弹窗
            new RookieMedalHandler(this, obj).sendEmptyMessageDelayed(0, 1500);
        }else{
            if (homeView.rookiePopup != null)
                homeView.rookiePopup.dismiss();
        }
    }

    @Override
    public void onError(String code, String msg) {

    }
}
