/*
 * Shows the result screen after a fund order is submitted, filled from a FundSuccessBean carried
 * in the launching intent. createIntent packs the bean under a fixed key, and initData reads it
 * back under the same key. initData then fills the state, amount, fund name and arrival times, and
 * adds one recommended-fund row per list item through FundHolder. Going to the fund list, opening
 * a recommendation and pressing OK (except for a backout) each send the value 1 through
 * CommonUtil.invokeCallBack to the same twelve fund screens, then send the swapTofund broadcast
 * before finishing. The back key is swallowed, so the screen is left through these controls.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.FundDetailBean;
import com.galrono.firstp2p.bean.FundSuccessBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.OtherFundItemVo;

/**
 * 订单提交成功提示界面
 */
public class FundSuccessActivity extends BaseActivity {


    @Bind(R.id.fundsuc_tv_risklevel)
    TextView tv_risklevel;
    @Bind(R.id.fundsuc_tv_state)
    TextView tv_state;
    @Bind(R.id.fundsuc_tv_amount)
    TextView tv_amount;
    @Bind(R.id.fundsuc_tv_fundname)
    TextView tv_fundname;
    @Bind(R.id.fundsuc_tv_arrtimes)
    TextView tv_arrtimes;
    @Bind(R.id.fundsuc_lin_gofundlist)
    LinearLayout lin_gofundlist;
    @Bind(R.id.fundsuc_lin_otherfundparent)
    LinearLayout lin_otherfundparent;
    @Bind(R.id.fundsuc_btn_ok)
    Button btn_ok;

