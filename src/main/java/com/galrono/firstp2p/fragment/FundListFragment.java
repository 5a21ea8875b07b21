/*
 * Shows a paged list of funds for one category, optionally filtered by a yield index chosen from a
 * segment bar. The category arrives through the fragment arguments, and the refresh layout,
 * segment bar and error view each hand control back to selectYieldIndex or requestFundList through
 * small listener classes. Each request carries the page number kept in the inner adapter, and
 * FundListRequestCallback writes the results into that adapter and advances the page. The
 * adapter's loaded flag separates the first load, which shows a progress view and then the list or
 * the error view, from later pulls that only finish the refresh indicators.
 */
package com.galrono.firstp2p.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.view.FundScrollSegmentView;
import com.galrono.firstp2p.view.PullLoadMoreFooterView;
import com.galrono.firstp2p.view.PullRefreshHeaderView;
import com.galrono.firstp2p.vo.FundIndexCategoryVo;
import com.galrono.firstp2p.vo.FundListItemVo;
import com.galrono.firstp2p.vo.FundListVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.view.RefreshListView;

public class FundListFragment extends BaseFragment {
    private View contentView;
    private FundIndexCategoryVo categoryInfo;
    RefreshViewLayout refreshLayout;
    FundListAdapter adapter;
    View networkErrorView;

    /**
     * Position in categoryInfo.mYieldMap that requests use for their yieldIndex parameter; the
     * error view's retry reuses it.
     */
    int currentYieldIndex;

    /**
     * The category travels as a Serializable under the "category_info" key, which onCreateView
     * reads back.
     */
    public static Fragment newInstance(FundIndexCategoryVo categoryInfo) {
        FundListFragment fragment = new FundListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("category_info", categoryInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_fund_list, null);
        // Arguments must hold the category set by newInstance; later methods read categoryInfo
        // without a null check.
        categoryInfo = (FundIndexCategoryVo) getArguments().getSerializable("category_info");
        networkErrorView = contentView.findViewById(R.id.ll_network_error);
        networkErrorView.setOnClickListener(new FundNetworkErrorClickListener(this));

        refreshLayout = (RefreshViewLayout) contentView.findViewById(R.id.fund_refresh);
        refreshLayout.setPullDownRefreshListener(new PullDownRefreshListener(this),
                new PullRefreshHeaderView(getContext(), false));
        refreshLayout.setPullUpRefreshListener(new PullUpRefreshListener(this),
                new PullLoadMoreFooterView(getContext()));

        adapter = new FundListAdapter(getActivity());
        refreshLayout.getContentView(RefreshListView.class).setAdapter(adapter);
        initYieldSegment();
        return contentView;
    }

    private void initYieldSegment() {

        // With no yield entries nothing is requested, because requestFundList indexes mYieldMap
        // and would have no entry to read.
        if (categoryInfo.mYieldMap == null || categoryInfo.mYieldMap.isEmpty()) return;

        FundScrollSegmentView segmentView = (FundScrollSegmentView) contentView.findViewById(R.id.segment_yield);
        segmentView.setTextSize(14);
        segmentView.setSegmentMargin(5);
        segmentView.setCursorColor(getResources().getColor(R.color.transparent));
        segmentView.setSelectedColor(getResources().getColor(R.color.ui_350_blue1));

        // The segment bar is shown only with two or more yield options; a single option is
        // selected directly below without showing the bar.
        if (categoryInfo.mYieldMap.size() > 1) {
            contentView.findViewById(R.id.ll_fund_list_yield).setVisibility(View.VISIBLE);
            String[] segmentArr = new String[categoryInfo.mYieldMap.size()];
            int index = 0;
            for (int i = 0; i < categoryInfo.mYieldMap.size(); i++) {
                FundIndexCategoryVo.FundCategoryYieldMap yieldMap = categoryInfo.mYieldMap.get(i);
                segmentArr[i] = yieldMap.mYieldIndexName;
                // The default is the last entry whose mYieldIndex equals mDefaultYieldIndex, or 0
                // if none matches; for example, a match at the second of three entries gives index
                // 1.
                if (TextUtils.equals(categoryInfo.mDefaultYieldIndex, yieldMap.mYieldIndex)) {
                    index = i;
                }
            }
            segmentView.setSegments(segmentArr);
            segmentView.setSegmentChangeListener(new FundSegmentChangeListener(this));
            // Selection is left to the segment view here; selectYieldIndex is called only through
            // FundSegmentChangeListener.
            segmentView.setSelectSegment(index);
        } else {
            selectYieldIndex(0);
        }
    }

