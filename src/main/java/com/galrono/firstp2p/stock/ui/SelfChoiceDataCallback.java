/*
 * Handles the watchlist quote reply: an error stops the spinner, pull refresh and periodic timer
 * and shows the message, while a success stores the list and posts a redraw unless the list is
 * scrolling.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.bean.StockSelfChoiceResponseVo;
import com.galrono.firstp2p.stock.bean.StockSelfChoiceVo;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

import java.util.Vector;

class SelfChoiceDataCallback implements
		WebSocketRequestHelper.ResponseCallback<StockSelfChoiceResponseVo> {
	final StockSortCallback owner;

	SelfChoiceDataCallback(StockSortCallback target) {
		this.owner = target;
	}

	public void onError(int errorCode, String msg) {
		if ((owner.refreshAnimation != null)) {
			owner.refreshIcon.clearAnimation();
		}
		// Codes up to 1001 relabel the title as not connected and tappable to reconnect; tapping
		// the title reloads the quotes.
		if (errorCode <= 1001) {
			owner.titleText.setText("自选(未连接，点击重连)");
		}
		owner.showToast(msg);
		owner.pullRefreshLayout.onPullDownRefreshComplete();
		// Stopping the timer halts automatic refresh until onResume or a later success starts it
		// again.
		owner.refreshTimer.stop();
	}

	public void onSuccess(StockSelfChoiceResponseVo data) {
		owner.pullRefreshLayout.onPullDownRefreshComplete();
		if ((owner.refreshAnimation != null)) {
			owner.refreshIcon.clearAnimation();
		}
		owner.titleText.setText("自选");
		// While the user scrolls, the reply is dropped so rows do not change under the finger; the
		// still-running timer asks again on its next tick.
		if (!owner.isScrolling()) {
			owner.selfChoiceList = new Vector<StockSelfChoiceVo>();
			owner.selfChoiceList = data.getData();
			if(owner.selfChoiceList != null) {
				owner.selfChoiceStore.updateAll(owner.selfChoiceList);
				owner.localList = owner.selfChoiceStore.loadSelfChoices();
				// 更新页面
				owner.handler5.sendEmptyMessage(0);
				owner.refreshTimer.start();
			}
		}
	}
}
