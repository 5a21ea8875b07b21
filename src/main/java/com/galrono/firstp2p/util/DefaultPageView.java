/*
 * Inflates a shared state page from a ViewStub and switches its child panels on and off: list no
 * data, donation or mailbox empty, bidding finished, network error, list none, loading and walk
 * around. init finds the stub in the activity or in a given parent, inflates it and registers a
 * LayoutHeightListener. On the first layout that listener gives every panel the height from a
 * HeightCallback. Each panel's show method sets the container and that panel together and returns
 * this so calls chain, which is how StatePageController clears all panels before showing one. The
 * reload and walk-around buttons get their listeners lazily.
 */
package com.galrono.firstp2p.util;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.AppLog;

public class DefaultPageView {
    /**
     * ReloadClickListener reads this for its loading dialog, and ScreenHeightCallback reads it for
     * the window size.
     */
    BaseActivity activity;

    /**
     * Always looked up in the activity, even when a parent view is given; ScreenHeightCallback
     * subtracts its height.
     */
    RelativeLayout titleBar;
    private ViewStub stub;
    /**
     * Root of the inflated stub; every show method writes to it, so they require that a stub was
     * found.
     */
    LinearLayout defaultPage;

    LinearLayout listNoData;
    LinearLayout donationNoData;
    LinearLayout mailboxNoData;
    LinearLayout biddingFinished;
    LinearLayout networkError;
    LinearLayout listNone;
    LinearLayout loading;
    LinearLayout walkAround;

    /**
     * Found on first use by setReloadListener and kept for later calls.
     */
    private Button reloadButton;
    private Button walkAroundButton;

    /**
     * Panels take the screen height minus the title bar height.
     */
    public DefaultPageView(BaseActivity activity) {
        init(activity, null, new ScreenHeightCallback(this));
    }

    /**
     * Panels take the parent view's height as measured at the first layout.
     */
    public DefaultPageView(BaseActivity activity, View parentView) {
        init(activity, parentView, new ViewHeightCallback(this, parentView));
    }

    private void init(BaseActivity act, View parentView, final HeightCallback iHeightCallBack) {
        this.activity = act;

        // With no parent, the stub is searched in the activity's whole view tree.
        if (parentView == null)
            stub = (ViewStub) activity.findViewById(R.id.vstub_default_page);
        else
            stub = (ViewStub) parentView.findViewById(R.id.vstub_default_page);

        titleBar = (RelativeLayout) activity.findViewById(R.id.titlebar);

        if (stub != null) {
            // Inflating replaces the stub in its parent, so a stub can be inflated only once.
            defaultPage = (LinearLayout) stub.inflate();

            // The page has not been laid out yet at this point, so the logged height is taken
            // before any measuring.
            AppLog.logDebug("ll_default_page height ", "" + defaultPage.getHeight());

            listNoData = (LinearLayout) defaultPage.findViewById(R.id.ll_list_no_data);
            donationNoData = (LinearLayout) defaultPage.findViewById(R.id.ll_donation_list_no_data);
            mailboxNoData = (LinearLayout) defaultPage.findViewById(R.id.ll_mailbox_no_message);
            biddingFinished = (LinearLayout) defaultPage.findViewById(R.id.ll_bidding_is_finish);
            networkError = (LinearLayout) defaultPage.findViewById(R.id.ll_network_error);
            listNone = (LinearLayout) defaultPage.findViewById(R.id.ll_list_none);
            loading = (LinearLayout) defaultPage.findViewById(R.id.ll_loading);
            walkAround = (LinearLayout) defaultPage.findViewById(R.id.ll_walk_around);

            // Panel sizing waits for the global layout pass, because heights are known only once
            // the tree is measured.
            defaultPage.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this,iHeightCallBack));
        }
    }

    public DefaultPageView showListNoData(boolean flag) {
        // Passing false hides the whole container as well as this panel, so any false call clears
        // the page until a later true call.
        defaultPage.setVisibility(flag ? View.VISIBLE : View.GONE);
        listNoData.setVisibility(flag ? View.VISIBLE : View.GONE);
        return this;
    }

    public DefaultPageView showDonationNoData(boolean flag) {
        defaultPage.setVisibility(flag ? View.VISIBLE : View.GONE);
        donationNoData.setVisibility(flag ? View.VISIBLE : View.GONE);
        return this;
    }

    public DefaultPageView showMailboxNoData(boolean flag) {
        defaultPage.setVisibility(flag ? View.VISIBLE : View.GONE);
        mailboxNoData.setVisibility(flag ? View.VISIBLE : View.GONE);
        return this;
    }

    public DefaultPageView showBiddingFinished(boolean flag) {
        defaultPage.setVisibility(flag ? View.VISIBLE : View.GONE);
        biddingFinished.setVisibility(flag ? View.VISIBLE : View.GONE);
        return this;
    }

    public DefaultPageView showNetworkError(boolean flag) {
        defaultPage.setVisibility(flag ? View.VISIBLE : View.GONE);
        networkError.setVisibility(flag ? View.VISIBLE : View.GONE);
        return this;
    }

    public DefaultPageView showListNone(boolean flag) {
        defaultPage.setVisibility(flag ? View.VISIBLE : View.GONE);
        listNone.setVisibility(flag ? View.VISIBLE : View.GONE);
        return this;
    }

    public DefaultPageView showLoading(boolean flag) {
        defaultPage.setVisibility(flag ? View.VISIBLE : View.GONE);
        loading.setVisibility(flag ? View.VISIBLE : View.GONE);
        return this;
    }

    public DefaultPageView showWalkAround(boolean flag) {
        defaultPage.setVisibility(flag ? View.VISIBLE : View.GONE);
        walkAround.setVisibility(flag ? View.VISIBLE : View.GONE);
        return this;
    }


    /**
     * Toggles only the container and leaves each panel's own visibility as it was.
     */
    public DefaultPageView showDefaultPage(boolean flag) {
        defaultPage.setVisibility(flag ? View.VISIBLE : View.GONE);
        return this;
    }


    public void setReloadListener(final ResultCallback listener) {
        // The reload button lives inside the network error panel; a repeat call replaces the click
        // listener on the cached button.
        if(reloadButton == null){
            reloadButton = (Button) networkError.findViewById(R.id.btn_default_page_reload);
        }
        reloadButton.setOnClickListener(new ReloadClickListener(this, listener));
    }

    public void setWalkAroundListener(final ResultCallback listener) {
        // Same lazy lookup, inside the walk-around panel.
        if(walkAroundButton == null){
            walkAroundButton = (Button) walkAround.findViewById(R.id.btn_walk_around);
        }

        walkAroundButton.setOnClickListener(new WalkAroundClickListener(this, listener));
    }

    /**
     * Supplies the pixel height that LayoutHeightListener gives to every panel;
     * ScreenHeightCallback and ViewHeightCallback are the two implementations used here.
     */
    interface HeightCallback{
        int getHeight();
    }

}
