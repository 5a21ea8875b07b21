/*
 * Shows records from "account/NewLoadList" with load list type "dt" in a pull-to-refresh list,
 * filtered by one of six status tabs in a list header. initData adds the header built by
 * DtbHeadHolder, sets an adapter over the shared dataList, shows the loading page and requests
 * page 1 of currentStatus, then adds a second header that holds the empty-state views. Each
 * request goes through RequestDispatcher with a DtbInvestmentCallback that is given the page
 * number, status and page size. The holder and the activity share pageNo, currentStatus and
 * dataList. Choosing another tab clears the list, switches the status, slides the scroll line and
 * reloads page 1.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.DtbInvestmentAdapter;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.ScrollLineView;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.DTBInvestmentVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DtbInvestmentProjectsActivity extends BaseActivity implements XListView.XListViewListener {
    @Bind(R.id.dtbinvestment_lv_content)
    XListView xlv_content;
    /**
     * Built in initViews from the inflated header layout; initData adds its root as the first list
     * header.
     */
    DtbHeadHolder headHolder;
    /**
     * Created lazily by getDataList and handed to the adapter, so clearing it and then notifying
     * the adapter empties the list on screen.
     */
    ArrayList<DTBInvestmentVo.DataEntity> dataList;
    DtbInvestmentAdapter investmentAdapter;
    /**
     * onLoadMore asks for the page after this one, for example page 2 while this is 1; selectTab
     * sets it back to 1.
     */
    int pageNo = 1;
    View noRecordView;
    /**
     * The status sent with each request. It starts at 0, the status of the first tab, and
     * selectTab changes it.
     */
    int currentStatus = 0;
    private View walkAroundView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.dtbinvestmentprojects_activity);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        headHolder = new DtbHeadHolder(View.inflate(this, R.layout.dtbinvestmentprojects_header, null));
    }

    @Override
    protected void initListeners() {
        setEventListener(new DtbInvestmentProjectsEventListener(this));
    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected void initData() {
        setTitleText(SiteConfig.getDtbTitle());
        showTitleButtons(true, true);
        getViewHelper().attach(this);

        // Loading more starts disabled, and updateEmptyView disables it again whenever a result is
        // empty.
        xlv_content.setPullLoadEnable(false);
        xlv_content.setPullRefreshEnable(true);
        xlv_content.setXListViewListener(this);
        xlv_content.addHeaderView(headHolder.getRootView());
        investmentAdapter = new DtbInvestmentAdapter(getActivity(), getDataList());
        xlv_content.setAdapter(investmentAdapter);
        getPageController().addPageView(new DefaultPageView(this));
        getPageController().showLoadingPage();
        loadData(1, 10, currentStatus);
        // updateEmptyView uses the two views this call creates, so it needs to have run before
        // updateEmptyView is called.
        initNoRecordView();
    }

    @Override
    public void onRefresh() {
        loadData(1, 10, currentStatus);
    }

    @Override
    public void onLoadMore() {
        loadData(pageNo + 1, 10, currentStatus);
    }

    /**
     * Holds the list header: two summary texts, six status tabs and a scroll line. A tab's index
     * follows its order in tabViews, from tv_all at 0 to tv_haveclear at 5.
     */
    class DtbHeadHolder {
        final DtbInvestmentProjectsActivity activity = DtbInvestmentProjectsActivity.this;
        @Bind(R.id.zdxinvestment_tv_holdassets)
        TextView tv_topholdassets;
        @Bind(R.id.zdxinvestment_tv_haveincome)
        TextView tv_tophaveincome;
        @Bind(R.id.zdxinvestment_tv_all)
        TextView tv_all;
        @Bind(R.id.zdxinvestment_tv_investing)
        TextView tv_investing;
        @Bind(R.id.zdxinvestment_tv_canshiftin)
        TextView tv_canshiftin;
        @Bind(R.id.zdxinvestment_tv_shifting)
        TextView tv_shifting;
        @Bind(R.id.zdxinvestment_tv_haveshift)
        TextView tv_haveshift;
        @Bind(R.id.zdxinvestment_tv_haveclear)
        TextView tv_haveclear;
        @Bind(R.id.head_lin_scrollline)
        LinearLayout lin_scrollline;
        /**
         * selectTab calls slideTo on it, so it must be set before another tab is chosen.
         */
        ScrollLineView scrollLineHelper;
        View rootView;
        /**
         * Field initialisers run before the constructor body, so this listener already exists when
         * the constructor passes it to bindTabClicks.
         */
        View.OnClickListener tabClickListener = new DtbHeadTabClickListener(this);
        List<TextView> tabViews;

        DtbHeadHolder(View rootView) {
            this.rootView = rootView;
            // Binding has to come first, because bindTabClicks and addScrollLineListener use the
            // bound views.
            ButterKnife.bind(this, rootView);
            bindTabClicks(tabClickListener);
            addScrollLineListener();
        }

        public void addScrollLineListener() {
            lin_scrollline.getViewTreeObserver().addOnGlobalLayoutListener(new DtbHeadLayoutListener(this));
        }

        public void bindTabClicks(View.OnClickListener listener) {
            tv_all.setOnClickListener(listener);
            tv_investing.setOnClickListener(listener);
            tv_canshiftin.setOnClickListener(listener);
            tv_shifting.setOnClickListener(listener);
            tv_haveshift.setOnClickListener(listener);
            tv_haveclear.setOnClickListener(listener);
            tabViews = new ArrayList<TextView>();
            tabViews.add(tv_all);
            tabViews.add(tv_investing);
            tabViews.add(tv_canshiftin);
            tabViews.add(tv_shifting);
            tabViews.add(tv_haveshift);
            tabViews.add(tv_haveclear);
        }

        /**
         * Example: choosing index 2 while currentStatus is 0 clears the list, sets the status to
         * 2, slides the line to tab 2 and requests page 1 with status 2. Choosing a tab whose
         * status is already current returns without sending a request.
         */
        final void selectTab(int index) {
            if (statusOfTab(index) == currentStatus) {
                return;
            }
            clearList();
            currentStatus = statusOfTab(index);
            scrollLineHelper.slideTo(index, new DtbHeadTabColorListener(this, index));
            pageNo = 1;
            loadData(1, 10, currentStatus);
        }

        /**
         * Indexes 0 to 5 map to the same status number. Any other index, for example 7, gives 0,
         * which is the first tab's status.
         */
        public int statusOfTab(int index) {
            int statusCode = 0;
            switch (index) {
                case 0:
                    statusCode = 0;
                    break;
                case 1:
                    statusCode = 1;
                    break;
                case 2:
                    statusCode = 2;
                    break;
                case 3:
                    statusCode = 3;
                    break;
                case 4:
                    statusCode = 4;
                    break;
                case 5:
                    statusCode = 5;
                    break;
                default:
                    break;

            }
            return statusCode;
        }

        private void clearList() {
            getDataList().clear();
            investmentAdapter.notifyDataSetChanged();
        }

        public View getRootView() {
            return rootView;
        }
    }

    /**
     * The pageNo parameter hides the field of the same name, so this method leaves the field
     * unchanged. After the loading dialog is shown, loadData(2, 10, 3) posts status "3", pageNo
     * "2", pageSize "10" and loadListType "dt".
     */
    public void loadData(int pageNo, int pageSize, int status) {
        getLoadingDialog().show();
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("account/NewLoadList");
        vo.type = "post";
        vo.context = this;
        vo.obj = DTBInvestmentVo.class;
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("status", status + "");
        vo.requestDataMap.put("pageNo", pageNo + "");
        vo.requestDataMap.put("pageSize", pageSize + "");
        vo.requestDataMap.put("loadListType", "dt");
        RequestDispatcher.dispatch(vo, new DtbInvestmentCallback(this, this, pageNo, status, pageSize), getRequestTag());
    }

    /**
     * An empty result clears the list and turns off loading more. A pageNo of 0 selects the
     * walk-around view and any other page selects the no-record view. So (true, 0) shows only the
     * walk-around view, (true, 1) shows only the no-record view, and a non-empty result hides
     * both.
     */
    void updateEmptyView(boolean isEmpty, int pageNo) {
        if (isEmpty) {
            getDataList().clear();
            investmentAdapter.notifyDataSetChanged();
            xlv_content.setPullLoadEnable(false);
        }
        if (pageNo == 0) {
            walkAroundView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            noRecordView.setVisibility(View.GONE);
        } else {
            noRecordView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            walkAroundView.setVisibility(View.GONE);
        }
    }

    public ArrayList<DTBInvestmentVo.DataEntity> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<DTBInvestmentVo.DataEntity>();
        }
        return dataList;
    }

    /**
     * Inflates the no-record layout, hides its no-record and walk-around parts, wires the
     * walk-around button and adds the whole layout as a further list header. Once noRecordView is
     * set, later calls do nothing.
     */
    private void initNoRecordView() {
        if (noRecordView == null) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.no_recode, null);
            noRecordView = v.findViewById(R.id.no_recode_layout);
            noRecordView.setVisibility(View.GONE);
            walkAroundView=v.findViewById(R.id.ll_walk_around);
            walkAroundView.setVisibility(View.GONE);
            ((Button)v.findViewById(R.id.btn_walk_around)).setOnClickListener(new DtbInvestmentProjectsClickListener(this));
            xlv_content.addHeaderView(v);
        }
    }
}
