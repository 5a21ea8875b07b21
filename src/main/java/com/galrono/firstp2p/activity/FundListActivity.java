/*
 * Hosts the monetary fund list screen. initData places one MonetaryFundFragment into
 * R.id.investlist_lin_content and, when the site config asks for it, shows a fund notice dialog.
 * Each time the activity starts with a logged-in user, onStart asks the server whether the user
 * has a fund account and hands the reply to FundAccountCallback. onNewIntent routes follow-up
 * actions that arrive in the "key_activityparam" map: two marks open the invest confirmation
 * screen for the fund held in MonetaryFundFragment's static fields, and a third opens
 * FundSMListActivity. initListeners and initData use the views and fragment manager set in
 * initViews, so initViews must run before them.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.FundBaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.FundDialogBean;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.fragment.MonetaryFundFragment;
import com.galrono.firstp2p.network.NetworkRequest;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.vo.OpenFundAccoutVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/** 投资理财-基金，货币基金 **/
public class FundListActivity extends BaseActivity {
	/**
	 * Cached fragment: getMonetaryFundFragment creates it once and returns it on later calls.
	 */
	MonetaryFundFragment fund;
	private android.support.v4.app.FragmentManager fragmentManager;
	private android.support.v4.app.FragmentTransaction fragmentTransaction;
	private FundBaseFragment fragment;
	TextView riskTextView;
	
	@Override
	protected void initLayout() {
		this.setContentView(R.layout.activity_hbinvestlist);
	}
	
	@Override
	protected void initViews() {
		
		fragmentManager = getSupportFragmentManager();
		
		riskTextView = (TextView) findViewById(R.id.fundrisk_tv);
	}
	
	@Override
	protected void initListeners() {
		// Registers this activity as the click listener for the risk label; the fundrisk_tv case
		// in onClickEvent opens FundRiskTypeActivity.
		riskTextView.setOnClickListener(this);
	}
	
	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.fundrisk_tv:
			startActivity(new Intent(getContext(),FundRiskTypeActivity.class));
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		UserInfoUtil.getUserinfo();
		// The account check runs on every onStart, so coming back to this screen queries the
		// server again; nothing is requested while logged out.
		if(UserInfoUtil.isLogin()){
			checkFundAccount();
		}
		
	}
	
	@Override
	protected void initData() {
		
		// INVISIBLE rather than GONE, so the label keeps its space in the layout.
		riskTextView.setVisibility(View.INVISIBLE);
		
		setHeaderBar(true, true);
		setTitle("基金");

		// Reuses the cached fragment, so the container always receives the same instance rather
		// than a new one.
		fragment = getMonetaryFundFragment();
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.investlist_lin_content, fragment);
		fragmentTransaction.commit();
		
		// 按需弹出基金提示对话框
		FundDialogBean fundDialogBean = SiteConfig.getAprilFundDialog();
		// The dialog's title and button text both come from the config bean, and the listener gets
		// the same bean for its tap handling.
		if (fundDialogBean.isShowdialog()) {
			GeneralDialogBean bean = new GeneralDialogBean();
			bean.setStr_title(fundDialogBean.getMessagestr());
			bean.setStr_okbtn(fundDialogBean.getButtonstr());
			bean.setListener(new FundDialogListener(this, fundDialogBean));
			getDialogHelper().showGeneralDialog(bean);
		}
	}
	
	@Override
	protected void onResume() {		
		super.onResume();
		
	}
	
	/**
	 * Creates the fragment lazily on the first call and returns the same instance after that.
	 */
	public MonetaryFundFragment getMonetaryFundFragment() {
		
		if (fund == null) {
			fund = MonetaryFundFragment.newInstance();
		}
		
		return fund;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle b = intent.getExtras();
		// Returns early when the intent has no extras or no parameter map, so a plain relaunch
		// does nothing here.
		if (b == null || b.getSerializable("key_activityparam") == null) {
			return;
		}
		
		@SuppressWarnings("unchecked")
		HashMap<String, String> hashMap = (HashMap<String, String>) b.getSerializable("key_activityparam");
		if (hashMap != null) {
			// A null or unknown mark matches none of the branches below, so nothing is started.
			String appmarks = hashMap.get("appmarkskey");
			// Both paths read the fund chosen on the list, kept in MonetaryFundFragment's static
			// fields.
			if ("MonetaryFundFastInvest".equals(appmarks)) {
				
				Intent intent1 = new Intent(getCurrentActivity(), MonetaryFundInvestConfirmActivity.class);
				intent1.putExtra("FundName", MonetaryFundFragment.fundName);
				intent1.putExtra("FundCode", MonetaryFundFragment.fundCode);
				intent1.putExtra("FundDuration", MonetaryFundFragment.fundDuration);
				intent1.putExtra("FundRiskLevel", MonetaryFundFragment.fundRiskLevel);
				intent1.putExtra("FundRiskLevelshow", MonetaryFundFragment.fundRiskLevelShow);
				intent1.putExtra("FundWeeklyYield", MonetaryFundFragment.fundWeeklyYield);
				intent1.putExtra("FundLeastPurchase", MonetaryFundFragment.fundLeastPurchase);
				intent1.putExtra("FundLeastPurchase", MonetaryFundFragment.fundLeastPurchase);
				intent1.putExtra("FundLeastshare", MonetaryFundFragment.fundLeastShare);
				getCurrentActivity().startActivity(intent1);
				
			} else if ("MonetaryFundWebviewInvest".equals(appmarks)) {
				
				Intent intent1 = new Intent(getCurrentActivity(), MonetaryFundInvestConfirmActivity.class);
				intent1.putExtra("FundName", MonetaryFundFragment.fundName);
				intent1.putExtra("FundCode", MonetaryFundFragment.fundCode);
				intent1.putExtra("FundDuration", MonetaryFundFragment.fundDuration);
				intent1.putExtra("FundRiskLevel", MonetaryFundFragment.fundRiskLevel);
				intent1.putExtra("FundRiskLevelshow", MonetaryFundFragment.fundRiskLevelShow);
				intent1.putExtra("FundWeeklyYield", MonetaryFundFragment.fundWeeklyYield);
				intent1.putExtra("FundLeastPurchase", MonetaryFundFragment.fundLeastPurchase);
				intent1.putExtra("FundLeastshare", MonetaryFundFragment.fundLeastShare);
				getCurrentActivity().startActivity(intent1);
			}else if ("maks_gotosmlist".equals(appmarks)) {
				Intent intent1 = new Intent(getContext(), FundSMListActivity.class);
				startActivity(intent1);
			}
		}
	}
	
	/**
	 * 查询是否已开通基金账户
	 */
	public void checkFundAccount(){
		// Posts to user/is-fund-user-account with the fund flag. The reply is parsed as
		// OpenFundAccoutVo and passed to FundAccountCallback with this activity and its context,
		// and the request is tagged with getRequestTag().
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("user/is-fund-user-account");
		requestVo.type = "post";
		requestVo.flag = RequestVo.FLAG_FUND;
		requestVo.context = getContext();
		requestVo.obj = OpenFundAccoutVo.class;
		
		NetworkRequest.execute(requestVo, new FundAccountCallback(this, getContext()), getRequestTag());
	}
}
