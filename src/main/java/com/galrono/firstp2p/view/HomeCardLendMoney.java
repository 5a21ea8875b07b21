/*
 * Shows a home card with the user's loan summary, hidden when SiteConfig.isJiekuanEnabled is
 * false. init inflates and binds the layout, hides the repayment block, records the texts of two
 * TextViews and applies the current money-hidden setting. Loan data is requested from the loan
 * info endpoint and handled by LendMoneyCallback. setMoneyHidden masks every TextView recorded by
 * setTrackedText with "****" or restores its recorded text, and a "hiddemmoney" broadcast
 * re-applies the user's setting.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.RepeatClickGuard;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.vo.LendMoneyVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;
import java.util.Iterator;

public class HomeCardLendMoney extends BaseView2 {
    ResultCallback callback;

    @Bind(R.id.homecardlendmoney_lin_parent)
    LinearLayout lin_havelendparent;
    @Bind(R.id.homecardlendmoney_tv_haslend)
    TextView tv_haslend;
    @Bind(R.id.homecardlendmoney_tv_payinfo)
    TextView tv_payinfo;
    @Bind(R.id.homecardlendmoney_lin_repayment_info)
    LinearLayout homecardlendmoney_lin_repayment_info;

    public HomeCardLendMoney(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        setContentLayout((LinearLayout) View.inflate(activity, R.layout.homecard_lendmoney, null));
        ButterKnife.bind(this,getContentLayout());
        findView(R.id.homecardlendmoney_lin_parent);
        homecardlendmoney_lin_repayment_info.setVisibility(View.GONE);
        // The layout's own texts are recorded first so they can be restored after masking.
        setTrackedText(tv_payinfo,tv_payinfo.getText().toString());
        setTrackedText(tv_haslend,tv_haslend.getText().toString());
        // Must come after the two setTrackedText calls: with an empty map there would be nothing
        // to mask.
        setMoneyHidden(UserInfoUtil.getUserinfo().isHidenMoney());
        if(!SiteConfig.isJiekuanEnabled()){
            getView2().setVisibility(View.GONE);
        }
        activity.addBroadcastAction("com.galrono.firstp2p.hiddemmoney");
        activity.addReceiveBroadcastCallBack(receiveCallback);
    }

    public void refreshData() {
        loadLendInfo();
    }


    /**
     * The card shows only when the user is logged in and the feature is enabled; the loan request
     * is sent only for retryIndex 0, so other values change visibility alone.
     */
    public void updateVisibility(int retryIndex) {
        UserInfoUtil.getUserinfo();
        if(UserInfoUtil.isLogin() && SiteConfig.isJiekuanEnabled()) {
            getView2().setVisibility(View.VISIBLE);
            if(retryIndex == 0){
                loadLendInfo();
            }
        }else{
            getView2().setVisibility(View.GONE);
        }
    }


    RepeatClickGuard helper = new RepeatClickGuard();

    public void loadLendInfo(){
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("creditloan/LoanInfo");
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.obj = LendMoneyVo.class;
        // An empty parameter map: the request carries no fields of its own.
        requestVo.requestDataMap = new HashMap<>();
        RequestDispatcher.dispatch(requestVo, new LendMoneyCallback(this, activity), activity.getRequestTag());
    }

    /**
     * 设置回调
     * @param callback
     */
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    RootActivity.BroadcastCallBack receiveCallback = new RootActivity.BroadcastCallBack() {
        @Override
        public void onBroadcastReceived(String action, Context context, Intent intent) {
            if (intent.getAction().equals("com.galrono.firstp2p.hiddemmoney")) {
                setMoneyHidden(UserInfoUtil.getUserinfo().isHidenMoney());
            }
        }
    };

    /**
     * Keyed by TextView, so tracking the same view again replaces its stored text instead of
     * adding an entry.
     */
    HashMap<TextView,String> originalTexts = new HashMap<>();//要记录view和数字
    public void setMoneyHidden(boolean ishidden) {
        for(Iterator<TextView> keyitr = originalTexts.keySet().iterator();keyitr.hasNext();){
            TextView view = keyitr.next();
            if(ishidden){//隐藏
                view.setText("****");
            }else{
                view.setText(""+originalTexts.get(view).toString());
            }
        }
    }
    /**
     * The value is stored before being displayed, so a later setMoneyHidden(false) restores
     * exactly this text.
     */
    public void setTrackedText(TextView view,String value) {
        originalTexts.put(view,value);
        view.setText(value);
    }
}
