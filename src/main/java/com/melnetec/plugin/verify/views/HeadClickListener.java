/*
 * Hides the custom keyboard when its header is tapped, then starts a background thread that
 * redraws the surrounding view later.
 */
package com.melnetec.plugin.verify.views;

import android.view.View;

class HeadClickListener implements View.OnClickListener {

    final MyKeyboardWindow window;

    HeadClickListener(MyKeyboardWindow w) {
        window = w;
    }

    @Override
    public void onClick(View v) {
        window.setVisibility(View.GONE);
        new Thread(new InvalidateRunnable(this)).start();
    }
}
