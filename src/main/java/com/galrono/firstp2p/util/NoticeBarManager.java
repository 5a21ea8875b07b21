/*
 * Shows configured notices in a notification bar on screens. Each screen's runtime class name maps
 * to a notice id through activityCodes. Notices from SiteConfig are keyed by id, and a screen is
 * shown a bar only when a notice with its id exists. The bar is inflated from the
 * vstub_notification_bar ViewStub, shows the title, and becomes clickable to open the notice's h5
 * page when one is set. showNoticeForActivity rebuilds the notice map on every call. The view and
 * fragment variants use the cached noticeMap, and the fragment variant also reuses the bar views
 * it inflated first.
 */
package com.galrono.firstp2p.util;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.AuthenticationActivity;
import com.galrono.firstp2p.activity.FinanceSummaryActivity;
import com.galrono.firstp2p.activity.FundAccountActivity;
import com.galrono.firstp2p.activity.InvestCouponActivity;
import com.galrono.firstp2p.activity.InvestDetailWebviewActivity;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.MedalWallActivity;
import com.galrono.firstp2p.activity.MoneyLogActivity;
import com.galrono.firstp2p.activity.MyCenterActivity;
import com.galrono.firstp2p.activity.RechargeActivity;
import com.galrono.firstp2p.activity.RegistStepOneActivity;
import com.galrono.firstp2p.activity.RepayCalenderActivity;
import com.galrono.firstp2p.activity.WebViewO2OAct;
import com.galrono.firstp2p.activity.WebViewRedGiftActivity;
import com.galrono.firstp2p.activity.WebViewRedGiftNewActivity;
import com.galrono.firstp2p.activity.WithdrawalsActivity;
import com.galrono.firstp2p.fragment.FinanceFragment2;
import com.galrono.firstp2p.fragment.FundInfoFragment;
import com.galrono.firstp2p.fragment.StockFragment;
import com.galrono.firstp2p.view.HomeCardNotificationBar;
import com.galrono.firstp2p.vo.NoticeVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帮助显示公告
 */
public class NoticeBarManager {

    /**
     * These four fields are used only by showNoticeForFragment, which fills them on its first
     * matching call and reuses them afterwards.
     */
    LinearLayout noticeBar;
    TextView noticeText;
    ViewStub noticeStub;
    ImageView noticeIcon;

    /**
     * Notices keyed by id, built lazily by getNoticeMap and kept once filled.
     */
    Map<String, NoticeVo> noticeMap;

    private Map<String, String> getActivityCodes() {
        if (activityCodes == null) initActivityCodes();
        return activityCodes;
    }

    private Map<String, String> activityCodes;

    /**
     * Codes are looked up by exact runtime class name, so a subclass of a listed class gets no
     * code. Which red-gift activity receives "9" depends on SiteConfig.isWxbEnabled() at the first
     * lookup, because the map is built once and cached.
     */
    private void initActivityCodes() {
        activityCodes = new HashMap<>();
        activityCodes.put(HomeCardNotificationBar.class.getName(), "1");
        activityCodes.put(AuthenticationActivity.class.getName(), "4");
        activityCodes.put(RegistStepOneActivity.class.getName(), "5");
        activityCodes.put(LoginActivity.class.getName(), "6");
        activityCodes.put(RechargeActivity.class.getName(), "7");
        activityCodes.put(WithdrawalsActivity.class.getName(), "8");
        if (SiteConfig.isWxbEnabled()) {
            activityCodes.put(WebViewRedGiftNewActivity.class.getName(), "9");
        } else {
            activityCodes.put(WebViewRedGiftActivity.class.getName(), "9");
        }
        activityCodes.put(WebViewO2OAct.class.getName(), "10");
        activityCodes.put(InvestCouponActivity.class.getName(), "11");
        activityCodes.put(MedalWallActivity.class.getName(), "12");
        activityCodes.put(RepayCalenderActivity.class.getName(), "13");
        activityCodes.put(MoneyLogActivity.class.getName(), "14");
        activityCodes.put(InvestDetailWebviewActivity.class.getName(), "15");
        activityCodes.put(MyCenterActivity.class.getName(), "16");
        activityCodes.put(FinanceSummaryActivity.class.getName(), "17");
        activityCodes.put(FundAccountActivity.class.getName(), "18");
        activityCodes.put(FinanceFragment2.class.getName(), "19");
        activityCodes.put(FundInfoFragment.class.getName(), "20");
        activityCodes.put(StockFragment.class.getName(), "21");
    }

    /**
     * Takes a fresh copy of the notices from SiteConfig on each call. Nothing happens when there
     * are no notices or none matches this activity's code.
     */
    public void showNoticeForActivity(BaseActivity act) {
        Map<String, NoticeVo> map = buildNoticeMap();
        if (map == null)
            return;
        String id = getActivityCode(act);
        if (map.containsKey(id)) {
            final NoticeVo noticeVo = map.get(id);
            ViewStub stub = (ViewStub) act.findViewById(R.id.vstub_notification_bar);
            // The bar is inflated only when a matching notice exists, so screens without one never
            // inflate the stub.
            LinearLayout bar = (LinearLayout) stub.inflate();
            TextView tv = (TextView) bar.findViewById(R.id.tv_emergency_notice);
            tv.setText(noticeVo.title);

            final ImageView iv_notice_go = (ImageView) bar.findViewById(R.id.iv_notice_go);
            // The go icon and click handling appear only when the notice has an h5 page; otherwise
            // the bar just shows the title.
            if (!StringUtil.isEmpty(noticeVo.h5)) {
                iv_notice_go.setVisibility(View.VISIBLE);
                bar.setOnClickListener(new ActivityNoticeClickListener(this, act, noticeVo));
            }
            focusNoticeText(tv);
            bar.setVisibility(View.VISIBLE);
        }
    }

