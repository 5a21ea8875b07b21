/*
 * Applies a record-list response to StockRecordBaseActivity. It stores the next page index,
 * creates the adapter the first time, hands the data to the adapter, and ends whichever refresh
 * gesture started the request. The pullDown flag given at construction decides which refresh
 * animation ends and whether an empty result shows the empty-state page.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.TextUtils;
import android.widget.ListAdapter;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.StockRecordBaseResponse;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;

class RecordResponseCallback extends StockRequestCallback{

    final StockRecordBaseActivity activity23;
    final boolean pullDown;

    RecordResponseCallback(StockRecordBaseActivity activity, BaseActivity mContext, boolean pullDown) {
        super(mContext);
        this.activity23 = activity;
        this.pullDown = pullDown;
    }

    @Override
    public void onSuccess(Object res) {
        handleResponse((StockRecordBaseResponse) res);
    }

    /**
     * The base class's success handling runs first. After that, activity23 is updated in place and
     * notifyDataSetChanged runs last, once the adapter has the new data.
     */
    public void handleResponse(StockRecordBaseResponse res){
        super.onSuccess(res);
        // The page index from the response is kept on the activity for the next load-more request.
        activity23.browIndex = res.mPageIndex;
        activity23.loadStateLayout.showNormal();
        // The adapter is created lazily on the first response and attached to listView only once.
        if(activity23.adapter == null){
            activity23.adapter = activity23.getAdapter();
            activity23.listView.setAdapter((ListAdapter) activity23.adapter);
        }
        // Only adapters that implement ResultListener receive the data; pullDown lets them tell a
        // replacement from an append.
        if(activity23.adapter instanceof StockRecordBaseActivity.ResultListener){
            ((StockRecordBaseActivity.ResultListener)activity23.adapter).onResult(res, pullDown);
        }
        if(pullDown){
            activity23.refreshLayout.onPullDownRefreshComplete();
        }else{
            activity23.refreshLayout.onPullUpRefreshComplete();
        }
        //如果是刷新并且数据为0，展示空页面
        if(pullDown && res.getDataCount() == 0){
            // The empty-state label depends on isToday: getTitleLabel when it is true,
            // getDefaultLabel otherwise.
            activity23.loadStateLayout.showCustom(R.drawable.stock_v3_img_state_empty_record,
                    activity23.isToday ? activity23.getTitleLabel() : activity23.getDefaultLabel());
        }else{
            //如果browIndex为空，或者datacount小于pagesize，或者不可继续加载，就显示没有更多
            if(TextUtils.isEmpty(res.mPageIndex) || res.getDataCount()<15
                    || !activity23.isAvailable(activity23.isToday)){
                // Example: a pull-up that returns 12 rows, which is under 15, marks the list as
                // having no more data even when mPageIndex is set.
                activity23.refreshLayout.onPullUpRefreshNoMore();
            }
        }
        activity23.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String code, String error) {
        super.onError(code, error);
        // A failure while the full-screen loader is still showing becomes an error page. When a
        // list is already shown, only the refresh animation is ended and the rows stay.
        if(activity23.loadStateLayout.getLoadState() == StockV3LoadStateLayout.LoadState.LOADING){
            activity23.loadStateLayout.showError(error);
        }else{
            if(pullDown){
                activity23.refreshLayout.onPullDownRefreshComplete();
            }else{
                activity23.refreshLayout.onPullUpRefreshComplete();
            }
        }
    }
}
