/*
 * Shows a paged, pull-to-refresh list of funds and opens a fund's detail or the login screen on
 * tap. loadFunds posts page requests of 10, and FundListCallback writes pageNo, totalPage and
 * totalSize results back into this fragment, then calls refreshAdapter or updateEmptyState. The
 * root view and list are built once and reused across view recreation. A header view doubles as
 * the empty-state panel. The last tapped fund is published through static fields and persisted
 * through CommonUtil before navigating.
 */
package com.galrono.firstp2p.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.ContractFundAppointmentDetailWebviewActivity;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.adapter.FundAppointmentAdapter;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.ScreenUtil2;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.Funds;
import com.galrono.firstp2p.vo.FundsItem;
import com.galrono.firstp2p.vo.RequestVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class FundListFragment2 extends BaseFragment implements AdapterView.OnItemClickListener, XListView.XListViewListener {
    /**
     * Static fund fields are shared by all instances. Each is overwritten by the latest item tap.
     */
    public static String fundDuration;
    public static String fundExpectedProfit;
    public static String fundLeastPurchase;
    public static int fundStatus;
    private FundAppointmentAdapter adapter;
    /**
     * onResume loads only while this is true and then sets it to false. Another load on resume
     * needs setActive(true).
     */
    private boolean active = true;
    public static String fundCode;
    public static String fundName;
    ArrayList<FundsItem> funds = new ArrayList();
    /**
     * Ensures the first-load indicator is chosen only once.
     */
    private boolean firstResume = true;
    XListView listView;
    private View noRecordLayout;
    private View noRecordView;
    /**
     * pageNo is 1-based. totalPage and totalSize come from the latest response and are reset
     * together by resetPaging.
     */
    int pageNo = 1;
    private View rootView;
    int totalPage = 0;
    int totalSize = 0;

    // Lets the list callback reach the private empty-state toggle.
    static void updateEmptyState(FundListFragment2 fragment, boolean empty) {
        fragment.showEmptyState(empty);
    }

    public static FundListFragment2 newInstance() {
        return new FundListFragment2();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout and list wiring happen only once. Later calls return the same root view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.invest, container, false);
            this.listView = (XListView) this.rootView.findViewById(R.id.invest_xlistview);
            this.listView.setPullRefreshEnable(true);
            this.listView.setPullLoadEnable(true);
            this.listView.setXListViewListener(this);
            this.listView.setOnItemClickListener(this);
            initHeaderView();
        }
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        // The reused root view is detached from its previous container, because a view can have
        // only one parent.
        if (parent != null) {
            parent.removeView(this.rootView);
        }
        return this.rootView;
    }

    private void initHeaderView() {
        if (this.noRecordView == null) {
            this.noRecordView = getBaseActivity().getLayoutInflater().inflate(R.layout.no_recode, null);
            this.noRecordLayout = this.noRecordView.findViewById(R.id.no_recode_layout);
            this.noRecordLayout.setVisibility(View.GONE);
            // The empty-state header is added only while the list has no adapter yet, before
            // refreshAdapter binds one.
            if (this.listView.getAdapter() == null) {
                this.listView.addHeaderView(this.noRecordView);
            }
        }
    }

    private void showEmptyState(boolean b) {
        boolean z = true;
        int height = 0;
        if (b) {
            // The empty case also drops all rows, disables load-more and sets a gray background.
            // The background is changed only in this branch.
            this.funds.clear();
            refreshAdapter(false);
            this.listView.setPullLoadEnable(false);
            this.listView.setBackgroundColor(getBaseActivity().getResourceColor(R.color.ui_320_gray4));
        }
        View findViewById = this.noRecordLayout;
        if (!b) {
            z = false;
        }
        // 0 and 8 are View.VISIBLE and View.GONE.
        findViewById.setVisibility(z ? 0 : 8);
        View view = this.noRecordView;
        // The header gets the empty-view height when empty and 0 otherwise, so it takes no space
        // while funds are shown.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, b ? ScreenUtil2.getEmptyViewHeight() : height);
        view.setLayoutParams(layoutParams);
    }

    final void refreshAdapter(boolean isNew) {
        // A new adapter over the same funds list is bound on first use or when isNew is set.
        // Otherwise the existing adapter is just notified.
        if (this.adapter == null || isNew) {
            this.adapter = new FundAppointmentAdapter(this.funds, getBaseActivity());
            this.listView.setAdapter(adapter);
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always starts again from page 1 with zeroed totals.
        resetPaging();
        loadFunds(this.pageNo, 10);
    }

    @Override
    public void onLoadMore() {
        // pageNo moves forward only while below totalPage. For example, it goes 1→2 when totalPage
        // is 3, and stays at 3 when it already equals 3.
        if (this.pageNo < this.totalPage) {
            this.pageNo++;
        }
        loadFunds(this.pageNo, 10);
    }

    public void resetPaging() {
        this.pageNo = 1;
        this.totalPage = 0;
        this.totalSize = 0;
    }

    public void loadFunds(int page, int pageSize) {
        RequestVo task = new RequestVo();
        task.setRequestUrl("fund/list");
        task.type = "post";
        task.flag = RequestVo.FLAG_FUND;
        task.context = getBaseActivity();
        task.obj = Funds.class;
        task.requestDataMap = new HashMap();
        // Page and size are sent as strings, with type "1". The response is parsed into Funds and
        // delivered to FundListCallback through this fragment's handler.
        task.requestDataMap.put("pageNo", new StringBuilder(String.valueOf(page)).toString());
        task.requestDataMap.put("pageSize", new StringBuilder(String.valueOf(pageSize)).toString());
        task.requestDataMap.put("type", "1");
        RequestDispatcher.dispatch(task, new FundListCallback(this, getBaseActivity()), getHandler());
    }

    final void stopLoading() {
        // Hides the progress helper and ends both list indicators, whichever started the load.
        getProgressHelper().hide();
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click id is used as an index into funds, so this depends on the adapter's ids being
        // positions. A negative id is skipped. The body runs only when isSessionValid() returns
        // false.
        if (!isSessionValid() && id >= 0 && ((int) id) >= 0) {
            fundCode = this.funds.get((int) id).getCode();
            fundName = this.funds.get((int) id).getName();
            fundStatus = this.funds.get((int) id).getStatus();
            fundDuration = this.funds.get((int) id).getDuration();
            fundExpectedProfit = this.funds.get((int) id).getExpectedProfit();
            fundLeastPurchase = this.funds.get((int) id).getLeastPurchase();
            try {
                // If the fund cannot be saved, the trace is printed and navigation still goes
                // ahead.
                CommonUtil.putObject(getContext(), "Fund", "fundItem", this.funds.get((int) id));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A logged-in user gets the detail screen with the fund's fields as extras. Otherwise
            // the login screen opens, tagged "FundInvest".
            if (isLogin()) {
                Intent intent = new Intent(getContext(), ContractFundAppointmentDetailWebviewActivity.class);
                intent.putExtra("FundId", fundCode);
                intent.putExtra("FundName", fundName);
                intent.putExtra("FundDuration", fundDuration);
                intent.putExtra("FundWeeklyYield", fundExpectedProfit);
                intent.putExtra("FundLeastPurchase", fundLeastPurchase);
                intent.putExtra("FundStatus", fundStatus);
                getContext().startActivity(intent);
                return;
            }
            getBaseActivity().startActivity(LoginActivity.createIntent(getBaseActivity(), "FundInvest"));
        }
    }

    public void onResume() {
        super.onResume();
        if (isActive()) {
            if (this.firstResume) {
                // On the first active resume, the load is shown with the list's own refresh
                // animation when isShowGuide() is true, and with the progress helper otherwise.
                if (((MobileApplication) getBaseActivity().getApplication()).isShowGuide()) {
                    this.listView.startRefresh();
                } else {
                    this.getProgressHelper().show();
                }
                this.firstResume = false;
            }
            // Each active resume reloads page 1 from scratch and then clears active, so plain
            // resumes after that do not reload.
            resetPaging();
            loadFunds(this.pageNo, 10);
            setActive(false);
        }
    }
}