    // ---- 调用处用到的其他写法 ----

    public void addActivity(BaseActivity act) {
        // addActivity, add, attach and register(BaseActivity) all behave exactly like
        // showNoticeForActivity.
        showNoticeForActivity(act);
    }

    public void add(BaseActivity act) {
        showNoticeForActivity(act);
    }

    public void attach(BaseActivity act) {
        showNoticeForActivity(act);
    }

    public void register(BaseActivity act) {
        showNoticeForActivity(act);
    }

    public void register(Object object, View view) {
        showNoticeForView(object, view);
    }

    /**
     * 供fragment调用，一些功能界面的公告设置
     */
    public void showNoticeForView(Object object, View view) {
        if (getNoticeMap() == null || getNoticeMap().size() == 0) {
            return;
        }
        String id = getActivityCode(object);
        if (getNoticeMap().containsKey(id)) {
            final NoticeVo noticeVo = getNoticeMap().get(id);
            ViewStub stub = (ViewStub) view.findViewById(R.id.vstub_notification_bar);
            LinearLayout bar = (LinearLayout) stub.inflate();
            TextView tv = (TextView) bar.findViewById(R.id.tv_emergency_notice);
            ImageView imageView = (ImageView) bar.findViewById(R.id.iv_notice_go);
            tv.setText(noticeVo.title);
            if (!StringUtil.isEmpty(noticeVo.h5)) {
                imageView.setVisibility(View.VISIBLE);
                bar.setOnClickListener(new ViewNoticeClickListener(this, view, noticeVo));
            }
            focusNoticeText(tv);
            bar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 在第一次进入Fragment Activity和第二次进入的时候有区别
     */
    public void showNoticeForFragment(BaseFragment fragment, BaseActivity act) {
        if (getNoticeMap() == null || getNoticeMap().size() == 0) {
            return;
        }
        String id = getActivityCode(fragment);
        if (getNoticeMap().containsKey(id)) {
            final NoticeVo noticeVo = getNoticeMap().get(id);
            /**
             * 在第一次进入Fragment Activity和第二次进入的时候有区别
             */
            if (noticeStub == null) {
                noticeStub = (ViewStub) act.findViewById(R.id.vstub_notification_bar);
                noticeBar = (LinearLayout) noticeStub.inflate();
                noticeText = (TextView) noticeBar.findViewById(R.id.tv_emergency_notice);
                noticeIcon = (ImageView) noticeBar.findViewById(R.id.iv_notice_go);
            }

            noticeBar.setVisibility(View.VISIBLE);
            noticeText.setText(noticeVo.title);
            if (!StringUtil.isEmpty(noticeVo.h5)) {
                noticeIcon.setVisibility(View.VISIBLE);
                noticeBar.setOnClickListener(new FragmentNoticeClickListener(this, act, noticeVo));
            } else {
                noticeIcon.setVisibility(View.GONE);
                noticeBar.setOnClickListener(null);
            }
            focusNoticeText(noticeText);
        } else {
            // If no fragment has matched yet, the bar was never inflated and there is nothing to
            // hide.
            if (noticeBar != null) {
                noticeBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the notice text focusable and gives it focus after each display.
     */
    private void focusNoticeText(TextView tv) {
        tv.setFocusable(true);
        tv.requestFocus();
    }


    /**
     * Returns null, not an empty map, when there are no notices. When two notices share an id, the
     * later one wins.
     */
    private Map<String, NoticeVo> buildNoticeMap() {
        List<NoticeVo> notices = SiteConfig.getNotices();
        if (notices == null || notices.size() == 0)
            return null;
        Map<String, NoticeVo> theMap = new HashMap<>();
        for (int i = 0; i < notices.size(); i++) {
            theMap.put(notices.get(i).id, notices.get(i));
        }
        return theMap;
    }

    /**
     * Returns null for a class with no entry in activityCodes.
     */
    private String getActivityCode(Object act) {
        String name = act.getClass().getName();
        return getActivityCodes().get(name);
    }

    /**
     * Once filled, the map is not rebuilt, so later changes to SiteConfig's notices are not seen
     * here. It is never stored empty, because an empty list returns null first.
     */
    private Map<String, NoticeVo> getNoticeMap() {
        if (noticeMap == null || noticeMap.isEmpty()) {
            List<NoticeVo> notices = SiteConfig.getNotices();
            if (notices == null || notices.size() == 0)
                return null;
            noticeMap = new HashMap<>();
            for (int i = 0; i < notices.size(); i++) {
                noticeMap.put(notices.get(i).id, notices.get(i));
            }
        }
        return noticeMap;
    }
}
