/*
 * Lists money-log records with pull-to-refresh and load-more. onResume sends the first request
 * once, and requestMoneyLog posts offset, count and an optional type to account/money_log.
 * MoneyLogListCallback writes the rows into the shared items list and calls refreshAdapter.
 * refreshAdapter first runs insertDateHeaders, which adds a header row of adapter type 1 ahead of
 * each day's records. For that reason countNormalItems counts only records when computing the next
 * offset.
 */
package com.galrono.firstp2p.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.MoneyLogAdapter;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.StatePageController;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.MoneyLogItem;
import com.galrono.firstp2p.vo.MoneyLogResponse;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoneyLogListFragment extends BaseFragment implements XListView.XListViewListener {

    private View rootView;
    // 收支记录适配器
    private MoneyLogAdapter adapter;
    // 列表头部背景色
    private int headerColor;
    // 收支记录列表
    XListView listView;
    // 收支记录面板
    LinearLayout contentLayout;
    // 显示状态页面的面板
    StatePageController statePageController;
    // 收支记录类型
    private String logType;
    // 每页显示收支记录的数量
    private final int pageSize = 20;
    // 收支记录列表数据
    private ArrayList<MoneyLogItem> items;

    /**
     * Set by requestMoneyLog and cleared by MoneyLogListCallback on success or error; while true,
     * onRefresh and onLoadMore do nothing.
     */
    boolean loading = false;
    /**
     * True until the first onResume, so the initial load happens once per instance, not on every
     * resume.
     */
    boolean first = true;

    String[] logTypes;

    /**
     * One-shot listener: MoneyLogListCallback calls it with code 0 once log types arrive, then
     * clears it.
     */
    ResultCallback callback;

    public String[] getLogTypes() {
        return logTypes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept across view re-creation, so views and data are set up only
        // once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.money_log_fragment, container, false);
            initViews();
            initData();
        }

        // A reused root may still sit in its old container, and a View that has a parent cannot be
        // added to another, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    final List<MoneyLogItem> getItems() {
        // Created lazily; the adapter holds this same list, so changes made through it show up
        // after notifyDataSetChanged.
        if (items == null) {
            items = new ArrayList<MoneyLogItem>();
        }
        return items;
    }

    public MoneyLogListFragment() {
        // Default type; requestMoneyLog adds the logType parameter only when StringUtil.isEmpty
        // reports the type as non-empty.
        logType = "";
    }

    public static MoneyLogListFragment newInstance(String logType) {
        MoneyLogListFragment fragment = new MoneyLogListFragment();
        fragment.logType = logType;
        return fragment;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    private void initViews() {
        listView = (XListView) rootView.findViewById(R.id.moneylog_xlistview);
        headerColor = getResources().getColor(R.color.ui_320_gray4);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.moneylog_lin_content);

        listView.getHeaderView().setBackgroundColor(headerColor);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);

        statePageController = new StatePageController();
        statePageController.setPageView(new DefaultPageView(getBaseActivity(), contentLayout));
        statePageController.showListNone();
    }

    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (first) {
            getProgressHelper().showProgress();
            first = false;
            requestMoneyLog(0, pageSize, logType);
        }
    }

    void requestMoneyLog(int offset, int count, String type) {

        loading = true;
        statePageController.hideState();
        // 请求服务器数据
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("account/money_log");
        vo.type = "post";
        vo.context = this.getBaseActivity();
        vo.obj = MoneyLogResponse.class;

        // 添加请求参数
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("offset", offset + "");
        vo.requestDataMap.put("count", count + "");

        if (!StringUtil.isEmpty(type)) {
            vo.requestDataMap.put("logType", type + "");
        }

        // 发送请求
        RequestDispatcher.dispatch(vo, new MoneyLogListCallback(this, this.getBaseActivity(), offset, type),
                this.getHandler());
    }

    @Override
    public void onRefresh() {

        if (!loading) {
            requestMoneyLog(0, pageSize, logType);
        }
    }

    @Override
    public void onLoadMore() {

        if (!loading) {
            // Header rows are excluded, so the offset is the number of records already loaded: 20
            // records over 3 days make 23 items but offset 20.
            int position = countNormalItems();
            requestMoneyLog(position, pageSize, logType);
        }
    }

    public int countNormalItems() {

        int active = 0;
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i).getAdapterType() == 0) {
                active++;
            }
        }

        return active;
    }

    final void finishLoading() {

        getProgressHelper().hideProgress();
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    final void refreshAdapter() {

        // Headers go in before the adapter reads the list; the adapter is built once over the
        // shared list and later calls only notify it.
        insertDateHeaders();
        if (this.adapter == null) {
            this.adapter = new MoneyLogAdapter(getContext(), getItems());
            listView.setAdapter(this.adapter);
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void insertDateHeaders() {

        // last holds the day of the current run; an existing header sets it, so a second pass
        // after rows are appended adds no duplicate header for days already headed.
        String last = "";
        int count = getItems().size();
        for (int i = 0; i < count; i++) {
            MoneyLogItem p = getItems().get(i);
            if (p.getAdapterType() == 1) {
                last = p.getTime().substring(0, 10);
            } else {
                String curTime = p.getTime();
                // Rows without a time of at least 10 characters get no label and no header, and
                // leave last unchanged.
                if (!StringUtil.isEmpty(curTime) && curTime.length() >= 10) {
                    p.setLabelTime(CommonUtil.formatDateChinese(curTime));
                    String curDate = curTime.substring(0, 10);
                    if (!curDate.equals(last)) {
                        last = curDate;
                        MoneyLogItem header = new MoneyLogItem();
                        header.setAdapterType(1);
                        header.setLabelTime(CommonUtil.formatDateChinese(curTime));
                        header.setTime(curTime);
                        // Inserting at i moves the record to i+1 and count grows by one, so the
                        // loop meets the record again and, with its day now equal to last, adds
                        // nothing. Records A and B of one day and C of the next become header, A,
                        // B, header, C.
                        getItems().add(i, header);
                        count++;
                    }
                }
            }
        }
    }
}
