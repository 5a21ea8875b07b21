/*
 * Drives a screen for withdrawing money from a stock trading account. initData runs the setup and
 * is called again from onLoginSuccess: it shows loading, installs the watchers and fetches account
 * info, and a successful fetch fills the balance labels. The amount watcher applies the same input
 * cleanup as the transfer-in screen but has no amount threshold, so refreshConfirmState always
 * needs both the amount and the fund password. Confirm runs submitWithdraw, which sends the typed
 * amount with the RSA-encrypted password and shows either a submitted notice or the server's
 * error.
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
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.NetworkRequest;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.util.StockRequest;
import com.galrono.firstp2p.stock.bean.StockAccountResponse;
import com.galrono.firstp2p.stock.view.StockLoadStateLayout;
import com.galrono.firstp2p.stock.view.StockLoadingLayout;
import com.galrono.firstp2p.util.RsaEncryptor;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.AppVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class StockWithdrawMoneyActivity extends StockBaseActivity.StockTransactionBaseActivity {
    EditText amountEdit;
    private EditText passwdEdit;
    private Button confirmButton;
    StockLoadStateLayout loadStateLayout;
    TextView availableMoneyText;
    TextView totalMoneyText;

    public static Intent createIntent(Context context) {
        return new Intent(context, StockWithdrawMoneyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.stock_withdraw_money);
    }

    @Override
    protected void bindListeners() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Stays loading until the callback in requestAccountInfo switches to normal or error.
        loadStateLayout.showLoading();
        setTitleText("转出资金");
        // Unlike the amount watcher, this one is not removed first, so every onLoginSuccess call adds
        // another copy. The extra copies only repeat the button refresh.
        passwdEdit.addTextChangedListener(passwdWatcher);
        amountEdit.removeTextChangedListener(amountWatcher);
        amountEdit.addTextChangedListener(amountWatcher);
        // Limits typing to digits and a decimal point.
        amountEdit.setKeyListener(DigitsKeyListener.getInstance(false, true));
        requestAccountInfo();
        TextView serviceline = (TextView) findViewById(R.id.tv_stock_transfer_serviceline);
        // Colors the last four characters blue; the text must have at least four characters, or
        // setSpan throws on the negative start.
        SpannableString spannableText = new SpannableString(serviceline.getText());
        spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#007aff")),
                spannableText.length() - 4, spannableText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        serviceline.setText(spannableText);
        serviceline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the dialer; the user places the call, so no call
                // permission is involved.
                Intent callIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:400-000-0000"));
                startActivity(callIntent);
            }
        });
    }

    @Override
    protected void findViews() {
        amountEdit = (EditText) findViewById(R.id.et_stock_withdraw_money_amount);
        passwdEdit = (EditText) findViewById(R.id.et_stock_withdraw_passwd);
        confirmButton = (Button) findViewById(R.id.btn_stock_withdraw_confirm);
        // Disabled once here rather than in initData, so a later initData from onLoginSuccess
        // leaves the button as refreshConfirmState last set it.
        confirmButton.setEnabled(false);
        availableMoneyText = (TextView) findViewById(R.id.tv_stock_withdraw_available_money);
        totalMoneyText = (TextView) findViewById(R.id.tv_stock_withdraw_total_money);
        loadStateLayout = (StockLoadStateLayout) findViewById(R.id.state_stock_withdraw_money);
    }


    //==========================================
    //以下部分用于提现按钮相关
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
            // Runs before the cleanup; each setText below re-enters this watcher, which refreshes
            // again on the corrected text.
            refreshConfirmState();
            // 控制小数点的输入只能最多两位小数
            if (s.toString().contains(".")) {
                // Digits after the dot: "7.125" gives 5 - 1 - 1 = 3, over the limit of two.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    // Only an edit reaching the end of the text is cut; a third decimal typed
                    // mid-text stays.
                    if (start + count >= s.length()) { // 光标在小数点后，直接删掉超过两位的不动
                        // Keeps up to the second decimal, so "7.125" becomes "7.12", with the
                        // cursor at the end.
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        amountEdit.setText(s);
                        amountEdit.setSelection(s.length());
                    }

                }
            }
            // 第一个字符如果是小数点，则自动加零
            if (s.toString().trim().substring(0).equals(".")) {
                // Matches only a text that is exactly one dot after trimming; it becomes "0." with
                // the cursor after the dot.
                s = "0" + s;
                amountEdit.setText(s);
                amountEdit.setSelection(2);
            }

            // 第一个字符如果是零，后续只能跟点
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                // 如果第一个字符不是点，那么清除
                if (!s.toString().substring(1, 2).equals(".")) {
                    // Keeps just the zero, so "07" becomes "0"; returning ends this pass, since
                    // the nested pass from setText has already handled the new text.
                    amountEdit.setText(s.subSequence(0, 1));
                    amountEdit.setSelection(1);
                    return;
                }

            }

        }
    };
    /**
     * There is only one password field here, and its watcher only affects the button state.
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
     * 转账金额和交易密码同时为非空时提现按钮可用
     */
    final void refreshConfirmState() {
        // Both fields must be non-empty: "100" with an empty password stays disabled.
        String amount = amountEdit.getText().toString();
        String passwd = passwdEdit.getText().toString();
        if (StringUtil.isEmpty(amount) || StringUtil.isEmpty(passwd)) {
            disableConfirmButton();
        } else {
            enableConfirmButton();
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
            // The confirm button is the only view with a case here.
            case R.id.btn_stock_withdraw_confirm:
                submitWithdraw();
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
                if (s.getHeader().getReturnCode() == StockRequest.KLineError.SUCCESS) {
                    // Shows the form and fills both labels; unlike the transfer screen, no
                    // bank-password row appears.
                    loadStateLayout.showNormal();
                    availableMoneyText.setText("可用余额" + response.getAvailableFund() + "元");
                    totalMoneyText.setText("帐户总值：" + response.getBalance() + "元");
                } else if (s.getHeader().getReturnCode() == StockRequest.KLineError.NOT_OPEN_ACCOUNT) {
                    // The form is set to normal while the loading layout offers to open the
                    // account-opening screen.
                    loadStateLayout.showNormal();
                    getLoadingLayout().showState(StockLoadingLayout.DataEmpty, "你尚未开通证券账号", "开通账号", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = StockMultiplyOpenActivity.createIntent(StockWithdrawMoneyActivity.this);
                            StockWithdrawMoneyActivity.this.startActivity(intent);
                        }
                    });
                } else {
                    loadStateLayout.showError();
                    // Shows the server's message; retry calls requestAccountInfo again through
                    // this same callback.
                    getLoadingLayout().showState(StockLoadingLayout.DataError, s.getHeader().getReturnMessage(), "重新加载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StockWithdrawMoneyActivity.this.requestAccountInfo();
                        }
                    });
                }
            }
        }, getRequestTag());
    }

    private void submitWithdraw() {
        // Covers the form until the callback shows a result or an error.
        getLoadingLayout().showLoading();
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-trade/withdraw");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_STOCK_TRADE;
        requestVo.context = this;
        // The success branch reads only the header, so Object is enough as the response type.
        requestVo.obj = Object.class;
        requestVo.requestDataMap = new HashMap<>();
        // The raw field text is sent as the amount.
        requestVo.requestDataMap.put("amount", amountEdit.getText().toString());
        // Sent on every withdrawal, trimmed before RSA encryption; refreshConfirmState only
        // enables the button once a password is present.
        requestVo.requestDataMap.put("fundPW", RsaEncryptor.encryptRsa(passwdEdit.getText().toString().trim()));
        NetworkRequest.send(requestVo, new NetworkRequest.SuccessListener(this, this) {
            @Override
            public void success(final AppVo s) {
                super.success(s);
                if (s.getHeader().getReturnCode() == StockRequest.KLineError.SUCCESS) {
                    // The notice reports the request as submitted for review, not as completed;
                    // its button closes the screen.
                    getLoadingLayout().showResult("转出申请已提交", "等待工作人员审核\n审核完毕后我们将以短信形式\n通知您转账结果\n（审核时间为9:00～20:00）", "知道啦", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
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
        // Re-runs setup: the amount watcher is swapped, the password watcher is added again, and a
        // new account request is sent.
        initData();
    }

}
