/*
 * Handles the fund recommendation response for the fund and insurance card. Both paths notify the
 * card's listener first, clear the fund list, save it under "cachekey_funds" and update
 * visibility. The success path refills the list and refreshes the fund adapter between those
 * steps.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.DataCacheUtil;
import com.galrono.firstp2p.vo.FundCommendVo;

class FundCommendResponseHandler extends HttpCallback<FundCommendVo> {

    final HomeCardFundInsurance card;

    FundCommendResponseHandler(HomeCardFundInsurance card, BaseActivity activity) {
        super(activity);
        this.card = card;
    }

    @Override
    public void onSuccess(FundCommendVo data) {
        card.notifyListener();
        card.getFundList().clear();
        // Null data, a null fund list or an empty fund list all leave the list empty; for example,
        // 2 funds in the response give 2 items.
        if (data != null && data.getFunds() != null && data
                .getFunds().size() > 0) {
            card.getFundList().addAll(data.getFunds());
        }
        card.updateFundAdapter();
        // Caching after the adapter update stores the same list object the adapter is showing.
        DataCacheUtil.saveCache("cachekey_funds", card.getFundList());
        card.updateVisibility();
    }

    @Override
    public void onError(String code, String message) {
        card.notifyListener();
        // A failed request overwrites the cached funds with an empty list.
        card.getFundList().clear();
        DataCacheUtil.saveCache("cachekey_funds", card.getFundList());
        card.updateVisibility();
    }
}
