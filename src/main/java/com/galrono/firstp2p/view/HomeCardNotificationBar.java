/*
 * Shows a lucky-bag activity hint on the home notification bar. init inflates and binds the layout
 * and registers it with the activity's view manager; onStateChanged with type 0 subscribes to
 * EventBus and type 1 unsubscribes. While subscribed, each LuckyBagInfoVo event shows or hides the
 * hint.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.vo.LuckyBagInfoVo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公告栏卡片
 */
public class HomeCardNotificationBar extends BaseView2 {
    @Bind(R.id.tv_ad_luckybag_activity_on)
    TextView mLuckyBagActivityHintView;

    public HomeCardNotificationBar(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        setContentLayout((LinearLayout) View.inflate(activity, R.layout.homecard_notificationbar, null));
        findView(R.id.ll_homecard_notificationbar);
        ButterKnife.bind(this,getContentLayout());
        activity.getViewManager().register(this, getContentLayout());

    }


    public void onHidden() {
    }

    public void onStateChanged(int type) {
        if (type == 0) {
            // Registering delivers the most recent sticky LuckyBagInfoVo right away; the
            // logged-out check runs after that, so a logged-out user ends up with the hint hidden
            // either way.
            EventBus.getDefault().register(this);
            if (!UserInfoUtil.isLogin()) {
                if (mLuckyBagActivityHintView != null) {
                    mLuckyBagActivityHintView.setVisibility(View.GONE);
                }
            }
        } else if (type == 1) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLuckyBagActivityOn(LuckyBagInfoVo message) {
        // The null check covers events arriving before the view is bound; when an activity is on,
        // the hint text comes from SiteConfig.
        if (mLuckyBagActivityHintView != null) {
            if (message.mIsHaveActivity == true) {
                mLuckyBagActivityHintView.setVisibility(View.VISIBLE);
                mLuckyBagActivityHintView.setText(SiteConfig.getLuckybagStartHint());
            } else {
                mLuckyBagActivityHintView.setVisibility(View.GONE);
            }
        }
    }

}
