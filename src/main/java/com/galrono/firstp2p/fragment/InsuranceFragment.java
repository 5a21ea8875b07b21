/*
 * Shows insurance products in a pull-to-refresh list under a banner header sized to screen width,
 * with the first load deferred to the lazy-load hook. loadBanner and loadList send GET requests
 * through RequestDispatcher to callbacks that receive this fragment, and loadList pages with page
 * and pageSize. The pull listeners, footer link listeners and the state page's reload listener are
 * separate classes handed this fragment, so onCreateView must have assigned the views before any
 * of them run.
 */
package com.galrono.firstp2p.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.StatePageController;
import com.galrono.firstp2p.view.InsuranceBannerView;
import com.galrono.firstp2p.view.PullLoadMoreFooterView;
import com.galrono.firstp2p.view.PullRefreshHeaderView;
import com.galrono.firstp2p.vo.InsuranceBannerVo;
import com.galrono.firstp2p.vo.InsuranceListVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.view.RefreshListView;

public class InsuranceFragment extends BaseFragment {

    InsuranceAdapter adapter;

    public static InsuranceFragment newInstance() {
        return new InsuranceFragment();
    }

    StatePageController quoteLoader;

    public InsuranceFragment() {
    }

    RefreshViewLayout refreshLayout;
    ComposeHeaderHolder headerHolder;
    View footerView;

    TextView tvUserIn;
    TextView tvRelief;
    View headerBgView;

    RefreshListView listView;

    RefreshViewLayout.OnPullDownRefreshListener pullDownListener = new InsurancePullDownListener(this);
    RefreshViewLayout.OnPullUpRefreshListener pullUpListener = new InsurancePullUpListener(this);

    @Override
    protected boolean needsLazyLoad() {
        return true;
    }

