/*
 * Lists push messages in a pull-to-refresh XListView, paged by number at 10 per page, with an
 * optional type filter. onCreate builds the view once, attaches the adapter, runs the first load
 * and then creates the state controller, whose reload action refreshes. Refresh, load-more, reload
 * and setType all go through loadMessages, which posts the current page and type. PushCallback
 * then fills the shared list and advances page.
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
import com.galrono.firstp2p.vo.PushMessage;
import com.galrono.firstp2p.vo.PushMessageVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

public class PushMessageFragment extends BaseFragment implements XListView.XListViewListener {
    private View rootView;
    /**
     * Next page to request, counted from 1. A refresh resets it to 1, and PushCallback advances it
     * after each page that has messages.
     */
    public int page = 1;
    /**
     * -1 means no filter, so the type parameter is left out of the request.
     */
    public int type = -1;
    PushMessageAdapter adapter;
    ArrayList<PushMessageVo> notices;
    StatePageController stateManager;
    XListView listView;

    /**
     * The type is kept in a field and not in the arguments. A fragment recreated by the system
     * therefore starts with -1.
     */
    public static PushMessageFragment newInstance(int type) {
        PushMessageFragment fragment = new PushMessageFragment();
        fragment.type = type;
        return fragment;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        if (rootView == null) {
            rootView = getLayoutInflater(saveInstanceState).inflate(R.layout.fragment_newpushcenter, null);
            initListView();
            setupListView();
            initData();
            stateManager = new StatePageController();
            stateManager.setPageView(new DefaultPageView(getBaseActivity(), rootView));
            stateManager.setReloadListener(new PushRefreshListener(this));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cached view may still have a parent from an earlier attach, and Android forbids
        // adding it to a second one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public void initListView() {
        listView = (XListView) rootView.findViewById(R.id.pushcenter_lv_content);
    }

    public void setupListView() {
        // Load-more stays off until PushCallback sees a full page of 10.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);

    }

    public void initData() {
        listView.setAdapter(getAdapter());
        loadMessages(true);
    }

    /**
     * Changing the filter reloads from page 1 right away. The new type's first page replaces the
     * list when its response arrives.
     */
    public void setType(int dex) {
        this.type = dex;
        loadMessages(true);
    }

    @Override
    public void onRefresh() {
        loadMessages(true);

    }

    @Override
    public void onLoadMore() {
        loadMessages(false);

    }

    public void loadMessages(boolean isRefresh) {
        // A refresh asks for page 1. Load-more sends the page the last response advanced to, e.g.
        // 3 after two full pages.
        if (isRefresh) {
            page = 1;
        }
        RequestVo request = new RequestVo();
        request.setRequestUrl("message/index");
        request.type = "post";
        request.context = getBaseActivity();
        request.obj = PushMessage.class;
        request.requestDataMap = new HashMap<String, String>();
        request.requestDataMap.put("page", page + "");
        request.requestDataMap.put("pageSize", "10");
        request.requestDataMap.put("status", "-1");
        if (type != -1) {
            request.requestDataMap.put("type", type + "");
        }
        getProgressHelper().show();
        RequestDispatcher.dispatch(request, new PushCallback(this, getBaseActivity(), isRefresh), getHandler());
    }

    /**
     * Lazily creates the list shared by reference with the adapter and PushCallback.
     */
    public ArrayList<PushMessageVo> getMessages() {
        if (notices == null) {
            notices = new ArrayList<PushMessageVo>();
        }
        return this.notices;
    }

    public PushMessageAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PushMessageAdapter(this.getBaseActivity(), getMessages());
        }
        return adapter;
    }

}
