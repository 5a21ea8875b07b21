/*
 * Base screen for a themed fund list: a banner header above a pull-up list whose rows come from
 * FundTopicAdapter. Subclasses supply the title, request path, extra request parameters and an
 * optional banner drawable. initData uses these to fill the header and dispatch the first-page
 * request through RequestDispatcher, with results going to FundTopicDataCallback. Separate
 * listener classes receive this activity for back clicks, pull-up, scrolling, events, retry taps
 * and the description's pre-draw pass, so fields such as pageNo, adapter, bannerView and titleBar
 * are shared with them.
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.FundListAdapter;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.view.PullLoadMoreFooterView;
import com.galrono.firstp2p.vo.FundListItemVo;
import com.galrono.firstp2p.vo.FundTopicVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.view.RefreshListView;

public abstract class FundTopicBaseActivity extends BaseActivity {

    TextView titleView;
    View bannerView;
    ImageView bannerImage;

    /**
     * Static, so the banner height is computed once from the screen width and reused by every
     * topic screen in the process.
     */
    static int bannerHeight = 0;
    DisplayImageOptions imageOptions;

    RefreshViewLayout refreshLayout;
    FundTopicAdapter adapter;
    View titleBar;

    /**
     * Page number sent when requestData is called with isFirst false; it starts at 1 and nothing
     * in this class changes it.
     */
    int pageNo = 1;


    @Override protected void initLayout() {
        setContentView(R.layout.activity_fund_topic);
    }

    @Override protected void initViews() {
        findViewById(R.id.fund_btn_back).setOnClickListener(new FundTopicBackClickListener(this));
        titleBar = findViewById(R.id.ll_fund_title);
        titleView = (TextView) findViewById(R.id.tv_fund_topic_title);

        //处理顶部
        if(Build.VERSION.SDK_INT >= 19){
            // From API 19 the content draws under a translucent status bar, so the title bar is
            // made taller by the status bar height and padded down by the same amount, keeping its
            // 50dp content area clear of the bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams) titleBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(this) + CommonUtil.dipToPx(this, 50);
            titleBar.setPadding(0, CommonUtil.getStatusBarHeight(this), 0, 0);
            titleBar.setLayoutParams(params);

            // From API 21 the translucent flags are replaced by layout-fullscreen and
            // layout-stable UI flags with transparent bar colours, which keeps drawing behind both
            // bars.
            if(Build.VERSION.SDK_INT >= 21){
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
        }

        // 顶部图片的高度是375*150
        if (bannerHeight == 0) {
            // Keeps the banner at a 375:150 ratio to the screen width; on a 1080px-wide screen it
            // is (int)(1080/375f*150) = 432px.
            bannerHeight = (int) (CommonUtil.getScreenWidth(getActivity()) / 375f * 150);
        }
        // Inflated with no parent and added below as a list header, so the banner scrolls with the
        // rows.
        bannerView = getLayoutInflater().inflate(R.layout.item_fund_topic_banner, null);
        bannerImage = (ImageView) bannerView.findViewById(R.id.iv_fund_topic_banner);
        bannerImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight));

        refreshLayout = (RefreshViewLayout) findViewById(R.id.fund_refresh);

        refreshLayout.setPullUpRefreshListener(new FundTopicPullUpListener(this),
                new PullLoadMoreFooterView(this));
        adapter = new FundTopicAdapter(getThisActivity());
        RefreshListView contentView = refreshLayout.getContentView(RefreshListView.class);
        contentView.addHeaderRefreshView(bannerView);
        contentView.setAdapter(adapter);
        contentView.setOnScrollListener(new FundTopicScrollListener(this));

        refreshLayout.onPullUpRefreshNoMore();
    }

    @Override protected void initListeners() {
        registerEventListener(new FundTopicEventListener(this));
    }

    @Override protected void onClickEvent(View v) {

    }

    @Override protected void initData() {
        titleView.setText(getTitleText());
        // A resource id of 0 means the subclass has no banner drawable, so the image view is left
        // as the banner layout defines it.
        if (getHeaderImageRes() != 0) {
            bannerImage.setImageResource(getHeaderImageRes());
        }
        // The loading dialog is shown just before the first-page request; nothing in this class
        // dismisses it.
        getLoadingDialog().show();
        requestData(true);

        // The same placeholder colour is used while loading, for an empty URI and on failure.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(
                        new ColorDrawable(getResources().getColor(R.color.ui_fund_default_img_load)))
                .showImageForEmptyUri(
                        new ColorDrawable(getResources().getColor(R.color.ui_fund_default_img_load)))
                .showImageOnFail(
                        new ColorDrawable(getResources().getColor(R.color.ui_fund_default_img_load)))
                .build();
    }

    /**
     * 加载列表数据，isFirst 为 true 时请求第一页
     */
    void requestData(boolean isFirst) {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl(getRequestUrl());
        HashMap<String, String> requestDataMap = new HashMap<String, String>();
        // isFirst forces page 1 whatever pageNo holds; otherwise the current pageNo is sent, for
        // example pageNo 3 gives "3". Page size is fixed at 10, and subclass parameters are added
        // last, so a subclass key named pageNo or pageSize would replace these values.
        if (!isFirst) {
            requestDataMap.put("pageNo", "" + pageNo);
        } else {
            requestDataMap.put("pageNo", "1");
        }
        requestDataMap.put("pageSize", "10");
        addRequestParams(requestDataMap);

        requestVo.requestDataMap = requestDataMap;
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_FUND;
        requestVo.context = getThisActivity();
        requestVo.obj = FundTopicVo.class;
        // Posted as a fund request whose response is parsed into FundTopicVo and passed to a
        // callback that holds this activity.
        RequestDispatcher.dispatch(requestVo, new FundTopicDataCallback(this, getThisActivity()), getRequestTag());
    }

    void showBanner(FundTopicVo fundTopicVo) {
        // The description block is only revealed when the topic has a non-empty description. The
        // text is set first, and then FundTopicDescPreDrawListener runs before the next draw, when
        // the text's layout is known.
        if (!TextUtils.isEmpty(fundTopicVo.mDes)) {
            bannerView.findViewById(R.id.ll_fund_banner_des).setVisibility(View.VISIBLE);
            TextView fundDes = (TextView) bannerView.findViewById(R.id.tv_fund_topic_des);
            fundDes.setText(fundTopicVo.mDes);

            ViewTreeObserver vto = fundDes.getViewTreeObserver();
            vto.addOnPreDrawListener(new FundTopicDescPreDrawListener(this, fundDes));
        }
    }

    abstract String getTitleText();

    abstract String getRequestUrl();

    abstract void addRequestParams(HashMap<String, String> params);

    abstract int getHeaderImageRes();

    /**
     * Chooses between three row kinds. Type 0 is one fund row per item. Type 1 is a single
     * network-error row that replaces the whole list while failed is set. Type 2 is one
     * service-hint row after the items when showServiceHint is on.
     */
    class FundTopicAdapter extends FundListAdapter {
        final FundTopicBaseActivity activity = FundTopicBaseActivity.this;

        List<FundListItemVo> items = new ArrayList<>();
        boolean loaded;
        boolean failed;
        boolean showServiceHint;

        public FundTopicAdapter(Activity context) {
            super(context);
        }

        /**
         * Success sets loaded and clears failed. A failure only sets failed, so loaded stays true
         * after an earlier success. Either way the list is redrawn.
         */
        public void setLoadState(boolean success) {
            if (success) {
                loaded = true;
                failed = false;
            } else {
                failed = true;
            }
            notifyDataSetChanged();
        }

        public void setShowServiceHint(boolean showServiceHint) {
            this.showServiceHint = showServiceHint;
            notifyDataSetChanged();
        }

        /**
         * With 5 items, failed gives 1 row, no hint gives 5 rows and a hint gives 6 rows.
         */
        @Override public int getCount() {
            if (failed) return 1;
            return !showServiceHint ? items.size() : items.size() + 1;
        }

        @Override public Object getItem(int position) {
            return position;
        }

        @Override public int getViewTypeCount() {
            // Must cover the three values 0, 1 and 2 that getItemViewType returns, so that
            // recycled views are matched to their own kind.
            return 3;
        }

        @Override public int getItemViewType(int position) {
            if (failed) {
                return 1;
            } else if (position < items.size()) {
                return 0;
            } else {
                return 2;
            }
        }

        @Override protected View getComposeItemView(View view, int itemType, int position) {
            return itemType == 1 ? getNetworkErrorView(view)
                    : itemType == 0 ? getItemView(view, position) : getServiceHintView(view);
        }

        public View getItemView(View convertView, int position) {
            // Views are recycled per type, so a reused convertView is already an item_fund_topic
            // row and only needs rebinding.
            if (convertView == null) {
                convertView = FundTopicBaseActivity.this.getLayoutInflater().inflate(R.layout.item_fund_topic, null);
            }

            FundListItemVo fundData = items.get(position);
            bindRecommendView(convertView, fundData);
            return convertView;
        }

        public View getNetworkErrorView(View convertView) {
            if (convertView == null) {
                convertView = FundTopicBaseActivity.this.getLayoutInflater().inflate(R.layout.default_page_nonetwork, null);
                // The retry listener is attached once, when the error view is first inflated;
                // recycled error views keep it.
                convertView.setOnClickListener(new FundTopicRetryClickListener(this));
            }
            return convertView;
        }

        public View getServiceHintView(View convertView) {
            if (convertView == null) {
                convertView = FundTopicBaseActivity.this.getLayoutInflater().inflate(R.layout.item_fund_serivce_hint, null);
            }
            return convertView;
        }

        @Override
        protected int getViewHeight(int position) {

            int itemType = getItemViewType(position);
            if (itemType == 1) {
                // The error row fills the screen below the banner: screen height minus banner
                // height and status bar, for example 1920 - 432 - 72 = 1416px.
                return CommonUtil.getScreenHeight(getActivity()) - bannerHeight - CommonUtil.getStatusBarHeight(getActivity());
            } else {
                return super.getViewHeight(position);
            }
        }
    }
}
