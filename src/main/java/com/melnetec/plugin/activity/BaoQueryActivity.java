/*
 * Shows a paged, pull-to-refresh list of one of three record kinds for the gate model passed in
 * the intent: trade records filtered by fundType S (queryType 0) or R (queryType 1), or earnings
 * records (queryType 2). The top menu switches kind by clearing dataList and loadedCount and then
 * reloading. Pull gestures call onRefresh, which requests from index 0, or onLoadMore, which
 * requests from loadedCount. Each query posts a URL, adds the response items to dataList and then
 * messages myHandler, which refreshes the adapter, stops the list spinner, toggles the empty view
 * and re-enables requests. The next-button clickable flag from BaseActivity works as a lock, so
 * only one request is pending at a time.
 */
package com.melnetec.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.model.WXBAmountEarnModle;
import com.melnetec.plugin.model.WXBEarnModel;
import com.melnetec.plugin.model.WXBQuerryEarnRecordModel;
import com.melnetec.plugin.model.WXBQuerryTradeModel;
import com.melnetec.plugin.model.WXBTradeRecordItem;
import com.melnetec.plugin.net.ResultCallback;
import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.views.PullXListView;
import com.melnetec.plugin.views.PullXListView.IXListViewListener;
import com.melnetec.plugin.views.UcfTitleView;

import java.util.ArrayList;
import java.util.List;

public class BaoQueryActivity extends BaseActivity implements IXListViewListener {

    /**
     * Message codes for myHandler that say which list spinner to stop. Both failure and success
     * callbacks send them, so the list leaves its loading state either way.
     */
    private static final int LOADMORE_SUCCESS = 0x0001;
    private static final int REFRESH_SUCCESS = 0x0002;

    /**
     * Holds WXBTradeRecordItem objects for queryType 0 and 1 and WXBEarnModel objects for
     * queryType 2. The adapter casts each item according to the current queryType, so the list is
     * cleared whenever queryType changes.
     */
    List<Object> dataList = new ArrayList<Object>();
    /**
     * Start index for the next load-more request. It is set to dataList.size() after each
     * successful response, so after two pages of 20 it is 40.
     */
    int loadedCount = 0;
    int pageSize = 20;
    Intent intent;
    private PayGateModel mWXBGateModel;
    private ResultReceiver mCallback;
    LinearLayout emptyView;
    TextView noRecordView;
    PullXListView pullListView;
    UcfTitleView titleView;
    String[] menuTitles;
    TextView titleText;
    ListAdapter adapter;
    Context context;
    /**
     * Index into menuTitles. It also chooses the endpoint, the fundType filter, the empty-list
     * text and the row style: 0 and 1 are trade records, 2 is earnings.
     */
    int queryType;

    /**
     * Created as a field of the activity, so it is bound to the main thread's looper. The network
     * callbacks route their final list updates through it.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both cases do the same work and differ only in which spinner of pullListView is
            // stopped.
            switch (msg.what) {
                case LOADMORE_SUCCESS:
                    adapter.notifyDataSetChanged();
                    pullListView.stopLoadMore();
                    resetNoDateView();
                    setNextBtnClickable(true);
                    closeProgressDialog();
                    break;
                case REFRESH_SUCCESS:
                    adapter.notifyDataSetChanged();
                    pullListView.stopRefresh();
                    resetNoDateView();
                    setNextBtnClickable(true);
                    closeProgressDialog();
                    break;
            }
        }
    };

    // ------------------------
    // Activity Lifecycle
    // ------------------------

    /**
     * 标题栏左按钮返回功能
     */
    final void backBtnPressed() {
        finish();
    }

