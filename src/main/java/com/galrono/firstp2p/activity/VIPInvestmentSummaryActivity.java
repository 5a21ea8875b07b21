/*
 * Lists the user's investment records of loan type 7 in a paged list with pull-to-refresh and
 * load-more. A header row of four tabs filters the records by status. Each tab click sets the
 * status string, clears the shared records list, and slides the tab indicator, passing
 * VipSummaryTabListener the index it slid to. loadRecords sends the current status and page number
 * to account/NewLoadList, and InvestmentRecordRequestCallback receives the response together with
 * the page that was requested. The records list is the data that refreshAdapter shows, and
 * updateEmptyState picks which empty-state view to show for the current tab.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.InvestRecordAdapter;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.RedGiftHelper;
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
 * 7类投资记录
 */
public class VIPInvestmentSummaryActivity extends BaseActivity implements
        XListView.XListViewListener {
    ScrollLineView tabLoader;
    XListView listView;
    List<TextView> tabViews;
    InvestRecordAdapter adapter;
    private View headerView;
    private View emptyView;
    private View walkAroundView;
    /**
     * Every request asks for 10 records per page.
     */
    private final int pageSize = 10;
    int tabCount = 0;
    RedGiftHelper redGiftHelper;
    String status = "0"; // 0全部，1,2投资中，4回款中，5结清
    private int listType = 3;
    ArrayList<InvestRecodeItem> records = new ArrayList<>();
    /**
     * This page counter is advanced only by onLoadMore. Refresh and the first load both request
     * page 1 directly.
     */
    int pageNo = 1;
    LinearLayout headerScrollLayout;

    @Override
    protected void initLayout() {
        setContentView(R.layout.p2pinvestmentprojects_activity);
        // Opening this screen stores 1 under this config key each time the layout is set.
        ConfigPrefs.getInstance().setConfigValue(1,
                "key_mine_myservice_p2p_update_show");
    }

    @Override
    protected void initViews() {
        listView = (XListView) findViewById(R.id.p2p_load_list_xlistview);

        // Both pull gestures call back into onRefresh and onLoadMore through this activity.
        listView.setPullLoadEnable(true); // 设置可以最後一条滑動拉
        listView.setPullRefreshEnable(true); // 设置可以顶部滑動刷新
        listView.setXListViewListener(this);
        headerView = getBaseActivity().getLayoutInflater().inflate(
                R.layout.investmentsummary_header, null);
        headerScrollLayout = (LinearLayout) headerView.findViewById(R.id.head_lin_scrollline);
        // The tab header is added before the no-record view, so it appears above it in the list.
        listView.addHeaderView(headerView);
        // VipSummaryLayoutListener watches the tab row's layout passes, where its size becomes
        // known.
        headerScrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new VipSummaryLayoutListener(VIPInvestmentSummaryActivity.this));
        tabViews = new ArrayList<>();
        TextView allTv = (TextView) headerView
                .findViewById(R.id.load_list_text_all);
        TextView investingTv = (TextView) headerView
                .findViewById(R.id.load_list_text_investing);
        TextView repayingTv = (TextView) headerView
                .findViewById(R.id.load_list_text_repaying);
        TextView payoffTv = (TextView) headerView
                .findViewById(R.id.load_list_text_payoff);

        TextView tvNotify = (TextView) headerView
                .findViewById(R.id.load_list_text_notify);

        // The notify text is hidden and never added to tabViews, so it is not clickable as a tab.
        tvNotify.setVisibility(View.GONE);

        // The order here fixes the tab indexes 0 to 3 that onClickEvent passes to filterByTab.
        tabViews.add(allTv);
        tabViews.add(investingTv);
        tabViews.add(repayingTv);
        tabViews.add(payoffTv);

        addNoRecordView();
    }

    // 加载记录
    void loadRecords(int pageNo, int pageSize) {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("account/NewLoadList");
        requestVo.type = "post";
        requestVo.context = getBaseActivity();
        requestVo.obj = InvestmentRecordVo.class;
        requestVo.requestDataMap = new HashMap<String, String>();
        requestVo.requestDataMap.put("status", status);
        // "7" restricts the list to the seventh loan type named in the class comment. The status
        // string is the one set by the most recent tab click, "0" by default.
        requestVo.requestDataMap.put("filterLoantype", "7");
        requestVo.requestDataMap.put("pageNo", "" + pageNo);
        requestVo.requestDataMap.put("pageSize", "" + pageSize);
        requestVo.requestDataMap.put("loadListType", "zx");
        // loadRecords shows the loading indicator itself, so it also appears for refresh and
        // load-more. stopRefresh is what hides it again.
        getDialogHelper().showLoading(); // 显示加载标志
        RequestDispatcher.dispatch(requestVo, new InvestmentRecordRequestCallback(
                VIPInvestmentSummaryActivity.this, getBaseActivity(), pageNo), getHandler());
    }

    // 停止刷新
    final void stopRefresh() {
        getDialogHelper().hideLoading(); // 关闭加载标志
        listView.stopRefresh(); // 关闭刷新标志
        listView.stopLoadMore(); // 关闭加载标志
    }

    /**
     * 添加无记录视图
     */
    private void addNoRecordView() {
        // Because of the null check, the no-record view is inflated and added as a header only
        // once. Both of its parts start hidden.
        if (emptyView == null) {
            // 无记录提示
            View noRecordView = getBaseActivity().getLayoutInflater().inflate(
                    R.layout.no_recode, null);
            emptyView = noRecordView.findViewById(R.id.no_recode_layout);
            emptyView.setVisibility(View.GONE);
            // 逛一逛
            walkAroundView = noRecordView.findViewById(R.id.ll_walk_around);
            walkAroundView.setVisibility(View.GONE);
            Button btnWalkAroud = (Button) noRecordView
                    .findViewById(R.id.btn_walk_around);
            // The walk-around button, shown when the "all" tab has no records, is handled by
            // OpenMainClickListener.
            btnWalkAroud.setOnClickListener(new OpenMainClickListener(
                    VIPInvestmentSummaryActivity.this));
            listView.addHeaderView(noRecordView);
        }
    }

    void updateEmptyState(boolean isEmpty, String currentStatus) {
        // An empty result clears the list and turns off load-more. Nothing in this method turns
        // load-more back on.
        if (isEmpty) {
            records.clear();
            refreshAdapter();
            listView.setPullLoadEnable(false);
        }
        // 空记录判断（tab：0）
        if (currentStatus.equals("0")) {
            walkAroundView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            walkAroundView.setVisibility(View.GONE);
        }
    }

    // 刷新适配器
    final void refreshAdapter() {
        // The adapter is created on the first call and set on the list. Later calls only notify it
        // that records changed.
        if (adapter == null) {
            adapter = new InvestRecordAdapter(getContext(), records, 1);
            listView.setAdapter(adapter); // 用自定义的BaseAdapter填充数据
        } else {
            adapter.notifyDataSetChanged(); // 更新数据
        }
    }

    @Override
    protected void bindListeners() {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setOnClickListener(this);
        }
        // VipSummaryEventListener receives this activity's events through setEventListener.
        setEventListener(new VipSummaryEventListener(this));
    }

    @Override
    protected void onClickEvent(View v) {
        // The index defaults to 0, so a click that matches no case still slides to the first tab
        // without changing the status. Back returns before any slide.
        int tabIndex = 0;
        switch (v.getId()) {
            case R.id.backImg:
                getBaseActivity().finish();
                return;
            case R.id.load_list_text_all: // 全部
                status = "0";
                listType = 1;
                clearRecords();
                break;
            case R.id.load_list_text_investing: // 投资中
                status = "1,2";
                listType = 1;
                tabIndex = 1;
                clearRecords();
                break;
            case R.id.load_list_text_repaying: // 回款中
                status = "4";
                listType = 1;
                tabIndex = 2;
                clearRecords();
                break;
            case R.id.load_list_text_payoff: // 结清
                status = "5";
                listType = 1;
                tabIndex = 3;
                clearRecords();
                break;
        }
        filterByTab(tabIndex);
    }

    private void clearRecords() {
        records.clear();
        refreshAdapter();
    }

    private void filterByTab(int index) {
        // The tab listener is given the target index when the indicator slides to it.
        tabLoader.slideTo(index, new VipSummaryTabListener(this, index));
    }

    @Override
    protected void initData() {
        setTitleText(SiteConfig.getDirName());
        setTitleBarVisible(true, true);

        // tabCount is taken after initViews has filled tabViews, which gives 4.
        tabCount = tabViews.size();

        // load data
        getDialogHelper().showLoading();
        // The first load always asks for page 1 with the default status "0".
        loadRecords(1, pageSize);

        // VipSummaryBonusListener is stored in the application's callback pool under this
        // activity's class. The activity is also registered with the callback manager.
        MobileApplication.putCallBackIntoPool(VIPInvestmentSummaryActivity.this.getClass(),
                new VipSummaryBonusListener(this));

        getCallbackManager().register(this);
    }

    public void showNoticeDialog(String title, String msg, String shareTitle,
                                 String shareContent, String shareUrl, String shareImageUrl) {
        GeneralDialogBean bean = new GeneralDialogBean();
        bean.setStr_title(title);
        bean.setStr_message(msg);
        // The OK button text combines a fixed phrase with the configured bonus name.
        // ShareDialogCallback keeps the four share values for when the user confirms.
        bean.setStr_okbtn("仗义发" + SiteConfig.getBonusName());
        bean.setStr_cancelbtn("稍后再发");
        bean.setInt_textsize(18);
        bean.setInt_color(getColorValue(R.color.new_bg));
        bean.setListener(new ShareDialogCallback(
                VIPInvestmentSummaryActivity.this, shareTitle, shareContent,
                shareUrl, shareImageUrl));
        getDialogHelper().showDialog(bean);
    }

    @Override
    public void onRefresh() {
        loadRecords(1, pageSize);
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, so after the first load the first
        // load-more asks for page 2.
        pageNo++;
        loadRecords(pageNo, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released only when one has been set. It is null otherwise.
        if (redGiftHelper != null) {
            redGiftHelper.release();
        }
    }
}
