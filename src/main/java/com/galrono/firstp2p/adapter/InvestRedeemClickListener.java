/*
 * Starts WebViewRedeemActivity when a redeem button is tapped, passing a fixed confirm-redemption
 * title and the record id; the page address is not built here.
 */
package com.galrono.firstp2p.adapter;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.WebViewRedeemActivity;
import com.galrono.firstp2p.vo.InvestRecodeItem;

class InvestRedeemClickListener implements View.OnClickListener {

    final InvestRecordAdapter adapter;
    final InvestRecodeItem item;
    InvestRedeemClickListener(InvestRecordAdapter adapter,InvestRecodeItem item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        Intent toH5 = new Intent(adapter.context,WebViewRedeemActivity.class);
        toH5.putExtra("title", "确认赎回");
        // The id is read at tap time, not when the listener is bound.
        toH5.putExtra("id", item.getId());

        adapter.context.startActivity(toH5);

    }
}
