/*
 * Shows entrust records for today and for a history range in the base record screen, each row
 * holding a horizontally scrolling view whose offset is shared with the other rows and the section
 * header. EntrustRecordAdapter is built in onCreate before the base setup runs, collects records
 * from onResult and renders them in one section. A ScrollSynchronizer ties together a scroll view
 * made in the adapter constructor, the header's scroll view and every row's scroll view,
 * re-applying the shared offset whenever a row is bound. A RESULT_OK from a started screen resets
 * that shared state. Each row colors the operation name by its type code.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.bean.StockEntrustRecord;
import com.galrono.firstp2p.stock.bean.StockEntrustRecordResponse;
import com.galrono.firstp2p.stock.view.StockScrollTogetherView;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.view.AutoScaleTextView;

import java.util.ArrayList;
import java.util.List;

import ncf.widget.refreshlayout.adapter.BaseSectionAdapter;

public class StockEntrustRecordsActivity
		extends StockRecordBaseActivity<StockEntrustRecordResponse> {

	/**
	 * Kept in a field so getAdapter returns the same instance each time and onActivityResult can
	 * reach its scroll state.
	 */
	private EntrustRecordAdapter adapter2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate so getAdapter does not return null if the base class asks
		// for it during its own onCreate.
		adapter2 = new EntrustRecordAdapter();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return resets the shared scroll state; other result codes leave the
		// current offset.
		if (resultCode == RESULT_OK && adapter2 != null) {
			adapter2.scrollState.resetScroll();
		}
	}

    @Override
    String getCurrentLabel() {
        return getString(R.string.stock_entrust_record_title_today);
    }

    @Override
    String getHistoryLabel() {
        return getString(R.string.stock_entrust_record_title_history);
    }

    @Override
    String getTitleLabel() {
        return getString(R.string.stock_entrust_record_today_nodata);
    }

    @Override
    String getDefaultLabel() {
        return getString(R.string.stock_entrust_record_time_nodata);
    }

    @Override
    DisplayMode getDisplayMode() {
        return DisplayMode.NORMAL;
    }

    @Override
    boolean isAvailable(boolean history) {
        return true;
    }

    @Override
    String getRequestUrl() {
        return "stock-trade/entrust-loglist";
    }

    @Override
    Class getResponseClass() {
        return StockEntrustRecordResponse.class;
    }

    @Override
    BaseAdapter getAdapter() {
        return adapter2;
    }

    private class EntrustRecordAdapter extends BaseSectionAdapter
			implements ResultListener<StockEntrustRecordResponse> {

        List<StockEntrustRecord> records = new ArrayList<>();
		/**
		 * One synchronizer per adapter holds the position that every bound scroll view follows.
		 */
		StockScrollTogetherView.ScrollSynchronizer scrollState = new StockScrollTogetherView.ScrollSynchronizer();

        EntrustRecordAdapter() {
            super(StockEntrustRecordsActivity.this);
			// This scroll view is made here and added to no layout, and it is bound before any
			// header or row exists.
			scrollState.bind(new StockScrollTogetherView(StockEntrustRecordsActivity.this));
        }

        @Override
        public void onResult(StockEntrustRecordResponse response, boolean clear) {
            if (clear) {
                records.clear();
            }
            // A clear flag replaces the earlier records; otherwise this page is appended to them.
            records.addAll(response.mHoldStockList);
        }

        @Override
        public int getCount(int section) {
            return records == null ? 0 : records.size();
        }

        @Override
        protected Object getItem(int section, int position) {
            return position;
        }

        @Override
        public int getSectionCount() {
            // There is one section, so getCount ignores its section argument and position indexes
            // records directly.
            return 1;
        }

        @Override
        public View getSectionView(View convertView, int section) {
			if (convertView == null) {
				convertView = StockEntrustRecordsActivity.this.getLayoutInflater().inflate(R.layout.stock_entrustrecords_section, null);
				StockScrollTogetherView scrollView = (StockScrollTogetherView) convertView.findViewById(R.id.sstv_section);

				scrollView.stickyView = convertView.findViewById(R.id.view_section_scroll_hint);

				// bind runs only when the header is first inflated; a reused header view was bound
				// the first time.
				scrollState.bind(scrollView);
			}
            return convertView;
        }

        @Override
        protected View getItemView(View convertView, int section, int position) {
			EntrustRecordHolder holder;
            if (convertView == null) {
                holder = new EntrustRecordHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.stock_entrustrecords_item, null);

				holder.scrollView = (StockScrollTogetherView) convertView.findViewById(R.id.sstv_item);

                holder.stockNameView = (TextView) convertView.findViewById(R.id.stock_tv_stockname);
                holder.stockCodeView = (TextView) convertView.findViewById(R.id.stock_tv_stockid);
                holder.orderPriceView = (TextView) convertView.findViewById(R.id.stock_tv_orderprice);
				holder.statusView = (TextView) convertView.findViewById(R.id.stock_tv_status);
				holder.statusDetailView = (AutoScaleTextView) convertView.findViewById(R.id.stock_tv_status_detail);
				holder.orderCountView = (TextView) convertView.findViewById(R.id.stock_tv_order_ordercount);
				holder.transCountView = (TextView) convertView.findViewById(R.id.stock_tv_order_transcount);
                holder.orderDateView = (TextView) convertView.findViewById(R.id.stock_tv_orderdate);
                holder.orderTimeView = (TextView) convertView.findViewById(R.id.stock_tv_ordertime);

				// attach runs once per inflated row; a recycled row is not attached again, only
				// resynced below.
				scrollState.attach(holder.scrollView);
				holder.statusDetailView.setMinTextSize(1);

                convertView.setTag(holder);
            } else {
                holder = (EntrustRecordHolder) convertView.getTag();
            }

			// 复用时同步滚动位置
			scrollState.resync(holder.scrollView);

            StockEntrustRecord record = records.get(position);

            holder.stockNameView.setText(record.getStockName());
            holder.stockCodeView.setText(record.getStockID());
            holder.orderPriceView.setText(StockUtils.formatPrice(record.getOrderPrice()));
            holder.orderCountView.setText(record.getOrderCount());
            holder.transCountView.setText(record.getTransactionCount());
            holder.orderDateView.setText(record.getOrderDate());
            holder.orderTimeView.setText(record.getOrderTime());

			// Cleared on every bind because only the default branch below sets it, and a recycled
			// row would otherwise keep the previous record's operation name.
			holder.statusDetailView.setText("");

			// The text is name, slash, status, and each colored case spans only the name; for a
			// four-character name the span is 0 to 4, leaving the slash and status uncolored.
			SpannableString operation = new SpannableString(record.getOperationName() + "/" + record.getOperationStatues());
            // Codes 1 and 1001 share the buy color, 2 and 1002 the sell color, 8 has its own
            // resource color, and 9 uses a literal color instead of a resource.
            switch (record.getOperationType()) {
                case 1:
                case 1001:
                    operation.setSpan(new ForegroundColorSpan(StockEntrustRecordsActivity.this.getResColor(R.color.stock_backout_buylogocolor)), 0, record.getOperationName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                case 1002:
                    operation.setSpan(new ForegroundColorSpan(StockEntrustRecordsActivity.this.getResColor(R.color.stock_backout_selllogocolor)), 0, record.getOperationName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;
                case 8:
                    operation.setSpan(new ForegroundColorSpan(StockEntrustRecordsActivity.this.getResColor(R.color.stock_backout_applylogocolor)), 0, record.getOperationName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;
				case 9:
					operation.setSpan(new ForegroundColorSpan(Color.parseColor("#007aff")), 0, record.getOperationName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
                default:
                    // Unlisted types replace the name with the two-character label 其它, which is
                    // why this span is fixed at 0 to 2.
                    operation = new SpannableString("其它/"+record.getOperationStatues());
					operation.setSpan(new ForegroundColorSpan(StockEntrustRecordsActivity.this.getResColor(R.color.stock_color_gray)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// 其它类型在详情中显示原操作名
					holder.statusDetailView.setText(record.getOperationName());
                    break;
            }
			holder.statusView.setText(operation);
            return convertView;
        }

        private class EntrustRecordHolder {
			/* 滚动视图 */
			public StockScrollTogetherView scrollView;
            /* 证券名称 */
            public TextView stockNameView;
            /* 证券代码 */
            public TextView stockCodeView;
            /* 委托价格 */
            public TextView orderPriceView;

            /* 委托状态 */
            public TextView statusView;
			/**
			 * Filled only for operation types outside the listed cases, with the original
			 * operation name; empty for all others.
			 */
			public AutoScaleTextView statusDetailView;

			/* 委托数量 */
            public TextView orderCountView;
            /* 成交数量 */
            public TextView transCountView;
            /* 委托日期 */
            public TextView orderDateView;
            /* 委托时间 */
            public TextView orderTimeView;
		}
    }
}
