/*
 * Shows the account-opening progress that the controller holds, and lets the user start trading
 * from the bottom button. initLayout, initViews and initListeners build the screen and route
 * bottom-layout taps to this activity's onClickEvent. Each onResume re-renders the controller's
 * current progress response. A tap on the bottom layout posts the trade-start request, and its
 * result goes to OpenProgressCallback.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockOpenProgressResponse;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;

/**
 * 开户进度页：显示审核状态、客户号、沪深股东账号、三方存管及未通过原因；开户完成后开通交易并去登录
 */
public class StockOpenProgressActivity extends StockBaseActivity.StockOpenAccountBaseActivity {

    /**
     * View references looked up in initViews; showProgress writes to all of them, so it assumes
     * initViews has already filled them.
     */
    TextView statusText;
    TextView nameText;
    TextView customNumText;
    TextView shAccountText;
    TextView szAccountText;
    TextView depositoryStateText;
    TextView depositoryNumberText;
    View failedReasonLayout;
    TextView failedReasonText;
    RelativeLayout bottomLayout;

    @Override
    protected void initLayout() {
        setContentView(R.layout.stockauditprogress);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.titleText)).setText("开户进度");
        statusText = (TextView) findViewById(R.id.khdes);
        nameText = (TextView) findViewById(R.id.khname);
        customNumText = (TextView) findViewById(R.id.stock_custom_num);
        shAccountText = (TextView) findViewById(R.id.stockholder_account_sh);
        szAccountText = (TextView) findViewById(R.id.stockholder_account_sz);
        depositoryStateText = (TextView) findViewById(R.id.threestate);
        depositoryNumberText = (TextView) findViewById(R.id.threenumber);
        failedReasonLayout = findViewById(R.id.stock_open_failed_reason_rel);
        failedReasonText = (TextView) findViewById(R.id.stock_open_failed_reason_text);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomrel);
    }

    @Override
    protected void initListeners() {
        bottomLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The depository screen may have replaced the progress while this screen was covered.
        showProgress(controller.getProgressResponse());
    }

    private void showProgress(StockOpenProgressResponse progress) {
        // A null response returns at once, so the views keep what the layout or the last render
        // put there.
        if (progress == null) {
            return;
        }
        statusText.setText(progress.getStatusText());
        nameText.setText(progress.getCustomerName());
        customNumText.setText(progress.getAccount());
        shAccountText.setText(progress.getShAccount());
        szAccountText.setText(progress.getSzAccount());
        depositoryStateText.setText(progress.getDepositoryState());
        depositoryNumberText.setText(progress.getDepositoryAccount());
        // The reason block appears only for STATUS_FAILED with a non-empty reason; a failed status
        // with an empty reason keeps it hidden.
        boolean failed = progress.getStatus() == StockOpenProgressResponse.STATUS_FAILED
                && !StringUtil.isEmpty(progress.getFailedReason());
        failedReasonLayout.setVisibility(failed ? View.VISIBLE : View.GONE);
        // The reason text is set in every case, even while its block is hidden.
        failedReasonText.setText(progress.getFailedReason());
        // Only STATUS_OPENED passes true; every other status, failed included, passes false.
        StockUtils.setBottomButtonState(progress.getStatus() == StockOpenProgressResponse.STATUS_OPENED, bottomLayout, this);
    }

    @Override
    protected void onClickEvent(View v) {
        // This screen registers only the bottom layout with this listener, so that is the only id
        // checked here.
        if (v.getId() == R.id.bottomrel) {
            startTrade();
        }
    }

    /**
     * 开通交易，成功后退出开户流程并以客户号打开股票登录
     */
    private void startTrade() {
        // The loading dialog opens before the request is built and sent.
        getLoadingDialog().show(false);
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("stock-account/stock-trade-work");
        vo.type = "post";
        vo.flag = RequestVo.FLAG_STOCK_OPEN;
        vo.context = this;
        vo.obj = Object.class;
        // The request carries getRequestTag(), and OpenProgressCallback receives this activity for
        // both of its parameters.
        RequestDispatcher.dispatch(vo, new OpenProgressCallback(this, this), getRequestTag());
    }
}
