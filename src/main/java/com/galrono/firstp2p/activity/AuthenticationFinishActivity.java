/*
 * Personal-info page: it fills name, masked ID, review state, an optional coupon and bank card
 * details from the cached user info, then requests the account summary. If no card is bound, a
 * bind-card area and the bottom view are shown, and the bind button opens BindBankCardActivity. If
 * a card is bound, changes are allowed and the site setting permits it, an unbind hint whose last
 * words form a clickable span is shown. showUnbindDialog and requestVerifyCode build the confirm
 * dialog and the send-code request, with AuthFinishDialogListener and UnlockBankCardCallback
 * handling their results.
 */
package com.galrono.firstp2p.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.AuthUtil;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.AccountVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/**
 * @ClassName: AuthenticationFinishActivity
 * @Description: 实名认证结束页
 */
public class AuthenticationFinishActivity extends BaseActivity {
	/**
	 * Set at the end of refreshInfo from the cached user info.
	 */
	String mobile;
	private TextView nameText;
	private TextView idText;
	private TextView bankNameText;
	private TextView bankNoText;
	private TextView stateText;
	private TextView couponText;
	private LinearLayout couponLayout;
	private LinearLayout bankInfoLayout;
	private TextView unbindText;
	private View bottomView;
	private LinearLayout bindCardLayout;
	private Button bindCardButton;

	@Override
	protected void initContentView() {
		setContentView(R.layout.authentication_finish_activity);
	}

	@Override
	protected void initViews() {
		showTitleButtons(true,true);
		setTitleText("个人信息");
		nameText = (TextView) findViewById(R.id.authentication_finish_name);
		idText = (TextView) findViewById(R.id.authentication_finish_id);
		bankNameText = (TextView) findViewById(R.id.authentication_finish_bankname);
		bankNoText = (TextView) findViewById(R.id.authentication_finish_bankno);
		stateText = (TextView) findViewById(R.id.authentication_finish_state);
		couponText = (TextView) findViewById(R.id.authentication_finish_tv_coupon);
		couponLayout = (LinearLayout) findViewById(R.id.authentication_finish_lin_coupon);
		bankInfoLayout = (LinearLayout) findViewById(R.id.ll_bankinfo);
		unbindText = (TextView) findViewById(R.id.tv_unlock_card);
		bindCardLayout = (LinearLayout) findViewById(R.id.ll_bind_card);
		bindCardButton = (Button) findViewById(R.id.btn_bind_card);
		bottomView = findViewById(R.id.bottomview);
		// Starts hidden; updateBindState in initData decides whether it appears.
		bottomView.setVisibility(View.GONE);
	}

	/**
	 * Reads every value from UserInfoUtil.getUserinfo(), so the page shows whatever the cache held
	 * at call time.
	 */
	public void refreshInfo() {
		String truename = UserInfoUtil.getUserinfo().getTruename();
		String idno = UserInfoUtil.getUserinfo().getIdno();
		String bank = UserInfoUtil.getUserinfo().getBank();
		String bankNo = UserInfoUtil.getUserinfo().getBankNo();
		nameText.setText(truename);
		// Masks the ID number with "*" using the arguments 2 and 2, as passed to StringUtil.maskMiddle.
		idText.setText(StringUtil.maskMiddle(idno, 2, 2, "*"));
		// The coupon row appears only when the bind coupon string is non-empty.
		if (StringUtil.isEmpty(UserInfoUtil.getUserinfo().getBindCoupon())) {
			couponLayout.setVisibility(View.GONE);
		} else {
			couponLayout.setVisibility(View.VISIBLE);
			couponText.setText(UserInfoUtil.getUserinfo().getBindCoupon());
		}

        unbindText.setOnClickListener(this);

		stateText.setText(AuthUtil.isIdcardPassed() ? "已审核" : "未审核");
		// A bound card shows the real bank and number in black; otherwise both read as not yet
		// bound in gray.
		if (AuthUtil.isBankBound()) {
			bankNoText.setText(bankNo);
			bankNameText.setText(bank);
			bankNoText.setTextColor(getResources().getColor(R.color.black));
			bankNameText.setTextColor(getResources().getColor(R.color.black));
		} else {
			bankNoText.setText("尚未绑定");
			bankNameText.setText("尚未绑定");
			bankNoText.setTextColor(getResources().getColor(R.color.ui_320_gray2));
			bankNameText.setTextColor(getResources().getColor(R.color.ui_320_gray2));
		}

		// The unbind link needs three conditions at once: card changes allowed, a bound card, and
		// SiteConfig enabling unbind. Failing any one hides it.
		if (UserInfoUtil.getUserinfo().canChangeBankCard() && AuthUtil.isBankBound()) {
            if (SiteConfig.isUnbindCardEnabled()) {
                unbindText.setVisibility(View.VISIBLE);
                setupUnbindHint();
            } else {
                unbindText.setVisibility(View.GONE);
            }
		} else {
			unbindText.setVisibility(View.GONE);
		}

		mobile = UserInfoUtil.getUserinfo().getMobile();
	}

