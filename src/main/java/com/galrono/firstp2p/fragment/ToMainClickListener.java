/*
 * Leaves the guide screen for the main tab activity when tapped, then finishes the guide's hosting
 * activity.
 */
package com.galrono.firstp2p.fragment;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.TabNewMainActivity;

class ToMainClickListener implements View.OnClickListener {
    final GuideFragment fragment;

    ToMainClickListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), TabNewMainActivity.class);
        fragment.startActivity(intent);
        // Finishing the host removes it from the back stack, so Back from the main screen does not
        // return to the guide.
        fragment.getActivity().finish();
    }
}
