package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The pay and wallet paths: the pay plug-in's server ("melnetec/", the verify module included) and the
 * wallet plug-in's server ("ixtefen/"). Both answer their own JSON (status, respCode, respMsg and
 * the model's fields at the top), not the app's envelope.
 *
 * The plug-ins post "ver", "tm" and "data"; data is the query string. When the plug-in encrypts it,
 * "tm" carries the AES key RSA-encrypted to the server's public key, and pay passwords travel
 * RSA-encrypted to the same key: this stand-in makes its own key pair when it starts and, in
 * process, hands its public key to the plug-ins through the system property melnetec.rsa.public
 * (the plug-ins' setting for the server's key), so it reads both. A reply to a request with a key
 * goes back encrypted with that key (AES/ECB/PKCS5, Base64) as the body's own text; others go back
 * as plain JSON.
 *
 * The wallet's web apps (the data file's apps, "ixtefen/...html") and the supported banks are
 * plain pages of this server, with the links the plug-ins' web views handle.
 */
public class PayWalletHandler implements StubServer.Handler {

    /** Wrong pay passwords a user may type before the password is locked. */
    static final int PASSWD_TRIES = 5;

    /** A card's single-pay limit, in fen (50,000 yuan, as the platform's recharge screen tells). */
    static final BigDecimal SINGLE_PAY_LIMIT_FEN = new BigDecimal("5000000");

    /** What the plug-ins keep per user: the bound card, the pay password, the wealth balance and its records. */
    static class Wallet {
        JSONObject card;
        String payPasswd;
        int passwdErrors;
        boolean mayReset;
        /** The pay password checked last and not yet spent on a wealth transfer. */
        boolean passwdChecked;
        boolean fundOpen;
        boolean wxbOpen;
        /** Verification ways' states: transfer, small remit, fast pay; the remit's amount (fen), card and expiry. */
        String transferStatus = "03";
        String remitStatus = "11";
        String fastPayStatus = "01";
        int remitFen;
        int remitErrors;
        String remitCard;
        String remitExpire;
        /** The wallet's trade records, newest first: paid recharges and wealth transfers. */
        final List<JSONObject> records = new ArrayList<>();
        BigDecimal wxb = BigDecimal.ZERO;
        final List<JSONObject> wxbTrades = new ArrayList<>();
        String smsCode;
        final Map<String, JSONObject> preAuths = new HashMap<>();
    }

    interface Answer {
        JSONObject answer(Map<String, String> q, StubServer.Request req) throws StubServer.Failure;
    }

    private final Map<String, Wallet> wallets = new HashMap<>();
    private final KeyPair keys;

    public PayWalletHandler() throws GeneralSecurityException {
        keys = keyPair("melnetec.rsa.public", "stub.rsa.private");
    }

