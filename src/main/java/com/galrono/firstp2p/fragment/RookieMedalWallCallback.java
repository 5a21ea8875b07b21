/*
 * Builds the rookie medal wall from a MedalWallVo answer. Current and rookie medal arrays are kept
 * on the fragment and replaced only by non-empty arrays, so data from an earlier load survives an
 * answer that omits them. When this answer brings rookie medals, the adapter gets both arrays plus
 * the beginner pictures and description, and item 0 spans the whole row. Otherwise it shows the
 * current medals as a flat grid.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.adapter.MedalAdapter;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.MedalVo;
import com.galrono.firstp2p.vo.MedalWallVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class RookieMedalWallCallback extends HttpCallback<MedalWallVo> {

    final RookieMedalWallFragment fragment;


    RookieMedalWallCallback(RookieMedalWallFragment fragment, BaseActivity context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MedalWallVo medalWallVo) {
        // Cleared first, so even a null answer lets loadMedals run again.
        fragment.requesting = false;
        if (medalWallVo != null) {
            if (!MedalAdapter.isEmptyArray(medalWallVo.currentMedals)) {
                fragment.currentMedals = medalWallVo.currentMedals;
            }
            if (!MedalAdapter.isEmptyArray(medalWallVo.rookieMedals)) {
                fragment.rookieMedals = medalWallVo.rookieMedals;
                fragment.hasRookieMedals = true;
            }
            // hasRookieMedals is reset to false after every success, so this branch is taken only
            // when the current answer carries rookie medals.
            if (fragment.hasRookieMedals) {
                fragment.adapter = new MedalAdapter(fragment.getBaseActivity(), fragment.currentMedals,
                        fragment.rookieMedals, medalWallVo.beginnerPics,
                        fragment.buildRookieDesc(medalWallVo.beginnerDesc));
                // Makes item 0 take all three columns.
                fragment.setHeaderSpan(0);
            } else {
                List<MedalVo> dataList = new ArrayList<MedalVo>();
                if (fragment.currentMedals != null) {
                    Collections.addAll(dataList, fragment.currentMedals);
                }
                fragment.adapter = new MedalAdapter(fragment.getBaseActivity(), dataList,
                        0);
            }
            // Every adapter built here gets the click callback.
            fragment.adapter.setListener(fragment.callback);
        }
        // When the response is null, the adapter from an earlier load is reused, if there is one.
        if (fragment.adapter != null) {
            fragment.recyclerView.setAdapter(fragment.adapter);
        }
        fragment.getProgressHelper().hideProgress();
        fragment.scheduleStopRefresh();
        fragment.hasRookieMedals = false;
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String error, String message) {
        fragment.getProgressHelper().hideProgress();
        fragment.requesting = false;
        fragment.scheduleStopRefresh();
        super.onError(error, message);
    }
}
