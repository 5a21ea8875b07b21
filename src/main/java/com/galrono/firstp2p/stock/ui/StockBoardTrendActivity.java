/*
 * Shows one stock board: a header of board figures over a list of its stocks, requested ten per
 * page and ranked by price or change ratio. loadData reads the board from the launching intent and
 * sets up the favorite add/remove bars. It installs the header, footer and StockRankAdapter, then
 * posts the first refresh. refreshData sends a board info request and a stock list request through
 * WebSocketRequestHelper, with callbacks that receive this activity. The sortKey and sortOrder
 * fields shape both the stock list query and the sort signs drawn in the section header.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockBoardInfoResponse;
import com.galrono.firstp2p.stock.bean.StockBoardListResponse;
import com.galrono.firstp2p.stock.bean.StockRankListResponse;
import com.galrono.firstp2p.stock.util.SelfChoiceDao;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;
import com.galrono.firstp2p.util.PeriodicHandler;
import com.galrono.firstp2p.view.DebouncedClickListener;
import com.galrono.firstp2p.view.PullRefreshHeaderView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.adapter.BaseSectionAdapter;
import ncf.widget.refreshlayout.view.RefreshListView;

public class StockBoardTrendActivity extends StockBaseActivity {

    RefreshViewLayout refreshLayout;
    RefreshListView refreshListView;
    StockRankAdapter adapter;
    BoardTrendHeader boardTrendHeader;

    SelfChoiceDao favoriteStore;
    LinearLayout addBar;
    LinearLayout removeBar;

    /**
     * Drives the periodic refresh around a callback that holds this activity; onResume starts it,
     * while onPause and every sort click stop it.
     */
    PeriodicHandler lifecycleListener = new StockBoardTrendRefreshCallback(this);

    /**
     * Read by refreshData on each refresh and by getSectionView to pick the sign drawables;
     * requestStockList leaves these fields unchanged and only hands the requested pair to
     * RankListCallback2.
     */
    SortKey sortKey = SortKey.CHANGE_RATIO;
    SortOrder sortOrder = SortOrder.DESC;
    StockBoardListResponse.BoardItem boardItem;
    /**
     * Kept so that the next stock list request can cancel this one before it is replaced.
     */
    WebSocketRequestHelper.Cancelable stockListRequest;

    boolean pending = false;

    /**
     * Stores the board under the "board_item" extra, the same key that loadData reads back with
     * getSerializableExtra.
     */
    public static Intent createIntent(Context from, StockBoardListResponse.BoardItem categoryItem) {
        Intent intent = new Intent(from, StockBoardTrendActivity.class);
        intent.putExtra("board_item", categoryItem);
        return intent;
    }

    @Override protected void initLayout() {
        setContentView(R.layout.stock_board_trend_activity);
    }

    /**
     * favoriteStore is created only when it is still null, and it is built on the application
     * object rather than on this activity.
     */
    @Override protected void initViews() {

        findViewById(R.id.btn_stock_trenddetail_back).setOnClickListener(new BoardTrendBackClickListener(this));
        findViewById(R.id.btn_stock_trenddetail_refresh).setOnClickListener(new StockBoardTrendForceRefreshClick(this));

        if (favoriteStore == null) {
            favoriteStore = new SelfChoiceDao(MobileApplication.myApplication);
        }

        addBar = (LinearLayout) findViewById(R.id.ll_stock_trend_bar_add);
        removeBar = (LinearLayout) findViewById(R.id.ll_stock_trend_bar_remove);

        refreshLayout = (RefreshViewLayout)findViewById(R.id.refresh_layout);
        refreshLayout.setPullDownRefreshListener(new StockBoardTrendPullRefreshListener(this), new PullRefreshHeaderView2(getActivity()));
    }

    @Override protected void initListeners() {
    }

    @Override protected void onClickEvent(View v) {

    }

    /**
     * Expects an intent built by createIntent, because boardItem's fields are read straight away
     * with no null check.
     */
    @Override
    protected void loadData() {
        boardItem = (StockBoardListResponse.BoardItem) getIntent().getSerializableExtra("board_item");
        ((TextView)findViewById(R.id.tv_stock_board_name)).setText(boardItem.mName);
        try {
            // The favorite key is the upper-cased category id followed by the board id
            boolean hasStock = favoriteStore.hasStock(boardItem.mCategoryId.toUpperCase() + boardItem.mId);
            if (hasStock) {
                addBar.setVisibility(View.GONE);
                removeBar.setVisibility(View.VISIBLE);
            } else {
                addBar.setVisibility(View.VISIBLE);
                removeBar.setVisibility(View.GONE);
            }
            // Both listeners are attached whatever the state, since a GONE bar cannot be tapped;
            // if the favorite lookup throws, the catch skips this step and neither bar gets its
            // visibility set or a listener.
            addBar.setOnClickListener(new StockBoardTrendAddFavoriteListener(this));
            removeBar.setOnClickListener(new StockBoardTrendRemoveFavoriteListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The header and footer go into the list inside the refresh layout before the adapter is
        // set; the header's ten TextViews are bound once here through BoardTrendHeader.
        refreshListView = refreshLayout.getContentView(RefreshListView.class);

        View header = getActivity().getLayoutInflater().inflate(R.layout.stock_board_trend_header, null);
        boardTrendHeader = new BoardTrendHeader(header);
        refreshListView.addHeaderRefreshView(header);


        View footer = getActivity().getLayoutInflater().inflate(R.layout.stock_board_trend_footer, null);
        footer.setOnClickListener(new StockBoardTrendRankDetailClick(this));
        refreshListView.addFooterRefreshView(footer);

        adapter = new StockRankAdapter(this);
        refreshListView.setAdapter(adapter);

        // First load runs shortly after the views are set up
        getHandler().postDelayed(new StockBoardTrendAutoRefreshTask(this), 500L);
    }

    /**
     * Reuses the current sortKey and sortOrder, so a refresh keeps whatever sort the list last
     * asked for.
     */
    final void refreshData() {
        requestBoardInfo();
        requestStockList(sortKey, sortOrder);
    }

    /**
     * Sends the category id lower-cased, while the favorite key in loadData upper-cases it; for
     * example, category "SH" goes out as plateKindCode "sh".
     */
    private void requestBoardInfo() {
        HashMap<String, String> obj = new HashMap<>();
        obj.put("plateKindCode", boardItem.mCategoryId.toLowerCase());
        obj.put("plateCode", boardItem.mId);
        WebSocketRequestHelper.getInstance().send("hqxg.plateinfo", obj, StockBoardInfoResponse.class, new StockBoardInfoCallback(this));
    }

    /**
     * The parameters shadow the fields of the same name, so a sort click can request a new order
     * without changing the fields first.
     */
    private void requestStockList(SortKey sortKey, SortOrder sortOrder) {
        // Only the latest stock list request is kept alive
        if (stockListRequest != null) {
            stockListRequest.cancel();
        }
        HashMap<String, String> obj = new HashMap<>();
        // Always asks for page one with ten rows; sortAttr and direction come from the enum
        // strings, so PRICE with ASC sends "price" and "asc".
        obj.put("pageNo", "" + 1);
        obj.put("pageSize", "" + 10);
        obj.put("plateKindCode", boardItem.mCategoryId.toLowerCase());
        obj.put("plateCode", boardItem.mId);
        obj.put("sortAttr", sortKey.apiValue);
        obj.put("direction", sortOrder.value);
        stockListRequest = WebSocketRequestHelper.getInstance().send("hqxg.stocklist", obj, StockRankListResponse.class,
                new RankListCallback2(this, sortKey, sortOrder));
    }

    /**
     * The periodic refresh runs only while the activity is resumed: it starts here and stops in
     * onPause.
     */
    @Override public void onResume() {
        super.onResume();
        lifecycleListener.start();
    }

    @Override public void onPause() {
        super.onPause();
        lifecycleListener.stop();
    }

    class BoardTrendHeader {
        @Bind(R.id.tv_stock_board_price) TextView mPriceTV;
        @Bind(R.id.tv_stock_board_change_price) TextView mChangePriceTV;
        @Bind(R.id.tv_stock_board_change_ratio) TextView mChangeRatioTV;
        @Bind(R.id.tv_stock_board_five_ratio) TextView mFiveChangeRatioTV;
        @Bind(R.id.tv_stock_board_ten_ratio) TextView mTenChangeRatioTV;
        @Bind(R.id.tv_stock_board_include_count) TextView mIncludeCountTV;
        @Bind(R.id.tv_stock_board_avg_capitalization) TextView mAvgCapitalizationTV;
        @Bind(R.id.tv_stock_board_main_amount) TextView mMainAmountTV;
        @Bind(R.id.tv_stock_board_rise_count) TextView mRiseCountTV;
        @Bind(R.id.tv_stock_board_fall_count) TextView mFallCountTV;

        BoardTrendHeader(View bindTo) {
            ButterKnife.bind(this, bindTo);
        }
    }

    /**
     * A one-section adapter whose row count is items.size(); markChanged sets the changed flag and
     * then calls notifyDataSetChanged.
     */
    class StockRankAdapter extends BaseSectionAdapter {

        List<StockRankListResponse.RankItem> items = new ArrayList<>();
        boolean changed;

        void markChanged() {
            changed = true;
            notifyDataSetChanged();
        }

        public StockRankAdapter(Activity context) {
            super(context);
        }

        @Override public int getCount(int section) {
            return items.size();
        }

        /**
         * Returns null for every position; getItemView reads items directly instead.
         */
        @Override protected Object getItem(int section, int position) {
            return null;
        }

        @Override public int getSectionCount() {
            return 1;
        }

        /**
         * Reuses a recycled section view through the holder kept in its tag, and inflates and
         * binds only when convertView is null. The signs are redrawn on every call, so they follow
         * the activity's current sortKey and sortOrder.
         */
        @Override public View getSectionView(View convertView, int section) {
            SummarySectionHolder holder;
            if (convertView == null) {
                holder = new SummarySectionHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.stock_rank_list_summary_section, null);
                holder.bindViews(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SummarySectionHolder) convertView.getTag();
            }

            holder.updateSignState(sortKey, sortOrder);

            return convertView;
        }

        @Override protected View getItemView(View convertView, int section, int position) {
            SummaryItemHolder holder;
            if (convertView == null) {
                holder = new SummaryItemHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.stock_rank_list_summary_item, null);
                holder.bindViews(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SummaryItemHolder) convertView.getTag();
            }

            StockRankListResponse.RankItem item = items.get(position);
            holder.bindItem(item);
            // A fresh listener carrying this row's item is set on every bind; otherwise a recycled
            // view would keep the listener of the stock it showed before.
            convertView.setOnClickListener(new StockBoardRankItemClick(this, item));
            return convertView;
        }
    }

    class SummarySectionHolder {
        @Bind(R.id.ll_stock_rank_section_price) View mPriceRankPicker;
        @Bind(R.id.view_stock_rank_section_price_sign) View mPriceRankSign;
        @Bind(R.id.ll_stock_rank_section_change_ratio) View mChangeRatioRankPicker;
        @Bind(R.id.view_stock_rank_section_change_ratio_sign) View mChangeRatioRankSign;

        void bindViews(View bindTo) {
            ButterKnife.bind(this, bindTo);
            mPriceRankPicker.setOnClickListener(new SortClickListener(SortKey.PRICE));
            mChangeRatioRankPicker.setOnClickListener(new SortClickListener(SortKey.CHANGE_RATIO));
        }

        /**
         * Both signs are reset to the neutral drawable first, so the column that lost the sort
         * drops its arrow. For example, PRICE with ASC puts the up drawable on the price sign and
         * leaves the change-ratio sign neutral.
         */
        void updateSignState(SortKey currentKey, SortOrder currentOrder) {
            mPriceRankSign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_none);
            mChangeRatioRankSign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_none);
            if (currentKey == SortKey.PRICE) {
                setSignDrawable(mPriceRankSign, currentOrder);
            } else if (currentKey == SortKey.CHANGE_RATIO) {
                setSignDrawable(mChangeRatioRankSign, currentOrder);
            }
        }

        final void setSignDrawable(View target, SortOrder order) {
            if (order == SortOrder.ASC) {
                target.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_up);
            } else {
                target.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_down);
            }
        }
    }

    class SortClickListener extends DebouncedClickListener {
        SortKey key;

        SortClickListener(SortKey key) {
            this.key = key;
        }

        // The current column flips its order, another column starts descending
        @Override public void onSafeClick(View v) {
            // Stops the periodic refresh before the new sort is requested; within this class it
            // starts again only in onResume.
            lifecycleListener.stop();
            getLoadingDialog().show();
            // For example, with CHANGE_RATIO and DESC current, tapping change ratio requests
            // CHANGE_RATIO with ASC, and tapping price requests PRICE with DESC.
            if (sortKey == key) {
                requestStockList(sortKey, sortOrder == SortOrder.DESC ? SortOrder.ASC : SortOrder.DESC);
            } else {
                requestStockList(key, SortOrder.DESC);
            }
        }
    }

    class SummaryItemHolder {
        @Bind(R.id.tv_stock_rank_name) TextView mName;
        @Bind(R.id.tv_stock_rank_code) TextView mCode;
        @Bind(R.id.tv_stock_rank_price) TextView mPrice;
        @Bind(R.id.tv_stock_rank_change_ratio) TextView mChangeRatio;

        void bindViews(View view) {
            ButterKnife.bind(this, view);
        }

        void bindItem(StockRankListResponse.RankItem item) {
            mName.setText(item.mName);
            // Locale.ENGLISH keeps the upper-casing of the market code independent of the device
            // language; for example, code "600000" with market "sh" shows "600000.SH".
            mCode.setText(item.mCode + "." + item.mMarketCode.toUpperCase(Locale.ENGLISH));
            mPrice.setText(item.mPrice);
            setChangeText(mChangeRatio, item.mChangeRatio);
        }
    }

    /**
     * apiValue is the string that requestStockList sends as sortAttr.
     */
    enum SortKey {
        PRICE("price"), CHANGE_RATIO("netchangeRatio");

        String apiValue;

        SortKey(String apiValue) {
            this.apiValue = apiValue;
        }
    }

    /**
     * value is the string that requestStockList sends as direction.
     */
    enum SortOrder {
        ASC("asc"), DESC("desc");

        String value;

        SortOrder(String value) {
            this.value = value;
        }
    }

    /**
     * Colors the text by its leading sign: null or empty text shows "--" in gray, "+1.20%" shows
     * in red, "-0.50%" in green, and anything else, such as "0.00%", in gray.
     */
    final void setChangeText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setText("--");
            view.setTextColor(getResources().getColor(R.color.stock_v3_font_gray));
        } else {
            if (text.startsWith("+")) {
                view.setTextColor(getResources().getColor(R.color.stock_v3_color_red));
            } else if (text.startsWith("-")) {
                view.setTextColor(getResources().getColor(R.color.stock_v3_color_green));
            } else {
                view.setTextColor(getResources().getColor(R.color.stock_v3_font_gray));
            }
            view.setText(text);
        }
    }

    /**
     * Adds the gotologin action to the filter registered by the base class, so that this broadcast
     * reaches onExitBroadcast.
     */
    @Override
    protected IntentFilter registerExitActions(IntentFilter filter) {
        filter.addAction("com.nfc.first.stock.multiply.gotologin");
        return super.registerExitActions(filter);
    }

    /**
     * The base handling runs first; this activity then finishes itself only when the action is
     * gotologin.
     */
    @Override
    protected void onExitBroadcast(Context context, Intent intent) {
        super.onExitBroadcast(context, intent);
        if (TextUtils.equals(intent.getAction(), "com.nfc.first.stock.multiply.gotologin")) {
            StockBoardTrendActivity.this.finish();
        }
    }
}
