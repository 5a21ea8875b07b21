/*
 * Shows a fund account screen: a header with totals and a wave animation, a bar that switches
 * between two tabs, and a list whose rows come from the selected FundTab. Tab 0 is a
 * FundPublicHoldSupporter and tab 1 is a FundRecordAdapter. selectTab makes one of them current.
 * Load progress arrives as LoadEvent objects passed to onLoadStateChanged, which drives the
 * pull-down and pull-up states of the refresh layout and the adapter's status row. The adapter and
 * its SectionHolder share selectedTab with the activity, so a tab chosen in the section bar and
 * one passed in the intent both go through selectTab.
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.FundPublicHoldSupporter;
import com.galrono.firstp2p.adapter.FundRecordAdapter;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.StatePageController;
import com.galrono.firstp2p.view.PullLoadMoreFooterView;
import com.galrono.firstp2p.view.PullRefreshHeaderView2;
import com.galrono.firstp2p.view.WaveAnimator;
import com.galrono.firstp2p.view.WaveView;
import com.galrono.firstp2p.vo.FundOrdersVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.adapter.BaseSectionAdapter;
import ncf.widget.refreshlayout.view.RefreshListView;

public class FundAccountActivity extends BaseActivity {

    RefreshViewLayout refreshLayout;
    FundListAdapter sectionAdapter;
    /**
     * Filled in initData in a fixed order; positions in this list are the tab indexes held in
     * selectedTab and passed to createIntent.
     */
    List<FundTab> tabs = new ArrayList<>();
    RefreshListView listView;
    /**
     * Index into tabs (0 or 1); getSectionView also reads it to highlight the matching button.
     */
    int selectedTab;
    HeaderHolder headerHolder;

    /**
     * The extra key must match the one read in initData; a selectTab other than 0 or 1 makes
     * tabs.get fail there.
     */
    public static Intent createIntent(Context context, int selectTab) {
        Intent data = new Intent(context, FundAccountActivity.class);
        data.putExtra("key_investmentfundprojectsseltab", selectTab);
        return data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against a resume before initData has built the header holder.
        if (headerHolder != null) {
            headerHolder.waveController.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (headerHolder != null) {
            headerHolder.waveController.stop();
        }
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.fund_account_activity);
    }

    @Override
    protected void initViews() {
        refreshLayout = (RefreshViewLayout) findViewById(R.id.refresh_layout);
        getActivityHelper().attach(this);
        // The buy and redeem buttons get listeners that hold this activity.
        findViewById(R.id.fund_btn_account_redeem).setOnClickListener(new FundAccountRedeemClickListener(this));
        findViewById(R.id.fund_btn_account_buy).setOnClickListener(new FundAccountBuyClickListener(this));
    }

    @Override
    protected void bindListeners() {
        addEventListener(new FundAccountEventListener(this));
        findViewById(R.id.backImg).setOnClickListener(new FundAccountBackClickListener(this));
    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected void initData() {
        // Falls back to tab 0 when the intent has no extra.
        selectedTab = getIntent().getIntExtra("key_investmentfundprojectsseltab", 0);
        // Order matters: index 0 is the holdings tab and index 1 is the record tab, which
        // updateProcessVisibility recognises by its type.
        tabs.add(new FundPublicHoldSupporter(this));
        tabs.add(new FundRecordAdapter(this));
        refreshLayout.setPullDownRefreshListener(new FundAccountPullDownListener(this), new PullRefreshHeaderView2(this, PullRefreshHeaderView2.HeaderStyle.WHITE));
        refreshLayout.setPullUpRefreshListener(new FundAccountPullUpListener(this), new PullLoadMoreFooterView(this));
        final View headerView = getLayoutInflater().inflate(R.layout.fund_account_header, null);
        headerHolder = new HeaderHolder(headerView);
        listView = refreshLayout.getContentView(RefreshListView.class);
        // Added as a list header so it scrolls with the rows.
        listView.addHeaderRefreshView(headerView);
        sectionAdapter = new FundListAdapter(this);
        listView.setAdapter(sectionAdapter);
        // Must come after the adapter is set, because selectTab reads the tab's state and may
        // force a refresh.
        selectTab(selectedTab);
    }

    private void selectTab(int position) {
        // Makes the tab current and replays its stored state at once; a tab still in INIT also
        // forces a pull-down refresh to start its first load.
        FundTab tab = tabs.get(position);
        sectionAdapter.setTab(tab);
        onLoadStateChanged(tab.getState());
        if (tab.getState().status == LoadEvent.LoadStatus.INIT) {
            refreshLayout.forcePullDownRefresh();
        }
        updateProcessVisibility();
    }

    public void onLoadStateChanged(LoadEvent event) {
        // Events are compared with the current tab by reference and dropped otherwise, so a
        // background tab's load leaves the list alone; selectTab replays that tab's state later.
        if (event.tab == sectionAdapter.currentTab) {
            updateProcessVisibility();
            // EMPTY, ERROR, LOADING and INIT all show the single status row with the matching
            // page, end both refresh directions and mark pull-up as having no more.
            if (event.status == LoadEvent.LoadStatus.EMPTY) {
                sectionAdapter.showStatus = true;
                sectionAdapter.statusController.showWalkAround();
                refreshLayout.onPullDownRefreshComplete();
                refreshLayout.onPullUpRefreshNoMore();
            } else if (event.status == LoadEvent.LoadStatus.ERROR) {
                sectionAdapter.showStatus = true;
                sectionAdapter.statusController.showNetworkError();
                refreshLayout.onPullDownRefreshComplete();
                refreshLayout.onPullUpRefreshNoMore();
            } else if (event.status == LoadEvent.LoadStatus.LOADING || event.status == LoadEvent.LoadStatus.INIT) {
                sectionAdapter.showStatus = true;
                sectionAdapter.statusController.showLoading();
                refreshLayout.onPullDownRefreshComplete();
                refreshLayout.onPullUpRefreshNoMore();
            } else {
                // Status NONE means real rows, and the action decides which refresh ends and
                // whether the closing hint row appears; for example, LOAD_NO_MORE ends pull-up and
                // adds the hint row. REFRESH_FAILED only marks pull-down as failed and keeps the
                // previous noMore. LOADING and NONE actions change nothing except the redraw.
                sectionAdapter.showStatus = false;
                if (event.action == LoadEvent.RefreshAction.REFRESH_COMPLETED) {
                    refreshLayout.onPullDownRefreshComplete();
                    sectionAdapter.setNoMore(false);
                } else if (event.action == LoadEvent.RefreshAction.REFRESH_NO_MORE) {
                    refreshLayout.onPullDownRefreshComplete();
                    refreshLayout.onPullUpRefreshNoMore();
                    sectionAdapter.setNoMore(true);
                } else if (event.action == LoadEvent.RefreshAction.LOAD_COMPLETED) {
                    refreshLayout.onPullUpRefreshComplete();
                    sectionAdapter.setNoMore(false);
                } else if (event.action == LoadEvent.RefreshAction.LOAD_NO_MORE) {
                    refreshLayout.onPullUpRefreshNoMore();
                    sectionAdapter.setNoMore(true);
                } else if(event.action == LoadEvent.RefreshAction.REFRESH_FAILED){
                	refreshLayout.onPullDownRefreshFailed();
                }
            }
            // One redraw covers every branch, including the swap to or from the status row.
            sectionAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 根据当前section的状态显示或隐藏流程条幅
     */
    private void updateProcessVisibility() {
        FundTab currentTab = sectionAdapter.currentTab;
        if (currentTab != null) {
            // The banner shows only for a non-record tab that has at least one item.
            if (currentTab instanceof FundRecordAdapter || currentTab.getItemCount() == 0) {
				findViewById(R.id.fund_ll_account_process).setVisibility(View.GONE);
			}else{
				findViewById(R.id.fund_ll_account_process).setVisibility(View.VISIBLE);
			}
        }
    }
    
    /**
     * Asks for page 1 with one item of purchased orders of type 2, flagged as a fund request;
     * FundOrdersCallback handles the reply.
     */
    void loadPurchasedOrders(){
    	RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("user/purchased-orders");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_FUND;
        requestVo.context = this;
        requestVo.obj = FundOrdersVo.class;
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("pageNo", "1");
        requestVo.requestDataMap.put("pageSize", "1");
        requestVo.requestDataMap.put("type", "2");
        RequestDispatcher.dispatch(requestVo, new FundOrdersCallback(this,this), getRequestTag());
    }

    /**
     * Single-section adapter that hands item rows to the current FundTab and otherwise shows a
     * status row or a closing hint row.
     */
    class FundListAdapter extends BaseSectionAdapter {
        final FundAccountActivity activity = FundAccountActivity.this;

        /**
         * View types: 0 for the status row, 1 for the hint row, and the tab's view type plus 2 for
         * items.
         */
        final int headerType = 0;
        final int hintType = 1;
        /**
         * True while the status row replaces the list; setTab resets it to true until the next
         * NONE-status event.
         */
        boolean showStatus = true;
        boolean noMore;
        /**
         * Set by createStatusView from the constructor, so it exists before onLoadStateChanged
         * uses it.
         */
        StatePageController statusController;
        View statusView;
        FundTab currentTab;

        public FundListAdapter(Activity act) {
            super(act);
            statusView = createStatusView();
        }

        public void setNoMore(boolean noMore) {
            this.noMore = noMore;
            notifyDataSetChanged();
        }

        @Override
        public int getSectionCount() {
            return 1;
        }

        @Override
        public int getCount(int section) {
            // Status mode shows exactly one row; otherwise the tab's items show, plus one hint row
            // when noMore. For example, 5 items with noMore gives 6 rows, and row 5 is the hint.
            if (showStatus) {
                return 1;
            } else {
                if (currentTab != null) {
                    if(noMore){
                        return currentTab.getItemCount() + 1;
                    }else{
                        return currentTab.getItemCount();
                    }
                }
            }
            return 0;
        }

        @Override
        protected Object getItem(int section, int position) {
            return position;
        }

        @Override
        protected View getComposeItemView(View convertView, int section, int composeType, int position) {
            switch (composeType) {
                case headerType:
                    // Status rows always return the one cached statusView and ignore convertView.
                    return createStatusView();
                case hintType:
                    return createHintView(convertView);
                default:
                    if (currentTab != null) {
                        return currentTab.getItemView2(position, convertView);
                    }
                    break;
            }
            return null;
        }

        View createStatusView() {
            // Built once and cached, so later calls return the same view; that is why the
            // constructor call also creates statusController.
            if (statusView == null) {
                LinearLayout layout = new LinearLayout(FundAccountActivity.this.getContext());
                statusView = layout;
                View view = getActivity().getLayoutInflater().inflate(R.layout.fund_account_status, null);

                statusController = new StatePageController();
                statusController.setPageView(new DefaultPageView(FundAccountActivity.this.getActivityContext(), view));
                // Height is the screen height minus the status bar and 244dp: on a 1920px screen
                // with a 72px bar and 3x density (244dp = 732px), this leaves 1116px.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        CommonUtil.getScreenHeight(getActivity()) - CommonUtil.getStatusBarHeight(getActivity()) - CommonUtil.dip2px(FundAccountActivity.this.getContext(), 244.0F));
                layout.addView(view, layoutParams);
                statusController.showLoading();
                // The reload and walk-around actions of the status page go through listeners that
                // hold this adapter.
                statusController.setReloadListener(new FundAccountRefreshEventListener(this));
                statusController.setWalkAroundListener(new FundAccountSwapEventListener(this));
            }
            return statusView;
        }

        public View createHintView(View view) {
            if (view == null) {
                view = getActivity().getLayoutInflater().inflate(R.layout.item_fund_serivce_hint, null);
                // The 60dp bottom padding is set only when a view is newly inflated; recycled
                // views already carry it.
                view.setPadding(0, 0, 0, CommonUtil.dip2px(FundAccountActivity.this.getContext(), 60.0F));
            }
            return view;
        }


        @Override
        protected View getItemView(View convertView, int section, int position) {
            return null;
        }

        /**
         * Switching tab returns the adapter to status mode until onLoadStateChanged applies the
         * new tab's state.
         */
        void setTab(FundTab tab) {
            currentTab = tab;
            showStatus = true;
        }

        @Override
        public View getSectionView(View convertView, int section) {
            SectionHolder holder;
            if (convertView == null) {
                convertView = FundAccountActivity.this.getLayoutInflater().inflate(R.layout.fund_account_section, null);
                holder = new SectionHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SectionHolder) convertView.getTag();
            }
            // The highlight is reapplied from selectedTab on every bind, so recycled section views
            // stay in step.
            if(selectedTab == 0){
            	holder.publicButton.setSelected(true);
                holder.privateButton.setSelected(false);
            }else{
            	holder.publicButton.setSelected(false);
                holder.privateButton.setSelected(true);
            }
            //是否显示表头
            if(UserInfoUtil.getUserinfo().getContractfundmoney() == 0.0){
            	// Reached only when the contract fund amount is exactly 0.0; any other amount
            	// shows the bar.
            	holder.sectionView.setVisibility(View.GONE);
            	//表头隐藏且当前为专属页时，触发专属按钮点击
            	if(selectedTab == 1){
    				// While the bar is hidden and tab 1 is selected, the second button's click
    				// listener is run directly.
    				holder.privateButton.performClick();
    			}
            }else{
            	holder.sectionView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public int getViewTypeCount(int section) {
            // Two fixed types plus one per tab. With two tabs that is 4, so each tab's getViewType
            // must return 0 or 1 to stay below the count.
            return 2 + tabs.size();
        }

        @Override
        public int getItemViewType(int section, int postion) {
            // Positions at or past the tab's item count can only be the closing hint row that
            // getCount adds when noMore.
            if (!showStatus && currentTab != null) {
                if (postion < currentTab.getItemCount()) {
                    return currentTab.getViewType() + 2;
                }else{
                    return hintType;
                }
            }
            return 0;
        }

        /**
         * Holds the two tab buttons of the section view; their listeners receive both this holder
         * and the adapter.
         */
        class SectionHolder {
            View sectionView;
            View publicButton, privateButton;

            SectionHolder(View itemView) {
                sectionView = itemView.findViewById(R.id.fund_ll_section);
                publicButton = itemView.findViewById(R.id.fund_ll_account_public);
                privateButton = itemView.findViewById(R.id.fund_ll_account_private);
                publicButton.setOnClickListener(new FundAccountFirstTabClickListener(this, FundListAdapter.this));
                privateButton.setOnClickListener(new FundAccountSecondTabClickListener(this, FundListAdapter.this));
            }

            /**
             * Records the new tab, updates both highlights and loads it through selectTab, then
             * asks the list to redraw its section view so getSectionView reapplies the state.
             */
            public void setSelectedSection(int position) {
                selectedTab = position;
                if (position == 0) {
                    publicButton.setSelected(true);
                    privateButton.setSelected(false);
                } else {
                    publicButton.setSelected(false);
                    privateButton.setSelected(true);
                }
                selectTab(position);
                listView.notifySectionViewChanged();
            }
        }

    }

    /**
     * Holds the header's text views and wave animation. The animation starts in the constructor;
     * onPause stops it and onResume restarts it.
     */
    class HeaderHolder {
        final FundAccountActivity activity = FundAccountActivity.this;
        TextView totalView, entrustView, rateView;
        WaveAnimator waveController;
        View entrustContainer, rateContainer;
        boolean hasLoaded = false;

        HeaderHolder(View itemView) {
            totalView = (TextView) itemView.findViewById(R.id.fund_tv_account_total);
            entrustView = (TextView) itemView.findViewById(R.id.fund_tv_account_entrust);
            rateView = (TextView) itemView.findViewById(R.id.fund_tv_account_rate);
            entrustContainer = itemView.findViewById(R.id.fund_ll_account_entrust);
            rateContainer = itemView.findViewById(R.id.fund_ll_account_rate);

            waveController = new WaveAnimator((WaveView) itemView.findViewById(R.id.homecardmine_wave));
            waveController.start();
            ((WaveView) itemView.findViewById(R.id.homecardmine_wave)).setShapeType(WaveView.WaveShape.SQUARE);
            entrustContainer.setOnClickListener(new FundAccountEntrustClickListener(this, FundAccountActivity.this));
            rateContainer.setOnClickListener(new FundAccountRankClickListener(this, FundAccountActivity.this));
        }

    }

    /**
     * Contract each list tab fulfils: a row view type, a row count, row views, and its current
     * LoadEvent, which selectTab reads to replay state.
     */
    public static abstract class FundTab {
        public FundAccountActivity activity;

        public FundTab(FundAccountActivity activity) {
            this.activity = activity;
        }

        public abstract int getViewType();

        public abstract int getItemCount();

        public abstract View getItemView2(int postion, View view);

        public abstract LoadEvent getState();

        public abstract void setNoMore(boolean noMore);
    }

    /**
     * Carries which tab changed, its load status and its refresh action; onLoadStateChanged looks
     * at the action only when the status is NONE.
     */
    public static class LoadEvent {
        /**
         * Compared by reference with the adapter's current tab.
         */
        FundTab tab;
        public LoadStatus status;
        public RefreshAction action;

        public enum LoadStatus {
            LOADING, ERROR, EMPTY, NONE, INIT
        }

        public enum RefreshAction {
            LOADING, REFRESH_COMPLETED,  REFRESH_FAILED, LOAD_COMPLETED, REFRESH_NO_MORE, LOAD_NO_MORE, NONE
        }

        public LoadEvent(FundTab tab, LoadStatus status, RefreshAction action) {
            this.tab = tab;
            this.status = status;
            this.action = action;
        }
    }
}
