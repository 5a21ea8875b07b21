/*
 * Shows stock transaction log entries in a one-section list whose rows all scroll sideways
 * together. The activity gives the base StockRecordBaseActivity its labels, request path, response
 * class and adapter. The inner adapter is also the ResultListener, so each parsed response reaches
 * onResult, which fills the records list. One ScrollSynchronizer ties the section header and every
 * item row to a single horizontal offset, and that offset is reset when a started activity returns
 * RESULT_OK.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.bean.StockTransactionRecord;
import com.galrono.firstp2p.stock.bean.StockTransactionRecordResponse;
import com.galrono.firstp2p.stock.view.StockScrollTogetherView;
import com.galrono.firstp2p.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import ncf.widget.refreshlayout.adapter.BaseSectionAdapter;

public class StockTransactionRecordsActivity extends StockRecordBaseActivity<StockTransactionRecordResponse> {

    private RecordSectionAdapter adapter3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate runs, so getAdapter already returns a non-null adapter while
        // the base class's onCreate executes.
        adapter3 = new RecordSectionAdapter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return resets the shared horizontal offset; the adapter check covers a
        // result arriving when no adapter exists.
        if (resultCode == RESULT_OK) {
            if (adapter3 != null) {
                adapter3.scrollHelper.resetScroll();
            }
        }
    }

    @Override
    String getCurrentLabel() {
        return getString(R.string.stock_transaction_record_title_today);
    }

    @Override
    String getHistoryLabel() {
        return getString(R.string.stock_transaction_record_title_history);
    }

    @Override
    String getTitleLabel() {
        return getString(R.string.stock_transaction_record_today_nodata);
    }

    @Override
    String getDefaultLabel() {
        return getString(R.string.stock_transaction_record_time_nodata);
    }

    @Override
    DisplayMode getDisplayMode() {
        return DisplayMode.NORMAL;
    }

    @Override
    boolean isAvailable(boolean isCurrTransaction) {
        return true;
    }

    @Override
    String getRequestUrl() {
        return "stock-trade/transaction-loglist";
    }

    @Override
    BaseAdapter getAdapter() {
        return adapter3;
    }

    @Override
    Class getResponseClass() {
        return StockTransactionRecordResponse.class;
    }

    private class RecordSectionAdapter extends BaseSectionAdapter implements ResultListener<StockTransactionRecordResponse> {

        List<StockTransactionRecord> records = new ArrayList<>();
        /**
         * Shared by the header and all rows: each scroll view bound or attached here follows the
         * same horizontal position.
         */
        StockScrollTogetherView.ScrollSynchronizer scrollHelper = new StockScrollTogetherView.ScrollSynchronizer();

        RecordSectionAdapter() {
            super(StockTransactionRecordsActivity.this);
            // Besides the header and rows, a standalone StockScrollTogetherView built from the
            // activity is bound at construction time.
            scrollHelper.bind(new StockScrollTogetherView(StockTransactionRecordsActivity.this));
        }

        @Override
        public int getSectionCount() {
            return 1;
        }

        @Override
        public int getCount(int section) {
            // Row count is the number of loaded records, or 0 if the list is null; there is always
            // exactly one section.
            return records == null ? 0 : records.size();
        }

        @Override
        public Object getItem(int section, int position) {
            // Returns the position, not the record; code that needs the data must index records
            // itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getSectionView(View sectionView, int section) {
            // The header is inflated and bound to scrollHelper only when no recycled view is
            // passed, so the same header is never bound twice.
            if (sectionView == null) {
                sectionView = getLayoutInflater().inflate(R.layout.stock_transrecords_section, null);
                StockScrollTogetherView sectionScrollView = (StockScrollTogetherView) sectionView.findViewById(R.id.sstv_section);
                // The scroll-hint view becomes the header's sticky view.
                sectionScrollView.stickyView = sectionView.findViewById(R.id.view_section_scroll_hint);
                scrollHelper.bind(sectionScrollView);
            }
            return sectionView;
        }

        @Override
        protected View getItemView(View convertView, int section, int position) {
            RecordViewHolder holder;
            if (convertView == null) {
                holder = new RecordViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.stock_transrecords_item, null);
                holder.scrollView = (StockScrollTogetherView) convertView.findViewById(R.id.sstv_item);
                holder.operationType = (TextView) convertView.findViewById(R.id.tv_operationtype);
                holder.stockName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.stockCode = (TextView) convertView.findViewById(R.id.tv_code);
                holder.singlePrice = (TextView) convertView.findViewById(R.id.tv_single_price);
                holder.totalPrice = (TextView) convertView.findViewById(R.id.tv_total_price);
                holder.count = (TextView) convertView.findViewById(R.id.tv_count);
                holder.date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                // A row's scroll view is attached only once, when the row is first inflated;
                // recycled rows keep that attachment.
                scrollHelper.attach(holder.scrollView);
                convertView.setTag(holder);
            } else {
                holder = (RecordViewHolder) convertView.getTag();
            }

            // Runs on every bind so a recycled row takes the current shared offset instead of the
            // one it had before.
            scrollHelper.resync(holder.scrollView);
            StockTransactionRecord record = records.get(position);
            holder.operationType.setText(record.getOperationName());
            holder.stockName.setText(record.getStockName());
            holder.stockCode.setText(record.getStockID());
            holder.singlePrice.setText(CommonUtil.formatMoney(record.getTransactionPrice()));
            holder.totalPrice.setText(CommonUtil.formatMoney(record.getTransactionTotal()));
            holder.count.setText(record.getTransactionCount());
            holder.date.setText(record.getTransactionDate());
            holder.time.setText(record.getTransactionTime());

            // Picks the label colour by operation code: 1 and 1001 use the buylogocolor resource,
            // 2 and 1002 selllogocolor, 8 applylogocolor, and any other code gray.
            switch (record.getOperationType()) {
                case 1001:
                case 1:
                    holder.operationType.setTextColor(getResColor(R.color.stock_backout_buylogocolor));
                    break;
                case 1002:
                case 2:
                    holder.operationType.setTextColor(getResColor(R.color.stock_backout_selllogocolor));
                    break;
                case 8:
                    holder.operationType.setTextColor(getResColor(R.color.stock_backout_applylogocolor));
                    break;
                default:
                    holder.operationType.setTextColor(getResColor(R.color.stock_color_gray));
                    break;
            }

            return convertView;
        }

        private class RecordViewHolder {

            public StockScrollTogetherView scrollView;
            public TextView operationType;
            public TextView stockName;
            public TextView stockCode;
            public TextView singlePrice;
            public TextView totalPrice;
            public TextView count;
            public TextView date;
            public TextView time;
        }

        @Override
        public void onResult(StockTransactionRecordResponse data, boolean isFirstPage) {

            // A first page replaces the list; later pages append, so records keeps the order in
            // which pages arrive.
            if (isFirstPage) {
                records.clear();
            }

            records.addAll(data.mHoldStockList);
        }
    }
}
