/*
 * Lists the user's wallet trade records in a pull-to-refresh list and opens
 * WXWalletTradeDetailActivity for a tapped record. querryTradeData requests records from the
 * server. A refresh replaces dataList on success; a load more appends and passes the last record's
 * merchantNo so the server can continue from there. Both response callbacks post a message to
 * myHandler, which stops the list's pull indicator and switches between the list and the empty
 * view. querryTradeData runs only while the base class's next-button flag is set; it clears the
 * flag before sending and sets it again in both callbacks.
 */
package com.ixtefen.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.model.WalletTradeRecordModel;
import com.ixtefen.plugin.model.WalletTradeRecordResultDetails;
import com.ixtefen.plugin.request.ResponseCallback;
import com.ixtefen.plugin.utils.Constants;
import com.ixtefen.plugin.utils.ResourceUtils;
import com.ixtefen.plugin.utils.ViewManager;
import com.ixtefen.plugin.utils.WalletUtils;
import com.melnetec.plugin.views.PullXListView;
import com.ixtefen.plugin.views.UcfTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录
 */
public class WXWalletTradeRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullXListView.IXListViewListener {
    Context context;
    UcfTitleView titleView;
    TextView titleText;
    LinearLayout emptyLayout;
    TextView noRecordView;
    WXWalletTradeRecordActivity$ListAdapter adapter;
    PullXListView pullListView;
    /**
     * Shared with the adapter, which reads it directly. Only the response callback changes it.
     */
    List<WalletTradeRecordResultDetails> dataList = new ArrayList<WalletTradeRecordResultDetails>();
    /**
     * Number of records held after the latest successful response.
     */
    int loadedCount = 0;
    int pageSize = 10;

    /**
     * 开放接口 mechantId memberUserId
     */
    String merchantId;
    String memberUserId;
    Intent intent;

    /**
     * Message codes for myHandler. Failures post the same codes, so the pull indicators still
     * stop.
     */
    private static final int LOADMORE_SUCCESS = 1;
    private static final int REFRESH_SUCCESS = 2;
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = WXWalletTradeRecordActivity.this;
        setContentView(ResourceUtils.getLayoutId(this, "qb_wx_wallet_trade_record_activity"));
        ViewManager.getInstance().addActivity(this);
        // 总控制
        setNextBtnClickable(true);
        intent = getIntent();
        merchantId = intent.getStringExtra("merchantId");
        memberUserId = intent.getStringExtra("memberUserId");

        token = getIntent().getStringExtra("token");
        // A missing token becomes an empty string, so the query holds "token=" rather than the
        // text "null" that appending a null String produces.
        if (WalletUtils.isEmpty(token)) {
            token = "";
        }

        titleView = (UcfTitleView) findViewById(ResourceUtils.getId(this, "title"));
        titleView.findViewById(ResourceUtils.getId(this, "arrow")).setVisibility(View.GONE);
        // 设置左侧按钮：
        titleView.setLeftButtonVisible(true);
        // 设置左侧按钮点击事件：
        titleView.setLeftClickListener(new UcfTitleView.LeftClickListener() {
            @Override
            public void onClick() {
                backBtnPressed();
            }
        });
        // 设置标题：
        titleText = (TextView) titleView.findViewById(ResourceUtils.getId(this, "title_text"));
        titleView.setTitle(ResourceUtils.getString(WXWalletTradeRecordActivity.this, "qb_wallet_trade_record"));

        emptyLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "empty_record"));
        emptyLayout.setVisibility(View.GONE);
        noRecordView = (TextView) findViewById(ResourceUtils.getId(context, "norecord"));
        pullListView = (PullXListView) findViewById(ResourceUtils.getId(this, "pullListView"));
        // Created after context is set, because the adapter's constructor takes its inflater from
        // it.
        adapter = new WXWalletTradeRecordActivity$ListAdapter(this);
        pullListView.setAdapter(adapter);
        pullListView.setPullLoadEnable(true);// 底部拉加载更多
        pullListView.setPullRefreshEnable(true);// 顶部拉刷新
        pullListView.setXListViewListener(this);
        pullListView.setOnItemClickListener(this);

        loadedCount = dataList.size();// 已加载的数据个数
        // dataList is still empty here, so this is a first refresh starting from an offset of 0.
        querryTradeData(loadedCount, 1);
    }

    final void backBtnPressed() {
        finish();
    }

    @Override
    public void onBackPressed() {
        backBtnPressed();
    }

    /**
     * listview的选项点击事件监听器
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are offset by one from dataList: position p opens record p-1. Positions
        // that fall outside the list, including 0, are ignored.
        if (position - 1 >= 0 && position - 1 <= dataList.size() - 1) {

            Intent intent = new Intent(WXWalletTradeRecordActivity.this, WXWalletTradeDetailActivity.class);
            intent.putExtra("data", dataList.get(position - 1));
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore() {
        querryTradeData(loadedCount, 2);
    }

    @Override
    public void onRefresh() {
        // A refresh always starts over, with no merchantNo in the request.
        querryTradeData(0, 1);
    }

    /**
     * @param loadedCount 已经加载的数量
     * @param loadType    1为下拉刷新，2为上拉加载
     */
    public void querryTradeData(int loadedCount, final int loadType) {

        // While the flag is cleared by a request that is still running, the call returns without
        // doing anything.
        if (getNextBtnClickable()) {
            setNextBtnClickable(false);

            StringBuffer buf = new StringBuffer();
            buf.append(Constants.getCurrUrl()).append("/wallet/querySelfBatchTradeRecord").append("?");

            buf.append("merchantId=").append(merchantId);
            buf.append("&memberUserId=").append(memberUserId);
            buf.append("&token=").append(token);

            // Load more sends the merchantNo of the last loaded record as the point to continue
            // from. With an empty list, the request is the same as a refresh's.
            if (loadType == 2 && dataList.size() > 0) {
                buf.append("&merchantNo=").append(dataList.get(dataList.size() - 1).merchantNo);
            }

            postWithoutLoading(buf.toString(), true, new ResponseCallback() {
                @Override
                public void onFailure(BaseModel errorModel) {
                    // A failure still posts a completion message, so the pull indicator stops and
                    // the empty view is updated; dataList is left unchanged.
                    if (loadType == 1) {
                        myHandler.sendEmptyMessage(REFRESH_SUCCESS);
                    } else if (loadType == 2) {
                        myHandler.sendEmptyMessage(LOADMORE_SUCCESS);
                    }

                    setNextBtnClickable(true);
                    closeProgressDialog();
                }

                @SuppressWarnings("unchecked")
                @Override
                public <T> void onModel(T model) {
                    // The list is cleared only once a refresh succeeds, so a failed refresh keeps
                    // the records already shown.
                    if (loadType == 1) {
                        dataList.clear();
                    }
                    setNextBtnClickable(true);
                    WalletTradeRecordModel recordModel = (WalletTradeRecordModel) model;
                    // A null model or a null result list adds nothing. After a refresh, that
                    // leaves the list empty and the empty view is shown.
                    if (recordModel != null && recordModel.mobileQuerySelfTradeRecordResults != null) {
                        dataList.addAll(recordModel.mobileQuerySelfTradeRecordResults);
                    }
                    // Qualified with the activity name because the parameter loadedCount shadows
                    // the field here.
                    WXWalletTradeRecordActivity.this.loadedCount = dataList.size();
                    adapter.notifyDataSetChanged();

                    if (loadType == 1) {
                        myHandler.sendEmptyMessage(REFRESH_SUCCESS);
                    } else if (loadType == 2) {
                        myHandler.sendEmptyMessage(LOADMORE_SUCCESS);
                    }

                    closeProgressDialog();
                }

            }, WalletTradeRecordModel.class);

        }
    }

    /**
     * Both refresh and load-more update the empty view, so an empty result shows the "no records"
     * image.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_SUCCESS:
                    pullListView.stopRefresh();
                    resetNoDateView();
                    break;
                case LOADMORE_SUCCESS:
                    pullListView.stopLoadMore();
                    resetNoDateView();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shows the list when dataList holds records, and the empty layout with the no-records text
     * otherwise. Runs after every response, successful or not.
     */
    public void resetNoDateView() {
        // 当有条数据时，显示list列表；无条数据时显示无交易记录的图片
        if (dataList.size() > 0) {
            pullListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
            noRecordView.setText(ResourceUtils.getString(this, "qb_wxb_no_in_record"));
        }
    }
}
