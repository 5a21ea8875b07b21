/*
 * Builds the transfer-in screen: it binds views from stock_moneytransfer_in_fragment, attaches the
 * amount and password watchers, requests account info and colors the service line.
 * StockTransferInAccountCallback later fills the balances and decides which password rows are
 * shown. The amount watcher calls updateConfirmButtonState after each edit. Confirm posts the
 * amount, plus RSA-encrypted passwords for the visible rows, to stock-trade/recharge, and
 * StockTransferInSubmitCallback handles the answer. The helper classes read and write the
 * package-private fields directly.
 */
package com.galrono.firstp2p.stock.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.bean.StockAccountResponse;
import com.galrono.firstp2p.stock.bean.StockTransferMoneyResponse;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;
import com.galrono.firstp2p.util.RsaEncryptor;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class StockTransferInFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cleared by the account callback when no fund password is needed. While it is true,
     * updateConfirmButtonState also requires the fund password field to be filled.
     */
    boolean passwordRequired = true;

    EditText amountEdit;
    EditText passwordEdit;
    Button confirmButton;
    TextView availableMoneyView;
    TextView totalMoneyView;

    // 是否必须输入密码
    ToggleButton passwordToggle;
    /**
     * Row holding the fund password field. Its visibility decides whether fundPW is sent.
     */
    LinearLayout passwordLayout;
    /**
     * The account callback hides this row when no bank password is needed. While it is visible,
     * confirm needs a bank password and bankPW is sent.
     */
    LinearLayout bankPasswordLayout;
    /**
     * Tapping this row flips passwordToggle through onClick.
     */
    LinearLayout passwordEssentialLayout;

    /**
     * The account callback switches this label and the edit's hint between the bank and mobile
     * bank wording.
     */
    TextView bankPasswordLabel;
    EditText bankPasswordEdit;

    View lineView;

    /**
     * Inflated root, also searched by the account callback for the depository bank view.
     */
    View rootView;

    /**
     * Shows loading until the account request answers, then the normal or error state.
     */
    StockV3LoadStateLayout loadStateLayout;

    private TextWatcher amountWatcher = new StockTransferInAmountWatcher(this);

    /**
     * The same watcher instance is attached to both the fund and bank password fields.
     */
    private TextWatcher passwordWatcher = new StockTransferInPasswordWatcher(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout parameters are not applied.
        // Views are bound first because the later setup steps use them.
        rootView = inflater.inflate(R.layout.stock_moneytransfer_in_fragment, null);
        bindViews();
        bindClickListeners();
        setupListeners();
        return rootView;
    }

    private void setupListeners() {
        loadStateLayout.showLoading();
        setTitle("转入资金");
        // 初始化始终是不能点击
        confirmButton.setEnabled(false);
        // Removing before adding keeps each watcher registered at most once per field.
        amountEdit.removeTextChangedListener(amountWatcher);
        passwordEdit.removeTextChangedListener(passwordWatcher);
        bankPasswordEdit.removeTextChangedListener(passwordWatcher);
        amountEdit.addTextChangedListener(amountWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        bankPasswordEdit.addTextChangedListener(passwordWatcher);
        // Accepts digits and the decimal point, but no sign.
        amountEdit.setKeyListener(DigitsKeyListener.getInstance(false, true));
        // Answered asynchronously, so the password rows may change after this returns.
        requestAccountInfo();

        // 服务line
        TextView stockServiceLine = (TextView) this.rootView.findViewById(R.id.tv_stock_transfer_serviceline);
        SpannableString spannString = new SpannableString(stockServiceLine.getText());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.getResources().getColor(R.color.stock_v3_font_blue));
        // Colors the last four characters of the service line text blue. The text needs at least
        // four characters, or the span start would be negative and setSpan would throw.
        spannString.setSpan(colorSpan, spannString.length() - 4, spannString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stockServiceLine.setText(spannString);
        stockServiceLine.setOnClickListener(new StockTransferInServiceLineListener(this));
    }

    private void bindViews() {
        amountEdit = (EditText) rootView.findViewById(R.id.et_stock_transfer_money_amount);
        passwordEdit = (EditText) rootView.findViewById(R.id.et_stock_transfer_passwd);
        confirmButton = (Button) rootView.findViewById(R.id.btn_stock_transfer_confirm);
        passwordLayout = (LinearLayout) rootView.findViewById(R.id.ll_stock_transfer_passwd);
        passwordToggle = (ToggleButton) rootView.findViewById(R.id.tb_is_passwd_essential);
        passwordEssentialLayout = (LinearLayout) rootView.findViewById(R.id.ll_stock_transfer_is_passwd_essential);
        lineView = rootView.findViewById(R.id.ll_stock_transfer_line_view);

        availableMoneyView = (TextView) rootView.findViewById(R.id.tv_stock_transfer_available_money);
        totalMoneyView = (TextView) rootView.findViewById(R.id.tv_stock_transfer_total_money);

        bankPasswordLayout = (LinearLayout) rootView.findViewById(R.id.ll_stock_transfer_bankpasswd);
        bankPasswordLabel = (TextView) rootView.findViewById(R.id.tv_stock_transfer_bankpasswd);
        bankPasswordEdit = (EditText) rootView.findViewById(R.id.et_stock_transfer_bankpasswd);
        loadStateLayout = (StockV3LoadStateLayout) rootView.findViewById(R.id.state_stock_transfer_money);
    }

    /**
     * Shows or hides the fund password row together with its divider line, and sets passwordToggle
     * to match. Hiding also clears the typed password.
     */
    void setPasswordVisible(boolean isVisible) {
        if (isVisible) {
            this.lineView.setVisibility(View.VISIBLE);
            this.passwordLayout.setVisibility(View.VISIBLE);
            this.passwordToggle.setChecked(true);
        } else {
            this.passwordEdit.setText("");
            this.lineView.setVisibility(View.GONE);
            this.passwordLayout.setVisibility(View.GONE);
            // Setting the amount to its own text fires the amount watcher, which reruns
            // updateConfirmButtonState now that the password is cleared.
            this.amountEdit.setText(this.amountEdit.getText());
            this.passwordToggle.setChecked(false);
        }
    }

    private void bindClickListeners() {
        confirmButton.setOnClickListener(this);
        passwordEssentialLayout.setOnClickListener(this);
    }

    /**
     * Rule: the amount must be filled, and the fund password too when it is required. When the
     * bank password row is visible, the bank password must be filled as well.
     */
    final void updateConfirmButtonState() {
        // Example: passwordRequired is false, amount is "100" and the bank row is visible with an
        // empty bank password. The first block enables the button and the second disables it, so
        // confirm stays off.
        String amount = amountEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        if (this.passwordRequired) {
            if (!StringUtil.isEmpty(amount) && !StringUtil.isEmpty(password)) {
                enableConfirmButton();
            } else {
                disableConfirmButton();
            }
        } else {
            if (!StringUtil.isEmpty(amount)) {
                enableConfirmButton();
            } else {
                disableConfirmButton();
            }
        }
        // This block runs after the earlier checks, so when the row is visible the button stays
        // enabled only if those checks passed and the bank password is filled.
        if (this.bankPasswordLayout.getVisibility() == View.VISIBLE) {
            String bankPwd = bankPasswordEdit.getText().toString();
            if (!StringUtil.isEmpty(bankPwd) && confirmButton.isEnabled()) {
                enableConfirmButton();
            } else {
                disableConfirmButton();
            }
        }
    }

    private void enableConfirmButton() {
        confirmButton.setBackgroundResource(R.drawable.stock_v3_btn_normal);
        confirmButton.setTextColor(getResources().getColor(R.color.stock_v3_font_white));
        confirmButton.setEnabled(true);
    }

    private void disableConfirmButton() {
        confirmButton.setBackgroundResource(R.drawable.stock_v3_btn_disable);
        confirmButton.setTextColor(getResources().getColor(R.color.stock_v3_color_divider));
        confirmButton.setEnabled(false);
    }

    /**
     * Posts to stock-trade/info. The answer is parsed as StockAccountResponse and handed to
     * StockTransferInAccountCallback, with this fragment's handler passed along.
     */
    private void requestAccountInfo() {
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("stock-trade/info");
        vo.type = "post";
        vo.flag = RequestVo.FLAG_STOCK_TRADE;
        vo.context = getBaseActivity();
        vo.obj = StockAccountResponse.class;
        StockTransferInAccountCallback callback = new StockTransferInAccountCallback(this, getBaseActivity());
        RequestDispatcher.dispatch(vo, callback, getHandler());
    }

    private void submitTransfer() {
        getProgressHelper().showLoading();
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("stock-trade/recharge");
        vo.type = "post";
        vo.flag = RequestVo.FLAG_STOCK_TRADE;
        vo.context = getBaseActivity();
        vo.obj = StockTransferMoneyResponse.class;
        vo.requestDataMap = new HashMap<String, String>();
        // The amount is sent as typed, untrimmed. Both passwords are trimmed before RSA
        // encryption.
        vo.requestDataMap.put("rechargeMoney", amountEdit.getText().toString());
        // Whether fundPW is sent follows the row's visibility, not passwordRequired.
        if (this.passwordLayout.getVisibility() == View.VISIBLE) {
            vo.requestDataMap.put("fundPW", RsaEncryptor.encryptRsa(passwordEdit.getText().toString().trim()));
        }
        // needFundPW is "0" when the toggle is checked and "1" when it is unchecked.
        vo.requestDataMap.put("needFundPW", Integer.toString(passwordToggle.isChecked() ? 0 : 1));
        if (this.bankPasswordLayout.getVisibility() == View.VISIBLE) {
            vo.requestDataMap.put("bankPW", RsaEncryptor.encryptRsa(bankPasswordEdit.getText().toString().trim()));
        }
        // The answer is parsed as StockTransferMoneyResponse and handled by
        // StockTransferInSubmitCallback.
        RequestDispatcher.dispatch(vo, new StockTransferInSubmitCallback(this, getBaseActivity()), getHandler());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_stock_transfer_is_passwd_essential:
                // This only flips the toggle, which changes the needFundPW value sent. It changes
                // neither passwordRequired nor the password row's visibility.
                passwordToggle.setChecked(!passwordToggle.isChecked());
                break;
            case R.id.btn_stock_transfer_confirm:
                submitTransfer();
                break;
            default:
                break;
        }
    }

}
