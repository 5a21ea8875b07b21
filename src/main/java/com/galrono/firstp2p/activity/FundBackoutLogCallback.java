/*
 * Loads one page of fund cancellation records into the log list. It updates the paging state, the
 * bottom marker and the empty view. A page-1 reply replaces the records; a later page adds to
 * them.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundBackoutVo;

/**
 * 基金撤单记录数据回调
 */
class FundBackoutLogCallback extends HttpCallback<FundBackoutVo> {
    final FundBackoutLogListActivity logActivity;
    /**
     * The page this request asked for. It is copied into the activity only after a reply that has
     * pages.
     */
    final int pageNo;

    FundBackoutLogCallback(FundBackoutLogListActivity logActivity, BaseActivity activity, int pageNo) {
        super(activity);
        this.logActivity = logActivity;
        this.pageNo = pageNo;
    }

    @Override
    public void onSuccess(FundBackoutVo fundBackoutVo) {
        logActivity.getLoadingHelper().dismissLoading();
        logActivity.listView.finishLoading();
        logActivity.getEmptyViewHelper().showContent();
        // A null body shows the empty view only while the list is on page 1, and leaves the
        // records as they were.
        if (fundBackoutVo == null) {
            if (logActivity.pageNo == 1) {
                logActivity.getEmptyViewHelper().showEmpty();
            }
        } else {
            int pages = fundBackoutVo.getPages();
            // Zero pages means there are no records at all, so the empty view is shown and the
            // list is left untouched.
            if (pages == 0) {
                logActivity.getEmptyViewHelper().showEmpty();
            } else {
                // The page number is stored before the tests below, so they compare against the
                // page that just loaded.
                logActivity.pageNo = pageNo;
                // More pages can be pulled only while pages is greater than pageNo. For example,
                // with 3 pages, page 2 allows loading more, while page 3 disables it and shows the
                // bottom marker.
                logActivity.listView.setPullLoadEnable(pages > logActivity.pageNo);
                logActivity.statusHelper.setBottomVisible(pages <= logActivity.pageNo);
                // Page 1 clears the old records first, so a refresh replaces the list instead of
                // adding to it.
                if (logActivity.pageNo == 1) {
                    logActivity.getRecords().clear();
                }
                if (null != fundBackoutVo.getRecords() && fundBackoutVo.getRecords().size() > 0) {
                    logActivity.getRecords().addAll(fundBackoutVo.getRecords());
                }
                logActivity.getAdapter().notifyDataSetChanged();
                // The list can still be empty after merging, when page 1 came back with no
                // records, so the empty view is shown then.
                if (logActivity.getRecords().size() == 0) {
                    logActivity.getEmptyViewHelper().showEmpty();
                }
            }
        }
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        logActivity.listView.finishLoading();
        logActivity.getLoadingHelper().dismissLoading();
        // An error shows the empty view only on page 1, and it always disables loading more.
        if (logActivity.pageNo == 1) {
            logActivity.getEmptyViewHelper().showEmpty();
        }
        logActivity.listView.setPullLoadEnable(false);
    }
}
