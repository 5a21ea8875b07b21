/*
 * OK-button handler for the wrong-gesture dialog. It opens the login screen marked as coming from
 * the gesture flow, then dismisses the dialog.
 */
package com.galrono.firstp2p.fragment;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.LoginActivity;

class GestureLoginClickListener implements View.OnClickListener {
    final GestureWrongDialogFragment fragment;

    GestureLoginClickListener(GestureWrongDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
        intent.putExtra("isFromGesture", true);
        // Request code 2 is sent to the hosting activity's startActivityForResult, so the result
        // comes back there. The dialog is dismissed only after the login screen has been launched.
        this.fragment.getActivity().startActivityForResult(intent, 2);
        this.fragment.dismiss();
    }
}
