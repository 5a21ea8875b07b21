package com.galrono.firstp2p.account;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.event.AccountRefreshType;
import com.galrono.firstp2p.network.ObservableRequest;
import com.galrono.firstp2p.vo.AccountVo;
import com.galrono.firstp2p.vo.RequestVo;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;

/**
 * Loads the account summary for the home cards: the result is saved into the user info and the
 * cards are told to refresh their amounts before subscribers get it.
 */
public class HomeCardLoader {
    private final BaseActivity activity;

    public HomeCardLoader(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * @param alert whether a network error is shown in a dialog
     */
    public Observable<AccountVo> load(boolean alert) {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("account/summary");
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.obj = AccountVo.class;
        Observable<AccountVo> request = ObservableRequest.createObservable(activity, requestVo, alert);
        // doOnNext runs before each subscriber's onNext, so the account is already saved and the
        // cards already told to refresh when subscribers receive it.
        return request.doOnNext(new Action1<AccountVo>() {
            @Override
            public void call(AccountVo account) {
                // A null account still reaches subscribers; only the save and the refresh event
                // are skipped.
                if (account != null) {
                    UserInfoUtil.getUserinfo().save(account, true);
                    EventBus.getDefault().post(AccountRefreshType.ACCOUNT_GENERAL_DATA_REFRESH);
                }
            }
        });
    }
}
