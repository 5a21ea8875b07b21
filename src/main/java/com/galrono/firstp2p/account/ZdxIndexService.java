package com.galrono.firstp2p.account;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.ObservableRequest;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.ZdxIndexVo;

import rx.Observable;

/**
 * Asks the server for the zdx index item; the request runs when the observable is subscribed.
 */
public class ZdxIndexService {
    private BaseActivity activity;

    public ZdxIndexService(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * A new request is built on each call, so calling again gives a fresh request.
     */
    public Observable<ZdxIndexVo> getIndex() {
        // No request data map is set, so no body parameters are added here.
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("duotou/Index");
        vo.type = "post";
        vo.context = activity;
        vo.obj = ZdxIndexVo.class;
        // Errors are not shown as a dialog; the subscriber ignores them and leaves the view as it
        // was.
        return ObservableRequest.createObservable(activity, vo, false);
    }
}
