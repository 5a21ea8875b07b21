/*
 * Steps the order count: a tap on plusCountView adds 100 and a tap on any other view subtracts
 * 100. The result is clamped to the range 0 to 99999999 and written back with the cursor at the
 * end.
 */
package com.galrono.firstp2p.stock.trade;

import android.view.View;

class VolumeStepClickListener implements View.OnClickListener {
    final QuickTradePanel quickTradePanel;

    VolumeStepClickListener(QuickTradePanel quickTradePanel) {
        this.quickTradePanel = quickTradePanel;
    }

    @Override
    public void onClick(View source) {
        int step = (source == quickTradePanel.plusCountView ? +100 : -100);
        int before = 0;
        try {
            // Empty or non-integer text counts as 0, so tapping plus on an empty field gives 100.
            before = Integer.parseInt(quickTradePanel.countEdit.getText().toString());
        } catch (Exception e) {
        }
        int after = before + step;
        after = Math.min(after, 99999999);
        // Stepping down from below 100 floors at 0. For example, 50 minus 100 gives -50, which
        // becomes 0.
        if (after < 0) {
            after = 0;
        }
        quickTradePanel.countEdit.setText(after + "");
        quickTradePanel.countEdit.setSelection(quickTradePanel.countEdit.getText().length());
    }
}
