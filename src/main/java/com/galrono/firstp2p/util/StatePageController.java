/*
 * Drives a DefaultPageView through a single integer state. setState hides every panel and the
 * container, shows the one panel the state names, and then sets the visibility of an optional
 * content view. The many show, hide and set methods are aliases that forward to setState,
 * setPageView or the two listener setters. setPageView, or one of its aliases, must run before any
 * state or listener call.
 */
package com.galrono.firstp2p.util;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.AppLog;

public class StatePageController {

    /**
     * Each code selects one panel in setState; hideState passes 0 to mean no panel, and any other
     * unlisted value has the same effect.
     */
    public static final int LIST_NONE = -1;//列表没有任何产品
    public static final int LIST_NO_DATA = 1;//列表没有数据
    public static final int DONATION_NO_DATA = 2;//捐赠列表没有数据
    public static final int MAILBOX_NO_DATA = 3;//信箱没有消息
    public static final int BIDING_IS_FINISH = 4;//投标已结束
    public static final int NETWORK_ERROR = 5;//网络错误
    public static final int LOADING = 6;//加载中
    public static final int WALK_AROUND = 7;


    /**
     * Optional; when it is null, setState changes only the state page.
     */
    private View mContentView;
    private DefaultPageView pageView;

    public void setPageView(DefaultPageView pageView) {
        this.pageView = pageView;
    }

    public void setContentView(View contentView) {
        this.mContentView = contentView;
    }


    public void setState(int state) {
        // Clearing every panel first means only the chosen panel is visible afterwards, whatever
        // the previous state was.
        pageView.showListNoData(false).showDonationNoData(false).showMailboxNoData(false)
                .showBiddingFinished(false).showNetworkError(false).showDefaultPage(false).showListNone(false).showLoading(false).showWalkAround(false);
        // Example: state 5 clears everything, then showNetworkError(true) shows the container and
        // the network error panel with its reload button.
        switch (state) {
            case LIST_NO_DATA:
                pageView.showListNoData(true);
                break;
            case DONATION_NO_DATA:
                pageView.showDonationNoData(true);
                break;
            case MAILBOX_NO_DATA:
                pageView.showMailboxNoData(true);
                break;
            case BIDING_IS_FINISH:
                pageView.showBiddingFinished(true);
                break;
            case NETWORK_ERROR:
                pageView.showNetworkError(true);
                break;
            case LOADING:
                pageView.showLoading(true);
                break;
            case LIST_NONE:
                pageView.showListNone(true);
                break;
            case WALK_AROUND:
                pageView.showWalkAround(true);
                break;
        }

        if (mContentView != null)
            mContentView.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
    }

    public void showListNoData() {
        setState(LIST_NO_DATA);
    }

    public void showDonationNoData() {
        setState(DONATION_NO_DATA);
    }

    public void showMailboxNoData() {
        setState(MAILBOX_NO_DATA);
    }

    public void showNetworkError() {
        setState(NETWORK_ERROR);
    }

    /**
     * State 0 matches no case, so every panel and the container stay hidden.
     */
    public void hideState() {
        setState(0);
    }

    public void showLoading() {
        setState(LOADING);
    }

    public void showWalkAround() {
        setState(WALK_AROUND);
    }

    public void showListNone() {
        setState(LIST_NONE);
    }

    /**
     * The button sits in the network error panel, which the NETWORK_ERROR state shows.
     */
    public void setReloadListener(ResultCallback listener) {
        pageView.setReloadListener(listener);
    }

    public void setWalkAroundListener(ResultCallback listener) {
        pageView.setWalkAroundListener(listener);
    }

    // ---- 调用处用到的其他写法 ----

    public void setDefaultPageView(DefaultPageView pageView) {
        // Each alias below forwards unchanged to setPageView, setReloadListener, hideState or one
        // of the show methods.
        setPageView(pageView);
    }

    public void setDefaultView(DefaultPageView pageView) {
        setPageView(pageView);
    }

    public void setDefaultPage(DefaultPageView pageView) {
        setPageView(pageView);
    }

    public void addPageView(DefaultPageView pageView) {
        setPageView(pageView);
    }

    public void add(DefaultPageView pageView) {
        setPageView(pageView);
    }

    /**
     * This overload registers a reload listener, not a walk-around listener.
     */
    public void add(ResultCallback listener) {
        setReloadListener(listener);
    }

    public void setOnRetryListener(ResultCallback listener) {
        setReloadListener(listener);
    }

    public void setRetryListener(ResultCallback listener) {
        setReloadListener(listener);
    }

    public void setOnReloadListener(ResultCallback listener) {
        setReloadListener(listener);
    }

    public void setRefreshCallback(ResultCallback listener) {
        setReloadListener(listener);
    }

    public void setEventListener(ResultCallback listener) {
        setReloadListener(listener);
    }

    public void showContent() {
        hideState();
    }

    public void showContentPage() {
        hideState();
    }

    public void showPage() {
        hideState();
    }

    /**
     * Despite its name, this hides every panel, the same as hideState.
     */
    public void showDefaultPage() {
        hideState();
    }

    public void hide() {
        hideState();
    }

    public void hideDefaultPage() {
        hideState();
    }

    /**
     * Hides every panel, not only the loading one.
     */
    public void hideLoading() {
        hideState();
    }

    /**
     * A screen's pager showed another page: the page flow is logged with both names.
     */
    public void onPageChanged(BaseFragment page, BaseActivity activity) {
        // Changes no state; it only writes a debug log line.
        AppLog.logDebug("page flow: " + activity.getClass().getSimpleName() + " -> " + page.getPageName());
    }

    public void reset() {
        hideState();
    }

    public void showLoadingPage() {
        showLoading();
    }

    public void showEmpty() {
        // Empty views map to LIST_NO_DATA, not LIST_NONE.
        showListNoData();
    }

    public void showEmptyView() {
        showListNoData();
    }

    public void showNoData() {
        showListNoData();
    }

    public void showError() {
        // Error views show the network error panel, which holds the reload button.
        showNetworkError();
    }

    public void showErrorView() {
        showNetworkError();
    }

    public void showNetError() {
        showNetworkError();
    }
}
