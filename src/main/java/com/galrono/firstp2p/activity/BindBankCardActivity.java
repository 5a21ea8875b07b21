/*
 * Web-view screen for binding a bank card. On initData it reads the ad key from the launching
 * intent and posts user/bindCard, handing the parsed BindCardResultVo to BindCardResponseCallback.
 * finishWithBindResult checks AuthUtil.isBankBound, sends the jump broadcast with the ad key only
 * when a card is bound, and then always finishes. Back handling is stricter than in the base
 * class: the key is always consumed and either goes back in web history or closes the screen.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.AuthUtil;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.vo.BindCardResultVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class BindBankCardActivity extends BaseWebViewActivity{
    static String bindCardUrl = "melnetec://api?method=bindcard";
    BaseActivity selfActivity;
    @Bind(R.id.bindbank_mwv_content)MyWebView mwv_content;
    public String appMarksKey;

    /**
     * Puts the ad key as a plain string extra, which readAppMarks reads in its second branch.
     */
    public static Intent newIntent(Context context, String appMarksKey){
        Intent intent = new Intent(context, BindBankCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("appmarkskey",appMarksKey);
        intent.putExtras(bundle);
        return intent;
    }
    @Override
    public MyWebView getWebView() {
        return mwv_content;
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_bindbankcard);
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void bindListeners(){
        // Replaces the web view's client with one that gets this activity as its host.
        mwv_content.setWebViewClient(new BindBankCardWebViewClient(this));
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                goBackOrFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the base class, back is consumed even with no web history; goBackOrFinish then
        // finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        selfActivity = this;
        this.setBackButton(true, false);
        readAppMarks();
        requestBindCardResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Same as the base version, except it does not update the close-all control's visibility.
     */
    @Override
    protected void goBackOrFinish(){
        AppLog.logDebug("+++++is go back++++");
        if(mwv_content.canGoBack()){
            mwv_content.goBack();
            AppLog.logDebug("+++++doing go back++++");
        }else{
            finish();
            AppLog.logDebug("+++++finish++++");
        }
    }
    /**
     * 判断是否绑卡成功
     */
    final void finishWithBindResult(){
        boolean isBankBound = AuthUtil.isBankBound();
        if (isBankBound) {
            AuthUtil.sendJumpBroadcast(this, appMarksKey);
        }
        finish();
    }
    /**
     * 读取广告参数
     */
    private void readAppMarks(){
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // A serialized map under key_activityparam takes priority. Example: an intent from
            // newIntent has no such map, so the key comes from the plain appmarkskey string. If
            // neither is present, appMarksKey stays null.
            if(bundle.getSerializable("key_activityparam")!= null){
                HashMap<String,String> marks = (HashMap<String, String>) bundle.getSerializable("key_activityparam");
                if(marks!=null){
                    appMarksKey = marks.get("appmarkskey");
                }
            }else{
                appMarksKey = bundle.getString("appmarkskey");
            }
        }
    }
    /**
     * 请求服务器绑卡结果
     */
    public void requestBindCardResult() {
        getLoadingDialog().show();
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("user/bindCard");
        requestVo.context = this;
        requestVo.type = "post";
        requestVo.obj = BindCardResultVo.class;
        // The request carries no parameters; the server decides the bind result from the session.
        requestVo.requestDataMap = new HashMap<>();

        RequestDispatcher.dispatch(requestVo, new BindCardResponseCallback(this, this),getRequestHandler());
    }
}
