/*
 * Shows the dialog through showSafely only when a RootActivity is given and has not yet saved its
 * state, returning silently otherwise; show simply defers to the superclass.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.RootActivity;

public class SafeDialogFragment extends android.support.v4.app.DialogFragment {

    @Override
    public void show(android.support.v4.app.FragmentManager transaction, String tag) {
        super.show(transaction, tag);
    }

    // Skips showing once the activity has saved its state
    public void showSafely(android.support.v4.app.FragmentManager transaction, String tag, RootActivity activity) {
        if (activity == null || activity.isSaveInstanceState()) {
            return;
        }
        show(transaction, tag);
    }
}
