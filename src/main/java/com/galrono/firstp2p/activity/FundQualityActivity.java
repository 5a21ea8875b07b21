/*
 * Shows the qualified-investor confirmation text and lets the user accept or decline it. initData
 * clears the state layout and loads the text from "user/get-qualified-investment-contract", with
 * the reply handled by QualityContentCallback. Accepting posts to
 * "user/sign-qualified-investment", with the reply handled by QualitySubmitCallback. Declining,
 * the title back image and the system back key all fire callback 1 registered for
 * FundSMListActivity with an empty-string argument, then close the screen.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.view.StockLoadStateLayout;
import com.galrono.firstp2p.vo.FundQualityContentVo;
import com.galrono.firstp2p.vo.FundQualitySubmitVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class FundQualityActivity extends BaseActivity {

    StockLoadStateLayout loadStateLayout;

    TextView contentText;

    Button imOkButton;

    Button imNotOkButton;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_fundquality);
    }

    @Override
    protected void initViews() {
        loadStateLayout = (StockLoadStateLayout)findViewById(R.id.fundquality_loadstate);
        contentText =(TextView)findViewById(R.id.fundquality_tv_content);
        imOkButton=(Button)findViewById(R.id.fundquality_btn_imok);
        imNotOkButton = (Button)findViewById(R.id.fundquality_btn_imnotok);
    }

    @Override
    protected void initListeners() {
        imOkButton.setOnClickListener(this);
        imNotOkButton.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            // The back image falls through to the decline case, so leaving this way is reported to
            // FundSMListActivity the same as declining.
            case R.id.backImg:
            case R.id.fundquality_btn_imnotok:
                CommonUtil.invokeCallBack(FundSMListActivity.class, 1, new Object[]{""});
                finish();
                break;
            case R.id.fundquality_btn_imok:
                //提交
                submitQualification();
                break;
        }
    }

    @Override
    protected void initData() {
        setTitleText("合格投资者认定");
        showTitleButtons(true, false);
        loadStateLayout.showCustom(0,"");
        loadContent();
    }

    //加载协议内容
    public void loadContent(){
        getLoadingView().showLoading();
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("user/get-qualified-investment-contract");
        // Both requests post an empty parameter map and differ only in URL, response class and
        // callback.
        vo.requestDataMap = new HashMap<>();
        vo.type = "post";
        vo.context = getActivity();
        vo.flag = RequestVo.FLAG_FUND;
        vo.obj = FundQualityContentVo.class;
        // The request is tagged with the activity's request tag, the same tag submitQualification
        // uses.
        RequestDispatcher.dispatch(vo,new QualityContentCallback(this,getActivity()),getActivity().getRequestTag());
    }

    public void submitQualification(){
        getLoadingView().showLoading();
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("user/sign-qualified-investment");
        vo.requestDataMap = new HashMap<>();
        vo.type = "post";
        vo.context = getActivity();
        vo.flag = RequestVo.FLAG_FUND;
        vo.obj = FundQualitySubmitVo.class;
        RequestDispatcher.dispatch(vo,new QualitySubmitCallback(this,getActivity()),getActivity().getRequestTag());
    }

    @Override
    public void onBackPressed() {
        // The callback still runs after the superclass handles back, so the list screen is
        // notified even though the user never chose.
        super.onBackPressed();
        CommonUtil.invokeCallBack(FundSMListActivity.class, 1, new Object[]{""});
        finish();
    }
}
