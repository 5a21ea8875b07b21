/*
 * Sends a tap on a medal icon to MedalAdapter.openDetail with the holder and medal captured at
 * bind time, so the intent carries that icon's screen position.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;

import com.galrono.firstp2p.vo.MedalVo;

class MedalClickListener implements View.OnClickListener{

    final MedalAdapter adapter;
    final MedalAdapter.MedalItemViewHolder holder;
    final MedalVo medal;

    MedalClickListener(MedalAdapter adapter, MedalAdapter.MedalItemViewHolder holder, MedalVo medal) {
        this.adapter = adapter;
        this.holder = holder;
        this.medal = medal;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetail(holder, medal);
    }
}
