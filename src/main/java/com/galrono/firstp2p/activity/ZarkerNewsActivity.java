/*
 * Loads a financial news feed over HTTP with OkHttp and shows it in a pull-to-refresh XListView.
 * initData builds the client, the backing list and the adapter, then requests the configured feed
 * URL. Refresh clears the list and requests that URL again, while load-more requests nextUrl. The
 * shared request field is rebuilt before every loadNews, and the response goes to
 * ZarkerNewsCallback asynchronously. parseNewsList records the next page link and returns the
 * parsed items, and stopRefreshing ends the loading indicators and turns load-more off once no
 * next link remains.
 */
package com.galrono.firstp2p.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.ZakerNewsItemVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * 站点-金融资讯
 */

public class ZarkerNewsActivity extends BaseActivity implements
        XListView.XListViewListener {

    private XListView listView;

    private OkHttpClient httpClient;
    private Request request;

    /**
     * Backs the adapter directly; getCount and getView read it.
     */
    List<ZakerNewsItemVo> newsItems;
    NewsAdapter adapter;

    private DisplayImageOptions imageOptions;

    private String newsUrl;
    /**
     * Next-page link from the last parsed response; while it is null onLoadMore does nothing.
     */
    private String nextUrl;

    private Call call;

    Handler handler;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_financial_news);
    }

    @Override
    protected void initViews() {
        listView = (XListView) findViewById(R.id.xlv_financial_news_content);
    }

    @Override
    protected void initListeners() {
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        getPageHelper().setPageView(new DefaultPageView(this));
        setupTitleBar(true, true);
        setTitleText("财经资讯");

        httpClient = new OkHttpClient();
        // The list is created before the adapter is attached because getCount reads it as soon as
        // the view asks.
        newsItems = new ArrayList<ZakerNewsItemVo>();
        adapter = new NewsAdapter();
        listView.setAdapter(adapter);

        handler = new Handler();

        newsUrl = SiteConfig.getFinanceNewsUrl();
        buildRequest(newsUrl);

        loadNews();
    }

    private void buildRequest(String url) {
        request = new Request.Builder()
                .url(url)
                .build();
    }

    @Override
    public void onRefresh() {
        // Clears first so the list shows empty while the first page is fetched again.
        newsItems.clear();
        adapter.notifyDataSetChanged();
        buildRequest(newsUrl);
        loadNews();
    }

    @Override
    public void onLoadMore() {
        if (nextUrl == null) {
            return;
        }
        buildRequest(nextUrl);
        loadNews();
    }

    /**
     * Runs the request asynchronously on OkHttp's threads; call keeps the latest one.
     */
    private void loadNews() {
        getPageHelper().reset();
        getDialogHelper().showLoading();
        call = httpClient.newCall(request);
        call.enqueue(new ZarkerNewsCallback(this));
    }

    /**
     * The local list shadows the field, so the result is returned, not appended. Example:
     * {"data":{"next_url":"u2","list":[{...}]}} sets nextUrl to "u2" and returns one item. nextUrl
     * is set before the list is read, so a bad list still updates it. Empty input, a missing key
     * or a parse error returns null, while a list of [] returns an empty list.
     */
    final List<ZakerNewsItemVo> parseNewsList(String json) {
        List<ZakerNewsItemVo> newsItems = null;
        if (!StringUtil.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                obj = obj.getJSONObject("data");
                nextUrl = obj.getString("next_url");
                String newsItemsJson = obj.getJSONArray("list").toString();
                if (!StringUtil.isEmpty(newsItemsJson)) {
                    newsItems = JSON.parseArray(newsItemsJson, ZakerNewsItemVo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return newsItems;
    }

    class NewsAdapter extends BaseAdapter {
        final ZarkerNewsActivity activity = ZarkerNewsActivity.this;

        @Override
        public int getCount() {
            return newsItems.size();
        }

        @Override
        public Object getItem(int position) {
            return newsItems.get(position);
        }

        /**
         * Every row reports id 0.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.layout_zarker_news, null);
                convertView.setTag(new ViewHolder(convertView));
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            ZakerNewsItemVo vo = newsItems.get(position);
            // Only rows 0, 4, 8 and so on show the large thumbnail, and only when thumbnail_pic is
            // set; other rows fall back to the small thumbnail or to no image. For example row 8
            // with thumbnail_pic shows large, and row 5 shows small when thumbnail_pic_s is set.
            // Each branch sets both visibilities because the row view is reused.
            if (StringUtil.isEmpty(vo.thumbnail_pic)
                    || (position % 4 != 0 && position != 0)) {
                holder.largeImage.setVisibility(View.GONE);
                if (!StringUtil.isEmpty(vo.thumbnail_pic_s)) {
                    holder.smallImage.setVisibility(View.VISIBLE);
                    CommonUtil.getImageLoader(getContext()).displayImage(vo.thumbnail_pic_s, holder.smallImage, getImageOptions());
                } else {
                    holder.smallImage.setVisibility(View.GONE);
                }
            } else {
                holder.largeImage.setVisibility(View.VISIBLE);
                CommonUtil.getImageLoader(getContext()).displayImage(vo.thumbnail_pic, holder.largeImage, getImageOptions());
                holder.smallImage.setVisibility(View.GONE);
            }
            // A new listener per bind keeps a recycled row pointing at its current item.
            holder.layout.setOnClickListener(new ZarkerNewsItemClickListener(this, vo));
            holder.titleView.setText(vo.title);
            holder.sourceInfoView.setText(vo.author_name + "  " + vo.date);

            return convertView;
        }

    }

    /**
     * Holds a row's views so a reused row skips findViewById; getView stores it with setTag.
     */
    class ViewHolder {

        LinearLayout layout;
        TextView titleView;
        TextView sourceInfoView;
        ImageView largeImage;
        ImageView smallImage;

        ViewHolder(View convertView) {
            layout = (LinearLayout) convertView
                    .findViewById(R.id.ll_zarker_news);
            titleView = (TextView) convertView
                    .findViewById(R.id.tv_zarker_news_title);
            sourceInfoView = (TextView) convertView
                    .findViewById(R.id.tv_zarker_news_source_info);
            largeImage = (ImageView) convertView
                    .findViewById(R.id.iv_zarker_news_large);
            smallImage = (ImageView) convertView
                    .findViewById(R.id.iv_zarker_news_small);
        }

    }

    /**
     * Built once on first use, cached in memory and on disk, decoding at ARGB_8888.
     */
    private DisplayImageOptions getImageOptions() {
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();
        }
        return imageOptions;
    }

    final void stopRefreshing() {
        getDialogHelper().dismissLoading();
        // 加载完成刷新下拉显示的东西
        listView.stopRefresh();
        // 刷新完成刷新上拉显示的东西
        listView.stopLoadMore();
        // Load-more stays enabled only while a next link exists.
        listView.setPullLoadEnable(!StringUtil.isEmpty(nextUrl));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
