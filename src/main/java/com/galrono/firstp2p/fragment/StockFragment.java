/*
 * Shows a stock home page: a banner, three index cards, four shortcut buttons and a
 * pull-to-refresh list of notices for one fixed index, with the first load deferred to the
 * lazy-load hook. Banners and notices come from RequestDispatcher POSTs and the index board from a
 * WebSocket request, each reply going to a callback that receives this fragment. quoteRefresher
 * runs between onResume and onPause, and once the inherited loaded flag is set each resume reloads
 * all three parts. The first creation also seeds two indexes into the local self-choice store,
 * guarded by a preferences flag.
 */
package com.galrono.firstp2p.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.bean.StockBoardIndexResponse;
import com.galrono.firstp2p.stock.bean.StockConsultationResponse;
import com.galrono.firstp2p.stock.util.SelfChoiceDao;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;
import com.galrono.firstp2p.util.PeriodicHandler;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.PullLoadMoreFooterView;
import com.galrono.firstp2p.view.PullRefreshHeaderView;
import com.galrono.firstp2p.view.StockBannerView;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.StockComposeBannerVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.adapter.BaseListAdapter;
import ncf.widget.refreshlayout.view.RefreshListView;

public class StockFragment extends BaseFragment {

    RefreshViewLayout refreshLayout;

    ComposeHeaderHolder headerHolder;


    /**
     * Created in onCreateView; loadConsultations reads its items and pageNo, so loads must not
     * start before then.
     */
    StockFragment.StockConsultationAdapter adapter;


    public static StockFragment newInstance() {
        return new StockFragment();
    }

    public StockFragment() {
    }

    /**
     * Sent as the exchange and symbol parameters of every notice request, so the list always
     * covers this one index.
     */
    private final String symbol = "SH";
    private final String indexCode = "000001";

