/*
 * Applies a paged fund-record response to a FundRecordAdapter, updating its items, currentPage and
 * failMessage and reporting one load status and refresh action through host.setState. The flow
 * matches the fund-orders callback, with two differences. A refresh clears the held list only once
 * a response with a non-zero total arrives. A non-empty fail memo from the response is stored on
 * the host.
 */
package com.galrono.firstp2p.adapter;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.activity.FundAccountActivity;
import com.galrono.firstp2p.network.ApiClient;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.FundRecodeResposne;

class FundRecordCallback extends HttpCallback<FundRecodeResposne> {
        final FundRecordAdapter host;
        final boolean refresh;

        FundRecordCallback(FundRecordAdapter host, BaseActivity
                baseActivity, boolean refresh) {
            super(baseActivity);
            this.host = host;
            this.refresh = refresh;
        }

        @Override
        public void onSuccess(FundRecodeResposne fundOrdersVo) {
            // A null or zero-total response reports EMPTY without touching items, so on a refresh
            // any records already held stay in the list.
            if (fundOrdersVo == null) {
                host.setState(FundAccountActivity.LoadEvent.LoadStatus.EMPTY,
                        FundAccountActivity.LoadEvent.RefreshAction.NONE);
            } else {
                int totalSize = fundOrdersVo.getTotalSize();
                if (totalSize == 0) {
                    host.setState(FundAccountActivity.LoadEvent
                                            .LoadStatus.EMPTY,
                            FundAccountActivity.LoadEvent.RefreshAction.NONE);
                } else {
                    // The count restarts at page 1 and is then incremented, so after a refresh
                    // currentPage is 2 whatever the page held.
                    if (refresh) {
                        host.items.clear();
                        host.currentPage = 1;
                    }
                    host.currentPage++;
                    if (fundOrdersVo.getFunds() != null && fundOrdersVo.getFunds
                            ().size
                            () > 0) {
                        host.items.addAll(fundOrdersVo.getFunds());
                    }
                    // Loading is done once the held count reaches the total. For example, a total
                    // of 12 with 12 held gives REFRESH_NO_MORE or LOAD_NO_MORE, while 8 held gives
                    // REFRESH_COMPLETED or LOAD_COMPLETED.
                    if (totalSize <= host.items.size()) {
                        if (refresh) {
                            host.setState(FundAccountActivity.LoadEvent
                                                    .LoadStatus.NONE,
                                    FundAccountActivity.LoadEvent.RefreshAction
                                            .REFRESH_NO_MORE);
                        } else {
                            host.setState(FundAccountActivity.LoadEvent
                                                    .LoadStatus.NONE,
                                    FundAccountActivity.LoadEvent.RefreshAction
                                            .LOAD_NO_MORE);
                        }
                    } else {
                        if (refresh) {
                            host.setState(FundAccountActivity.LoadEvent
                                                    .LoadStatus.NONE,
                                    FundAccountActivity.LoadEvent.RefreshAction
                                            .REFRESH_COMPLETED);
                        } else {
                            host.setState(FundAccountActivity.LoadEvent
                                                    .LoadStatus.NONE,
                                    FundAccountActivity.LoadEvent.RefreshAction
                                            .LOAD_COMPLETED);
                        }
                    }
                    // An empty memo leaves the previous failMessage in place instead of clearing
                    // it.
                    if (!StringUtil.isEmpty(fundOrdersVo.getFailMemo())) {
                        host.failMessage = fundOrdersVo.getFailMemo();
                    }
                }
            }
        }

        @Override
        public void onError(String errorType, String errorMsg) {
            // For error types that ApiClient.isErrorType rejects, a refresh with no records shows
            // EMPTY and skips super.onError entirely.
            if (!ApiClient.isErrorType(errorType)) {
                if (refresh && host.items.isEmpty()) {
                    host.setState(FundAccountActivity.LoadEvent.LoadStatus
                                            .EMPTY,
                            FundAccountActivity.LoadEvent.RefreshAction.NONE);
                    return;
                }
            }
            // Base error handling runs first, and the state then keeps any held records: ERROR
            // only when a refresh has none, REFRESH_FAILED for a refresh with data, and
            // LOAD_COMPLETED for a failed page load.
            super.onError(errorType, errorMsg);
            if (refresh && host.items.isEmpty()) {
                host.setState(FundAccountActivity.LoadEvent.LoadStatus.ERROR,
                        FundAccountActivity.LoadEvent.RefreshAction.NONE);
            } else if (refresh) {
                host.setState(FundAccountActivity.LoadEvent.LoadStatus.NONE,
                        FundAccountActivity.LoadEvent.RefreshAction
                                .REFRESH_FAILED);
            } else {
                host.setState(FundAccountActivity.LoadEvent.LoadStatus.NONE,
                        FundAccountActivity.LoadEvent.RefreshAction
                                .LOAD_COMPLETED);
            }
        }
    }
