/*
 * Shows one fund order's details: name, amount, operation, current state, a progress timeline,
 * tips and other funds to look at. It is loaded by orderId through the page's load-state layout,
 * and reloads go through a reload listener. When the order can be withdrawn, a cancel button
 * starts a two-step flow. First a withdraw pay order is created. Then the withdraw request is sent
 * with that pay order's id. Callback and listener classes in the package call back into these
 * package-private methods.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.vo.FundPayOrderVo;
import com.galrono.firstp2p.vo.FundTradeRecordDetailVo;
import com.galrono.firstp2p.vo.FundWithdrawVo;
import com.galrono.firstp2p.vo.OtherFundItemVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/**
 * 基金交易记录详情: one order's progress; an order still in progress can be withdrawn (撤单) after the
 * pay password is checked.
 */
public class FundTradeRecordDetailActivity extends BaseActivity {

    TextView tv_fundname, tv_amount, tv_operation, tv_state, tv_tips;
    LinearLayout lin_progress, lin_otherfund;
    Button btn_cancel;
    /**
     * From the intent. Added to every request as orderId.
     */
    String orderId;
    FundActionHelper confirmHelper;

    public static Intent createIntent(Context context, String orderId) {
        Intent intent = new Intent(context, FundTradeRecordDetailActivity.class);
        intent.putExtra("key_orderid", orderId);
        return intent;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_fund_record_detail);
    }

    @Override
    protected void findViews() {
        tv_fundname = (TextView) findViewById(R.id.recorddetail_tv_fundname);
        tv_amount = (TextView) findViewById(R.id.recorddetail_tv_amount);
        tv_operation = (TextView) findViewById(R.id.recorddetail_tv_operation);
        tv_state = (TextView) findViewById(R.id.recorddetail_tv_state);
        tv_tips = (TextView) findViewById(R.id.recorddetail_tv_tips);
        lin_progress = (LinearLayout) findViewById(R.id.recorddetail_lin_progress);
        lin_otherfund = (LinearLayout) findViewById(R.id.recorddetail_lin_otherfund);
        btn_cancel = (Button) findViewById(R.id.recorddetail_btn_cancel);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("key_orderid");
        confirmHelper = new FundActionHelper();
        setTitleText("交易详情");
        initTitleBar(true, true);
        registerCallBack(new FundTradeRecordDetailEventListener(this));
        // DefaultPageView supplies the loading and failure pages, and the reload listener lets the
        // user try again.
        getLoadStateLayout().setPageView(new DefaultPageView(this));
        getLoadStateLayout().setReloadListener(new FundTradeRecordDetailRefreshListener(this));
        loadDetail();
    }

    void loadDetail() {
        // The whole page switches to the loading state on every call, including reloads.
        getLoadStateLayout().showLoadingPage();
        RequestVo vo = newRequest("user/trading-record-detail", FundTradeRecordDetailVo.class);
        RequestDispatcher.dispatch(vo, new FundTradeRecordDetailCallback(this, this), getRequestTag());
    }

    void applyDetail(FundTradeRecordDetailVo vo) {
        tv_fundname.setText(vo.mFundName);
        tv_amount.setText(vo.mAmount);
        tv_operation.setText(vo.mOperationName);
        tv_state.setText(vo.mCurrentStateName);

        // The old cards are cleared first so that a reload does not append a second timeline.
        lin_progress.removeAllViews();
        if (vo.mProgressList != null) {
            // Each progress node becomes one card with its state, time and confirm rows. A null
            // list leaves the timeline empty.
            for (FundTradeRecordDetailVo.RecordProgressNode node : vo.mProgressList) {
                View card = View.inflate(this, R.layout.item_fund_trade_record_process_card, null);
                // The state text takes the node's color, while the time always keeps the layout
                // color.
                setText(card, R.id.processcard_tv_state, node.mState, node.mColor);
                setText(card, R.id.processcard_tv_time, node.mTime, null);
                LinearLayout messages = (LinearLayout) card.findViewById(R.id.processcard_lin_messages);
                if (node.mConfirmInfo != null) {
                    for (FundTradeRecordDetailVo.ConfirmNode confirm : node.mConfirmInfo) {
                        View message = View.inflate(this, R.layout.item_fund_trade_record_process_card_message, null);
                        setText(message, R.id.processmessage_tv_title, confirm.mTitle, null);
                        setText(message, R.id.processmessage_tv_value, confirm.mValue, confirm.mColor);
                        messages.addView(message);
                    }
                }
                lin_progress.addView(card);
            }
        }

        // Tips are joined one per line. For example, ["a", "b"] shows as a, a line break, then b.
        // A null list shows nothing.
        tv_tips.setText(vo.mTips == null ? "" : TextUtils.join("\n", vo.mTips));

        // Any non-zero mCanWithdraw shows the button. The click listener is attached either way,
        // holding this detail.
        btn_cancel.setVisibility(vo.mCanWithdraw != 0 ? View.VISIBLE : View.GONE);
        btn_cancel.setOnClickListener(new FundTradeRecordCancelClickListener(this, vo));

        // Cleared for the same reason as the timeline before other funds are added again.
        lin_otherfund.removeAllViews();
        if (vo.mOtherFund != null) {
            for (OtherFundItemVo other : vo.mOtherFund) {
                View item = View.inflate(this, R.layout.item_otherfund, null);
                ((TextView) item.findViewById(R.id.otherfund_tv_fundname)).setText(other.getFundName());
                ((TextView) item.findViewById(R.id.otherfund_tv_income)).setText(other.getRRInSingleYear());
                // Tapping an item opens that fund through FundDetailJumpClickListener.
                item.setOnClickListener(new FundDetailJumpClickListener(this, other));
                lin_otherfund.addView(item);
            }
        }
    }

    /**
     * The color is applied only when it is non-empty. It must be in a form Color.parseColor
     * accepts, such as #RRGGBB, otherwise parseColor throws IllegalArgumentException.
     */
    private static void setText(View parent, int id, String text, String color) {
        TextView view = (TextView) parent.findViewById(id);
        view.setText(text);
        if (!TextUtils.isEmpty(color)) {
            view.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * 撤单: the withdraw order's pay fields go to the pay plug-in, which checks the pay password.
     */
    void cancelTradeRecord(FundTradeRecordDetailVo vo) {
        getLoadingDialog().showLoading();
        // This is the first step of the withdraw flow. It only needs orderId, and
        // FundPayOrderCallback receives the pay order.
        RequestVo request = newRequest("user/create-withdraw-order", FundPayOrderVo.class);
        RequestDispatcher.dispatch(request, new FundPayOrderCallback(this, this), getRequestTag());
    }

    void withdraw(FundPayOrderVo order) {
        getLoadingDialog().showLoading();
        RequestVo request = newRequest("user/withdraw", FundWithdrawVo.class);
        // The withdraw carries both the record's orderId and the pay order's id as payOrderId.
        request.requestDataMap.put("payOrderId", order.mOrderId);
        RequestDispatcher.dispatch(request, new FundWithdrawCallback(this, this), getRequestTag());
    }

    /**
     * Each request is a fund-server POST whose response is parsed into type, with this page's
     * orderId always included.
     */
    private RequestVo newRequest(String path, Class<?> type) {
        RequestVo vo = new RequestVo();
        vo.setRequestUrl(path);
        vo.type = "post";
        vo.flag = RequestVo.FLAG_FUND;
        vo.context = this;
        vo.obj = type;
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("orderId", orderId);
        return vo;
    }
}
