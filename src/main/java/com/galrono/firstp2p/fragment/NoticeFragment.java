/*
 * Shows the user's notices in a pull-to-refresh XListView, fetched 10 at a time by offset.
 * onCreate builds the root view once, wires the listener, attaches the adapter, starts the first
 * load and then creates the state controller. onCreateView only detaches and returns that same
 * view. Refresh, load-more and the state page's reload action all go through loadNotices, whose
 * NoticeCallback fills the shared list and advances offset.
 */
package com.galrono.firstp2p.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.PushMessageAdapter;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.StatePageController;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.PushMessageVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

public class NoticeFragment extends BaseFragment implements XListView.XListViewListener {
    private View rootView;
    /**
     * Number of notices already held. It is sent as the request offset and reset to 0 by a
     * refresh.
     */
    int offset = 0;
    PushMessageAdapter adapter;
    ArrayList<PushMessageVo> notices;
    StatePageController stateManager;
    XListView listView;

    public static NoticeFragment newInstance() {
        NoticeFragment fragment = new NoticeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The view is kept on the instance, so this setup runs only the first time onCreate sees a
        // null rootView.
        if (rootView == null) {
            rootView = getLayoutInflater(saveInstanceState).inflate(R.layout.fragment_newpushcenter, null);
            initListView();
            setupListener();
            initAdapter();
            stateManager = new StatePageController();
            stateManager.setPageView(new DefaultPageView(getBaseActivity(), rootView));
            stateManager.setReloadListener(new NoticeRefreshListener(this));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cached view may still be attached to a parent from an earlier onCreateView. Android
        // will not add a view that already has a parent, so it is removed first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public void initListView() {
        listView = (XListView) rootView.findViewById(R.id.pushcenter_lv_content);
    }

    public void setupListener() {
        // Load-more starts disabled and is enabled only by NoticeCallback once a full page of 10
        // arrives.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);

    }

    public void initAdapter() {
        listView.setAdapter(getAdapter());
        loadNotices(true);
    }

    @Override
    public void onRefresh() {
        loadNotices(true);

    }

    @Override
    public void onLoadMore() {
        loadNotices(false);

    }

    public void loadNotices(boolean isRefresh) {
        // A refresh restarts at offset 0. Load-more keeps the offset that the last response set
        // from the list size, e.g. 20 after two full pages.
        if (isRefresh) {
            offset = 0;
        }

        RequestVo request = new RequestVo();
        request.setRequestUrl("message/notice");
        request.type = "post";
        request.context = getBaseActivity();
        request.obj = PushMessageVo.class;
        request.requestDataMap = new HashMap<String, String>();
        request.requestDataMap.put("offset", offset + "");
        request.requestDataMap.put("count", "10");
        getProgressHelper().show();
        RequestDispatcher.dispatch(request, new NoticeCallback(this, getBaseActivity(), isRefresh), getHandler());
    }

    /**
     * Lazily creates the list that the adapter and NoticeCallback share by reference, so clears
     * and appends are seen by both.
     */
    public ArrayList<PushMessageVo> getNotices() {
        if (notices == null) {
            notices = new ArrayList<PushMessageVo>();
        }
        return this.notices;
    }

    public PushMessageAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PushMessageAdapter(this.getBaseActivity(), getNotices());
        }
        return adapter;
    }

}
