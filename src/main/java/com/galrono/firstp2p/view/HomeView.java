/*
 * Assembles the home page: a pull-to-refresh list of cards with an ad header, a rookie-task popup
 * and a game ad flow. The constructor creates the helpers and may request rookie progress; getView
 * builds the view tree once, and applyGameResource and the list restore rely on the header and
 * list created there. onStateChanged with type 0 restores the list position, subscribes to
 * EventBus and reloads cards, points and ads; type 1 unsubscribes and saves the list position.
 * Pull-down refresh reloads through loadCardData, while game resource events go to
 * applyGameResource.
 */
package com.galrono.firstp2p.view;

import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.activity.MyCenterActivity;
import com.galrono.firstp2p.account.HomeCardLoader;
import com.galrono.firstp2p.account.PointsManager;
import com.galrono.firstp2p.adapter.HomeCardAdapter;
import com.galrono.firstp2p.ad.dropgame.DropGameAdController;
import com.galrono.firstp2p.ad.resource.DropGameResource;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.GuideHelper;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.AvatarLoader;
import com.galrono.firstp2p.util.CouponViewer;
import com.galrono.firstp2p.util.RechargeTypeDialog;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.SuspendIconManager;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.RookieProgressVo;

import java.util.Calendar;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.view.RefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *初始化首页
 */
public class HomeView implements View.OnClickListener, RefreshViewLayout.OnPullDownRefreshListener {

    @Bind(R.id.refresh_layout)
    RefreshViewLayout mRefreshLayout;
    private AdPullRefreshView headerView;
    BaseActivity activity;
    BaseFragment fragment;
    HomeCardAdapter homeAdapter;
    AvatarLoader dataHelper;
    private SuspendIconManager taskHelper;
    DropGameAdController adManager;
    CouponViewer checkInHelper;
    private HomeCardLoader cardLoader;

    int scrollOffset = 0;
    RechargeTypeDialog guideHelper;
    public PopupWindow rookiePopup;
    private View rookiePopupView;
    private View rootView;
    private PointsManager pointsManager;
    RefreshListView listView;
    private Parcelable listState;

    Handler handler = new HomeRefreshHandler(this);

    public HomeView(BaseActivity activity, BaseFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        homeAdapter = HomeCardAdapter.create(this.activity);
        dataHelper = new AvatarLoader(this.activity);

        checkRookieTask();
        taskHelper = new SuspendIconManager(this.activity, 0);
        adManager = new DropGameAdController(activity);
        checkInHelper = new CouponViewer(this.activity, null, 1);
        cardLoader = new HomeCardLoader(this.activity);
        pointsManager = new PointsManager(this.activity);
        showGuideDialog();
    }

    /* 新手引导处理 */
    private void showGuideDialog() {
        // The user-card guide is shown only while its guide key still needs showing; the callback
        // receives this view.
        if (GuideHelper.isGuideNeeded("guidekey_homeview_usercard")) {
            activity.getGuideManager().showGuide(R.drawable.img_guide_homeview_usercard, new HomeUserCardGuideCallback(this), R.layout.dialog_guide_homeview_usercard);
        }
    }



    RootActivity.BroadcastCallBack broadcastCallback = new HomeRechargeReceiver(this);

