/*
 * Applies a paged fund-orders response to a FundPublicHoldSupporter, updating the host's items and
 * currentPage and reporting one load status and refresh action through host.setLoadEvent. A
 * refresh request restarts the list, while a load request appends the next page. Errors map to an
 * empty, error, refresh-failed or load-completed state, depending on the refresh flag and on
 * whether items are already held.
 */
package com.galrono.firstp2p.adapter;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.activity.FundAccountActivity;
import com.galrono.firstp2p.network.ApiClient;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundOrdersVo;

class FundOrdersCallback extends HttpCallback<FundOrdersVo> {
        final FundPublicHoldSupporter host;
        /**
         * True for a request that reloads from the first page, false for one that appends a
         * further page.
         */
        final boolean refresh;

        FundOrdersCallback(FundPublicHoldSupporter host, BaseActivity
                activity, boolean refresh) {
            super(activity);
            this.host = host;
            this.refresh = refresh;
        }

        @Override
        public void onSuccess(FundOrdersVo fundOrdersVo) {
            // Clearing happens before any check, so on a refresh even a null or zero-total
            // response leaves the list empty.
            if (refresh) {
                host.items.clear();
                host.currentPage = 1;
            }
            if (fundOrdersVo == null) {
                host.setLoadEvent(FundAccountActivity.LoadEvent.LoadStatus.EMPTY,
                        FundAccountActivity.LoadEvent.RefreshAction.NONE);
            } else {
                int totalSize = fundOrdersVo.getTotalSize();
                if (totalSize == 0) {
                    host.setLoadEvent(FundAccountActivity.LoadEvent
                                            .LoadStatus.EMPTY,
                            FundAccountActivity.LoadEvent.RefreshAction.NONE);
                } else {
                    // currentPage is incremented even when the page carries no funds; after a
                    // refresh it goes from 1 to 2.
                    host.currentPage++;
                    if (fundOrdersVo.getFunds() != null && fundOrdersVo.getFunds
                            ().size
                            () > 0) {
                        host.items.addAll(fundOrdersVo.getFunds());
                    }
                    // Compares the server total with the count held. Example: a total of 25 in
                    // pages of 10 gives REFRESH_COMPLETED at 10, LOAD_COMPLETED at 20 and
                    // LOAD_NO_MORE at 25.
                    if (totalSize <= host.items.size()) {
                        if (refresh) {
                            host.setLoadEvent(FundAccountActivity.LoadEvent
                                                    .LoadStatus.NONE,
                                    FundAccountActivity.LoadEvent.RefreshAction
                                            .REFRESH_NO_MORE);
                        } else {
                            host.setLoadEvent(FundAccountActivity.LoadEvent
                                                    .LoadStatus.NONE,
                                    FundAccountActivity.LoadEvent.RefreshAction
                                            .LOAD_NO_MORE);
                        }
                    } else {
                        if (refresh) {
                            host.setLoadEvent(FundAccountActivity.LoadEvent
                                                    .LoadStatus.NONE,
                                    FundAccountActivity.LoadEvent.RefreshAction
                                            .REFRESH_COMPLETED);
                        } else {
                            host.setLoadEvent(FundAccountActivity.LoadEvent
                                                    .LoadStatus.NONE,
                                    FundAccountActivity.LoadEvent.RefreshAction
                                            .LOAD_COMPLETED);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(String errorType, String errorMsg) {
            // For error types that ApiClient.isErrorType rejects, a refresh with nothing held
            // shows EMPTY and returns before the base handling in super.onError runs.
            if (!ApiClient.isErrorType(errorType)) {
                if (refresh && host.items.isEmpty()) {
                    host.setLoadEvent(FundAccountActivity.LoadEvent.LoadStatus
                                            .EMPTY,
                            FundAccountActivity.LoadEvent.RefreshAction.NONE);
                    return;
                }
            }
            super.onError(errorType, errorMsg);
            // Held items are kept on failure: a refresh with data reports REFRESH_FAILED, and a
            // failed page load reports LOAD_COMPLETED.
            if (refresh && host.items.isEmpty()) {
                host.setLoadEvent(FundAccountActivity.LoadEvent.LoadStatus.ERROR,
                        FundAccountActivity.LoadEvent.RefreshAction.NONE);
            } else if (refresh) {
                host.setLoadEvent(FundAccountActivity.LoadEvent.LoadStatus.NONE,
                        FundAccountActivity.LoadEvent.RefreshAction
                                .REFRESH_FAILED);
            } else {
                host.setLoadEvent(FundAccountActivity.LoadEvent.LoadStatus.NONE,
                        FundAccountActivity.LoadEvent.RefreshAction
                                .LOAD_COMPLETED);
            }
        }
    }
