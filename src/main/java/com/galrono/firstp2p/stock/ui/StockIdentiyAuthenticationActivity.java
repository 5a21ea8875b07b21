/*
 * Runs step 4 of 10 of the stock account-opening flow, where the user types a certificate password
 * and its confirmation. The submit area starts disabled, and the listeners attached in
 * initListeners receive this activity. verifyCertificate imports the certificate data with the
 * trimmed password. On success it stores that password and advances through the controller. On
 * failure it dismisses the loader and shows a toast.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockCertificate;
import com.galrono.firstp2p.stock.sign.SecurityProvider;
import com.galrono.firstp2p.stock.util.StockUtils;

public class StockIdentiyAuthenticationActivity extends StockBaseActivity.StockOpenAccountBaseActivity {

    EditText pswEdit;

    EditText confirmPswEdit;

    RelativeLayout bottomLayout;

    Context appContext;

    SecurityProvider certVerifier;

    /**
     * Starts true and only turns false after a failed import in verifyCertificate.
     */
    boolean passwordVerified = true;

    TextView titleView5;

    /**
     * Must be assigned before verifyCertificate runs, because its data is read there.
     */
    public StockCertificate certificate;

    @Override
    protected void initLayout() {
        setContentView(R.layout.stockidentiyauthentication);
        appContext = getApplicationContext();
    }

    @Override
    protected void initViews() {
        titleView5 = (TextView) findViewById(R.id.titleText);
        titleView5.setText("4/10");
        StockUtils.setStepProgressWidth(this, 4);
        pswEdit = (EditText) findViewById(R.id.psw);
        confirmPswEdit = (EditText) findViewById(R.id.confirmpsw);
        // verifyCertificate relies on this instance, so initViews must run before it.
        certVerifier = SecurityProvider.getInstance(this);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomrel);
        StockUtils.setBottomButtonState(false, bottomLayout, this);
    }

    @Override
    protected void initListeners() {
        bottomLayout.setOnClickListener(new IdentityAuthSubmitListener(this));
        pswEdit.addTextChangedListener(new PasswordTextWatcher(this));
        confirmPswEdit.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
        default:
            break;
        }
    }

    @Override
    protected void initData() {

    }

    public void verifyCertificate() {
        // 验证证书密码
        boolean verified = certVerifier.importCert(certificate.getCertData(), pswEdit.getText().toString().trim());
        if (verified) {
            passwordVerified = true;
            // Saves the same trimmed text that importCert accepted, under the key stock_password.
            StockUtils.putStockValue(getApplicationContext(), "stock_password", pswEdit.getText().toString().trim());
            controller.goNext(this);
        } else {
            getLoader().dismiss();
            passwordVerified = false;
            showToast("证书导入失败，请重新安装");
        }
    }

}
