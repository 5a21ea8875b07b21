/*
 * Fills the volume field from a preset button with a share of availableCount, cut down to a
 * multiple of 100 with a floor of 100; nothing happens when fewer than 100 are available.
 */
package com.galrono.firstp2p.stock.trade;

import android.view.View;

class CountPresetClickListener implements View.OnClickListener {
    final QuickTradePanel panel;

    CountPresetClickListener(QuickTradePanel quickTradePanel) {
        panel = quickTradePanel;
    }

    @Override
    public void onClick(View v) {
        double perc = 1;
        // The buttons are told apart by identity: full, half, about a third (float 0.33333334),
        // and any other view, such as the quarter button, gets a quarter.
        if (v == panel.fullButton) {
            perc = 1;
        } else if (v == panel.halfButton) {
            perc = 0.5f;
        } else if (v == panel.thirdButton) {
            perc = 0.33333334f;
        } else {
            perc = 0.25f;
        }
        if (panel.availableCount >= 100) {
            int vol = (int) (perc * panel.availableCount);
            // Example: 1234 available at half gives 617, which is cut to 600; 350 at a quarter
            // gives 87, which is cut to 0 and then raised to 100.
            vol = vol - vol % 100;
            vol = (vol<100) ? 100 : vol;
            panel.countEdit.setText("" + vol);
            panel.countEdit.setSelection(panel.countEdit.getText().length());
        }
    }
}
