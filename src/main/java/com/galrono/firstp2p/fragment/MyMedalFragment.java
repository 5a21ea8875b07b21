/*
 * Shows the medals the user already owns in a three-column grid, with a separate layout for owning
 * none. loadMedals posts to medal/MyMedal and MyMedalCallback fills the grid. No flag guards
 * loadMedals, so each refresh, or reload with request code 1, dispatches a new request. Each
 * answer ends with scheduleStopRefresh, which stops the refresh animation 500 ms after the last
 * call.
 */
package com.galrono.firstp2p.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.MedalAdapter;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.view.XRecyclerView;
import com.galrono.firstp2p.vo.MedalVo;
import com.galrono.firstp2p.vo.RequestVo;

/**
 * 我的已拥有勋章墙
 */
public class MyMedalFragment extends BaseFragment
        implements XRecyclerView.XRecyclerViewListener {

    XRecyclerView recyclerView;

    LinearLayout noMedalLayout;

    MedalAdapter adapter;

    private MedalVo[] medals;

    /**
     * Stays -1 when the fragment has no arguments; with arguments but no WORKFOR key,
     * Bundle.getInt gives 0.
     */
    private int workFor = -1;

    private GridLayoutManager layoutManager;

    /**
     * Set on each adapter MyMedalCallback builds; it starts the Intent passed as the first
     * parameter.
     */
    ResultCallback callback = new MyMedalClickCallback(this);

    /**
     * Created with no Looper argument, so it runs on the Looper of the thread that creates the
     * fragment.
     */
    Handler refreshHandler = new MyMedalRefreshHandler(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            workFor = getArguments().getInt("WORKFOR");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.medal_wall_recyclerview, container, false);
        recyclerView = (XRecyclerView) view.findViewById(R.id.rv_medalwall);
        noMedalLayout = (LinearLayout) view.findViewById(R.id.ll_no_owned_medal);
        // Called after both views are looked up, since MyMedalCallback writes to them.
        loadMedals();

        layoutManager = new GridLayoutManager(getContext().getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        registerCallBack(new MyMedalReloadCallback(this));
        recyclerView.setLoadingListener(this);

        return view;
    }

    public void loadMedals() {
        getProgressHelper().hideProgress();
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("medal/MyMedal");
        vo.type = "post";
        vo.context = getBaseActivity();
        vo.obj = MedalVo.class;
        getProgressHelper().showProgress();
        RequestDispatcher.dispatch(vo, new MyMedalCallback(this, getBaseActivity()), getHandler());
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
        // Removing the pending stop first collapses repeated calls into one, 500 ms after the
        // last.
        this.refreshHandler.removeMessages(0);
        this.refreshHandler.sendEmptyMessageDelayed(0, 500);
    }
}
