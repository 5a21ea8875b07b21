/*
 * Lists redemption fee tiers as a two-column table. Row 0 is a header with fixed labels on a
 * transparent background, and each following row shows one RateListEntity's hold term and rate on
 * a grey background. Rows are recycled through a view holder, so every branch resets the
 * backgrounds and the visibility of the struck-through original rate.
 */
package com.galrono.firstp2p.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.FundRedeemInfoVo;

import java.util.ArrayList;

public class FundRedeemRateAdapter extends BaseAdapter {

    BaseActivity activity;

    public FundRedeemRateAdapter(BaseActivity activity, ArrayList<FundRedeemInfoVo.RateListEntity> rates) {
        this.activity = activity;
        this.rates = rates;
    }

    /**
     * Tier list, held by reference and indexed one step behind the row position.
     */
    ArrayList<FundRedeemInfoVo.RateListEntity> rates;

    @Override
    public int getCount() {
        // One extra row is added for the header, so an empty rates list still yields a single
        // header row.
        return 1 + rates.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RateViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_fundredeemrate, null);
            holder = new RateViewHolder();
            holder.dayContainer = (LinearLayout) convertView.findViewById(R.id.itemfundredeem_lin_day);
            holder.rateContainer = (LinearLayout) convertView.findViewById(R.id.itemfundredeem_lin_rate);
            holder.oldRateText = (TextView) convertView.findViewById(R.id.itemfundredeem_tv_oldrate);
            holder.holdDayText = (TextView) convertView.findViewById(R.id.itemfundredeem_tv_day);
            holder.rateText = (TextView) convertView.findViewById(R.id.itemfundredeem_tv_rate);

            convertView.setTag(holder);
        } else {
            holder = (RateViewHolder) convertView.getTag();
        }

        // Position 0 is the header, and position p maps to rates.get(p - 1); for example, position
        // 3 shows the third tier.
        if (position == 0) {
            holder.dayContainer.setBackgroundColor(activity.getResColor(R.color.transparent));
            holder.rateContainer.setBackgroundColor(activity.getResColor(R.color.transparent));
            holder.oldRateText.setVisibility(View.GONE);
            holder.holdDayText.setText("持有时间");
            holder.rateText.setText("赎回费率");
        } else {
            FundRedeemInfoVo.RateListEntity entity = rates.get(position - 1);
            holder.dayContainer.setBackgroundColor(activity.getResColor(R.color.ui_350_greyx3));
            holder.rateContainer.setBackgroundColor(activity.getResColor(R.color.ui_350_greyx3));
            holder.holdDayText.setText("" + entity.getHoldTermDes());
            // With a discounted rate, the discounted value becomes the main text and the real rate
            // is shown beside it with a strike-through paint flag; otherwise only the real rate is
            // shown and the second text is hidden.
            if (!StringUtil.isEmpty(entity.getRates().getDiscountedRate())) {
                holder.rateText.setText("" + entity.getRates().getDiscountedRate());
                holder.oldRateText.setText(entity.getRates().getRealRate());
                holder.oldRateText.setVisibility(View.VISIBLE);
                holder.oldRateText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.rateText.setText("" + entity.getRates().getRealRate());
                holder.oldRateText.setVisibility(View.GONE);
            }

        }


        return convertView;
    }

    /**
     * Caches the two column containers and three texts, looked up once when a row is inflated.
     */
    class RateViewHolder {
        LinearLayout dayContainer, rateContainer;
        TextView holdDayText, rateText, oldRateText;
    }
}
