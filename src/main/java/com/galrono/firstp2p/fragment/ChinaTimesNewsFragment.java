/*
 * Shows a news list with pull-to-refresh and pull-to-load-more, filled from an HTTP GET.
 * onCreateView builds the list and the state page, then initData attaches the adapter and sends
 * the first request. loadNews shows progress and hides the state page before handing the URL to a
 * new ChinaTimesCallback. finishLoading is the matching step that hides progress and stops both
 * list indicators. The adapter reads the lazily created newsList through getNewsList, so every
 * change to that list must be followed by notifyDataSetChanged.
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
import com.galrono.firstp2p.vo.ChinaTimesSpecialItemVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class ChinaTimesNewsFragment extends BaseFragment implements
        XListView.XListViewListener {
    /**
     * Null until the first getNewsList call, so all access goes through getNewsList rather than
     * this field.
     */
    private List<ChinaTimesSpecialItemVo> newsList;
    XListView listView;
    NewsAdapter adapter;
    StatePageController statePageController;
    /**
     * URL of the next request. It is reset to page 1 on create and on refresh, and onLoadMore
     * re-sends whatever is stored here, so moving on to a later page depends on this field
     * changing between requests.
     */
    String requestUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_china_times, container,
                false);
        listView = (XListView) view.findViewById(R.id.xlv_chinatimes);
        // The state controller draws the empty or error page over the fragment view and calls
        // ChinaTimesNewsReloadCallback when the user asks to reload.
        statePageController = new StatePageController();
        statePageController
                .setPageView(new DefaultPageView(getBaseActivity(), view));
        statePageController.setReloadListener(new ChinaTimesNewsReloadCallback(this));
        // listView and statePageController must be assigned first, because initData sets the
        // adapter on the list and loadNews calls hideState.
        initData();
        setupListView();
        return view;
    }

    private void initData() {
        adapter = new NewsAdapter();
        listView.setAdapter(adapter);
        // The parameters start with "&", so the configured base URL must already carry a query
        // string.
        requestUrl = SiteConfig.getChinaTimesUrl() + "&type=2&page=1";
        loadNews(requestUrl);
    }

    private void setupListView() {
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
    }

    final List<ChinaTimesSpecialItemVo> getNewsList() {
        if (newsList == null) {
            newsList = new ArrayList<ChinaTimesSpecialItemVo>();
        }
        return newsList;
    }

    /**
     * Each request gets a fresh callback that holds this fragment; that callback handles the
     * response.
     */
    final void loadNews(String url) {
        getProgressHelper().show();
        statePageController.hideState();
        HttpClient.get(url, new ChinaTimesCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtil.trackEvent(getBaseActivity(),"newsSpzt");
    };

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified first, so old rows disappear at once
        // instead of waiting for the new page.
        getNewsList().clear();
        adapter.notifyDataSetChanged();
        requestUrl = SiteConfig.getChinaTimesUrl() + "&type=2&page=1";
        loadNews(requestUrl);
        // Pull-to-load is switched back on so the fresh first page can be extended again.
        listView.setPullLoadEnable(true);
    }

    @Override
    public void onLoadMore() {
        loadNews(requestUrl);
    }

    private DisplayImageOptions displayOptions;

    /**
     * Built once and cached. The same placeholder is shown while loading, for an empty URI and on
     * failure. ARGB_4444 uses 16 bits per pixel against 32 for ARGB_8888, so decoded thumbnails
     * take half the memory.
     */
    final private DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.defaultimg_zakerbigimg)
                    .showImageForEmptyUri(R.drawable.defaultimg_zakerbigimg)
                    .showImageOnFail(R.drawable.defaultimg_zakerbigimg)
                    .cacheInMemory(true).cacheOnDisc(true)
                    .bitmapConfig(Bitmap.Config.ARGB_4444).build();
        }
        return displayOptions;
    }

    /**
     * Both stopRefresh and stopLoadMore are called because the fragment does not record which
     * gesture started the request.
     */
    final void finishLoading() {
        getProgressHelper().hide();
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById. The large image is
     * hidden once here; getView only toggles the small one.
     */
    class NewsViewHolder {
        LinearLayout layout;
        TextView titleView;
        TextView sourceView;
        ImageView largeImage;
        ImageView smallImage;

        NewsViewHolder(View rootView) {
            layout = (LinearLayout) rootView
                    .findViewById(R.id.ll_zarker_news);
            titleView = (TextView) rootView
                    .findViewById(R.id.tv_zarker_news_title);
            sourceView = (TextView) rootView
                    .findViewById(R.id.tv_zarker_news_source_info);
            largeImage = (ImageView) rootView
                    .findViewById(R.id.iv_zarker_news_large);
            smallImage = (ImageView) rootView
                    .findViewById(R.id.iv_zarker_news_small);
            largeImage.setVisibility(View.GONE);
        }
    }

    class NewsAdapter extends BaseAdapter {
        final ChinaTimesNewsFragment fragment = ChinaTimesNewsFragment.this;

        @Override
        public int getCount() {
            return getNewsList().size();
        }

        @Override
        public Object getItem(int position) {
            return getNewsList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows cannot be told apart by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ChinaTimesSpecialItemVo item = getNewsList().get(position);
            NewsViewHolder holder = null;
            if (convertView == null) {
                convertView = getBaseActivity().getLayoutInflater().inflate(
                        R.layout.layout_zarker_news, null);
                holder = new NewsViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // A recycled row reuses the holder stored in its tag when it was first inflated.
                holder = (NewsViewHolder) convertView.getTag();
            }
            holder.titleView.setText(item.a_title);
            holder.sourceView.setText(item.a_date);
            // Visibility is set in both branches so that a recycled row never keeps the previous
            // item's picture when the new item has no image URL.
            if(!StringUtil.isEmpty(item.a_img)){
                holder.smallImage.setVisibility(View.VISIBLE);
            // Each bind passes a new loading listener that holds this adapter, the item and the
            // holder.
            CommonUtil.getImageLoader(getBaseActivity()).displayImage(
                    item.a_img, holder.smallImage,
                    getDisplayOptions(),new ChinaTimesImageLoadingListener(this, item,holder));
            } else {
                holder.smallImage.setVisibility(View.GONE);
            }
            // The click listener is replaced on every bind, so a recycled row opens the item now
            // at this position.
            holder.layout
                    .setOnClickListener(new ChinaTimesClickListener(this, item));
            return convertView;
        }

       
    }

   

}
