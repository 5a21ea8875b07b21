/*
 * Shows an account money log in which each MoneyLogItem is either a date header or a transaction
 * row, chosen by its adapter type. Rows are bound through a MoneyLogHolderView that ButterKnife
 * fills and that is kept as the view tag. Both layouts live in one inflated item view, with the
 * unused one hidden. Transaction rows get a signed amount, a colour and a label background from
 * MoneyLogItem, and a formatted remaining balance.
 */
package com.galrono.firstp2p.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.vo.MoneyLogItem;

import java.util.List;

public class MoneyLogAdapter extends BaseAdapter {

    private List<MoneyLogItem> items;
    Context context;
    private String amountUnit;
    public MoneyLogAdapter(Context context, List<MoneyLogItem> items) {
        this.context = context;
        this.items = items;
        this.amountUnit = context.getString(R.string.amount_yuan);
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        int length = items != null ? items.size() : 0;
        return length;
    }

    @Override
    public Object getItem(int position) {

        // Returns the boxed position itself, not the MoneyLogItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        MoneyLogHolderView holder = null;
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.money_log_item, null);

            holder = new MoneyLogHolderView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MoneyLogHolderView) convertView.getTag();
        }
        final MoneyLogItem item = items.get(pos);
        // Type 1 is a date header: the transaction block is hidden and the label time is shown.
        if( item.getAdapterType() == 1){
            holder.lin_dateparent.setVisibility(View.VISIBLE);
            holder.lin_normalparent.setVisibility(View.GONE);
            holder.tv_date.setText(items.get(pos).getLabelTime());
        }else{
            // Only type 0 fills the transaction block; other types leave the row's views as they
            // were.
            if(item.getAdapterType() ==  0) {
                holder.lin_dateparent.setVisibility(View.GONE);
                holder.lin_normalparent.setVisibility(View.VISIBLE);
                String money = item.getMoney();
                // A "+" is added in front of positive amounts unless the label is 冻 or 解 or the
                // amount already contains one. For example, "100.00" with another label becomes
                // "+100.00", shown as "+100.00元".
                if( CommonUtil.parseCleanDouble(money)> 0 && !item.getLabel().equals("冻") && !item.getLabel().equals("解") && money.indexOf("+") == -1){
                    money = "+"+money;
                }
                // The colour is picked from the label and the signed amount, so it sees any "+"
                // added above.
                holder.tv_money.setTextColor(context.getResources().getColor(MoneyLogItem.getTextColor(item.getLabel(),
                        money)));
                holder.tv_type.setText(item.getType());
                holder.tv_money.setText(money+"元");
                holder.tv_remain.setText("余额:" + CommonUtil.formatNumber( CommonUtil.NumberFormatType.KEEP2SPLIT, false, item.getRemain()) + "元");
                holder.tv_label.setText(item.getLabel());
                holder.tv_label.setBackgroundResource(MoneyLogItem.getBackgroundColorByLeabel(""+item.getLabel()));
            }
        }

        // This is attached on every row, including date headers, where lin_normalparent is GONE. A
        // new listener is made each time, so a recycled row acts on its current item.
        holder.lin_normalparent.setOnClickListener(new MoneyLogClickListener(this, item));
        return convertView;
    }


    /**
     * Holder whose annotated fields are filled by the matching ViewBinder when the constructor
     * calls ButterKnife.bind.
     */
    class MoneyLogHolderView {
        @Bind(R.id.moneylogitem_tv_label)
        TextView tv_label;
        @Bind(R.id.moneylogitem_tv_type) TextView tv_type;
        @Bind(R.id.moneylogitem_tv_remain) TextView tv_remain;
        @Bind(R.id.moneylogitem_tv_money) TextView tv_money;
        @Bind(R.id.moneylogitem_lin_normalparent) LinearLayout lin_normalparent;
        @Bind(R.id.moneylogitem_tv_date) TextView tv_date;
        @Bind(R.id.moneylogitem_lin_dateparent) LinearLayout lin_dateparent;

        MoneyLogHolderView(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
