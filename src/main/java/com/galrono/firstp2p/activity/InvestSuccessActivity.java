/*
 * Shows the result page after a successful investment, filling it from Intent extras under the
 * public key constants and requesting the account summary as soon as the layout is set. initData
 * fills the product name, the amount formatted by formatMoney, an optional coupon message and an
 * optional notice, then may open one RedGiftDialogFragment. An "o2o" or "acquire" prize type takes
 * priority over the red-gift branch. The close button and the back key both go through
 * closeAndReturn, but only the close button also posts a sticky AccountRefreshEvent. onDestroy
 * releases whichever dialog was created.
 */
package com.galrono.firstp2p.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.event.AccountRefreshEvent;
import com.galrono.firstp2p.fragment.RedGiftDialogFragment;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.AccountVo;
import com.galrono.firstp2p.vo.InvestListItem;
import com.galrono.firstp2p.vo.RequestVo;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;

/**
 * 投资项目成功页面
 */
public class InvestSuccessActivity extends BaseActivity {

    /**
     * Intent extra keys that a caller uses to pass values into this screen; the key strings must
     * match on both sides.
     */
    public static String redGiftCountKey = "redgiftcount", redGiftUrlKey = "redgifturl";
    public static String redGiftTitleKey = "redgifttitle",redGiftContentKey="redgiftcontent";

    public static String redGiftImageUrlKey = "redgiftimageurl";

    public static String redGiftDialogContentKey = "redgiftdialogcontent";
    public static String redGiftMsgKey = "redgiftmsg";

    public static String investCouponKey = "key_investcoupon";

    public static String investCouponTypeKey = "key_investcoupontype";

    public static String acquireTitleKey = "key_acquiretitle";

    public static String o2oPrizeTypeKey = "key_o2o_prize_type";

    public static String o2oPrizeUrlKey = "key_o2o_prize_url";

    public static String produceNameKey = "key_producename";

    public static String produceTmoneyKey = "key_producetmoney";

    public static String productTypeKey = "key_product_type";

    public static String labelTypeKey = "key_labeltype";

    private TextView nameText, moneyText, incomeDayText, notifyTipsText;

    private TextView couponTypeText, labelTypeText;

    private Button closeButton;

    private LinearLayout couponLayout;

    private TextView couponText;

    TextView couponMessageText;

    // 红包弹窗
    RedGiftDialogFragment redGiftDialog;

    @Override
    protected void initLayout() {
        setContentView(R.layout.invest_success_activity);
        // Sends the account request at layout time, before views are bound; the reply goes to
        // InvestSuccessAccountCallback.
        requestAccountSummary();
    }

    /** 请求账户信息数据 */
    public void requestAccountSummary() {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("account/summary");
        // The summary is fetched with a POST, and the reply is parsed into AccountVo.
        requestVo.type = "post";
        requestVo.context = this;
        requestVo.obj = AccountVo.class;
        RequestDispatcher.dispatch(requestVo,
                new InvestSuccessAccountCallback(this, this), getRequestTag());
    }

    @Override
    protected void initViews() {
        setTitleText(this.getString(R.string.btn_str_prompt));

        nameText = (TextView) findViewById(R.id.investsuccess_name);
        moneyText = (TextView) findViewById(R.id.investsuccess_money);
        incomeDayText = (TextView) findViewById(R.id.investsuccess_incomeday);
        notifyTipsText = (TextView) findViewById(R.id.investsuccess_notify_tips);

        couponLayout = (LinearLayout) findViewById(R.id.investsuccess_lin_investcoupon);
        couponText = (TextView) findViewById(R.id.investsuccess_tv_investcoupon);
        couponTypeText = (TextView) findViewById(R.id.investsuccess_tv_investcoupontype);
        couponMessageText = (TextView) findViewById(R.id.investsuccess_tv_couponmessage);
        labelTypeText = (TextView) findViewById(R.id.investsuccess_labeltype);
        closeButton = (Button) findViewById(R.id.investsuccess_btn_close);
    }