    /**
     * Holds the bean read from the intent in initData; handleOkClick and fillOtherFunds read it
     * from here.
     */
    FundSuccessBean successBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.fundsuccess_activity);
    }


    /**
     * The extra key must match the one initData reads, and the bean goes in as a Parcelable
     * because initData restores it with getParcelableExtra.
     */
    public static Intent createIntent(Context context, FundSuccessBean bean) {
        Intent intent = new Intent(context, FundSuccessActivity.class);
        intent.putExtra("key_fundsuccessbean", bean);
        return intent;
    }

    @Override
    protected void initViews() {
        // Runs the generated FundSuccessActivity$$ViewBinder, so the @Bind fields are set only
        // after this call; the listener and data code below dereference them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListeners() {
        // The activity itself listens on all three views, and onClickEvent tells them apart by
        // view id.
        tv_risklevel.setOnClickListener(this);
        lin_gofundlist.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // Clicks on any other view match no case and do nothing.
        switch (v.getId()) {
            case R.id.fundsuc_lin_gofundlist://去基金列表
                goToFundListAndExit();
                break;
            case R.id.fundsuc_tv_risklevel://风险等级
                startActivity(new Intent(getThisActivity(), FundRiskTypeActivity.class));
                break;
            case R.id.fundsuc_btn_ok:
                handleOkClick();
                break;
        }
    }

    /**
     * Sends the callback value 1 to each of the twelve listed screens, then the swapTofund
     * broadcast, then finishes. The same twelve calls are repeated in handleOkClick and
     * openFundDetail, so the three lists only stay in step if they are edited together.
     */
    private void goToFundListAndExit(){
        CommonUtil.invokeCallBack(FundConfirmActivity.class,1);
        CommonUtil.invokeCallBack(FundDetailActivity.class,1);
        CommonUtil.invokeCallBack(FundTopicActActivity.class,1);
        CommonUtil.invokeCallBack(FundTopicHotActivity.class,1);
        CommonUtil.invokeCallBack(FundCategoryActivity.class,1);
        CommonUtil.invokeCallBack(FundAccountActivity.class,1);
        CommonUtil.invokeCallBack(FundHoldOrdersBuyActivity.class,1);
        CommonUtil.invokeCallBack(FundHoldOrdersRedeemActivity.class,1);
        CommonUtil.invokeCallBack(FundProfitDetailActivity.class,1);
        CommonUtil.invokeCallBack(FundTradeRecordActivity.class,1);
        CommonUtil.invokeCallBack(FundTradeRecordDetailActivity.class,1);
        CommonUtil.invokeCallBack(FundRedeemActivity.class,1);
        sendBroadcast(new Intent("com.galrono.firstp2p.swapTofund"));

        finish();
    }

    private void handleOkClick() {
        // A backout result just closes this screen. Every other success type runs the same
        // notify-and-broadcast sequence as goToFundListAndExit, then opens FundAccountActivity
        // with argument 0 before finishing.
        if(successBean.getSuccessType() == FundSuccessBean.TYPE_BACKOUT){
            finish();
        }else{
            CommonUtil.invokeCallBack(FundConfirmActivity.class,1);
            CommonUtil.invokeCallBack(FundDetailActivity.class,1);
            CommonUtil.invokeCallBack(FundTopicActActivity.class,1);
            CommonUtil.invokeCallBack(FundTopicHotActivity.class,1);
            CommonUtil.invokeCallBack(FundCategoryActivity.class,1);
            CommonUtil.invokeCallBack(FundAccountActivity.class,1);
            CommonUtil.invokeCallBack(FundHoldOrdersBuyActivity.class,1);
            CommonUtil.invokeCallBack(FundHoldOrdersRedeemActivity.class,1);
            CommonUtil.invokeCallBack(FundProfitDetailActivity.class,1);
            CommonUtil.invokeCallBack(FundTradeRecordActivity.class,1);
            CommonUtil.invokeCallBack(FundTradeRecordDetailActivity.class,1);
            CommonUtil.invokeCallBack(FundRedeemActivity.class,1);
            sendBroadcast(new Intent("com.galrono.firstp2p.swapTofund"));

            startActivity(FundAccountActivity.createIntent(getThisActivity(), 0));
            finish();
        }
    }


    @Override
    protected void initData() {
        setTitleText("提示");

        // Reads the bean under the key written by createIntent; every line below dereferences it,
        // so starting this screen without that extra is not supported.
        successBean = getIntent().getParcelableExtra("key_fundsuccessbean");

        //交易状态
        if (!StringUtil.isEmpty(successBean.getProgressState())) {
            tv_state.setText(successBean.getProgressState());
        } else {
            // INVISIBLE rather than GONE keeps the empty state line's space in the layout.
            tv_state.setVisibility(View.INVISIBLE);
        }

        //风险测评
        if (successBean.getSuccessType() == FundSuccessBean.TYPE_PURCHASE) {
            // The risk-level link appears only for a purchase; GONE removes it from the layout for
            // the other types.
            tv_risklevel.setVisibility(View.VISIBLE);
        } else {
            tv_risklevel.setVisibility(View.GONE);
         }

        //申请份额（元）
        if (successBean.getSuccessType() == FundSuccessBean.TYPE_BACKOUT) {


            // The unit suffix follows the type: redeem appends 份 and purchase appends 元, while
            // backout gets none. For example, an amount of 1000 on a purchase passes "1000元" to
            // formatAmountSpannable. A type matching none of the three leaves tv_amount unchanged.
            tv_amount.setText(FundActionHelper.formatAmountSpannable(successBean.getAmount()));
        } else if (successBean.getSuccessType() == FundSuccessBean.TYPE_REDEEM) {
            tv_amount.setText(FundActionHelper.formatAmountSpannable(successBean.getAmount()+"份"));
        } else if (successBean.getSuccessType() == FundSuccessBean.TYPE_PURCHASE) {
            tv_amount.setText(FundActionHelper.formatAmountSpannable(successBean.getAmount()+"元"));
        }

        //基金名称
        tv_fundname.setText(successBean.getFundname());

        //预计到账时间
        if (successBean.getArriveTimeDes() != null && successBean.getArriveTimeDes().size() != 0) {
            // A null or empty list hides the arrival-time view instead. Otherwise each entry is
            // followed by a newline, so ["A","B"] renders as "A\nB\n" with a trailing newline.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < successBean.getArriveTimeDes().size(); i++) {
                builder.append(successBean.getArriveTimeDes().get(i));
                builder.append("\n");
            }
            tv_arrtimes.setText(builder.toString());
        } else {
            tv_arrtimes.setVisibility(View.INVISIBLE);
        }

        // Called last, once the bean has been read and the fixed fields filled.
        fillOtherFunds();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so it cannot close this screen; all other keys keep
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;//禁用返回键
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 其他基金推荐
     */
    private void fillOtherFunds() {
        // The loop calls size() on getOtherFundList() with no null check, so the bean has to carry
        // a list; an empty list adds no rows.
        for (int i = 0; i < successBean.getOtherFundList().size(); i++) {
            // Each row is inflated fresh with no parent, bound by FundHolder, filled from its
            // item, and appended to lin_otherfundparent at the end of the iteration.
            View v = View.inflate(getThisActivity(), R.layout.item_otherfund, null);
            FundHolder fundHolder = new FundHolder(v);
            OtherFundItemVo otherFundsBean = successBean.getOtherFundList().get(i);

            fundHolder.tv_fundname.setText(otherFundsBean.getFundName());
            fundHolder.tv_income.setText(otherFundsBean.getRRInSingleYear());

            v.setOnClickListener(new FundSuccessRecommendClickListener(this, otherFundsBean));
            //仅最后一条显示间隔
            if (i == successBean.getOtherFundList().size() - 1) {
                fundHolder.s_space.setVisibility(View.VISIBLE);
            } else {
                fundHolder.s_space.setVisibility(View.GONE);
            }
            lin_otherfundparent.addView(v);
        }
    }


    /**
     * 打开基金详情界面
     */
    void openFundDetail(String fundCode, String fundName) {

        // Runs the same notify, broadcast and finish sequence as goToFundListAndExit, then starts
        // FundDetailActivity for the chosen fund. finish() only marks this activity to close, so
        // startActivity can still be called from it afterwards.
        CommonUtil.invokeCallBack(FundConfirmActivity.class,1);
        CommonUtil.invokeCallBack(FundDetailActivity.class,1);
        CommonUtil.invokeCallBack(FundTopicActActivity.class,1);
        CommonUtil.invokeCallBack(FundTopicHotActivity.class,1);
        CommonUtil.invokeCallBack(FundCategoryActivity.class,1);
        CommonUtil.invokeCallBack(FundAccountActivity.class,1);
        CommonUtil.invokeCallBack(FundHoldOrdersBuyActivity.class,1);
        CommonUtil.invokeCallBack(FundHoldOrdersRedeemActivity.class,1);
        CommonUtil.invokeCallBack(FundProfitDetailActivity.class,1);
        CommonUtil.invokeCallBack(FundTradeRecordActivity.class,1);
        CommonUtil.invokeCallBack(FundTradeRecordDetailActivity.class,1);
        CommonUtil.invokeCallBack(FundRedeemActivity.class,1);
        sendBroadcast(new Intent("com.galrono.firstp2p.swapTofund"));

        finish();
        // Only the code and name are set on the bean handed to FundDetailActivity.
        final FundDetailBean fundDetailBean = new FundDetailBean();
        fundDetailBean.setFundCode(fundCode);
        fundDetailBean.setFundName(fundName);
        startActivity(FundDetailActivity.newIntent(getThisActivity(), fundDetailBean));
    }

    /**
     * Holds one recommendation row's views; its constructor runs the generated FundHolder binder
     * on the row, so the fields are ready as soon as it is built.
     */
    class FundHolder {
        @Bind(R.id.otherfund_tv_fundname)
        TextView tv_fundname;
        @Bind(R.id.otherfund_tv_income)
        TextView tv_income;
        @Bind(R.id.otherfund_space)
        Space s_space;

        FundHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
