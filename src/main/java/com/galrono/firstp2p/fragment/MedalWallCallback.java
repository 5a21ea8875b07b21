/*
 * Handles the medal-wall HTTP answer for MedalWallFragment. On a non-null answer it clears the
 * fragment's requesting flag and builds a new adapter from the older medals. It then wires the
 * click callback, attaches the adapter to the recycler view and refreshes it. Success and error
 * both hide the progress indicator and schedule the pull-to-refresh stop.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.adapter.MedalAdapter;
import com.galrono.firstp2p.vo.MedalVo;
import com.galrono.firstp2p.vo.MedalWallVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MedalWallCallback extends HttpCallback<MedalWallVo> {

    final MedalWallFragment fragment;


    MedalWallCallback(MedalWallFragment fragment, BaseActivity context) {
        super(context);
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(MedalWallVo medalWallResp) {

        if (medalWallResp != null) {
            // Clearing the flag lets MedalWallFragment.loadMedals dispatch again.
            fragment.requesting = false;
            // A fresh list for each answer, so a reload replaces the shown medals instead of
            // appending to them.
            List<MedalVo> dataList = new ArrayList<MedalVo>();
            if (!MedalAdapter.isEmptyArray(medalWallResp.oldTimeMedals)) {
                Collections.addAll(dataList, medalWallResp.oldTimeMedals);
            }
            fragment.adapter = new MedalAdapter(fragment.getBaseActivity(), dataList,
                    1);

        }

        // When the response is null, the adapter left from an earlier load, if any, is attached again.
        if (fragment.adapter != null) {
            fragment.adapter.setListener(fragment.callback);
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.getProgressHelper().hideProgress();
        fragment.scheduleStopRefresh();
    }


    @Override
    public void onError(String error, String message) {
        // Cleared before the base error handling, so a failed load can be retried by refresh or
        // reload.
        fragment.requesting = false;
        fragment.getProgressHelper().hideProgress();
        super.onError(error, message);
        fragment.scheduleStopRefresh();
    }
}