    @Override
    public void onPullDownRefresh() {
        // The data listener is replaced on every pull before cards reload; ads are requested with
        // a callback distinct from the ones used in getView and onStateChanged.
        homeAdapter.setDataListener(new HomeAutoSwitchCallback(this));
        loadCardData();
        pointsManager.refresh();
        taskHelper.refresh();

        adManager.getManager().requestResources(new HomeAdShowCallback(this));

    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameResourceLoaded(DropGameResource model) {
        // Events delivered over EventBus never auto-show the game dialog.
        applyGameResource(model,false);
    }


    public View getView() {
        // The tree is built only on the first call; later calls return the same root, so the
        // broadcast callback and scroll listener are added once.
        if (rootView == null) {
            rootView = View.inflate(activity, R.layout.homeview, null);
            guideHelper = new RechargeTypeDialog(activity);
            ButterKnife.bind(this,rootView);
            headerView = new AdPullRefreshView(activity);
            mRefreshLayout.setPullDownRefreshListener(this, headerView);
            listView = mRefreshLayout.getContentView(RefreshListView.class);



            listView.setAdapter(homeAdapter);
            homeAdapter.attachListView(listView);

            activity.addBroadcastAction("com.galrono.firstp2p.Recharge");
            activity.addReceiveBroadcastCallBack(broadcastCallback);

            setupScrollListener();
            taskHelper.attachToListView(listView);
            adManager.getManager().requestResources(new HomeAdLoadCallback(this));
        }

        return rootView;
    }

    public void onStateChanged(int type) {
        homeAdapter.refreshCards(type);


        if (type == 0) {
            /* 恢复状态 */
            if (listState != null) {
                listView.onRestoreInstanceState(listState);
                listState = null;
            }

            EventBus.getDefault().register(this);

            adManager.getManager().requestResources(new HomeAdRefreshCallback(this));
            // Logged-out users get no game resource: the header ad is cleared and the general card
            // hidden.
            if (!UserInfoUtil.isLogin()) {
                applyGameResource(null,false);
            }

            if (UserInfoUtil.isLogin()) {
                checkInHelper.show();
            }

            if(MobileApplication.myApplication.getLifecycleManager().hasActivityOfClass(MyCenterActivity.class) && rookiePopup != null){
                rookiePopup.dismiss();
            }

            loadCardData();
            pointsManager.refresh();

        } else if (type == 1) {
            EventBus.getDefault().unregister(this);
            if (listView != null) {
                listState = listView.onSaveInstanceState();
            }
        }
    }


    public void updateMessageCount(){
        // Treats the first card as a HomeCardGeneral; the badge shows the user's message count on
        // its title bar.
        HomeCardGeneral homeCardGeneral = (HomeCardGeneral) homeAdapter.getCard(0);
        CommonUtil.setBadgeCount(homeCardGeneral.getTitleBarView().mMessageCountTV,UserInfoUtil.getUserinfo().getMessageCount());
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 新手任务
     */
    public void checkRookieTask() {
        // Progress is requested only when medals are enabled and someone is logged in; the
        // response goes to HomeRookieProgressRequest.
        if (SiteConfig.isMedalEnabled() && UserInfoUtil.isLogin()) {
            requestRookieProgress();
        }
    }

    /**
     * 请求新手任务进度
     */
    private void requestRookieProgress() {
        // A POST to medal/progress whose response is parsed into RookieProgressVo, tied to the
        // activity's request tag.
        RequestVo requestVo = new RequestVo();
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.obj = RookieProgressVo.class;
        requestVo.setRequestUrl("medal/progress");
        RequestDispatcher.dispatch(requestVo,
                new HomeRookieProgressRequest(this, activity), activity.getRequestTag());
    }

    /**
     * 新手任务气泡
     */
    void showRookiePopup(int count,int rookiePopupText) {
        // The popup is built once and reused; later calls only update its text, e.g.
        // rookiePopupText 2 and count 5 give 新手任务2/5. Its TextView is kept as the view's tag to
        // skip repeated lookups.
        if (shouldShowRookiePopup()) {
            if (activity.isFinishing()) {// 界面已消毁,直接返回
                return;
            }
            if (rookiePopup == null) {
                rookiePopupView = LayoutInflater.from(activity).inflate(R.layout.rookie_pop_window, null);
                TextView textView = (TextView) rookiePopupView.findViewById(R.id.tv_rookie_progress_popup_text);
                rookiePopupView.setTag(textView);
                rookiePopup = new PopupWindow(rookiePopupView,
                        CommonUtil.dip2px(activity, 91.5F), CommonUtil.dip2px(activity, 24), false);
            }
            ((TextView) rookiePopupView.getTag()).setText("新手任务" + rookiePopupText + "/" + count);
            if (!activity.isFinishing()) {
                // Showing is skipped unless the fragment is attached; the popup hangs below the
                // avatar on card 0, shifted 35dp right and 27dp up, and any failure there is only
                // printed.
                if (fragment.isAdded()) {
                    try {
                        HomeCardGeneral view = (HomeCardGeneral) homeAdapter.getCard(0);
                        rookiePopup.showAsDropDown(view.getTitleBarView().mAvatarIV, CommonUtil.dip2px(activity, 35), -CommonUtil.dip2px(activity, 27));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void setPopupVisible(boolean isVisible) {
        if (rookiePopupView != null) {
            // Hides the content view only; the popup window itself stays open.
            rookiePopupView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private boolean shouldShowRookiePopup() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long oldTime = ConfigPrefs.getInstance().getRookieProgressTime();
        AppLog.logDebug("oldTime" + oldTime);
        AppLog.logDebug("currentTime" + currentTime);
        // Shows when no time was ever stored (0) or more than 2*24*3600*1000 = 172,800,000 ms,
        // i.e. 48 hours, have passed; this product stays within int range.
        return oldTime == 0 || currentTime - oldTime > 2 * 24 * 3600 * 1000;
    }

    void applyGameResource(DropGameResource res, boolean autoshow) {
        // headerView is assigned in getView, so this needs getView to have run.
        headerView.showAd(res);
        if (res == null) {
            homeAdapter.setGeneralVisible(false);
        } else {
            // The general card is shown only for a ready game whose activityId differs from the
            // last one recorded; e.g. last id 5 and new id 7 shows it, and once auto-show stores 7
            // it stays hidden for that game.
            if (res.haveGame
                    && res.isReady(activity)) {
                if (ConfigPrefs.getInstance().getLastActivityId() == res.activityId) {
                    homeAdapter.setGeneralVisible(false);
                } else {
                    homeAdapter.setGeneralVisible(true);
                }
            } else {
                homeAdapter.setGeneralVisible(false);
            }

            // Auto-show opens the dialog, records its activityId so it is not offered again, and
            // hides the general card.
            if (autoshow) {
                if (res.isReady(activity)) {
                    adManager.showDialog(res);
                    ConfigPrefs.getInstance().setLastActivityId(res.activityId);
                    homeAdapter.setGeneralVisible(false);
                }
            }
        }
    }

    private void loadCardData() {
        // Cards load only for logged-in users; success goes to HomeAccountAction and errors to
        // HomeErrorAction.
        if(UserInfoUtil.isLogin()){
            cardLoader.load(false)
                    .subscribe(
                            new HomeAccountAction(this),
                            new HomeErrorAction(this)
                    );
        }
    }

    /**
     * 增加ListView滚动监听
     */
    private void setupScrollListener() {
        // 190dp is converted to pixels for this device before being passed to the scroll listener.
        final int threshold = CommonUtil.dip2px(activity, 190.0F); // 切换阈值
        listView.addOnScrollListener(new HomeScrollListener(this, threshold));
    }




}
