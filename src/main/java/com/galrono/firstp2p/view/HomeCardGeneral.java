/*
 * Builds the home screen's general card: a title bar; a two-page pager whose first page stacks a
 * login panel over an account-amounts panel and whose second page holds shortcut entries; and
 * check-in and pull-hint views. init inflates the layout, binds the card's views, registers the
 * logout broadcast and the check-in click, then creates the nested view holders. refreshLoginState
 * picks which panel shows and reloads the avatar and amounts. onVisibilityChanged calls it
 * together with EventBus registration and the check-in request. While the card is registered,
 * account refresh events update the amounts.
 */
package com.galrono.firstp2p.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.adapter.ViewPagerAdapter;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.GuideHelper;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.event.AccountRefreshType;
import com.galrono.firstp2p.network.ObservableRequest;
import com.galrono.firstp2p.util.AvatarLoader;
import com.galrono.firstp2p.util.DataCacheUtil;
import com.galrono.firstp2p.util.RechargeTypeDialog;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.util.TesterEntryBinder;
import com.galrono.firstp2p.vo.CheckinVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCardGeneral extends BaseView2 {

    /**
     * Runs on the main thread, so it can set TextView text directly. It receives events only
     * between onVisibilityChanged(0) and onVisibilityChanged(1). Any type other than the two
     * data-refresh values is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountRefresh(AccountRefreshType type) {
        if (type == AccountRefreshType.ACCOUNT_GENERAL_DATA_REFRESH
                || type == AccountRefreshType.ACCOUNT_FUND_DATA_REFRESH) {

            userInfoView.refreshAmounts();
        }

    }

    /**
     * Holds the logged-out panel. initViews inflates its rootView and adds it to the panel
     * FrameLayout. refreshLoginState shows it only when no user is logged in.
     */
    public static class LoginView {
        @Bind(R.id.homecardlogin_btn_login)
        Button mLoginBtn;
        @Bind(R.id.homecardlogin_btn_regist)
        Button mRegistBtn;

        private View rootView;

        BaseActivity activity;

        LoginView(View view) {
            rootView = view;
            ButterKnife.bind(this, rootView);
            // The cast needs a BaseActivity context. initViews inflates this view with the
            // activity's own LayoutInflater, so the context is that activity.
            activity = (BaseActivity) rootView.getContext();

            mLoginBtn.setOnClickListener(new LoginViewLoginClickListener(this));

            mRegistBtn.setOnClickListener(new LoginViewRegisterClickListener(this));
        }
    }

    public static class UserView {
        @Bind(R.id.vp_homecard_general_user)
        ViewPager mViewPager;
        @Bind(R.id.idv_homecard_general_user)
        IndicatorDotView mIndicatorView;

        /**
         * rootView is the card area bound in init. panelView and entriesView become pages 0 and 1
         * of the pager, in that order.
         */
        UserView(View rootView, View panelView, View entriesView) {
            ButterKnife.bind(this, rootView);

            mIndicatorView.setViewPager(mViewPager);
            mIndicatorView.setSelectedColor(255, 255, 255, 255);
            // Selected dots are opaque white. Other dots are white at alpha 255 * 0.26 = 66.3,
            // which the int cast truncates to 66.
            mIndicatorView.setNormalColor((int) (255 * 0.26f), 255, 255, 255);
            ViewPagerAdapter adapter = new ViewPagerAdapter(panelView, entriesView);
            mViewPager.setAdapter(adapter);
            // The count is fixed at 2 to match the two pages given to the adapter, so adding a
            // page means changing both.
            mIndicatorView.setCount(2);
            mViewPager.setCurrentItem(0);
        }

        /**
         * Plays a one-off peek toward the second page while GuideHelper reports the
         * "guidekey_homeview_usercard" guide as needed. Otherwise nothing happens.
         */
        private void startGuideAnimation() {
            if (GuideHelper.isGuideNeeded("guidekey_homeview_usercard")) {
                final int beforeScrollDuration = 1000;

                // Animates an offset from 0 up to a third of the screen width and back to 0. On a
                // 1080-pixel-wide screen that is 0 to 360 to 0 over 1000 ms, decelerating. The
                // cast requires the pager's context to be an Activity.
                ValueAnimator animator = ValueAnimator.ofInt(0, (int)(CommonUtil.getScreenWidth((Activity)mViewPager.getContext()) / 3.0f),0);
                animator.setDuration(beforeScrollDuration);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addUpdateListener(new UserViewScrollAnimatorListener(this));

                // The animator does not start at once. A Runnable is posted to the pager's message
                // queue and starts it 500 ms later.
                mViewPager.postDelayed(new UserViewAnimatorStarter(this, animator), 500);
            }
        }
    }

    /**
     * Holds the shortcut page. initViews builds it before UserView because its rootView is passed
     * in as page 1.
     */
    public static class UserEntriesView {
        @Bind(R.id.ll_homecard_general_user_calendar)
        View mCalendarBtn;
        @Bind(R.id.ll_homecard_general_user_record)
        View mRecordBtn;
        @Bind(R.id.ll_homecard_general_user_mounthbill)
        View mMounthBillBtn;
        @Bind(R.id.ll_homecard_general_user_invitefriend)
        View mInviteFriendBtn;
        @Bind(R.id.ll_homecard_general_user_help)
        View mHelpBtn;
        private View rootView;

        BaseActivity activity;
        UserEntriesView(View view) {
            rootView = view;
            ButterKnife.bind(this, rootView);
            activity = (BaseActivity) rootView.getContext();
            bindClickListeners();
        }

        void bindClickListeners() {
            mCalendarBtn.setOnClickListener(new UserEntriesRepayCalendarClickListener(this));

            // 邀请好友
            mInviteFriendBtn.setOnClickListener(new UserEntriesInviteClickListener(this));

            // 月度账单
            mMounthBillBtn.setOnClickListener(new UserEntriesMonthlyBillClickListener(this));

            mRecordBtn.setOnClickListener(new UserEntriesMoneyLogClickListener(this));

            mHelpBtn.setOnClickListener(new UserEntriesHelpClickListener(this));
        }

    }

    /**
     * Holds the logged-in amounts panel. Its refreshAmounts is also called from onAccountRefresh
     * and refreshLoginState.
     */
    public static class UserInfoView {
        @Bind(R.id.tabmine_tv_account_totalassets_title)
        TextView mTotalTitleTV;

        @Bind(R.id.ll_tabmine_img_hidenicon)
        View mHideNumberLL;
        @Bind(R.id.tabmine_img_hidenicon)
        ImageView mHideNumberIV;

        @Bind(R.id.tabmine_tv_account_totalassets)
        TextView mTotalTV;
        @Bind(R.id.tabmine_tv_account_balance_title)
        TextView mBalanceTitleTV;
        @Bind(R.id.tabmine_tv_account_balance)
        TextView mBalanceTV;

        @Bind(R.id.tabmine_tv_account_frozen_title)
        TextView mFrozenTitleTV;
        @Bind(R.id.tabmine_tv_account_frozen)
        TextView mFrozenTV;

        @Bind(R.id.btn_homecard_general_user_charge)
        View mChargeBtn;

        @Bind(R.id.btn_homecard_general_user_withdraw)
        View mWithdrawBtn;

        RechargeTypeDialog balanceFormatter;

        private View rootView;
        BaseActivity activity;

        /**
         * bind must come before bindClickListeners, which both sets listeners and writes text into
         * the bound fields.
         */
        UserInfoView(View view) {
            rootView = view;
            ButterKnife.bind(this, rootView);
            activity = (BaseActivity) view.getContext();
            balanceFormatter = new RechargeTypeDialog(activity);
            bindClickListeners();
        }

        /**
         * Besides setting the listeners, this sets the three site-dependent titles and fills the
         * amounts once, so the panel shows values right after construction.
         */
        void bindClickListeners() {
            mHideNumberLL.setOnClickListener(new UserInfoHideMoneyClickListener(this));

            mChargeBtn.setOnClickListener(new UserInfoPayClickListener(this));

            mWithdrawBtn.setOnClickListener(new UserInfoWithdrawClickListener(this));

            mTotalTitleTV.setText(SiteConfig.getTotalAssetLabel());
            mFrozenTitleTV.setText(SiteConfig.getFrozenAmountLabel());
            mBalanceTitleTV.setText(SiteConfig.getCashRemainLabel());

            refreshAmounts();
        }

        /**
         * When logged out, all three values show "0.00" and the eye icon is left as it was. When
         * logged in with hiding on, each shows "****" with the hide icon. Otherwise, in a locale
         * using comma and period, each amount gets a comma every three digits and two decimals.
         * For example, 1234567.891 becomes "1,234,567.89" and 0.5 becomes "0.50".
         */
        public void refreshAmounts() {
            if (!UserInfoUtil.isLogin()) {
                mTotalTV.setText("0.00");
                mBalanceTV.setText("0.00");
                mFrozenTV.setText("0.00");
                return;
            }
            if (UserInfoUtil.getUserinfo().isHidenMoney()) {
                mHideNumberIV.setImageResource(R.drawable.img_index_general_user_money_hide);
                mTotalTV.setText("****");
                mBalanceTV.setText("****");
                mFrozenTV.setText("****");
            } else {
                mHideNumberIV.setImageResource(R.drawable.img_index_general_user_money_show);
                DecimalFormat simpleFormat = new DecimalFormat(",##0.00");
                mTotalTV.setText(simpleFormat
                        .format(UserInfoUtil.getUserinfo()
                                .getAllMoney()));
                mBalanceTV.setText(simpleFormat
                        .format(UserInfoUtil.getUserinfo().getMoney()));
                mFrozenTV.setText(simpleFormat
                        .format(UserInfoUtil.getUserinfo().getFrozen()));
            }
        }
    }

    /**
     * Holds the title bar. detachTitleBarView can remove its root from the card, and the detached
     * field records that.
     */
    public static class TitleBarView {
        @Bind(R.id.rl_homecard_general_message)
        public View mMessageEntryView;

        @Bind(R.id.homeview_img_mine)
        public CircleImageView mAvatarIV;

        @Bind(R.id.homeview_v_title)
        View mTestEntryView;

        @Bind(R.id.homeview_tv_messagecount)
        public TextView mMessageCountTV;

        /**
         * True once detachTitleBarView has removed rootView from the card. repostTitleBarAttach
         * acts only while it is true.
         */
        boolean detached = false;
        public View rootView;
        BaseActivity activity;
        AvatarLoader avatarLoader;

        TitleBarView(View view) {
            ButterKnife.bind(this, view);
            rootView = view;
            activity = (BaseActivity) view.getContext();

            avatarLoader = new AvatarLoader(activity);

            mAvatarIV.setOnClickListener(new TitleBarUserCenterClickListener(this));

            mMessageEntryView.setOnClickListener(new TitleBarMessageClickListener(this));

            TesterEntryBinder.bindTesterClick(activity, mTestEntryView);
        }



        /**
         * When logged in with no avatar, it first requests the user summary and leaves the
         * follow-up to TitleBarAvatarRefreshListener. In both other branches, avatarLoader loads
         * into mAvatarIV, passing profile_photo_large.
         */
        public void refreshAvatar() {
            if (UserInfoUtil.isLogin()) {
                if (StringUtil.isEmpty(UserInfoUtil.getUserinfo().getAvatar())) {
                    UserInfoUtil.getUserinfo().refreshSummary(activity, new TitleBarAvatarRefreshListener(this));
                } else {
                    avatarLoader.loadAvatar(mAvatarIV, R.drawable.profile_photo_large);
                }

            } else {
                avatarLoader.loadAvatar(mAvatarIV, R.drawable.profile_photo_large);
            }
        }


    }

    /**
     * These three fields, along with mDecorationIV and mCheckInV, are bound in init from the
     * content layout.
     */
    @Bind(R.id.ll_homecard_general_titlebar)
    View mTitleBarView;
    @Bind(R.id.ll_homecard_general_user)
    View mUserView;

    @Bind(R.id.tabmine_view_pull_hint)
    View mPullHintView;

    public TitleBarView getTitleBarView() {
        return titleBarView;
    }
    /**
     * Set by initViews. getTitleBarView returns null before init runs.
     */
    TitleBarView titleBarView;
    private LoginView loginView;
    private UserInfoView userInfoView;
    private UserEntriesView userEntriesView;
    private UserView userView;

    public HomeCardGeneral(BaseActivity activity) {
        super(activity);
    }

    /** 将标题栏从卡片布局中移除并返回；已移除时返回 null */
    public View detachTitleBarView() {
        // Returns null whenever detached is already true, so a second call without a re-attach
        // yields null. The removal casts getView2() to ViewGroup, so that view must be one.
        View ret = null;

        if (!titleBarView.detached) {
            ((ViewGroup)getView2()).removeView(titleBarView.rootView);
            titleBarView.detached = true;
            ret = titleBarView.rootView;
        }

        return ret;
    }

    public void repostTitleBarAttach() {
        if (titleBarView.detached) {
            // A new Handler attaches to the calling thread's Looper, so this must be called on a
            // thread that has one. The re-adding is deferred to CardAddViewRunnable on that loop.
            new Handler().post(new CardAddViewRunnable(this));
        }
    }
    /**
     * Uses GONE rather than INVISIBLE, so the hidden hint takes no layout space.
     */
    public void setPullHintVisible(boolean visible) {
        if (visible) {
            mPullHintView.setVisibility(View.VISIBLE);
        } else {
            mPullHintView.setVisibility(View.GONE);
        }
    }

    /**
     * Only starts the user pager's guide animation. Amounts and login state are refreshed by
     * refreshLoginState.
     */
    public void refreshUserCard() {
        userView.startGuideAnimation();
    }

    @Bind(R.id.iv_decoration)
    ImageView mDecorationIV;

    /**
     * Order matters here. bind must come before registerBroadcasts, which sets a listener on
     * mCheckInV, and before initViews, which wraps mTitleBarView and mUserView. The check-in view
     * ends up hidden.
     */
    @Override
    public void init() {
        setContentLayout((LinearLayout)View.inflate(activity, R.layout.homecard_general, null));
        findView(R.id.fl_homecard_general);
        ButterKnife.bind(this, getContentLayout());

        registerBroadcasts();
        initViews();
        mCheckInV.setVisibility(View.GONE);
    }

    /**
     * Created during construction, before init runs. registerBroadcasts hands it to the activity
     * as the callback for the logout broadcast.
     */
    RootActivity.BroadcastCallBack accountRefreshListener = new LogoutReceiver(this);

    protected void registerBroadcasts() {
        activity.addBroadcastAction("com.galrono.firstp2p.logout");
        activity.addReceiveBroadcastCallBack(accountRefreshListener);
        mCheckInV.setOnClickListener(new CheckinClickListener(this));

    }

    /**
     * Both panels fill the same FrameLayout. refreshLoginState makes one VISIBLE and the other
     * GONE, so only one shows on page 0. userEntriesView must exist before UserView because its
     * rootView becomes page 1.
     */
    protected void initViews() {
        titleBarView = new TitleBarView(mTitleBarView);

        loginView = new LoginView(activity.getLayoutInflater().inflate(R.layout.homecard_general_login, null));
        userInfoView = new UserInfoView(activity.getLayoutInflater().inflate(R.layout.homecard_general_user_info, null));
        FrameLayout flPanel = new FrameLayout(activity);
        flPanel.addView(loginView.rootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        flPanel.addView(userInfoView.rootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        userEntriesView = new UserEntriesView(activity.getLayoutInflater().inflate(R.layout.homecard_general_user_enties, null));
        userView = new UserView(mUserView, flPanel, userEntriesView.rootView);

        refreshLoginState();
    }

    /**
     * Image display settings with memory and disk caching, ARGB_8888 bitmaps and EXIF orientation
     * handling.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888)
            .considerExifParams(true).build();
    /**
     * Each call starts a new subscription on the cached "bottom_tab_icon_key" entry, with
     * BgImageAction handling the value. refreshLoginState calls it on every refresh.
     */
    private void subscribeTabIconKey(){
        DataCacheUtil.loadObservable("bottom_tab_icon_key", false)
                .subscribe(new BgImageAction(this));
    }

    /**
     * When logged out, it shows the login panel and hides the check-in view. When logged in, it
     * shows the amounts panel and leaves check-in visibility unchanged. The avatar and amounts are
     * reloaded in both cases.
     */
    public void refreshLoginState() {
        subscribeTabIconKey();
        UserInfoUtil.getUserinfo();
        if (!UserInfoUtil.isLogin()) {
            loginView.rootView.setVisibility(View.VISIBLE);
            userInfoView.rootView.setVisibility(View.GONE);
            mCheckInV.setVisibility(View.GONE);
        } else {
            loginView.rootView.setVisibility(View.GONE);
            userInfoView.rootView.setVisibility(View.VISIBLE);
        }
        titleBarView.refreshAvatar();
        userInfoView.refreshAmounts();
    }
    /**
     * State 0 registers for EventBus events and requests check-in info, and state 1 unregisters.
     * Any other value only refreshes the login state. Calls should alternate 0 and 1, because
     * EventBus throws when the same subscriber registers twice.
     */
    public void onVisibilityChanged(int state) {
        refreshLoginState();
        if (state == 0) {
            EventBus.getDefault().register(this);
            requestCheckinInfo();
        } else if (state == 1) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void refreshCheckinState() {
        requestCheckinInfo();
    }


    @Bind(R.id.tabmine_img_checkin) View mCheckInV;

    /**
     * Sends a POST to "activity/get_checked_info" with the response parsed as CheckinVo. Success
     * goes to CheckinAction and failure to ErrorAction, both given this card. Each call sends a
     * new request.
     */
    private void requestCheckinInfo() {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("activity/get_checked_info");
        requestVo.context = activity;
        requestVo.type = "post";
        requestVo.obj = CheckinVo.class;
        ObservableRequest.<CheckinVo>createObservable(activity, requestVo, false)
            .subscribe(new CheckinAction(this), new ErrorAction(this));

    }
}
