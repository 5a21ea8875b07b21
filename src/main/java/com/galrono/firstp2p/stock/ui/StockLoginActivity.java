/*
 * Drives the stock-trading login screen. It prefills the customer number and shows a captcha only
 * when one is needed. It posts the RSA-encrypted password and, on success, saves the session and
 * forwards to the screen named in the launching intent. initData works out whether a captcha is
 * needed from the saved last-login day and the wrong-password count, so the captcha row and loader
 * are set up before the user types. The text watcher keeps the login button enabled only while
 * every required field holds text, and captcha images come back through LoginHandler, which sets
 * sCode for the next login request.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.CodeImageLoader;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.StockSessionManager;
import com.galrono.firstp2p.stock.bean.CodeImage;
import com.galrono.firstp2p.stock.bean.StockBanner;
import com.galrono.firstp2p.stock.bean.StockLoginResponse;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.stock.view.LoadingToast;
import com.galrono.firstp2p.util.AuthUtil;
import com.galrono.firstp2p.util.RsaEncryptor;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;

public class StockLoginActivity extends StockBaseActivity.StockOpenAccountBaseActivity {

    /**
     * Shown only after a captcha load fails, and hidden again at each refresh.
     */
    private View vcodeRefresh;
    // 用户名
    EditText nameEdit;

    // 密码
    private EditText pwEdit;

    // 验证码
    private EditText vcodeEdit;

    // 验证码
    private ImageView vcodeImage;

    // 广告
    ImageView bannerImage;

    // 是否需要验证码
    boolean needVcode;

    // 验证码是否正在加载
    boolean vcodeLoading;
    /**
     * Server token that comes with the captcha image; it is sent as scode beside the typed code so
     * the two can be matched. It stays null until the first captcha load succeeds.
     */
    private String sCode;

    /**
     * 启动登录页面，登录成功后跳转到 clazz 指定的页面
     */
    public static void launch(Activity activity, Intent intent, Class clazz) {
        // The caller's intent is reused when given, so its extras reach this screen and, through
        // onLoginSuccess, the target screen as well.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(activity, StockLoginActivity.class);
        // Only the class name is stored; onLoginSuccess turns it back into a target with
        // setClassName after login.
        intent.putExtra("intent_class", clazz.getName());
        activity.startActivity(intent);
    }

    /**
     * 密码错误2次需要弹出验证码
     */
    private static final int MAX_LOGIN_FAIL_TIMES = 2;

    /**
     * Disc caching lets the banner reappear without a new download; RGB_565 uses two bytes per
     * pixel and drops alpha.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Ends in ?r= so refreshVcode can append a random number, giving each captcha request a
     * different URL.
     */
    private String captchaUrl = Constant.getStockTradeServerUrl().concat("stock-trade/get-captcha").concat("?r=");

    @Override
    protected void initLayout() {
        setContentView(R.layout.stock_start);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initBackButton() {
        super.initBackButton();

        // The base back and close controls are hidden and replaced by a text Cancel button at the
        // left of the title bar, 15dp in, which only finishes this screen.
        closeView.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);

        TextView btn = new TextView(this);
        btn.setText("取消");
        btn.setGravity(Gravity.CENTER);
        btn.setTextColor(getResources().getColor(R.color.stock_color_black));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        ViewGroup titlebar = (ViewGroup) findViewById(R.id.titlebar);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = CommonUtil.dpToPx(this, 15);
        titlebar.addView(btn, params);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.titleText)).setText(R.string.stock_start_title);
        bannerImage = (ImageView) findViewById(R.id.banner_img);
        vcodeImage = (ImageView) findViewById(R.id.stock_vcode);
        vcodeRefresh = findViewById(R.id.vcode_refresh);
        vcodeLayout = findViewById(R.id.vcode_layout);
        loginButton = (Button) findViewById(R.id.stock_login);

        pwEdit = (EditText) findViewById(R.id.stock_login_pw);
        vcodeEdit = (EditText) findViewById(R.id.stock_login_vcode);
        nameEdit = (EditText) findViewById(R.id.stock_login_name);

        // A customer number passed in by the launcher wins; otherwise the number saved by the last
        // successful login is prefilled, and the field stays empty if neither exists.
        final String customerId = getIntent().getStringExtra("stok_custom_id");
        if (StringUtil.isEmpty(customerId)) {
            nameEdit.setText(StockUtils.getStockValue(getApplicationContext(), "stok_custom_id"));
        } else {
            nameEdit.setText(customerId);
        }
    }

    View vcodeLayout;

    Button loginButton;

    final boolean isInputFilled() {
        // The captcha field counts only while needVcode is true; because of the trim, input made
        // only of spaces counts as empty.
        return isFilled(nameEdit) && isFilled(pwEdit) && (!needVcode || isFilled(vcodeEdit));
    }

    private boolean isFilled(EditText edit) {
        return !edit.getText().toString().trim().isEmpty();
    }

    @Override
    protected void initListeners() {

        // All three fields share one watcher, so an edit in any of them re-evaluates the button
        // state.
        nameEdit.addTextChangedListener(textWatcher);
        pwEdit.addTextChangedListener(textWatcher);
        vcodeEdit.addTextChangedListener(textWatcher);

        vcodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshVcode();
            }
        });

        findViewById(R.id.stock_forget_pw).setOnClickListener(new StockLoginOpenServiceListener(this));
        // the customer number found on the account service screens comes back as result 13
        registerCallBack(new StockLoginMessageListener(this));
        findViewById(R.id.stock_start).setOnClickListener(new StockLoginCheckListener(this));
        findViewById(R.id.stock_progress).setOnClickListener(new StockLoginCheckListener(this));

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login goes ahead only when the app account is signed in and verified; otherwise
                // checkLoginState has already shown the dialog or started the redirect.
                if (!checkLoginState()) {
                    return;
                }
                login();
            }
        });

        setTitleListener(new StockBaseActivity.OnTitleClickListener() {

            @Override
            public void onRightClick(View view) {
            }

            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
    }

    /**
     * Returns true only when the app user is logged in and authenticated. A logged-in but
     * unverified user sees a toast and, once it finishes, is sent to the verify flow. A logged-out
     * user gets a dialog whose buttons StockLoginDialogCallback handles. In both false cases the
     * caller must not log in.
     */
    final boolean checkLoginState() {

        if (UserInfoUtil.isLogin()) {
            if (!AuthUtil.isAuthenticated()) {

                LoadingToast.makeText(this, "请先完成示例账号身份证验证与银行卡设置，即将跳转，谢谢。",
                        0).showWithCallback(new LoadingToast.Callback2() {
                    @Override
                    public void onFinish() {
                        AuthUtil.gotoVerifyStep(StockLoginActivity.this, "StockEntrance");
                    }
                });
                return false;
            }

        } else {
            GeneralDialogBean bean = new GeneralDialogBean();
            bean.setStr_okbtn(getString(R.string.stock_login));
            bean.setStr_cancelbtn(getString(R.string.crop__cancel));
            bean.setStr_title(CommonUtil.getFormattedStringRes(R.string.stock_login_request));
            bean.setListener(new StockLoginDialogCallback(this));
            getProgressHelper().showDialog(bean);
            return false;
        }
        return true;
    }

    /**
     * Receives captcha load results from CodeImageLoader; LoginHandler holds this screen only
     * weakly.
     */
    private Handler handler = new LoginHandler(this);

    /**
     * Posts the trade login. The password is trimmed and RSA-encrypted before sending. vcode and
     * scode are added only when needVcode is set, so the typed code and sCode must come from the
     * same captcha load.
     */
    final void login() {
        getProgressHelper().showProgress();

        RequestVo vo = new RequestVo();
        vo.setRequestUrl("stock-trade/login");
        vo.type = "post";
        vo.context = getRequestContext();
        vo.flag = RequestVo.FLAG_STOCK_TRADE;
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("userID", nameEdit.getText().toString().trim());
        vo.requestDataMap.put("password", RsaEncryptor.encryptRsa(pwEdit.getText().toString().trim()));
        if (needVcode) {
            vo.requestDataMap.put("vcode", vcodeEdit.getText().toString().trim());
            vo.requestDataMap.put("scode", sCode);
        }
        vo.obj = StockLoginResponse.class;

        RequestDispatcher.dispatch(vo, new StockRequestCallback<StockLoginResponse>(this) {

            @Override
            public void onSuccess(StockLoginResponse result) {
                getProgressHelper().dismissProgress();
                // The session is stored first. Then come the customer number for prefill, today's
                // key (which skips the captcha on later entries the same day) and a wrong-password
                // count of zero, before the screen is left.
                StockSessionManager.getInstance().saveLogin(result);
                StockUtils.putStockValue(getApplicationContext(), "stok_custom_id", nameEdit.getText().toString()
                        .trim());
                StockUtils.putStockValue(getApplicationContext(), "stok_login_date", getTodayKey());
                StockUtils.putStockInt(getApplicationContext(), "stock_pw_wrong", 0);
                onLoginSuccess();
            }
        }, getHandler());
    }

    /**
     * Builds a day key by joining the year, Calendar's zero-based month and the day of month, with
     * no separators or padding. It is only compared for equality with the key saved at the last
     * successful login.
     */
    final String getTodayKey() {
        Calendar calendar = Calendar.getInstance();
        StringBuffer buffer = new StringBuffer();
        buffer.append(calendar.get(Calendar.YEAR)).append(calendar.get(Calendar.MONTH))
                .append(calendar.get(Calendar.DAY_OF_MONTH));
        return buffer.toString();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            boolean start = view.getId() == R.id.stock_start;
            findViewById(R.id.stock_start).setVisibility(start ? View.VISIBLE : View.INVISIBLE);
            findViewById(R.id.stock_progress).setVisibility(start ? View.INVISIBLE : View.VISIBLE);
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Runs on every keystroke in any of the three fields.
            loginButton.setEnabled(isInputFilled());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected void initData() {
        // An optional title extra replaces the default page title.
        final String title = getIntent().getStringExtra("key_stocktitle");
        if (!StringUtil.isEmpty(title)) {
            setPageTitle(title);
        }
        // The banner request runs asynchronously. loadBanner below shows the cached or default
        // banner in the meantime, and requestBanner calls it again when a new path arrives.
        requestBanner();
        // needVcode must be set before the check below and before any input, since isInputFilled
        // and login both read it.
        checkNeedVcode();
        if (needVcode) {
            refreshVcode();
        } else {
            vcodeLayout.setVisibility(View.GONE);
        }

        loadBanner();
        // A still-valid session is restored and the form is skipped: onLoginSuccess runs at once
        // and finishes this screen.
        if (StockSessionManager.getInstance().isSessionValid()) {
            StockSessionManager.getInstance().loadSession();
            onLoginSuccess();
        }
    }

    private void loadBanner() {
        final String path = StockUtils.getStockValue(getApplicationContext(), "key_banner");
        if (!StringUtil.isEmpty(path)) {
            CommonUtil.getImageLoader(this).displayImage(path, bannerImage, imageOptions);
        } else {
            bannerImage.setImageResource(R.drawable.stock_banner_default);
        }
    }

    private void checkNeedVcode() {
        // A captcha is required when no successful login has been recorded today, or when the
        // stored wrong-password count has reached MAX_LOGIN_FAIL_TIMES. For example, a login
        // earlier today with a count of 1 needs none, while a count of 2 needs one.
        needVcode = !getTodayKey().equals(StockUtils.getStockValue(getApplicationContext(), "stok_login_date"));
        if (!needVcode) {
            needVcode = StockUtils.getStockInt(getApplicationContext(), "stock_pw_wrong") >= MAX_LOGIN_FAIL_TIMES;
        }
    }

    /**
     * Static, with a weak reference, so pending captcha messages do not keep a finished activity
     * alive; a message that arrives after the activity is collected is dropped.
     */
    static class LoginHandler extends Handler {
        WeakReference<StockLoginActivity> activityRef;

        public LoginHandler(StockLoginActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                activityRef.get().onVcodeMessage(msg);
            }
        }
    }

    public void onVcodeMessage(Message msg) {
        switch (msg.what) {
            // A message with what 0 carries a CodeImage holding the bitmap and its scode. Any
            // other value is treated as a failure and reveals the refresh view.
            case 0:
                // 验证码图片加载成功
                CodeImage result = (CodeImage) msg.obj;
                vcodeImage.setImageBitmap(result.code);
                sCode = result.scode;
                AppLog.logError("examplegroup_code:" + sCode);
                vcodeLoading = false;
                break;
            default:
                vcodeRefresh.setVisibility(View.VISIBLE);
                vcodeLoading = false;
                break;
        }
    }

    final void refreshVcode() {
        vcodeLoading = true;
        // The old image is cleared and the refresh view hidden, so a stale captcha is not shown
        // while the new one loads.
        vcodeImage.setImageDrawable(null);
        vcodeRefresh.setVisibility(View.GONE);
        // Math.random() times Long.MAX_VALUE gives a large random double; its text, appended after
        // ?r=, makes each URL differ.
        String url = captchaUrl.concat(String.valueOf((Math.random() * Long.MAX_VALUE)));
        CodeImageLoader.load(getApplicationContext(), url, handler);
    }

    private void requestBanner() {
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("stock-trade/banner");
        vo.type = "post";
        vo.context = getRequestContext();
        vo.flag = RequestVo.FLAG_STOCK_TRADE;
        vo.obj = StockBanner.class;
        RequestDispatcher.dispatch(vo, new StockRequestCallback<StockBanner>(this) {

            @Override
            public void onError(String code, String message) {
                // 失败也加载默认banner，不显示错误信息。
            }

            @Override
            public void onSuccess(StockBanner result) {
                // Only the first banner is used, and an empty list keeps whatever is cached.
                if (result.getBanners().isEmpty()) {
                    return;
                }
                // The path is saved before loadBanner, so the same banner also shows at once on
                // later visits.
                StockUtils.putStockValue(getApplicationContext(), "key_banner", result.getBanners().get(0).getUrlPath());
                loadBanner();
            }
        }, getHandler());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes this screen and consumes the key; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    final void onLoginSuccess() {

        // Announces the login by broadcast and sets result 100 for a caller that started this
        // screen for a result, then finishes.
        sendBroadcast(new Intent("com.nfc.first.stock.loginsuccess"));
        setResult(100);
        finish();
        // When launch named a target, the incoming intent with all its extras is pointed at that
        // class and reused, so the target receives what the caller passed.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("intent_class"))) {
            Intent intent = getIntent();
            intent.setClassName(StockLoginActivity.this, getIntent().getStringExtra("intent_class"));
            startActivity(intent);
        }
    }
}
