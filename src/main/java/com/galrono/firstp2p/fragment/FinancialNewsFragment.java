/*
 * Shows a pull-to-refresh, load-more list of finance news fetched over HTTP. onCreateView finds
 * the list, wires this fragment as its listener, builds the state-page helper and adapter, and
 * loads the channel URL. NewsResponseCallback appends each page to the shared item list and stores
 * the next-page URL. onRefresh clears that list and starts again from channelUrl. onLoadMore
 * follows nextUrl until it is empty. Row taps open the item through NewsItemClickListener.
 */
package com.galrono.firstp2p.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.HttpClient;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StatePageController;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.ZakerNewsItemVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class FinancialNewsFragment extends BaseFragment implements XListView.XListViewListener {
    NewsAdapter adapter;
    /**
     * First-page URL from SiteConfig. It is reused by pull-to-refresh and by the state page's
     * reload action.
     */
    String channelUrl;
    XListView newsListView;
    private DisplayImageOptions imageOptions;
    private List<ZakerNewsItemVo> newsItems;
    /**
     * Next-page URL from the latest response. An empty value means there is no further page.
     */
    String nextUrl;
    /**
     * Shows the no-data and network-error pages and calls NewsRefreshListener when the user asks
     * to reload.
     */
    StatePageController pullHelper;
    private View rootView;

    class NewsAdapter extends BaseAdapter {
        // Outer fragment, reachable from the item click listener.
        final FinancialNewsFragment fragment = FinancialNewsFragment.this;

        NewsAdapter() {
        }

        /**
         * The count is read from getNewsItems(), so it is 0 before the first response rather than
         * failing on a null list.
         */
        public int getCount() {
            return FinancialNewsFragment.this.getNewsItems().size();
        }

        public Object getItem(int position) {
            return FinancialNewsFragment.this.getNewsItems().get(position);
        }

        /**
         * Every row reports id 0; clicks are handled per row in getView instead.
         */
        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A new row is inflated only when no recycled view is offered. Its holder is
                // stored in the tag so later binds skip the findViewById calls.
                convertView = LayoutInflater.from(FinancialNewsFragment.this.getBaseActivity()).inflate(R.layout.layout_zarker_news, null);
                convertView.setTag(new NewsViewHolder(convertView));
            }
            NewsViewHolder vh = (NewsViewHolder) convertView.getTag();
            ZakerNewsItemVo item = FinancialNewsFragment.this.getNewsItems().get(position);
            // The large image is used only at positions divisible by 4 that have a non-empty
            // thumbnail_pic. Position 4 with both pictures shows the large one. Position 5 falls
            // through to the small image, or hides both when thumbnail_pic_s is empty. Both
            // visibilities are set on every bind because a recycled row can carry either state.
            if (StringUtil.isEmpty(item.thumbnail_pic) || !(position % 4 == 0 || position == 0)) {
                vh.largeImage.setVisibility(View.GONE);
                if (StringUtil.isEmpty(item.thumbnail_pic_s)) {
                    vh.smallImage.setVisibility(View.GONE);
                } else {
                    vh.smallImage.setVisibility(View.VISIBLE);
                    CommonUtil.getImageLoader(FinancialNewsFragment.this.getBaseActivity()).displayImage(item.thumbnail_pic_s, vh.smallImage, FinancialNewsFragment.this.buildImageOptions());
                }
            } else {
                vh.largeImage.setVisibility(View.VISIBLE);
                CommonUtil.getImageLoader(FinancialNewsFragment.this.getBaseActivity()).displayImage(item.thumbnail_pic, vh.largeImage, FinancialNewsFragment.this.buildImageOptions());
                vh.smallImage.setVisibility(View.GONE);
            }
            // A fresh listener is attached on each bind, because the recycled container may still
            // hold the listener for another item.
            vh.container.setOnClickListener(new NewsItemClickListener(this, item));
            vh.titleView.setText(item.title);
            // The source line is the author name, two spaces, then the date.
            vh.sourceView.setText(item.author_name + "  " + item.date);
            return convertView;
        }
    }

    class NewsViewHolder {
        LinearLayout container;
        ImageView largeImage;
        TextView sourceView;
        ImageView smallImage;
        TextView titleView;

        NewsViewHolder(View root) {
            this.container = (LinearLayout) root.findViewById(R.id.ll_zarker_news);
            this.titleView = (TextView) root.findViewById(R.id.tv_zarker_news_title);
            this.sourceView = (TextView) root.findViewById(R.id.tv_zarker_news_source_info);
            this.largeImage = (ImageView) root.findViewById(R.id.iv_zarker_news_large);
            this.smallImage = (ImageView) root.findViewById(R.id.iv_zarker_news_small);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: initViews sets newsListView, which setupListView and initData need,
        // and initData must run last because it starts the first load.
        this.rootView = inflater.inflate(R.layout.activity_financial_news, container, false);
        initViews();
        setupListView();
        initData();
        return this.rootView;
    }

    protected void initViews() {
        this.newsListView = (XListView) this.rootView.findViewById(R.id.xlv_financial_news_content);
    }

    protected void setupListView() {
        this.newsListView.setPullRefreshEnable(true);
        this.newsListView.setPullLoadEnable(true);
        this.newsListView.setXListViewListener(this);
    }

    protected void initData() {
        // The state controller is created before loadNews runs, because loadNews calls hideState
        // on it.
        this.pullHelper = new StatePageController();
        this.pullHelper.setPageView(new DefaultPageView(getBaseActivity(), this.rootView));
        this.pullHelper.setReloadListener(new NewsRefreshListener(this));
        this.adapter = new NewsAdapter();
        this.newsListView.setAdapter(this.adapter);
        this.channelUrl = SiteConfig.getFinanceNewsUrl();
        loadNews(this.channelUrl);
    }

    @Override
    public void onRefresh() {
        // The list is emptied and redrawn before reloading, so rows from earlier pages are not
        // kept. Load-more is switched back on because the last page may have turned it off.
        getNewsItems().clear();
        this.adapter.notifyDataSetChanged();
        loadNews(this.channelUrl);
        this.newsListView.setPullLoadEnable(true);
    }

    @Override
    public void onLoadMore() {
        // When there is no next URL no request is made.
        if (!StringUtil.isEmpty(this.nextUrl)) {
            loadNews(this.nextUrl);
        }
    }

    final void loadNews(String url) {
        // Any error or no-data page is hidden before the asynchronous request. The result arrives
        // in NewsResponseCallback.
        this.pullHelper.hideState();
        HttpClient.get(url, new NewsResponseCallback(this));
    }

    private DisplayImageOptions buildImageOptions() {
        // The options are built once, on first use, and shared by all rows. One placeholder serves
        // for loading, an empty URI and failure, with memory and disk caching on.
        if (this.imageOptions == null) {
            this.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defaultimg_zakerbigimg).showImageForEmptyUri(R.drawable.defaultimg_zakerbigimg).showImageOnFail(R.drawable.defaultimg_zakerbigimg).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        }
        return this.imageOptions;
    }

    final void stopRefresh() {
        // Ends the progress helper and both list indicators together, because the same callback
        // serves refresh and load-more.
        getProgressHelper().hide();
        this.newsListView.stopRefresh();
        this.newsListView.stopLoadMore();
    }

    final List<ZakerNewsItemVo> getNewsItems() {
        // The list is created lazily, so the adapter and callbacks always get a non-null list.
        if (this.newsItems == null) {
            this.newsItems = new ArrayList();
        }
        return this.newsItems;
    }
}
