/*
 * Holds the views of one trade record row. The adapter's getView looks them up once, when the row
 * is inflated, and reads them back from the row's tag when the row is recycled. It also keeps a
 * reference to its adapter.
 */
package com.ixtefen.plugin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class WXWalletTradeRecordActivity$ListAdapter$BodyViewHolder {
    LinearLayout titleLayout;
    TextView monthView;
    TextView operateView;

    /**
     * 金额
     */
    TextView countView;

    /**
     * 处理时间
     */
    TextView timeView;

    /**
     * 状态
     */
    TextView stateView;

    /**
     * 充值类型--ICON
     */
    ImageView tradeTypeIcon;
    /**
     * Divider under the row, shown only between records of the same month.
     */
    View lineView;
    final WXWalletTradeRecordActivity$ListAdapter adapter;

    WXWalletTradeRecordActivity$ListAdapter$BodyViewHolder(WXWalletTradeRecordActivity$ListAdapter adapter) {
        this.adapter = adapter;
    }
}
