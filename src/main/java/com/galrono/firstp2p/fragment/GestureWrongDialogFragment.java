/*
 * Builds a non-cancelable prompt telling the user the gesture was wrong, with a single OK button
 * that leads to login through GestureLoginClickListener.
 */
package com.galrono.firstp2p.fragment;

import android.app.Dialog;
import android.os.Bundle;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.view.CustomDialogView;

public class GestureWrongDialogFragment extends SafeDialogFragment {
    /**
     * Set only by newInstance, and not saved in the arguments.
     */
    BaseActivity activity;

    public static GestureWrongDialogFragment newInstance(BaseActivity activity) {
        GestureWrongDialogFragment fragment = new GestureWrongDialogFragment();
        fragment.activity = activity;
        return fragment;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.noTitleDialog);
        // Without cancel, back presses and outside taps do not close the dialog. The OK button is
        // the only way out.
        setCancelable(false);
        CustomDialogView customDialog = new CustomDialogView(getActivity());
        customDialog.setTitle(getString(R.string.btn_str_prompt));
        customDialog.setMessage(getString(R.string.gesture_wrong_message));
        customDialog.setOkButton(new GestureLoginClickListener(this), getString(R.string.btn_str_ok));
        // The custom view's root becomes the whole content of a dialog styled with noTitleDialog.
        dialog.setContentView(customDialog.getRootView());
        return dialog;
    }
}