    @Override
    public void onLazyLoad() {
        // Defers the forced refresh by 300 ms on the fragment's handler; the runnable gets only
        // this fragment, and loadList(true) needs the listView that onCreateView assigns.
        getHandler().postDelayed(new ForceRefreshRunnable(this), 300);
    }

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_insurance, null);
        refreshLayout = (RefreshViewLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setPullDownRefreshListener(pullDownListener, new PullRefreshHeaderView(getContext(), false));
        refreshLayout.setPullUpRefreshListener(pullUpListener, new PullLoadMoreFooterView(getContext()));

        // The agreement and disclaimer footer is inflated here but not added to the list by this
        // method; loadList(true) removes it before reloading, which does nothing when it is
        // absent.
        footerView = inflater.inflate(R.layout.insurance_list_footer, null);
        tvUserIn = (TextView) footerView.findViewById(R.id.tv_user_in);
        tvRelief = (TextView) footerView.findViewById(R.id.tv_relief);

        tvUserIn.setOnClickListener(new ImportAgreementClickListener(this));
        tvRelief.setOnClickListener(new DisclaimerClickListener(this));

        View headerView = inflater.inflate(R.layout.insurance_header, null);
        headerBgView = headerView.findViewById(R.id.view_bg);
        headerHolder = new ComposeHeaderHolder(headerView);

        // The list is the content view inside refreshLayout, so it can only be fetched once the
        // layout is found; the banner header then goes on top of it.
        listView = refreshLayout.getContentView(RefreshListView.class);
        listView.addHeaderRefreshView(headerView);
        // Starts in the no-more state, so pull-up loading stays off until something switches it
        // back.
        refreshLayout.onPullUpRefreshNoMore();

        quoteLoader = new StatePageController();
        DefaultPageView pageView = new DefaultPageView(getBaseActivity(), rootView);
        quoteLoader.setPageView(pageView);
        quoteLoader.setReloadListener(new InsuranceEventListener(this));

        // Hidden at start so the list, not a state page, shows while the lazy load is pending.
        quoteLoader.hideState();

        return rootView;
    }


    class ComposeHeaderHolder {

        @Bind(R.id.sbv_stock)
        InsuranceBannerView mBannerView;

        ComposeHeaderHolder(View rootView) {
            ButterKnife.bind(this, rootView);
            // Height keeps a 150:375 ratio to screen width, e.g. 1080 px wide gives 1080 / 375 *
            // 150 = 432 px after truncation; getActivity() must be non-null, as it is while
            // onCreateView runs.
            mBannerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (CommonUtil.getScreenWidth(getActivity()) / 375f * 150f)));
        }

        void setBanners(List<InsuranceBannerVo> banners) {
            // Acts on the fragment's headerHolder, the same object as this holder once
            // onCreateView has stored it, so that assignment must be done first.
            headerHolder.mBannerView.setVisibility(View.VISIBLE);
            headerHolder.mBannerView.setBannerList(banners);
        }


    }

    /**
     * Fetches banners with a GET flagged FLAG_BX, parsed as InsuranceBannerVo; the reply goes to
     * InsuranceBannerCallback on the fragment's handler.
     */
    void loadBanner() {
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("/goods/banner/wx");
        vo.type = "get";
        vo.flag = RequestVo.FLAG_BX;
        vo.context = getBaseActivity();
        vo.obj = InsuranceBannerVo.class;
        RequestDispatcher.dispatch(vo, new InsuranceBannerCallback(this, getBaseActivity()), getHandler());
    }

    /**
     * One-based page sent as the page parameter; within this class only a clearing load writes it,
     * back to 1.
     */
    int page = 1;
    private int pageSize = 10;
    ArrayList<InsuranceListVo> insuranceList;

    /**
     * With clearItems true the page resets to 1 and the footer comes off before the request;
     * otherwise the current page is asked for. Example: page 3 sends channel=00, page=3, size=10.
     * clearItems goes on to InsuranceListCallback so it knows which kind of load returned.
     */
    void loadList(final boolean clearItems) {
        if (clearItems) {
            page = 1;
            listView.removeFooterView(footerView);
        }
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("/goods/list/wx");
        vo.type = "get";
        vo.flag = RequestVo.FLAG_BX;
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("channel", "00");
        vo.requestDataMap.put("page", page + "");
        vo.requestDataMap.put("size", pageSize + "");

        vo.context = getBaseActivity();
        vo.obj = InsuranceListVo.class;
        RequestDispatcher.dispatch(vo, new InsuranceListCallback(this, getBaseActivity(), clearItems), getHandler());
    }

    /**
     * Turns InsuranceListVo rows into list items; items must be non-null, since getCount reads its
     * size.
     */
    class InsuranceAdapter extends BaseAdapter {
        final InsuranceFragment fragment = InsuranceFragment.this;

        FragmentActivity activity;
        ArrayList<InsuranceListVo> items;
        private DisplayImageOptions displayOptions;

        public InsuranceAdapter(FragmentActivity activity, ArrayList<InsuranceListVo> items) {
            this.activity = activity;
            // One options object serves every row: images are cached in memory and on disc, and
            // the same placeholder colour covers loading, empty URI and failure.
            this.displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                            // 加载过程中
                    .showImageOnLoading(new ColorDrawable(getResources().getColor(R.color.ui_fund_default_img_load)))
                            // 空URI
                    .showImageForEmptyUri(new ColorDrawable(getResources().getColor(R.color.ui_fund_default_img_load)))
                            // 加载失败
                    .showImageOnFail(new ColorDrawable(getResources().getColor(R.color.ui_fund_default_img_load)))
                    .build();
            this.items = items;
        }

        public void setItems(ArrayList<InsuranceListVo> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            InsuranceViewHolder holder;
            // A new row inflates the layout once and caches its four views in the tag; a recycled
            // convertView reuses that tag, so every row this adapter makes carries an
            // InsuranceViewHolder.
            if (convertView == null) {
                holder = new InsuranceViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.insurance_adapter, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.descView = (TextView) convertView.findViewById(R.id.tv_des);
                holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
                holder.logoView = (ImageView) convertView.findViewById(R.id.img_logo);
                convertView.setTag(holder);
            } else {
                holder = (InsuranceViewHolder) convertView.getTag();
            }
            holder.nameView.setText(items.get(position).getGoods_name());
            holder.descView.setText(items.get(position).getGoods_descript());
            holder.priceView.setText(items.get(position).getSell_price());
            CommonUtil.getImageLoader(activity).displayImage(items.get(position).getCompany_logo(), holder.logoView, displayOptions);
            // A fresh listener on every bind ties a recycled row to its current position rather
            // than the one it was first built for.
            convertView.setOnClickListener(new InsuranceThirdPartyClickListener(this, position));
            return convertView;
        }

        class InsuranceViewHolder {
            TextView nameView;
            TextView descView;
            TextView priceView;
            ImageView logoView;
        }
    }
}
