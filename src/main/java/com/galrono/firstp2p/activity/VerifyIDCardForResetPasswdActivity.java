/*
 * Collects an ID card number during password reset and posts it to the server together with the
 * mobile number that the caller passed in. initData reads the "mobile", "from" and "ticket" intent
 * extras. A text watcher keeps the next button enabled only while the field holds non-blank text,
 * and tapping that button calls submitIdCard, whose reply goes to ResetPasswordIdCardCallback.
 * While Constant.ISREQUEIRMODIFYPWD is set, no close icon is configured and the back key is
 * consumed without leaving.
 */
package com.galrono.firstp2p.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class VerifyIDCardForResetPasswdActivity extends BaseActivity implements TextWatcher
{
    private Button btnNext;
    private EditText etIdCard;

    String mobile;
    String from;
    String ticket;

    @Override
    protected void initLayout()
    {
        setContentView(R.layout.activity_id_card_verification);
    }

    @Override
    protected void initViews()
    {
        etIdCard = (EditText) findViewById(R.id.et_id_card);
        btnNext = (Button) findViewById(R.id.btn_next_step);
    }

    @Override
    protected void initListeners()
    {
        etIdCard.addTextChangedListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v)
    {
        // backImg leaves the page with the slide-out animation, and the next button sends the
        // entered number.
        switch (v.getId())
        {
            case R.id.backImg:
                exitPage();
                break;
            case R.id.btn_next_step:
                submitIdCard();
                break;
        }
    }

    /**
     * 校验用户的身份证信息
     */
    private void submitIdCard()
    {
        getDialogHelper().showLoading();
        // The value is trimmed, so what gets sent matches the text that afterTextChanged judged
        // non-empty.
        String idNo = etIdCard.getText().toString().trim();

        RequestVo vo = new RequestVo();
        vo.type = "post";
        vo.context = this;
        vo.setRequestUrl("user/FpwdCheckIdno");
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("idno", idNo);
        // mobile comes from the "mobile" extra read in initData, so a caller that omits it puts
        // null here.
        vo.requestDataMap.put("phone", mobile);
        vo.obj = Object.class;

        // The callback gets this activity and the trimmed number, and the request is tagged with
        // getRequestTag() so it is grouped under this page.
        RequestDispatcher.dispatch(vo, new ResetPasswordIdCardCallback(this, VerifyIDCardForResetPasswdActivity.this, idNo), getRequestTag());
    }

    @Override
    protected void initData()
    {
        // The close icon is added only when the flag is unset, which matches onKeyDown refusing to
        // exit while it is set.
        if (!Constant.ISREQUEIRMODIFYPWD)
            setupTitleBarIcon(true, false, getResources().getDrawable(R.drawable.btn_close));

        setTitleText(getResources().getString(R.string.id_verify));
        mobile = getIntent().getStringExtra("mobile");
        from = getIntent().getStringExtra("from");
        ticket = getIntent().getStringExtra("ticket");
    }

    /**
     * 设置下一步按钮
     * @param isEnabled 是否启用
     */
    public void setNextButtonEnabled(boolean isEnabled)
    {
        // Both enabled and clickable are set, so a disabled button neither looks active nor reacts
        // to taps.
        btnNext.setEnabled(isEnabled);
        btnNext.setClickable(isEnabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Input made only of whitespace counts as empty: for example "   " trims to "" and
        // disables the button.
        if (!StringUtil.isEmpty(etIdCard.getText().toString().trim()))
        {
            setNextButtonEnabled(true);
        }
        else
        {
            setNextButtonEnabled(false);
        }
    }

    private void exitPage()
    {
        this.finish();
        // Runs right after finish: 0 means no animation for the page underneath, while
        // login_out_anim animates this one out.
        this.overridePendingTransition(0, R.anim.login_out_anim);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is always consumed (returns true). It leaves the page only when the flag is unset,
        // and otherwise pressing it does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (!Constant.ISREQUEIRMODIFYPWD)
            {
                exitPage();
            }
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
}
