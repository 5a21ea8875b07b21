/*
 * Receives the board-info response for the board trend screen and writes its values into the
 * activity's header views, while an error becomes a long toast of the server message. Plain values
 * are set directly as text, and change values go through the activity's setChangeText.
 */
package com.galrono.firstp2p.stock.ui;

import android.widget.Toast;

import com.galrono.firstp2p.stock.bean.StockBoardInfoResponse;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

class StockBoardInfoCallback implements WebSocketRequestHelper.ResponseCallback<StockBoardInfoResponse> {
    final StockBoardTrendActivity activity;

    StockBoardInfoCallback(StockBoardTrendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // On error, shows the server's message as a long toast.
        Toast.makeText(activity.getContext(), errorMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(StockBoardInfoResponse data) {

        // Assumes the response carries a board info object, because its fields are read below with
        // no checks.
        StockBoardInfoResponse.StockBoardInfo boardInfo = data.mBoardInfo;

        activity.boardTrendHeader.mPriceTV.setText(boardInfo.mPrice);
        activity.boardTrendHeader.mRiseCountTV.setText(boardInfo.mRiseNum);
        activity.boardTrendHeader.mFallCountTV.setText(boardInfo.mFallNum);
        activity.boardTrendHeader.mIncludeCountTV.setText(boardInfo.mIncludeCount);
        activity.boardTrendHeader.mAvgCapitalizationTV.setText(boardInfo.mAvgCapitalization);

        // The change values are passed to the activity's setChangeText together with their target
        // views, rather than being set as plain text.
        activity.setChangeText(activity.boardTrendHeader.mMainAmountTV, boardInfo.mMainAmount);
        activity.setChangeText(activity.boardTrendHeader.mFiveChangeRatioTV, boardInfo.mFiveChangeRatio);
        activity.setChangeText(activity.boardTrendHeader.mTenChangeRatioTV, boardInfo.mTenChangeRatio);
        activity.setChangeText(activity.boardTrendHeader.mChangePriceTV, boardInfo.mChange);
        activity.setChangeText(activity.boardTrendHeader.mChangeRatioTV, boardInfo.mChangeRatio);

        // This runs after the setChangeText calls so the price takes whatever text color the
        // change-ratio view has after this update; moving it earlier would copy the color from
        // before the update.
        activity.boardTrendHeader.mPriceTV.setTextColor(activity.boardTrendHeader.mChangeRatioTV.getCurrentTextColor());
    }
}
