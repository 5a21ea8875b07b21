/*
 * Shows the transfer agreement web page and asks the user to accept it. Choosing agree posts a
 * confirmation request. Choosing disagree offers a dialog to call customer service. A text link
 * opens the user registration agreement in WebViewActivity. The Back key is swallowed, so one of
 * these choices is the way out of the screen.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.vo.RequestVo;

public class TransProtocalActivity extends BaseActivity {

    /**
     * 用于加载协议内容
     */
    @Bind(R.id.transprotocal_wv_content)
    MyWebView wv_content;

    /**
     * 同意按钮
     */
    @Bind(R.id.transprotocal_btn_agree)
    Button btn_agree;

    /**
     * 不同意按钮
     */
    @Bind(R.id.transprotocal_tv_notagree)
    TextView tv_notagree;

    /**
     * 注册协议按钮
     */
    @Bind(R.id.transprotocal_tv_registagree)
    TextView tv_registagree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.transprotocal_activity);
    }

    @Override
    protected void initViews() {
        // Until this runs, the @Bind fields are null. It must therefore come before bindListeners
        // and initData touch them.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindListeners() {
        btn_agree.setOnClickListener(this);
        tv_notagree.setOnClickListener(this);
        tv_registagree.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.transprotocal_btn_agree:
                submitTransferConfirm();
                break;
            case R.id.transprotocal_tv_notagree:
                showCallDialog();
                break;
            case R.id.transprotocal_tv_registagree:
                openUserAgreement();
                break;
        }
    }

    @Override
    protected void initData() {
        // The client is set before loadRequest, so it is in place for the first page load.
        wv_content.setWebViewClient(new AgreementWebViewClient(TransProtocalActivity.this));

        // 加载转让协议网页
        String url = Constant.getServerUrl().concat("help/transfer_agreement"); // 地址
        wv_content.loadRequest(url);
    }

    /**
     * 打开用户注册协议
     */
    private void openUserAgreement() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        String url = Constant.getServerUrl().concat("help/user_agreement"); // 地址
        // The title comes from a string resource, and the url is built from the same server base
        // as the transfer agreement.
        intent.putExtra("title", getString(R.string.user_agreement));
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 拨打客服电话
     */
    public void showCallDialog() {
        GeneralDialogBean bean = new GeneralDialogBean();
        // The service phone number becomes the dialog title. ProtocolDialogCallback receives the
        // call and cancel buttons.
        bean.setStr_title(SiteConfig.getCustomerServicePhone());
        bean.setStr_okbtn("呼叫");
        bean.setStr_cancelbtn("取消");
        bean.setListener(new ProtocolDialogCallback(TransProtocalActivity.this));
        getDialogHelper().showDialog(bean);
    }

    /**
     * The empty body means pressing Back does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void submitTransferConfirm() {
        // The loading indicator is shown before the request is sent. ProtocolRequestCallback
        // handles the response and is given this activity for both of its arguments.
        getDialogHelper().showLoading();
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("user/transferConfirm");
        vo.type = "post";
        vo.context = TransProtocalActivity.this;
        // String.class is passed as the response type, so the body is not mapped to a structured
        // object here.
        vo.obj = String.class;
        RequestDispatcher.dispatch(vo, new ProtocolRequestCallback(TransProtocalActivity.this, TransProtocalActivity.this), getHandler());
    }

}