	@Override
	protected void bindListeners() {
		setTitleListener(new AuthenticationFinishListener(this));
		bindCardButton.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.btn_bind_card:
				startActivity(BindBankCardActivity.newIntent(getContext(), "marks_refresh_user_info"));
				break;
			default:
				break;
		}
	}

	@Override
	protected void initData() {

		refreshInfo();
		loadAccountSummary();
		// updateBindState runs only here, not in refreshInfo, so a refresh alone does not change
		// the bind-card area.
		updateBindState(AuthUtil.isBankBound());
		// Subscribes to the "com.galrono.firstp2p.userinfo" broadcast so the page can refresh after a
		// card is bound elsewhere.
		addBroadcastAction("com.galrono.firstp2p.userinfo");
		addReceiveBroadcastCallBack(receiveCallback);

	}

	/**
	 * A bound card hides both the bind-card layout and the bottom view; an unbound one shows both.
	 */
	private void updateBindState(boolean isBind) {
		bindCardLayout.setVisibility(isBind ? View.GONE : View.VISIBLE);
		bottomView.setVisibility(isBind ? View.GONE : View.VISIBLE);
	}

	/**
	 * Posts to "account/summary" with no request fields and parses the reply as AccountVo for
	 * AuthenticationFinishCallback.
	 */
	public void loadAccountSummary() {

		RequestVo config = new RequestVo();
		config.setRequestUrl("account/summary");
		config.type = "post";
		config.context = this;
		config.obj = AccountVo.class;
		RequestDispatcher.dispatch(config, new AuthenticationFinishCallback(this, this), getRequestTag());

	}


	RootActivity.BroadcastCallBack receiveCallback = new AuthFinishReceiverCallback(this);

    /**
     * Builds an OK/Cancel confirmation dialog for unbinding and lets AuthFinishDialogListener
     * handle the choice.
     */
    void showUnbindDialog() {
        GeneralDialogBean bean = new GeneralDialogBean();
        bean.setStr_title("确定解绑该银行卡吗？");
        bean.setStr_okbtn("确定");
        bean.setStr_cancelbtn("取消");
        bean.setListener(new AuthFinishDialogListener(this));

        getDialogManager().showDialog(bean);
    }

    void setupUnbindHint() {
        String oldStr = "为保证您的资金安全，资金必须同卡进出，只有在您总资产为0时才可以进行解绑银行卡。";
        String ulockCard = "解绑银行卡";
        String newStr = oldStr + ulockCard;
        SpannableString ss = new SpannableString(newStr);
        // The link text has 5 characters, so aPosition is the full length minus 5 and the colored
        // part is exactly the trailing link text.
        int aPosition = ss.length() - ulockCard.length();
        ss = CommonUtil.setForegroundColor(ss, aPosition, ulockCard.length(),
                getResColor(R.color.ui_410_blue4));

        // The click span covers the same last 5 characters. Being exclusive at both ends, it does
        // not grow if text is inserted at its edges.
        ss.setSpan(new UnbindClickSpan(this), newStr.length()
                - ulockCard.length(), newStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        unbindText.setText(ss);
        // LinkMovementMethod is needed for taps on a clickable span in a TextView to be delivered.
        unbindText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Posts to "user/send_verify_code" with a fixed type field, ignores the reply body type by
     * parsing it as Object, and passes the result to UnlockBankCardCallback.
     */
    void requestVerifyCode() {
        RequestVo config = new RequestVo();
        config.type = "post";
        config.context = this;
        config.setRequestUrl("user/send_verify_code");
        config.requestDataMap = new HashMap<String, String>();
        config.requestDataMap.put("type", "15");// 写死15
        config.obj = Object.class;

        RequestDispatcher.dispatch(config, new UnlockBankCardCallback(this,this), getRequestTag());
    }

}
