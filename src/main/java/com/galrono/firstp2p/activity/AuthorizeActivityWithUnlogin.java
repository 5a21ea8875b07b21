/*
 * Runs the third-party authorization screen: it shows the permissions an outside app asks for and
 * gets an access token for that app's client id, signing the user in first if needed. onCreate
 * reads client_id, app_secret and bundle_id from the extras and calls oauth2/check to load the
 * permission list. Tapping the login button goes through handleLoginClick and attemptLogin. A
 * logged-in user outside password re-check mode goes straight to user/union_auth. Anyone else is
 * checked by submitLogin, then requestLogin posts user/login, and saveLoginAndAuthorize stores the
 * login before asking for the token. exitAuthorize is the one exit path for both the cancel text
 * and the hardware back key.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.GestureLockHelper;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.service.AuthorizeService;
import com.galrono.firstp2p.util.AsyncImageLoader;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.AuthorizeGetAccessToken;
import com.galrono.firstp2p.vo.AuthorizeList;
import com.galrono.firstp2p.vo.AuthorizeListBean;
import com.galrono.firstp2p.vo.LoginVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;

/**
 * 未登陆授权页
 */
public class AuthorizeActivityWithUnlogin extends BaseActivity implements TextWatcher {

    private LinearLayout authorizeListLayout;
    private TextView appNameText;
    private LinearLayout logoBackgroundLayout;
    private TextView loginedText;
    private TextView accountText;
    private TextView userContractText;

    private TextView backText;
    private TextView navRightText;
    private EditText usernameEdit, passwordEdit;
    LinearLayout verificationLayout;
    private EditText verificationEdit;
    private Button loginButton;
    private ImageView verificationImage;
    TextView loginTipsText;
    ImageView loginLogoImage;
    View usernamePwdSplitLine;// 账号和密码输入框的分割线
    View pwdTopLine;// 验证密码模式下，密码输入框上分割线
    LinearLayout usernamePwdBgLayout;// 账号密码编辑区布局背景

    private InputMethodManager inputMethodManager;
    AsyncImageLoader verificationLoader;
    /**
     * Set once the captcha image is first requested; exitAuthorize then logs a "clickexitverify"
     * event.
     */
    private boolean verifying = false;
    private boolean verifyPasswordMode = false;
    private boolean fromGesture = false;// 如果是从手势过来的，则用ResultStatus返回监听
    private boolean tokenLost = false;// 为true时，退出后跳转到首页
    private boolean otherUsers = false;// 是否是其他用户登录
    public String fromKey= "";

    LinearLayout usernameLayout;
    LoginVo loginVo;
    /**
     * 登录，广告参数
     */
    public String appMarksKey;
    public HashMap<String, String> appMarksMap;
    private String clientId;
    private String appSecret;
    private String bundleId;

