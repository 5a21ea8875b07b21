/*
 * Runs the fund tab as a step-by-step flow held in state: a login prompt, then a
 * platform-agreement check, then a fund-agreement check, then the fund channel list. Each step
 * swaps its own view into container. The network callbacks, click listeners and the status page's
 * reload hook in this package read state and call back into the request methods to move the flow
 * on. Nothing starts until onLazyLoad moves state off UN_INIT. After that, onAttach and onResume
 * recheck login through updateLoginView.
 */
package com.galrono.firstp2p.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.FundIndexAdapter;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.util.StatePageController;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.view.PullRefreshHeaderView;
import com.galrono.firstp2p.vo.FundAgreementVo;
import com.galrono.firstp2p.vo.FundIndexVo;
import com.galrono.firstp2p.vo.FundWxlcAgreementVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

import ncf.widget.refreshlayout.RefreshViewLayout;

public class FundInfoFragment extends BaseFragment {
    /**
     * Current step of the flow. It is package-visible so that the callbacks and listeners can pick
     * their next call from it.
     */
    ComposeState state = ComposeState.UN_INIT;
    private View rootView;
    /**
     * Loading, error and no-data page shown over rootView. Its reload runs the request for the
     * current agreement step.
     */
    StatePageController statusHelper;
    ViewGroup container;
    private Handler handler;

    /**
     * Created by ChannelCallback on the initial channel load and reused by every pull-down
     * refresh.
     */
    FundIndexAdapter channelAdapter;
    /**
     * Replaced each time requestChannel(true) inflates a new channel view.
     */
    RefreshViewLayout refreshLayout;
    FundActionHelper agreementHelper;

    enum ComposeState{
        UN_INIT,
        LOGIN,
        AGREEMENT_PLATFORM,
        AGREEMENT_FUND,
        CHANNEL;
    }


    public static FundInfoFragment newInstance() {
        return new FundInfoFragment ();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        agreementHelper = new FundActionHelper();

        // Builds rootView only when none exists yet, so onCreateView keeps returning the same
        // root.
        if (rootView == null) {
            rootView  = View.inflate(getContext(), R.layout.fragment_finance_compose_fund, null);
            statusHelper   = new StatePageController();
            statusHelper.setPageView(new DefaultPageView(getBaseActivity(), rootView));
            statusHelper.setReloadListener(new AgreementReloadListener(this));
            statusHelper.hideState();
            container  = (ViewGroup) rootView.findViewById(R.id.fund_ll_compose);
            handler=new ComposeHandler(this);
        }
    }

