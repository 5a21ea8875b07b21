/*
 * Configures the shared record screen for bank-to-stock transfer records. It supplies labels, a
 * single-list display mode, the request URL, the response class and an adapter. isAvailable
 * reports only the history view as usable, and the base class passes each loaded page to the
 * adapter through onResult.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.bean.StockBankTransferRecord;
import com.galrono.firstp2p.stock.bean.StockBankTransferRecordResponse;

import java.util.ArrayList;
import java.util.List;

public class StockBankTransferRecordsActivity extends StockRecordBaseActivity<StockBankTransferRecordResponse> {

  @Override
  String getCurrentLabel() {
    return getString(R.string.stock_banktransfer_record_title_today);
  }

  @Override
  String getHistoryLabel() {
    return getString(R.string.stock_banktransfer_record_title_history);
  }

  @Override
  String getTitleLabel() {
    return getString(R.string.stock_banktransfer_record_today_nodata);
  }

  @Override
  String getDefaultLabel() {
    return getString(R.string.stock_banktransfer_record_title_history);
  }

  @Override
  DisplayMode getDisplayMode() {
    return DisplayMode.SINGLE_CURRENT;
  }

  /**
   * true for the history view, false for the current-day view.
   */
  @Override
  boolean isAvailable(boolean current) {
    return !current;
  }

  @Override
  String getRequestUrl() {
    return "stock-trade/transaction-bank-stock-money-loglist";
  }

  @SuppressWarnings("rawtypes")
  @Override
  Class getResponseClass() {
    return StockBankTransferRecordResponse.class;
  }

  @Override
  BaseAdapter getAdapter() {
    return new RecordAdapter();
  }

  /**
   * Keeps the loaded records in one list. onResult either replaces the list or appends to it, and
   * getView turns each record into a row.
   */
  private class RecordAdapter extends BaseAdapter implements ResultListener<StockBankTransferRecordResponse> {

    List<StockBankTransferRecord> records = new ArrayList<StockBankTransferRecord>();

    @Override
    public int getCount() {
      return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
      // Returns the position itself rather than the record; rows read records directly by index in
      // getView.
      return position;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder = null;
      // Row views are recycled: a new row is inflated only when none is offered, and its holder is
      // kept in the view tag so the four TextViews are not looked up again.
      if (convertView == null) {
        holder = new ViewHolder();
        convertView = getActivity().getLayoutInflater().inflate(R.layout.stock_banktransferrecords_item, null);
        holder.operationView = (TextView) convertView.findViewById(R.id.tv_stock_banktransfer_oper);
        holder.amountView = (TextView) convertView.findViewById(R.id.tv_stock_banktransfer_amount);
        holder.statusView = (TextView) convertView.findViewById(R.id.tv_stock_banktransfer_status);
        holder.dateView = (TextView) convertView.findViewById(R.id.tv_stock_banktransfer_date);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      StockBankTransferRecord record = records.get(position);
      holder.operationView.setText(record.mOperationName);
      // The amount is shown with a yuan suffix, for example "100.00" shows as "100.00元", and the
      // date and time are joined by a space.
      holder.amountView.setText(record.mAmount + "元");
      holder.statusView.setText(record.mMessage);
      holder.dateView.setText(record.mDate + " " + record.mTime);
      return convertView;
    }

    @Override
    public void onResult(StockBankTransferRecordResponse result, boolean reload) {
      if (reload) {
        records.clear();
      }
      records.addAll(result.mHoldStockList);
    }

    private class ViewHolder {
      public TextView operationView;
      public TextView amountView;
      public TextView statusView;
      public TextView dateView;
    }
  }
}
