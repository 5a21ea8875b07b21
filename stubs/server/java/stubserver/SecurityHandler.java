package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The security paths of the back end stand-in: registration checks, the picture code, password reset
 * and change, account activation, e-mail, changing and unbinding the bank card, the pay password,
 * the SMS settings and third-party authorisation. Users, codes and balances are the shared
 * state (StubState); picture codes, reset tickets and settings are kept here.
 */
public class SecurityHandler implements StubServer.Handler {

    private final SecureRandom random = new SecureRandom();
    /** md5 of the phone -> the picture code last shown for it */
    private static final Map<String, String> captchas = new HashMap<>();
    /** reset ticket -> the phone whose SMS code was checked */
    private final Map<String, String> tickets = new HashMap<>();
    /** uid -> option key -> "1" on / "0" off */
    private final Map<String, Map<String, String>> smsSettings = new HashMap<>();

    @Override
    public void register(StubServer s) {
        s.on("p2p/user/signup_check", this::signupCheck);
        s.on("p2p/user/CheckRegisterCode", this::checkRegisterCode);
        s.on("p2p/verify", this::captcha);
        s.on("p2p/user/CheckPhone", this::checkPhone);
        s.on("p2p/user/CheckVerifyCode", this::checkVerifyCode);
        s.on("p2p/user/FpwdCheckIdno", this::checkIdno);
        s.on("p2p/user/ModifyPwd", this::modifyPwd);
        s.on("p2p/user/resetPwd", this::activate);
        s.on("p2p/user/add_email", req -> setEmail(req.user(), req.required("email")));
        s.on("p2p/user/modify_email", this::modifyEmail);
        s.on("p2p/user/modifyBank", this::modifyBank);
        s.on("p2p/user/resetBank", this::resetBank);
        s.on("p2p/payment/isSetPayPwd", req -> Collections.singletonMap("success", isPayPasswordSet(req, req.user()) ? "00" : "01"));
        s.on("p2p/payment/applyChgPwd", this::applyChgPwd);
        s.on("p2p/user/sms_config", this::smsConfig);
        s.on("p2p/user/save_sms_config", this::saveSmsConfig);
        s.on("site/oauth2/check", this::oauthCheck);
        s.on("p2p/user/union_auth", this::unionAuth);
    }

