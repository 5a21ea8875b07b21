/*
 * Lists held funds so the user can choose one to redeem. It fills in FundHoldOrdersBaseActivity
 * with the choose-redeem path, the redeem header and a row that adds the redeemable and held
 * shares to name, code and amount. It hides the fund_ll_hold_other block of the shared layout,
 * which the buy screen keeps. A tapped fund whose status blocks redemption gets a toast, and any
 * other fund goes on to the agreement request with FundHoldOrdersRedeemItemListener.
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

public class FundHoldOrdersRedeemActivity extends FundHoldOrdersBaseActivity {

    FundActionHelper actionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionHelper = new FundActionHelper();
        // Must come after super.onCreate so that the shared layout is already in place.
        findViewById(R.id.fund_ll_hold_other).setVisibility(View.GONE);
    }

    @Override
    String getRequestUrl() {
        return "user/choose-redeem";
    }

    @Override
    String getHeaderTitle() {
        return "选择赎回的基金";
    }

    @Override
    void onOrderClick(FundOrdersVo.FundsEntity item) {
        CommonUtil.trackEvent(this, "fundCenterRedemption");
        // The status codes differ from the buy screen: 2 means redemption is paused, and 1, 11 or
        // 12 mean it has stopped. A fund with status 10 can still be redeemed.
        if (item.getStatus() == 2) {
            Toast.makeText(this, "该基金暂停赎回", Toast.LENGTH_LONG).show();
            return;
        }
        if (item.getStatus() == 1 || item.getStatus() == 11 || item.getStatus() == 12) {
            Toast.makeText(this, "该基金停止赎回", Toast.LENGTH_LONG).show();
            return;
        }
        actionHelper.getUpdateAccountAgreements(this, new FundHoldOrdersRedeemItemListener(this, item));
    }

    @Override
    View createSectionView(View view) {
        return view == null ? getLayoutInflater().inflate(R.layout.item_fund_hold_order_redeem_section, null) : view;
    }

    @Override
    View createItemView(View view, FundOrdersVo.FundsEntity item) {
        ItemHolder holder;
        // New rows are inflated and bound once. A recycled row reuses the holder stored in its
        // tag.
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.item_fund_hold_order_redeem, null);
            holder = new ItemHolder(view);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }
        holder.mNameTV.setText(item.getName());
        holder.mCodeTV.setText(item.getCode());
        holder.mAmountTV.setText(item.mTotalAmount);
        holder.mRedeemCount.setText(item.getUsableRedeemShare());
        holder.mHoldCount.setText(item.getHoldShare());
        return view;
    }

    class ItemHolder {

        @Bind(R.id.fund_tv_name)
        TextView mNameTV;

        @Bind(R.id.fund_tv_code)
        TextView mCodeTV;

        @Bind(R.id.fund_tv_amount)
        TextView mAmountTV;

        @Bind(R.id.fund_tv_redeem_count)
        TextView mRedeemCount;

        @Bind(R.id.fund_tv_hold_count)
        TextView mHoldCount;

        ItemHolder(View contentView) {
            ButterKnife.bind(this, contentView);
        }

    }

}
