package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part H's paths: the pay plug-in's server ("melnetec/", the verify module included) and the
 * wallet plug-in's server ("ixtefen/"). Both answer their own JSON (status, respCode, respMsg and
 * the model's fields at the top), not the app's envelope.
 *
 * The plug-ins post "ver", "tm" and "data"; data is the query string. When the plug-in encrypts it,
 * "tm" carries the AES key RSA-encrypted to the server's public key, and pay passwords travel
 * RSA-encrypted to the same key: this stand-in makes its own key pair when it starts and, in
 * process, hands its public key to the plug-ins through the system property melnetec.rsa.public
 * (the plug-ins' setting for the server's key), so it reads both. Replies go back as plain JSON,
 * which the plug-ins read when a reply doesn't decrypt.
 */
public class PartHHandler implements StubServer.Part {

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

    public PartHHandler() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
    }

    @Override
    public void register(StubServer s) {
        System.setProperty("melnetec.rsa.public", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        on(s, "melnetec/pay/payGate", this::payGate);
        on(s, "melnetec/fund/fundGate", this::payGate);
        on(s, "melnetec/wxb/wxbGate", this::wxbGate);
        on(s, "melnetec/user/queryUserInfoAndBankCard", this::userInfo);
        on(s, "melnetec/user/getUserInfoAndBankCard", this::userInfo);
        on(s, "melnetec/sms/sendSMS", this::sendSms);
        on(s, "melnetec/sms/checkSMS", this::checkSms);
        on(s, "melnetec/bank/queryCardBin", this::cardBin);
        on(s, "melnetec/bankList.html", (q, req) -> ok().fluentPut("bankList", req.state.data("h_banks")));
        on(s, "melnetec/pay/preparePay", this::preparePay);
        on(s, "melnetec/wxb/wxbQuerySubscribeAndRedeemRecord", this::wxbTrades);
        on(s, "melnetec/wxb/wxbQueryFundEarnRecord", (q, req) -> ok().fluentPut("searchRevenues", new JSONArray()));
        on(s, "melnetec/wxb/wxbOpenAccount", (q, req) -> ok());
        on(s, "melnetec/auth/authGate", (q, req) -> ok().fluentPut("authWayInfos", new JSONArray()));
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
        on(s, "ixtefen/wallet/querySelfBatchTradeRecord",
                (q, req) -> ok().fluentPut("mobileQuerySelfTradeRecordResults", new JSONArray()));
    }

    private void on(StubServer s, String route, Answer answer) {
        s.on(route, req -> {
            try {
                return new StubServer.Raw(answer.answer(query(req), req));
            } catch (StubServer.Failure f) {
                return new StubServer.Raw(new JSONObject(true).fluentPut("status", f.code)
                        .fluentPut("respCode", f.code).fluentPut("respMsg", f.getMessage()));
            }
        });
    }

    /** The plug-in's query string from "data", decrypted with the key that "tm" carries when it is set. */
    Map<String, String> query(StubServer.Request req) throws StubServer.Failure {
        String tm = req.param("tm");
        String data = req.param("data");
        if (tm != null && !tm.isEmpty() && data != null) {
            try {
                String hex = new String(rsa(tm), StandardCharsets.UTF_8);
                byte[] key = new byte[hex.length() / 2];
                for (int i = 0; i < key.length; i++) {
                    key[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
                }
                Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
                aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
                data = new String(aes.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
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
     * The user the plug-in asks for: by userId (the platform's uid, the wallet's "W" + uid or the
     * pay password's "U" + uid), else by the stoken the gate handed out.
     */
    static StubState.User user(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        StubState.User user = q.containsKey("userId") ? req.state.byUid(q.get("userId").replaceFirst("^[WU]", ""))
                : req.state.byToken(q.get("stoken"));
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
        return ok().fluentPut("respMsg", "充值成功").fluentPut("isOverLimit", "0");
    }

    JSONObject wxbGate(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        Wallet w = wallet(user(q, req));
        return payGate(q, req).fluentPut("wxbAccountBalance", w.wxb.setScale(2).toPlainString())
                .fluentPut("shareAccountInfos", new JSONArray()).fluentPut("fundRateDetails", new JSONArray());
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

    /** CardBin: the bank of the card number's listed prefix ("h_card_bins" in the data file). */
    JSONObject cardBin(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        String accountNo = required(q, "accountNo");
        JSONArray bins = (JSONArray) req.state.data("h_card_bins");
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

    JSONObject wxbTrades(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        Wallet w = wallet(user(q, req));
        return ok().fluentPut("tradeDetails", new JSONArray(new ArrayList<>(w.wxbTrades)));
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
            w.card = new JSONObject(true).fluentPut("bankCode", pre.getString("bankCode"))
                    .fluentPut("bankName", pre.getString("bankName")).fluentPut("cardNo", pre.getString("accountNo"))
                    .fluentPut("cardType", "1").fluentPut("mobileNo", pre.getString("mobileNo")).fluentPut("status", "00");
        }
        return ok().fluentPut("tradeNo", q.get("tradeNo")).fluentPut("fastPayLimitAmount", "50000");
    }

    /** WalletGateModel: the apps and banners of the data file, the member id and a token. */
    JSONObject walletGate(Map<String, String> q, StubServer.Request req) throws StubServer.Failure {
        StubState.User user = user(q, req);
        JSONObject data = new JSONObject(true);
        Object configured = req.state.data("h_wallet_gate");
        if (configured instanceof JSONObject) {
            data.putAll((JSONObject) configured);
        }
        data.put("memberUserId", user.uid);
        data.put("token", req.state.newToken(user));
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
