/*
 * Shows the risk-assessment result in the stock account-opening flow. The status text comes from
 * the shared controller. The bottom button posts a confirmation of the result to the server, and
 * the regrade link sets the controller's reviewing flag before moving the flow. The back key is
 * consumed and replaced by a two-step skip through the controller.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class StockReviewResult extends StockBaseActivity.StockOpenAccountBaseActivity {
	TextView titleText;
	TextView typeText;
	RelativeLayout bottomLayout;
	TextView regradeText;
	@Override
	protected void initContentView() {
		setContentView(R.layout.stockreviewresult);
	}
	@Override
	protected void initBackButton() {
		super.initBackButton();
		// The back button gets a ReviewButtonClickListener bound to this screen, replacing
		// whatever listener the base setup attached.
		backButton.setOnClickListener(new ReviewButtonClickListener(this));
	}
	@Override
	protected void initViews() {
		titleText = (TextView)findViewById(R.id.titleText);
		typeText = (TextView)findViewById(R.id.type);
		regradeText = (TextView)findViewById(R.id.regrade);
		typeText.setText(controller.getStatusText());
		
		bottomLayout = (RelativeLayout)findViewById(R.id.bottomrel);
		titleText.setText("评测结果");
		// The confirm button is enabled straight away because this screen has no input to
		// validate.
		StockUtils.setBottomButtonState(true, bottomLayout, this);
	}

	@Override
	protected void initListeners() {
		bottomLayout.setOnClickListener(this);
		regradeText.setOnClickListener(this);
	}
	@Override
	protected void onClickEvent(View v) {
		switch(v.getId()){
		case R.id.bottomrel:
			confirmRiskResult();
			break;
		case R.id.regrade:
			// The flag must be set before skipping: StockRiskevaluationActivity.onResume checks it
			// to reset its answers and then clears it.
			controller.setReviewing(true);
			controller.skipSteps(this, 1);
			break;
		}
	}

	@Override
	protected void initData() {
		
	}
	
	/**
	 * Shows a loading indicator, then posts an empty form to the confirm endpoint.
	 * ReviewResultCallback handles the reply.
	 */
	private void confirmRiskResult(){
		getLoadingHelper().showLoading(false);
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("stock-account/confirm-risk-assessment-result");
		requestVo.type = "post";
		requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
		requestVo.context = getRequestContext();
		requestVo.obj = Object.class;
		requestVo.requestDataMap = new HashMap<String, String>();
		RequestDispatcher.dispatch(requestVo, new ReviewResultCallback(this,this), getRequestTag());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true stops the default back handling, so the controller's skip is the only
			// navigation that happens.
			controller.skipSteps(this, 2);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

}
