/*
 * Shows a money record list for today and history by giving the generic record base activity its
 * labels, request path, response type and adapter. The adapter keeps its own record list, which
 * onResult replaces or extends. Each row shows the operation name, a signed amount in yuan, and
 * the date and time.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.bean.StockMoneyRecord;
import com.galrono.firstp2p.stock.bean.StockMoneyRecordResponse;
import com.galrono.firstp2p.stock.util.StockUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金记录
 */
public class StockMoneyRecordsActivity extends StockRecordBaseActivity<StockMoneyRecordResponse> {

    @Override
    String getCurrentLabel() {
        return getString(R.string.stock_money_record_title_today);
    }

    @Override
    String getHistoryLabel() {
        return getString(R.string.stock_money_record_title_history);
    }

    @Override
    String getTitleLabel() {
        return getString(R.string.stock_money_record_today_nodata);
    }

    @Override
    String getDefaultLabel() {
        return getString(R.string.stock_money_record_time_nodata);
    }

    @Override
    DisplayMode getDisplayMode() {
        return DisplayMode.NORMAL;
    }

    /**
     * Both today and history queries are allowed.
     */
    @Override
    boolean isAvailable(boolean today) {
        return true;
    }

    @Override
    String getRequestUrl() {
        // Relative request path, paired with the response class below.
        return "stock-trade/transaction-money-loglist";
    }

    @Override
    Class getResponseClass() {
        return StockMoneyRecordResponse.class;
    }

    @Override
    BaseAdapter getAdapter() {
        return new MoneyRecordAdapter();
    }

    private class MoneyRecordAdapter extends BaseAdapter implements ResultListener<StockMoneyRecordResponse> {

        /**
         * Starts empty, so getCount returns 0 until onResult adds data.
         */
        List<StockMoneyRecord> records = new ArrayList<StockMoneyRecord>();

        @Override
        public int getCount() {
            return records == null ? 0 : records.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the record; getView reads rows from records directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its holder in its tag, so each row view looks up its three
            // TextViews only once.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.stock_moneyrecords_item, null);
                holder.statusView = (TextView) convertView.findViewById(R.id.stock_tv_moneystatus);
                holder.moneyView = (TextView) convertView.findViewById(R.id.stock_tv_money);
                holder.dateView = (TextView) convertView.findViewById(R.id.stock_tv_date);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            StockMoneyRecord record = records.get(position);
            holder.statusView.setText(record.getOperationName());

            String moneyVal = "0.00";
            try {
                // The money text is parsed, scaled by 100 and cast to long before formatting, so
                // "12.5" gives 1250; unparsable or null text throws and falls back to "0.00".
                moneyVal = StockUtils.formatLongValue((long) (Double.parseDouble(record.getMoneyLog()) * 100));
            } catch (Exception e) {
                moneyVal = "0.00";
            }
            // Values without a "-" sign get a "+" prefix.
            moneyVal = (moneyVal.indexOf("-") < 0 ? "+" + moneyVal : moneyVal) + "元";
            holder.moneyView.setText(moneyVal);
            holder.dateView.setText(record.getDate() + " " + record.getTime());
            return convertView;
        }

        @Override
        public void onResult(StockMoneyRecordResponse response, boolean replace) {
            // With replace the list is cleared first; otherwise the new records are appended after
            // the existing ones.
            if (replace) {
                records.clear();
            }
            records.addAll(response.mHoldStockList);
        }

        private class ViewHolder {
            public TextView statusView;
            public TextView moneyView;
            public TextView dateView;

        }
    }

}
