/*
 * Applies a choice from the trade type filter layer. The clicked TextView's text becomes the
 * switch label and its tag becomes the holder's type; picking the item already selected only
 * closes the layer, while a new pick moves the selection, closes the layer and reloads the
 * records.
 */
package com.galrono.firstp2p.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.view.DebouncedClickListener;

// 选择类型筛选项
class RecordCategorySelectClickListener extends DebouncedClickListener {
    final FundTradeRecordActivity.RecordCategoryCoverHolder holder;
    final FundTradeRecordActivity activity;

    RecordCategorySelectClickListener(FundTradeRecordActivity.RecordCategoryCoverHolder holder, FundTradeRecordActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        // The switch label takes the text of the chosen item.
        if (!TextUtils.isEmpty(((TextView) v).getText())) {
            ((TextView) holder.activity.findViewById(R.id.tv_fund_trade_switch))
                    .setText(((TextView) v).getText());
        }
        if (v.isSelected()) {
            holder.hideCover();
        } else {
            // Clearing every category view first leaves only the clicked item selected.
            for (View view : holder.categoryViews) {
                view.setSelected(false);
            }
            v.setSelected(true);
            holder.type = (String) v.getTag();
            holder.hideCover();
            // The reload runs after type is set, so the new request uses the chosen category.
            holder.activity.loadRecords(true, true);
        }
    }
}
