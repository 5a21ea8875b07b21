/*
 * Shows the result of a donation. The amount from the intent is reformatted and shown with a
 * currency suffix, a coin animation plays with a light animation handed to its listener, and the
 * share button draws the amount onto an image and shares it. setLayout also starts an account
 * summary request before any views are found. Closing by the close icon or the back key invokes
 * callbacks on the two investment web-view screens through CommonUtil.invokeCallBack and finishes.
 * The bitmap drawer is created in initData and released in onDestroy if it exists.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DonateSuccessBitmapDrawer;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.AccountVo;
import com.galrono.firstp2p.vo.RequestVo;

/**
 * 捐赠结果页面
 */
public class DonateSuccessActivity extends BaseActivity {

	/**
	 * 捐赠结果金额
	 */
	private TextView moneyText;
	/**
	 * 立即分享
	 */
	private Button shareButton;

	/**
	 * 关闭
	 */
	private ImageView backImage;

	/**
	 * 捐赠的金额
	 */
	private String money;
	/**
	 * 分享
	 */
	private DonateSuccessBitmapDrawer shareHelper;
	/**
	 * 金币动画展示
	 */
	ImageView coinImage;
	/**
	 * 光晕动画展示
	 */
	ImageView lightImage;

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_donate_success);
		requestAccountSummary();
	}

	public void requestAccountSummary() {
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("account/summary");
		requestVo.type = "post";
		requestVo.context = this;
		requestVo.obj = AccountVo.class;
		RequestDispatcher.dispatch(requestVo, new DonateSuccessCallback(this, this), getRequestTag());
	}

	@Override
	protected void bindViews() {
		Intent intent = getIntent();
		if (intent != null) {
			money = intent.getStringExtra("key_donate_money");
			// The raw extra is parsed to a double and reformatted with the KEEP2SPLIT type. After
			// this, money holds the formatted text, which both moneyText and the shared image use.
			// Without the extra the amount text is left as laid out.
			money = CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, false, CommonUtil.parseCleanDouble(money));
		}
		setTitleText(getString(R.string.push_message_center_dialog_notice));

		backImage = (ImageView) findViewById(R.id.backImg);
		backImage.setVisibility(View.VISIBLE);
		backImage.setImageResource(R.drawable.btn_close);
		moneyText = (TextView) findViewById(R.id.donate_success_money);
		shareButton = (Button) findViewById(R.id.donate_success_btn_share);

		if (!StringUtil.isEmpty(money)) {
			moneyText.setText(money + "元");
		}

		coinImage = (ImageView) findViewById(R.id.donate_success_coin_img);
		lightImage = (ImageView) findViewById(R.id.donate_success_light_img);
		startCoinAnimation();
	}

	private void startCoinAnimation() {
		Animation coinAnimation = AnimationUtils.loadAnimation(this, R.anim.donate_success_anim_coin_in);
		final Animation lightAnimation = AnimationUtils.loadAnimation(this, R.anim.donate_success_anim_light_out);
		coinImage.startAnimation(coinAnimation);
		// The listener is attached after startAnimation and is given the light animation loaded
		// alongside it. This method never starts the light animation itself.
		coinAnimation.setAnimationListener(new DonateAnimationListener(this, lightAnimation));
	}

	@Override
	protected void setListeners() {
		shareButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.donate_success_btn_share: // 立即分享
			// shareHelper is created in initData, so this click relies on initData having run
			// first. money is the value already formatted in bindViews.
			Bitmap bitmaps = shareHelper.drawDonateAmount(this, R.drawable.donate_success_share_img, money);
			shareHelper.shareBitmap(this, bitmaps);
			break;
		case R.id.backImg: // 关闭
			CommonUtil.invokeCallBack(InvestDetailWebviewActivity.class, 1);

			CommonUtil.invokeCallBack(InvestConfirmWebViewActivity.class, 1);
			finish();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		shareHelper = new DonateSuccessBitmapDrawer(this);
		shareHelper.setSuccessMessage("分享成功,等待表扬");
	}

	@Override
	protected void onDestroy() {
		if (shareHelper != null) {
			shareHelper.release();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is routed through the close icon's click, so both ways out invoke the same
		// callbacks. The key event is then still passed on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backImage.performClick();
		}
		return super.onKeyDown(keyCode, event);
	}
}
