/*
 * Handles the fast-invest HTTP response by rebuilding the card's P2P and zx lists, refreshing its
 * views, caching both lists and notifying the card's listener. On success and on error alike, the
 * lists are cleared first and saved to the cache afterwards. As a result, the cache always matches
 * what the card holds after a response, and a failed request leaves empty lists both in memory and
 * in the cache.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.DataCacheUtil;
import com.galrono.firstp2p.util.InvestListUtil;
import com.galrono.firstp2p.vo.FastInvestVo;
import com.galrono.firstp2p.vo.InvestListItem;

class FastInvestResponseHandler extends HttpCallback<FastInvestVo> {

    final HomeCardFastInvest card;

    FastInvestResponseHandler(HomeCardFastInvest card, BaseActivity activity) {
        super(activity);
        this.card = card;
    }

    @Override
    public void onSuccess(FastInvestVo data) {
        // Clearing before adding means a response with a null or empty section leaves that section
        // empty instead of keeping the previous items.
        card.getP2pItems().clear();
        card.getZxItems().clear();
        if (data != null) {
            if (data.getP2p() != null && data.getP2p().size() > 0) {
                // P2P items get the P2P label type and ZX items the other one before they are shown.
                card.getP2pItems().addAll(InvestListUtil.setLabelTypes(data.getP2p(), InvestListItem.LABELTYPE_P2P));
            }
            // For example, a response with 3 zx items and a null P2P list ends with 3 labelled zx
            // items and 0 P2P items.
            if (data.getZx() != null && data.getZx().size() > 0) {
                card.getZxItems().addAll(InvestListUtil.setLabelTypes(data.getZx(), InvestListItem.LABELTYPE_OTHER));
            }
        }
        // Visibility is decided from the new list contents before the adapters redraw.
        card.updateVisibility();
        card.getP2pAdapter().notifyDataSetChanged();
        card.getZxAdapter().notifyDataSetChanged();
        // Both lists are saved under separate keys, the same keys the cached-data callbacks read
        // back.
        DataCacheUtil.saveCache("cachekey_fastinvest_p2p", card.getP2pItems());
        DataCacheUtil.saveCache("cachekey_fastinvest_zx", card.getZxItems());
        if (card.listener != null) {
            // The listener gets code 0 and an empty string on both paths, so it cannot tell
            // success from error.
            card.listener.onResult(0, "");
        }
    }

    @Override
    public void onError(String code, String message) {
        // On error the listener is called before the lists are cleared and cached.
        if (card.listener != null) {
            card.listener.onResult(0, "");
        }
        card.getP2pItems().clear();
        card.getZxItems().clear();
        DataCacheUtil.saveCache("cachekey_fastinvest_p2p", card.getP2pItems());
        DataCacheUtil.saveCache("cachekey_fastinvest_zx", card.getZxItems());
        card.updateVisibility();
    }
}
