/*
 * Shows the sign-in screen, checks the typed fields, posts the credentials to "user/login" through
 * RequestDispatcher with a LoginCallback, and on success saves the returned LoginVo and moves the
 * user on. Intent extras pick the mode. "isVerifyPassword" turns the screen into a password
 * re-check that returns a result, "isFromGesture" and "key_istokenlose" change what closing does,
 * and "appmarkskey" (appMark) picks the screen opened after login. Every onward move goes through
 * startNextActivity, goToMain or openStockEntrance, which send the user to GesturePWActivity
 * instead whenever hasGesturePassword() is false. The TextWatcher methods keep the login button
 * enabled only while the required fields are filled. Once showVerifyCode has made the captcha row
 * visible, a captcha entry is also required.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.GestureLockHelper;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.AppKeys;
import com.galrono.firstp2p.util.AsyncImageLoader;
import com.galrono.firstp2p.util.AuthUtil;
import com.galrono.firstp2p.util.PushManager2;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.AccountVo;
import com.galrono.firstp2p.vo.LoginVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.ValidatePwdVo;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements TextWatcher {

    /**
     * attemptLogin reads these three fields untrimmed. afterTextChanged trims them before deciding
     * whether the button is enabled.
     */
    private EditText usernameEdit, passwordEdit, verificationEdit;

    private ImageView verificationImage;
    private Button loginButton;
    private ImageView backImg;
    private TextView fastRegisterText;
    LinearLayout verifyLayout;
    private InputMethodManager inputMethodManager;
    /**
     * Set only by showVerifyCode and never reset. exitLogin reads it to log "clickexitverify".
     */
    private boolean verifyShown = false;
    /**
     * Read from "isVerifyPassword" in initViews. When true, the layout is reduced to a password
     * check, and onLoginSuccess returns a result instead of routing onward.
     */
    boolean verifyPassword = false;
    /**
     * Read from "isFromGesture". It selects the gesture-specific uid comparison and routing in
     * onLoginSuccess, and the RESULT_CANCELED result in exitLogin.
     */
    private boolean fromGesture = false;
    /**
     * Read from "key_istokenlose". When true, exitLogin reopens TabNewMainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP before finishing.
     */
    private boolean tokenLost = false;
    /**
     * Starts from the "isOtherUsers" extra. onLoginSuccess can also set it when the new uid
     * differs from GesturePWActivity.uid.
     */
    private boolean otherUsers = false;
    LinearLayout usernameLayout;
    TextView tipsText;
    ImageView logoImage;
    View usernamePwdSplitLine;
    LinearLayout usernamePwdBg;
    /**
     * Created in initData and bound to verificationImage. showVerifyCode depends on it being set
     * first.
     */
    AsyncImageLoader verifyImageHelper;
    /**
     * Holds the non-empty "appmarkskey" extra, otherwise stays null. onLoginSuccess compares it
     * against fixed strings to choose the next screen.
     */
    public String appMark;//标记
    /**
     * Null when no mark was passed, otherwise a one-entry map of "appmarkskey" to appMark.
     * startNextActivity puts it under "key_activityparam" only when it is non-null.
     */
    public HashMap<String, String> appMarkParams;
    /**
     * onCreate overwrites this with getStringExtra("from_key"), which can be null. goToMain
     * forwards it only when StringUtil.isEmpty reports it non-empty.
     */
    public String fromKey = "";

    /**
     * Stores appMark under "appmarkskey", the key onCreate reads back. For example,
     * createIntent(ctx, "maks_mycenter") leads to MyCenterActivity after a successful login.
     */
    public static Intent createIntent(Context context, String appMark) {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("appmarkskey", appMark);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the loader returned by CommonUtil.getImageLoader with a default
        // configuration before the extras are read.
        CommonUtil.getImageLoader(this).init(
                ImageLoaderConfiguration.createDefault(getContext()));
        Intent it = getIntent();
        Bundle bundle = it.getExtras();
        fromKey = it.getStringExtra("from_key");
        // A missing bundle or an empty mark leaves both appMark and appMarkParams null, so routing
        // falls through to goToMain(false).
        if( bundle!=null && !StringUtil.isEmpty(bundle.getString("appmarkskey"))){
            appMark = bundle.getString("appmarkskey");
            appMarkParams = new HashMap<>();
            if(appMarkParams!=null){
                appMarkParams.put("appmarkskey", appMark);
            }
        }
    }

    @Override
    protected void onResume() {

        Intent intent = getIntent();
        // With "key_needgesture" true, the class name is removed from GestureLockHelper's
        // exemption set. Otherwise it is added, and the contains check keeps it from being added
        // twice. The set is adjusted before super.onResume() runs.
        boolean isNeedGesture=intent.getBooleanExtra("key_needgesture", false);
        if (isNeedGesture) {
            GestureLockHelper.getExemptActivities().remove(LoginActivity.class.getName());
        } else {
            if(!GestureLockHelper.getExemptActivities().contains(LoginActivity.class.getName())){
                GestureLockHelper.getExemptActivities().add(LoginActivity.class.getName());
            }
        }
        super.onResume();
    }

    /**
     *加载布局
     */
    @Override
    protected void initLayout () {
        // Also caches the InputMethodManager that attemptLogin uses to hide the keyboard.
        setContentView(R.layout.login_activity);
        CommonUtil.trackEvent(this, "loginenter");
        inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }
    /**
     *初始化view控件
     */
    @Override
    protected void initViews () {
        backImg = (ImageView) findViewById(R.id.backImg);
        backImg.setVisibility(View.VISIBLE);
        backImg.setImageResource(R.drawable.btn_close);

        usernameLayout = (LinearLayout) findViewById(R.id.username_layout);
        usernameEdit = (EditText) findViewById(R.id.username);
        passwordEdit = (EditText) findViewById(R.id.password);
        loginButton = (Button) findViewById(R.id.login_button);

        verifyLayout = (LinearLayout) findViewById(R.id.verifi_layout);
        verificationEdit = (EditText) findViewById(R.id.verification_edit);
        verificationImage = (ImageView) findViewById(R.id.verification_image);

        fastRegisterText = (TextView) findViewById(R.id.login_tv_fastregister);
        tipsText = (TextView) findViewById(R.id.login_tv_tips);
        logoImage = (ImageView) findViewById(R.id.login_img_logo);
        usernamePwdSplitLine = findViewById(R.id.login_v_usernamepwdsplitline);

        usernamePwdBg = (LinearLayout)findViewById(R.id.login_lin_usernamepwdbg);

        Intent intent = getIntent();
        if (intent != null) {
            // Reads all four mode flags here, so they hold the values from the intent that started
            // this activity.
            fromGesture = intent.getBooleanExtra("isFromGesture", false);
            verifyPassword = intent.getBooleanExtra("isVerifyPassword", false);
            tokenLost = intent.getBooleanExtra("key_istokenlose", false);
            otherUsers = intent.getBooleanExtra("isOtherUsers", false);
            // In verify mode the username row, tips, logo and split line are hidden. The button
            // reads "verify", and the register link goes INVISIBLE, which keeps its space. The
            // stored username is filled in and locked, so attemptLogin still sends it along with
            // the newly typed password.
            if (verifyPassword) {
                usernameLayout.setVisibility(View.GONE);
                tipsText.setVisibility(View.GONE);
                logoImage.setVisibility(View.GONE);
                usernamePwdSplitLine.setVisibility(View.GONE);
                loginButton.setText(R.string.verify);
                fastRegisterText.setVisibility(View.INVISIBLE);
                setTitleText(getString(R.string.verify_login_password));
                usernameEdit.setEnabled(false);
                String userinfo = UserInfoUtil.getUserinfo().getUsername();
                if (!StringUtil.isEmpty(userinfo)) {
                    usernameEdit.setText(userinfo);
                }
                findViewById(R.id.username_layout).setBackgroundDrawable(null);
            } else {
                fastRegisterText.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 登录
     */
    private void attemptLogin() {
        // Checks run in order, and only the first failure is toasted. Empty username and password
        // give just "请输入账号". The captcha is demanded only while verifyLayout is visible. No
        // trimming is done here, so a username of spaces passes this check.
        CommonUtil.trackEvent(this, "loginclick");
        String username = usernameEdit.getEditableText().toString();
        String password = passwordEdit.getEditableText().toString();
        String verification = verificationEdit.getEditableText().toString();
        // Check for a valid username
        if (username == null || username.length() == 0) {
            showToast("请输入账号");
        } else if (password == null || password.length() == 0) {
            showToast("请输入密码");
        } else if ((verifyLayout.getVisibility() == View.VISIBLE)
                && (verification == null || verification.length() == 0)) {
            showToast("请输入验证码");
        } else {
            // The loading dialog is shown and the keyboard hidden before the request is sent.
            // Hiding goes through usernameEdit's window token, which covers the whole window.
            getLoadingDialog().show();
            inputMethodManager.hideSoftInputFromWindow(
                    usernameEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            requestLogin(username, password, verification);
        }
    }
    /**
     * 请求登录
     * @param username
     * @param password
     * @param verification
     */
    private void requestLogin(String username, String password,
            String verification) {
        // Posts account, password and verify to "user/login". verify is the captcha text, or ""
        // when the row was never filled. The response is parsed as LoginVo and passed to
        // LoginCallback, tagged with getRequestTag().
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("user/login");
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("account", username);
        requestVo.requestDataMap.put("password", password);
        requestVo.requestDataMap.put("verify", verification);
        requestVo.type = "post";
        requestVo.context = this;
        requestVo.obj = LoginVo.class;
        RequestDispatcher.dispatch(requestVo, new LoginCallback(this, this),getRequestTag());
    }

    /**
     * Package-private and not assigned in this class. onActivityResult passes whatever it holds to
     * onLoginSuccess.
     */
    LoginVo loginVo;

    /**
     * Posts "user/CheckWeakPwd" with no data map. The response is parsed as ValidatePwdVo and
     * handled by ValidatePwdCallback. Nothing in this class calls it.
     */
    final void checkWeakPassword() {
        RequestVo requestVo = new RequestVo();

        requestVo.setRequestUrl("user/CheckWeakPwd");
        requestVo.type = "post";
        requestVo.context = LoginActivity.this;
        requestVo.obj = ValidatePwdVo.class;
        RequestDispatcher.dispatch(requestVo, new ValidatePwdCallback(LoginActivity.this, LoginActivity.this),getRequestTag());
    }
    /**
     * 登录成功
     */
    void onLoginSuccess (LoginVo loginVo) {
        // Runs on every successful login or re-check. It clears the background flag and the
        // bank-name cache before the uid comparisons.
        ConfigPrefs.getInstance().setInBackground(false);
        SearchBankNameActivity.clearCache();
        String currentUid = UserInfoUtil.getUserinfo().getUid();
        // For a normal login, a stored uid that differs from the new one logs the previous user
        // out first. For example, stored "100" and returned "200" triggers logout, while an empty
        // stored uid skips it.
        if (!fromGesture && !StringUtil.isEmpty(currentUid) && !currentUid.equals(loginVo.getUid())) {
            MobileApplication.myApplication.logout(getCurrentActivity());
        }
        // When coming from the gesture screen, the uid recorded by GesturePWActivity is compared
        // instead, and a mismatch marks otherUsers. That uid is then cleared, so a later login
        // does not compare against a stale value.
        if (fromGesture && !StringUtil.isEmpty(GesturePWActivity.uid) && !GesturePWActivity.uid.equals(loginVo.getUid())) {
            otherUsers = true;
        }
        GesturePWActivity.uid = null;
        // A re-check only saves the LoginVo and resets the wrong-gesture count. It then returns
        // RESULT_OK with isLoginSuccess and finishes, skipping broadcasts, push setup and routing.
        if (verifyPassword) {
            UserInfoUtil.getUserinfo().save(loginVo);
            ConfigPrefs.getInstance().setGesturePasswordWrongTimes(0);
            Intent intent = new Intent();
            intent.putExtra("isLoginSuccess", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Stored user info is cleared before saving, so no field from a previous account
            // survives alongside the new LoginVo.
            UserInfoUtil.clear();
            UserInfoUtil.getUserinfo().save(loginVo);
            RootActivity.startShake();
            // The account summary request goes out only after the new LoginVo is saved. The
            // current time is then written to "backgroundtime" in the "config" prefs.
            requestAccountSummary();
            CommonUtil.putLong2(this, "config", "backgroundtime",
                    System.currentTimeMillis());
            ConfigPrefs.getInstance().setGesturePasswordWrongTimes(0);
            // Push is initialised only when AppKeys supplies a non-empty push key.
            if (!StringUtil.isEmpty(AppKeys.getBaiduPushKey())) {
                PushManager2 pushManager = new PushManager2();
                pushManager.init(this);
            }
            showToast("登录成功");
            CommonUtil.trackEvent(this, "loginsuccess");
            Intent loginIntent = new Intent("com.galrono.firstp2p.login");
            // RESULT_OK is set before the login broadcast. The gesture branch below may replace it
            // with a result that carries isLoginSuccess.
            setResult(RESULT_OK);//发送登录成功结果码
            sendBroadcast(loginIntent);
            if(fromGesture){//从手势密码页过来
                // Notifies TabNewMainActivity through invokeCallBack with code 11 and the "mine"
                // tab id. Main is reopened with CLEAR_TOP only when a gesture is set and a
                // different user signed in. Otherwise the caller gets isLoginSuccess.
                CommonUtil.invokeCallBack(TabNewMainActivity.class, 11, new  Object[] { R.id.mainbottom_rela_mine });
                if(hasGesturePassword() && otherUsers){
                    Intent mainIntent = new Intent(LoginActivity.this, TabNewMainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainIntent);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("isLoginSuccess", true);
                    setResult(RESULT_OK, intent);
                }
            }
            else{
                // Only these five marks, and only when isLogin() holds, go through the identity
                // checks. An unverified ID card leads to AuthenticationActivity, and an unbound
                // card leads to BindBankCardActivity, both carrying appMarkParams.
                if(("FastInvest".equals(appMark)||"investlistFastInvest".equals(appMark)
                        ||"Invest".equals(appMark)||"MonetaryFundFastInvest".equals(appMark)||"ContractFundAppointment".equals(appMark))
                        && isLogin() ){
                    //投标流程中登录成功后进行判断,如果没有实名认证再进入绑卡页面.
                    if(!AuthUtil.isAuthenticated()){
                        if(!AuthUtil.isIdcardPassed()){
                            startNextActivity(AuthenticationActivity.class,appMarkParams);
                        }else if(!AuthUtil.isBankBound()){
                            startNextActivity(BindBankCardActivity.class,appMarkParams);
                        }
                    }else{//已经认证过的
                        /*Main page*/
                        if ("FastInvest".equals(appMark)) {
                            startNextActivity(TabNewMainActivity.class,appMarkParams);
                        } else if("mask_homecard".equals(appMark)) {
                            startNextActivity(TabNewMainActivity.class,appMarkParams);
                        }else if("mask_p2pdirdetailhomelist".equals(appMark)) {
                            startNextActivity(TabNewMainActivity.class,appMarkParams);
                        } /*InvestList page*/
                        else if ("investlistFastInvest".equals(appMark)) {
                            startNextActivity(InvestListActivity.class,appMarkParams);
                        } else if("mask_p2pdirdetailinvestlist".equals(appMark)){
                            startNextActivity(InvestListActivity.class,appMarkParams);
                        }
                        /*Invest page*/
                        else if("Invest".equals(appMark)) {
                            startNextActivity(InvestDetailWebviewActivity.class,appMarkParams);
                        }
                        else if ("FundInvest".equals(appMark)){
                            startNextActivity(FundSMListActivity.class, appMarkParams);
                        } else if("Invest".equals(appMark)){
                            startNextActivity(InvestDetailWebviewActivity.class,appMarkParams);
                        } else if ("MonetaryFundFastInvest".equals(appMark)){
                            startNextActivity(FundIndexActivity.class,appMarkParams);
                        } else if ("ContractFundAppointment".equals(appMark)){
                            startNextActivity(FundSMListActivity.class,appMarkParams);
                        } else if ("ContractFundDetailWebview".equals(appMark)){
                            startNextActivity(TabNewMainActivity.class, appMarkParams);
                        }else if("maks_fundlist".equals(appMark)) {
                            startNextActivity(FundIndexActivity.class,appMarkParams);
                        }else if("maks_mediachaeend".equals(appMark)) {
                            startNextActivity(MediaChannelActivity.class, appMarkParams);
                        } else if("maks_active".equals(appMark)) {
                            startNextActivity(ActiveActivity.class,appMarkParams);
                        } else if("maks_p2pnotice".equals(appMark)) {
                            startNextActivity(P2PNoticeActivity.class,appMarkParams);
                        } else if("maks_mycenter".equals(appMark)) {
                            startNextActivity(MyCenterActivity.class,appMarkParams);
                        }else if("maks_gotomain".equals(appMark)) {
                            goToMain(true);
                        }else if("marks_message_center".equals(appMark)){
                            startNextActivity(PushMessageNewCenterActivity.class,appMarkParams);//消息中心
                        }else if("maks_withdrawals".equals(appMark)){
                            startNextActivity(TabNewMainActivity.class,appMarkParams);//提现 直接进入主页
                        }else if("marks_monthly_bill".equals(appMark)){
                            startNextActivity(MonthlyBillActivity.class,appMarkParams);//月账单 页面
                        }else if("marks_money_records".equals(appMark)){
                            startNextActivity(MoneyLogActivity.class,appMarkParams);//资金记录
                        }else if("maks_recharge".equals(appMark)){
                            startNextActivity(TabNewMainActivity.class,appMarkParams);//充值
                        }else if("marks_jysnotlogin".equals(appMark)){
                            startNextActivity(TabNewMainActivity.class,appMarkParams);//结余宝
                        }
                        else if("marks_sxyhomenotlogin".equals(appMark)){
                            startNextActivity(TabNewMainActivity.class,appMarkParams);
                        }
                        else if("marks_sxydetailnotlogin".equals(appMark)){
                            startNextActivity(TabNewMainActivity.class,appMarkParams);
                        }else if("marks_money_calender".equals(appMark)){
                            startNextActivity(RepayCalenderActivity.class,appMarkParams);//还款日历
                        } else if("marks_forcegotomain".equals(appMark)) {
                            goToMain(true);
                        }else if("marks_invest_coupon".equals(appMark)){
                            startNextActivity(InvestCouponActivity.class, appMarkParams);//投资券
                        }else if("marks_invite_friend".equals(appMark)){
                            startNextActivity(InviteNewActivity.class, appMarkParams);//邀请好友
                        }else if("marks_red_gift".equals(appMark)){
                            if (SiteConfig.isWxbEnabled()) {
                                startNextActivity(WebViewRedGiftNewActivity.class, appMarkParams);//我的红包
                            }else{
                                startNextActivity(WebViewRedGiftActivity.class, appMarkParams);//我的红包
                            }
                        }else if("StockEntrance".equals(appMark)){
                            //登录成功后 跳转至炒股
                           openStockEntrance();
                        }
                        else {
                            goToMain(false);
                        }
                    }
                }else if("FastInvest".equals(appMark)) {
                    startNextActivity(TabNewMainActivity.class,appMarkParams);
                }else if("mask_homecard".equals(appMark)) {
                    startNextActivity(TabNewMainActivity.class,appMarkParams);
                }else if("mask_p2pdirdetailhomelist".equals(appMark)) {
                    startNextActivity(TabNewMainActivity.class,appMarkParams);
                } else if("investlistFastInvest".equals(appMark)) {
                    startNextActivity(InvestListActivity.class,appMarkParams);
                }else if("mask_p2pdirdetailinvestlist".equals(appMark)){
                    startNextActivity(InvestListActivity.class,appMarkParams);
                }else if("Invest".equals(appMark)) {
                    startNextActivity(InvestDetailWebviewActivity.class,appMarkParams);
                }else if ("FundInvest".equals(appMark)){
                    startNextActivity(FundSMListActivity.class,appMarkParams);
                }else if("Invest".equals(appMark)) {
                    startNextActivity(InvestDetailWebviewActivity.class,appMarkParams);
                }else if ("MonetaryFundFastInvest".equals(appMark)){
                    startNextActivity(FundIndexActivity.class,appMarkParams);
                }else if ("MonetaryFundWebviewInvest".equals(appMark)){
                    startNextActivity(FundListActivity.class,appMarkParams);
                }else if ("ContractFundAppointment".equals(appMark)){
                    startNextActivity(FundSMListActivity.class,appMarkParams);
                }else if ("ContractFundDetailWebview".equals(appMark)){
                    startNextActivity(TabNewMainActivity.class, appMarkParams);
                }else if("maks_fundlist".equals(appMark)){
                    startNextActivity(FundIndexActivity.class,appMarkParams);
                }else if("maks_mediachaeend".equals(appMark)) {
                    startNextActivity(MediaChannelActivity.class,appMarkParams);
                }else if("maks_active".equals(appMark)) {
                    startNextActivity(ActiveActivity.class,appMarkParams);
                }else if("maks_p2pnotice".equals(appMark)) {
                    startNextActivity(P2PNoticeActivity.class,appMarkParams);
                }else if("maks_mycenter".equals(appMark)) {
                    startNextActivity(MyCenterActivity.class,appMarkParams);
                }else if("maks_gotomain".equals(appMark)) {
                    goToMain(true);
                }else if("marks_message_center".equals(appMark)){
                    startNextActivity(PushMessageNewCenterActivity.class,appMarkParams);//消息中心
                }else if("maks_withdrawals".equals(appMark)){
                    startNextActivity(TabNewMainActivity.class,appMarkParams);//提现 直接进入主页
                }else if("marks_monthly_bill".equals(appMark)){
                    startNextActivity(MonthlyBillActivity.class,appMarkParams);//月账单 页面
                }else if("marks_money_records".equals(appMark)){
                    startNextActivity(MoneyLogActivity.class,appMarkParams);//资金记录
                }else if("maks_recharge".equals(appMark)){
                    startNextActivity(TabNewMainActivity.class,appMarkParams);//充值
                }else if("marks_jysnotlogin".equals(appMark)){
                    startNextActivity(TabNewMainActivity.class,appMarkParams);//结余宝
                }
                else if("marks_sxyhomenotlogin".equals(appMark)){
                    startNextActivity(TabNewMainActivity.class,appMarkParams);
                }
                else if("marks_sxydetailnotlogin".equals(appMark)){
                    startNextActivity(TabNewMainActivity.class,appMarkParams);
                }else if("marks_money_calender".equals(appMark)){
                    startNextActivity(RepayCalenderActivity.class,appMarkParams);//还款日历
                } else if("marks_forcegotomain".equals(appMark)) {
                    goToMain(true);
                }else if("marks_invest_coupon".equals(appMark)){
                    startNextActivity(InvestCouponActivity.class, appMarkParams);//投资券
                }else if("marks_invite_friend".equals(appMark)){
                    startNextActivity(InviteNewActivity.class, appMarkParams);//邀请好友
                }else if("marks_red_gift".equals(appMark)){
                    if (SiteConfig.isWxbEnabled()) {
                        startNextActivity(WebViewRedGiftNewActivity.class, appMarkParams);//我的红包
                    }else {
                        startNextActivity(WebViewRedGiftActivity.class, appMarkParams);//我的红包
                    }
                } else if("StockEntrance".equals(appMark)){
                    //登录成功后 跳转至炒股
                    openStockEntrance();
                }else{
                    goToMain(false);
                }
            }
            // After any routing, lists are told to refresh and this screen finishes, so it is not
            // left under the screen it just opened.
            CommonUtil.sendAppBroadcast("com.galrono.firstp2p.refreshp2plist");
            finish();
        }

    }
    /**
     * 跳转至app主页
     */
    void goToMain (boolean force) {
        // force is used only on the GesturePWActivity path, as "key_forcegotomain".
        Intent intent = null;
        // With a gesture set, main opens directly. Only the "GQZC" mark attaches a fresh map under
        // "key_activityparam", and appMarkParams is not used here.
        if (hasGesturePassword()) {
            intent = new Intent(this, TabNewMainActivity.class);
            if("GQZC".equals(appMark)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("appmarkskey", "GQZC");
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_activityparam", map);
                intent.putExtras(bundle);
            }
        } else {
            // Without a gesture, GesturePWActivity opens and receives from_key when it is
            // non-empty.
            intent = new Intent(this, GesturePWActivity.class);
            intent.putExtra("key_forcegotomain", force);
            if(!StringUtil.isEmpty(this.fromKey)){
                intent.putExtra("from_key", this.fromKey);
            }
        }
        startActivity(intent);
    }

    /**
     * With a gesture set this only finishes. Without one it opens GesturePWActivity with from_key
     * "STOCK".
     */
    final void openStockEntrance() {
        if (hasGesturePassword()) {
            finish();
        } else {
            Intent intent = new Intent(this, GesturePWActivity.class);
            intent.putExtra("from_key", "STOCK");
            startActivity(intent);
        }
    }
    /**
     * 跳转至下一个页面
     */
    void startNextActivity (Class<?> activityClass, HashMap<String, String> param) {
        Intent intent = null;
        // Without a gesture password the user is sent to GesturePWActivity instead. The intended
        // class still travels under "key_nextactivity".
        if (hasGesturePassword()) {
            intent = new Intent(this, activityClass);
        } else {
            intent = new Intent(this, GesturePWActivity.class);
        }
        Bundle bundle = new Bundle();

        if (activityClass != null) {
            // The class is stored even when it is also the intent's own target. A null class or a
            // null param map is simply left out.
            bundle.putSerializable("key_nextactivity", activityClass);
        }
        if (param != null) {
            bundle.putSerializable("key_activityparam", param);
        }
        intent.putExtras(bundle);

        // This activity's own extras are copied after the bundle, so on a key clash an incoming
        // extra replaces the value just set.
        intent.putExtras(getIntent());

        startActivity(intent);
    }
    /**
     * 设置监听
     */
    @Override
    protected void initListeners () {
        // The activity is the click listener for all five views, and onClickEvent below switches
        // on their ids. One TextWatcher instance serves all three fields, so any edit re-runs
        // afterTextChanged.
        loginButton.setOnClickListener(this);
        backImg.setOnClickListener(this);
        fastRegisterText.setOnClickListener(this);
        verificationImage.setOnClickListener(this);
        tipsText.setOnClickListener(this);
        usernameEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        verificationEdit.addTextChangedListener(this);
        setOnEventListener(new LoginEventListener(this));
    }

    @Override
    protected void onClickEvent (View view) {
        // Tapping the captcha image reloads it through showVerifyCode. Forgot-password slides in
        // with login_in_anim, close behaves like Back, and register opens RegistStepOneActivity.
        switch (view.getId()) {
        case R.id.verification_image://点击验证码
            showVerifyCode();
            break;
        case R.id.login_tv_tips://忘记密码
            Intent intent = new Intent(this, ForgetPasswordActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.login_in_anim, 0);
            break;
        case R.id.login_button://登录
            attemptLogin();
            break;

        case R.id.backImg://关闭
            exitLogin();
            break;

        case R.id.login_tv_fastregister://注册
            Intent it = new Intent(this, RegistStepOneActivity.class);
            startActivity(it);
            break;

        }

    }

    @Override
    protected void initData () {
        // Registers with the listener manager and resets Constant.ISREQUEIRMODIFYPWD. The
        // forgot-password tip is hidden when SiteConfig disables it. verifyImageHelper must exist
        // before any captcha load. The right button gets a phone-call listener.
        getListenerManager().register(this);
        Constant.ISREQUEIRMODIFYPWD = false;
        if (!SiteConfig.isFindPwdEnabled()) {
            tipsText.setVisibility(View.GONE);
        }
        verifyImageHelper = new AsyncImageLoader(this, verificationImage);
        setRightButton(R.drawable.stockcall, new LoginCallPhoneListener(this));
    }
    /**
     * 显示验证码
     */
    final void showVerifyCode () {
        // The captcha URL is the server URL plus "verify?m=" and the MD5 of the username as typed
        // now, so changing the username and tapping again fetches a new image. Showing the row
        // does not update the button, which is only refreshed on the next text change.
        this.verifyShown = true;
        verifyLayout.setVisibility(View.VISIBLE);
        String username = CommonUtil.md5(usernameEdit.getEditableText()
                .toString());
        String verifyUrl = Constant.getServerUrl() + "verify?m=" + username;
        verifyImageHelper.loadImage(verifyUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is routed to exitLogin and reported as handled. Every other key goes to the base
        // class.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitLogin();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 关闭回退退出登录
     */
    private void exitLogin () {
        // Steps run in a fixed order: log the captcha exit, set RESULT_CANCELED for the gesture
        // flow, reopen main when the token was lost, then finish. The callback with code 40 and
        // the exit animation come after finish(), where overridePendingTransition takes effect.
        if (verifyShown) {
            CommonUtil.trackEvent(this, "clickexitverify");
        }
        if (fromGesture) {
            setResult(RESULT_CANCELED);
        }
        if (tokenLost) {
            Intent intent = new Intent(this, TabNewMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
        CommonUtil.invokeCallBack(TabNewMainActivity.class, 40, new Object[] {});
        overridePendingTransition(0, R.anim.login_out_anim);
    }

    /**
     * 请求账户信息
     */
    public void requestAccountSummary () {
        // Posts "account/summary", parses the response as AccountVo and hands it to
        // AccountInfoCallback. onLoginSuccess sends it only after saving the new user.
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("account/summary");
        requestVo.type = "post";
        requestVo.context = this;
        requestVo.obj = AccountVo.class;
        RequestDispatcher.dispatch(requestVo, new AccountInfoCallback(this, this),getRequestTag());


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 996 with RESULT_OK replays onLoginSuccess, using the stored loginVo
        // field.
        if (996 == requestCode && resultCode == RESULT_OK) {
            onLoginSuccess(loginVo);
        }
    }

    private boolean hasGesturePassword () {
        // True only when the stored status equals 2 and a non-empty gesture key is saved. Both
        // values come from ConfigPrefs on every call, so there is no caching.
        int status = ConfigPrefs.getInstance().getGesturePasswordStatus();
        String key = ConfigPrefs.getInstance().getGesturePassword();
        return status == 2 && !StringUtil.isEmpty(key);
    }

    /**
     * Required by TextWatcher. All enabling logic lives in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // While the captcha row is visible, all three trimmed fields must be non-empty. Otherwise
        // only username and password count. For example, "a" with a password of spaces leaves the
        // button disabled.
        if (verifyLayout.getVisibility() == View.VISIBLE) {
            if (!StringUtil.isEmpty(usernameEdit.getText().toString().trim())
                    && !StringUtil.isEmpty(passwordEdit.getText().toString().trim())
                    && !StringUtil.isEmpty(verificationEdit.getText().toString()
                            .trim())) {
                setLoginEnabled(true);
            } else {
                setLoginEnabled(false);
            }
        } else {
            if (!StringUtil.isEmpty(usernameEdit.getText().toString().trim())
                    && !StringUtil.isEmpty(passwordEdit.getText().toString().trim())) {
                setLoginEnabled(true);
            } else {
                setLoginEnabled(false);
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clears the password when the activity is re-delivered. getIntent() keeps returning the
        // original intent because setIntent is not called.
        passwordEdit.setText("");
        passwordEdit.setFocusable(true);
    }

    public void setLoginEnabled(boolean isEnabled) {
        // Sets both enabled and clickable together, so the button's look and its click handling
        // stay in step.
        loginButton.setEnabled(isEnabled);
        loginButton.setClickable(isEnabled);
    }

}