    /**
     * One key pair per process: the first stand-in started makes it and keeps it in memory, in
     * system properties (the public key under the app's setting), so that every stand-in the tests
     * start (one per test sandbox) reads what the app encrypts to the public key.
     */
    static KeyPair keyPair(String publicSetting, String privateProperty) throws GeneralSecurityException {
        String pub = System.getProperty(publicSetting);
        String priv = System.getProperty(privateProperty);
        KeyPair keys;
        if (pub != null && priv != null) {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            keys = new KeyPair(factory.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(pub))),
                    factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(priv))));
        } else {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        }
        System.setProperty(publicSetting, Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        System.setProperty(privateProperty, Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
        return keys;
    }

    @Override
    public void register(StubServer s) {
        on(s, "melnetec/pay/payGate", this::payGate);
        on(s, "melnetec/fund/fundGate", this::fundGate);
        on(s, "melnetec/fund/openFundAccount", this::openFund);
        on(s, "melnetec/fund/queryUserBindFundBankCard", this::fundCard);
        on(s, "melnetec/wxb/wxbGate", this::wxbGate);
        on(s, "melnetec/user/queryUserInfoAndBankCard", this::userInfo);
        on(s, "melnetec/user/getUserInfoAndBankCard", this::userInfo);
        on(s, "melnetec/sms/sendSMS", this::sendSms);
        on(s, "melnetec/sms/checkSMS", this::checkSms);
        on(s, "melnetec/bank/queryCardBin", this::cardBin);
        // the plug-in's request (it sends "ver") reads the list, a web view shows it
        s.on("melnetec/bankList.html", req -> req.param("ver") != null
                ? new StubServer.Raw(ok().fluentPut("bankList", req.state.data("pay_banks"))) : bankPage(req));
        on(s, "melnetec/pay/preparePay", this::preparePay);
        on(s, "melnetec/wxb/wxbQuerySubscribeAndRedeemRecord", this::wxbTrades);
        on(s, "melnetec/wxb/wxbQueryFundEarnRecord", (q, req) -> ok().fluentPut("searchRevenues", new JSONArray()));
        on(s, "melnetec/wxb/wxbOpenAccount", this::wxbOpen);
        on(s, "melnetec/wxb/wxbSubscribe", (q, req) -> wxbMove(q, req, true));
        on(s, "melnetec/wxb/wxbRedeem", (q, req) -> wxbMove(q, req, false));
        on(s, "melnetec/auth/authGate", this::authGate);
        on(s, "melnetec/remit/remit", this::remit);
        on(s, "melnetec/remit/remitVerify", this::remitVerify);
        on(s, "melnetec/transfer/transferAccount", this::transfer);
        on(s, "melnetec/upload/photoCommit", (q, req) -> {
            required(q, "photoDataBankCardAndIDCard");
            user(q, req);
            return ok();
        });
        on(s, "melnetec/fastPay/preAuth", this::fastPayPreAuth);
        on(s, "melnetec/fastPay/auth", this::fastPayAuth);
        on(s, "melnetec/passwd/setPayPasswd", this::setPasswd);
        on(s, "melnetec/passwd/updatePayPasswd", this::setPasswd);
        for (String path : new String[]{"passwd/checkPayPasswd", "passwd/verifyPayPasswd",
                "api/sdk/verifyPayPasswdWithNotice", "guquanPasswd/verify"}) {
            on(s, "melnetec/" + path, (q, req) -> checkPasswd(q, req, user(q, req)).fluentPut("stoken", req.state.newToken(user(q, req))));
        }
        on(s, "melnetec/pay/immediatePay", this::immediatePay);
        on(s, "ixtefen/api/walletGate", this::walletGate);
        on(s, "ixtefen/api/clearRedDot", (q, req) -> ok());
        on(s, "ixtefen/wallet/uvInput", (q, req) -> ok());
        on(s, "ixtefen/wallet/queryUserBankList", this::walletCards);
        on(s, "ixtefen/wallet/unBankCard", this::unbindCard);
        on(s, "ixtefen/wallet/querySelfBatchTradeRecord", this::walletTrades);
        on(s, "ixtefen/wallet/querySelfSingleTradeRecord", this::walletTrade);
        s.on("ixtefen/addCard.html", this::addCardPage);
        s.on("ixtefen/apps/scan.html", req -> page("扫码付款", "<p id=\"r\"></p><a href=\"qrcode://scan\">扫一扫</a>",
                "document.getElementById('r').textContent = JSON.parse(json).customerNo"));
        s.on("ixtefen/apps/mobile.html", req -> page("手机充值", "<input id=\"r\" placeholder=\"手机号\"> <a href=\"contactsdialog://open\">选择联系人</a>",
                "document.getElementById('r').value = JSON.parse(json).phone"));
        // the agreements and help pages (pay-wallet.json's text), and the banks that take fast pay (every listed bank here)
        for (String name : new String[]{"service_gfjj.html", "service_wxb.html", "user_protocol.jsp", "user_protocol.html",
                "service_kjzf.html", "process.html", "transfer_online_help.html"}) {
            s.on("melnetec/" + name, req -> textPage(req, name));
        }
        s.on("melnetec/bankList_kj.html", PayWalletHandler::bankPage);
    }

    /** A page of pay-wallet.json's text, a paragraph a line. */
    static StubServer.Page textPage(StubServer.Request req, String name) {
        JSONObject text = ((JSONObject) req.state.data("text_pages")).getJSONObject(name);
        StringBuilder body = new StringBuilder();
        for (Object line : text.getJSONArray("text")) {
            body.append("<p>").append(MessagePageHandler.esc(line.toString())).append("</p>");
        }
        return page(text.getString("title"), body.toString(), null);
    }

    /**
     * A plain page; script, when given, is what the page does with the JSON the web view hands
     * back after a link of its own (a scanned code, a contact) as setcontacts(json).
     */
    static StubServer.Page page(String title, String body, String script) {
        return new StubServer.Page("<html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                + (script == null ? "" : "<script>function setcontacts(json) { " + script + "; }</script>")
                + "</head><body><h3>" + title + "</h3>" + body + "</body></html>");
    }

    /** The supported banks, one a line. */
    static StubServer.Page bankPage(StubServer.Request req) {
        StringBuilder banks = new StringBuilder();
        for (Object bank : (JSONArray) req.state.data("pay_banks")) {
            banks.append("<p>").append(((JSONObject) bank).getString("bankName")).append("</p>");
        }
        return page("支持的银行", banks.toString(), null);
    }

    /**
     * The wallet's add-card page for the user of the token in its address: a form for the card
     * number, sent to this page; a card of a listed bank is bound to the wallet (which holds one),
     * and the page links back to the wallet, which then loads again (backwxpacket status 00).
     */
    StubServer.Page addCardPage(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        String form = "<form action=\"addCard.html\"><input type=\"hidden\" name=\"token\" value=\"" + req.param("token")
                + "\"><input name=\"accountNo\" placeholder=\"银行卡号\"> <input type=\"submit\" value=\"添加\"></form>";
        if (req.param("accountNo") == null) {
            return page("添加银行卡", form, null);
        }
        Wallet w = wallet(user);
        JSONObject bin;
        try {
            bin = cardBin(req.params, req);
        } catch (StubServer.Failure f) {
            return page("添加银行卡", "<p>" + f.getMessage() + "</p>" + form, null);
        }
        synchronized (this) {
            if (w.card != null) {
                return page("添加银行卡", "<p>已绑定" + w.card.getString("bankName") + "的银行卡</p><a href=\"backwxpacket://index\">返回</a>", null);
            }
            w.card = new JSONObject(true).fluentPut("bankCode", bin.getString("bankCode")).fluentPut("bankName", bin.getString("bankName"))
                    .fluentPut("cardNo", bin.getString("accountNo")).fluentPut("cardType", "1").fluentPut("mobileNo", user.mobile)
                    .fluentPut("status", "00");
        }
        return page("添加银行卡", "<p>已添加" + bin.getString("bankName") + "的银行卡</p><a href=\"backwxpacket://index?status=00\">完成</a>", null);
    }

    private void on(StubServer s, String route, Answer answer) {
        s.on(route, req -> {
            JSONObject reply;
            try {
                reply = answer.answer(query(req), req);
            } catch (StubServer.Failure f) {
                reply = new JSONObject(true).fluentPut("status", f.code)
                        .fluentPut("respCode", f.code).fluentPut("respMsg", f.getMessage());
            }
            String tm = req.param("tm");
            if (tm == null || tm.isEmpty()) {
                return new StubServer.Raw(reply);
            }
            try {
                byte[] json = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
                return new StubServer.Raw(Base64.getEncoder().encodeToString(aes(tm, Cipher.ENCRYPT_MODE).doFinal(json)));
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                return new StubServer.Raw(reply);
            }
        });
    }

    /** The plug-in's query string from "data", decrypted with the key that "tm" carries when it is set. */
    Map<String, String> query(StubServer.Request req) throws StubServer.Failure {
        String tm = req.param("tm");
        String data = req.param("data");
        if (tm != null && !tm.isEmpty() && data != null) {
            try {
                data = new String(aes(tm, Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                throw new StubServer.Failure("1", "无法解密请求");
            }
        }
        Map<String, String> q = new HashMap<>();
        for (String pair : data == null ? new String[0] : data.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    q.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return q;
    }

    /** The AES cipher for the key that "tm" carries RSA-encrypted, as hex. */
    Cipher aes(String tm, int mode) throws GeneralSecurityException {
        String hex = new String(rsa(tm), StandardCharsets.UTF_8);
        byte[] key = new byte[hex.length() / 2];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(mode, new SecretKeySpec(key, "AES"));
        return aes;
    }

    /** RSA-decrypts Base64 text (lines and missing padding allowed; '+' may have become ' ' in a query). */
    byte[] rsa(String base64) throws GeneralSecurityException {
        byte[] in = Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int at = 0; at < in.length; at += 128) {
            out.writeBytes(rsa.doFinal(in, at, Math.min(128, in.length - at)));
        }
        return out.toByteArray();
    }

    static JSONObject ok() {
        return new JSONObject(true).fluentPut("status", "00").fluentPut("respCode", "00").fluentPut("respMsg", "成功");
    }

    static String required(Map<String, String> q, String name) throws StubServer.Failure {
        String value = q.get(name);
        if (value == null || value.isEmpty() || "null".equals(value)) {
            throw new StubServer.Failure("1", "缺少参数 " + name);
        }
        return value;
    }

    /**
     * The user the plug-in asks for: by userId or memberUserId (the platform's uid, the wallet's
     * "W" + uid or the pay password's "U" + uid), else by the token or stoken a gate handed out.
     */
    static StubState.User user(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        String id = q.containsKey("userId") ? q.get("userId") : q.get("memberUserId");
        StubState.User user = id != null ? req.state.byUid(id.replaceFirst("^[WU]", ""))
                : req.state.byToken(q.containsKey("token") ? q.get("token") : q.get("stoken"));
        if (user == null) {
            throw new StubServer.Failure("40002", "用户不存在");
        }
        return user;
    }

    synchronized Wallet wallet(StubState.User user) {
        return wallets.computeIfAbsent(user.uid, k -> new Wallet());
    }

    /** PayGateModel: who pays, the order's amount (fen), the bound card, whether a pay password is set. */
    JSONObject payGate(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        required(q, "merchantId");
        StubState.User user = user(q, req);
        Wallet w = wallet(user);
        JSONObject order = q.containsKey("outOrderId") ? req.state.orders.get(q.get("outOrderId")) : null;
        JSONArray cards = new JSONArray();
        if (w.card != null) {
            cards.add(w.card);
        }
        return ok().fluentPut("stoken", req.state.newToken(user)).fluentPut("realName", user.name)
                .fluentPut("cardNo", user.idno).fluentPut("mobileNo", user.mobile).fluentPut("outOrderId", q.get("outOrderId"))
                .fluentPut("amount", order == null ? null : order.getBigDecimal("money").movePointRight(2).toBigInteger().toString())
                .fluentPut("isNeedVerify", "0").fluentPut("payPasswdSet", w.payPasswd == null ? "0" : "1").fluentPut("channelWay", "0")
                .fluentPut("bankCards", cards);
    }

    /**
     * A first pay password (payPasswd), a new one (newPayPasswd) once the old one (payPasswd)
     * checks, or a new one after the SMS code of a forgotten password checked.
     */
    JSONObject setPasswd(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        StubState.User user = user(q, req);
        Wallet w = wallet(user);
        String passwd = passwd(q, q.containsKey("newPayPasswd") ? "newPayPasswd" : "payPasswd");
        if (!passwd.matches("\\d{6}")) {
            throw new StubServer.Failure("1", "支付密码为6位数字");
        }
        if (q.containsKey("newPayPasswd")) {
            JSONObject check = checkPasswd(q, req, user);
            if (!"00".equals(check.getString("status"))) {
                return check;
            }
        }
        synchronized (this) {
            if (!q.containsKey("newPayPasswd") && w.payPasswd != null && !w.mayReset) {
                throw new StubServer.Failure("1", "已设置支付密码");
            }
            w.payPasswd = passwd;
            w.passwdErrors = 0;
            w.mayReset = false;
            // the platform hears of the pay password from the payment company: its list names the user
            JSONArray told = (JSONArray) req.state.data("payPasswordUsers");
            if (!told.contains(user.mobile)) {
                told.add(user.mobile);
            }
        }
        return ok();
    }

    /** VerifyPayWd: the pay password against the user's; wrong ones count, and at PASSWD_TRIES it is locked. */
    JSONObject checkPasswd(Map<String, String> q, StubServer.Request req, StubState.User user) throws StubServer.Failure {
        Wallet w = wallet(user);
        String passwd = passwd(q, "payPasswd");
        synchronized (this) {
            if (w.payPasswd == null) {
                throw new StubServer.Failure("1", "未设置支付密码");
            }
            if (w.passwdErrors < PASSWD_TRIES && w.payPasswd.equals(passwd)) {
                w.passwdErrors = 0;
                w.passwdChecked = true;
                return ok().fluentPut("errorTimes", "0").fluentPut("sumTimes", String.valueOf(PASSWD_TRIES))
                        .fluentPut("token", Integer.toHexString((user.uid + passwd).hashCode()));
            }
            w.passwdErrors = Math.min(PASSWD_TRIES, w.passwdErrors + 1);
            String msg = w.passwdErrors < PASSWD_TRIES ? "支付密码错误，还可输入" + (PASSWD_TRIES - w.passwdErrors) + "次" : "支付密码已锁定，请稍后再试";
            return new JSONObject(true).fluentPut("status", "01").fluentPut("respCode", "01").fluentPut("respMsg", msg)
                    .fluentPut("errorTimes", String.valueOf(w.passwdErrors)).fluentPut("sumTimes", String.valueOf(PASSWD_TRIES));
        }
    }

    /** A pay password the plug-in sent RSA-encrypted (a new card's pay sends it encrypted twice). */
    String passwd(Map<String, String> q, String name) throws StubServer.Failure {
        try {
            String passwd = required(q, name);
            for (int i = 0; i < 2 && passwd.length() > 100; i++) {
                passwd = new String(rsa(passwd), StandardCharsets.UTF_8);
            }
            return passwd;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new StubServer.Failure("1", "无法解密支付密码");
        }
    }

    /**
     * PaySuccessModel: pays the recharge order (outOrderId) into the user's balance once the pay
     * password checks; a new card (isBinding 1) is bound first, with the SMS code sent to its phone.
     */
    JSONObject immediatePay(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        StubState.User user = user(q, req);
        Wallet w = wallet(user);
        JSONObject order = req.state.orders.get(required(q, "outOrderId"));
        if (order == null) {
            throw new StubServer.Failure("1", "订单不存在");
        }
        JSONObject check = checkPasswd(q, req, user);
        if (!"00".equals(check.getString("status"))) {
            return check;
        }
        if ("1".equals(q.get("isBinding"))) {
            if (!req.state.useCode(required(q, "mobileNo"), q.get("smsCode"))) {
                throw new StubServer.Failure("30003", "验证码错误");
            }
            synchronized (this) {
                w.card = new JSONObject(true).fluentPut("bankCode", required(q, "bankId")).fluentPut("bankName", q.get("bankName"))
                        .fluentPut("cardNo", required(q, "accountNo")).fluentPut("cardType", "1")
                        .fluentPut("mobileNo", q.get("mobileNo")).fluentPut("status", "00");
            }
        } else if (w.card == null || !w.card.getString("cardNo").equals(q.get("accountNo"))) {
            throw new StubServer.Failure("1", "银行卡未绑定");
        } else if (q.containsKey("city")) {
            synchronized (this) {
                w.card.fluentPut("province", q.get("province")).put("city", q.get("city"));
            }
        }
        synchronized (order) {
            if (!"处理中".equals(order.getString("status"))) {
                throw new StubServer.Failure("1", "订单已支付");
            }
            order.put("status", "成功");
        }
        req.state.credit(user, order.getBigDecimal("money"));
        record(w, q.get("outOrderId"), "充值", order.getBigDecimal("money"));
        return ok().fluentPut("respMsg", "充值成功").fluentPut("isOverLimit", "0");
    }

    /** The wealth account, with the wallet's balance (the user's available money) that transfers in are paid from. */
    JSONObject wxbGate(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        StubState.User user = user(q, req);
        Wallet w = wallet(user);
        JSONArray shares = new JSONArray();
        if (w.wxbOpen) {
            shares.add(new JSONObject(true).fluentPut("shareAcctId", "S" + q.get("userId")).fluentPut("lastRevenue", "0.00")
                    .fluentPut("totalRevenue", "0.00"));
        }
        return payGate(q, req).fluentPut("wxbAccountBalance", w.wxb.setScale(2).toPlainString())
                .fluentPut("accountBalance", user.remain.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString())
                .fluentPut("contractId", "C" + q.get("userId")).fluentPut("isOpenAccountSuccess", w.wxbOpen ? "1" : "0")
                .fluentPut("shareAccountInfos", shares).fluentPut("fundRateDetails", req.state.data("wxb_rates"));
    }

    /** QueryUserInfoAndBindBankModel */
    JSONObject userInfo(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        StubState.User user = user(q, req);
        Wallet w = wallet(user);
        JSONArray cards = new JSONArray();
        if (w.card != null) {
            cards.add(w.card);
        }
        return ok().fluentPut("stoken", req.state.newToken(user)).fluentPut("realName", user.name)
                .fluentPut("cardType", "0").fluentPut("cardNo", user.idno).fluentPut("mobileNo", user.mobile)
                .fluentPut("bankCards", cards);
    }

    /** A six-digit code "sent" to the phone (printed by the state, as an SMS would carry it). */
    JSONObject sendSms(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        String mobile = required(q, "mobileNo");
        req.state.sendCode(mobile);
        return ok();
    }

    JSONObject checkSms(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        if (!req.state.useCode(required(q, "mobileNo"), q.get("smsCode"))) {
            throw new StubServer.Failure("30003", "验证码错误");
        }
        if (q.containsKey("userId")) {
            wallet(user(q, req)).mayReset = true;
        }
        return ok();
    }

    /** CardBin: the bank of the card number's listed prefix ("card_bins" in the data file). */
    JSONObject cardBin(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        String accountNo = required(q, "accountNo");
        JSONArray bins = (JSONArray) req.state.data("card_bins");
        for (int i = 0; bins != null && i < bins.size(); i++) {
            JSONObject bin = bins.getJSONObject(i);
            if (accountNo.startsWith(bin.getString("bin"))) {
                return ok().fluentPut("accountNo", accountNo).fluentPut("bankCode", bin.getString("bankCode"))
                        .fluentPut("bankName", bin.getString("bankName")).fluentPut("cardType", bin.getString("cardType"));
            }
        }
        throw new StubServer.Failure("20001", "暂不支持该银行卡");
    }

    /**
     * PrePay: the card is checked and, unless the plug-in asks for none (isSendSms 0, a bound
     * card), an SMS code sent to the reserved phone. An amount (fen) over the card's single-pay
     * limit goes by the slower bank channel (isOverPay 1), which needs the card's province and city.
     */
    JSONObject preparePay(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        JSONObject bin = cardBin(q, req);
        boolean sms = !"0".equals(q.get("isSendSms"));
        if (sms) {
            req.state.sendCode(required(q, "mobileNo"));
        }
        boolean over;
        try {
            over = new BigDecimal(required(q, "amount")).compareTo(SINGLE_PAY_LIMIT_FEN) > 0;
        } catch (NumberFormatException e) {
            throw new StubServer.Failure("1", "金额不正确");
        }
        return ok().fluentPut("bankId", bin.getString("bankCode")).fluentPut("bankName", bin.getString("bankName"))
                .fluentPut("isOverPay", over ? "1" : "0").fluentPut("payDoneTime", over ? "下一个工作日" : null)
                .fluentPut("sendSmsFlag", sms ? "1" : "0");
    }

    /** The fund gate: a user with no bound card verifies one first (isNeedVerify 1). */
    JSONObject fundGate(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        JSONObject gate = payGate(q, req);
        return gate.fluentPut("isNeedVerify", gate.getJSONArray("bankCards").isEmpty() ? "1" : "0");
    }

    /** The fund account is opened on the bound card. */
    JSONObject openFund(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        Wallet w = wallet(user(q, req));
        synchronized (this) {
            if (w.card == null || !w.card.getString("cardNo").equals(q.get("custBankNo"))) {
                throw new StubServer.Failure("1", "请先绑定银行卡");
            }
            w.fundOpen = true;
        }
        return ok();
    }

    /** FundBindedModel: the fund account's holder and card, for a forgotten pay password. */
    JSONObject fundCard(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        StubState.User user = user(q, req);
        Wallet w = wallet(user);
        if (!w.fundOpen) {
            throw new StubServer.Failure("1", "未开通基金账户");
        }
        return ok().fluentPut("userId", q.get("userId")).fluentPut("custName", user.name).fluentPut("certType", "0")
                .fluentPut("certId", user.idno).fluentPut("teleNo", user.mobile).fluentPut("custBankNo", w.card.getString("cardNo"));
    }

    JSONObject wxbOpen(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        Wallet w = wallet(user(q, req));
        synchronized (this) {
            if (w.card == null) {
                throw new StubServer.Failure("1", "请先绑定银行卡");
            }
            w.wxbOpen = true;
        }
        return ok();
    }

    /**
     * WXBSubscribe / WXBRedeem: money (fen) from the wallet's balance (the user's available money)
     * into the wealth balance, or back; each needs the pay password checked just before, and no
     * more than the balance it is taken from.
     */
    JSONObject wxbMove(Map<String, String> q, StubServer.Request req, boolean in) throws StubServer.Failure {
        StubState.User user = user(q, req);
        Wallet w = wallet(user);
        BigDecimal yuan;
        try {
            yuan = new BigDecimal(required(q, in ? "totalFee" : "redemAmount")).movePointLeft(2);
        } catch (NumberFormatException e) {
            throw new StubServer.Failure("1", "金额不正确");
        }
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        synchronized (this) {
            if (!w.passwdChecked) {
                throw new StubServer.Failure("1", "请先验证支付密码");
            }
            w.passwdChecked = false;
            if (!w.wxbOpen || yuan.signum() <= 0) {
                throw new StubServer.Failure("1", w.wxbOpen ? "金额不正确" : "未开户");
            }
            if (!in && w.wxb.compareTo(yuan) < 0) {
                throw new StubServer.Failure("1", "可转出金额不足");
            }
            if (in && !req.state.debit(user, yuan)) {
                throw new StubServer.Failure("1", "余额不足");
            }
            if (!in) {
                req.state.credit(user, yuan);
            }
            w.wxb = in ? w.wxb.add(yuan) : w.wxb.subtract(yuan);
            record(w, "WXB" + System.nanoTime(), in ? "零钱宝转入" : "零钱宝转出", yuan);
            w.wxbTrades.add(0, new JSONObject(true).fluentPut("tradeTime", now).fluentPut("fundAmount", yuan.setScale(2).toPlainString())
                    .fluentPut("fundType", in ? "S" : "R"));
        }
        return ok().fluentPut("payTime", now).fluentPut("totalFee", yuan.setScale(2).toPlainString())
                .fluentPut("returnDate", java.time.LocalDate.now().plusDays(1).toString());
    }

    /** AuthGate: the ways to verify a card, each with its state for the user. */
    JSONObject authGate(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        Wallet w = wallet(user(q, req));
        JSONArray ways = new JSONArray();
        ways.add(way("10004", "快捷支付验证", w.fastPayStatus, new JSONObject(true).fluentPut("isAvailable", "1").fluentPut("isUnionPay", "0")));
        JSONObject remit = new JSONObject(true).fluentPut("remitAccountNo", w.remitCard)
                .fluentPut("remitValidDays", "2").fluentPut("remitValidTimes", "3");
        if ("22".equals(w.remitStatus)) { // a pending remit: its bank, expiry and attempts left, as the remit answers gave them
            JSONObject bin = cardBin(java.util.Collections.singletonMap("accountNo", w.remitCard), req);
            remit.fluentPut("remitBankName", bin.getString("bankName")).fluentPut("remitBankNo", bin.getString("bankCode"))
                    .fluentPut("remitExpireTime", w.remitExpire).fluentPut("remitValidTimes", String.valueOf(3 - w.remitErrors));
        }
        ways.add(way("10002", "小额打款验证", w.remitStatus, remit));
        ways.add(way("10001", "转账验证", w.transferStatus, new JSONObject(true).fluentPut("transferAmount", "0.01")
                .fluentPut("receiveCompanyName", "支付服务有限公司").fluentPut("receiveBankName", "招商银行")
                .fluentPut("receiveBankNo", "6225880100000001")));
        ways.add(way("10005", "语音验证", "01", new JSONObject(true).fluentPut("ivrAuthAmount", "0.01")
                .fluentPut("ivrShowMsg", "请拨打客服电话，按语音提示输入银行卡号与验证金额")));
        return ok().fluentPut("authWayInfos", ways).fluentPut("stoken", req.state.newToken(user(q, req)));
    }

    static JSONObject way(String type, String name, String status, JSONObject extend) {
        String desc = "00".equals(status) ? "已验证" : "02".equals(status) || "22".equals(status) ? "处理中" : "未验证";
        return new JSONObject(true).fluentPut("authWayType", type).fluentPut("authWayName", name).fluentPut("processStatus", status)
                .fluentPut("authWayVerifyDesc", desc).fluentPut("isRecommend", "10004".equals(type) ? "1" : "0")
                .fluentPut("extendAuthWayInfo", extend);
    }

    /**
     * AuthCardInfo: a small amount (1 to 99 fen) is remitted to the card; it shows on the card's
     * statement, which the stand-in prints, as an SMS would carry a code.
     */
    JSONObject remit(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        Wallet w = wallet(user(q, req));
        JSONObject bin = cardBin(q, req);
        String card = required(q, "accountNo");
        int fen = Integer.parseInt(req.state.sendCode(card).substring(4)) % 99 + 1;
        System.out.println("[stub] remitted to card " + card + ": " + fen + " fen");
        synchronized (this) {
            w.remitStatus = "22";
            w.remitFen = fen;
            w.remitErrors = 0;
            w.remitCard = card;
            w.remitExpire = java.time.LocalDateTime.now().plusDays(2)
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }
        return ok().fluentPut("accountNo", card).fluentPut("remitBankName", bin.getString("bankName"))
                .fluentPut("remitBankNo", bin.getString("bankCode")).fluentPut("remitExpireTime", w.remitExpire);
    }

    /** AuthError: the remitted amount (fen) binds the card; three wrong ones end the remit. */
    JSONObject remitVerify(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        StubState.User user = user(q, req);
        Wallet w = wallet(user);
        synchronized (this) {
            if (!"22".equals(w.remitStatus) || !w.remitCard.equals(q.get("accountNo"))) {
                throw new StubServer.Failure("1", "请先申请小额打款");
            }
            if (String.valueOf(w.remitFen).equals(q.get("remitAmount"))) {
                w.remitStatus = "00";
                JSONObject bin = cardBin(q, req);
                w.card = new JSONObject(true).fluentPut("bankCode", bin.getString("bankCode")).fluentPut("bankName", bin.getString("bankName"))
                        .fluentPut("cardNo", w.remitCard).fluentPut("cardType", "1").fluentPut("mobileNo", user.mobile).fluentPut("status", "00");
                return ok();
            }
            w.remitErrors++;
            if (w.remitErrors >= 3) {
                w.remitStatus = "60010";
            }
            return new JSONObject(true).fluentPut("status", "60004").fluentPut("respCode", "60004").fluentPut("respMsg", "金额不正确")
                    .fluentPut("errorTimes", String.valueOf(w.remitErrors)).fluentPut("errorTotalTimes", "3");
        }
    }

    /** Transfer: the user is to transfer a small amount from the card to the receiving account by the given day. */
    JSONObject transfer(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        Wallet w = wallet(user(q, req));
        JSONObject bin = cardBin(q, req);
        synchronized (this) {
            w.transferStatus = "02";
        }
        return ok().fluentPut("transferBankCode", bin.getString("bankCode")).fluentPut("transferBankName", bin.getString("bankName"))
                .fluentPut("transferAmount", "0.01").fluentPut("transferExpireTime", java.time.LocalDate.now().plusDays(2).toString());
    }

    /** WXBQuerryTradeModel: the user's transfers in (S) or out (R), a page of them. */
    JSONObject wxbTrades(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        Wallet w = wallet(user(q, req));
        JSONArray trades = new JSONArray();
        synchronized (this) {
            for (JSONObject trade : w.wxbTrades) {
                if (q.get("fundType") == null || q.get("fundType").equals(trade.getString("fundType"))) {
                    trades.add(trade);
                }
            }
        }
        int from = Math.min(trades.size(), Math.max(0, intOf(q.get("startIndex"), 0)));
        int to = Math.min(trades.size(), from + Math.max(0, intOf(q.get("querySize"), 10)));
        return ok().fluentPut("tradeDetails", new JSONArray(trades.subList(from, to)));
    }

    static int intOf(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** FastPayPreAuth: an SMS code for the card, keyed by a new trade number. */
    JSONObject fastPayPreAuth(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        StubState.User user = user(q, req);
        JSONObject bin = cardBin(q, req);
        String mobile = q.containsKey("mobileNo") && !q.get("mobileNo").isEmpty() ? q.get("mobileNo") : user.mobile;
        req.state.sendCode(mobile);
        String tradeNo = "FP" + System.nanoTime();
        synchronized (this) {
            wallet(user).preAuths.put(tradeNo, bin.fluentPut("mobileNo", mobile));
        }
        return ok().fluentPut("tradeNo", tradeNo).fluentPut("bankId", bin.getString("bankCode"))
                .fluentPut("bankName", bin.getString("bankName")).fluentPut("isUnionPay", "0");
    }

    /** FastPayAuthState: the code sent for the trade binds the card. */
    JSONObject fastPayAuth(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        StubState.User user = user(q, req);
        Wallet w = wallet(user);
        JSONObject pre;
        synchronized (this) {
            pre = w.preAuths.get(required(q, "tradeNo"));
        }
        if (pre == null) {
            throw new StubServer.Failure("1", "交易不存在");
        }
        if (!req.state.useCode(pre.getString("mobileNo"), q.get("smsCode"))) {
            throw new StubServer.Failure("30003", "验证码错误");
        }
        synchronized (this) {
            w.preAuths.remove(q.get("tradeNo"));
            w.fastPayStatus = "00";
            w.card = new JSONObject(true).fluentPut("bankCode", pre.getString("bankCode"))
                    .fluentPut("bankName", pre.getString("bankName")).fluentPut("cardNo", pre.getString("accountNo"))
                    .fluentPut("cardType", "1").fluentPut("mobileNo", pre.getString("mobileNo")).fluentPut("status", "00");
        }
        return ok().fluentPut("tradeNo", q.get("tradeNo")).fluentPut("fastPayLimitAmount", "50000");
    }

    /** A finished trade in the wallet's records, with the amount and detail rows its detail screen lists. */
    synchronized void record(Wallet w, String orderNo, String app, BigDecimal yuan) {
        String money = yuan.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        JSONArray amounts = new JSONArray();
        amounts.add(row("totalMoney", "交易金额", money, "1"));
        JSONArray details = new JSONArray();
        details.add(row("orderStatus", "交易状态", "00", "1"));
        details.add(row("finishTime", "完成时间", time, "2"));
        details.add(row("merchantNo", "订单号", orderNo, "3"));
        w.records.add(0, new JSONObject(true).fluentPut("merchantNo", orderNo).fluentPut("appName", app).fluentPut("appIconUrl", "")
                .fluentPut("finishTime", time).fluentPut("totalMoney", money).fluentPut("orderStatus", "00")
                .fluentPut("cellNo", "400-000-0000").fluentPut("transAmountList", amounts).fluentPut("transDetailList", details));
    }

    static JSONObject row(String key, String desc, String value, String sort) {
        return new JSONObject(true).fluentPut("paramKey", key).fluentPut("paramDesc", desc).fluentPut("paramValue", value).fluentPut("sort", sort);
    }

    /** WalletTradeRecordModel: a page of the wallet's records, after the one a merchantNo names. */
    JSONObject walletTrades(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        Wallet w = wallet(user(q, req));
        JSONArray page = new JSONArray();
        synchronized (this) {
            int from = 0;
            for (int i = 0; q.get("merchantNo") != null && i < w.records.size(); i++) {
                if (q.get("merchantNo").equals(w.records.get(i).getString("merchantNo"))) {
                    from = i + 1;
                }
            }
            page.addAll(w.records.subList(from, Math.min(w.records.size(), from + 10)));
        }
        return ok().fluentPut("mobileQuerySelfTradeRecordResults", page);
    }

    /** WalletTradeRecordResultDetails: the wallet's record that the merchantNo names, its fields at the top. */
    JSONObject walletTrade(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        Wallet w = wallet(user(q, req));
        String merchantNo = required(q, "merchantNo");
        synchronized (this) {
            for (JSONObject record : w.records) {
                if (merchantNo.equals(record.getString("merchantNo"))) {
                    return ok().fluentPutAll(record);
                }
            }
        }
        throw new StubServer.Failure("1", "交易不存在");
    }

    /**
     * WalletGateModel: the apps and banners of the data file, the member id and a token; an app's
     * page (a path in the data file) is given at this server with the token, for whom it is.
     */
    JSONObject walletGate(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        StubState.User user = user(q, req);
        JSONObject data = new JSONObject(true);
        Object configured = req.state.data("wallet_gate");
        if (configured instanceof JSONObject) {
            data.putAll(com.alibaba.fastjson.JSON.parseObject(((JSONObject) configured).toJSONString()));
        }
        data.put("memberUserId", user.uid);
        data.put("token", req.state.newToken(user));
        for (Object apps : data.values()) {
            for (Object app : apps instanceof JSONArray ? (JSONArray) apps : new JSONArray()) {
                String path = ((JSONObject) app).getString("appStartUrl");
                if (path != null) {
                    ((JSONObject) app).put("appStartUrl", req.base + path + "?token=" + data.get("token"));
                }
            }
        }
        return ok().fluentPut("data", data);
    }

    /** WalletCardListModel: the card bound through the pay plug-in. */
    JSONObject walletCards(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        Wallet w = wallet(user(q, req));
        JSONArray cards = new JSONArray();
        if (w.card != null) {
            String no = w.card.getString("cardNo");
            cards.add(new JSONObject(true).fluentPut("bankCardId", no).fluentPut("bankCode", w.card.getString("bankCode"))
                    .fluentPut("bankName", w.card.getString("bankName")).fluentPut("cardType", "1")
                    .fluentPut("accountNo", no.substring(Math.max(0, no.length() - 4))));
        }
        return ok().fluentPut("bankCards", cards);
    }

    JSONObject unbindCard(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        Wallet w = wallet(user(q, req));
        synchronized (this) {
            if (w.card == null || !w.card.getString("cardNo").equals(q.get("bankCardId"))) {
                throw new StubServer.Failure("1", "银行卡不存在");
            }
            w.card = null;
        }
        return ok();
    }
}
