/*
 * Applies one trade record list response to the activity's adapter, refresh layout and space
 * helper. showDialog tells whether the space helper's loading state was shown, and isPullDown
 * whether the list restarts from page 1. Each success appends the records, uses the page count to
 * decide whether pulling up can fetch more, and switches to the empty state when no record
 * remains.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundTradeRecordListVo;

// 加载交易记录
class FundTradeRecordListCallback extends HttpCallback<FundTradeRecordListVo> {
    final FundTradeRecordActivity activity;
    final boolean showDialog;
    final boolean isPullDown;

    FundTradeRecordListCallback(FundTradeRecordActivity activity, BaseActivity context, boolean showDialog, boolean isPullDown) {
        super(context);
        this.activity = activity;
        this.showDialog = showDialog;
        this.isPullDown = isPullDown;
    }

    @Override
    public void onSuccess(FundTradeRecordListVo vo) {
        if (showDialog) {
            activity.spaceHelper.hideLoading();
        }
        if (isPullDown) {
            // A pull-down resets paging and drops the old rows before the new page is added, so
            // rows are not doubled.
            activity.recordAdapter.pageNo = 1;
            activity.recordAdapter.records.clear();
            activity.refreshLayout.onPullDownRefreshComplete(true);
        } else {
            activity.refreshLayout.onPullUpRefreshComplete();
        }
        activity.recordAdapter.records.addAll(vo.mRecords);
        activity.recordAdapter.notifyDataSetChanged();

        // Example: totalPage 3 with pageNo 1 moves pageNo to 2; at pageNo 3, or on an empty page,
        // the footer shows and loading more stops.
        if (activity.recordAdapter.pageNo >= vo.mTotalPage || vo.mRecords.isEmpty()) {
            activity.refreshLayout.onPullUpRefreshNoMore();
            activity.recordAdapter.setShowFooter(true);
        } else {
            activity.recordAdapter.pageNo++;
            activity.recordAdapter.setShowFooter(false);
        }

        if (activity.recordAdapter.records.isEmpty()) {
            activity.spaceHelper.showEmpty();
            activity.refreshLayout.setVisibility(View.GONE);
        } else {
            activity.refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        // Without the loading state, only the refresh gesture that started this load is completed.
        if (showDialog) {
            activity.spaceHelper.showError();
        } else {
            if (isPullDown) {
                activity.refreshLayout.onPullDownRefreshComplete();
            } else {
                activity.refreshLayout.onPullUpRefreshComplete();
            }
        }
    }
}
