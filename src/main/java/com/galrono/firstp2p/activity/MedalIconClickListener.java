package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.vo.MedalVo;

/**
 * Opens the details of the medal shown in the new-medal dialog.
 */
class MedalIconClickListener implements View.OnClickListener {
    final TabNewMainActivity activity;
    final MedalVo medal;

    MedalIconClickListener(TabNewMainActivity activity, MedalVo medal) {
        this.activity = activity;
        this.medal = medal;
    }

    @Override
    public void onClick(View v) {
        activity.medalDialog.dismiss();
        Intent intent = new Intent(activity, MedalDetailActivity.class);
        intent.putExtra("MedalVo", medal);
        // the detail screen's entry animation starts from the icon, as the medal wall sends it
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        intent.putExtra("IconOrgLocation", location);
        activity.startActivity(intent);
    }
}
