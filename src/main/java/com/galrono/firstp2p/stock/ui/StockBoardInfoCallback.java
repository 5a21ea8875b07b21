package com.galrono.firstp2p.stock.ui;

import android.widget.Toast;

import com.galrono.firstp2p.stock.bean.StockBoardInfoResponse;
import com.galrono.firstp2p.stock.util.StockRequest;

class StockBoardInfoCallback implements StockRequest.ResponseCallback<StockBoardInfoResponse> {
    final StockBoardTrendActivity activity;

    StockBoardInfoCallback(StockBoardTrendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // On error, shows the error state view and the server's message as a long toast.
        activity.stateView.showError();
        Toast.makeText(activity.getContext(), errorMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(StockBoardInfoResponse data) {

        activity.stateView.showContent();

        StockBoardInfoResponse.StockBoardInfo boardInfo = data.mBoardInfo;

        activity.infoHolder.mPriceTV.setText(boardInfo.mPrice);
        activity.infoHolder.mRiseCountTV.setText(boardInfo.mRiseNum);
        activity.infoHolder.mFallCountTV.setText(boardInfo.mFallNum);
        activity.infoHolder.mIncludeCountTV.setText(boardInfo.mIncludeCount);
        activity.infoHolder.mAvgCapitalizationTV.setText(boardInfo.mAvgCapitalization);

        // Signed values go through setColoredText so each is colored by its own value.
        activity.setColoredText(activity.infoHolder.mMainAmountTV, boardInfo.mMainAmount);
        activity.setColoredText(activity.infoHolder.mFiveChangeRatioTV, boardInfo.mFiveChangeRatio);
        activity.setColoredText(activity.infoHolder.mTenChangeRatioTV, boardInfo.mTenChangeRatio);
        activity.setColoredText(activity.infoHolder.mChangePriceTV, boardInfo.mChange);
        activity.setColoredText(activity.infoHolder.mChangeRatioTV, boardInfo.mChangeRatio);

        // Must run after the change ratio is colored, because the price copies that color.
        activity.infoHolder.mPriceTV.setTextColor(activity.infoHolder.mChangeRatioTV.getCurrentTextColor());
    }
}
