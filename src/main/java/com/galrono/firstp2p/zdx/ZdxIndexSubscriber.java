/*
 * Receives index values for ZdxIndexPresenter and passes each one to the presenter's view through
 * showIndex; onCompleted and onError do nothing, so a failed load leaves the view untouched here.
 */
package com.galrono.firstp2p.zdx;

import com.galrono.firstp2p.vo.ZdxIndexVo;

import rx.Subscriber;

class ZdxIndexSubscriber extends Subscriber<ZdxIndexVo> {

    final ZdxIndexPresenter presenter;

    ZdxIndexSubscriber(ZdxIndexPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(ZdxIndexVo zdxIndexVo) {
        showIndex(zdxIndexVo);
   }

    public void showIndex(ZdxIndexVo vo) {
        presenter.view.bindData(vo);
    }
}
