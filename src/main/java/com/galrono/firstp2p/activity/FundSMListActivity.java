/*
 * Hosts FundListFragment2 in the content area, and when the activity receives a new intent it
 * opens either a fund appointment detail page or a contract confirmation page. onNewIntent reads a
 * parameter map from the "key_activityparam" extra and branches on its "appmarkskey" entry. Both
 * branches pass the same six fund values, read from static fields of FundListFragment2.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.fragment.FundListFragment2;

import java.util.HashMap;

/**
 * 
*<p> ( 基金Activity)<p> 
 */
public class FundSMListActivity extends BaseActivity{
  	
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private BaseFragment contentFragment;
	FundListFragment2 fundFragment;
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_smfundlist);
	}

	@Override
	protected void initView() {
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	protected void initListener() {
		setEventListener(new FundSMListEventListener(this));
	}

	@Override
	protected void onClickEvent(View v) {}

	@Override
	protected void initData() {
		setTitleBarButtons(true, true);
		setTitle("私募基金");
		// getFundFragment returns the same instance on every call, creating it on first use.
		contentFragment = getFundFragment();
		fragmentTransaction = fragmentManager.beginTransaction();
		// replace removes any fragment already in the container before adding this one.
		fragmentTransaction.replace(R.id.investlist_lin_content, contentFragment);
		fragmentTransaction.commit();
	}

	public FundListFragment2 getFundFragment() {
		if(fundFragment==null){
			fundFragment=FundListFragment2.newInstance();
		}
		return fundFragment;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle bundle=intent.getExtras();
		// A Bundle and a serializable value under the key must both be present before the cast.
		if(bundle!=null && bundle.getSerializable("key_activityparam")!=null){
			HashMap<String,Object>params=(HashMap<String, Object>) bundle.getSerializable("key_activityparam"); 
			if(params!=null){
				// A missing or unknown appmarks opens nothing.
				String appmarks=(String)params.get("appmarkskey");
				
				// The constant sits first in equals, so a null appmarks matches neither branch
				// instead of throwing.
				if("FundInvest".equals(appmarks)){
					Intent it=new Intent(getCurrentActivity(),ContractFundAppointmentDetailWebviewActivity.class);
	  				
	  				// Values come from FundListFragment2's static fields, so they reflect what
	  				// that class last stored, not data carried by this intent.
	  				it.putExtra("FundId", FundListFragment2.fundCode);
	  				it.putExtra("FundName", FundListFragment2.fundName);
	  				it.putExtra("FundDuration", FundListFragment2.fundDuration);
	  				it.putExtra("FundWeeklyYield", FundListFragment2.fundExpectedProfit);
	  				it.putExtra("FundLeastPurchase", FundListFragment2.fundLeastPurchase);
	  				it.putExtra("FundStatus", FundListFragment2.fundStatus);
	  				getCurrentActivity().startActivity(it);
				}else if("ContractFundAppointment".equals(appmarks)){
					Intent it=new Intent(getCurrentActivity(),WebViewContractFundConfirmActivity.class);
	  				
	  				it.putExtra("FundId", FundListFragment2.fundCode);
	  				it.putExtra("FundName", FundListFragment2.fundName);
	  				it.putExtra("FundDuration", FundListFragment2.fundDuration);
	  				it.putExtra("FundWeeklyYield", FundListFragment2.fundExpectedProfit);
	  				it.putExtra("FundLeastPurchase", FundListFragment2.fundLeastPurchase);
	  				it.putExtra("FundStatus", FundListFragment2.fundStatus);
	  				getCurrentActivity().startActivity(it);
				}
			}
		}
	}
	
}
