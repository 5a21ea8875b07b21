/*
 * Lets the user set a new password by entering it twice and posting both to the server, along with
 * the phone, optional ID number, source and ticket taken from the launching intent. The confirm
 * button's enabled state follows the two fields, because this activity is the text watcher for
 * both. Whether the page can be closed depends on `Constant.ISREQUEIRMODIFYPWD`. When the flag is
 * set, no close button is added and the back key is swallowed without leaving.
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.ResetPasswordResponseVo;

import java.util.HashMap;

/**
 * 重设密码
 */
public class ResetPasswordActivity extends BaseActivity implements TextWatcher {
    private EditText newPasswordEdit, confirmPasswordEdit;
    private Button confirmButton;
    private String phone;
    private String idNo;
    private String from;
    private String ticket;
    Dialog dialog;
    Activity activity;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_reset_password);
    }

    @Override
    protected void initViews() {
        newPasswordEdit = (EditText) findViewById(R.id.et_new_passwd);
        confirmPasswordEdit = (EditText) findViewById(R.id.et_new_passwd_again);
        confirmButton = (Button) findViewById(R.id.btn_confirm_reset_password);
    }

    @Override
    protected void initListeners() {
        newPasswordEdit.addTextChangedListener(this);
        confirmPasswordEdit.addTextChangedListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                exitActivity();
                break;
            case R.id.btn_confirm_reset_password:
                submitReset();
                break;
            default:
                break;
        }

    }

    private void submitReset() {
        RequestVo vo = new RequestVo();
        vo.context = this;
        vo.type = "post";
        vo.obj = Object.class;
        vo.setRequestUrl("user/ModifyPwd");
        // This later assignment overrides the earlier one, so the response is parsed as
        // `ResetPasswordResponseVo`.
        vo.obj = ResetPasswordResponseVo.class;
        vo.requestDataMap = new HashMap<String, String>();
        // Both passwords are trimmed before sending, matching the trimmed emptiness check that
        // enables the button.
        vo.requestDataMap.put("new_password", newPasswordEdit.getText().toString().trim());
        vo.requestDataMap.put("confirmPassword", confirmPasswordEdit.getText().toString().trim());
        vo.requestDataMap.put("phone", phone);
        // The ID number is sent only when present; phone, source and ticket are put in
        // unconditionally, even if their extras were absent.
        if (!StringUtil.isEmpty(idNo)) {
            vo.requestDataMap.put("idno", idNo);
        }
        vo.requestDataMap.put("from", from);
        vo.requestDataMap.put("ticket", ticket);
        RequestDispatcher.dispatch(vo, new ResetPasswordCallback(this, this), getRequestTag());
    }

    @Override
    protected void initData() {
        // The close button is added only when changing the password is not required.
        if (!Constant.ISREQUEIRMODIFYPWD) {
            initTitleBar(true, false, getResources().getDrawable(R.drawable.btn_close));
        }
        setTitleText(getResources().getString(R.string.reset_password));
        phone = getIntent().getStringExtra("mobile");
        idNo = getIntent().getStringExtra("idno");
        from = getIntent().getStringExtra("from");
        ticket = getIntent().getStringExtra("ticket");
        // A success dialog is prepared without a dim background and cannot be dismissed by
        // touching outside it.
        dialog = new Dialog(this, R.style.noTitleDialog);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setContentView(View.inflate(this, R.layout.reset_password_sucess, null));
        dialog.setCanceledOnTouchOutside(false);
        handler = new Handler();
        activity = this;
    }

    public void setConfirmEnabled(boolean isEnabled) {
        confirmButton.setEnabled(isEnabled);
        confirmButton.setClickable(isEnabled);
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // Runs after edits to either field, and enables the button only when both fields have
        // non-blank text after trimming.
        if (StringUtil.isEmpty(newPasswordEdit.getText().toString().trim())
                || StringUtil.isEmpty(confirmPasswordEdit.getText().toString().trim())) {
            setConfirmEnabled(false);
        } else {
            setConfirmEnabled(true);
        }
    }

    private void exitActivity() {
        finish();
        // Replaces the default exit transition with a slide-out animation and no enter animation
        // for the screen underneath.
        overridePendingTransition(0, R.anim.login_out_anim);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so it never falls through to the default handling; it closes
        // the screen only when a password change is not required.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!Constant.ISREQUEIRMODIFYPWD) {
                exitActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    Handler handler;
}
