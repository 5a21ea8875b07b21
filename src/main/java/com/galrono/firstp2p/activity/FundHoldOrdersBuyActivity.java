/*
 * Lists held funds so the user can choose one to subscribe to. It fills in
 * FundHoldOrdersBaseActivity with the choose-purchase path, the buy header and a row showing name,
 * code and amount. A tapped fund whose status rules out subscribing gets a toast. Any other fund
 * goes on to the agreement request, with FundHoldOrdersBuyItemListener given the chosen fund.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.vo.FundOrdersVo;

public class FundHoldOrdersBuyActivity extends FundHoldOrdersBaseActivity {

    FundActionHelper actionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionHelper = new FundActionHelper();
        // Must run after super.onCreate, which has to set the content view before this lookup can
        // find the button.
        findViewById(R.id.fund_btn_hold_other).setOnClickListener(new FundHoldOrdersBuyClickListener(this));
    }

    @Override
    String getRequestUrl() {
        return "user/choose-purchase";
    }

    @Override
    String getHeaderTitle() {
        return "选择申购的基金";
    }

    @Override
    void onOrderClick(FundOrdersVo.FundsEntity item) {
        CommonUtil.trackEvent(this, "fundCenterSubscribe");

        // As the toast messages say, status 10 means subscription is paused and 11 or 12 means it
        // has stopped. None of these statuses reaches the agreement request.
        if (item.getStatus() == 10) {
            Toast.makeText(this, "该基金暂停申购", Toast.LENGTH_LONG).show();
            return;
        }
        if (item.getStatus() == 11 || item.getStatus() == 12) {
            Toast.makeText(this, "该基金停止申购", Toast.LENGTH_LONG).show();
            return;
        }
        actionHelper.getUpdateAccountAgreements(this, new FundHoldOrdersBuyItemListener(this, item));
    }

    @Override
    View createSectionView(View view) {
        return view == null ? getLayoutInflater().inflate(R.layout.item_fund_hold_order_buy_section, null) : view;
    }

    @Override
    View createItemView(View view, FundOrdersVo.FundsEntity item) {
        ItemHolder holder;
        // New rows are inflated and bound once. A recycled row reuses the holder stored in its
        // tag.
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.item_fund_hold_order_buy, null);
            holder = new ItemHolder(view);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }
        holder.mNameTV.setText(item.getName());
        holder.mCodeTV.setText(item.getCode());
        holder.mAmountTV.setText(item.mTotalAmount);
        return view;
    }

    class ItemHolder {

        @Bind(R.id.fund_tv_name)
        TextView mNameTV;

        @Bind(R.id.fund_tv_code)
        TextView mCodeTV;

        @Bind(R.id.fund_tv_amount)
        TextView mAmountTV;

        ItemHolder(View contentView) {
            ButterKnife.bind(this, contentView);
        }

    }

}
