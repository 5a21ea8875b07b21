/*
 * Lets the user choose Shanghai and/or Shenzhen stock accounts and accept the agreement, as one
 * step of the stock account flow. Labels and the first checked state come from the controller's
 * StockInfor. The listeners on the three boxes are meant to keep the bottom button in line with
 * updateBottomButton. Tapping the enabled button either signs the choice first, when the step's
 * getSkipSignDn() is 0, or submits it directly. The signed text and the submitted fields use the
 * same "1" and "0" values.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockInfor;
import com.galrono.firstp2p.stock.sign.CertRequests;
import com.galrono.firstp2p.stock.sign.SecurityProvider;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开立证券账户：选择开立沪市、深市账户并同意协议；需签名时先签名再提交
 */
public class StockOpenAccountActivity extends StockBaseActivity.StockOpenAccountBaseActivity {

    CheckBox shCheckBox;
    CheckBox szCheckBox;
    CheckBox agreeCheckBox;
    RelativeLayout bottomLayout;

    @Override
    protected void initLayout() {
        setContentView(R.layout.stockopenaccount);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.titleText)).setText("开立账户");
        StockUtils.setStepProgressWidth(this, 5);
        shCheckBox = (CheckBox) findViewById(R.id.shcheck);
        szCheckBox = (CheckBox) findViewById(R.id.szcheck);
        agreeCheckBox = (CheckBox) findViewById(R.id.fxcheck);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomrel);

        // initData lists the markets in the order Shanghai, Shenzhen, each with its display name.
        StockInfor info = controller.getStockInfo();
        List<HashMap<String, String>> markets = info == null ? null : info.getInitData();
        // At least two entries are needed; otherwise both labels keep the text from the layout.
        if (markets != null && markets.size() > 1) {
            ((TextView) findViewById(R.id.shtext)).setText(markets.get(0).get("name"));
            ((TextView) findViewById(R.id.szrext)).setText(markets.get(1).get("name"));
        }
        Map<String, Object> userData = info == null ? null : info.getUserData();
        if (userData != null) {
            // String.valueOf accepts a string "1" or a number 1 as checked; a missing key becomes
            // "null" and leaves the box unchecked.
            shCheckBox.setChecked("1".equals(String.valueOf(userData.get("shAccount"))));
            szCheckBox.setChecked("1".equals(String.valueOf(userData.get("szAccount"))));
        }
        updateBottomButton();
    }

    @Override
    protected void initListeners() {
        shCheckBox.setOnCheckedChangeListener(new AccountOptionCheckListener(this));
        szCheckBox.setOnCheckedChangeListener(new AccountSecondCheckListener(this));
        agreeCheckBox.setOnCheckedChangeListener(new AccountThirdCheckListener(this));
        bottomLayout.setOnClickListener(this);
    }

    /**
     * At least one market and the agreement must be checked.
     */
    final void updateBottomButton() {
        // Example: Shanghai checked, Shenzhen not, agreement checked gives (true || false) &&
        // true, so the button is enabled.
        StockUtils.setBottomButtonState((shCheckBox.isChecked() || szCheckBox.isChecked()) && agreeCheckBox.isChecked(),
                bottomLayout, this);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.bottomrel) {
            // 0 means a signature is required before submitting; any other value submits at once.
            if (controller.getStep().getSkipSignDn() == 0) {
                signAccountInfo();
            } else {
                submitStockInfo();
            }
        }
    }

    /**
     * Signs the chosen markets with the locally saved stock password, then submits after the
     * signature is sent.
     */
    private void signAccountInfo() {
        // Nothing is signed or sent when this check fails.
        if (!CertRequests.checkPasswordSet(this)) {
            return;
        }
        String content = getAccountChoice();
        String signed = "";
        try {
            signed = SecurityProvider.getInstance(this).detachedSign(content, "",
                    StockUtils.getStockValue(getApplicationContext(), "stock_password"));
        } catch (Exception e) {
            // Any failure while signing stops here, before any request is sent.
            e.printStackTrace();
            return;
        }
        // OpenAccountRefreshCallback handles what comes after the signature is sent.
        CertRequests.requestDetachedSign(content, signed, getRequestTag(), this, new OpenAccountRefreshCallback(this));
    }

    private String getAccountChoice() {
        // Example: both markets checked gives "shAccount=1&szAccount=1", the same values
        // submitStockInfo sends.
        return "shAccount=" + (shCheckBox.isChecked() ? "1" : "0") + "&szAccount=" + (szCheckBox.isChecked() ? "1" : "0");
    }

    final void submitStockInfo() {
        getLoadingDialog().show(false);
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("stock-account/submit-stock-info");
        vo.type = "post";
        vo.flag = RequestVo.FLAG_STOCK_OPEN;
        vo.context = this;
        // The reply is not parsed into a specific type.
        vo.obj = Object.class;
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("shAccount", shCheckBox.isChecked() ? "1" : "0");
        vo.requestDataMap.put("szAccount", szCheckBox.isChecked() ? "1" : "0");
        // Unlike the other requests, this one is dispatched with the request tag instead of the
        // handler.
        RequestDispatcher.dispatch(vo, new AccountSubmitCallback(this, this), getRequestTag());
    }
}