    /**
     * Started in onResume and stopped in onPause, so periodic refresh runs only while the fragment
     * is resumed.
     */
    PeriodicHandler quoteRefresher = new StockRefreshCallback(this);
    RefreshViewLayout.OnPullDownRefreshListener pullDownListener = new StockPullDownListener(this);
    RefreshViewLayout.OnPullUpRefreshListener pullUpListener = new StockPullUpListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_finance_compose_stock, null);
        refreshLayout = (RefreshViewLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setPullDownRefreshListener(pullDownListener, new PullRefreshHeaderView(getContext(), false));
        refreshLayout.setPullUpRefreshListener(pullUpListener, new PullLoadMoreFooterView(getContext()));


        View headerView = inflater.inflate(R.layout.stock_compose_header, null);
        // The holder binds its views and draws placeholder index cards during construction, so it
        // needs getActivity() non-null, as it is here.
        headerHolder = new ComposeHeaderHolder(headerView);

        RefreshListView listView = refreshLayout.getContentView(RefreshListView.class);
        listView.addHeaderRefreshView(headerView);

        // The adapter starts with no items, so the list shows nothing until notices arrive.
        adapter = new StockFragment.StockConsultationAdapter(getActivity());
        listView.setAdapter(adapter);
        refreshLayout.onPullUpRefreshNoMore();

        BaseActivity activity = getBaseActivity();
        SharedPreferences settings = activity.getSharedPreferences("ssc_first_pref", 0);
        SelfChoiceDao dbOperate = new SelfChoiceDao(MobileApplication.myApplication);
        //判断是不是首次登录
        if (settings.getBoolean("ssc_isFirstIn", true)) {
            // 第一次登陆  向数据库里面插入2支股票
            dbOperate.insertStock("深证成指", "SZ", "399001", 4);
            // Both indexes are inserted before the flag is cleared, and commit() writes it
            // synchronously, so later creations skip the seeding.
            dbOperate.insertStock("上证指数", "SH", "000001", 4);
            settings.edit().putBoolean("ssc_isFirstIn", false).commit();
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    protected boolean needsLazyLoad() {
        return true;
    }


    @Override
    public void onLazyLoad() {
        // Defers the first pull by 300 ms on the fragment's handler; StockPullRunnable receives
        // only this fragment.
        getHandler().postDelayed(new StockPullRunnable(this), 300);
    }



    @Override
    public void onResume() {
        super.onResume();
        quoteRefresher.start();
        // Before the inherited loaded flag is set, a resume only restarts quoteRefresher;
        // afterwards it also reloads banner, index board and the first notice page, which
        // loadConsultations(true) requests.
        if (loaded) {
            loadBanner();
            loadIndexBoard();
            loadConsultations(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        quoteRefresher.stop();
    }


    /**
     * POST flagged FLAG_STOCK_OPEN to a path given without a leading slash; replies go to
     * StockBannerCallback on the fragment's handler, parsed as StockComposeBannerVo.
     */
    void loadBanner() {
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("stock-info/get-stock-banner-list");
        vo.type = "post";
        vo.flag = RequestVo.FLAG_STOCK_OPEN;
        vo.context = getBaseActivity();
        vo.obj = StockComposeBannerVo.class;
        RequestDispatcher.dispatch(vo, new StockBannerCallback(this, getBaseActivity()), getHandler());
    }

    void loadIndexBoard() {
        // Sends the board request with an empty parameter map through the shared WebSocket helper;
        // the reply is parsed as StockBoardIndexResponse for StockBoardCallback.
        WebSocketRequestHelper.getInstance().send("hqxg.hushenindex", new HashMap<String, String>(), StockBoardIndexResponse.class, new StockBoardCallback(this));
    }

    /**
     * Requests page 1 when clearing or when the adapter holds no notices, else the string in
     * adapter.pageNo; pageSize is fixed at 10. Example: a pull-up with rows shown and pageNo "3"
     * sends pageNo=3, while the same call on an empty list sends pageNo=1.
     */
    void loadConsultations(final boolean clearItems) {
        RequestVo vo = new RequestVo();
        vo.flag = RequestVo.FLAG_STOCK_F10;
        vo.setRequestUrl("notice-list");
        vo.type = "post";
        // Casts the host to BaseActivity, so any other host throws ClassCastException; unlike
        // loadBanner, the reply arrives on the activity's handler.
        vo.context = (BaseActivity) getActivity();
        vo.obj = StockConsultationResponse.class;
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("exchange", symbol);
        vo.requestDataMap.put("symbol", indexCode);
        vo.requestDataMap.put("pageSize", "10");
        if (clearItems || adapter.consultationItems.isEmpty()) {
            vo.requestDataMap.put("pageNo", "1");
        } else {
            vo.requestDataMap.put("pageNo", adapter.pageNo);
        }
        RequestDispatcher.dispatch(vo, new StockConsultationCallback(this, (BaseActivity) getActivity(), clearItems), ((BaseActivity) getActivity()).getHandler());
    }

    /**
     * Binds the header views via ButterKnife, sizes the banner, draws placeholder index cards and
     * wires the four buttons, all during construction.
     */
    class ComposeHeaderHolder {
        final StockFragment fragment = StockFragment.this;

        @Bind(R.id.sbv_stock)
        StockBannerView mBannerView;

        @Bind(R.id.stock_tv_open_account_hint)
        TextView mOpenAccountHintTV;

        @Bind(R.id.stock_ll_open_account)
        View mOpenAccountBtn;

        @Bind(R.id.stock_ll_trend)
        View mTrendBtn;

        @Bind(R.id.stock_ll_self)
        View mSelfBtn;

        @Bind(R.id.stock_ll_trade)
        View mTradeBtn;

        @Bind(R.id.ll_stock_index_container)
        ViewGroup mIndexContainer;

        ComposeHeaderHolder(View rootView) {
            ButterKnife.bind(this, rootView);
            // Banner height is screen width * 150 / 375, e.g. 750 px wide gives 300 px.
            mBannerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (CommonUtil.getScreenWidth(getActivity()) / 375f * 150f)));
            setIndexBoard(null);
            mOpenAccountBtn.setOnClickListener(new ComposeHeaderClickListener(this, StockFragment.this));
            mTrendBtn.setOnClickListener(new StockTabZeroClickListener(this, StockFragment.this));
            mSelfBtn.setOnClickListener(new StockTabOneClickListener(this, StockFragment.this));
            mTradeBtn.setOnClickListener(new StockTabTwoClickListener(this, StockFragment.this));

            mOpenAccountHintTV.setText(SiteConfig.getStockOpenBtnTitle());
        }


        void setBanners(List<StockComposeBannerVo> banners) {
            // Works on the fragment's headerHolder, the same object as this holder once
            // onCreateView has stored it.
            headerHolder.mBannerView.setVisibility(View.VISIBLE);
            headerHolder.mBannerView.setBannerList(banners);
        }

        /**
         * A null list means no data yet and becomes three empty nodes, which render as "--" cards;
         * longer lists are cut to three. Every call removes the old views and rebuilds, putting a
         * divider between cards but not after the last, so two nodes give card, divider, card.
         */
        void setIndexBoard(List<StockBoardIndexResponse.IndexNode> list) {
            if (list == null) {
                list = new ArrayList<>();
                list.add(new StockBoardIndexResponse.IndexNode());
                list.add(new StockBoardIndexResponse.IndexNode());
                list.add(new StockBoardIndexResponse.IndexNode());
            }
            mIndexContainer.removeAllViews();
            int rulSize = Math.min(list.size(), 3);
            for (int idx = 0; idx < rulSize; idx++) {
                View item = getActivity().getLayoutInflater().inflate(R.layout.stock_compose_header_index_item, null);
                TextView vName = (TextView) item.findViewById(R.id.stock_tv_index_name);
                TextView vPrice = (TextView) item.findViewById(R.id.stock_tv_index_price);
                TextView vChange = (TextView) item.findViewById(R.id.stock_tv_index_change);
                TextView vChangeRatio = (TextView) item.findViewById(R.id.stock_tv_index_change_ratio);

                StockBoardIndexResponse.IndexNode node = list.get(idx);
                setChangeText(vName, node.mName, getResources().getColor(R.color.black));
                setChangeText(vChange, node.mChangePrice, getResources().getColor(R.color.stock_v3_color_gray));
                setChangeText(vChangeRatio, node.mChangeRatio, getResources().getColor(R.color.stock_v3_color_gray));
                // The price reuses the colour just chosen for the change ratio, so this line must
                // follow that call: a "+0.8%" ratio makes the price red, an empty one leaves it
                // gray.
                setChangeText(vPrice, node.mPrice, vChangeRatio.getCurrentTextColor());

                // Width 0 with weight 1 splits the row equally among the cards.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
                params.weight = 1f;
                mIndexContainer.addView(item, params);
                item.setOnClickListener(new IndexNodeClickListener(this, node));
                if (idx != rulSize - 1) {
                    View divider = new View(getContext());
                    divider.setBackgroundColor(getResources().getColor(R.color.ui_compose_divider));
                    // Dividers are 0.5 dp wide with 20 dp top and bottom margins, converted to
                    // pixels for the current density.
                    LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(CommonUtil.dpToPx(getContext(), 0.5f), LinearLayout.LayoutParams.MATCH_PARENT);
                    param1.topMargin = CommonUtil.dpToPx(getContext(), 20f);
                    param1.bottomMargin = CommonUtil.dpToPx(getContext(), 20f);
                    mIndexContainer.addView(divider, param1);
                }
            }
        }

        /**
         * Null or empty text shows "--" in normalColor; otherwise a leading "+" picks the red
         * resource, a leading "-" the green one, and anything else normalColor. Example: "+1.25%"
         * is red, "-0.30" green, "3050.12" normalColor.
         */
        private void setChangeText(TextView view, String text, int normalColor) {
            if (TextUtils.isEmpty(text)) {
                view.setText("--");
                view.setTextColor(normalColor);
            } else {
                view.setText(text);
                if (text.startsWith("+")) {
                    view.setTextColor(getResources().getColor(R.color.stock_v3_color_red));
                } else if (text.startsWith("-")) {
                    view.setTextColor(getResources().getColor(R.color.stock_v3_color_green));
                } else {
                    view.setTextColor(normalColor);
                }
            }
        }
    }


    /**
     * Lists notices while emptyMode is true, its starting value; when false it shows exactly one
     * placeholder row whatever consultationItems holds.
     */
    class StockConsultationAdapter extends BaseListAdapter {

        String pageNo = "1";
        List<StockConsultationResponse.ConsultationItem> consultationItems = new ArrayList<>();
        private boolean emptyMode = true;

        public StockConsultationAdapter(Activity activity) {
            super(activity);
        }

        public void setEmptyMode(boolean emptyMode) {
            this.emptyMode = emptyMode;
            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            // Two types keep recycled notice rows and placeholder rows apart, so a convertView
            // always matches the layout getView expects.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return emptyMode ? 0 : 1;
        }

        @Override
        public int getCount() {
            return emptyMode ? consultationItems.size() : 1;
        }

        @Override
        public Object getItem(int position) {
            return getConsultation(position);
        }

        public StockConsultationResponse.ConsultationItem getConsultation(int position) {
            return consultationItems.get(position);
        }

        @Override
        protected View getView(int position, View convertView) {
            if (getItemViewType(position) == 1) {
                if (convertView == null) {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.stock_compose_consultation_item_empty, null);
                }
                return convertView;
            }
            StockConsultationViewHolder holder;
            // Notice rows cache their three text views in the tag, so every recycled notice row
            // carries a StockConsultationViewHolder.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.stock_compose_consultation_item, null);
                holder = new StockConsultationViewHolder();

                holder.titleView = (TextView) convertView.findViewById(R.id.stock_f10_consultation_item_title);
                holder.dateView = (TextView) convertView.findViewById(R.id.stock_f10_consultation_item_date);
                holder.sourceView = (TextView) convertView.findViewById(R.id.stock_f10_consultation_item_from);
                convertView.setTag(holder);
            } else {
                holder = (StockConsultationViewHolder) convertView.getTag();
            }
            StockConsultationResponse.ConsultationItem item = getConsultation(position);
            holder.titleView.setText(item.mTitle);
            holder.dateView.setText(item.mDate);
            holder.sourceView.setText(item.mInstitutionName);
            // A fresh listener per bind ties a recycled row to its current notice.
            convertView.setOnClickListener(new ConsultationClickListener(this, item));
            return convertView;
        }

        class StockConsultationViewHolder {
            TextView titleView;
            TextView dateView;
            TextView sourceView;
        }

    }


}
