/*
 * Opens the investment detail web page for one record when a row title is tapped. It starts
 * WebViewInvestActivity with two titles and a URL built from the server URL and the item id.
 */
package com.galrono.firstp2p.adapter;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.WebViewInvestActivity;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.vo.InvestRecodeItem;

class InvestDetailClickListener implements View.OnClickListener {

    final InvestRecordAdapter adapter;
    final InvestRecodeItem item;

    InvestDetailClickListener(InvestRecordAdapter adapter,InvestRecodeItem item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        String id = item.getId();
        Intent toInvest = new Intent(adapter.context, WebViewInvestActivity.class);
        toInvest.putExtra("title", adapter.context.getString(R.string.invest_details));
        toInvest.putExtra("othertitle", adapter.context.getString(R.string.agreement_details));
        // The id is appended without encoding, e.g. id 123 gives the server URL followed by
        // account/deal_load_detail?id=123.
        toInvest.putExtra("url", Constant.getServerUrl().concat("account/deal_load_detail") + "?id=" + id);

        adapter.context.startActivity(toInvest);
    }
}
