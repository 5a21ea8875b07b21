/*
 * The fund home screen. It loads the fund channel list from the fund/channel endpoint into a
 * pull-to-refresh view, and on entry either shows a configured notice dialog or requests the
 * platform agreements. initData registers the activity with the activity manager, sets up the
 * title and the page-state retry, and then runs checkDialog before loadChannels, so the dialog or
 * the agreement request starts first. Results go to FundIndexLoadCallback and
 * FundIndexAgreementCallback, both of which hold this activity.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.FundIndexAdapter;
import com.galrono.firstp2p.bean.FundDialogBean;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.PullRefreshHeaderView;
import com.galrono.firstp2p.vo.FundIndexVo;
import com.galrono.firstp2p.vo.FundWxlcAgreementVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

import ncf.widget.refreshlayout.RefreshViewLayout;

public class FundIndexActivity extends BaseActivity {

    RefreshViewLayout refreshLayout;
    FundIndexAdapter channelAdapter;
    FundActionHelper actionHelper;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_fund_index);
    }

    @Override
    protected void findViews() {
        refreshLayout = (RefreshViewLayout) findViewById(R.id.fund_refresh);
        refreshLayout.setPullDownRefreshListener(new FundIndexPullDownListener(this), new PullRefreshHeaderView(this, false));
    }

    @Override
    protected void setListeners() {
        setBackListener(new FundIndexCloseListener(this));
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        actionHelper = new FundActionHelper();
        getActivityManager().addActivity(this);

        initTitleBar(true, true);
        setTitleText("基金");

        initLoadingView();
        getPageStateHelper().setPageView(new DefaultPageView(this));
        getPageStateHelper().setOnRetryListener(new FundIndexRefreshListener(this));
        // Content is shown from the start, and the first fetch is covered by the loading dialog
        // rather than the full loading page.
        getPageStateHelper().showContentPage();

        checkDialog();

        loadChannels(true);
    }

    /**
     * showPageLoading only decides whether the loading dialog appears. The request is the same
     * either way.
     */
    void loadChannels(boolean showPageLoading) {
        if (showPageLoading) {
            getDialogHelper().showLoading();
        }
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("fund/channel");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_FUND;
        requestVo.context = getContext();
        requestVo.obj = FundIndexVo.class;
        RequestDispatcher.dispatch(requestVo, new FundIndexLoadCallback(this, getContext()), getRequestTag());
    }

    private void checkDialog() {
        final FundDialogBean dialog = SiteConfig.getAprilFundDialog();
        // When the dialog shows, loadAgreement is not called here. FundIndexDialogListener
        // receives the dialog config and this activity.
        if (dialog.isShowdialog()) {
            GeneralDialogBean generalDialogBean = new GeneralDialogBean();
            generalDialogBean.setStr_title(dialog.getMessagestr());
            generalDialogBean.setStr_okbtn(dialog.getButtonstr());
            generalDialogBean.setListener(new FundIndexDialogListener(this, dialog));
            getDialogHelper().showDialog(generalDialogBean);
        } else {
            loadAgreement();
        }
    }

    /**
     * Always shows the loading dialog and posts with an empty parameter map. The result goes to
     * FundIndexAgreementCallback.
     */
    final void loadAgreement() {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("user/get-platform-agreements");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_FUND;
        requestVo.context = getContext();
        requestVo.obj = FundWxlcAgreementVo.class;
        requestVo.requestDataMap = new HashMap<>();
        getDialogHelper().showLoading();
        RequestDispatcher.dispatch(requestVo, new FundIndexAgreementCallback(this, getContext()), getRequestTag());
    }

}
