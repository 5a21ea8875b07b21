/*
 * Lists the user's exchange-category investment records (filterLoantype 7) in a paged XListView,
 * filtered by one of four status tabs. initViews stacks two list headers, the tab strip and a
 * hidden empty-state view, and collects the tab TextViews. Those tabs route clicks through
 * onClickEvent, which sets the status filter, empties the list and slides the indicator.
 * loadInvestList posts the page request with the current status to InvestmentRecordCallback.
 * Pull-to-refresh always asks for page 1, while load-more advances pageNo. investList is the
 * shared list behind the adapter, so changing it and calling refreshList updates the screen.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.InvestRecordAdapter;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.ScrollLineView;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.InvestRecodeItem;
import com.galrono.firstp2p.vo.InvestmentRecordVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * XListViewListener receives the pull-to-refresh and load-more events, which are registered on the
 * list in initViews.
 */
public class ExchangeInvestmentSummaryActivity extends BaseActivity implements XListView.XListViewListener {

    /**
     * The same list instance is handed to the adapter, so clearing or filling it and then calling
     * refreshList is what changes the rows.
     */
    ArrayList<InvestRecodeItem> investList = new ArrayList<InvestRecodeItem>();
    LinearLayout headScrollLine;
    XListView listView;
    ScrollLineView tabSwitcher;
    InvestRecordAdapter adapter;
    private final int pageSize = 10;// list page size
    /**
     * Incremented before every load-more request, so the first load-more asks for page 2;
     * onRefresh requests page 1 without resetting it.
     */
    int pageNo = 1;
    int tabCount = 0;
    /**
     * Status filter sent with every request; the tab clicks set it to "0", "1,2", "4" or "5".
     */
    String status = "0";
    /**
     * Starts at 3 and each tab click sets it to 1; nothing in this class reads it.
     */
    private int loadType = 3;

    List<TextView> tabViews;
    private View noRecordLayout;
    private View headerView;
    private View walkAroundLayout;

    @Override
    protected void setupLayout() {
        setContentView(R.layout.p2pinvestmentprojects_activity);
        ConfigPrefs.getInstance().setConfigValue(1,"key_mine_myservice_p2p_update_show");
    }

    @Override
    protected void initViews() {
        listView = (XListView) findViewById(R.id.p2p_load_list_xlistview);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        headerView = getBaseActivity().getLayoutInflater().inflate(
                R.layout.investmentsummary_header, null);
        headScrollLine = (LinearLayout) headerView
                .findViewById(R.id.head_lin_scrollline);
        // The tab header goes in first, so the empty-state view that addNoRecordView adds later
        // sits beneath it as a second header.
        listView.addHeaderView(headerView);
        headScrollLine.getViewTreeObserver().addOnGlobalLayoutListener(
                new ExchangeSummaryLayoutListener(this));

        tabViews = new ArrayList<TextView>();
        TextView allText = (TextView) headerView
                .findViewById(R.id.load_list_text_all);
        TextView investingText = (TextView) headerView
                .findViewById(R.id.load_list_text_investing);
        TextView repayingText = (TextView) headerView
                .findViewById(R.id.load_list_text_repaying);
        TextView payoffText = (TextView) headerView
                .findViewById(R.id.load_list_text_payoff);
        TextView notifyText = (TextView) headerView
                .findViewById(R.id.load_list_text_notify);
        // The notify tab is hidden and kept out of tabViews, so only four tabs get listeners and
        // tabCount becomes 4.
        notifyText.setVisibility(View.GONE);
        tabViews.add(allText);
        tabViews.add(investingText);
        tabViews.add(repayingText);
        tabViews.add(payoffText);

        addNoRecordView();

    }

    /**
     * Builds a POST to account/NewLoadList with the status filter, the exchange loan type, the
     * page and page size. The response is parsed as InvestmentRecordVo.
     */
    void loadInvestList(int targetPage, int pageSize) {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("account/NewLoadList");
        requestVo.type = "post";
        requestVo.context = getBaseActivity();
        requestVo.obj = InvestmentRecordVo.class;
        requestVo.requestDataMap = new HashMap<String, String>();
        // status: 0全部; 1,2投标中; 4还款中; 5已还清
        requestVo.requestDataMap.put("status", status);
        // filterLoantype=7 交易所
        requestVo.requestDataMap.put("filterLoantype", "7");
        requestVo.requestDataMap.put("pageNo", targetPage + "");
        requestVo.requestDataMap.put("pageSize", pageSize + "");
        requestVo.requestDataMap.put("loadListType", "js");
        // Paired with hideProgress in onLoadFinished.
        getProgressIndicator().showProgress();
        // The callback is built with targetPage as well as this activity.
        RequestDispatcher.dispatch(requestVo,
                new InvestmentRecordCallback(this, getBaseActivity(), targetPage),
                getHandler());
    }