    @Override
    protected void initListeners() {
        closeButton.setOnClickListener(this);
        setEventListener(new InvestSuccessEventListener(this));
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.investsuccess_btn_close:
                // The event is sticky, so a subscriber that registers after this screen has
                // finished still receives it.
                EventBus.getDefault().postSticky(
                        new AccountRefreshEvent("eventbus_financepage", true));
                closeAndReturn();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // initData reads views bound in initViews, so it must run after initViews.
        String produceName = getIntent().getStringExtra(produceNameKey);
        String produceTmoney = getIntent().getStringExtra(produceTmoneyKey);
        String redgiftMsg = getIntent().getStringExtra(redGiftMsgKey);
        String investCoupon = getIntent().getStringExtra(investCouponKey);
        String investCouponType = getIntent().getStringExtra(investCouponTypeKey);
        // A missing label type falls back to LABELTYPE_OTHER, and a missing product type falls
        // back to 0, which hides the notice.
        int labelType = getIntent().getIntExtra(labelTypeKey, InvestListItem.LABELTYPE_OTHER);
        int productType = getIntent().getIntExtra(productTypeKey, 0);

        String money = formatMoney(produceTmoney) + "元";
        nameText.setText(produceName);
        moneyText.setText(money);
        incomeDayText.setText("放款后开始计息");
        // The coupon message appears only when a non-empty coupon string was passed; couponLayout
        // stays hidden in both branches.
        if (StringUtil.isEmpty(investCoupon)) {
            couponLayout.setVisibility(View.GONE);
            couponMessageText.setVisibility(View.GONE);
        } else {
            couponMessageText.setVisibility(View.VISIBLE);
            couponMessageText.setText(investCoupon);
            couponLayout.setVisibility(View.GONE);
        }
        // Only the P2P label type replaces the label text; other types keep the layout's own text.
        if (labelType == InvestListItem.LABELTYPE_P2P) {
            labelTypeText.setText("出借金额");
        }
        if (1 == productType) {
            notifyTipsText.setText(SiteConfig.getInvestNotifyTips());
            notifyTipsText.setVisibility(View.VISIBLE);
        } else {
            notifyTipsText.setVisibility(View.GONE);
        }
        String o2oPrizeType = getIntent().getStringExtra(o2oPrizeTypeKey);
        // Only the exact values "o2o" and "acquire" take this branch; these dialogs get a coupon
        // URL and a gift name, not share data.
        if (!StringUtil.isEmpty(o2oPrizeType) && ("o2o".equals(o2oPrizeType) || "acquire".equals(o2oPrizeType))) {
            redGiftDialog = RedGiftDialogFragment.newInstance(o2oPrizeType);
            redGiftDialog.setCouponUrl(getIntent().getStringExtra(o2oPrizeUrlKey));
            redGiftDialog.setGiftName(getIntent().getStringExtra(acquireTitleKey));

            redGiftDialog.show(getSupportFragmentManager(), "sendredgift");

        } else {
            String redCount = getIntent().getStringExtra(redGiftCountKey);
            // The count must be non-empty and pass isNumeric before parsing. For example, "2"
            // parses to 2.0 and opens the dialog, while "0" parses to 0.0 and shows nothing.
            if (!StringUtil.isEmpty(redCount) && StringUtil.isNumeric(redCount)) {
                float redGiftCount = Float.parseFloat(redCount);
                if (redGiftCount > 0) {
                    // Here o2oPrizeType is null, empty or a value other than "o2o" or "acquire",
                    // and it is passed to newInstance as it is.
                    redGiftDialog = RedGiftDialogFragment.newInstance(o2oPrizeType);
                    redGiftDialog.setTitle(getIntent().getStringExtra(redGiftTitleKey));
                    redGiftDialog.setShareUrl(getIntent().getStringExtra(redGiftUrlKey));
                    redGiftDialog.setContent(getIntent().getStringExtra(redGiftContentKey));
                    redGiftDialog.setImageUrl(getIntent().getStringExtra(redGiftImageUrlKey));
                    redGiftDialog.setExtra(getIntent().getStringExtra(redGiftDialogContentKey));
                    redGiftDialog.show(getSupportFragmentManager(), "sendredgift");
                }
            }

        }
    }

    /**
     * 格式化金额，保留小数点后两位。
     */
    public String formatMoney(String money) {
        // An empty or null amount is returned unchanged; any other value is parsed by
        // parseCleanDouble and then formatted.
        if (!StringUtil.isEmpty(money)) {
            DecimalFormat df = CommonUtil
                    .getDecimalFormat(CommonUtil.NumberFormatType.KEEP2SPLIT);
            double moneyDouble = CommonUtil
                    .parseCleanDouble(money);
            return df.format(moneyDouble);
        }
        return money;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // redGiftDialog stays null when neither branch in initData created a dialog, so the check
        // avoids calling release on null.
        if (redGiftDialog != null) {
            redGiftDialog.release();
        }
    }

    final void closeAndReturn() {
        // Sends code 1 to the invest detail and invest confirm pages through CommonUtil before
        // this page finishes.
        CommonUtil.invokeCallBack(InvestDetailWebviewActivity.class, 1, new Object[0]);
        CommonUtil.invokeCallBack(InvestConfirmWebViewActivity.class, 1, new Object[0]);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and treated like the close button, except that no
        // AccountRefreshEvent is posted.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            closeAndReturn();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
