/*
 * Shows the user's current risk level fetched by loadUserRiskInfo, and its button opens
 * FundRiskEstimateActivity to take the questionnaire. showRiskInfo picks the status line and the
 * button label from the expiry flag and the last assessment time. It then fills in the level name,
 * the tips and a level image taken from a lazily built map keyed by level code.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.UserRiskInfoVo;

import java.util.HashMap;

public class FundRiskTypeActivity extends BaseActivity {
	
	TextView estimateBtn;
	TextView tipsTitle;
	TextView tipsContent;
	ImageView riskImage;
	TextView riskTypeName;
	TextView timeText;
	/**
	 * Risk level code to drawable id, built on first use by getRiskImageMap.
	 */
	HashMap<String,Integer>riskImageMap;
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_fundrisktype);
	}

	@Override
	protected void initView() {
		riskImage=(ImageView) findViewById(R.id.fundrisktype_img_risktype);
		riskTypeName=(TextView) findViewById(R.id.fundrisktype_tv_risktypename);
		timeText=(TextView) findViewById(R.id.fundrisktype_tv_time);
		tipsContent=(TextView) findViewById(R.id.fundrisktype_tv_tips);
		tipsTitle=(TextView) findViewById(R.id.fundrisktype_tv_tipstitle);
		estimateBtn=(Button) findViewById(R.id.fundrisktype_btn_estimate);
	}

	@Override
	protected void initListener() {
		estimateBtn.setOnClickListener(this);
		setEventListener(new FundRiskTypeEventListener(this));
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.fundrisktype_btn_estimate:
			Intent intent=new Intent(getBaseActivity(), FundRiskEstimateActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		setTitle("风险评估");
		setTitleBarButtons(true, true);
		getPageStateHelper().setPageView(new DefaultPageView(this));
		getPageStateHelper().showPage();
		loadUserRiskInfo();
		
	}

	public void showRiskInfo(UserRiskInfoVo info){
		// Three cases: an expired result asks for a new assessment, a stored time is shown with a
		// reassess label, and no time means the shown level is a default.
		if(info.isRiskexpired()){
			timeText.setText("您的风险问卷评估已过期，请您重新评估");
			estimateBtn.setText("开始评估");
		}else{
			String riskTime=info.getRiskUpdateTime();
			if(!StringUtil.isEmpty(riskTime)){
				timeText.setText("上次评估时间:"+riskTime);
				estimateBtn.setText("重新评估");
			}else{
				timeText.setText("您的风险承受能力默认为"+info.getRiskabilityShow());
				estimateBtn.setText("开始评估");
			}
		}
		riskTypeName.setText(info.getRiskabilityShow());
		
		// getInstruction must not be null here, or both tip lines fail.
		tipsTitle.setText(info.getInstruction().getTitle());
		tipsContent.setText(info.getInstruction().getContent());
		
		// Codes "1" to "5" each map to their own image; any other code, including null, gets no
		// entry and falls back to fundrisk_safe, so "3" shows fundrisk_stay while "6" shows
		// fundrisk_safe.
		Object riskSource=getRiskImageMap().get(info.getRiskability());
		riskSource=riskSource==null?R.drawable.fundrisk_safe:riskSource;
		// The Integer goes through toString and parseInt to become a plain int resource id.
		int riskId=Integer.parseInt(riskSource.toString());
		riskImage.setImageResource(riskId);
	}
	
	public void loadUserRiskInfo(){
		getDialogHelper().showLoading();
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("user/get-user-risk-info");
		requestVo.requestDataMap = new HashMap<String, String>();
		requestVo.type = "post";
		requestVo.context = getBaseActivity();
		requestVo.flag = RequestVo.FLAG_FUND;
		requestVo.obj = UserRiskInfoVo.class;
		RequestDispatcher.dispatch(requestVo, new FundRiskTypeInfoCallback(this, getBaseActivity()), getBaseActivity().getRequestTag());
	}
	
	public HashMap<String,Integer>getRiskImageMap(){
		// The map is built once per activity instance and reused on later calls.
		if(riskImageMap==null){
			riskImageMap=new HashMap<String, Integer>();
			riskImageMap.put("1", R.drawable.fundrisk_safe);
			riskImageMap.put("2", R.drawable.fundrisk_keep);
			riskImageMap.put("3", R.drawable.fundrisk_stay);
			riskImageMap.put("4", R.drawable.fundrisk_positive);
			riskImageMap.put("5", R.drawable.fundrisk_blazer);
		}
		return riskImageMap;
	}
}
