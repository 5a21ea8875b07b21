/*
 * Connects a ZdxIndexListener view to ZdxIndexService: loadIndex subscribes to the service's index
 * stream with a subscriber that passes each value to the view, and openZdxWebView launches the web
 * activity from the stored activity.
 */
package com.galrono.firstp2p.zdx;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.account.ZdxIndexService;
import com.galrono.firstp2p.activity.ZdxWebViewActivity;
import com.galrono.firstp2p.view.listener.ZdxIndexListener;

public class ZdxIndexPresenter {

    ZdxIndexListener view;
    private ZdxIndexService service;
    private BaseActivity activity;

    public ZdxIndexPresenter(BaseActivity activity, ZdxIndexListener view) {
        this.activity = activity;
        this.view = view;
        service = new ZdxIndexService(activity);
    }

    public void loadIndex() {
        service.getIndex().subscribe(new ZdxIndexSubscriber(this));
    }


    public void openZdxWebView() {
        ZdxWebViewActivity.launch(activity);
    }
}
