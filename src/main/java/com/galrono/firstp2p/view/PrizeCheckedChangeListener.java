/*
 * Reacts to a prize checkbox toggling by adjusting the dialog's selectedCount and the
 * checkedStates entry for its fixed position. It shows the new count, enables OK once the count
 * reaches requiredCount, and redraws the list.
 */
package com.galrono.firstp2p.view;

import android.widget.CompoundButton;

/**
 * 奖品复选框的选中状态监听器，更新选择计数与完成键状态。
 *
 */
class PrizeCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    /** The adapter. */
    final MedalPrizeDialog.PrizeListAdapter adapter;

    /** The position. */
    final int position;

    /**
     * Instantiates a new prize checked change listener.
     *
     * @param prizeListAdapter
     *            the prize list adapter
     * @param position
     *            the position
     */
    PrizeCheckedChangeListener(MedalPrizeDialog.PrizeListAdapter prizeListAdapter, int position) {
        this.adapter = prizeListAdapter;
        this.position = position;

    }

    @Override
    public void onCheckedChanged(
            CompoundButton buttonView,
            boolean isChecked) {
        if (isChecked) {
            adapter.dialog.selectedCount++;
        } else {
            adapter.dialog.selectedCount--;
        }

        adapter.dialog.checkedStates.put(position, isChecked);
        adapter.dialog.selectedText.setText(adapter.dialog.selectedCount + "");
        if (adapter.dialog.selectedCount >= adapter.dialog.requiredCount) {
            adapter.dialog.setOkEnabled(true);
        } else {
            adapter.dialog.setOkEnabled(false);
        }
        // Redrawing reruns getView, which disables unchecked rows at the quota; e.g. with
        // requiredCount 2, going from 1 to 2 checked enables OK and locks the rest.
        adapter.dialog.getAdapter().notifyDataSetChanged();
    }
}
