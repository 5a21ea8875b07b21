package com.galrono.firstp2p.view;

import android.view.View;

/**
 * 奖品列表项点击区域的监听器，点击时切换该项的复选框。
 *
 */
class PrizeItemClickListener implements View.OnClickListener {

    /** The adapter. */
    final MedalPrizeDialog.PrizeListAdapter adapter;

    /** The holder. */
    final MedalPrizeDialog.PrizeViewHolder holder;

    /**
     * Instantiates a new prize item click listener.
     *
     * @param prizeListAdapter
     *            the prize list adapter
     * @param holder
     *            the holder
     */
    PrizeItemClickListener(MedalPrizeDialog.PrizeListAdapter prizeListAdapter,
            MedalPrizeDialog.PrizeViewHolder holder) {
        // The holder is captured, so a recycled row toggles whichever checkbox it shows now.
        this.adapter = prizeListAdapter;
        this.holder = holder;
    }

    /**
     * performClick toggles the checkbox and fires its change listener, just like a direct tap.
     */
    @Override
    public void onClick(View v) {
        // Does nothing if the checkbox is disabled.
        if (holder.checkBox.isEnabled()) {
            holder.checkBox.performClick();
        }
    }
}
