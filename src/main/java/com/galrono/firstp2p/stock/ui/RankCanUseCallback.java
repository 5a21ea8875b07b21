package com.galrono.firstp2p.stock.ui;

import android.content.Intent;

import com.galrono.firstp2p.common.RefreshEvents;
import com.galrono.firstp2p.stock.bean.StockTrendRankCanUse;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Callback for trend rank availability query request.
 * 
 */
class RankCanUseCallback implements 
    WebSocketRequestHelper.ResponseCallback<StockTrendRankCanUse> {
    
    /**
     * The outter StockTrendRankTotalFragment instance.
     */
    final StockTrendRankTotalFragment owner;
    
    /**
     * The sort attribute of the rank.
     */
    final String sortAttr;
    
    /**
     * The rank's name.
     */
    final String rankName;
    
    /**
     * The direction of the rank.
     */
    final String direction;

    /**
     * Holds the rank's sort attribute, name and direction so they can be passed on when the detail
     * screen opens.
     */
    RankCanUseCallback(StockTrendRankTotalFragment owner, 
        String sortAttr,String rankName, final String direction) {
        this.owner = owner;
        this.sortAttr = sortAttr;
        this.rankName = rankName;
        this.direction = direction;
    }

    @Override
    public void onError(int errorCode, String message) {
        // Failure stops the refresh timer, closes the loading dialog and frees the request
        // handle; nothing is shown to the user.
        owner.refreshTimer.stop();
        EventBus.getDefault().post(RefreshEvents.RefreshType.DATA_REFRESH);
        owner.getDialogManager().dismissLoading();
        owner.requestHandle = null;
    }

    @Override
    public void onSuccess(StockTrendRankCanUse data) {
        // Success does not notify the refresh timer or dismiss the loading dialog.
        EventBus.getDefault().post(RefreshEvents.RefreshType.DATA_REFRESH);
        Intent intent = new Intent(owner.getBaseActivity(), StockTrendIndexRankDetailActivity.class);
        // The detail page flag is true only when the response data equals the string "1"; null
        // data throws.
        intent.putExtra("page", data.getData().equals("1"));
        intent.putExtra("sort", sortAttr);
        intent.putExtra("rankname", rankName);
        intent.putExtra("direction", direction);
        owner.getBaseActivity().startActivity(intent);
        owner.requestHandle = null;
    }

}
