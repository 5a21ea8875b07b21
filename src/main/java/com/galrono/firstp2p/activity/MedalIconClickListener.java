package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.vo.MedalVo;

/**
 * Opens the details of the medal shown in the new-medal dialog; as the medal wall does, it gives
 * the detail screen the icon's place, where its entry animation starts.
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
        // The dialog is closed before the detail screen opens.
        activity.medalDialog.dismiss();
        Intent intent = new Intent(activity, MedalDetailActivity.class);
        intent.putExtra("MedalVo", medal);
        // The icon's top-left corner on screen as [x, y], passed as IconOrgLocation.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        intent.putExtra("IconOrgLocation", location);
        activity.startActivity(intent);
    }
}
