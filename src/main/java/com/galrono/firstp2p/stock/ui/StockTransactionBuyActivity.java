/*
 * Buy page built on StockBaseTransactionActivity: it supplies the "买入" title and the BUY
 * transaction type. When the base class calls fillTradeInfo, it hides the keyboard, shows loading
 * and posts a buy order for the current stock.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockSessionManager;
import com.galrono.firstp2p.stock.bean.BaseStockSearchRespListBean;
import com.galrono.firstp2p.stock.bean.StockTrade5Bean;
import com.galrono.firstp2p.stock.view.StockTransactionView;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/*
 * 买入页
 */
public class StockTransactionBuyActivity extends StockBaseTransactionActivity{

	/**
	 * Returns true only when the page was started directly. It returns false for indexes (type 4)
	 * and when the login page opens first.
	 */
	public static boolean launch(Activity activity, String stockName, String stockId, String jys, int productType){
		boolean launch = false;
		if(productType == 4){
			Toast.makeText(activity, "指数不能交易", Toast.LENGTH_LONG).show();
		}else{
			Intent intent = new Intent();
			intent.setClassName(activity, StockTransactionBuyActivity.class.getName());
			intent.putExtra("key_buy_stockid", stockId);
			intent.putExtra("key_buy_stockname", stockName);
			intent.putExtra("jys", jys);
			intent.putExtra("type", productType);
			if(!StockSessionManager.getInstance().isLoggedIn()){
				StockLoginActivity.launch(activity,intent,StockTransactionBuyActivity.class);
			}else{
				launch = true;
				activity.startActivity(intent);
			}
		}
		return launch;
	}

	@Override
	String getTitleText() {//获取标题
		return "买入";
	}

	@Override
	StockTransactionView.TransactionType createTradeInfoProvider() {//委托类型
		return StockTransactionView.TransactionType.BUY;
	}

	@Override
	void fillTradeInfo(StockTrade5Bean item, double price, int position) {//填充委托信息

		CommonUtil.hideKeyboard(this);
		getLoadingDialog().show();

		// 拼装参数
		RequestVo vo = new RequestVo();
		vo.setRequestUrl("stock-trade/buy");
		vo.type = "post";
		vo.context = this;
		vo.flag = RequestVo.FLAG_STOCK_TRADE;
		vo.obj = BaseStockSearchRespListBean.class;

		vo.requestDataMap = new HashMap<String, String>();
		// Price and volume are turned into strings by concatenation, so a price of 12.0 and 100
		// shares are sent as "12.0" and "100". stockId and exchangeCode come from the base class.
		vo.requestDataMap.put("bidPrice", price + "");
		vo.requestDataMap.put("amount", position + "");
		vo.requestDataMap.put("stockID", stockId);
		vo.requestDataMap.put("jys", exchangeCode);
		vo.requestDataMap.put("quotationId", item.getQuotationId() + "");

		// BuyOrderCallback receives the reply to the order under this activity's request tag.
		RequestDispatcher.dispatch(vo,
				new BuyOrderCallback(this, this), getRequestTag());
	}
}