    @Override
    protected boolean needsLazyLoad() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // container is set in onCreate, so null here means onCreate has not run yet and there is
        // no view to update.
        if (container != null) {
            updateLoginView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null){
            container.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onLazyLoad() {
        // LOGIN is the entry step, so updateLoginView either shows the login prompt or, for a
        // logged-in user, starts the platform-agreement request.
        state = ComposeState.LOGIN;
        updateLoginView();
    }

    private void updateLoginView() {
        // Before the lazy load nothing has been shown, so attach and resume must not start the
        // flow.
        if (state == ComposeState.UN_INIT){
            return;
        }

        // Logged out: show the prompt unless it is already showing (state LOGIN with children
        // present). For example, logging out while in CHANNEL resets state to LOGIN and replaces
        // the channel view with the prompt.
        if (!UserInfoUtil.isLogin() && (state != ComposeState.LOGIN || container.getChildCount() == 0)) {
            state = ComposeState.LOGIN;
            container.removeAllViews();
            View loginView = getActivity().getLayoutInflater().inflate(R.layout.fund_compose_login, null);
            loginView.findViewById(R.id.fund_btn_login).setOnClickListener(new LoginClickListener(this));
            container.addView(loginView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (UserInfoUtil.isLogin() && state == ComposeState.LOGIN) {
            requestPlatformAgreements();
        }
    }

    final void requestPlatformAgreements() {
        // State is set before sending, so the callback, the reload listener and showAgreements all
        // see AGREEMENT_PLATFORM.
        state = ComposeState.AGREEMENT_PLATFORM;
        statusHelper.showLoading();
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("user/get-platform-agreements");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_FUND;
        requestVo.context = getBaseActivity();
        requestVo.obj = FundWxlcAgreementVo.class;
        requestVo.requestDataMap = new HashMap<>();

        RequestDispatcher.dispatch(requestVo, new PlatformAgreementCallback(this, getBaseActivity()), getHandler());
    }

    final void requestFundAgreements() {
        // Setting AGREEMENT_FUND first gives showAgreements the fund title and default hint, and
        // points the reload listener at this request.
        state = ComposeState.AGREEMENT_FUND;
        statusHelper.showLoading();
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("user/get-update-account-agreements");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_FUND;
        requestVo.context = getBaseActivity();
        requestVo.obj = FundWxlcAgreementVo.class;
        requestVo.requestDataMap = new HashMap<>();
        RequestDispatcher.dispatch(requestVo, new FundAgreementCallback(this, getBaseActivity()), getHandler());
    }

    final void requestChannel(boolean created) {
        state = ComposeState.CHANNEL;

        // true builds a new channel view and list, on first entry or after signing. false comes
        // from pull-down refresh, which keeps the current view and only refetches.
        if (created) {
            View channelView = getActivity().getLayoutInflater().inflate(R.layout.fund_compose_index, null);
            refreshLayout = (RefreshViewLayout) channelView.findViewById(R.id.fund_refresh);
            refreshLayout.setPullDownRefreshListener(new PullDownRefreshListener2(this), new PullRefreshHeaderView(getActivity(), false));

            container.removeAllViews();
            container.addView(channelView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("fund/channel");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_FUND;
        requestVo.context = getBaseActivity();
        requestVo.obj = FundIndexVo.class;
        // created is passed on so the callback knows whether it must set up the adapter and
        // footer.
        RequestDispatcher.dispatch(requestVo, new ChannelCallback(this, getBaseActivity(), created), getHandler());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLoginView();
    }

    void showAgreements(FundWxlcAgreementVo result) {
        // Hides the loading page and replaces the current step's view with the agreement form.
        statusHelper.hideState();
        container.removeAllViews();
        View agreementView   = getActivity().getLayoutInflater().inflate(R.layout.fund_compose_agreement, null);
        TextView titleText   = (TextView) agreementView.findViewById(R.id.fund_tv_compose_agreement_title);


        // The title depends on which check produced this result.
        if (state == ComposeState.AGREEMENT_PLATFORM) {
            titleText.setText("请您签署平台协议后进入基金频道");
        } else {
            titleText.setText("基金协议变更\n请您签署协议后进入基金频道");
        }

        LinearLayout llAgreements = (LinearLayout) agreementView.findViewById(R.id.fund_ll_compose_agreements);

        // Adds one blue, clickable row per agreement, each given to FundAgreementClickListener
        // together with its agreement.
        for (FundAgreementVo agreementVo : result.getAgreements()) {
            View agreementItemView = getActivity().getLayoutInflater().inflate(R.layout.fund_compose_agreement_item, null);
            TextView tvName           = (TextView) agreementItemView.findViewById(R.id.fund_tv_compose_agreement_name);
            tvName.setText(agreementVo.getDisplayName());
            tvName.setTextColor(getResources().getColor(R.color.ui_350_blue1));
            tvName.setOnClickListener(new FundAgreementClickListener(this, agreementVo));
            llAgreements.addView(agreementItemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The fund step always shows a default risk statement when the server sends no hint.
        if (state == ComposeState.AGREEMENT_FUND && TextUtils.isEmpty(result.getHint())) {
            result.setHint("投资决策完全基于本人独立自主判断做出，并自愿承担投资该项目所产生的相关风险和全部后果。");
        }

        // Prefers the hint, then mWarmPrompt. Because of the default above, mWarmPrompt is only
        // reached in the platform step. A platform result with an empty hint and mWarmPrompt "A"
        // shows "A"; with both empty, no grey row is added.
        String hint = !TextUtils.isEmpty(result.getHint()) ? result.getHint() : (!TextUtils.isEmpty(result.mWarmPrompt) ? result.mWarmPrompt : null);

        if (!TextUtils.isEmpty(hint)) {
            View agreementItemView = getActivity().getLayoutInflater().inflate(R.layout.fund_compose_agreement_item, null);
            TextView tvName = (TextView) agreementItemView.findViewById(R.id.fund_tv_compose_agreement_name);
            tvName.setText(hint);
            tvName.setTextColor(getResources().getColor(R.color.ui_350_grey1));
            llAgreements.addView(agreementItemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        ToggleButton cbCheck = (ToggleButton) agreementView.findViewById(R.id.fund_tb_compose_agreement);
        cbCheck.setOnCheckedChangeListener(new FundSignCheckListener(this, agreementView));

        View btSign   = agreementView.findViewById(R.id.fund_btn_sign);
        // The sign button is bound to this result, so the ids it signs come from the agreements
        // listed on this form.
        btSign.setOnClickListener(new SignClickListener(this, result));
        container.addView(agreementView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
