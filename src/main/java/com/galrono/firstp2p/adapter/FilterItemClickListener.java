/*
 * Passes a tap on a filter row to the owning adapter's IndexCallback, using the row position fixed
 * when the listener was built.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;

class FilterItemClickListener implements View.OnClickListener{

    final MoneyLogFilterAdapter adapter;
    final int position;

    FilterItemClickListener(MoneyLogFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onIndex(position);
    }
}
