/*
 * Shows a ranked table of stocks, for one board or for a whole ranking, with nine numeric columns,
 * and fetches the rows through the WebSocket helper's "hqxg.stocklist" request. initView reads the
 * sort field, direction, plate and paging mode from the Intent. applySortKey then sets sortIndex,
 * which subscribeData and fetchDividendData use to move the sorted column into second place in
 * both the title list and the field list. Those two lists stay index-aligned, and
 * RankDetailAdapter reads them by position for header texts, click targets, arrows and cell
 * values. Header taps call requestRankList with a new field or direction, and one
 * ScrollSynchronizer keeps the header and every row scrolling horizontally together.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.bean.StockBoardListResponse;
import com.galrono.firstp2p.stock.bean.StockBoardRankListResponse;
import com.galrono.firstp2p.stock.service.StockTrendDataProvideService;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;
import com.galrono.firstp2p.stock.view.StockScrollTogetherView;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;
import com.galrono.firstp2p.view.PullLoadMoreFooterView;
import com.galrono.firstp2p.view.PullRefreshHeaderView2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.adapter.BaseSectionAdapter;
import ncf.widget.refreshlayout.view.RefreshListView;

public class StockTrendIndexRankDetailActivity extends StockTrendBaseActivity {

    /**
     * Stores the board under "board_item" and the flag under "page". initView reads "page" into
     * pageMode, so isHome decides between 100-row pages and a single 10000-row request.
     */
    public static Intent createIntent(Context context, boolean isHome, StockBoardListResponse.BoardItem boardItem) {
        Intent intent = new Intent(context, StockTrendIndexRankDetailActivity.class);
        intent.putExtra("board_item", boardItem);
        intent.putExtra("page",isHome);
        return intent;
    }

    // 加载状态的控件
    StockV3LoadStateLayout loadStateLayout;
    // 刷新上下拉控件
    RefreshViewLayout refreshLayout;
    // 表格控件
    RefreshListView listView;
    // 当前日期
    TextView dataTimeView;
    // 适配器对象
    RankDetailAdapter adapter;

    /**
     * Handle of the most recent rank request. requestRankList cancels it before sending the next
     * one and stores the new handle here.
     */
    WebSocketRequestHelper.Cancelable requestHandle;

    // 存储表头名字
    ArrayList<String> columnTitles;

    // 当前子板
    StockBoardListResponse.BoardItem boardItem;

    // 排序字段
    SortField sortField = SortField.CHANGE_RATIO;
    // 排序方向
    SortDirection sortDirection = SortDirection.DESC;
    // 当前板块类型
    PlateKind plateKind = PlateKind.ALL;
    // 板块码
    private String plateCode = null;

    // 为true时分页加载
    private boolean pageMode = false;
    /**
     * Rows per request when pageMode is on. Otherwise largePageSize is sent, so one request of up
     * to 10000 rows covers the whole list.
     */
    private final int smallPageSize = 100;
    private final int largePageSize = 10000;
    /**
     * Sent as pageNo only when a request does not start over. Any load with changeOrder true asks
     * for page 1 whatever this value holds.
     */
    int pageNo = 1;

    // 表头图标列表初始化集合
    ArrayList<SortField> sortFields;

    // 上个页面传过来的排序方向
    String direction;
    // 存储字段名
    private String sortAttr;

    // 存储点击了那个字段的图标,0-8
    private int sortIndex = 1;

    /**
     * 排序字段
     */
    enum SortField {
        // 价格
        PRICE("price"),
        // 涨跌幅
        CHANGE_RATIO("netchangeRatio"),
        // 主力金额
        MAIN_AMOUNT("mainNetflows"),
        // 量比
        VOLUM_RATIO("volumeRatio"),
        // 振幅
        AMPLITUDE_RATIO("amplitudeRatio"),
        // 换手率
        TURNOVER_RATIO("turnoverRatio"),
        // 成交额
        AMOUNT("amount"),
        // 五日
        FIVE_CHANGE_RATIO("fiveDayNetchangeRatio"),
        // 十日
        TEN_CHANGE_RATIO("tenDayNetchangeRatio");

        /**
         * Sort attribute name sent to the server as sortAttr. It is also the text that
         * applySortKey matches against the incoming "sort" extra.
         */
        String key;

        SortField(String key) {
            this.key = key;
        }
    }

    /**
     * 板块类型
     */
    enum PlateKind implements Serializable {
        // 行业
        HY("bkhy"),
        // 概念
        GN("bkgn"),
        // 地域
        DQ("bkdy"),
        // 所有
        ALL("bk");


        /**
         * Matched against a board item's category id in applyPlateKind. It is sent as
         * plateKindCode for every kind except ALL, whose code is never sent.
         */
        String code;

        PlateKind(String code) {
            this.code = code;
        }
    }

    /**
     * 排序方向
     */
    enum SortDirection {
        // 从小到大
        ASC("asc"),
        // 从大到小
        DESC("desc");

        /**
         * Sent unchanged as the direction request parameter.
         */
        String code;

        SortDirection(String code) {
            this.code = code;
        }

    }

    /**
     * Reloads with the activity's current plate, field and direction. pullDownOrUp true restarts
     * at page 1; false asks for the stored pageNo.
     */
    final void loadData(boolean showLoading, boolean pullDownOrUp) {
        requestRankList(showLoading, pullDownOrUp, this.plateKind, this.sortField, this.sortDirection);
    }

    /**
     * Builds the request parameters and sends them. The field and direction arguments may differ
     * from the activity's fields, as when a header tap asks for the opposite direction, and it is
     * these arguments that are sent and handed to RankListCallback. Example: pageMode true,
     * changeOrder true, MAIN_AMOUNT, DESC and plate GN give pageNo 1, pageSize 100, sortAttr
     * mainNetflows, direction desc and plateKindCode bkgn.
     */
    private void requestRankList(boolean showLoading, boolean changeOrder, final PlateKind plateKind, final SortField sortField, final SortDirection sortDirection) {
        if (showLoading)
            loadStateLayout.showLoading();
        // The earlier handle is cancelled before the field is overwritten below; otherwise the
        // reference to it would be lost.
        if (this.requestHandle != null)
            this.requestHandle.cancel();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", changeOrder ? "1" : "" + pageNo);
        params.put("pageSize", pageMode ? "" + smallPageSize : "" + largePageSize);
        params.put("sortAttr", sortField.key);
        params.put("direction", sortDirection.code);
        // 板块类型为全部时不传plateKindCode
        if (!plateKind.code.equals(PlateKind.ALL.code))
            params.put("plateKindCode", plateKind.code);
        // plateCode is set only from a board item's id, so rankings opened without a board send no
        // plate filter.
        if (plateCode != null)
            params.put("plateCode", plateCode);
        // The callback receives this activity plus the loading flag, the page-restart flag, the
        // field and the direction of this exact request.
        requestHandle = WebSocketRequestHelper.getInstance().send("hqxg.stocklist", params, StockBoardRankListResponse.class, new RankListCallback(this, showLoading, changeOrder, sortField, sortDirection));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reads the launch extras before building views. sortIndex must be set by applySortKey before
     * subscribeData and fetchDividendData reorder their lists, and those lists must exist before
     * the adapter draws its header.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.stock_trend_index_rank_detail);
        Intent intent = getHostActivity().getIntent();
        // A board item comes from createIntent. Without one, the caller must supply the rankname,
        // sort and direction extras instead.
        boardItem = (StockBoardListResponse.BoardItem) getIntent().getSerializableExtra("board_item");
        String rankname = null;
        // With a board item the list always sorts by change ratio in the default descending
        // direction. The plate code is the board id, and the plate kind comes from the board's
        // category id.
        if (boardItem != null) {
            // 强制使用涨跌幅作为排序字段
            sortAttr = "netchangeRatio";
            rankname = boardItem.mName;
            this.plateCode = boardItem.mId;
            applyPlateKind(boardItem.mCategoryId);
        } else {
            rankname = intent.getExtras().getString("rankname");
            // 得到上个页面传过来的排序字段
            sortAttr = intent.getExtras().getString("sort");
            // 给该字段，表示是否从小到大还是从大到小，及图标方向
            direction = intent.getExtras().getString("direction");
            // Only the exact value "asc" switches to ascending; any other direction text keeps the
            // DESC default.
            if (direction.equals("asc")) {
                sortDirection = SortDirection.ASC;
            }
        }
        // An attribute that matches no SortField key leaves CHANGE_RATIO and column index 1 in
        // place.
        applySortKey(sortAttr);
        subscribeData();
        fetchDividendData();

        // Read before the refresh layout is set up, because it decides forcePullUpRefresh and the
        // page size of the first load.
        pageMode = intent.getExtras().getBoolean("page");
        ((TextView) findViewById(R.id.tv_stock_board_name)).setText(rankname);
        loadStateLayout = (StockV3LoadStateLayout) findViewById(R.id.state_stock);
        refreshLayout = (RefreshViewLayout) findViewById(R.id.refresh_layout);
        dataTimeView = (TextView) findViewById(R.id.tv_stock_board_data_time);
        loadStateLayout.setStatusClickListener(new RetryClickListener(this));
        refreshLayout.setPullDownRefreshListener(new PullDownListener(this), new PullRefreshHeaderView2(this));
        refreshLayout.setPullUpRefreshListener(new PullUpListener(this), new PullLoadMoreFooterView(getActivity()));
        listView = refreshLayout.getContentView(RefreshListView.class);
        listView.addFooterRefreshView(getActivity().getLayoutInflater().inflate(R.layout.stock_board_list_full_footer, null));
        // The adapter keeps this same list instance, so rows are meant to change inside it rather
        // than by replacing this field.
        rankItems = new ArrayList<>();
        adapter = new RankDetailAdapter(this, rankItems);
        listView.setAdapter(adapter);
        if (pageMode)
            refreshLayout.forcePullUpRefresh();
        // The first load shows the loading state and starts from page 1.
        loadData(true, true);
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.btn_stock_trenddetail_back).setOnClickListener(new CloseClickListener4(this));
        findViewById(R.id.btn_stock_trenddetail_refresh).setOnClickListener(new RefreshClickListener2(this));
    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    protected void initHeader() {

    }

    protected void initFooter() {

    }

    /**
     * This list screen gives the base activity no single stock code.
     */
    @Override
    protected String getStockCode() {
        return null;
    }

    @Override
    protected StockTrendDataProvideService.TrendListener getDataCallback() {
        return null;
    }

    /**
     * Rows shown by the adapter. The list is created in initView and shared with RankDetailAdapter
     * by reference.
     */
    List<StockBoardRankListResponse.RankItem> rankItems;

    // 根据排序字段名确定排序字段及其列下标
    private void applySortKey(String sortAttr1) {
        // sortIndex is the field's position in the default column order used by subscribeData and
        // fetchDividendData: price 0, change ratio 1, main amount 2, volume ratio 3, turnover 4,
        // amplitude 5, amount 6, five-day 7, ten-day 8. For example, "amplitudeRatio" gives
        // AMPLITUDE_RATIO with index 5.
        if (sortAttr1.equals(SortField.CHANGE_RATIO.key)) {// 涨跌幅
            sortField = SortField.CHANGE_RATIO;
            sortIndex = 1;
        } else if (sortAttr1.equals(SortField.MAIN_AMOUNT.key)) {// 主力资金
            sortField = SortField.MAIN_AMOUNT;
            sortIndex = 2;
        } else if (sortAttr1.equals(SortField.PRICE.key)) {
            sortField = SortField.PRICE;
            sortIndex = 0;
        } else if (sortAttr1.equals(SortField.VOLUM_RATIO.key)) {
            sortField = SortField.VOLUM_RATIO;
            sortIndex = 3;
        } else if (sortAttr1.equals(SortField.AMPLITUDE_RATIO.key)) {
            sortField = SortField.AMPLITUDE_RATIO;
            sortIndex = 5;
        } else if (sortAttr1.equals(SortField.TURNOVER_RATIO.key)) {
            sortField = SortField.TURNOVER_RATIO;
            sortIndex = 4;
        } else if (sortAttr1.equals(SortField.FIVE_CHANGE_RATIO.key)) {
            sortField = SortField.FIVE_CHANGE_RATIO;
            sortIndex = 7;
        } else if (sortAttr1.equals(SortField.TEN_CHANGE_RATIO.key)) {
            sortField = SortField.TEN_CHANGE_RATIO;
            sortIndex = 8;
        } else if (sortAttr1.equals(SortField.AMOUNT.key)) {
            sortField = SortField.AMOUNT;
            sortIndex = 6;
        }
    }
    /**
     * Builds the nine header titles in default order, then moves the title at sortIndex to
     * position 1. For sortIndex 2 the list becomes 当前价格, 主力金额, 涨幅, 量比 and so on. For 0, price and
     * change swap places; for 1, nothing moves.
     */
    private  void subscribeData(){
        // 表头的名字
        columnTitles = new ArrayList<>();
        columnTitles.add("当前价格");
        columnTitles.add("涨幅");
        columnTitles.add("主力金额");
        columnTitles.add("量比");
        columnTitles.add("换手率");
        columnTitles.add("振幅");
        columnTitles.add("成交额");
        columnTitles.add("五日涨幅");
        columnTitles.add("十日涨幅");
        // 将传过来的排序字段的表头放到第二列
        String names = columnTitles.get(sortIndex);
        columnTitles.remove(sortIndex);
        columnTitles.add(1, names);
    }

    /**
     * Builds the column-to-field list in the same default order as the titles and applies the same
     * move, so entry i of sortFields names the data shown under title i. Reordering only one of
     * the two lists would put values under the wrong headings.
     */
    private void fetchDividendData() {

        // 表头图标列表初始化
        sortFields = new ArrayList<>();
        sortFields.add(SortField.PRICE);
        sortFields.add(SortField.CHANGE_RATIO);
        sortFields.add(SortField.MAIN_AMOUNT);
        sortFields.add(SortField.VOLUM_RATIO);
        sortFields.add(SortField.TURNOVER_RATIO);
        sortFields.add(SortField.AMPLITUDE_RATIO);
        sortFields.add(SortField.AMOUNT);
        sortFields.add(SortField.FIVE_CHANGE_RATIO);
        sortFields.add(SortField.TEN_CHANGE_RATIO);
        // 将接受到排序字段放到第二列
        SortField sorrtFi = sortFields.get(sortIndex);
        sortFields.remove(sortIndex);
        sortFields.add(1, sorrtFi);
    }

    /**
     * A category id that matches no code leaves plateKind unchanged, which is ALL by default, so
     * no plateKindCode is sent.
     */
    private void applyPlateKind(String mCategoryId1) {
        if (mCategoryId1.equals(PlateKind.HY.code)) {
            plateKind = PlateKind.HY;
        } else if (mCategoryId1.equals(PlateKind.GN.code)) {
            plateKind = PlateKind.GN;
        } else if (mCategoryId1.equals(PlateKind.DQ.code)) {
            plateKind = PlateKind.DQ;
        } else if (mCategoryId1.equals(PlateKind.ALL.code)) {
            plateKind = PlateKind.ALL;
        }

    }

    @Override
    protected IntentFilter registerExitActions(IntentFilter intentFilter) {
        // Adds the login broadcast to the actions the base class listens for, then lets the base
        // class finish the filter.
        intentFilter.addAction("com.nfc.first.stock.multiply.gotologin");
        return super.registerExitActions(intentFilter);
    }

    @Override
    protected void onExitBroadcast(Context context, Intent intent) {
        super.onExitBroadcast(context, intent);
        // Runs after the base handling; the login action also closes this screen.
        if (TextUtils.equals(intent.getAction(), "com.nfc.first.stock.multiply.gotologin"))
            finish();
    }

    // 适配器对象
    class RankDetailAdapter extends BaseSectionAdapter {
        /**
         * Arrow state for the header, copied from the activity when initView creates the adapter
         * after applySortKey. Header taps update it, so a redrawn header keeps the last tapped
         * column and direction.
         */
        SortField sortField = StockTrendIndexRankDetailActivity.this.sortField;
        SortDirection sortDirection = StockTrendIndexRankDetailActivity.this.sortDirection;
        List<StockBoardRankListResponse.RankItem> rankItems;
        boolean changed;
        /**
         * Header views, reassigned by bindSectionViews each time the header is bound. Index i of
         * the titles, column layouts and signs matches index i of columnTitles and sortFields.
         */
        TextView firstTitle;
        TextView secondTitle;
        TextView thirdTitle;
        TextView fourthTitle;
        TextView fifthTitle;
        TextView sixthTitle;
        TextView seventhTitle;
        TextView eighthTitle;
        TextView ninthTitle;
        LinearLayout firstColumnLayout;
        LinearLayout secondColumnLayout;
        LinearLayout thirdColumnLayout;
        LinearLayout fourthColumnLayout;
        LinearLayout fifthColumnLayout;
        LinearLayout sixthColumnLayout;
        LinearLayout seventhColumnLayout;
        LinearLayout eighthColumnLayout;
        LinearLayout ninthColumnLayout;
        View firstSign;
        View secondSign;
        View thirdSign;
        View fourthSign;
        View fifthSign;
        View sixthSign;
        View seventhSign;
        View eighthSign;
        View ninthSign;

        /**
         * Sets the changed flag, then asks the list to redraw the header and rows.
         */
        void markChanged() {
            changed = true;
            notifyDataSetChanged();
        }

        public RankDetailAdapter(Activity activity, List<StockBoardRankListResponse.RankItem> rankItems) {
            super(activity);
            this.rankItems = rankItems;
        }

        /**
         * The single section holds one row per rank item; an empty list gives a header with no
         * rows.
         */
        @Override
        public int getCount(int i) {
            return rankItems.size();
        }

        @Override
        protected Object getItem(int section, int position) {
            // getItemView reads rows directly from rankItems, so no item object is returned here.
            return null;
        }

        @Override
        public int getSectionCount() {
            // One section: the column header followed by all rows.
            return 1;
        }

        /**
         * Inflates the header only once and binds its scroll view to the shared synchronizer.
         * Every call then finds the views again, reassigns the click listeners and redraws the
         * arrow from the adapter's own sort state. This order matters because highlightSortArrow
         * needs the sign views to be found first.
         */
        @Override
        public View getSectionView(View convertView, int section) {
            if (convertView == null) {
                convertView = StockTrendIndexRankDetailActivity.this.getLayoutInflater().inflate(R.layout.stock_trend_rank_detail_adapter_section, null);
                StockScrollTogetherView scrollTogetherView = (StockScrollTogetherView) convertView.findViewById(R.id.sstv_section);
                scrollSyncHelper.bind(scrollTogetherView);
            }
            bindSectionViews(convertView);
            bindSectionClicks();
            // 恢复当前排序列的箭头状态
            highlightSortArrow(this.sortField, this.sortDirection);
            return convertView;
        }

        /**
         * 绑定section view
         *
         * @param convertView section view
         */
        private void bindSectionViews(View convertView) {
            firstTitle = (TextView) convertView.findViewById(R.id.tv_first);
            secondTitle = (TextView) convertView.findViewById(R.id.tv_second);
            thirdTitle = (TextView) convertView.findViewById(R.id.tv_third);
            fourthTitle = (TextView) convertView.findViewById(R.id.tv_fourth);
            fifthTitle = (TextView) convertView.findViewById(R.id.tv_fivth);
            sixthTitle = (TextView) convertView.findViewById(R.id.tv_sixth);
            seventhTitle = (TextView) convertView.findViewById(R.id.tv_seventh);
            eighthTitle = (TextView) convertView.findViewById(R.id.tv_eighth);
            ninthTitle = (TextView) convertView.findViewById(R.id.tv_ninth);

            firstColumnLayout = (LinearLayout) convertView.findViewById(R.id.ll_first);
            secondColumnLayout = (LinearLayout) convertView.findViewById(R.id.ll_second);
            thirdColumnLayout = (LinearLayout) convertView.findViewById(R.id.ll_third);
            fourthColumnLayout = (LinearLayout) convertView.findViewById(R.id.ll_fourth);
            fifthColumnLayout = (LinearLayout) convertView.findViewById(R.id.ll_fivth);
            sixthColumnLayout = (LinearLayout) convertView.findViewById(R.id.ll_sixth);
            seventhColumnLayout = (LinearLayout) convertView.findViewById(R.id.ll_seventh);
            eighthColumnLayout = (LinearLayout) convertView.findViewById(R.id.ll_eighth);
            ninthColumnLayout = (LinearLayout) convertView.findViewById(R.id.ll_ninth);

            firstSign = convertView.findViewById(R.id.view_first_sign);
            secondSign = convertView.findViewById(R.id.view_second_sign);
            thirdSign = convertView.findViewById(R.id.view_third_sign);
            fourthSign = convertView.findViewById(R.id.view_fourth_sign);
            fifthSign = convertView.findViewById(R.id.view_fivth_sign);
            sixthSign = convertView.findViewById(R.id.view_sixth_sign);
            seventhSign = convertView.findViewById(R.id.view_seventh_sign);
            eighthSign = convertView.findViewById(R.id.view_eighth_sign);
            ninthSign = convertView.findViewById(R.id.view_ninth_sign);

            // Titles are set on every binding, so the header always shows the current order of
            // columnTitles.
            setSectionTitles();
        }

        private void bindSectionClicks() {

            // Each column's listener carries the field at that position in sortFields, so the
            // moved sort column is tied to the field its title names.
            firstColumnLayout.setOnClickListener(new SortClickListener(sortFields.get(0)));
            secondColumnLayout.setOnClickListener(new SortClickListener(sortFields.get(1)));
            thirdColumnLayout.setOnClickListener(new SortClickListener(sortFields.get(2)));
            fourthColumnLayout.setOnClickListener(new SortClickListener(sortFields.get(3)));
            fifthColumnLayout.setOnClickListener(new SortClickListener(sortFields.get(4)));
            sixthColumnLayout.setOnClickListener(new SortClickListener(sortFields.get(5)));
            seventhColumnLayout.setOnClickListener(new SortClickListener(sortFields.get(6)));
            eighthColumnLayout.setOnClickListener(new SortClickListener(sortFields.get(7)));
            ninthColumnLayout.setOnClickListener(new SortClickListener(sortFields.get(8)));
        }

        /**
         * One listener per header column, holding the field that column shows.
         */
        class SortClickListener implements View.OnClickListener {

            SortField column;

            SortClickListener(SortField column) {
                this.column = column;
            }

            @Override
            public void onClick(View v) {
                // 与页面当前的排序字段相同时切换方向，否则按新字段降序
                if (StockTrendIndexRankDetailActivity.this.sortField == this.column) {
                    // The toggle reads the activity's sortField and sortDirection, not the
                    // adapter's. With the activity at CHANGE_RATIO DESC, tapping the change column
                    // requests ASC and shows the up arrow. Tapping the main amount column requests
                    // MAIN_AMOUNT DESC with the down arrow. Both requests start at page 1 without
                    // the loading view.
                    requestRankList(false, true, plateKind, StockTrendIndexRankDetailActivity.this.sortField, StockTrendIndexRankDetailActivity.this.sortDirection == SortDirection.DESC ? SortDirection.ASC : SortDirection.DESC);
                    highlightSortArrow(this.column, StockTrendIndexRankDetailActivity.this.sortDirection == SortDirection.DESC ? SortDirection.ASC : SortDirection.DESC);
                    RankDetailAdapter.this.sortDirection = StockTrendIndexRankDetailActivity.this.sortDirection == SortDirection.DESC ? SortDirection.ASC : SortDirection.DESC;
                } else {
                    requestRankList(false, true, plateKind, this.column, SortDirection.DESC);
                    highlightSortArrow(this.column, SortDirection.DESC);
                    RankDetailAdapter.this.sortDirection = SortDirection.DESC;
                }
                // Recorded after the request, so getSectionView later redraws the arrow on the
                // tapped column.
                RankDetailAdapter.this.sortField = this.column;
            }
        }

        /**
         * Sign view that got the arrow in the last highlightSortArrow call.
         */
        View arrowView;// 当前排序列的箭头

        /**
         * Resets all nine signs to the neutral image, then puts an up or down image on the column
         * whose sortFields entry equals the given field. sortFields holds each of the nine
         * SortField values once, so a non-null field always finds its column.
         */
        final void highlightSortArrow(SortField sortField, SortDirection sortDirection) {
            firstSign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_none);
            secondSign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_none);
            thirdSign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_none);
            fourthSign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_none);
            fifthSign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_none);
            sixthSign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_none);
            seventhSign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_none);
            eighthSign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_none);
            ninthSign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_none);
            if (sortFields.get(0).equals(sortField)) {
                arrowView = firstSign;
            } else if (sortFields.get(1).equals(sortField)) {
                arrowView = secondSign;
            } else if (sortFields.get(2).equals(sortField)) {
                arrowView = thirdSign;
            } else if (sortFields.get(3).equals(sortField)) {
                arrowView = fourthSign;
            } else if (sortFields.get(4).equals(sortField)) {
                arrowView = fifthSign;
            } else if (sortFields.get(5).equals(sortField)) {
                arrowView = sixthSign;
            } else if (sortFields.get(6).equals(sortField)) {
                arrowView = seventhSign;
            } else if (sortFields.get(7).equals(sortField)) {
                arrowView = eighthSign;
            } else if (sortFields.get(8).equals(sortField)) {
                arrowView = ninthSign;
            }
            // ASC shows the up image; DESC shows the down image.
            if (sortDirection == SortDirection.ASC) {
                arrowView.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_up);
            } else {
                arrowView.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_down);
            }
        }

        private void setSectionTitles() {
            // Title i goes to header view i, the same order that bindSectionClicks and getItemView
            // use for fields.
            firstTitle.setText(columnTitles.get(0));
            secondTitle.setText(columnTitles.get(1));
            thirdTitle.setText(columnTitles.get(2));
            fourthTitle.setText(columnTitles.get(3));
            fifthTitle.setText(columnTitles.get(4));
            sixthTitle.setText(columnTitles.get(5));
            seventhTitle.setText(columnTitles.get(6));
            eighthTitle.setText(columnTitles.get(7));
            ninthTitle.setText(columnTitles.get(8));
        }

        /**
         * Scroll view of the most recently inflated row.
         */
        StockScrollTogetherView itemScrollView;

        @Override
        protected View getItemView(View convertView, int section, int position) {
            // Uses a view holder. A new row is inflated, its views are looked up once and stored
            // as the tag, and its scroll view is attached to the shared synchronizer. Recycled
            // rows reuse the stored tag.
            RowViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new RowViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.stock_trend_index_rank_detail_adapter, null);
                viewHolder.stockNameView = (TextView) convertView.findViewById(R.id.tv_stock_name);
                viewHolder.stockCodeView = (TextView) convertView.findViewById(R.id.tv_stock_code);
                viewHolder.firstValueView = (TextView) convertView.findViewById(R.id.tv_stock_first);
                viewHolder.secondValueView = (TextView) convertView.findViewById(R.id.tv_stock_second);
                viewHolder.thirdValueView = (TextView) convertView.findViewById(R.id.tv_stock_third);
                viewHolder.fourthValueView = (TextView) convertView.findViewById(R.id.tv_stock_fourth);
                viewHolder.fifthValueView = (TextView) convertView.findViewById(R.id.tv_stock_fivth);
                viewHolder.sixthValueView = (TextView) convertView.findViewById(R.id.tv_stock_sixth);
                viewHolder.seventhValueView = (TextView) convertView.findViewById(R.id.tv_stock_seventh);
                viewHolder.eighthValueView = (TextView) convertView.findViewById(R.id.tv_stock_eighth);
                viewHolder.ninthValueView = (TextView) convertView.findViewById(R.id.tv_stock_ninth);
                itemScrollView = (StockScrollTogetherView) convertView.findViewById(R.id.sstv_item);
                scrollSyncHelper.attach(itemScrollView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (RowViewHolder) convertView.getTag();
            }

            // 画面填写
            viewHolder.stockNameView.setText(rankItems.get(position).getStockname());
            // Joins the code and the upper-cased market code with a dot; for example, code 600001
            // and market sh give 600001.SH.
            viewHolder.stockCodeView.setText(rankItems.get(position).getStockcode() + "." + rankItems.get(position).getMarketcode().toUpperCase());
            // 按sortFields的顺序填写各列
            bindCellValue(viewHolder.firstValueView, sortFields.get(0), rankItems.get(position));
            bindCellValue(viewHolder.secondValueView, sortFields.get(1), rankItems.get(position));
            bindCellValue(viewHolder.thirdValueView, sortFields.get(2), rankItems.get(position));
            bindCellValue(viewHolder.fourthValueView, sortFields.get(3), rankItems.get(position));
            bindCellValue(viewHolder.fifthValueView, sortFields.get(4), rankItems.get(position));
            bindCellValue(viewHolder.sixthValueView, sortFields.get(5), rankItems.get(position));
            bindCellValue(viewHolder.seventhValueView, sortFields.get(6), rankItems.get(position));
            bindCellValue(viewHolder.eighthValueView, sortFields.get(7), rankItems.get(position));
            bindCellValue(viewHolder.ninthValueView, sortFields.get(8), rankItems.get(position));

            // 跳转监听事件
            convertView.setOnClickListener(new RankItemClickListener(this, position));
            // The row scroll view is brought back in line with the current horizontal offset.
            scrollSyncHelper.resync((StockScrollTogetherView) convertView.findViewById(R.id.sstv_item));
            return convertView;
        }

        //填写数据
        private void bindCellValue(TextView textView, SortField sortField, StockBoardRankListResponse.RankItem rankStock) {
            // Picks the getter that matches the field, then colours the text. Change ratio, main
            // amount, volume ratio and the five- and ten-day ratios are coloured by their first
            // character: "-" is green, "+" is red and anything else is gray. Price, turnover,
            // amount and amplitude are always white.
            if (sortField.equals(SortField.CHANGE_RATIO)) {
                textView.setText(rankStock.getNetchangeratio());
            } else if (sortField.equals(SortField.MAIN_AMOUNT)) {
                textView.setText(rankStock.getMainnetflows());
            } else if (sortField.equals(SortField.PRICE)) {
                textView.setText(rankStock.getPrice());
            } else if (sortField.equals(SortField.VOLUM_RATIO)) {
                textView.setText(rankStock.getVolumeratio());
            } else if (sortField.equals(SortField.AMPLITUDE_RATIO)) {
                textView.setText(rankStock.getAmplituderatio());
            } else if (sortField.equals(SortField.TURNOVER_RATIO)) {
                textView.setText(rankStock.getTurnoverratio());
            } else if (sortField.equals(SortField.FIVE_CHANGE_RATIO)) {
                textView.setText(rankStock.getFivedaynetchangeratio());
            } else if (sortField.equals(SortField.TEN_CHANGE_RATIO)) {
                textView.setText(rankStock.getTendaynetchangeratio());
            } else if (sortField.equals(SortField.AMOUNT)) {
                textView.setText(rankStock.getAmount());
            }

            if (!sortField.equals(SortField.PRICE) && !sortField.equals(SortField.TURNOVER_RATIO)
                    && !sortField.equals(SortField.AMOUNT) && !sortField.equals(SortField.AMPLITUDE_RATIO)) {
                if (textView.getText().toString().startsWith("-")) { // 绿色小于0
                    textView.setTextColor(getResources().getColor(R.color.stock_v3_color_green));
                } else if (textView.getText().toString().startsWith("+")) { // 红色大于0
                    textView.setTextColor(getResources().getColor(R.color.stock_v3_color_red));
                } else { // 灰色等于0
                    textView.setTextColor(getResources().getColor(R.color.stock_v3_color_gray));
                }
            } else
                textView.setTextColor(getResources().getColor(R.color.white));

            // For volume ratio, the sign colour is then replaced by a comparison with 1: 1.35 is
            // red, 0.80 is green and 1.00 is gray. This step needs the text to parse as a double.
            if (sortField.equals(SortField.VOLUM_RATIO)) { // 量比
                // 如果大于1则为红色 小于1为绿色
                if (Double.parseDouble(textView.getText().toString()) > 1) { // 红色大于1
                    textView.setTextColor(getResources().getColor(R.color.stock_v3_color_red));
                } else if (Double.parseDouble(textView.getText().toString()) < 1) { // 绿色小于1
                    textView.setTextColor(getResources().getColor(R.color.stock_v3_color_green));
                } else { // 灰色等于1
                    textView.setTextColor(getResources().getColor(R.color.stock_v3_color_gray));
                }
            }
        }

        /**
         * Row views cached in the convertView tag, so recycled rows skip findViewById.
         */
        private class RowViewHolder {
            TextView stockNameView;
            TextView firstValueView;
            TextView secondValueView;
            TextView thirdValueView;
            TextView stockCodeView;
            TextView fourthValueView;
            TextView fifthValueView;
            TextView sixthValueView;
            TextView seventhValueView;
            TextView eighthValueView;
            TextView ninthValueView;
        }
    }

    /**
     * Shared by the header (bind), each new row (attach) and each rebound row (resync), so all
     * column strips scroll horizontally as one. It is created with the activity's fields, before
     * initView runs.
     */
    StockScrollTogetherView.ScrollSynchronizer scrollSyncHelper = new StockScrollTogetherView.ScrollSynchronizer();
}
