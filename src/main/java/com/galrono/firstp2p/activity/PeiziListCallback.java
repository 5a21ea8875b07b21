/*
 * Merges a page of PeiZiVo orders into PeiziActivity's items. A loadType of 1 clears the existing
 * rows first; any other loadType appends. The response's pageNo and totalPage are stored and
 * decide whether pull-to-load stays on.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.PeiZiVo;

class PeiziListCallback extends HttpCallback<PeiZiVo> {

    final PeiziActivity activity;
    final int loadType;
    PeiziListCallback(PeiziActivity activity, BaseActivity baseActivity, int loadType){
        super(baseActivity);
        this.activity = activity;
        this.loadType = loadType;
    }
    @Override
	public void onSuccess(PeiZiVo data) {

        activity.getLoadingView().hide();
        activity.stopLoading();
        if(data!= null && data.getOrders() != null){
            if(loadType == 1 && activity.items.size() > 0){
                activity.items.clear();
            }
            activity.pageNo = data.getPageNo();
            activity.totalPages = data.getTotalPage();
            activity.items.addAll(data.getOrders());
            activity.refreshAdapter();
            // For example, pageNo 2 of totalPages 3 keeps loading on, while 3 of 3 turns it off.
            activity.listView.setPullLoadEnable(activity.totalPages<=activity.pageNo?false:true);
        }else {
            // A null body or a null orders list stops further loading but keeps the current rows.
            activity.listView.setPullLoadEnable(false);
        }
	}

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
        activity.getLoadingView().hide();
        // On a "net_error" with nothing loaded yet, the list view is made visible. Other errors
        // only end the loading state.
        if (code.equals("net_error") && activity.items.size() == 0) {
            activity.listView.setVisibility(View.VISIBLE);
        }
        activity.stopLoading();
    }
}
