/*
 * Shows the user's P2P investment records in a pull-to-refresh, load-more list, with five filter
 * tabs in a list header. A tab click sets the status and compound request parameters, empties the
 * shared items list and slides the tab indicator. loadRecords posts those parameters with a page
 * number to account/NewLoadList and hands the reply to InvestmentRecordCallback2. The activity
 * owns items and the adapter reads it, so refreshAdapter must follow every change. stopLoading and
 * updateEmptyState are package-visible hooks that end the spinners and switch between the two
 * empty-state views.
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
 * 投资记录
 */
public class P2PInvestmentSummaryActivity extends BaseActivity implements XListView.XListViewListener {

    /**
     * The five filter tabs in header order; each list index equals the selected value onClickEvent
     * passes to selectTab for that tab.
     */
    List<TextView> tabViews;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaser is never assigned in this class, so the check skips release when no
        // RedGiftHelper was set.
        if (releaser != null) {
            releaser.release();
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.p2pinvestmentprojects_activity);
        ConfigPrefs.getInstance().setConfigValue(1, "key_mine_myservice_p2p_update_show");
    }

    @Override
    protected void initViews() {
        listView = (XListView) findViewById(R.id.p2p_load_list_xlistview);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);

        // The header is inflated without a parent. It is added to the list before the empty-state
        // header from addNoRecordHeader, so the tab row stays on top.
        headerView = this.getActivity().getLayoutInflater().inflate(R.layout.investmentsummary_header, null);

        headerLayout = (LinearLayout) headerView.findViewById(R.id.head_lin_scrollline);
        listView.addHeaderView(headerView);
        // ChartLayoutListener receives the activity and runs when the tab row's layout pass
        // completes, after its sizes are known.
        headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ChartLayoutListener(this));


        tabViews = new ArrayList<>();

        TextView text_all = ((TextView) headerView.findViewById(R.id.load_list_text_all));
        TextView text_investing = ((TextView) headerView.findViewById(R.id.load_list_text_investing));
        TextView text_repaying = ((TextView) headerView.findViewById(R.id.load_list_text_repaying));
        TextView text_payoff = ((TextView) headerView.findViewById(R.id.load_list_text_payoff));
        TextView text_notify = ((TextView) headerView.findViewById(R.id.load_list_text_notify));

        tabViews.add(text_all);
        tabViews.add(text_investing);
        tabViews.add(text_repaying);
        tabViews.add(text_payoff);
        tabViews.add(text_notify);

        // Must run after listView is assigned, because addNoRecordHeader adds its view to the list
        // as a second header.
        addNoRecordHeader();
    }

    @Override
    protected void initListeners() {
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = tabViews.get(i);
            // One listener, the activity, serves every tab; onClickEvent tells the tabs apart by
            // view id.
            tab.setOnClickListener(this);
        }
        setFinishCallback(new P2PFinishCallback(this));
    }

    @Override
    protected void onClickEvent(View v) {
        // selected starts at 0, so an id matching no case still moves the indicator to the first
        // tab; only the back image returns before selectTab.
        int selected = 0;
        switch (v.getId()) {
            case (R.id.load_list_text_all):
                // Worked values: the investing tab sends status "1,2" with compound 1, and the
                // notify tab sends an empty status with compound 2.
                status = "0";
                compound = 1;
                selected = 0;
                // This only empties the displayed rows; it neither resets pageNo nor sends a
                // request.
                resetList();
                break;

            case (R.id.load_list_text_investing):
                status = "1,2";
                compound = 1;
                selected = 1;
                resetList();
                break;

            case (R.id.load_list_text_repaying):
                status = "4";
                compound = 1;
                selected = 2;
                resetList();
                break;

            case (R.id.load_list_text_payoff):
                status = "5";
                compound = 1;
                selected = 3;
                resetList();
                break;

            case (R.id.load_list_text_notify):
                status = "";
                compound = 2;
                selected = 4;
                resetList();
                break;

            case (R.id.backImg):
                this.getActivity().finish();
                return;
        }
        selectTab(selected);
    }

    private void resetList() {
        // The list is cleared in place so the adapter, which was built on this same instance, sees
        // the change on notifyDataSetChanged.
        items.clear();
        refreshAdapter();
    }

    private void selectTab(final int tabIndex) {
        // The same index goes to slideTo and to the TabSelectCallback, which also receives the
        // activity.
        tabSwitcher.slideTo(tabIndex, new TabSelectCallback(this, tabIndex));
    }

    /**
     * status and compound together form the filter sent with every request; the defaults match the
     * first tab (status "0", compound 1).
     */
    String status = "0";
    private int compound = 1;
    /**
     * Passed by reference to InvestRecordAdapter; tab handlers and callbacks change it and then
     * call refreshAdapter.
     */
    ArrayList<InvestRecodeItem> items = new ArrayList<InvestRecodeItem>();
    ScrollLineView tabSwitcher;
    LinearLayout headerLayout;
    private View headerView;
    private View noRecordLayout;
    private View walkAroundLayout;

    /**
     * The first call builds the adapter over items and attaches it to the list; later calls only
     * notify it.
     */
    final void refreshAdapter() {
        if (adapter == null) {
            adapter = new InvestRecordAdapter(this.getActivityContext(), items, 0);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends the loading dialog and both list animations, whichever of refresh or load-more started
     * the request.
     */
    final void stopLoading() {
        getDialogHelper().dismissLoading();
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    protected void initData() {
        this.setTitleText(SiteConfig.getNewP2pName());
        this.initTitleBar(true, true);
        getDialogHelper().showLoading();

        loadRecords(1, pageSize);
        // Registers a BonusCallback for this activity in the application's pool, keyed by this
        // class.
        MobileApplication.putCallBackIntoPool(this.getClass(), new BonusCallback(this));
        getActivityHelper().attach(this);
    }

    /**
     * onLoadMore pre-increments this, so the first load-more after the initial load asks for page
     * 2; onRefresh requests page 1 but leaves this value unchanged.
     */
    int pageNo = 1;
    private final int pageSize = 10;
    XListView listView;
    InvestRecordAdapter adapter;


    /**
     * The pageSize parameter shadows the field. page is also handed to InvestmentRecordCallback2
     * so the reply handler knows which page came back.
     */
    void loadRecords(int page, int pageSize) {
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("account/NewLoadList");
        vo.type = "post";
        vo.context = this.getActivity();
        vo.obj = InvestmentRecordVo.class;
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("status", status);
        vo.requestDataMap.put("filterLoantype", "7");
        vo.requestDataMap.put("compound", this.compound + "");
        vo.requestDataMap.put("pageNo", page + "");
        vo.requestDataMap.put("pageSize", pageSize + "");
        vo.requestDataMap.put("loadListType", "p2p");

        getDialogHelper().showLoading();
        RequestDispatcher.dispatch(vo, new InvestmentRecordCallback2(this, this.getActivity(), page), getRequestTag());
    }


    @Override
    public void onRefresh() {
        loadRecords(1, pageSize);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: with pageNo 1 this requests page 2 and leaves pageNo at 2.
        loadRecords(++pageNo, pageSize);
    }

    /**
     * content becomes the dialog title and title becomes its message; url, imgurl, type and des
     * are used only by GeneralDialogCallback.
     */
    public void showShareDialog(String content, String title, String url, String imgurl, String type, String des) {
        //显示弹出框
        GeneralDialogBean dialogBean = new GeneralDialogBean();
        dialogBean.setStr_title(content);
        dialogBean.setStr_message(title);
        dialogBean.setStr_okbtn("仗义发" + SiteConfig.getBonusName());
        dialogBean.setStr_cancelbtn("稍后再发");
        dialogBean.setInt_textsize(18);
        dialogBean.setInt_color(this.getResColor(R.color.new_bg));
        dialogBean.setListener(new GeneralDialogCallback(this, url, imgurl, type, des));
        getDialogHelper().showDialog(dialogBean);
    }

    RedGiftHelper releaser;
    private final int defaultPageSize = 5;

    /**
     * The null check on noRecordLayout means repeated calls add only one empty-state header. Both
     * of its views start hidden.
     */
    private void addNoRecordHeader() {
        if (noRecordLayout == null) {
            // This local headerView shadows the field of the same name.
            View headerView = this.getActivity().getLayoutInflater().inflate(R.layout.no_recode, null);
            noRecordLayout = headerView.findViewById(R.id.no_recode_layout);
            noRecordLayout.setVisibility(View.GONE);

            walkAroundLayout = headerView.findViewById(R.id.ll_walk_around);
            walkAroundLayout.setVisibility(View.GONE);

            Button toHomePage = (Button) headerView.findViewById(R.id.btn_walk_around);
            toHomePage.setOnClickListener(new GoHomeClickListener(this));

            listView.addHeaderView(headerView);
        }
    }

    /**
     * which must be non-null because equals is called on it. showMsg true empties the rows and
     * turns off pull-to-load; false hides both views but does not turn pull-to-load back on.
     */
    void updateEmptyState(boolean showMsg, String which) {
        if (showMsg) {
            items.clear();
            refreshAdapter();
            listView.setPullLoadEnable(false);
        }

        // "0" is the first tab's status and shows the walk-around view with its home button.
        // Example: updateEmptyState(true, "4") shows the no-record view and hides the walk-around
        // view.
        if (which.equals("0")) {
            walkAroundLayout.setVisibility(showMsg ? View.VISIBLE : View.GONE);
            noRecordLayout.setVisibility(View.GONE);
        } else {
            noRecordLayout.setVisibility(showMsg ? View.VISIBLE : View.GONE);
            walkAroundLayout.setVisibility(View.GONE);
        }
    }
}
