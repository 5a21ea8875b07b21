/*
 * Hosts the P2P investment list, with a carousel banner as its header. The view is built once and
 * reused across onCreateView calls. Each onCreateView registers with EventBus and onDestroyView
 * unregisters, so the two stay paired. Account events for this page arrive on a background thread
 * and go through P2pHandler to refresh the list. onResume refreshes the list when enabled, and a
 * -1 result from the list controller re-requests the banner config.
 */
package com.galrono.firstp2p.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.event.AccountFlagEvent;
import com.galrono.firstp2p.util.CarouselBannerManager;
import com.galrono.firstp2p.view.InvestListController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class P2pFragment extends BaseFragment implements ResultCallback {
    View rootView;
    LinearLayout contentLayout;
    CarouselBannerManager loader;
    InvestListController investView;

    /**
     * P2pHandler uses the looper of the thread that builds this fragment. Its investView calls
     * therefore run there and not on the EventBus background thread.
     */
    private Handler handler2 = new P2pHandler(this);

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    public static P2pFragment newInstance() {
        return new P2pFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is built only once, so the list and banner state survive when the view is
        // re-attached.
        if (null == rootView) {
            initView();
        }
        // The cached view may still have a parent from a previous attach, and Android forbids
        // adding a view that already has one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // This must stay balanced with the unregister in onDestroyView. EventBus throws if the
        // same subscriber registers twice.
        EventBus.getDefault().register(this);
        return rootView;
    }

    private void initView() {
        rootView = View.inflate(getBaseActivity(), R.layout.fragment_p2p, null);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.p2pfragment_lin_content);

        // Passing this makes the controller report its results to onResult.
        investView = new InvestListController(getBaseActivity(), InvestListController.InvestListType.P2P, rootView, this);
        investView.filterByKeyword("investlistFastInvest");
        CarouselBannerManager.BannerHost host = new CarouselBannerManager.BannerHost();
        host.setContainer(CarouselBannerManager.createBannerLayout(getBaseActivity()));
        host.setType(CarouselBannerManager.BannerType.P2PFRAGMENT);
        loader = new CarouselBannerManager(getBaseActivity(), host);
        // The banner container is added as a list header, so it scrolls with the items.
        investView.addHeaderView(host.getContainer());
        contentLayout.addView(investView.getContentView());
    }

    @Override
    public void onResume() {
        super.onResume();
        investView.refreshIfEnabled();
    }

    @Override
    public void onResult(int result, Object[] param) {
        // Only a result of -1 requests the banner config. Every other result is ignored.
        if (result == -1) {
            loader.requestConfig();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUIRefresh(AccountFlagEvent event) {
        // Only events keyed for the P2P finance page are handled. forceRefresh selects message 1,
        // a pull-down refresh, and otherwise message 0, a first-page load.
        if (event.key.equals("eventbus_financepage_p2p")) {
            handler2.sendEmptyMessage(event.forceRefresh ? 1 : 0);
        }
    }
}
