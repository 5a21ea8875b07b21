/*
 * Shows the medal wall in a three-column grid. loadMedals posts a request to medal/MedalWall, and
 * MedalWallCallback writes the adapter into this fragment's fields when it answers. The requesting
 * flag allows one request at a time; MedalWallCallback clears it on error and on a non-null
 * answer. Pull-to-refresh and a registered reload callback with request code 1 both go through
 * loadMedals. Each answer ends with scheduleStopRefresh, which stops the refresh animation half a
 * second later.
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

/**
 * 我的勋章墙
 */
public class MedalWallFragment extends BaseFragment
        implements XRecyclerView.XRecyclerViewListener {

    XRecyclerView recyclerView;

    MedalAdapter adapter;

    private MedalVo[] medals;

    private GridLayoutManager layoutManager;

    /**
     * Set on each adapter MedalWallCallback builds; it starts the Intent passed as the first
     * parameter.
     */
    ResultCallback callback = new MedalWallClickCallback(this);

    /**
     * Created with no Looper argument, so its delayed messages run on the Looper of the thread
     * that constructs the fragment.
     */
    Handler refreshHandler = new MedalWallRefreshHandler(this);

    //防止重复提交请求
    boolean requesting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        loadMedals();

        View view = inflater.inflate(R.layout.medal_wall_recyclerview, container, false);

        recyclerView = (XRecyclerView) view.findViewById(R.id.rv_medalwall);
        layoutManager = new GridLayoutManager(getContext().getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        registerCallBack(new MedalWallReloadCallback(this));
        recyclerView.setLoadingListener(this);

        return view;
    }

    public void loadMedals() {
        if (!requesting) {
            // Hides any indicator left from an earlier call before showing a new one.
            getProgressHelper().hideProgress();
            requesting = true;
            RequestVo vo = new RequestVo();
            vo.setRequestUrl("medal/MedalWall");
            vo.type = "post";
            vo.context = getBaseActivity();
            vo.obj = MedalWallVo.class;
            getProgressHelper().showProgress();
            RequestDispatcher.dispatch(vo, new MedalWallCallback(this, getBaseActivity()), getHandler());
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
        this.medals = null;
    }

    @Override
    public void onDataRefresh() {
        loadMedals();
    }

    public void scheduleStopRefresh() {
        // Dropping the pending message first means calls within 500 ms collapse into one stop,
        // timed from the last call.
        this.refreshHandler.removeMessages(0);
        this.refreshHandler.sendEmptyMessageDelayed(0, 500);
    }
}
