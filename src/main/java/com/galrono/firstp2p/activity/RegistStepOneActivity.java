package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.RegistBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.RegistTitleBar;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/**
 * 注册第一步
 */
public class RegistStepOneActivity extends BaseActivity {
    /**
     * Created in initData; checkRegister reads and writes it, so the next-step button must not
     * fire before initData has run.
     */
    RegistBean registBean;
    RegistTitleBar stepIndicator;
    @Bind(R.id.registone_lin_inviteparent)
    LinearLayout lin_inviteparent;
    @Bind(R.id.registone_btn_nextstep)
    Button btn_nextstep;
    @Bind(R.id.registone_tv_errmsg)
    TextView tv_errmsg;
    @Bind(R.id.registone_edit_phonenum)
    EditText edit_phonenum;
    @Bind(R.id.registone_edit_invitecode)
    EditText edit_invitecode;
    @Bind(R.id.registone_tv_inputinvitecode)
    TextView tv_invitecode;
    @Bind(R.id.registone_tv_agree)
    TextView tv_agree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_registone);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        stepIndicator = new RegistTitleBar(this);
    }

    @Override
    protected void bindListeners() {
        tv_invitecode.setOnClickListener(this);
        btn_nextstep.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        edit_phonenum.addTextChangedListener(new PhoneTextWatcher(this));
        edit_invitecode.addTextChangedListener(new InviteCodeTextWatcher(this));
        addReceiver(new RegistStepOneListener(this));
    }


    //手机号/推荐码验证
    public void checkRegister() {
        // Fields are re-read on each click so edits after an earlier failed check are picked up;
        // the invite code is upper-cased before it is stored.
        registBean.setPhonenum(edit_phonenum.getText().toString().trim());
        registBean.setInvitecode(edit_invitecode.getText().toString().trim().toUpperCase());
        if (!StringUtil.isPhoneNumber(registBean.getPhonenum())) {
            showError("请输入正确的手机号");
        } else {
            RequestVo requestVo = new RequestVo();
            requestVo.setRequestUrl("user/checkRegister");
            requestVo.requestDataMap = new HashMap<>();
            requestVo.requestDataMap.put("phone", registBean.getPhonenum());
            // The invite key is sent only when a code was entered; an empty code is left out of
            // the request, not sent as blank.
            if (!StringUtil.isEmpty(registBean.getInvitecode())) {
                requestVo.requestDataMap.put("invite", registBean.getInvitecode());
            }
            requestVo.type = "post";
            requestVo.context = this;
            requestVo.obj = String.class;
            // The loading dialog is shown before dispatch, so the callback is expected to dismiss
            // it on both success and failure.
            getLoadingDialog().show();
            RequestDispatcher.dispatch(requestVo, new RegistStepOneCallback(this, this), getRequestTag());
        }
    }

    /**
     * Sends the code to the phone already stored in registBean, so it relies on checkRegister
     * having filled that value first.
     */
    final void sendVerifyCode() {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("user/send_verify_code");
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("phone", registBean.getPhonenum());
        requestVo.type = "post";
        requestVo.context = this;
        requestVo.obj = Object.class;
        getLoadingDialog().show();
        RequestDispatcher.dispatch(requestVo, new RegistStepOneRequestCallback(this, this), getRequestTag());
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            // Tapping the prompt reveals the invite row and hides the prompt itself, so it can be
            // opened only once per screen.
            case R.id.registone_tv_inputinvitecode:
                lin_inviteparent.setVisibility(View.VISIBLE);
                tv_invitecode.setVisibility(View.GONE);
                CommonUtil.trackEvent(this, "step1InviteCode");
                break;
            case R.id.registone_btn_nextstep:
                checkRegister();
                break;
            case R.id.registone_tv_agree:
                Intent intent = new Intent(RegistStepOneActivity.this, WebViewActivity.class);
                intent.putExtra("com.galrono.firp2p.keynotneedgesture", "com.galrono.fir2p2.key_gesture_no");
                intent.putExtra("title", "注册协议");
                intent.putExtra("url", Constant.getServerUrl().concat("help/user_agreement"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Passing null hides the error line as INVISIBLE rather than GONE, so the layout keeps its
        // space.
        showError(null);
        lin_inviteparent.setVisibility(View.GONE);
        stepIndicator.setStep(1);
        edit_phonenum.requestFocus();
        registBean = new RegistBean();
        // Defaults to 0 when the launching intent carries no key_registfrom extra.
        registBean.setFrom(getIntent().getIntExtra("key_registfrom", 0));
        showKeyboard(edit_phonenum, 300);
        getActivityManager().addActivity(this);

        //是否自动填充推荐码
        String code=   ConfigPrefs.getInstance().getDownloadCoupon();
        if(!StringUtil.isEmpty(code)){
            edit_invitecode.setText(code);
        }

    }

    /**
     * An empty or null message hides the text; any other message is shown and the view is shaken
     * to draw attention.
     */
    final void showError(String errmsg) {
        if (StringUtil.isEmpty(errmsg)) {
            tv_errmsg.setVisibility(View.INVISIBLE);
        } else {
            tv_errmsg.setVisibility(View.VISIBLE);
            tv_errmsg.setText(errmsg);
            CommonUtil.shakeView(tv_errmsg, 30.0F, 200);
        }
    }
}
