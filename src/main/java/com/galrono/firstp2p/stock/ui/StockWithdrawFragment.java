/*
 * Builds the withdraw screen: it binds views from stock_moneytransfer_out_fragment, attaches the
 * amount and password watchers, requests account info and colors the service line.
 * StockWithdrawAccountCallback fills the balances and bank name, and the amount watcher calls
 * updateConfirmButtonState after each edit. Confirm posts the amount and the RSA-encrypted fund
 * password to stock-trade/withdraw, and StockWithdrawSubmitCallback handles the answer. Unlike
 * transfer-in, a fund password is always required here.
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
import android.widget.TextView;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.bean.StockAccountResponse;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;
import com.galrono.firstp2p.util.RsaEncryptor;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class StockWithdrawFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated root, which the account callback searches for the depository bank views.
     */
    View rootView;

    EditText amountEdit;
    private EditText passwordEdit;
    private Button confirmButton;
    TextView availableMoneyView;
    TextView totalMoneyView;

    /**
     * Shows loading until the account request answers with the normal or error state.
     */
    StockV3LoadStateLayout loadStateLayout;

    private TextWatcher amountWatcher = new StockWithdrawAmountWatcher(this);

    private TextWatcher passwordWatcher = new StockWithdrawPasswordWatcher(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root's XML layout parameters are not applied. Views must be
        // bound before the listener and setup steps use them.
        rootView = inflater.inflate(R.layout.stock_moneytransfer_out_fragment, null);
        bindViews();
        bindClickListeners();
        setupViews();
        return rootView;
    }

    private void bindClickListeners() {
        confirmButton.setOnClickListener(this);
    }

    private void setupViews() {
        loadStateLayout.showLoading();
        setTitle("转出资金");
        this.passwordEdit.addTextChangedListener(this.passwordWatcher);
        // Removing first keeps the amount watcher from being registered twice on this field.
        amountEdit.removeTextChangedListener(amountWatcher);
        amountEdit.addTextChangedListener(amountWatcher);
        // Accepts digits and the decimal point, but no sign.
        amountEdit.setKeyListener(DigitsKeyListener.getInstance(false, true));
        requestAccountInfo();

        // 服务line
        TextView stockServiceLine = (TextView) this.rootView.findViewById(R.id.tv_stock_transfer_serviceline);
        SpannableString spannString = new SpannableString(stockServiceLine.getText());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.getResources().getColor(R.color.stock_v3_font_blue));
        // Colors the last four characters blue. A text shorter than four characters would make the
        // start negative, and setSpan would throw.
        spannString.setSpan(colorSpan, spannString.length() - 4, spannString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stockServiceLine.setText(spannString);
        stockServiceLine.setOnClickListener(new StockWithdrawServiceLineListener(this));
    }

    private void bindViews() {
        amountEdit = (EditText) rootView.findViewById(R.id.et_stock_withdraw_money_amount);
        passwordEdit = (EditText) rootView.findViewById(R.id.et_stock_withdraw_passwd);
        confirmButton = (Button) rootView.findViewById(R.id.btn_stock_withdraw_confirm);

        // Confirm stays disabled until both fields are filled.
        confirmButton.setEnabled(false);

        availableMoneyView = (TextView) rootView.findViewById(R.id.tv_stock_withdraw_available_money);
        totalMoneyView = (TextView) rootView.findViewById(R.id.tv_stock_withdraw_total_money);
        loadStateLayout = (StockV3LoadStateLayout) rootView.findViewById(R.id.state_stock_withdraw_money);
    }


    /**
     * Needs both the amount and the fund password to be non-empty. For example, amount "50" with
     * an empty password keeps confirm disabled.
     */
    final void updateConfirmButtonState() {
        String amount = amountEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        if (!StringUtil.isEmpty(amount) && !StringUtil.isEmpty(password)) {
            enableConfirmButton();
        } else {
            disableConfirmButton();
        }
    }

    /**
     * The background, text color and enabled flag change together.
     */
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
     * StockWithdrawAccountCallback.
     */
    private void requestAccountInfo() {
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("stock-trade/info");
        vo.type = "post";
        vo.flag = RequestVo.FLAG_STOCK_TRADE;
        vo.context = getBaseActivity();
        vo.obj = StockAccountResponse.class;
        StockWithdrawAccountCallback callback = new StockWithdrawAccountCallback(this, getBaseActivity());
        RequestDispatcher.dispatch(vo, callback, getHandler());
    }

    /**
     * The amount is sent as typed. The fund password is trimmed, RSA-encrypted and always sent.
     * The answer body is parsed as a plain Object.
     */
    private void submitWithdraw() {
        getProgressHelper().showLoading();
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("stock-trade/withdraw");
        vo.type = "post";
        vo.flag = RequestVo.FLAG_STOCK_TRADE;
        vo.context = getBaseActivity();
        vo.obj = Object.class;
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("amount", amountEdit.getText().toString());
        vo.requestDataMap.put("fundPW", RsaEncryptor.encryptRsa(passwordEdit.getText().toString().trim()));
        RequestDispatcher.dispatch(vo, new StockWithdrawSubmitCallback(this, getBaseActivity()), getHandler());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the confirm button is registered with this listener.
            case R.id.btn_stock_withdraw_confirm:
                submitWithdraw();
                break;

            default:
                break;
        }
    }

}
