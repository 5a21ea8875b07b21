/*
 * Lists platform announcements in a pull-to-refresh list and opens an announcement's page in
 * WebViewActivity. initData sets up the page-state helper, the items list and NoticeAdapter.
 * loadNotices then posts type announce with a page number to news/getList and hands the reply to
 * NoticeListCallback. The adapter reads items on every call, so whoever changes the list must
 * notify the adapter. Load-more is switched off in initListeners, so onLoadMore runs only if
 * something turns it back on.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.DiscoveryVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class P2PNoticeActivity extends BaseActivity implements XListView.XListViewListener {
    @Bind(R.id.p2pnotice_lv_content)
    XListView xlv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.ptpnotice_activity);
    }

    @Override
    protected void initViews() {
        // Fills xlv_content; initListeners uses that field, so binding has to come first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListeners() {
        xlv_content.setPullRefreshEnable(true);
        xlv_content.setPullLoadEnable(false);
        xlv_content.setXListViewListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
    }

    List<DiscoveryVo> items;
    NoticeAdapter noticeAdapter;


    @Override
    protected void initData() {
        // Sets the view shown for the default page state and NoticeRefreshCallback as the refresh
        // handler for that page.
        getPageStateHelper().setDefaultPageView(new DefaultPageView(P2PNoticeActivity.this));
        getPageStateHelper().setRefreshCallback(new NoticeRefreshCallback(this));// 刷新回调实现
        this.initTitleBar(true, true);
        this.setTitleText("平台公告");
        // items is created before the adapter because getCount reads items.size().
        items = new ArrayList<DiscoveryVo>();
        noticeAdapter = new NoticeAdapter();
        xlv_content.setAdapter(noticeAdapter);
        loadNotices(1);
    }

    /**
     * Only onLoadMore advances this; onRefresh sets it back to 1.
     */
    int page = 1;

    @Override
    public void onRefresh() {
        page = 1;
        // Rows are cleared and the adapter notified before the request, so old rows disappear
        // while page 1 loads.
        items.clear();
        noticeAdapter.notifyDataSetChanged();
        loadNotices(1);
    }

    @Override
    public void onLoadMore() {
        // Example: after the initial load page is 1, so the first load-more asks for page 2.
        page += 1;
        loadNotices(page);
    }

    /**
     * 获取公告数据
     * type为类型
     * announce为公告
     */
    public void loadNotices(int p) {
        // Any default page shown earlier is hidden before the new request goes out.
        getDialogHelper().showLoading();
        getPageStateHelper().hideDefaultPage();
        RequestVo vo = new RequestVo();
        vo.context = this;
        vo.type = "post";
        vo.flag = RequestVo.FLAG_EVENT;
        vo.setRequestUrl("news/getList");

        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("type", "announce");
        vo.requestDataMap.put("page", p + "");
        // Each request asks for 10 notices.
        vo.requestDataMap.put("pagesize", 10 + "");
        vo.obj = DiscoveryVo.class;
        RequestDispatcher.dispatch(vo, new NoticeListCallback(this, this), getRequestTag());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle b = intent.getExtras();

        // Opens the detail only when the extras hold a key_activityparam map whose appmarkskey is
        // maks_p2pnotice; any other intent is ignored. The cast requires that value to be a
        // HashMap of strings.
        if (b != null && b.getSerializable("key_activityparam") != null) {

            HashMap<String, String> params = (HashMap<String, String>) b.getSerializable("key_activityparam");
            if (params != null && "maks_p2pnotice".equals(params.get("appmarkskey"))) {
                openDetail();
            }
        }
    }

    /**
     * Not set in this class; openDetail reads its h5 and imgUrl, so it must be set before
     * openDetail runs.
     */
    DiscoveryVo currentItem;

    /**
     * Starts WebViewActivity with the fixed title 详情, the current item's h5 as url and its imgUrl.
     */
    public void openDetail() {
        Intent i = new Intent(getActivity(), WebViewActivity.class);
        i.putExtra("title", "详情");
        i.putExtra("url", currentItem.h5);
        i.putExtra("imgurl", currentItem.imgUrl);
        startActivity(i);
    }

    final void stopLoading() {
        getDialogHelper().dismissLoading();
        xlv_content.stopRefresh();
        xlv_content.stopLoadMore();
    }

    /**
     * The Class NoticeAdapter.
     * 系统公告列表adapter
     */
    class NoticeAdapter extends BaseAdapter {
        /**
         * Gives code that holds the adapter, such as NoticeItemClickListener, access to the
         * enclosing activity.
         */
        final P2PNoticeActivity activity = P2PNoticeActivity.this;
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NoticeHolder holder;
            // A new row is inflated only when none is recycled; its holder is kept in the tag and
            // reused for later rows.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_notice, null);
                holder = new NoticeHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (NoticeHolder) convertView.getTag();
            }
            final DiscoveryVo item = items.get(position);
            // Only announce items are filled in. A row of any other type keeps whatever a recycled
            // view last showed. type must be non-null.
            if (item.type.equals("announce")) {
                holder.tv_title.setText(item.title);
                holder.tv_content.setText(item.subtitle + "");
                // Visibility is set on every bind because a recycled row may have hidden the
                // content for an earlier item.
                if (StringUtil.isEmpty(item.subtitle)) {
                    holder.tv_content.setVisibility(View.GONE);
                } else {
                    holder.tv_content.setVisibility(View.VISIBLE);
                }
                holder.tv_time.setText(item.date);
                // A new listener is made on every bind, so a tap always refers to the item this
                // row currently shows.
                holder.lin_detail.setOnClickListener(new NoticeItemClickListener(this, item));
            }
            return convertView;
        }

    }

    class NoticeHolder {
        @Bind(R.id.p2pnotice_tv_title)
        TextView tv_title;
        @Bind(R.id.p2pnotice_tv_content)
        TextView tv_content;
        @Bind(R.id.p2pnotice_tv_time)
        TextView tv_time;
        @Bind(R.id.p2pnotice_lin_detail)
        LinearLayout lin_detail;

        NoticeHolder(View view) {
            // Fills the four fields from the row view via NoticeHolder$$ViewBinder.
            ButterKnife.bind(this, view);
        }
    }
}
