/*
 * Runs the last registration step: it takes the RegistBean carried in the launch intent, collects
 * a password and posts password, phone, code and optional invite code to the signup endpoint. The
 * activity acts as its own TextWatcher, so every edit re-enables or disables the submit button and
 * clears the error line. A toggle switches the field between hidden and visible password input
 * while keeping the cursor in place. The back press goes to the step indicator, not to the default
 * handler.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.RegistBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.RegistTitleBar;
import com.galrono.firstp2p.vo.LoginVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/**
 * 注册第三步
 */
public class RegistStepThreeActivity extends BaseActivity implements TextWatcher {
    RegistBean registBean;
    RegistTitleBar stepIndicator;
    @Bind(R.id.registthree_edit_pwd)
    EditText edit_pwd;
    @Bind(R.id.registthree_img_showpwd)
    ImageView img_showpwd;
    @Bind(R.id.registthree_btn_registover)
    Button btn_registover;
    @Bind(R.id.registthree_tv_errmsg)
    TextView tv_errmsg;

    /**
     * Holds the cursor offset across the input-type switch in onClickEvent, because changing the
     * input type moves the cursor.
     */
    private int cursorPosition;


    /**
     * The bean goes in under the same key that initData reads with getParcelableExtra, so the two
     * strings must stay equal.
     */
    public static Intent createIntent(Context context, RegistBean bean) {
        Intent intent = new Intent(context, RegistStepThreeActivity.class);
        intent.putExtra("key_registbean", bean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_registthree);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        stepIndicator = new RegistTitleBar(this);

    }

    @Override
    protected void bindListeners() {
        img_showpwd.setOnClickListener(this);
        btn_registover.setOnClickListener(this);
        // The activity itself receives the text callbacks; only afterTextChanged does any work.
        edit_pwd.addTextChangedListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.registthree_img_showpwd:
                int inputType = edit_pwd.getInputType();
                cursorPosition = edit_pwd.getSelectionStart();  //获取当前光标位置，防止跳到起始位置
                // Only the exact TEXT|PASSWORD combination counts as hidden; any other input type
                // falls to the else branch and becomes a hidden password.
                if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    edit_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    img_showpwd.setImageResource(R.drawable.showpwd_on);
                } else {
                    edit_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    img_showpwd.setImageResource(R.drawable.showpwd_off);
                }
                // Restores the offset saved above; for example, a cursor at 4 in "abcdef" stays at
                // 4 instead of jumping to 0.
                edit_pwd.setSelection(cursorPosition);
                break;
            case R.id.registthree_btn_registover:
                // The password is stored untrimmed, although the enable check in afterTextChanged
                // trims it.
                registBean.setPwd(edit_pwd.getText().toString());
                submitRegister();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Null if the intent carried no bean under this key; submitRegister would then fail when
        // it reads the bean.
        registBean = getIntent().getParcelableExtra("key_registbean");
        stepIndicator.setStep(3);
        showKeyboard(edit_pwd, 300);
        showError("");
    }

    /**
     * Sends the phone, code and invite code already held in registBean together with the new
     * password. The invite key is omitted when that code is empty, and LoginVo.class is passed as
     * the request's obj.
     */
    private void submitRegister() {
        getLoadingDialog().show();
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("user/signup");
        requestVo.type = "post";
        requestVo.context = this;
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("password", registBean.getPwd());
        requestVo.requestDataMap.put("phone", registBean.getPhonenum());
        requestVo.requestDataMap.put("code", registBean.getCode());
        if (!StringUtil.isEmpty(registBean.getInvitecode())) {
            requestVo.requestDataMap.put("invite", registBean.getInvitecode());
        }
        requestVo.obj = LoginVo.class;
        RequestDispatcher.dispatch(requestVo, new RegistStepThreeCallback(this, this), getRequestTag());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text made only of spaces trims to empty, so "   " leaves the button disabled.
        if (!StringUtil.isEmpty(edit_pwd.getText().toString().trim())) {
            setRegisterEnabled(true);
        } else {
            setRegisterEnabled(false);
        }
        showError("");
    }

    public void setRegisterEnabled(boolean enabled) {
        // Both flags are set together, so a disabled button neither looks active nor takes clicks.
        btn_registover.setEnabled(enabled);
        btn_registover.setClickable(enabled);
    }


    //错误提示
    final void showError(String errmsg) {
        if (StringUtil.isEmpty(errmsg)) {
            tv_errmsg.setVisibility(View.INVISIBLE);
        } else {
            tv_errmsg.setVisibility(View.VISIBLE);
            tv_errmsg.setText(errmsg);
            CommonUtil.shakeView(tv_errmsg, 30.0F, 200);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whatever happens on back is decided entirely by
        // handleBack.
        stepIndicator.handleBack();
    }
}
