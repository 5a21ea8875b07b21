/*
 * Lets the user set a new certificate password and install a digital certificate when the stored
 * one is no longer valid. initViews reuses the identity-authentication layout, hiding its step bar
 * and one section and showing the install area with the install button disabled. A tap on the
 * install button does one of two things, depending on needRequest. It either requests a new
 * certificate from a CSR made with the trimmed password, or re-imports the certificate already
 * held. verifyCertPassword imports certificate with that password. On success it stores the
 * password and closes; on failure it keeps the fetched certificate for the next tap.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockCertificate;
import com.galrono.firstp2p.stock.sign.CertRequests;
import com.galrono.firstp2p.stock.sign.SecurityProvider;
import com.galrono.firstp2p.stock.util.StockUtils;

public class StockCertificateAct extends StockBaseActivity.StockOpenAccountBaseActivity {

    /*当前请求证书 */
    private boolean needRequest = true;
    /*Title */
    TextView titleView2;
    /*提示信息 */
    TextView tipView;
    /*第一次输入明文密码 */
    EditText passwordEdit;
    /*第二次输入明文密码 */
    EditText confirmPasswordEdit;
    /*证书安全提供者 */
    SecurityProvider certManager;
    /*控件：安装证书 */
    RelativeLayout insertLayout;
    /*证书 */
    public StockCertificate certificate;
    /*Appcontext对象 */
    Context appContext;

    @Override
    protected void initBackButton() {
        super.initBackButton();
        resetBackButton();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.stockidentiyauthentication);
        appContext = getApplicationContext();
    }

    @Override
    protected void initViews() {
        titleView2 = (TextView) findViewById(R.id.titleText);
        tipView = (TextView) findViewById(R.id.tv1);
        titleView2.setText("");
        tipView.setText("您的证书已失效，请重新设置密码，安装数字证书");
        findViewById(R.id.lin_open_step).setVisibility(View.GONE);
        passwordEdit = (EditText) findViewById(R.id.psw);
        confirmPasswordEdit = (EditText) findViewById(R.id.confirmpsw);
        findViewById(R.id.borel).setVisibility(View.GONE);
        findViewById(R.id.rel_insert_father).setVisibility(View.VISIBLE);
        insertLayout = (RelativeLayout) findViewById(R.id.rel_insert);
        // The install button starts disabled; nothing in this class enables it, so it stays off
        // until setNextButtonState is called with true.
        setNextButtonState(false, insertLayout, StockCertificateAct.this);
        certManager = SecurityProvider.getInstance(this);
    }

    /**
     * 设置下一步按钮状态
     */
    public static void setNextButtonState(boolean isEnabled, RelativeLayout selView, Activity target) {
        // Enabled gives the red background and red label, disabled gives the gray ones. The target
        // activity must contain a tv_bottom_text view, because its text color is set without a
        // null check.
        if (isEnabled) {
            selView.setEnabled(true);
            selView.setBackgroundResource(R.drawable.stock_button_red);
            TextView textView = (TextView) target.findViewById(R.id.tv_bottom_text);
            textView.setTextColor(target.getResources().getColor(R.color.stock_open_progress_red));
        } else {
            selView.setEnabled(false);
            selView.setBackgroundResource(R.drawable.stock_button_gray);
            TextView textView = (TextView) target.findViewById(R.id.tv_bottom_text);
            textView.setTextColor(target.getResources().getColor(R.color.stock_next_gray_new));
        }
    }

    @Override
    protected void initListeners() {
        insertLayout.setOnClickListener(this);
        passwordEdit.addTextChangedListener(new StockCertificateFirstPwdWatcher(StockCertificateAct.this));
        confirmPasswordEdit.addTextChangedListener(new StockCertificateConfirmPwdWatcher(StockCertificateAct.this));
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.rel_insert:
                // 关闭键盘
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                if (needRequest) {
                    // The password is trimmed, so leading or trailing spaces never reach the CSR;
                    // the download result goes to StockCertificateCallback with this activity.
                    CertRequests.downloadCert(certManager.createCsr("", passwordEdit.getText().toString().trim()), getRequestTag(),
                            StockCertificateAct.this, "0", new StockCertificateCallback(StockCertificateAct.this));
                } else {
                    verifyCertPassword();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void initData() {
    }

    public void verifyCertPassword() {
        // Requires certificate to be set. The same trimmed password that went into the CSR
        // protects the import, and it is the value saved under "stock_password".
        if (certManager.importCert(certificate.getCertData(),
                passwordEdit.getText().toString().trim())) {
            // 导入证书成功，保存密码
            needRequest = true;
            StockUtils.putStockValue(getApplicationContext(), "stock_password", passwordEdit.getText().toString().trim());
            finish();
        } else {
            // On failure the loading dialog is closed here. Setting needRequest to false makes the
            // next tap call this method again without a new download.
            getLoadingDialog().dismissLoading();
            needRequest = false;
            showToast("证书导入失败，请重新安装");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and consumes the event; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