    /** Registration form: a new 11-digit phone and a password of 6 to 20 characters. */
    Object signupCheck(StubServer.Request req) throws StubServer.Failure {
        String phone = req.required("phone");
        String password = req.required("password");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Failure("1", "请输入正确的手机号");
        }
        if (req.state.find(phone) != null) {
            throw new StubServer.Failure("1", "该手机号已注册");
        }
        checkPasswordRule(password);
        return Collections.singletonMap("mobile", phone);
    }

    /** Step two of sign-up: the SMS code is right; it stays good for the sign-up itself. */
    Object checkRegisterCode(StubServer.Request req) throws StubServer.Failure {
        String phone = req.required("phone");
        if (!req.required("code").equals(req.state.codeFor(phone))) {
            throw new StubServer.Failure("1", "验证码错误");
        }
        return Collections.singletonMap("mobile", phone);
    }

    /**
     * The picture code for md5(phone): a new four-digit code each time, printed as the picture
     * would show it (the stand-in draws no picture).
     */
    Object captcha(StubServer.Request req) throws StubServer.Failure {
        String m = req.required("m");
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (SecurityHandler.class) {
            captchas.put(m, code);
        }
        System.out.println("[stub] picture code for " + m + ": " + code);
        return Collections.singletonMap("m", m);
    }

    /** The picture code last shown for the phone (what the user reads off the picture). */
    public static synchronized String pictureCodeFor(String phone) {
        return captchas.get(md5(phone));
    }

    /**
     * VerifyPhoneVo: the phone, the picture code and, when changing the password (from=modify),
     * the old password and that the phone is the logged-in user's. A picture code is good once.
     */
    Object checkPhone(StubServer.Request req) throws StubServer.Failure {
        String phone = req.required("phone");
        StubState.User user = req.state.find(phone);
        boolean modify = "modify".equals(req.param("from"));
        if (modify && req.user() != user) {
            throw new StubServer.Failure("1", "请输入您注册时的手机号");
        }
        if (user == null) {
            throw new StubServer.Failure("1", "该手机号未注册");
        }
        String code;
        synchronized (SecurityHandler.class) {
            code = captchas.remove(md5(phone));
        }
        if (code == null || !code.equals(req.required("verify"))) {
            throw new StubServer.Failure("1", "图形验证码错误");
        }
        JSONObject json = new JSONObject(true);
        json.put("phone", "手机号正确");
        json.put("verify", "验证码正确");
        if (modify) {
            if (!user.password.equals(req.param("old_password"))) {
                throw new StubServer.Failure("1", "原密码错误");
            }
            json.put("oldpwd", "旧密码正确");
        }
        return json;
    }

    /** VerificationCodeResponseVo: the SMS code is right; the ticket allows one password reset. */
    Object checkVerifyCode(StubServer.Request req) throws StubServer.Failure {
        String phone = req.required("phone");
        StubState.User user = req.state.find(phone);
        if (user == null) {
            throw new StubServer.Failure("1", "该手机号未注册");
        }
        if (!req.state.useCode(phone, req.required("code"))) {
            throw new StubServer.Failure("1", "验证码错误");
        }
        String ticket = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            tickets.put(ticket, phone);
        }
        JSONObject json = new JSONObject(true);
        json.put("msg", "验证码正确");
        json.put("ticket", ticket);
        json.put("is_verify_idno", !user.idno.isEmpty());
        return json;
    }

    /** A user with an identity on file confirms it before resetting the password. */
    Object checkIdno(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.state.find(req.required("phone"));
        if (user == null || !user.idno.equalsIgnoreCase(req.required("idno"))) {
            throw new StubServer.Failure("1", "身份证号与实名认证信息不符");
        }
        return Collections.singletonMap("mobile", user.mobile);
    }

    /** ResetPasswordResponseVo: the new password, for the phone the ticket was issued to. */
    Object modifyPwd(StubServer.Request req) throws StubServer.Failure {
        String phone = req.required("phone");
        String ticket = req.required("ticket");
        synchronized (this) {
            if (!phone.equals(tickets.get(ticket))) {
                throw new StubServer.Failure("1", "验证已过期，请重新验证手机");
            }
        }
        StubState.User user = req.state.find(phone);
        if (!user.idno.isEmpty() && !user.idno.equalsIgnoreCase(String.valueOf(req.param("idno")))) {
            throw new StubServer.Failure("1", "请先验证身份证号");
        }
        String password = req.required("new_password");
        if (!password.equals(req.param("confirmPassword"))) {
            throw new StubServer.Failure("1", "两次输入的密码不一致");
        }
        checkPasswordRule(password);
        synchronized (this) {
            tickets.remove(ticket);
        }
        setPassword(req.state, user, password);
        JSONObject json = new JSONObject(true);
        json.put("needReLogin", "1");
        json.put("msg", "密码修改成功");
        return json;
    }

    /** LoginActivateVo: an account that must change its password sets a new one. */
    Object activate(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        String password = req.required("password");
        checkPasswordRule(password);
        setPassword(req.state, user, password);
        user.forceNewPassword = false;
        return Collections.singletonMap("uid", user.uid);
    }

    Object modifyEmail(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        if (!user.password.equals(req.param("password"))) {
            throw new StubServer.Failure("1", "登录密码错误");
        }
        return setEmail(user, req.required("new_email"));
    }

    /** The address as the data string. */
    Object setEmail(StubState.User user, String email) throws StubServer.Failure {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new StubServer.Failure("1", "请输入正确的邮箱地址");
        }
        synchronized (user) {
            user.email = email;
        }
        return email;
    }

    /** ChangeBankCardVo: the debit card and its bank (the data file's accountBanks by id). */
    Object modifyBank(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        String card = req.required("bankcard");
        String bankId = req.required("bank_id");
        if (!card.matches("\\d{12,19}")) {
            throw new StubServer.Failure("1", "请输入正确的银行卡号");
        }
        String bank = bankId;
        Object banks = req.state.data("accountBanks");
        for (int i = 0; banks instanceof JSONArray && i < ((JSONArray) banks).size(); i++) {
            JSONObject item = ((JSONArray) banks).getJSONObject(i);
            if (bankId.equals(item.getString("id"))) {
                bank = item.getString("name");
            }
        }
        synchronized (user) {
            user.bank = bank;
            user.bankNo = card;
        }
        return cardResult(true, "");
    }

    /**
     * ChangeBankCardVo: unbinding needs the SMS code sent to the user's phone, and is refused
     * while the account holds any money.
     */
    Object resetBank(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        if (!req.state.useCode(user.mobile, req.required("code"))) {
            throw new StubServer.Failure("1", "验证码错误");
        }
        if (user.bankNo.isEmpty()) {
            return cardResult(false, "您尚未绑定银行卡");
        }
        BigDecimal total = user.remain.add(user.frozen).add(user.corpus).add(user.income);
        if (total.signum() != 0) {
            return cardResult(false, "只有在您总资产为0时才可以解绑银行卡");
        }
        synchronized (user) {
            user.bank = "";
            user.bankNo = "";
        }
        return cardResult(true, "");
    }

    static JSONObject cardResult(boolean success, String msg) {
        JSONObject json = new JSONObject(true);
        json.put("success", success);
        json.put("msg", msg);
        return json;
    }

    /**
     * The pay password is set with the payment company (the pay plug-in), not through this back
     * end: a user has one when the data file's payPasswordUsers lists their phone (the pay
     * plug-in's server adds each user who sets one).
     */
    static boolean isPayPasswordSet(StubServer.Request req, StubState.User user) {
        Object users = req.state.data("payPasswordUsers");
        return users instanceof JSONArray && ((JSONArray) users).contains(user.mobile);
    }

    /** ApplyChgPwdVo: the merchant, the user's id there and a sign over both. */
    Object applyChgPwd(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        String merchantId = String.valueOf(req.state.data("payMerchantId"));
        String userId = "U" + user.uid;
        JSONObject json = new JSONObject(true);
        json.put("merchantId", merchantId);
        json.put("userId", userId);
        json.put("sign", md5(merchantId + "&" + userId + "&" + user.uid));
        return json;
    }

    /** SmsSettingVo: the data file's switchable messages with this user's choices, and the fixed lines. */
    Object smsConfig(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        Map<String, String> chosen;
        synchronized (this) {
            chosen = smsSettings.getOrDefault(user.uid, Collections.emptyMap());
        }
        JSONArray options = new JSONArray();
        Object configured = req.state.data("smsOptions");
        for (int i = 0; configured instanceof JSONArray && i < ((JSONArray) configured).size(); i++) {
            JSONObject option = (JSONObject) ((JSONArray) configured).getJSONObject(i).clone();
            String status = chosen.get(option.getString("key"));
            if (status != null) {
                option.put("status", Integer.parseInt(status));
            }
            options.add(option);
        }
        JSONObject json = new JSONObject(true);
        json.put("options", options);
        Object fixed = req.state.data("smsStatic");
        json.put("static_conf", fixed instanceof JSONArray ? fixed : new JSONArray());
        return json;
    }

    /** Keeps "1" or "0" for each known option key that the request carries. */
    Object saveSmsConfig(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        Object configured = req.state.data("smsOptions");
        Map<String, String> chosen = new HashMap<>();
        for (int i = 0; configured instanceof JSONArray && i < ((JSONArray) configured).size(); i++) {
            String key = ((JSONArray) configured).getJSONObject(i).getString("key");
            String value = req.param(key);
            if ("1".equals(value) || "0".equals(value)) {
                chosen.put(key, value);
            }
        }
        synchronized (this) {
            smsSettings.computeIfAbsent(user.uid, k -> new HashMap<>()).putAll(chosen);
        }
        return Collections.singletonMap("saved", chosen.size());
    }

    /**
     * AuthorizeList: the registered third-party app whose id and bundle match, the request signed
     * with its secret (the app keeps the secret out of the request: md5 of secret + each other
     * parameter's name and value in name order + secret).
     */
    Object oauthCheck(StubServer.Request req) throws StubServer.Failure {
        JSONObject app = findApp(req, req.required("client_id"));
        String secret = app.getString("app_secret");
        StringBuilder signed = new StringBuilder(secret);
        for (Map.Entry<String, String> param : new TreeMap<>(req.params).entrySet()) {
            if (!param.getKey().equals("sign")) {
                signed.append(param.getKey()).append(param.getValue());
            }
        }
        if (!md5(signed.append(secret).toString()).equals(req.param("sign"))
                || !app.getString("bundle_id").equals(req.param("bundle_id"))) {
            throw new StubServer.Failure("1", "应用校验失败");
        }
        JSONObject json = new JSONObject(true);
        json.put("appName", app.getString("appName"));
        json.put("appLogo", app.getString("appLogo"));
        json.put("appDesc", app.getString("appDesc"));
        json.put("scopeList", app.getJSONObject("scopeList"));
        return json;
    }

    /** AuthorizeGetAccessToken: a token for the logged-in user and the app, valid for a day. */
    Object unionAuth(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        findApp(req, req.required("clientId"));
        JSONObject json = new JSONObject(true);
        json.put("access_token", md5(user.uid + ":" + req.param("clientId") + ":" + UUID.randomUUID()));
        json.put("expires", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        return json;
    }

    static JSONObject findApp(StubServer.Request req, String clientId) throws StubServer.Failure {
        Object apps = req.state.data("oauthApps");
        for (int i = 0; apps instanceof JSONArray && i < ((JSONArray) apps).size(); i++) {
            JSONObject app = ((JSONArray) apps).getJSONObject(i);
            if (clientId.equals(app.getString("client_id"))) {
                return app;
            }
        }
        throw new StubServer.Failure("1", "未知的应用");
    }

    static void checkPasswordRule(String password) throws StubServer.Failure {
        if (password.length() < 6 || password.length() > 20) {
            throw new StubServer.Failure("1", "密码长度为6-20位");
        }
    }

    static void setPassword(StubState state, StubState.User user, String password) {
        synchronized (state) {
            user.password = password;
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
