/*
 * The stock error screen. It inflates stockerror and shows either a no-code panel or the stored
 * stock custom id, then enables the bottom "确认下载" button. Loading data posts to
 * stock-account/stock-trade-work with the loading dialog shown and hands the result to
 * StockErrorVoCallback. The back button, call text and bottom button each get a dedicated listener
 * class, and the hotline dialog is overridden with a confirm label and its own listener.
 */
package com.galrono.firstp2p.stock;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.util.DialogManager;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.StrockErrorVo;

/**
 * 股票信息错误的页面
 */
public class StockErrorActivity extends StockBaseActivity {
    String stockUrl = null;
    private TextView bottomText;
    LinearLayout noCodeLayout;
    LinearLayout codeLayout;
    TextView callText;
    TextView codeNumberText;
    private RelativeLayout bottomLayout;
    private String downloadUrl = "http://www.chstock.com/sc/scfile/%E8%AF%9A%E6%B5%A9%E8%AF%81%E5%88%B8%E5%90%8C%E8%8A%B1%E9%A1%BA%E5%AE%89%E5%8D%93%E5%AE%A2%E6%88%B7%E7%AB%AF.apk";

    @Override
    protected void setupContentView() {
        setContentView(R.layout.stockerror);
    }

    @Override
    protected void initViews() {
        noCodeLayout = (LinearLayout) findViewById(R.id.nocodell);
        codeLayout = (LinearLayout) findViewById(R.id.codell);
        callText = (TextView) findViewById(R.id.calltext);
        codeNumberText = (TextView) findViewById(R.id.codenumber);
        bottomText = (TextView) findViewById(R.id.botext);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomrel);
        bottomText.setText("确认下载");

        // A missing or empty stok_custom_id shows noCodeLayout; otherwise codeLayout shows that
        // id, which is read a second time to fill the text.
        if (StringUtil.isEmpty(StockUtils.getStockValue(getApplicationContext(), "stok_custom_id"))) {
            noCodeLayout.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.GONE);
        } else {
            noCodeLayout.setVisibility(View.GONE);
            codeLayout.setVisibility(View.VISIBLE);
            codeNumberText.setText(StockUtils.getStockValue(getApplicationContext(), "stok_custom_id"));
        }

        // The bottom button is enabled unconditionally, whichever panel is shown.
        StockUtils.setButtonEnabled(true, bottomLayout);
    }

    @Override
    protected void bindListeners() {
        // Made visible explicitly because this screen uses the v3 back button.
        findViewById(R.id.stock_v3_btn_back).setVisibility(View.VISIBLE);

        findViewById(R.id.stock_v3_btn_back).setOnClickListener(new StockErrorCloseListener(this));

        callText.setOnClickListener(new StockErrorRetryListener(this));
        bottomLayout.setOnClickListener(new StockErrorDownloadListener(this));
    }

    @Override
    public void showCallDialog() {
        DialogManager manager = new DialogManager(this);
        GeneralDialogBean bean_call = new GeneralDialogBean();
        bean_call.setStr_okbtn("确认");
        bean_call.setStr_cancelbtn("取消");
        bean_call.setStr_title(SiteConfig.getServiceHotlineText());
        bean_call.setInt_color(Color.BLACK);
        bean_call.setCancelable(false);
        bean_call.setListener(new StockErrorDialogListener(this));
        manager.showDialog(bean_call);
    }

    @Override
    protected void onClickEvent(View view) {
    }

    @Override
    protected void loadData() {
        requestStockAccount();
    }


    private void requestStockAccount() {
        // The loading dialog is shown before dispatch, and nothing in this class dismisses it.
        this.getLoadingDialog().show();
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-account/stock-trade-work");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
        requestVo.context = this.getActivityContext();
        requestVo.obj = StrockErrorVo.class;
        // The callback receives this activity twice, matching its constructor's two parameters.
        RequestDispatcher.dispatch(requestVo, new StockErrorVoCallback(this, this), this.getRequestTag());
    }
}
