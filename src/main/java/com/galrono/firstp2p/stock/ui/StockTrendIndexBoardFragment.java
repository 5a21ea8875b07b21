/*
 * Shows a one-section list of stock boards fetched by a websocket request, in either a short
 * summary form (20 rows, summary layouts) or a full form (up to 1000 rows with extra columns whose
 * horizontal scroll views share one synchronizer). Every load goes through requestBoards, which
 * sets up the list and footer for the current view, cancels the previous request and sends the
 * category and sort order, handing a callback the values it asked for. The section header draws
 * the fragment's category, sort column and direction fields, and its pickers and the category
 * popup start new requests. Periodic refresh runs between onResume and onPause, and retry and
 * pull-to-refresh listeners are installed when the view is created.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.bean.StockBoardListResponse;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;
import com.galrono.firstp2p.stock.view.StockScrollTogetherView;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;
import com.galrono.firstp2p.util.PeriodicHandler;
import com.galrono.firstp2p.view.DebouncedClickListener;
import com.galrono.firstp2p.view.PullRefreshHeaderView2;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.adapter.BaseSectionAdapter;
import ncf.widget.refreshlayout.view.RefreshListView;

public class StockTrendIndexBoardFragment extends BaseFragment {

    /**
     * True for the summary form, which picks the summary layouts, the 20-row page size and a
     * footer with a click listener; false for the full form. Read from the arguments in onCreate,
     * defaulting to true when the key is absent.
     */
    boolean isSummary;

    /**
     * Root of the inflated layout; the category popup reads its position on screen to place its
     * content.
     */
    View rootView;
    StockV3LoadStateLayout stateLayout;
    RefreshViewLayout refreshLayout;
    /**
     * The list view that currently holds the footer and adapter; requestBoards compares it with
     * the refresh layout's content view to detect a recreated view.
     */
    RefreshListView listView;
    TextView dataTimeView;
    BoardListAdapter adapter;
    /**
     * Shared by every full row and the full header so their horizontal scroll views are kept in
     * step; summary holders never touch it.
     */
    StockScrollTogetherView.ScrollSynchronizer scrollSync = new StockScrollTogetherView.ScrollSynchronizer();
    /**
     * Handle of the latest board request, cancelled before the next one is sent.
     */
    WebSocketRequestHelper.Cancelable boardRequest;
    /**
     * Started in onResume and stopped in onPause; it is also stopped whenever a category or sort
     * column is clicked.
     */
    PeriodicHandler autoRefresh = new IndexBoardAutoRefreshTask(this);

    /**
     * Starts with the ALL category.
     */
    public static StockTrendIndexBoardFragment newInstance(boolean isSummary) {
        return newInstance(isSummary, BoardCategory.ALL);
    }

    public static StockTrendIndexBoardFragment newInstance(boolean isSummary, BoardCategory category) {
        // A null category falls back to ALL, so arguments built here always carry a non-null
        // category.
        if (category == null) category = BoardCategory.ALL;

        StockTrendIndexBoardFragment fragment = new StockTrendIndexBoardFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_summary", isSummary);
        args.putSerializable("default_category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the field defaults with the values newInstance stored, so the arguments must be
        // set before onCreate runs.
        isSummary = getArguments().getBoolean("is_summary", true);
        category = (BoardCategory) getArguments().getSerializable("default_category");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment returns the view itself from this method.
        rootView = inflater.inflate(R.layout.stock_trend_index_board_fragment, null);
        stateLayout = (StockV3LoadStateLayout) rootView.findViewById(R.id.state_stock);
        refreshLayout = (RefreshViewLayout) rootView.findViewById(R.id.refresh_layout);
        dataTimeView = (TextView) rootView.findViewById(R.id.tv_stock_board_data_time);

        stateLayout.setStatusClickListener(new LoadStateRetryListener3(this));
        refreshLayout.setPullDownRefreshListener(new IndexBoardPullRefreshListener(this), new PullRefreshHeaderView2(getActivity()));
        // Only this first load switches the state layout to loading; loads through onDataRefresh
        // pass false.
        loadData(true);

        return rootView;
    }

    @Override
    public void onDataRefresh() {
        // Reloads with the current category and sort without showing the loading state.
        loadData(false);
    }

    /**
     * Uses the fragment's current category, sort column and direction fields as the request
     * values.
     */
    final void loadData(boolean showLoading) {
        requestBoards(showLoading, category, sortAttr, sortDirection);
    }

    /**
     * The category and sort arguments are sent and given to the callback but are not written to
     * the fields here, so the header keeps drawing the fields' previous values until they are
     * changed elsewhere.
     */
    private void requestBoards(boolean showLoading, final BoardCategory category, final SortAttr sortAttr, final SortDirection sortDirection) {
        if (showLoading) {
            stateLayout.showLoading();
        }

        // The list view and footer are set up once per created view, so repeated refreshes do not
        // add another footer; the adapter is created once and kept across views.
        RefreshListView contentView = refreshLayout.getContentView(RefreshListView.class);
        // Both conditions matter: the first call has no adapter yet, and after the view is
        // recreated the refresh layout returns a different list view that still needs its footer
        // and the kept adapter.
        if (adapter == null || listView != contentView) {
            listView = contentView;

            if (isSummary) {
                // Only the summary footer gets a click listener; the full footer has none.
                View footView = getActivity().getLayoutInflater().inflate(R.layout.stock_board_list_summary_footer, null);
                footView.setOnClickListener(new OpenBoardListClickListener(this));
                listView.addFooterRefreshView(footView);
            } else {
                View footView = getActivity().getLayoutInflater().inflate(R.layout.stock_board_list_full_footer, null);
                listView.addFooterRefreshView(footView);
            }
            if (adapter == null) {
                adapter = new BoardListAdapter(getActivity());
            }
            listView.setAdapter(adapter);
        }

        // Only one request is tracked: the older handle is cancelled and then replaced by the one
        // that send returns.
        if (boardRequest != null) {
            boardRequest.cancel();
        }
        HashMap<String, String> params = new HashMap<>();
        // The summary form asks for 20 boards, the full form for 1000.
        if (isSummary) {
            params.put("pageSize", "20");
        } else {
            params.put("pageSize", "1000");
        }
        // Enum values are turned into their API strings; with the defaults this sends the ALL
        // category code, the CHANGE_RATIO key and the DESC value.
        params.put("plateKindCode", category.apiCode);
        params.put("sortAttr", sortAttr.apiKey);
        params.put("direction", sortDirection.apiValue);
        // The callback gets the requested category, sort and showLoading flag, because the
        // fragment's fields may differ from what this request asked for.
        boardRequest = WebSocketRequestHelper.getInstance().send("hqxg.platelist", params, StockBoardListResponse.class, new BoardListCallback(this, showLoading, category, sortAttr, sortDirection));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Periodic refresh runs only while the fragment is resumed.
        autoRefresh.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        autoRefresh.stop();
    }

    /**
     * Current list state, read by loadData and by the section header's bindState; category is
     * overwritten in onCreate by the argument value.
     */
    BoardCategory category = BoardCategory.ALL;
    SortAttr sortAttr = SortAttr.CHANGE_RATIO;
    SortDirection sortDirection = SortDirection.DESC;

    /**
     * One-section adapter whose header is the category and sort header and whose rows come from
     * items; it is created once and kept when the view is recreated.
     */
    class BoardListAdapter extends BaseSectionAdapter {
        final StockTrendIndexBoardFragment fragment = StockTrendIndexBoardFragment.this;
        /**
         * Set by markLoaded, together with a redraw of the list.
         */
        boolean loaded;

        void markLoaded() {
            loaded = true;
            notifyDataSetChanged();
        }

        /**
         * Row data in display order; getCount returns its size and getItemView indexes it by
         * position, so every position passed in must be below that size.
         */
        List<StockBoardListResponse.BoardItem> items = new ArrayList<>();

        public BoardListAdapter(Activity context) {
            super(context);
        }

        @Override
        public int getSectionCount() {
            return 1;
        }

        @Override
        public int getCount(int section) {
            return items.size();
        }

        @Override
        protected Object getItem(int section, int position) {
            // Returns null for every position; row views read their data from items directly.
            return null;
        }

        @Override
        public View getSectionView(View convertView, int section) {
            SummarySectionHolder holder;
            // Holders are created once per new view and stored in its tag; the full holder types
            // extend the summary ones, so the cast when recycling works in both forms.
            if (convertView == null) {

                if (isSummary) {
                    holder = new SummarySectionHolder();
                    View view = getActivity().getLayoutInflater().inflate(R.layout.stock_board_list_summary_section, null);
                    convertView = view;
                } else {
                    holder = new FullSectionHolder();
                    View view = getActivity().getLayoutInflater().inflate(R.layout.stock_board_list_full_section, null);
                    convertView = view;
                }

                holder.bindViews(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SummarySectionHolder) convertView.getTag();
            }

            // Rebound on every call so the category label and sort signs follow the fragment's
            // current fields.
            holder.bindState(category, sortAttr, sortDirection);

            return convertView;
        }

        @Override
        protected View getItemView(View convertView, final int section, int position) {

            SummaryItemHolder holder;
            if (convertView == null) {
                if (isSummary) {
                    holder = new SummaryItemHolder();
                    View view = getActivity().getLayoutInflater().inflate(R.layout.stock_board_list_summary_item, null);
                    convertView = view;
                } else {
                    holder = new FullItemHolder();
                    View view = getActivity().getLayoutInflater().inflate(R.layout.stock_board_list_full_item, null);
                    convertView = view;
                }

                holder.bindViews(convertView);

                convertView.setTag(holder);
            } else {
                holder = (SummaryItemHolder) convertView.getTag();
            }
            // Rebinding each time lets a recycled row show the item at its new position.
            holder.bindItem(items.get(position));

            // A fresh listener is set on each bind because a recycled view's position changes.
            convertView.setOnClickListener(new BoardTrendPositionClickListener(this, position));

            return convertView;
        }

    }

    /**
     * Sort columns; apiKey is sent as sortAttr. CHANGE_RATIO and MAIN_AMOUNT have pickers in both
     * headers, the other four only in the full header.
     */
    enum SortAttr {
        CHANGE_RATIO("netchangeRatio"),
        MAIN_AMOUNT("mainnetflows"),
        RISE_NUM("riseNum"),
        FALL_NUM("fallNum"),
        FIVE_CHANGE_RATIO("fiveDayNetchangeRatio"),
        TEN_CHANGE_RATIO("tenDayNetchangeRatio");

        String apiKey;

        SortAttr(String apiKey) {
            this.apiKey = apiKey;
        }
    }

    /**
     * Sort order; apiValue is sent as direction.
     */
    enum SortDirection {
        ASC("asc"),
        DESC("desc");
        String apiValue;

        SortDirection(String apiValue) {
            this.apiValue = apiValue;
        }
    }

    /**
     * Category filter; apiCode is sent as plateKindCode, and the value is stored in the fragment
     * arguments.
     */
    enum BoardCategory implements Serializable {
        HY("bkhy"),
        GN("bkgn"),
        DQ("bkdy"),
        ALL("bk");

        String apiCode;

        BoardCategory(String apiCode) {
            this.apiCode = apiCode;
        }
    }

    /**
     * Views of one summary row; also the base class of the full row holder.
     */
    class SummaryItemHolder {

        @Bind(R.id.tv_stock_board_name)
        TextView mName;

        @Bind(R.id.tv_stock_board_change_ratio)
        TextView mChangeRatio;

        @Bind(R.id.tv_stock_board_main_amount)
        TextView mMainAmount;

        void bindViews(View root) {
            // Fills the @Bind fields from root, so each annotated id must exist in the row layout.
            ButterKnife.bind(this, root);
        }

        void bindItem(StockBoardListResponse.BoardItem item) {
            mName.setText(item.mName);

            setChangeText(mChangeRatio, item.mChangeRatio);
            setChangeText(mMainAmount, item.mMainAmount);
        }

        /**
         * Colours the text by its leading sign: "+1.2%" is red, "-0.8%" green and "0.00%" gray,
         * while null or empty shows "--" in gray. Non-empty text is shown unchanged.
         */
        final void setChangeText(TextView textView, String text) {
            if (TextUtils.isEmpty(text)) {
                textView.setText("--");
                textView.setTextColor(getResources().getColor(R.color.stock_v3_font_gray));
            } else {
                if (text.startsWith("+")) {
                    textView.setTextColor(getResources().getColor(R.color.stock_v3_color_red));
                } else if (text.startsWith("-")) {
                    textView.setTextColor(getResources().getColor(R.color.stock_v3_color_green));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.stock_v3_font_gray));
                }

                textView.setText(text);
            }
        }
    }

    class FullItemHolder extends SummaryItemHolder {
        final StockTrendIndexBoardFragment fragment = StockTrendIndexBoardFragment.this;

        @Bind(R.id.tv_stock_board_five_change)
        TextView mFiveChange;

        @Bind(R.id.tv_stock_board_ten_change)
        TextView mTenChange;

        @Bind(R.id.tv_stock_board_rise)
        TextView mRiseNum;

        @Bind(R.id.tv_stock_board_fall)
        TextView mFallNum;

        @Bind(R.id.sstv_item)
        StockScrollTogetherView mScrollView;

        @Bind(R.id.ll_sstv_item)
        View mScrollClickView;

        @Override
        void bindViews(View root) {
            super.bindViews(root);

            // Registers the row's scroll view once, when the row view is created, with the
            // synchronizer shared by all full rows and the header.
            scrollSync.attach(mScrollView);
        }

        @Override
        void bindItem(StockBoardListResponse.BoardItem item) {
            super.bindItem(item);

            // Rise and fall counts are shown as given, without the sign colouring.
            mRiseNum.setText(item.mRiseNum);
            mFallNum.setText(item.mFallNum);

            setChangeText(mFiveChange, item.mFiveChangeRatio);
            setChangeText(mTenChange, item.mTenChangeRatio);

            // The listener is replaced on every bind, so a click refers to the item the row now
            // shows.
            mScrollClickView.setOnClickListener(new BoardItemClickListener(this, item));

            // Runs after the new content is set, bringing a recycled row's scroll view back in
            // step with the others.
            scrollSync.resync(mScrollView);
        }
    }

    /**
     * Views of the list header; bindViews wires the pickers once, and bindState redraws the label
     * and signs on every adapter pass.
     */
    class SummarySectionHolder {
        final StockTrendIndexBoardFragment fragment = StockTrendIndexBoardFragment.this;

        @Bind(R.id.ll_stock_board_section_selector)
        View mCategoryPicker;

        @Bind(R.id.tv_stock_board_section_selector)
        TextView mCategory;

        @Bind(R.id.ll_stock_board_section_rank_change_ratio)
        View mChangeRatioRankPicker;

        @Bind(R.id.view_stock_board_section_rank_change_ratio_sign)
        View mChangeRatioRankSign;

        @Bind(R.id.ll_stock_board_section_rank_main_amount)
        View mMainAmountRankPicker;

        @Bind(R.id.view_stock_board_section_rank_main_amount_sign)
        View mMainAmountRankSign;

        BoardCategoryPopupHolder categoryPopup;

        void bindViews(View root) {
            ButterKnife.bind(this, root);

            mCategoryPicker.setOnClickListener(new ShowCategoryPopupClickListener(this));

            mChangeRatioRankPicker.setOnClickListener(new RankClickListener(SortAttr.CHANGE_RATIO));
            // Both summary rank pickers use RankClickListener; the full header adds four more.
            mMainAmountRankPicker.setOnClickListener(new RankClickListener(SortAttr.MAIN_AMOUNT));
        }

        /**
         * Each sign is first reset to the neutral image, then only the active column's sign shows
         * a direction; a null category leaves the label text as it was.
         */
        void bindState(BoardCategory category, SortAttr sortAttr, SortDirection sortDirection) {

            if (category == BoardCategory.ALL) {
                mCategory.setText("全部板块");
            } else if (category == BoardCategory.GN) {
                mCategory.setText("概念板块");
            } else if (category == BoardCategory.HY) {
                mCategory.setText("行业板块");
            } else if (category == BoardCategory.DQ) {
                mCategory.setText("地区板块");
            }

            mChangeRatioRankSign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_none);
            mMainAmountRankSign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_none);

            // When the sort column is one of the full-only columns, neither summary sign shows a
            // direction.
            if (sortAttr == SortAttr.CHANGE_RATIO) {
                setSignDirection(mChangeRatioRankSign, sortDirection);
            } else if (sortAttr == SortAttr.MAIN_AMOUNT) {
                setSignDirection(mMainAmountRankSign, sortDirection);
            }
        }

        /**
         * ASC shows the up image; DESC or anything else, null included, shows the down image.
         */
        final void setSignDirection(View sign, SortDirection sortDirection) {

            if (sortDirection == SortDirection.ASC) {
                sign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_up);
            } else {
                sign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_down);
            }
        }
    }

    class FullSectionHolder extends SummarySectionHolder {

        @Bind(R.id.ll_stock_board_section_rank_five_change)
        View mFiveChangeRatioRankPicker;

        @Bind(R.id.view_stock_board_section_rank_five_change_sign)
        View mFiveChangeRatioRankSign;

        @Bind(R.id.ll_stock_board_section_rank_ten_change)
        View mTenChangeRatioRankPicker;

        @Bind(R.id.view_stock_board_section_rank_ten_change_sign)
        View mTenChangeRatioRankSign;

        @Bind(R.id.ll_stock_board_section_rank_rise)
        View mRiseRankPicker;

        @Bind(R.id.view_stock_board_section_rank_rise_sign)
        View mRiseRankSign;

        @Bind(R.id.ll_stock_board_section_rank_fall)
        View mFallRankPicker;

        @Bind(R.id.view_stock_board_section_rank_fall_sign)
        View mFallRankSign;

        @Bind(R.id.sstv_section)
        StockScrollTogetherView mScrollView;

        @Override
        void bindViews(View root) {
            super.bindViews(root);

            mFiveChangeRatioRankPicker.setOnClickListener(new RankClickListener(SortAttr.FIVE_CHANGE_RATIO));
            mTenChangeRatioRankPicker.setOnClickListener(new RankClickListener(SortAttr.TEN_CHANGE_RATIO));
            mRiseRankPicker.setOnClickListener(new RankClickListener(SortAttr.RISE_NUM));
            mFallRankPicker.setOnClickListener(new RankClickListener(SortAttr.FALL_NUM));

            // The header's scroll view is joined to the same synchronizer the rows attach to.
            scrollSync.bind(mScrollView);
        }

        @Override
        void bindState(BoardCategory category, SortAttr sortAttr, SortDirection sortDirection) {
            // The parent resets the change-ratio and main-amount signs and this override resets
            // the other four, so at most one of the six shows a direction.
            super.bindState(category, sortAttr, sortDirection);

            mFiveChangeRatioRankSign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_none);
            mTenChangeRatioRankSign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_none);
            mRiseRankSign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_none);
            mFallRankSign.setBackgroundResource(R.drawable.stock_v4_img_board_section_rank_none);

            if (sortAttr == SortAttr.FIVE_CHANGE_RATIO) {
                setSignDirection(mFiveChangeRatioRankSign, sortDirection);
            } else if (sortAttr == SortAttr.TEN_CHANGE_RATIO) {
                setSignDirection(mTenChangeRatioRankSign, sortDirection);
            } else if (sortAttr == SortAttr.RISE_NUM) {
                setSignDirection(mRiseRankSign, sortDirection);
            } else if (sortAttr == SortAttr.FALL_NUM) {
                setSignDirection(mFallRankSign, sortDirection);
            }
        }
    }

    /**
     * Builds a transparent dialog for choosing a category; it needs an attached fragment and an
     * existing rootView, since both are used while it is constructed.
     */
    class BoardCategoryPopupHolder {

        /**
         * Field initializers run before the constructor body, so this view already exists when the
         * constructor binds it and sets listeners.
         */
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.stock_board_list_pop_category, null);

        @Bind(R.id.tv_stock_board_pop_all)
        TextView mAllCategory;

        @Bind(R.id.tv_stock_board_pop_gn)
        TextView mGNCategory;

        @Bind(R.id.tv_stock_board_pop_hy)
        TextView mHYCategory;

        @Bind(R.id.tv_stock_board_pop_dq)
        TextView mDQCategory;

        Dialog dialog;

        BoardCategoryPopupHolder() {

            // Clicks on the popup's own background go to this dismiss listener; the category
            // labels get their own listeners below.
            popupView.setOnClickListener(new PopupDismissClickListener(this, StockTrendIndexBoardFragment.this));

            // Must come before the category listeners below, which use the bound fields.
            ButterKnife.bind(this, popupView);

            dialog = new Dialog(getActivity(), R.style.FullTransparentDialogTheme);
            int[] location = new int[2];
            rootView.getLocationOnScreen(location);
            int baseY = location[1];
            // Top padding places the content 10 dp below the top of the fragment's root view on
            // screen; for example, with the root at y = 300 px and 10 dp equal to 20 px, the
            // padding is 320 px.
            popupView.setPadding(0, baseY + CommonUtil.dpToPx(getContext(), 10.0F), 0, 0);
            dialog.setContentView(popupView);

            // Each listener holds the dialog weakly and dismisses it before reloading.
            mAllCategory.setOnClickListener(new CategoryClickListener(dialog, BoardCategory.ALL));
            mGNCategory.setOnClickListener(new CategoryClickListener(dialog, BoardCategory.GN));
            mHYCategory.setOnClickListener(new CategoryClickListener(dialog, BoardCategory.HY));
            mDQCategory.setOnClickListener(new CategoryClickListener(dialog, BoardCategory.DQ));
        }

        void show() {
            dialog.show();
        }
    }

    class CategoryClickListener extends DebouncedClickListener {

        /**
         * Held weakly so the listener does not keep the dialog reachable; if it has already been
         * cleared, the dismiss step is skipped.
         */
        WeakReference<Dialog> dialogRef;
        BoardCategory category;

        CategoryClickListener(Dialog dialog, BoardCategory category) {
            this.dialogRef = new WeakReference<>(dialog);
            this.category = category;
        }

        @Override
        public void onSafeClick(View view) {
            if (dialogRef.get() != null) dialogRef.get().dismiss();

            autoRefresh.stop();
            getProgressHelper().hide();
            requestBoards(false, category, sortAttr, sortDirection);
        }
    }

    class RankClickListener extends DebouncedClickListener {

        /**
         * The column this picker stands for; it shadows the fragment field of the same name, hence
         * the qualified accesses below.
         */
        SortAttr sortAttr;

        RankClickListener(SortAttr sortAttr) {
            this.sortAttr = sortAttr;
        }

        @Override
        public void onSafeClick(View v) {
            autoRefresh.stop();
            getProgressHelper().hide();
            // Clicking the current sort column flips the direction; another column starts descending
            if (StockTrendIndexBoardFragment.this.sortAttr == this.sortAttr) {
                // For example, when sorted by CHANGE_RATIO DESC, a click on the change-ratio
                // picker requests CHANGE_RATIO ASC, while a click on the main-amount picker
                // requests MAIN_AMOUNT DESC.
                requestBoards(false, category, StockTrendIndexBoardFragment.this.sortAttr, StockTrendIndexBoardFragment.this.sortDirection == SortDirection.DESC ? SortDirection.ASC : SortDirection.DESC);
            } else {
                requestBoards(false, category, this.sortAttr, SortDirection.DESC);
            }
        }
    }
}
