/*
 * Builds an investment deal list screen and loads its pages from the deals/DealList endpoint.
 * initView inflates the layout, wires pull-to-refresh and load-more to this object, and binds an
 * adapter built over the item list, both created on first use. Refresh paths request 20 items from
 * offset 0, load-more requests 10 from the current item count, and each request passes its offset
 * to DealListCallback, which receives the reply. The refreshing flag goes out with each request,
 * and setRefreshing(true) also enables refreshIfEnabled.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.InvestListAdapter;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.util.AppKeys;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.vo.DealListVo;
import com.galrono.firstp2p.vo.InvestListItem;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

public class InvestListController implements XListView.XListViewListener {
    /**
     * Reloads the first page whenever its onResult runs, ignoring the result code and values.
     */
    ResultCallback refreshListener = new InvestRefreshListener(this);
    StickHeadXListView listView;
    Button reloadButton;
    LinearLayout footerLayout, headerLayout;
    /**
     * refreshEnabled gates refreshIfEnabled; refreshing is sent as the refresh parameter of each
     * request.
     */
    private boolean refreshEnabled = true, refreshing = false;
    BaseActivity activity;
    InvestListType listType;
    View headerView;
    private View contentView;
    ResultCallback resultCallback;

    public enum InvestListType {
        P2P, DIR;
    }

    public InvestListController(BaseActivity activity, InvestListType listType) {
        this(activity, listType, null, null);
    }

    /**
     * headerView and resultCallback may be null; headerView only changes the default page, and
     * resultCallback hears about pull refreshes.
     */
    public InvestListController(BaseActivity activity,
                                InvestListType listType, View headerView, ResultCallback resultCallback) {
        super();
        this.activity = activity;
        this.listType = listType;
        this.headerView = headerView;
        this.resultCallback = resultCallback;
        initView();
    }

    private void initView() {
        contentView = View.inflate(activity, R.layout.invest, null);
        listView = (StickHeadXListView) contentView.findViewById(R.id.invest_xlistview);
        footerLayout = (LinearLayout) contentView.findViewById(R.id.invest_lin_nonetwork);
        reloadButton = (Button) contentView.findViewById(R.id.invest_btn_reloadnonetwork);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        // The sticky header is switched on only when AppKeys.isMainPackage returns true.
        if (AppKeys.isMainPackage()) {
            listView.enableStickyHeader();
        }

        reloadButton.setOnClickListener(new ReloadClickListener(this));
        // This overrides the true set above: the item list of a new controller is empty, so
        // load-more starts disabled.
        listView.setPullLoadEnable(getInvestItems().size() > 0);
        listView.setAdapter(getAdapter());
        if (headerView == null) {
            activity.getPageManager().setDefaultPage(new DefaultPageView(activity));
        } else {
            activity.getPageManager().setDefaultPage(new DefaultPageView(activity, headerView));
        }
        initHeaderLayout();
    }

    /**
     * An empty vertical container becomes the single list header, so addHeaderView can add views
     * to it later.
     */
    private void initHeaderLayout() {
        headerLayout = new LinearLayout(activity);
        headerLayout.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        listView.addHeaderView(headerLayout);
    }

    private ArrayList<InvestListItem> investItems;
    private InvestListAdapter adapter;

    public void filterByKeyword(String keyword) {
        this.getAdapter().setSource(keyword);
    }

    /**
     * Offset and count are sent as decimal strings, and a list type of neither P2P nor DIR sends
     * no dealListType. The callback gets the offset, e.g. 0 for a refresh or the current item
     * count for load-more.
     */
    public void loadDeals(int offset, int count) {
        AppLog.logDebug("offset+" + offset + " count+" + count);
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("deals/DealList");
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.obj = DealListVo.class;
        requestVo.requestDataMap = new HashMap<String, String>();
        requestVo.requestDataMap.put("compound", "1");
        requestVo.requestDataMap.put("offset", offset + "");
        requestVo.requestDataMap.put("count", count + "");
        requestVo.requestDataMap.put("refresh", refreshing ? "1" : "0");
        if (listType == InvestListType.P2P) {
            requestVo.requestDataMap.put("dealListType", "p2p");
        } else if (listType == InvestListType.DIR) {
            requestVo.requestDataMap.put("dealListType", "zx");
        }
        RequestDispatcher.dispatch(requestVo, new DealListCallback(this, activity, offset), activity.getRequestTag());
    }

    /**
     * Ends both the pull-refresh and the load-more animations, whichever is running.
     */
    final void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    public void refreshIfEnabled() {
        if (isRefreshEnabled()) {
            loadDeals(0, 20);
        }
    }

    /**
     * Marks the request as a refresh, which also re-enables refreshIfEnabled.
     */
    public void startRefresh() {
        this.setRefreshing(true);
        loadFirstPage();
    }

    public void loadFirstPage() {
        loadDeals(0, 20);
    }

    @Override
    public void onRefresh() {
        loadDeals(0, 20);
        if (resultCallback != null) {
            // After the request is sent, -1 with no extra values goes to the optional callback.
            resultCallback.onResult(-1);
        }
    }

    /**
     * Clears both flags, so refreshIfEnabled does nothing until setRefreshing(true) or
     * setRefreshEnabled(true) runs again.
     */
    final void resetLoadingState() {
        this.setRefreshing(false);
        this.setRefreshEnabled(false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next 10 items after those held; e.g. 20 loaded items give offset 20.
        loadDeals(getInvestItems().size(), 10);
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    /**
     * Turning refreshing on also enables refresh; turning it off leaves refreshEnabled unchanged.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            this.setRefreshEnabled(true);
        }
        this.refreshing = refreshing;
    }

    /**
     * Created on first use; the adapter is built over this same list object.
     */
    public ArrayList<InvestListItem> getInvestItems() {
        if (investItems == null) {
            investItems = new ArrayList<InvestListItem>();
        }
        return investItems;
    }

    public InvestListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new InvestListAdapter(activity, getInvestItems());
        }
        return adapter;
    }

    /**
     * Views are stacked vertically inside the single list header made in initHeaderLayout.
     */
    public void addHeaderView(View view) {
        headerLayout.addView(view);
    }

    public View getContentView() {
        return contentView;
    }
}
