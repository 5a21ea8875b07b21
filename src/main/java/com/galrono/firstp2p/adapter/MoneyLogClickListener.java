/*
 * Opens the money-log detail screen for the captured item, using the adapter's context to build
 * the intent and start the activity.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;

import com.galrono.firstp2p.activity.MoneyLogDetailActivity;
import com.galrono.firstp2p.vo.MoneyLogItem;

class MoneyLogClickListener implements View.OnClickListener{

    final MoneyLogAdapter adapter;
    final MoneyLogItem item;

    MoneyLogClickListener(MoneyLogAdapter adapter, MoneyLogItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only items whose adapter type is 0 respond; the tap is ignored for every other type.
        if(item.getAdapterType() == 0)
            adapter.context.startActivity(MoneyLogDetailActivity.newIntent(adapter.context, item));
    }
}
