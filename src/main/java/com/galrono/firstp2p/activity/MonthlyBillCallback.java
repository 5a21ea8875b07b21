/*
 * Fills the monthly bill screen from a MonthlyBillVo. It sets the balance and principal amounts, a
 * pie chart that splits total profit into invest and return parts, the interest detail list, the
 * fund, top-up and withdraw amounts, and optional donation and ZhiDuoXin rows. It writes
 * investKey, returnKey, selectedX and viewMode on the activity, and MonthlyBillChartRunnable reads
 * these 1.5 seconds later to pick a slice. On an early load it also sets the title month and the
 * month list.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.MonthlyBillVo;
import com.wxlc.charting.animation.Easing;
import com.wxlc.charting.data.PieData;
import com.wxlc.charting.data.PieDataSet;
import com.wxlc.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

class MonthlyBillCallback extends HttpCallback<MonthlyBillVo>{
	final MonthlyBillActivity activity;

	MonthlyBillCallback(MonthlyBillActivity activity, BaseActivity baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void onSuccess(MonthlyBillVo data) {
		activity.getLoadingView().hide();
		if (data != null) {
			// A remaining total equal to the literal string "false" is shown as 0.00 instead of
			// being formatted.
			if(!data.remaining_total_money.equals("false")) {
				activity.totalBalanceView.setText(activity.formatMoney(data.remaining_total_money));
			}else{
				activity.totalBalanceView.setText("0.00");
			}
			activity.principalAccountView.setText(activity.formatMoney(data.getP2PPrincipleAccount()));
			activity.principalInvestView.setText(activity.formatMoney(data.getP2PPrincipleInvest()));
			// Both profit strings must parse as floats, because Float.valueOf throws on any other
			// text.
			activity.investProfit = Float.valueOf(data.getP2PInterestBidTotal());
			activity.returnProfit = Float.valueOf(data.getP2PInterestRebateTotal());
			List<PieEntry> entries = new ArrayList<PieEntry>();
			// With zero total profit, the chart shows one full grey slice with an empty label.
			// Tapping is disabled and the switch icon hidden, so viewMode ends up as 1.
			if(activity.investProfit + activity.returnProfit == 0.0f){
				activity.pieChart.setCenterText(activity.buildCenterText("总收益\n"
			                +(activity.investProfit + activity.returnProfit)));
			    entries.add( new PieEntry(1f, ""));
			    PieDataSet ds1 = new PieDataSet(entries, "");
			    ArrayList<Integer> colors = new ArrayList<Integer>();
			    colors.add(activity.getResColor(R.color.ui_410_grey1));
			    ds1.setColors(colors);
			    PieData dt = new PieData(ds1);
			    activity.switchIcon.setVisibility(View.GONE);
			    activity.pieChart.setData(dt);
			    activity.pieChart.setHighlightPerTapEnabled(false);
			    activity.pieChart.setRotationAngle(-90f);
			    activity.pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
			    
			}else{

	            activity.pieChart.setCenterText(activity.buildCenterText("总收益\n"
            			+(activity.investProfit + activity.returnProfit)));
	            ArrayList<Integer> colors = new ArrayList<Integer>();
        		// The smaller share gets its own slice and the larger one takes the remainder. For
        		// example, invest 5 and return 95 give radio 0.05, which is raised to 0.1, so the
        		// slices are 0.1 invest and 0.9 return.
        		if(activity.investProfit <= activity.returnProfit) {
        			float radio = activity.investProfit / (activity.returnProfit+activity.investProfit);
        			// A non-zero share below 10 percent is raised to 10 percent here (20 percent
        			// in the other branch) so that a thin slice stays visible. As a result, the
        			// drawn proportions can differ from the real ones.
        			if ( radio < 0.1 && radio > 0)
                    {
                        radio = 0.1f;
                    }
        			// A zero share adds no slice, which leaves a single slice of 1.0 and sets only
        			// one of the two keys.
        			if ( radio != 0 ) {
        				entries.add(new PieEntry(radio, "投资收益"));
				        activity.investKey =0f;
				        activity.returnKey = 1;
				        colors.add(activity.getResColor(R.color.ui_352_red1));
        			}
        			else {
                        activity.returnKey = 0;
                    }
        			entries.add(new PieEntry(1 - radio, "返利收益"));
        			colors.add(activity.getResColor(R.color.ui_352_blue1));
        		}
        		else {
        			// For example, invest 90 and return 10 give radio 0.1, which is raised to 0.2,
        			// so the slices are 0.2 return and 0.8 invest. With a return of 0, only a 1.0
        			// invest slice remains and investKey is 0.
        			float radio = activity.returnProfit / (activity.investProfit+activity.returnProfit);
        			if (radio < 0.2 && radio > 0)
                    {
                        radio = 0.2f;
                    }
        			if ( radio != 0 ) {
        				entries.add(new PieEntry(radio, "返利收益"));
				        activity.returnKey = 0f;
				        activity.investKey = 1;
				        colors.add(activity.getResColor(R.color.ui_352_blue1));
        			}
        			else {
                        activity.investKey = 0;
                    }
        				
        			entries.add(new PieEntry( 1 -radio, "投资收益"));
        			colors.add(activity.getResColor(R.color.ui_352_red1));
        		}
        		activity.pieChart.setHighlightPerTapEnabled(true);
			    PieDataSet ds1 = new PieDataSet(entries, "");
			    ds1.setSliceSpace(1f);
                ds1.setSelectionShift(4f);
			    // The switch icon is shown only when there are two slices to move between.
			    if(entries.size()==2){
			    	activity.switchIcon.setVisibility(View.VISIBLE);
			    }else{
			    	activity.switchIcon.setVisibility(View.GONE);
			    }
			    
			    ds1.setColors(colors);

			    PieData dt = new PieData(ds1);
			    activity.pieChart.setData(dt);
			    activity.pieChart.setRotationAngle(-90f);
			    activity.pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
			    activity.selectedX = activity.investKey;
			}
			// viewMode records how many slices were drawn: 1 or 2.
			activity.viewMode = entries.size();
			// Clears any highlight left over from the previous data before the chart is redrawn.
			activity.pieChart.highlightValues(null);
		    activity.pieChart.invalidate();

            activity.investDetails = data.getP2PInterestBidDetail();
            activity.returnDetails = data.getP2PInterestRebateDetail();
            // The detail list starts on the invest details and is rebound to the shared
            // interestAdapter.
            activity.currentDetails = activity.investDetails;
			activity.interestList.setAdapter(activity.interestAdapter);
	        activity.interestAdapter.notifyDataSetChanged();

            activity.fundApplyView.setText(activity.formatMoney(data.getFundApply()));
            activity.fundRedeemView.setText(activity.formatMoney(data.getFundRedeem()));
            activity.topUpView.setText(activity.formatMoney(data.getTopUp()));
            activity.withdrawView.setText(activity.formatMoney(data.getWithDraw()));

            // The whole "other" block is hidden when both donation and ZhiDuoXin are zero.
            // Otherwise, each row is shown only if its own amount is non-zero.
            if(activity.isZeroAmount(data.getDonation()) && activity.isZeroAmount(data.getZhiDuoXin())){
                activity.otherLayout.setVisibility(View.GONE);
            }else{
                activity.otherLayout.setVisibility(View.VISIBLE);
                if(!activity.isZeroAmount(data.getDonation())){
                    activity.donationLayout.setVisibility(View.VISIBLE);
                    activity.donationView.setText(activity.formatMoney(data.getDonation()));
                }else{
                    activity.donationLayout.setVisibility(View.GONE);
                }
                if(!activity.isZeroAmount(data.getZhiDuoXin())){
                    activity.zhiduoxinLayout.setVisibility(View.VISIBLE);
                    activity.zhiduoxinView.setText(activity.formatMoney(data.getZhiDuoXin()));
                }else{
                    activity.zhiduoxinLayout.setVisibility(View.GONE);
                }
            }


			// Year and month are filled in only while they are empty. Later loads for another
			// month therefore keep the month stored here, which MonthlyBillSelectionHandler
			// compares against.
			if(StringUtil.isEmpty(activity.currentYear)||StringUtil.isEmpty(activity.currentMonth)){
				activity.currentYear = Integer.valueOf(data.current_year).toString();
				activity.currentMonth=Integer.valueOf(data.current_month).toString();
				activity.setTitleText(activity.currentYear + "年" + activity.currentMonth+ "月");
			}

            // The month drawer is filled once, from the first response that carries a month_list
            // while the selections are still empty.
            if(activity.getMonthSelections().size()==0&&data.month_list!=null){
                activity.fillMonthSelections(data.month_list);
            }
			// selectedX is reset to 0 here; MonthlyBillChartRunnable later sets it to investKey
			// when that key is set.
			activity.selectedX = 0f;
			// select the initial slice once the chart animation has run
			activity.handler.postDelayed(new MonthlyBillChartRunnable(this), 1500);

		}else{
			// A null body shows the empty view, and the chart and amounts keep their previous
			// contents.
			activity.getEmptyView().showEmpty();
		}
		AppLog.logDebug("Success");
	}
	
	   @Override
	   public void onError(String code, String msg) {
	        super.onError(code, msg);
	        activity.getLoadingView().hide();
	        activity.getEmptyView().showError();
	    }
	
}
