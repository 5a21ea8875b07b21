/*
 * Shows the rookie medal wall in a three-column grid backed by medal/MedalWall. loadMedals sends
 * one request at a time, guarded by requesting. RookieMedalWallCallback stores the medal arrays on
 * this fragment and builds the adapter, calling setHeaderSpan and buildRookieDesc for the rookie
 * layout. Refresh, and reload with request code 1, both go through loadMedals, and every answer
 * ends with scheduleStopRefresh.
 */
package com.galrono.firstp2p.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.MedalAdapter;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.view.XRecyclerView;
import com.galrono.firstp2p.vo.MedalVo;
import com.galrono.firstp2p.vo.MedalWallVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.Map;

/**
 * 新手之路墙
 */
public class RookieMedalWallFragment extends BaseFragment
        implements XRecyclerView.XRecyclerViewListener {

    XRecyclerView recyclerView;

    MedalAdapter adapter;

    MedalVo[] currentMedals;

    MedalVo[] rookieMedals;

    private GridLayoutManager layoutManager;

    /**
     * Set by the callback when an answer brings rookie medals and reset after each successful
     * answer, so it is only meaningful within that answer.
     */
    boolean hasRookieMedals;

    //防止重复提交请求
    boolean requesting;

    ResultCallback callback = new RookieMedalClickCallback(this);

    /**
     * Bound to the Looper of the thread that creates the fragment; it stops the refresh animation.
     */
    Handler refreshHandler = new RookieMedalRefreshHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.medal_wall_recyclerview, container, false);
        recyclerView = (XRecyclerView) view.findViewById(R.id.rv_medalwall);
        layoutManager = new GridLayoutManager(getContext().getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        registerCallBack(new RookieMedalReloadCallback(this));
        recyclerView.setLoadingListener(this);
        // Cleared before the first load so a re-created view does not start in the rookie layout.
        hasRookieMedals = false;
        loadMedals();

        return view;
    }

    public void setHeaderSpan(final int position) {

        // position is the adapter index that fills a whole row; every other item takes one of the
        // three columns.
        RookieSpanSizeLookup spanSizeLookup = new RookieSpanSizeLookup(this, position);

        this.layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(this.layoutManager);
    }

    public String buildRookieDesc(Map<String, String> desc) {

        // A null map gives an empty string; with values Y, M, D and H the result reads Y年M月注册用户专享
        // | 剩余完成时间D天H小时, and a missing key appears as the text null.
        return desc != null ? desc.get("registerYear")
                + "年" + desc.get("registerMonth") + "月注册用户专享 "
                + "| 剩余完成时间" + desc.get("remainDay")
                + "天" + desc.get("remainHour") + "小时" : "";
    }

    public void loadMedals() {

        if (!requesting) {
            getProgressHelper().hideProgress();
            requesting = true;
            RequestVo vo = new RequestVo();
            vo.setRequestUrl("medal/MedalWall");
            vo.type = "post";
            vo.context = getBaseActivity();
            vo.obj = MedalWallVo.class;
            getProgressHelper().showProgress();
            RequestDispatcher.dispatch(vo, new RookieMedalWallCallback(this, getBaseActivity()), getHandler());
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        AppLog.logDebug("MedalWallFragment finalize");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.currentMedals = null;
        this.rookieMedals = null;
    }

    @Override
    public void onDataRefresh() {
        loadMedals();
    }

    public void scheduleStopRefresh() {
        // Removing the pending stop first collapses calls within 500 ms into one.
        this.refreshHandler.removeMessages(0);
        this.refreshHandler.sendEmptyMessageDelayed(0, 500);
    }
}
