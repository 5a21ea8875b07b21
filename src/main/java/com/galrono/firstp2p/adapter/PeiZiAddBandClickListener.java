/*
 * Opens the web-view screen for adding deposit to one item. It builds a page URL from the fund
 * server base and the item's order number, and passes it with an identity tag and a title.
 */
package com.galrono.firstp2p.adapter;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.PeiziWebviewNoTabActivity;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.vo.PeiZiItemVo;

class PeiZiAddBandClickListener implements View.OnClickListener {

    final PeiZiAdapter adapter;
    final PeiZiItemVo item;

    PeiZiAddBandClickListener(PeiZiAdapter adapter, PeiZiItemVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // For order number 42 this gives the base followed by
        // page-future/confirm-add-band?orderNo=42; the number is appended without encoding.
        String url = Constant.getFundServerUrl() + "page-future/confirm-add-band?orderNo=" + item.getOrderNo();
        Intent intent = new Intent(adapter.context, PeiziWebviewNoTabActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("identity", "addBand");
        intent.putExtra("title", "追加保证金");
        adapter.context.startActivity(intent);
    }
}
