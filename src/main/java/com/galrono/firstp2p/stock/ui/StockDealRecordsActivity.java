/*
 * Lists stock deal records for a date range in a single history list by filling in the hooks of
 * StockRecordBaseActivity: labels, display mode, request path, response type and adapter. initData
 * sets the range to yesterday through today before handing off to the base class. getDefaultLabel
 * reads that range back to choose the empty-list text. DealRecordAdapter keeps the parsed records
 * in a list that each onResult call either replaces or extends, and getView binds one record per
 * row through a cached DealRecordHolder.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.MyDateBean;
import com.galrono.firstp2p.stock.bean.StockDealRecordBean;
import com.galrono.firstp2p.stock.bean.StockDealRecordResponse;

import java.util.ArrayList;
import java.util.List;

public class StockDealRecordsActivity
		extends StockRecordBaseActivity<StockDealRecordResponse> {

	// 初始化startDate & endDate
	@Override
	protected void initData() {
		// The dates are set before super.initData so anything the base class does there already
		// sees the range; startDate is today minus one day.
		endDate = MyDateBean.getLocDate();
		startDate = MyDateBean.getDateBefore(endDate, 1);
		super.initData();
	}

	@Override
	String getCurrentLabel() {
		// 只显示历史记录
		return null;
	}

	@Override
	String getHistoryLabel() {
		return getString(R.string.stock_deal_records_title);
	}

	@Override
	String getTitleLabel() {
		return null;
	}

	/**
	 * Chooses the empty-list text by comparing date strings. If startDate still equals yesterday,
	 * which is what initData sets, the text says there is no record today; any other start date
	 * gets the text about the chosen period.
	 */
	@Override
	String getDefaultLabel() {
		MyDateBean yesterday = MyDateBean
				.getDateBefore(MyDateBean.getLocDate(), 1);
		if (startDate.getStrDate().equals(yesterday.getStrDate())) {
			return getResources().getText(R.string.stock_deal_records_no_record_of_today).toString();
		} else {
			return getResources().getText(R.string.stock_deal_records_no_record_in_specific_period).toString();
		}
	}

	@Override
	DisplayMode getDisplayMode() {
		return DisplayMode.SINGLE_HISTORY;
	}

	@Override
	boolean isAvailable(boolean history) {
		return true;
	}

	@Override
	String getRequestUrl() {
		return "stock-trade/transaction-loglist-detail";
	}

	@Override
	Class getResponseClass() {
		return StockDealRecordResponse.class;
	}

	@Override
	BaseAdapter getAdapter() {
		return new DealRecordAdapter();
	}

	private class DealRecordAdapter extends BaseAdapter
			implements ResultListener<StockDealRecordResponse> {

		/**
		 * Holds every record received so far, in arrival order, and is read by position in
		 * getView.
		 */
		private List<StockDealRecordBean> records = new ArrayList<>();

		@Override
		public void onResult(StockDealRecordResponse response, boolean clear) {
			if (clear) {
				records.clear();
			}
			records.addAll(response.mStockRecordBeanList);
		}

		@Override
		public int getCount() {
			return records == null ? 0 : records.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			DealRecordHolder holder = null;
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.stock_deal_records_item, parent, false);
				holder = new DealRecordHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.stock_deal_record_item_title);

				holder.moneyLogView = (TextView) convertView
						.findViewById(R.id.stock_deal_record_item_stock_moneylog_tv);

				holder.detailView = (TextView) convertView
						.findViewById(R.id.stock_deal_record_item_detail);

				holder.dateView = (TextView) convertView
						.findViewById(R.id.stock_deal_record_item_date_tv);

				convertView.setTag(holder);
			} else {
				holder = (DealRecordHolder) convertView.getTag();
			}

			StockDealRecordBean record = records.get(position);

			holder.dateView.setText(record.getDealDate() +" "+ record.getDealTime());

			// 不含负号时补上正号
			if (record.getMoneyLog().indexOf("-")<0) {
				// A value of "30.00" is shown as "+30.00元", while "-12.50" keeps its own sign as
				// "-12.50元".
				holder.moneyLogView.setText("+" + record.getMoneyLog() + "元");
			} else {
				holder.moneyLogView.setText(record.getMoneyLog() + "元");
			}

			// Types 1 and 2 get a one-line title plus a detail block with price times volume and
			// the three fees; every other type puts the operation name on its own line and hides
			// the detail block.
			if (record.getOperationType() == 1
					|| record.getOperationType() == 2) {
				holder.titleView
						.setText(record.getOperationName() + "  "
								+ record.getStockName() + "  "
								+ record.getStockID());

				StringBuffer buff = new StringBuffer();

				buff.append("成交价格/成交量： " + record.getDealPrice() + "*"
						+ record.getDealVolume()).append("\n");
				buff.append("手续费：" + record.getCommissionCharge() + "    印花税："
						+ record.getStampDuty() + "    过户费："
						+ record.getTransferFee());

				holder.detailView.setText(buff);
				// Visibility is set again on every bind because a recycled row may have been
				// hidden by the else branch.
				holder.detailView.setVisibility(View.VISIBLE);
			} else {
				holder.titleView
						.setText(record.getOperationName() + "\n"
								+ record.getStockName() + "  "
								+ record.getStockID());

				holder.detailView.setVisibility(View.GONE);
			}

			return convertView;
		}
	}

	private class DealRecordHolder {
		/** 说明 */
		public TextView titleView;

		/** 盈亏属性 */
		public TextView moneyLogView;

		/** 扣费主题 */
		public TextView detailView;

		/** 日期 */
		public TextView dateView;
	}

}
