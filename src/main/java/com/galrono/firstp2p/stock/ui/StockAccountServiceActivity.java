/*
 * Lets a user look up their stock account number by entering a user id and a password, plus an
 * image verification code when needVerifyCode is set. One text watcher is attached to all three
 * inputs, and taps on the code image and the confirm button go to onClickEvent. Confirm runs
 * isInputValid and then submitAccountRequest. That method posts the trimmed user name, the
 * RSA-encrypted password, the code and deviceId, and hands the reply to AccountLookupCallback. The
 * deviceId field is shared between the image URL built in refreshVerifyCode and the request, so
 * both carry the same id. initData relies on bindViews having already set confirmButton and
 * verifyCodeLayout.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockLookForStockIDResponse;
import com.galrono.firstp2p.util.RsaEncryptor;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;

public class StockAccountServiceActivity extends StockBaseActivity {
  private EditText userIdInput;
  private EditText passwordInput;
  EditText verifyCodeInput;
  private TextView serviceHintView;
  LinearLayout verifyCodeLayout;
  Button confirmButton;
  ImageView verifyCodeImage;

  Context context;
  int titlePadding;
  private String deviceId;

  /**
   * refreshVerifyCode sets this to true before the image load starts. While it is true, a tap on
   * the image does not start another load.
   */
  boolean verifyCodeLoaded;
  /**
   * False by default. When true, initData shows the code row, isInputValid also requires the code
   * field, and the request sends the typed code instead of an empty string.
   */
  boolean needVerifyCode = false;



  @Override
  protected void bindViews() {
    userIdInput = (EditText) findViewById(R.id.et_stock_account_service_p2p_userID);
    passwordInput = (EditText) findViewById(R.id.et_stock_account_service_p2p_passwd);
    verifyCodeInput = (EditText) findViewById(R.id.et_stock_account_service_vcode);
    verifyCodeLayout = (LinearLayout) findViewById(R.id.ll_stock_account_service_vcode);
    confirmButton = (Button) findViewById(R.id.btn_stock_account_service_confirm);
    verifyCodeImage = (ImageView) findViewById(R.id.stock_account_service_vcode);
    serviceHintView = (TextView) findViewById(R.id.tv_phone_service_hint);
  }

  @Override
  protected void setLayout() {
    setContentView(R.layout.stock_account_service_activity);
  }

  @Override
  protected void bindListeners() {
    userIdInput.addTextChangedListener(textWatcher);
    passwordInput.addTextChangedListener(textWatcher);
    verifyCodeInput.addTextChangedListener(textWatcher);
    verifyCodeImage.setOnClickListener(this);
    confirmButton.setOnClickListener(this);
  }

  @Override
  protected void onClickEvent(View v) {
    switch (v.getId()) {
      case R.id.stock_account_service_vcode:
        if (!verifyCodeLoaded) {
          refreshVerifyCode();
        }
        break;
      case R.id.btn_stock_account_service_confirm:
        if (isInputValid()) {
          submitAccountRequest();
        }
        break;
    }
  }

  @Override
  protected void initBackButton() {
    super.initBackButton();
    findViewById(R.id.stockcall).setVisibility(View.VISIBLE);
    findViewById(R.id.stockcall).setOnClickListener(new StockAccountServiceClickListener(this));
  }


  @Override
  protected void initData() {
    // The page name is a fixed Chinese label; the hint text with its tappable suffix is built
    // before any request can be made.
    setPageName("证券");
    setServiceHintText();
    titlePadding = CommonUtil.dpToPx(this, 5.0F);

    confirmButton.setOnClickListener(this);

    context = this;
    // If the shared id is empty, a random id is made instead. Math.random() is in [0,1), so for
    // 0.5 the value is about 4.6E18 and String.valueOf gives text in exponent form, not a plain
    // integer.
    deviceId = UserInfoUtil.CUSTOMUUID;
    if (StringUtil.isEmpty(deviceId)) {
      deviceId = String.valueOf(Math.random() * Long.MAX_VALUE);
    }

    if(needVerifyCode){
      verifyCodeLayout.setVisibility(View.VISIBLE);
    }
  }



  private TextWatcher textWatcher = new StockAccountServiceWatcher(this);

  /**
   * Each field counts as filled only when its trimmed text is non-empty, so input made only of
   * spaces fails. The code field is checked only when needVerifyCode is true.
   */
  final boolean isInputValid() {
    return isFilled(userIdInput) &&
        isFilled(passwordInput) &&
        (!needVerifyCode || isFilled(verifyCodeInput));
  }

  private boolean isFilled(EditText view) {
    return !view.getText().toString().trim().isEmpty();
  }


  private void submitAccountRequest() {
    // The progress dialog is shown before the request is built and dispatched, so it covers the
    // whole round trip.
    getProgressDialog().show();
    // create request vo
    RequestVo requestVo = new RequestVo();
    requestVo.setRequestUrl("stock-account/get-stock-account-number");
    requestVo.type = "post";
    requestVo.context = getRequestContext();
    requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
    requestVo.obj = StockLookForStockIDResponse.class;
    requestVo.requestDataMap = new HashMap<>();
    requestVo.requestDataMap.put("userName", userIdInput.getText().toString().trim());
    // Only the password is RSA-encrypted; the user name and the code are sent as trimmed plain
    // text.
    requestVo.requestDataMap.put("password", RsaEncryptor.encryptRsa(passwordInput.getText().toString().trim()));
    // Both branches send verifyCode and deviceId, so the server always receives all four keys;
    // without a code, verifyCode is an empty string.
    if (needVerifyCode) {
      requestVo.requestDataMap.put("verifyCode", verifyCodeInput.getText().toString().trim());
      requestVo.requestDataMap.put("deviceId", deviceId);
    } else {
      requestVo.requestDataMap.put("verifyCode", "");
      requestVo.requestDataMap.put("deviceId", deviceId);
    }
    // dispatch
    RequestDispatcher.dispatch(requestVo, new AccountLookupCallback(this, this), getRequestTag());
  }

  /**
   * deviceId is re-read here, and a new random id is made if the shared one is empty. The image
   * URL and the next submitAccountRequest therefore both use the value stored in the field.
   */
  final void refreshVerifyCode() {
    deviceId = UserInfoUtil.CUSTOMUUID;
    // generate random device id if system id is not existed
    if (StringUtil.isEmpty(deviceId)) {
      deviceId = String.valueOf(Math.random() * Long.MAX_VALUE);
    }

    verifyCodeLoaded = true;
    // Clears the old picture so a stale code is not shown while the new one loads.
    verifyCodeImage.setImageDrawable(null);
    String url = verifyCodeUrl.concat(deviceId);

    CommonUtil.getImageLoader(this).loadImage(url, imageOptions, new AccountServiceImageLoadListener(this));
  }



  /**
   * Appends a fixed four-character suffix to the tip text, colours it and makes it a tappable
   * span. Its start offset is the total length minus 4; for example, a 20-character tip gives a
   * 24-character string with the suffix at 20 to 24.
   */
  private void setServiceHintText() {
    SpannableString text = new SpannableString(getString(R.string.stock_findstocktranspwdtips) + "详询客服");
    SpannableString coloredText = CommonUtil.setForegroundColor(text, text.length() - "详询客服".length(), "详询客服".length(), getColorValue(R.color.stock_open_progress_blue));
    coloredText.setSpan(new StockAccountServiceClickListener2(this), text.length()-"详询客服".length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    serviceHintView.setText(coloredText);
    // The link movement method lets the TextView pass taps to the span set above.
    serviceHintView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Memory and disk caching are both off, so each refresh downloads a fresh code image; RGB_565
   * stores two bytes per pixel.
   */
  private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
      .cacheInMemory(false)
      .cacheOnDisc(false)
      .bitmapConfig(Bitmap.Config.RGB_565)
      .build();
  /**
   * The URL ends with "?deviceId=", so refreshVerifyCode only has to append the id to form the
   * query.
   */
  private String verifyCodeUrl = Constant.getStockOpenServerUrl().concat("stock-account/verify-code")
      .concat("?deviceId=");




}
