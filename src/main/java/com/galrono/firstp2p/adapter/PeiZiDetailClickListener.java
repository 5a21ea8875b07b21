/*
 * Opens the web-view screen with the details page for one item, building the URL from the fund
 * server base and the item's order number and passing a fixed title.
 */
package com.galrono.firstp2p.adapter;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.PeiziWebviewNoTabActivity;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.vo.PeiZiItemVo;

class PeiZiDetailClickListener implements View.OnClickListener {

    final PeiZiAdapter adapter;
    final PeiZiItemVo item;

    PeiZiDetailClickListener(PeiZiAdapter adapter, PeiZiItemVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PeiziWebviewNoTabActivity.class);
        // For order number 42 this gives the base followed by page-future/futureinfo?orderNo=42.
        String url = Constant.getFundServerUrl() + "page-future/futureinfo?orderNo=" + item.getOrderNo();

        intent.putExtra("title", "配资详情");
        intent.putExtra("url", url);
        adapter.context.startActivity(intent);
    }
}