    /**
     * Hardware back and the title's left button both end in finish().
     */
    public void onBackPressed() {
        backBtnPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(ResourceUtils.getLayoutResId(this, "up_bao_query_activity"));
        // Releases the request lock before the first query, because querryTradeData and
        // queryFundEarnRecord do nothing while it is false.
        setNextBtnClickable(true);
        intent = getIntent();
        mWXBGateModel = (PayGateModel) intent.getSerializableExtra("data");
        mCallback = intent.getParcelableExtra("key_receiver");
        // The initial kind comes from the caller and defaults to 0. It also indexes menuTitles at
        // setTitle, so it has to be within that array's range.
        queryType = intent.getIntExtra("querrytype", 0);
        titleView = (UcfTitleView) findViewById(ResourceUtils.getIdResId(this, "title"));
        View arrowImg = titleView.findViewById(ResourceUtils.getIdResId(this, "arrow"));
        arrowImg.setVisibility(View.GONE);
        titleView.setLeftButtonVisible(true);

        titleText = (TextView) titleView.findViewById(ResourceUtils.getIdResId(this, "title_text"));
        titleView.setLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backBtnPressed();
            }
        });
        menuTitles = getResources().getStringArray(ResourceUtils.getArrayResId(this, "up_bap_query_array"));
        // One listener per top-menu entry, in the same order as menuTitles. Each one resets paging
        // and reloads from index 0 with loadType 1.
        OnClickListener[] listeners = {
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is cleared before queryType changes because getView casts rows
                        // by the new queryType as soon as the list is redrawn.
                        dataList.clear();
                        loadedCount = 0;
                        queryType = 0;
                        titleView.changeTitle(0);
                        querryTradeData(loadedCount, pageSize, 1);
                    }
                },
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataList.clear();
                        loadedCount = 0;
                        queryType = 1;
                        titleView.changeTitle(1);
                        querryTradeData(loadedCount, pageSize, 1);
                    }
                },
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataList.clear();
                        loadedCount = 0;
                        queryType = 2;
                        titleView.changeTitle(2);
                        queryFundEarnRecord(loadedCount, pageSize, 1);
                    }
                }
        };
        titleView.setTopMenuVisibility(0, menuTitles, listeners);
        titleView.setTitle(menuTitles[queryType]);

        emptyView = (LinearLayout) findViewById(ResourceUtils.getIdResId(this, "empty_record"));
        noRecordView = (TextView) findViewById(ResourceUtils.getIdResId(context, "norecord"));
        pullListView = (PullXListView) findViewById(ResourceUtils.getIdResId(this, "pullListView"));
        adapter = new ListAdapter(this);
        pullListView.setAdapter(adapter);
        pullListView.setPullLoadEnable(true);
        pullListView.setPullRefreshEnable(true);
        pullListView.setXListViewListener(this);
        // dataList is still empty here, so the first query starts at index 0, and resetNoDateView
        // shows the empty view until a response arrives.
        loadedCount = dataList.size();
        resetNoDateView();
        if (queryType == 1 || queryType == 0) {
            querryTradeData(loadedCount, pageSize, 1);
        } else {
            queryFundEarnRecord(loadedCount, pageSize, 1);
        }

    }

    @Override
    public void onLoadMore() {
        // Case 2 falls into default, which only breaks, so it behaves like a break.
        switch (queryType) {
            case 0:
            case 1:
                // loadType 2 makes the response append to the rows already shown rather than
                // replace them.
                querryTradeData(loadedCount, pageSize, 2);
                break;
            case 2:
                queryFundEarnRecord(loadedCount, pageSize, 2);
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        switch (queryType) {
            case 0:
            case 1:
                // Refresh restarts at 0; loadedCount is reset from the list size once the response
                // arrives.
                querryTradeData(0, pageSize, 1);
                break;
            case 2:
                queryFundEarnRecord(0, pageSize, 1);
            default:
                break;
        }
    }

    /**
     * WXB_wxbQuerySubscribeAndRedeemRecord 查购/赎
     * 回记录
     *
     * @param startIndex 开始条数
     * @param querySize  一次查询条数
     * @param loadType   1刷新，2加载更多
     */
    public void querryTradeData(final int startIndex, final int querySize, final int loadType) {
        // A call made while another request is pending is dropped, not queued. The lock is
        // released again in both callbacks or through myHandler.
        if (getNextBtnClickable()) {
            setNextBtnClickable(false);
            StringBuffer buffer = new StringBuffer();
            buffer.append(Constants.getBaseUrl()).append("/wxb/wxbQuerySubscribeAndRedeemRecord").append("?");
            buffer.append("merchantId=").append(mWXBGateModel.merchantId);
            buffer.append("&wxbMerchantId=").append(mWXBGateModel.wxbMerchantId);
            buffer.append("&contractId=").append(mWXBGateModel.contractId);
            buffer.append("&userId=").append(mWXBGateModel.userId);
            buffer.append("&fundCode=").append(mWXBGateModel.fundCode);
            buffer.append("&fundStatus=").append("S");
            // Type 0 sends fundType=S and type 1 sends fundType=R; any other type sends no
            // fundType. fundStatus is always S.
            switch (queryType) {
                case 0:
                    buffer.append("&fundType=").append("S");
                    break;
                case 1:
                    buffer.append("&fundType=").append("R");
                    break;
                default:
                    break;
            }
            // For example, the second page with pageSize 20 sends startIndex=20&querySize=20.
            buffer.append("&startIndex=").append(startIndex + "");
            buffer.append("&querySize=").append(querySize + "");

            // The class passed last is the type onModel casts its argument to.
            post(buffer.toString(), true, new ResultCallback() {
                @Override
                public void onFailure(BaseModel model) {
                    // On failure nothing is added. The handler message still stops the spinner and
                    // shows the empty view if the list is empty.
                    if (loadType == 1) {
                        myHandler.sendEmptyMessage(REFRESH_SUCCESS);
                    } else if (loadType == 2) {
                        myHandler.sendEmptyMessage(LOADMORE_SUCCESS);
                    }
                    setNextBtnClickable(true);
                    closeProgressDialog();
                }

                @Override
                public <T> void onModel(T model) {
                    // A refresh replaces the list with the new page, while load-more keeps the
                    // existing rows and appends to them.
                    if (loadType == 1) {
                        dataList.clear();
                    }
                    setNextBtnClickable(true);
                    WXBQuerryTradeModel wxbQuerryTradeModel = (WXBQuerryTradeModel) model;
                    if (wxbQuerryTradeModel != null) {
                        dataList.addAll(wxbQuerryTradeModel.tradeDetails);
                        // loadedCount follows the list size, so the next load-more starts just
                        // after the last row received.
                        loadedCount = dataList.size();
                        adapter.notifyDataSetChanged();
                    }
                    if (loadType == 1) {
                        myHandler.sendEmptyMessage(REFRESH_SUCCESS);
                    } else if (loadType == 2) {
                        myHandler.sendEmptyMessage(LOADMORE_SUCCESS);
                    }
                    closeProgressDialog();
                }
            }, WXBQuerryTradeModel.class);
        }
    }

    /**
     * 查询历史收益
     *
     * @param startIndex 开始条数
     * @param querySize  一次查询条数
     * @param loadType   1刷新，2加载更多
     */
    public void queryFundEarnRecord(final int startIndex, final int querySize, final int loadType) {
        if (getNextBtnClickable()) {
            setNextBtnClickable(false);
            StringBuffer buffer = new StringBuffer();
            buffer.append(Constants.getBaseUrl()).append("/wxb/wxbQueryFundEarnRecord").append("?");
            // Earnings are queried only for the first share account. With no accounts no request
            // is made: the spinner is stopped directly and the list shows what dataList holds.
            if (mWXBGateModel.shareAccountInfos.size() > 0) {
                WXBAmountEarnModle earnModle = mWXBGateModel.shareAccountInfos.get(0);
                // The query string begins directly with shareAcctId, since "?" was appended just
                // before.
                buffer.append("shareAcctId=").append(earnModle.shareAcctId);
                buffer.append("&startIndex=").append(startIndex + "");
                buffer.append("&querySize=").append(querySize + "");
                post(buffer.toString(), true, new ResultCallback() {
                    @Override
                    public void onFailure(BaseModel model) {
                        if (loadType == 1) {
                            myHandler.sendEmptyMessage(REFRESH_SUCCESS);
                        } else if (loadType == 2) {
                            myHandler.sendEmptyMessage(LOADMORE_SUCCESS);
                        }
                    }

                    @Override
                    public <T> void onModel(T model) {
                        if (loadType == 1) {
                            dataList.clear();
                        }
                        WXBQuerryEarnRecordModel wxbQuerryEarnRecordModel = (WXBQuerryEarnRecordModel) model;
                        // searchRevenues entries are added as they are; getView later casts each
                        // one to WXBEarnModel.
                        dataList.addAll(wxbQuerryEarnRecordModel.searchRevenues);
                        loadedCount = dataList.size();
                        adapter.notifyDataSetChanged();
                        if (loadType == 1) {
                            myHandler.sendEmptyMessage(REFRESH_SUCCESS);
                        } else if (loadType == 2) {
                            myHandler.sendEmptyMessage(LOADMORE_SUCCESS);
                        }
                    }
                }, WXBQuerryEarnRecordModel.class);
            } else {
                if (loadType == 1) {
                    pullListView.stopRefresh();
                } else if (loadType == 2) {
                    pullListView.stopLoadMore();
                }
                // This branch sends no handler message, so the adapter, the empty view and the
                // lock are updated here directly.
                adapter.notifyDataSetChanged();
                resetNoDateView();
                setNextBtnClickable(true);
            }
        }
    }

    /**
     * Shows the list when dataList has rows, otherwise the empty view with a text chosen by
     * queryType. It is called from onCreate, myHandler and the no-account branch.
     */
    public void resetNoDateView() {
        if (dataList.size() > 0) {
            pullListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
            switch (queryType) {
                case 0:
                    noRecordView.setText(ResourceUtils.getStringResId(this, "up_wxb_no_in_record"));
                    break;
                case 1:
                    noRecordView.setText(ResourceUtils.getStringResId(this, "up_wxb_no_out_record"));
                    break;
                case 2:
                    noRecordView.setText(ResourceUtils.getStringResId(this, "up_wxb_no_earn_record"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads dataList, queryType and menuTitles of the enclosing activity directly. A change of
     * queryType therefore changes how every row renders on the next notify.
     */
    class ListAdapter extends BaseAdapter {

        final BaoQueryActivity activity;
        private LayoutInflater mInflater;

        public ListAdapter(BaoQueryActivity activity) {
            this.activity = activity;
            mInflater = LayoutInflater.from(activity.context);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are built in getView straight from dataList; these two methods return fixed
            // values.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            BodyViewHolder holder;
            // Recycled rows keep their BodyViewHolder in the view tag, so the findViewById lookups
            // run only when a row is first inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(ResourceUtils.getLayoutResId(activity.context, "up_trans_record_list_item"), null);
                holder = new BodyViewHolder();

                holder.operateView = (TextView) convertView
                        .findViewById(ResourceUtils.getIdResId(activity.context, "operate"));
                holder.countView = (TextView) convertView
                        .findViewById(ResourceUtils.getIdResId(activity.context, "count"));
                holder.timeView = (TextView) convertView
                        .findViewById(ResourceUtils.getIdResId(activity.context, "time"));
                holder.stateView = (TextView) convertView
                        .findViewById(ResourceUtils.getIdResId(activity.context, "state"));
                convertView.setTag(holder);
            } else {
                holder = (BodyViewHolder) convertView.getTag();
            }
            // The operation label is the menu title of the current kind, the same for every row.
            switch (queryType) {
                case 0:
                    holder.operateView.setText(menuTitles[0]);
                    break;
                case 1:
                    holder.operateView.setText(menuTitles[1]);
                    break;
                case 2:
                    holder.operateView.setText(menuTitles[2]);
                    break;
                default:
                    break;
            }
            // Trade amounts go through PayUtils.parseAmount with 1 and get a sign: "+" in orange
            // for type 0, "-" in blue for type 1.
            if (queryType == 0 || queryType == 1) {
                WXBTradeRecordItem transfer = (WXBTradeRecordItem) dataList.get(position);
                String count = "";
                if (transfer != null && !PayUtils.isEmpty(transfer.fundAmount)) {
                    count = PayUtils.parseAmount(transfer.fundAmount, 1);
                    if (queryType == 0) {
                        holder.countView.setText("+" + count);
                        holder.countView.setTextColor(context.getResources().getColor(
                                ResourceUtils.getColorResId(activity.context, "up_orange_color")));
                    } else if (queryType == 1) {
                        holder.countView.setText("-" + count);
                        holder.countView.setTextColor(context.getResources().getColor(
                                ResourceUtils.getColorResId(activity.context, "up_btn_blue_normal")));
                    }
                } else {
                    // Texts are cleared explicitly, because a recycled row would otherwise keep
                    // the previous row's values.
                    holder.countView.setText("");
                }
                if (transfer != null && !PayUtils.isEmpty(transfer.tradeTime)) {
                    holder.timeView.setText(transfer.tradeTime);
                } else {
                    holder.timeView.setText("");
                }
                holder.stateView.setText("");
            } else {
                WXBEarnModel recordBeanList = (WXBEarnModel) dataList.get(position);
                // An earnings row without lastRevenue shows 0.00 with no sign. The state column
                // stays empty for every kind.
                if (recordBeanList != null && recordBeanList.lastRevenue != null && !PayUtils.isEmpty(recordBeanList.lastRevenue)) {
                    String count = PayUtils.parseAmount(recordBeanList.lastRevenue, 1);
                    holder.countView.setText("+" + count);
                } else {
                    holder.countView.setText("0.00");
                }
                if (recordBeanList != null && !PayUtils.isEmpty(recordBeanList.revenueDate)) {
                    holder.timeView.setText(recordBeanList.revenueDate);
                } else {
                    holder.timeView.setText("");
                }
                holder.stateView.setText("");
            }
            return convertView;
        }

        class BodyViewHolder {
            TextView operateView; // 操作类型
            TextView countView; // 数量
            TextView timeView; // 时间
            TextView stateView; // 交易状态
        }

    }
}