    /**
     * Starts over for a yield option: hides the error view and list, clears the adapter so loaded
     * is false again, shows progress and asks for page 1.
     */
    void selectYieldIndex(int index) {
        networkErrorView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        adapter.reset();
        currentYieldIndex = index;
        getProgressHelper().showProgress();
        requestFundList(true);
    }

    /**
     * Inner adapter holding the paging state and rows that FundListRequestCallback fills in and
     * advances.
     */
    class FundListAdapter extends com.galrono.firstp2p.adapter.FundListAdapter {

        /**
         * Next page to request on pull-up; reset() sets it back to 1 and each successful response
         * that leaves more to load increments it.
         */
        int pageNo = 1;
        /**
         * False until the first successful response for the current yield option; the callback
         * uses it to choose between first-load and refresh handling.
         */
        boolean loaded;
        /**
         * When true, one extra row after the items shows the service hint; the callback sets it
         * once nothing more is left to load.
         */
        boolean showFooter;
        List<FundListItemVo> items = new ArrayList<>();

        public FundListAdapter(Activity activity) {
            super(activity);
        }

        void reset() {
            loaded = false;
            pageNo = 1;
            items.clear();
            notifyDataSetChanged();
        }

        public void setFooterVisible(boolean isVisible) {
            showFooter = isVisible;
            notifyDataSetChanged();
        }

        @Override public int getViewTypeCount() {
            return 2;
        }

        @Override public int getCount() {
            // With three items and the footer on, the count is 4 and position 3 is the hint row.
            return showFooter ? items.size() + 1 : items.size();
        }

        @Override public Object getItem(int position) {
            // Returns the position rather than a row object.
            return position;
        }

        // Type 1 is the service hint row shown after the last item
        @Override public int getItemViewType(int position) {
            return position < items.size() ? 0 : 1;
        }

        @Override protected View getComposeItemView(View convertView, int viewType, int position) {
            if (viewType == 1) {
                // The hint row has no data to bind; a recycled view is reused as it is.
                convertView = getServiceHintView(convertView);
            } else {
                if (convertView == null) {
                    // A row view is inflated only when none is passed in, and bindListView then
                    // fills it from the item at this position.
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.item_fund_list_new, null);
                }
                bindListView(convertView, items.get(position));
            }
            return convertView;
        }

        public View getServiceHintView(View convertView) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_fund_serivce_hint, null);
            }
            return convertView;
        }

    }

    /**
     * Builds a POST to fund/list with pages of 10; isRefresh selects page 1, otherwise the
     * adapter's current pageNo is sent.
     */
    void requestFundList(boolean isRefresh) {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("fund/list");
        HashMap<String, String> paramMap = new HashMap<>();
        if (!isRefresh) {
            paramMap.put("pageNo", "" + adapter.pageNo);
        } else {
            paramMap.put("pageNo", "1");
        }
        paramMap.put("pageSize", "10");
        paramMap.put("newType", "" + categoryInfo.mType);
        // currentYieldIndex must be a valid position in mYieldMap, which selectYieldIndex sets
        // before calling here.
        paramMap.put("yieldIndex", categoryInfo.mYieldMap.get(currentYieldIndex).mYieldIndex);
        requestVo.requestDataMap = paramMap;
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_FUND;
        requestVo.context = getBaseActivity();
        requestVo.obj = FundListVo.class;
        // The callback keeps isRefresh so it can tell whether to replace or append rows and which
        // indicator to finish.
        RequestDispatcher.dispatch(requestVo, new FundListRequestCallback(this, getBaseActivity(), isRefresh), getHandler());
    }
}