    /**
     * 默认
     */
    private final int defaultMode = 1;
    private final int fixedCount = 5;
    /**
     * Time of the last accepted login tap, or 0 when the next tap should go through at once; only
     * handleLoginClick reads and writes it.
     */
    private long lastClickTime = 0;
    /**
     * Minimum gap between accepted login taps: 2 × 1000 = 2000 ms.
     */
    private final long clickIntervalMillis = 2*1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.getImageLoader(this).init(ImageLoaderConfiguration.createDefault(getContext()));
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Read before the extras null check, so fromKey may be null here instead of its ""
        // default.
        fromKey = intent.getStringExtra("from_key");
        if (extras != null) {
            // The ad key is kept both as a field and in a one-entry map, and is passed on when the
            // user opens registration.
            if (!StringUtil.isEmpty(extras.getString("appmarkskey"))) {
                appMarksKey = extras.getString("appmarkskey");
                appMarksMap = new HashMap<String, String>();
                if (appMarksMap != null) {
                    appMarksMap.put("appmarkskey", appMarksKey);
                }
            }
            clientId = extras.getString("client_id");
            appSecret = extras.getString("app_secret");
            bundleId = extras.getString("bundle_id");
            // The permission check runs only when the intent carries extras. Without them clientId
            // stays null and no permission list is requested.
            checkAuthorization();
        }
        setHide(true);
    }

    @Override
    protected void onResume() {
        // With key_needgesture the class leaves the gesture-lock exempt set, so the lock can
        // apply. Otherwise it is added, and the contains check stops it being added twice on each
        // resume.
        if (getIntent().getBooleanExtra("key_needgesture", false)) {
            GestureLockHelper.getExemptActivities().remove(AuthorizeActivityWithUnlogin.class.getName());
        } else if (!GestureLockHelper.getExemptActivities().contains(AuthorizeActivityWithUnlogin.class.getName())) {
            GestureLockHelper.getExemptActivities().add(AuthorizeActivityWithUnlogin.class.getName());
        }
        // Runs on every resume, so the form or account view updates after a login or logout on
        // another screen.
        refreshLoginState();
        super.onResume();
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_authorize_unlogin);
        CommonUtil.trackEvent(this, "loginenter");
        // Kept for submitLogin, which hides the keyboard before sending the login request.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void bindViews() {
        authorizeListLayout = (LinearLayout) findViewById(R.id.layout_authorize_list);
        backText = (TextView) findViewById(R.id.backText);
        appNameText = (TextView) findViewById(R.id.authorize_appname);
        logoBackgroundLayout = (LinearLayout) findViewById(R.id.layout_logo_background);
        loginedText = (TextView) findViewById(R.id.authorize_logined);
        accountText = (TextView) findViewById(R.id.authorize_account);
        userContractText= (TextView) findViewById(R.id.authorize_usercontract_text);
        backText.setVisibility(View.VISIBLE);
        backText.setText("取消");

        usernameLayout = (LinearLayout) findViewById(R.id.username_layout);
        usernameEdit = (EditText) findViewById(R.id.username);
        passwordEdit = (EditText) findViewById(R.id.password);
        loginButton = (Button) findViewById(R.id.login_button);
        verificationLayout = (LinearLayout) findViewById(R.id.verifi_layout);
        verificationEdit = (EditText) findViewById(R.id.verification_edit);
        verificationImage = (ImageView) findViewById(R.id.verification_image);
        navRightText = (TextView) findViewById(R.id.tv_navRight);
        navRightText.setTextColor(getColorValue(R.color.new_bg));
        loginTipsText = (TextView) findViewById(R.id.login_tv_tips);
        loginLogoImage= (ImageView) findViewById(R.id.login_img_logo);
        usernamePwdSplitLine = findViewById(R.id.login_v_usernamepwdsplitline);
        pwdTopLine = findViewById(R.id.login_v_pwdtopline);
        usernamePwdBgLayout = (LinearLayout)findViewById(R.id.login_lin_usernamepwdbg);

        Intent intent = getIntent();
        if (intent != null) {
            fromGesture = intent.getBooleanExtra("isFromGesture", false);
            verifyPasswordMode = intent.getBooleanExtra("isVerifyPassword", false);
            tokenLost = intent.getBooleanExtra("key_istokenlose", false);
            // These flags are read once here. exitAuthorize uses fromGesture and tokenLost, and
            // verifyPasswordMode changes the layout and requires the password even when logged in.
            otherUsers=intent.getBooleanExtra("isOtherUsers",false);

            // Password re-check mode keeps only the password field. The username is filled from
            // the stored user info and cannot be edited, so only the password is really entered.
            if (verifyPasswordMode) {
                usernameLayout.setVisibility(View.GONE);
                loginTipsText.setVisibility(View.GONE);
                loginLogoImage.setVisibility(View.GONE);
                usernamePwdSplitLine.setVisibility(View.GONE);
                pwdTopLine.setVisibility(View.VISIBLE);
                usernamePwdBgLayout.setBackgroundColor(getColorValue(R.color.ui_320_gray4));
                loginButton.setText(R.string.verify);
                navRightText.setVisibility(View.GONE);
                setTitleText(getString(R.string.verify_login_password));
                usernameEdit.setEnabled(false);
                String username = UserInfoUtil.getUserinfo().getUsername();
                if(!StringUtil.isEmpty(username)) {
                    usernameEdit.setText(username);
                }
                findViewById(R.id.username_layout).setBackgroundDrawable(null);
            } else {

                // The register link is hidden in this branch too, so in both modes registration
                // can only be reached if something else makes it visible.
                navRightText.setVisibility(View.GONE);
                navRightText.setText("注册");
                setTitleText(getString(R.string.authorize_titlebar_text));
            }
        }
    }

    /**
     * Shows either the logged-in account or the username and password form. When logged in outside
     * password re-check mode, the button is enabled without any input, because a tap then only
     * requests the token.
     */
    private void refreshLoginState() {

        UserInfoUtil.getUserinfo();
        if (UserInfoUtil.isLogin() && !verifyPasswordMode) {
            usernamePwdBgLayout.setVisibility(View.GONE);
            logoBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.white));
            loginedText.setVisibility(View.VISIBLE);
            accountText.setText(UserInfoUtil.getUserinfo().getMobile());
            accountText.setVisibility(View.VISIBLE);
            setLoginButtonEnabled(true);
            ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    usernameEdit.getWindowToken(), 0);
        } else {
            // Button state is not set here; in this branch afterTextChanged enables or disables it
            // as the fields change.
            usernamePwdBgLayout.setVisibility(View.VISIBLE);
            logoBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            loginedText.setVisibility(View.GONE);
            accountText.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the app name and adds one bullet row for each of the four scope texts that is not
     * empty. The rows are added to what the layout already holds, so calling this again adds more
     * rows.
     */
    void showAuthorizeList(AuthorizeList authorizeList) {
        String appName = authorizeList.getAppName();
        authorizeList.getAppLogo();
        authorizeList.getAppDesc();
        AuthorizeListBean authorizeListBean = authorizeList.getScopeList();

        appNameText.setText(appName);

        // The indexes 0 to 3 map to userinfo, userinfo_senior, consume and account, the same four
        // scopes that requestAccessToken asks for.
        for (int i = 0; i < 4; i++) {
            String text = "";
            switch (i) {
                case 0:
                    text = authorizeListBean.getUserinfo();
                    break;
                case 1:
                    text = authorizeListBean.getUserinfo_senior();
                    break;
                case 2:
                    text = authorizeListBean.getConsume();
                    break;
                case 3:
                    text = authorizeListBean.getAccount();
                    break;

                default:
                    break;
            }

            if (!StringUtil.isEmpty(text)) {
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);
                textView.setTextColor(getResources().getColor(R.color.ui_320_gray2));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                // The 10 dp top gap is converted to pixels for the current screen density before
                // it is passed to setPadding, which takes pixels.
                textView.setPadding(0, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        this.getResources().getDisplayMetrics())), 0, 0);
                textView.setText("● " + text);
                authorizeListLayout.addView(textView);
            }
        }
    }

    void startAuthorizeService(Bundle bundle) {
        Intent intent = new Intent(this, AuthorizeService.class);
        intent.putExtras(bundle);
        startService(intent);
    }

    private void requestAccessToken() {
        getLoadingDialog().show();
        RequestVo requestVo = new RequestVo();
        requestVo.flag = RequestVo.FLAG_P2P;
        requestVo.setRequestUrl("user/union_auth");
        requestVo.requestDataMap = new HashMap<String, String>();
        requestVo.requestDataMap.put("clientId", clientId);
        // Always asks for all four scopes at once, whatever the permission list showed.
        requestVo.requestDataMap.put("scope", "account consume userinfo_senior userinfo");
        requestVo.type = "post";
        requestVo.context = this;
        requestVo.obj = AuthorizeGetAccessToken.class;

        // The response is parsed as AuthorizeGetAccessToken and given to AuthorizeTokenCallback on
        // this activity's request handler.
        RequestDispatcher.dispatch(requestVo, new AuthorizeTokenCallback(this, this),getRequestHandler());
    }

    private void checkAuthorization() {
        getLoadingDialog().show();
        RequestVo requestVo = new RequestVo();
        requestVo.flag = RequestVo.FLAG_AUTHORIZE;
        requestVo.setRequestUrl("oauth2/check");
        requestVo.requestDataMap = new HashMap<String, String>();
        requestVo.requestDataMap.put("client_id", clientId);
        requestVo.requestDataMap.put("bundle_id", bundleId);
        requestVo.requestDataMap.put("app_secret", appSecret);
        requestVo.type = "get";
        requestVo.context = this;
        requestVo.obj = AuthorizeList.class;

        // The result is parsed as AuthorizeList and given to AuthorizeListCallback.
        RequestDispatcher.dispatch(requestVo, new AuthorizeListCallback(this, this),getRequestHandler());
    }

    private void submitLogin() {
        CommonUtil.trackEvent(this, "loginclick");
        String username = usernameEdit.getEditableText().toString();
        String password = passwordEdit.getEditableText().toString();
        String verification = verificationEdit.getEditableText().toString();
        // Fields are checked in order (account, password, then captcha), and only the first
        // missing one is reported. The captcha is required only while its row is visible.
        if (username == null || username.length() == 0) {
            showToast("请输入账号");
        } else if (password == null || password.length() == 0) {
            showToast("请输入密码");
        } else if (verificationLayout.getVisibility() == View.VISIBLE && (verification == null || verification.length() == 0)) {
            showToast("请输入验证码");
        } else {
            getLoadingDialog().show();
            inputMethodManager.hideSoftInputFromWindow(usernameEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            requestLogin(username, password, verification);
        }
    }

    private void requestLogin(String username, String password, String verification) {
        getLoadingDialog().show();
        RequestVo requestVo = new RequestVo();
        requestVo.flag = RequestVo.FLAG_P2P;
        requestVo.setRequestUrl("user/login");
        requestVo.requestDataMap = new HashMap<String, String>();
        requestVo.requestDataMap.put("account", username);
        requestVo.requestDataMap.put("password", password);
        // Sent even when the captcha row is hidden, in which case the value is whatever the
        // captcha field holds, usually empty.
        requestVo.requestDataMap.put("verify", verification);
        requestVo.type = "post";
        requestVo.context = this;
        requestVo.obj = LoginVo.class;

        RequestDispatcher.dispatch(requestVo, new LoginCallback2(this, this),getRequestHandler());
    }

    /**
     * Clears the stored user info before saving the new login, then asks for the token at once
     * with the new session.
     */
    void saveLoginAndAuthorize(LoginVo loginVo) {
        UserInfoUtil.clear();
        UserInfoUtil.getUserinfo().save(loginVo);
        requestAccessToken();
    }

    @Override
    protected void bindListeners() {
        loginButton.setOnClickListener(this);
        backText.setOnClickListener(this);
        navRightText.setOnClickListener(this);
        verificationImage.setOnClickListener(this);
        loginTipsText.setOnClickListener(this);
        userContractText.setOnClickListener(this);
        // All three fields share one watcher, so any edit re-runs the button-enable check in
        // afterTextChanged.
        usernameEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        verificationEdit.addTextChangedListener(this);
    }

    /**
     * 防快速点击（避免重复提交）
     */
    private void handleLoginClick() {
        // Example: a tap at 0 s submits and records the time, a tap at 1.5 s is ignored, and a tap
        // at 2.5 s submits and resets the time to 0, so the tap after that submits at once.
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
            attemptLogin();// 登录、授权、验证密码 事件
        } else {
            if ((System.currentTimeMillis() - lastClickTime) > clickIntervalMillis) {
                attemptLogin();// 登录、授权、验证密码 事件
                lastClickTime = 0;
            }
        }
    }

    /**
     * 登录、授权、验证密码事件
     */
    private void attemptLogin() {
        UserInfoUtil.getUserinfo();
        boolean isLogin = UserInfoUtil.isLogin();

        // A logged-in user outside password re-check mode skips the credential check and goes
        // straight to the access-token request.
        if (!isLogin || verifyPasswordMode) {
            submitLogin();
        } else {
            requestAccessToken();
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.verification_image:
                showVerificationCode();

                break;
            case R.id.login_tv_tips:
                // 忘记密码
                startActivity(new Intent(this,ForgetPasswordActivity.class));
                overridePendingTransition(R.anim.login_in_anim,0);
                break;
            case R.id.login_button:
                handleLoginClick();

                break;
            case R.id.authorize_usercontract_text:
                Intent intent = new Intent(this, WebViewActivity.class);
                // Marks the opened web page as not needing the gesture lock.
                intent.putExtra("com.galrono.firp2p.keynotneedgesture", "com.galrono.fir2p2.key_gesture_no");
                intent.putExtra("title", "注册协议");
                intent.putExtra("url", Constant.getServerUrl().concat(
                        "help/user_agreement"));
                startActivity(intent);
                break;
            // 注册 跳转到 RegistStepOneActivity
            case R.id.tv_navRight:

                Intent intent2 = new Intent(this, RegistStepOneActivity.class);
                Bundle bundle = new Bundle();
                if (!StringUtil.isEmpty(appMarksKey)) {
                    bundle.putString("appmarkskey", appMarksKey);
                }
                intent2.putExtras(bundle);
                // The result for request code 991 is not handled here; onActivityResult only
                // passes it to the superclass.
                startActivityForResult(intent2, 991);

                break;
            case R.id.backText:

                exitAuthorize();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        getActivityHelper().attach(this);

        if (!SiteConfig.isFindPwdEnabled()) {
            loginTipsText.setVisibility(View.GONE);
        }
        // Created here, so showVerificationCode relies on initData having run first.
        verificationLoader = new AsyncImageLoader(this, verificationImage);
    }

    final void showVerificationCode() {
        verifying = true;
        verificationLayout.setVisibility(View.VISIBLE);
        // The captcha image is tied to the account: the server gets an MD5 hash of the current
        // username text as m, so a username changed later needs a new image.
        String md5String = CommonUtil.md5(usernameEdit.getEditableText().toString());
        String url = Constant.getServerUrl() + "verify?m=" + md5String;
        verificationLoader.loadImage(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean status = false;
        // Back is always consumed and sent to exitAuthorize, so it never reaches the default
        // finish handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitAuthorize();
            status = true;
        } else {
            status = super.onKeyDown(keyCode, event);
        }
        return status;
    }

    private void exitAuthorize() {
        if (verifying) {
            CommonUtil.trackEvent(this, "clickexitverify");
        }

        // A caller that came from the gesture lock is told the user cancelled.
        if (fromGesture) {
            setResult(RESULT_CANCELED);
        }

        if (tokenLost) {
            // 若tokenLost 跳转到首页
            Intent intent = new Intent(this, TabNewMainActivity.class);
            // CLEAR_TOP removes activities above an existing main screen in the task instead of
            // stacking a new one on them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Finishes on every path; the calls above only add a result or a navigation before it.
        finish();
        overridePendingTransition(0, R.anim.login_out_anim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The captcha field counts only while its row is visible. Values are trimmed, so input
        // made only of spaces counts as empty.
        if (verificationLayout.getVisibility() == View.VISIBLE) {
            if (!StringUtil.isEmpty(usernameEdit.getText().toString().trim())
                    && !StringUtil.isEmpty(passwordEdit.getText().toString().trim())
                    && !StringUtil.isEmpty(verificationEdit.getText().toString().trim())) {
                setLoginButtonEnabled(true);
            } else {
                setLoginButtonEnabled(false);
            }
        } else {
            if (!StringUtil.isEmpty(usernameEdit.getText().toString().trim())
                    && !StringUtil.isEmpty(passwordEdit.getText().toString().trim())) {
                setLoginButtonEnabled(true);
            } else {
                setLoginButtonEnabled(false);
            }
        }
    }

    /**
     * Sets both enabled and clickable, so a disabled button takes no taps through either path.
     */
    public void setLoginButtonEnabled(boolean flag) {
        loginButton.setEnabled(flag);
        loginButton.setClickable(flag);
    }

}
