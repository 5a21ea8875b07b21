/*
 * Lets the user set a new password for an activation token received in the launching intent. Both
 * password fields must be non-empty and equal before anything is sent. The token and the password
 * are then posted to user/resetPwd through RequestDispatcher, and the response, mapped to
 * LoginActivateVo, goes to LoginActivateCallback. Cancel simply finishes the activity.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.vo.LoginActivateVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class LoginActivateActivity extends BaseActivity {
    private TextView titleView;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private Button okButton;
    private Button cancelButton;
    private InputMethodManager inputMethodManager;
    /**
     * Read from the "token" extra; stays null when there is no intent or no such extra, and is
     * sent as-is.
     */
    private String token;



    @SuppressLint("ShowToast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it exists before the base class's onCreate
        // runs.
        setContentView(R.layout.activity_login_activate);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        // Kept so submitPassword can hide the soft keyboard once input is accepted.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        Intent intent = getIntent();
        if(intent != null){
            token = intent.getStringExtra("token");
        }
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.titleText);
        titleView.setText(getResources().getString(R.string.login_activate_title));
        titleView.setVisibility(TextView.VISIBLE);

        passwordEdit = (EditText)findViewById(R.id.password);
        confirmPasswordEdit = (EditText)findViewById(R.id.confirmpassword);
        okButton = (Button)findViewById(R.id.btn_ok);
        cancelButton = (Button)findViewById(R.id.btn_cancel);
    }

    @Override
    protected void bindListeners() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns without a request. For
     * example, "abc" and "abd" pass both empty checks, then stop at the mismatch.
     */
    private void submitPassword() {
        String password = passwordEdit.getEditableText().toString();
        String confirmpassword = confirmPasswordEdit.getEditableText().toString();

        if(password == null || password.length() == 0){
            showToast("请输入密码");
            return;
        }

        if(confirmpassword == null || confirmpassword.length() == 0){
            showToast("请输入确认密码");
            return;
        }

        if(!confirmpassword.equals(password)){
            showToast("两次密码输入不一致");
            return;
        }

        // The loading indicator is shown and the keyboard hidden only after validation passes,
        // just before the request is sent.
        getLoadingDialog().showLoading();
        inputMethodManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        resetPassword(password);
    }

    /**
     * Builds a POST request whose body map holds the token and the new password. obj names the
     * class the response is parsed into, and the base class's request tag goes with the dispatch.
     */
    private void resetPassword(String password){
        RequestVo request = new RequestVo();
        request.setRequestUrl("user/resetPwd");
        request.requestDataMap = new HashMap<String, String>();
        request.requestDataMap.put("token", token);
        request.requestDataMap.put("password", password);

        request.type = "post";
        request.context = this;
        request.obj = LoginActivateVo.class;

        RequestDispatcher.dispatch(request, new LoginActivateCallback(this, this), getRequestTag());
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                submitPassword();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    /**
     * Nothing is loaded up front; the screen acts only on button clicks.
     */
    @Override
    protected void initData() {

    }

}
