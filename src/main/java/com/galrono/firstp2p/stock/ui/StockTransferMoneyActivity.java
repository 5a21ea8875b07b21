/*
 * Drives a screen for moving money into a stock trading account. initData runs the setup, and
 * onLoginSuccess runs it again: it resets the form, installs the text watchers and fetches account
 * info. A successful fetch fills the balance labels and shows the bank-password row. The amount
 * watcher cleans up typed input and decides from the amount whether the fund-password row is
 * shown, keeping that choice in passwdRequired; refreshConfirmState reads that flag and the
 * filled-in fields to enable the confirm button. Confirm runs submitRecharge, which posts only the
 * fields whose rows are visible, encrypts the passwords, and shows the server's result.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.NetworkRequest;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.util.StockRequest;
import com.galrono.firstp2p.stock.bean.StockAccountResponse;
import com.galrono.firstp2p.stock.bean.StockTransferMoneyResponse;
import com.galrono.firstp2p.stock.view.StockLoadStateLayout;
import com.galrono.firstp2p.stock.view.StockLoadingLayout;
import com.galrono.firstp2p.util.RsaEncryptor;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.AppVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.math.BigDecimal;
import java.util.HashMap;

public class StockTransferMoneyActivity extends StockBaseActivity.StockTransactionBaseActivity {
    EditText amountEdit;
    EditText passwdEdit;
    Button confirmButton;
    ToggleButton passwdEssentialToggle;
    LinearLayout passwdLayout;
    View lineView;
    LinearLayout passwdEssentialLayout;
    StockLoadStateLayout loadStateLayout;
    //帐户信息
    TextView availableMoneyText;//可用余额
    TextView totalMoneyText;//帐户总值
    //银行密码
    LinearLayout bankPasswdLayout;//银行密码布局
    TextView bankPasswdText;//银行密码数字
    EditText bankPasswdEdit;//银行密码输入框
    //密码可用
    boolean passwdRequired = true;//密码是否是必须的


    public static Intent createIntent(Context context) {
        return new Intent(context, StockTransferMoneyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.stock_transfer_money);
    }

    @Override
    public void initData() {
        // Stays loading until the callback in requestAccountInfo switches to normal or error; the
        // button starts disabled until a watcher re-checks the fields.
        loadStateLayout.showLoading();
        setTitleText("转入资金");
        confirmButton.setEnabled(false);
        // Removing before adding keeps a single copy of each watcher when onLoginSuccess calls this
        // method again.
        amountEdit.removeTextChangedListener(amountWatcher);
        passwdEdit.removeTextChangedListener(passwdWatcher);
        bankPasswdEdit.removeTextChangedListener(passwdWatcher);
        amountEdit.addTextChangedListener(amountWatcher);
        passwdEdit.addTextChangedListener(passwdWatcher);
        bankPasswdEdit.addTextChangedListener(passwdWatcher);
        // Unsigned, decimal-enabled listener, which limits typing to digits and a decimal point.
        amountEdit.setKeyListener(DigitsKeyListener.getInstance(false, true));
        // Each call of initData sends a fresh account request, including the call from
        // onLoginSuccess.
        requestAccountInfo();

        TextView serviceline = (TextView) findViewById(R.id.tv_stock_transfer_serviceline);
        // Colors the last four characters of the service line blue; the text must hold at least
        // four characters, or setSpan gets a negative start and throws.
        SpannableString spannableText = new SpannableString(serviceline.getText());
        spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#007aff")),
                spannableText.length() - 4, spannableText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        serviceline.setText(spannableText);
        serviceline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the number into the dialer and leaves placing the call to
                // the user, so no call permission is involved.
                Intent callIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:400-000-0000"));
                startActivity(callIntent);
            }
        });
    }

    @Override
    protected void findViews() {
        // initData, bindListeners and both watchers dereference these fields, so they must be
        // looked up before any of them runs.
        amountEdit = (EditText) findViewById(R.id.et_stock_transfer_money_amount);
        passwdEdit = (EditText) findViewById(R.id.et_stock_transfer_passwd);
        confirmButton = (Button) findViewById(R.id.btn_stock_transfer_confirm);
        passwdLayout = (LinearLayout) findViewById(R.id.ll_stock_transfer_passwd);
        passwdEssentialToggle = (ToggleButton) findViewById(R.id.tb_is_passwd_essential);
        passwdEssentialLayout = (LinearLayout) findViewById(R.id.ll_stock_transfer_is_passwd_essential);
        lineView = findViewById(R.id.ll_stock_transfer_line_view);
        availableMoneyText = (TextView) findViewById(R.id.tv_stock_transfer_available_money);
        totalMoneyText = (TextView) findViewById(R.id.tv_stock_transfer_total_money);
        bankPasswdLayout = (LinearLayout) findViewById(R.id.ll_stock_transfer_bankpasswd);
        bankPasswdText = (TextView) findViewById(R.id.tv_stock_transfer_bankpasswd);
        bankPasswdEdit = (EditText) findViewById(R.id.et_stock_transfer_bankpasswd);
        loadStateLayout = (StockLoadStateLayout) findViewById(R.id.state_stock_transfer_money);
    }

    /**
     * 显示或隐藏密码栏，隐藏时清空已输入的密码
     */
    private void setPasswordSectionVisible(boolean visibility) {
        // Showing the row also checks the toggle, which makes submitRecharge send needFundPW as
        // "0".
        if (visibility) {
            lineView.setVisibility(View.VISIBLE);
            passwdLayout.setVisibility(View.VISIBLE);
            passwdEssentialToggle.setChecked(true);
        } else {
            // Clearing the field fires passwdWatcher, which re-runs refreshConfirmState.
            passwdEdit.setText("");
            lineView.setVisibility(View.GONE);
            passwdLayout.setVisibility(View.GONE);
            // Re-setting the amount to its own text fires amountWatcher again; passwdRequired
            // already holds the new value, so that nested pass does not toggle again. setText
            // moves the cursor, so the next line puts it back at the end.
            amountEdit.setText(amountEdit.getText());
            amountEdit.setSelection(amountEdit.getText().length());
            passwdEssentialToggle.setChecked(false);
        }
    }

    @Override
    protected void bindListeners() {
        // Both views use the activity as click listener; onClickEvent tells them apart by view id.
        confirmButton.setOnClickListener(this);
        passwdEssentialLayout.setOnClickListener(this);
    }

    //==========================================
    //以下部分用于转账按钮相关
    private TextWatcher amountWatcher = new TextWatcher() {

        public void afterTextChanged(Editable text) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Runs on the text as it arrives, before the cleanup below; each setText below
            // re-enters this watcher, which refreshes again on the corrected text.
            refreshConfirmState();
            // 控制小数点的输入只能最多两位小数
            if (s.toString().contains(".")) {
                // Counts digits after the dot: for "12.345", 6 - 1 - 2 = 3, which is over two.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    // start + count reaching the text length means the edit touched the end of
                    // the text; a third decimal typed in the middle is left in place.
                    if (start + count >= s.length()) { // 光标在小数点后，直接删掉超过两位的不动
                        // Keeps through the second decimal, so "12.345" becomes "12.34"; s is
                        // reassigned so the checks below see the shortened text.
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        amountEdit.setText(s);
                        amountEdit.setSelection(s.length());
                    }

                }
            }
            // 第一个字符如果是小数点，则自动加零
            if (s.toString().trim().substring(0).equals(".")) {
                // Matches only when the whole trimmed text is a single dot, so "." becomes "0."
                // with the cursor after the dot; longer texts starting with a dot are left as they
                // are.
                s = "0" + s;
                amountEdit.setText(s);
                amountEdit.setSelection(2);
            }

            // 第一个字符如果是零，后续只能跟点
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                // 如果第一个字符不是点，那么清除
                if (!s.toString().substring(1, 2).equals(".")) {
                    // Keeps only the leading zero, so "05" becomes "0", and returns; the nested
                    // pass started by setText runs the threshold check on "0" instead.
                    amountEdit.setText(s.subSequence(0, 1));
                    amountEdit.setSelection(1);
                    return;
                }

            }
            //当输入钱的数目大于5000，则需要输入账户密码
            boolean required;
            if (!com.galrono.firstp2p.util.StringUtil.isEmpty(s.toString())) {
                // Rounds to cents before comparing, so "5000.00" keeps the row hidden while
                // "5000.01" shows it; an empty field counts as required.
                BigDecimal value = new BigDecimal(s.toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                BigDecimal fiveThousand = BigDecimal.valueOf(5000).setScale(2, BigDecimal.ROUND_HALF_UP);
                if (value.compareTo(fiveThousand) > 0) {
                    required = true;
                } else {
                    required = false;
                }
            } else {
                required = true;
            }
            // 仅在状态变化时切换，避免 setText 再次触发本回调
            if (required != passwdRequired) {
                // Assigned before setPasswordSectionVisible, whose setText calls re-enter this
                // watcher; the nested pass finds no change and stops. The flag starts true, so the
                // first non-empty amount up to 5000 hides the row.
                passwdRequired = required;
                setPasswordSectionVisible(passwdRequired);
            }

        }
    };
    /**
     * Shared by passwdEdit and bankPasswdEdit, so an edit in either one re-checks the button.
     */
    private TextWatcher passwdWatcher = new TextWatcher() {

        public void afterTextChanged(Editable text) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            refreshConfirmState();

        }
    };

    /**
     * 转账金额和交易密码同时为非空时转账按钮可用
     */
    final void refreshConfirmState() {
        // Reads the fields directly; onTextChanged fires after the edit is applied, so the new
        // text is already there.
        String amount = amountEdit.getText().toString();
        String passwd = passwdEdit.getText().toString();
        // The fund password counts only while passwdRequired is true: "6000" with an empty
        // password stays disabled, while "100" alone enables.
        if (passwdRequired == true) {
            if (StringUtil.isEmpty(amount) || StringUtil.isEmpty(passwd)) {
                disableConfirmButton();
            } else {
                enableConfirmButton();
            }
        } else {
            if (StringUtil.isEmpty(amount)) {
                disableConfirmButton();
            } else {
                enableConfirmButton();
            }
        }
        // Checked last so it can override an enable above: once the bank row is visible, an empty
        // bank password keeps the button disabled whatever the other fields hold.
        if(bankPasswdLayout.getVisibility() == View.VISIBLE){
            if(StringUtil.isEmpty(bankPasswdEdit.getText().toString())){
                disableConfirmButton();
            }
        }
    }

    private void enableConfirmButton() {
        confirmButton.setBackgroundColor(getResources().getColor(R.color.stock_runnable_button_bgcolor));
        confirmButton.setEnabled(true);
    }

    private void disableConfirmButton() {
        confirmButton.setBackgroundColor(getResources().getColor(R.color.stock_blocked_button_bgcolor));
        confirmButton.setEnabled(false);
    }

    @Override
    public void onClickEvent(View b) {
        switch (b.getId()) {
            case R.id.ll_stock_transfer_is_passwd_essential:
                // The whole row flips the toggle; its state sets needFundPW in submitRecharge, and
                // setPasswordSectionVisible overwrites it whenever the amount crosses 5000.
                passwdEssentialToggle.setChecked(!passwdEssentialToggle
                        .isChecked());
                break;
            case R.id.btn_stock_transfer_confirm:
                submitRecharge();
                break;
        }
    }

    //收取账户信息,获取可用余额和帐户总值
    private void requestAccountInfo() {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-trade/info");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_STOCK_TRADE;
        requestVo.context = this;
        // obj names the class the callback casts getObj() to.
        requestVo.obj = StockAccountResponse.class;
        NetworkRequest.send(requestVo, new NetworkRequest.SuccessListener(this, this) {
            @Override
            public void success(final AppVo s) {
                super.success(s);
                final StockAccountResponse response = (StockAccountResponse) s.getObj();
                // The return code picks one of three outcomes: filled form, account-opening
                // prompt, or error with retry.
                if (s.getHeader().getReturnCode() == StockRequest.KLineError.SUCCESS) {
                    loadStateLayout.showNormal();
                    availableMoneyText.setText("可用余额" + response.getAvailableFund() + "元");
                    totalMoneyText.setText("帐户总值：" + response.getBalance() + "元");
                    // The balance is also written into bankPasswdText and the bank-password row is
                    // shown; from then on refreshConfirmState requires bankPasswdEdit, and
                    // submitRecharge sends bankPW.
                    String totalMoney = response.getBalance();
                    bankPasswdText.setText(totalMoney + "");
                    bankPasswdLayout.setVisibility(View.VISIBLE);

                } else if (s.getHeader().getReturnCode() == StockRequest.KLineError.NOT_OPEN_ACCOUNT) {
                    loadStateLayout.showNormal();
                    // The form is set to normal while the loading layout offers a button that
                    // opens the account-opening screen.
                    getLoadingLayout().showState(StockLoadingLayout.DataEmpty, "你尚未开通证券账号", "开通账号", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = StockMultiplyOpenActivity.createIntent(StockTransferMoneyActivity.this);
                            StockTransferMoneyActivity.this.startActivity(intent);
                        }
                    });
                } else {
                    loadStateLayout.showError();
                    // Shows the server's message; retry calls requestAccountInfo again, which
                    // comes back through this same callback.
                    getLoadingLayout().showState(StockLoadingLayout.DataError, s.getHeader().getReturnMessage(), "重新加载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StockTransferMoneyActivity.this.requestAccountInfo();
                        }
                    });
                }
            }
        }, getRequestTag());
    }

    /**
     * 发起转账请求
     */
    private void submitRecharge() {
        // Covers the form until the callback replaces it with a result or an error view.
        getLoadingLayout().showLoading();
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-trade/recharge");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_STOCK_TRADE;
        requestVo.context = this;
        requestVo.obj = StockTransferMoneyResponse.class;
        requestVo.requestDataMap = new HashMap<>();
        // The raw field text is sent, not the rounded value used for the threshold.
        requestVo.requestDataMap.put("rechargeMoney", amountEdit.getText().toString());
        // Visibility decides whether fundPW goes out; the amount watcher changes it together with
        // passwdRequired.
        if (passwdLayout.getVisibility() == View.VISIBLE) {
            requestVo.requestDataMap.put("fundPW", RsaEncryptor.encryptRsa(passwdEdit.getText().toString().trim()));
        }
        // A checked toggle sends "0" and an unchecked one sends "1"; after an amount of 6000 the
        // toggle is checked, so needFundPW is "0".
        requestVo.requestDataMap.put("needFundPW", Integer.toString(passwdEssentialToggle.isChecked() ? 0 : 1));
        if (bankPasswdLayout.getVisibility() == View.VISIBLE) {
            // Present only after requestAccountInfo has succeeded and shown the bank row.
            requestVo.requestDataMap.put("bankPW", RsaEncryptor.encryptRsa(bankPasswdEdit.getText().toString().trim()));
        }
        NetworkRequest.send(requestVo, new NetworkRequest.SuccessListener(this, this) {

            @Override
            public void success(final AppVo s) {
                super.success(s);
                StockTransferMoneyResponse response = (StockTransferMoneyResponse) s.getObj();
                if (s.getHeader().getReturnCode() == StockRequest.KLineError.SUCCESS) {
                    // Shows the amount from the response, not the typed one; the button closes the
                    // screen.
                    getLoadingLayout().showResult("转入成功", "多多恭喜你，你已成功转\n入" + response.mAmount + "万元。如需帮助，请致电400-000-0000", "知道啦", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StockTransferMoneyActivity.this.finish();
                        }
                    });
                } else {
                    // Shows the server's message with an empty button label and no click action.
                    getLoadingLayout().showState(StockLoadingLayout.DataError, s.getHeader().getReturnMessage(), "", null);
                }
            }
        }, getRequestTag());
    }

    @Override
    protected void onLoginSuccess() {
        // Re-runs the full setup: loading state, disabled button, watchers (removed first, so no
        // duplicates) and a new account request.
        initData();
    }

}
