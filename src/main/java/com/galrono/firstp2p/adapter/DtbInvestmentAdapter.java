/*
 * Renders a list of investment records, one row per DTBInvestmentVo.DataEntity, as a BaseAdapter.
 * getView reuses rows through a DtbInvestmentHolder kept in the view tag, then writes amounts,
 * dates and a status badge. The status code drives the label text, badge background, income
 * colours and which sections are visible. The list passed to the constructor is stored as given,
 * not copied.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.vo.DTBInvestmentVo;

import java.util.ArrayList;

public class DtbInvestmentAdapter extends BaseAdapter {

	BaseActivity activity;
	ArrayList<DTBInvestmentVo.DataEntity> items;

	public DtbInvestmentAdapter(BaseActivity activity, ArrayList<DTBInvestmentVo.DataEntity> items)
	{
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		// items must be non-null. Its size is the row count, so changes to the shared list show up
		// on the next count.
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns null for every position, and getItemId returns 0. Row data is read from items
		// directly in getView instead.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		DTBInvestmentVo.DataEntity vo = items.get(position);
		DtbInvestmentHolder holder;

		// A fresh row is inflated and bound once, and its holder is stored as the tag. Recycled
		// rows recover the same holder from the tag without looking up views again.
		if (convertView == null)
		{
			convertView = View.inflate(activity, R.layout.dtbinvestmentproject_item, null);
			holder = new DtbInvestmentHolder(convertView);
			convertView.setTag(holder);
		}
		else
			holder = (DtbInvestmentHolder) convertView.getTag();

		holder.tv_title.setText(vo.getProjectName());

		//投资中
		if (vo.getStatus() == 1)
		{
			// For status 1, the earned field is emptied and tv_income shows only the unpaid
			// interest plus 元, in red.
			holder.tv_hasincome.setText("");
			holder.tv_income.setText(
					CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, false, vo.getNorepayInterest())
							+ "元"
			);
			holder.tv_income.setTextColor(activity.getResColor(R.color.ui_320_red1));
		}
		else
		{
			// For any status other than 1, the repaid interest goes in tv_hasincome, and tv_income
			// starts with "/" and is grey. The two fields then read as an "earned/unpaid" pair
			// that matches the label from getIncomeLabel.
			holder.tv_hasincome.setText(
					CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, false, vo.getHasRepayInterest())
							+ "元"
			);
			holder.tv_income.setText(
					"/" + CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, false, vo.getNorepayInterest())
							+ "元"
			);
			holder.tv_income.setTextColor(activity.getResColor(R.color.ui_320_gray1));
		}
		holder.tv_investmoney.setText(
				CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, false, vo.getMoney()) + "元"
		);
		// Every field is written on each call, so a recycled row never keeps text, colour or
		// visibility from the entity it showed before.
		holder.tv_repaystartday.setText(holder.getRepayStartText(vo));
		holder.tv_incomedate.setText(holder.getIncomeDateText(vo));
		holder.tv_state.setText(holder.getStateText(vo.getStatus()));
		holder.tv_state.setBackgroundResource(holder.getStateBgRes(vo.getStatus()));
		holder.tv_incomeleabel.setText(holder.getIncomeLabel(vo.getStatus()));

		holder.updateVisibility(vo.getStatus());

		// Both listeners are created anew for each bind, so clicks on a reused row act on the
		// current vo rather than an earlier one.
		holder.lin_titleparent.setOnClickListener(new DtbTransferClickListener(this, vo));
		holder.btn_trans.setOnClickListener(new DtbTransferOutClickListener(this, vo));

		return convertView;
	}

	class DtbInvestmentHolder
	{
		@Bind(R.id.dtbinvestmentitem_tv_states) TextView tv_state;
		@Bind(R.id.dtbinvestmentitem_tv_title) TextView tv_title;
		@Bind(R.id.dtbinvestmentitem_lin_titleparent) LinearLayout lin_titleparent;
		@Bind(R.id.dtbinvestmentitem_tv_incomeleabel) TextView tv_incomeleabel;
		@Bind(R.id.dtbinvestmentitem_tv_income) TextView tv_income;
		@Bind(R.id.dtbinvestmentitem_tv_hasincome) TextView tv_hasincome;
		@Bind(R.id.dtbinvestmentitem_tv_investmoney) TextView tv_investmoney;
		@Bind(R.id.dtbinvestmentitem_tv_repaystartday) TextView tv_repaystartday;
		@Bind(R.id.dtbinvestmentitem_tv_incomedate) TextView tv_incomedate;
		@Bind(R.id.dtbinvestmentitem_lin_incomedate) LinearLayout lin_incomedate;
		@Bind(R.id.dtbinvestmentitem_btn_trans) Button btn_trans;
		@Bind(R.id.dtbinvestmentitem_lin_trans) LinearLayout lin_trans;

		DtbInvestmentHolder(View convertView)
		{
			ButterKnife.bind(this, convertView);
		}

		public int getStateBgRes(int status)
		{
			// Blue is the default for status 1 and for any code outside 2 to 5. For example,
			// status 4 picks purple and status 2 picks red.
			int resid = R.drawable.loadlistitemlabelbg_state_blue;
			switch(status){
				case 3:
					resid = R.drawable.loadlistitemlabelbg_state_green;
					break;
				case 4:
					resid = R.drawable.loadlistitemlabelbg_state_purple;
					break;
				case 5:
					resid = R.drawable.loadlistitemlabelbg_state_orange;
					break;
				case 2:
					resid = R.drawable.loadlistitemlabelbg_state_red;
					break;
			}
			return resid;
		}

		public String getStateText(int status)
		{
			String text = "";
			switch(status)
			{
				case 1:
					text = "投资中";
					break;
				case 2:
					text = "可转让";
					break;
				case 3:
					text = "转让中";
					break;
				case 4:
					text = "已转让";
					break;
				case 5:
					text = "已结清";
					break;
				// Any code outside 1 to 5 shows "-" in the badge.
				default:
					text = "-";
					break;
			}
			return text;
		}

		public String getIncomeLabel(int status)
		{
			// Only status 1 gets the single to-date label. Every other code gets the two-part
			// label that matches the "earned/unpaid" layout in getView.
			return (status == 1 ? "至今日收益" : "已获/至今日收益");
		}

		public void updateVisibility(int state)
		{
			// The income-date row is hidden only for status 1, and the transfer section is shown
			// only for status 2. The date turns grey for statuses 2 and 3, where getIncomeDateText
			// returns placeholder text instead of a date.
			if(state == 1)
				lin_incomedate.setVisibility(View.GONE);
			else
				lin_incomedate.setVisibility(View.VISIBLE);

			if(state == 2)
				lin_trans.setVisibility(View.VISIBLE);
			else
				lin_trans.setVisibility(View.GONE);

			if (state == 2 || state == 3)
				tv_incomedate.setTextColor(activity.getResColor(R.color.ui_320_gray2));
			else
				tv_incomedate.setTextColor(activity.getResColor(R.color.black));
		}

		public String getRepayStartText(DTBInvestmentVo.DataEntity vo)
		{
			// Status 1 shows "-" in place of the repayment start time. All other codes show the
			// entity's value as given.
			return (vo.getStatus() == 1 ? "-" : vo.getRepayStartTime());
		}

		public String getIncomeDateText(DTBInvestmentVo.DataEntity vo)
		{
			// Statuses 2 and 3 show a fixed "shown after transfer succeeds" text. Every other code
			// shows the redeem finish time.
			return (vo.getStatus() == 3 || vo.getStatus() == 2 ? "转让成功后显示" : vo.getRedeemFinishTime());
		}
	}
}