    /**
     * Ends the progress indicator and both pull animations, whichever one started the request.
     */
    void onLoadFinished() {
        getProgressIndicator().hideProgress();
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    private void addNoRecordView() {
        // The null check means the empty-state header is inflated and added only once. Both of its
        // layouts start hidden.
        if (noRecordLayout == null) {
            View view = getBaseActivity().getLayoutInflater()
                    .inflate(R.layout.no_recode, null);
            noRecordLayout = view.findViewById(R.id.no_recode_layout);
            noRecordLayout.setVisibility(View.GONE);
            walkAroundLayout = view.findViewById(R.id.ll_walk_around);
            walkAroundLayout.setVisibility(View.GONE);
            Button walkaroundGobutton = (Button) view.findViewById(R.id.btn_walk_around);
            walkaroundGobutton.setOnClickListener(new ExchangeSummaryHomeClickListener(this));
            listView.addHeaderView(view);
        }
    }

    /**
     * Shows the empty view matching the given status filter.
     */
    void updateEmptyView(boolean isEmpty, String status) {
        // Needs addNoRecordView to have run, because both layouts are dereferenced. When empty,
        // the rows are cleared and load-more is switched off.
        if (isEmpty) {
            investList.clear();
            refreshList();
            listView.setPullLoadEnable(false);
        }
        // Example: empty with status "0" shows the walk-around prompt. Empty with "4" shows the
        // no-record view instead. Not empty hides both.
        if (status.equals("0")) {
            walkAroundLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            noRecordLayout.setVisibility(View.GONE);
        } else {
            walkAroundLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    void refreshList() {
        // The adapter is created lazily on the first call and bound to investList. Later calls
        // only notify it.
        if (adapter == null) {
            adapter = new InvestRecordAdapter(getContext(), investList, 1);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void bindListeners() {
        // Each tab click lands in onClickEvent.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setOnClickListener(this);
        }
        setEventListener(new ExchangeSummaryEventListener(this));
    }

    @Override
    protected void onClickEvent(View v) {
        // Defaults to 0; an unmatched id other than back returns without sliding the
        // indicator.
        int tabIndex = 0;
        switch (v.getId()) {
            case R.id.backImg:
                getBaseActivity().finish();
                return;
            case R.id.load_list_text_all:
                status = "0";
                loadType = 1;
                // This only empties the visible list; no request for the new status is issued in
                // this method.
                reloadList();
                break;
            case R.id.load_list_text_investing:
                status = "1,2";
                loadType = 1;
                tabIndex = 1;
                reloadList();
                break;
            case R.id.load_list_text_repaying:
                status = "4";
                loadType = 1;
                tabIndex = 2;
                reloadList();
                break;
            case R.id.load_list_text_payoff:
                status = "5";
                loadType = 1;
                tabIndex = 3;
                reloadList();
                break;
            default:
                return;
        }
        // For example, the repaying tab sets status "4" and slides to index 2.
        switchTab(tabIndex);
    }

    private void reloadList() {
        investList.clear();
        refreshList();
    }

    private void switchTab(int index) {
        tabSwitcher.slideTo(index, new ExchangeTabClickListener(this, index));
    }

    @Override
    protected void initData() {

        setTitleText(SiteConfig.getJysTitle());
        configTitleBar(true, true);
        // Relies on initViews having filled tabViews.
        tabCount = tabViews.size();

        getProgressIndicator().showProgress();
        loadInvestList(1, pageSize);

        // Title-bar clicks fall into the default branch of onClickEvent, which returns without any
        // change.
        findViewById(R.id.rl_titlebar).setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        loadInvestList(1, pageSize);

    }

    @Override
    public void onLoadMore() {
        // Pre-increment, so page 1 is never requested twice through load-more.
        ++pageNo;
        loadInvestList(pageNo, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
