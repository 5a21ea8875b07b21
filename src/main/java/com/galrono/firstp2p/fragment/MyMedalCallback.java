/*
 * Shows the owned medals for MyMedalFragment. An empty list reveals the no-medal layout and leaves
 * any earlier adapter in place. Otherwise a new adapter with the click callback replaces it.
 * Success and error both hide the progress indicator and schedule the refresh stop, and errors are
 * also logged with their message and code.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.adapter.MedalAdapter;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.MedalVo;

import java.util.List;

class MyMedalCallback extends HttpCallback<List<MedalVo>> {

    final MyMedalFragment fragment;


    MyMedalCallback(MyMedalFragment fragment, BaseActivity context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<MedalVo> medals) {
        // A null list is handled like an empty one.
        if (medals == null || medals.size() == 0) {
            fragment.noMedalLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.noMedalLayout.setVisibility(View.GONE);
            fragment.adapter = new MedalAdapter(fragment.getContext(), medals, 2);
            fragment.adapter.setListener(fragment.callback);
            fragment.recyclerView.setAdapter(fragment.adapter);
        }
        fragment.getProgressHelper().hideProgress();
        fragment.scheduleStopRefresh();
    }


    @Override
    public void onError(String error, String message) {
        fragment.getProgressHelper().hideProgress();
        super.onError(error, message);
        fragment.scheduleStopRefresh();
        String msg = "message:" + message + " error:" + error;
        AppLog.logDebug(msg);
    }

}
