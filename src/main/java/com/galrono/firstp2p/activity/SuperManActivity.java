/*
 * Tester screen with one text field and four buttons. Each tap first reads the trimmed field text.
 * The buttons show the server URL and the current uid, save the text as the token for the current
 * uid, open the text as an address in WebViewActivity, or show the LogViewer overlay.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.LogViewer;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.LoginVo;

/**
 * Tester tools: show the server address and the signed-in user, replace the stored token (to try
 * an expired session), open any address in the app's web view, or show the log overlay.
 */
public class SuperManActivity extends BaseActivity {

    EditText inputEdit;

    @Override
    protected void initLayout() {
        setContentView(R.layout.superman_activity);
    }

    @Override
    protected void initViews() {
        setBackButton(true, true);
        setTitle("测试工具");
        inputEdit = (EditText) findViewById(R.id.superman_edit_changetoken);
        findViewById(R.id.superman_btn_showtoast).setOnClickListener(this);
        findViewById(R.id.superman_btn_changetoken).setOnClickListener(this);
        findViewById(R.id.superman_btn_gotowebview).setOnClickListener(this);
        findViewById(R.id.superman_btn_watchlog).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // Read on every tap, though only the token and web view buttons use it.
        String input = inputEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.superman_btn_showtoast:
                showToast("服务器: " + Constant.getServerUrl() + "\n用户: " + UserInfoUtil.getUserinfo().getUid());
                break;
            case R.id.superman_btn_changetoken:
                // The new LoginVo carries only the current uid and the typed token before it is
                // saved.
                LoginVo vo = new LoginVo();
                vo.setUid(UserInfoUtil.getUserinfo().getUid());
                // Unlike the web view button, nothing checks the field here, so whatever was typed
                // is stored as the token.
                vo.setToken(input);
                UserInfoUtil.getUserinfo().save(vo);
                showToast("token已更换");
                break;
            case R.id.superman_btn_gotowebview:
                // An empty field stops here with a hint, so the web view never receives an empty
                // url.
                if (StringUtil.isEmpty(input)) {
                    showToast("请输入地址");
                    break;
                }
                Intent intent = new Intent(this, WebViewActivity.class);
                // The title is fixed; the url extra is the trimmed text as typed.
                intent.putExtra("title", "测试");
                intent.putExtra("url", input);
                startActivity(intent);
                break;
            case R.id.superman_btn_watchlog:
                LogViewer.getInstance().show();
                break;
            default:
                break;
        }
    }
}
