/*
 * Shows the completion screen of the stock account opening questionnaire and submits the opening
 * application from it. The back button is hidden, and the bottom bar is the only action wired up
 * here. Tapping the bar shows a loading dialog and posts to "stock-account/confirm" through
 * RequestDispatcher, and StockCIFCommitCallback receives the result on the activity's handler.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.vo.RequestVo;

public class StockCIFCommit extends StockBaseActivity.StockOpenAccountBaseActivity {

    TextView titleView;
    TextView bottomTextView;
    RelativeLayout bottomBar;

    @Override protected void initLayout() {
        setContentView(R.layout.stockcifcommit);
    }

    /**
     * super sets up backButton, so it can only be hidden after that call.
     */
    @Override protected void initBackButton() {
        super.initBackButton();
        backButton.setVisibility(View.GONE);
    }

    @Override protected void initViews() {
        titleView = (TextView) findViewById(R.id.titleText);
        bottomTextView = (TextView) findViewById(R.id.botext);
        bottomBar = (RelativeLayout) findViewById(R.id.bottomrel);

        titleView.setText("问卷完成");
        bottomTextView.setText("提交开户申请");

        // The bar is enabled as soon as the views exist, since this screen has no input that must
        // be filled in first.
        StockUtils.setButtonEnabled(true, bottomBar);
    }

    @Override protected void initListeners() {
        bottomBar.setOnClickListener(this);
    }

    @Override protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.bottomrel:
                submitAccount();
                break;
            default:
                break;
        }
    }

    /**
     * The request is tagged FLAG_STOCK_OPEN and carries the context from getRequestContext to the
     * dispatcher, along with this activity as the callback's owner.
     */
    private void submitAccount() {
        getLoadingDialog().show(false);
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-account/confirm");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
        requestVo.context = getRequestContext();
        requestVo.obj = Object.class;
        RequestDispatcher.dispatch(requestVo, new StockCIFCommitCallback(this, this), getHandler());
    }

    @Override
    protected void loadData() {

    }
}
