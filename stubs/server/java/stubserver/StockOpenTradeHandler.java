/*
 * Keeps every opening and trading account in memory, in maps that share this object's lock:
 * openings by the p2p user's uid, opened accounts by their customer number, and trading sessions
 * by the sessionId that login hands out. An opening only moves forward through STEPS, and confirm
 * refuses it until the questionnaire step is reached; it then creates the Trade whose customer
 * number and decrypted trade password login checks. Every trading call first resolves its
 * sessionId through session, so a missing or unknown id answers 20001. A buy order takes its cash
 * when it is placed, whether it fills or stays open, and a cancel gives that cash back. Holdings
 * are valued at lastPrice, which only a trade-details request or a filled order sets.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * The stock opening and trading paths: stock account opening (stock-open/stock-account/..., the broker list) and stock
 * trading (stock-trade/stock-trade/...). An opening belongs to the signed-in p2p user and moves
 * through the steps as each one is submitted; confirming it opens a trading account whose customer
 * number logs in to trading. Orders fill at once at their price against the account's cash and
 * holdings. Passwords arrive RSA-encrypted to the server's public key: this stand-in makes its own
 * key pair and, in process, hands its public key to the app through the system property
 * firstp2p.rsa.public (the app's setting for that key, read by util.RsaEncryptor), so it checks
 * them. The stocks are the quotes' market list (marketStocks), the one the quote screens show.
 */
public class StockOpenTradeHandler implements StubServer.Handler {

    /** The opening steps in the app's order; lastStep names the last one done (the app opens the next). */
    static final String[] STEPS = {"init", "image", "profile", "video", "certificate", "accountOptions",
            "passwords", "depository", "riskAssessment", "riskConfirm", "questionnaire", "cif",
            "submissionComplete", "reviewProgress"};

    static class Opening {
        int step;
        final String[] fileKeys = new String[2];
        /** The uploaded ID pictures by their key. */
        final Map<String, byte[]> images = new HashMap<>();
        final Map<String, String> profile = new HashMap<>();
        String shAccount = "1";
        String szAccount = "1";
        String bankId;
        String bankName;
        String bankAccount;
        String riskLevel;
        String tradePassword;
        Trade trade;
    }

    static class Trade {
        final String account;
        final String userName;
        BigDecimal cash = new BigDecimal("0.00");
        final Map<String, Integer> holdings = new LinkedHashMap<>();
        final Map<String, BigDecimal> costs = new HashMap<>();
        /** Shares held back for open sell orders. */
        final Map<String, Integer> frozen = new HashMap<>();
        final List<JSONObject> open = new ArrayList<>();
        final List<JSONObject> orders = new ArrayList<>();
        final List<JSONObject> deals = new ArrayList<>();
        final List<JSONObject> transfers = new ArrayList<>();
        Opening opening;

        Trade(String account, String userName) {
            this.account = account;
            this.userName = userName;
        }
    }

    private final Map<String, Opening> openings = new HashMap<>();
    private final Map<String, Trade> accounts = new HashMap<>();
    private final Map<String, Trade> sessions = new HashMap<>();
    private int nextAccount = 10000001;
    private int nextOrder = 1;
    private final KeyPair keys;

    /** One key pair per process, kept in system properties, as PayWalletHandler keeps the pay plug-ins' (see there). */
    public StockOpenTradeHandler() throws GeneralSecurityException {
        keys = PayWalletHandler.keyPair("firstp2p.rsa.public", "stub.stock.rsa.private");
    }

    @Override
    public void register(StubServer s) {
        String open = "stock-open/stock-account/";
        s.on(open + "status", req -> status(req));
        s.on(open + "idcard-info", req -> idCard(opening(req)));
        s.on(open + "upload-image", req -> uploadImage(req));
        s.on(open + "upload-image-end", req -> advance(req, "image"));
        s.on(open + "show-image", req -> showImage(req));
        s.on(open + "get-profile", req -> profile(req));
        s.on(open + "submit-profile", req -> submitProfile(req));
        s.on(open + "init-video-verification", req -> video(req));
        s.on(open + "submit-video-verification", req -> {
            req.required("verificationId");
            return advance(req, "certificate");
        });
        s.on(open + "get-stock-info", req -> stockInfo(opening(req)));
        s.on(open + "submit-stock-info", req -> submitStockInfo(req));
        s.on(open + "submit-passwd", req -> {
            opening(req).tradePassword = password(req, "tradePW");
            return advance(req, "passwords");
        });
        s.on(open + "get-bank-info", req -> bankInfo(req, opening(req)));
        s.on(open + "submit-bank-info", req -> submitBank(req, "depository"));
        s.on(open + "edit-bank-info", req -> submitBank(req, null));
        s.on(open + "get-risk-assessment", req -> risk(req));
        s.on(open + "submit-risk-assessment", req -> submitRisk(req));
        s.on(open + "get-risk-assessment-result", req -> riskResult(opening(req)));
        s.on(open + "confirm-risk-assessment-result", req -> advance(req, "riskConfirm"));
        s.on(open + "get-questionnaire", req -> questionnaire(req));
        s.on(open + "submit-questionnaire", req -> submitVisit(req));
        s.on(open + "confirm", req -> confirm(req));
        s.on(open + "get-schedule", req -> schedule(opening(req)));
        s.on(open + "stock-trade-work", req -> tradeWork(req));
        s.on(open + "get-stock-account-number", req -> accountNumber(req));
        s.on(open + "verify-code", req -> new StubServer.Picture(codePicture(req.state.sendCode(req.required("deviceId"))),
                Collections.<String, String>emptyMap()));
        s.on(open + "download-cert", req -> {
            throw new StubServer.Failure("1", "证书服务不可用");
        });
        s.on(open + "detached-sign", req -> {
            throw new StubServer.Failure("1", "签名服务不可用");
        });
        s.on("stock-open/mulit-securities/broker-list", req -> list(req, "brokers"));
        s.on("stock-open/mulit-securities/welcome-info", req -> {
            JSONObject w = new JSONObject(true);
            w.put("text", "欢迎使用股票交易");
            return w;
        });
        s.on("stock-open/stock-info/search", req -> search(req));
        s.on("stock-open/stock-info/stock-price-limit", req -> priceLimit(req));

        String trade = "stock-trade/stock-trade/";
        s.on(trade + "login", req -> login(req));
        s.on(trade + "get-captcha", req -> captcha());
        s.on(trade + "banner", req -> {
            // one banner without a picture of its own: the login screen shows its default one
            JSONObject banner = new JSONObject(true);
            JSONArray banners = new JSONArray();
            banners.add(Collections.singletonMap("urlPath", ""));
            banner.put("banners", banners);
            return banner;
        });
        s.on(trade + "info", req -> info(session(req)));
        s.on(trade + "recharge", req -> recharge(req));
        s.on(trade + "withdraw", req -> withdraw(req));
        s.on(trade + "trade-details", req -> tradeDetails(req));
        s.on(trade + "entrust-cnt", req -> entrustCount(req));
        s.on(trade + "buy", req -> order(req, true));
        s.on(trade + "sell", req -> order(req, false));
        s.on(trade + "trade-list", req -> holdings(session(req)));
        s.on(trade + "cancellation-list", req -> cancellationList(req));
        s.on(trade + "cancellation", req -> cancel(req));
        s.on(trade + "stockholder-info", req -> holderInfo(session(req)));
        s.on(trade + "entrust-loglist", req -> records(req, "entrusts", session(req).orders));
        s.on(trade + "transaction-loglist", req -> records(req, "transactionData", session(req).deals));
        s.on(trade + "transaction-loglist-detail", req -> records(req, "transactionData", session(req).deals));
        s.on(trade + "transaction-money-loglist", req -> records(req, "moneyLogData", session(req).deals));
        s.on(trade + "transaction-bank-stock-money-loglist", req -> records(req, "moneyLogData", session(req).transfers));
    }

    // ---------------------------------------------------------------- account opening

    private synchronized Opening opening(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        Opening o = openings.get(user.uid);
        if (o == null) {
            o = new Opening();
            openings.put(user.uid, o);
        }
        return o;
    }

    /** Moves the opening on to the named step (never back) and answers an empty object. */
    private Object advance(StubServer.Request req, String next) throws StubServer.Failure {
        Opening o = opening(req);
        int index = indexOf(next);
        if (index > o.step) {
            o.step = index;
        }
        return new JSONObject();
    }

    static int indexOf(String step) {
        for (int i = 0; i < STEPS.length; i++) {
            if (STEPS[i].equals(step)) {
                return i;
            }
        }
        return 0;
    }

    /** StockStep; signing is skipped (skipSignDn 1): the certificate service is not available. */
    private Object status(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        Opening o = opening(req);
        JSONObject step = new JSONObject(true);
        step.put("lastStep", STEPS[o.step]);
        step.put("skipSignDn", 1);
        step.put("customerName", user.name);
        step.put("idCardNumber", user.idno);
        return step;
    }

    /** StockIDCard: the two image slots (front, back) and the contract to agree to. */
    static Object idCard(Opening o) {
        JSONObject card = new JSONObject(true);
        JSONArray images = new JSONArray();
        for (String key : o.fileKeys) {
            JSONObject image = new JSONObject();
            image.put("fileKey", key == null ? "" : key);
            images.add(image);
        }
        card.put("images", images);
        JSONArray contracts = new JSONArray();
        JSONObject contract = new JSONObject(true);
        contract.put("title", "个人数字证书申请责任书");
        contract.put("url", "about:blank");
        contract.put("signContent", "");
        contracts.add(contract);
        card.put("contracts", contracts);
        return card;
    }

    /** StockUploadID: the key the image is kept under; imageType 1 is the front, 2 the back. */
    private Object uploadImage(StubServer.Request req) throws StubServer.Failure {
        int type = req.intParam("imageType", 0);
        if (type != 1 && type != 2) {
            throw new StubServer.Failure("1", "图片类型错误");
        }
        Opening o = opening(req);
        String key = "idcard-" + req.user().uid + "-" + type + "-" + System.nanoTime();
        o.fileKeys[type - 1] = key;
        o.images.put(key, req.files.get("file"));
        return Collections.singletonMap("fileKey", key);
    }

    /** An ID picture the user uploaded, by its key (as a PNG when it reads as a picture). */
    private Object showImage(StubServer.Request req) throws StubServer.Failure {
        byte[] image = opening(req).images.get(req.required("fileKey"));
        if (image == null) {
            throw new StubServer.Failure("1", "图片不存在");
        }
        try {
            BufferedImage read = ImageIO.read(new java.io.ByteArrayInputStream(image));
            if (read != null) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(read, "png", png);
                image = png.toByteArray();
            }
        } catch (IOException e) {
            // sent as uploaded
        }
        return new StubServer.Picture(image, Collections.<String, String>emptyMap());
    }

    /** StockGetProfileResponse: what was submitted (or the user's name and ID) and the choices. */
    private Object profile(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        Opening o = opening(req);
        JSONObject userData = new JSONObject(true);
        userData.put("customerName", o.profile.containsKey("customerName") ? o.profile.get("customerName") : user.name);
        userData.put("idCardNumber", o.profile.containsKey("idCardNumber") ? o.profile.get("idCardNumber") : user.idno);
        userData.put("authByP2p", !user.idno.isEmpty());
        userData.put("idCardAddress", o.profile.get("idCardAddress"));
        userData.put("idCardExpirationDate", o.profile.get("idCardExpirationDate"));
        userData.put("address", o.profile.get("address"));
        userData.put("professionId", o.profile.containsKey("professionId") ? Integer.valueOf(o.profile.get("professionId")) : 0);
        userData.put("degreeId", o.profile.containsKey("degreeId") ? Integer.valueOf(o.profile.get("degreeId")) : 0);
        JSONObject initData = new JSONObject(true);
        initData.put("degrees", req.state.data("degreeChoices"));
        initData.put("professions", req.state.data("professionChoices"));
        JSONObject result = new JSONObject(true);
        result.put("userData", userData);
        result.put("initData", initData);
        return result;
    }

    private Object submitProfile(StubServer.Request req) throws StubServer.Failure {
        Opening o = opening(req);
        for (String name : new String[]{"customerName", "idCardNumber", "idCardAddress", "idCardExpirationDate",
                "address", "professionId", "degreeId"}) {
            o.profile.put(name, req.required(name));
        }
        advance(req, "profile");
        return profile(req);
    }

    /** StockVideo: the witness chat server (XmppStub) at vchat.host and vchat.port, its workgroup. */
    private Object video(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONObject v = new JSONObject(true);
        v.put("host", XmppStub.host());
        v.put("port", Integer.getInteger("vchat.port", 5222));
        v.put("divisionId", user.uid);
        v.put("workgroup", "witness@workgroup." + XmppStub.host());
        v.put("url", "");
        v.put("customerName", user.name);
        v.put("idCardNumber", user.idno);
        v.put("tips", "请在光线充足的地方进行视频\n请准备好本人身份证\n见证人员将与您核对信息");
        return v;
    }

    /** StockInfor: the markets (Shanghai, Shenzhen) and what the user chose. */
    static Object stockInfo(Opening o) {
        JSONObject info = new JSONObject(true);
        JSONObject userData = new JSONObject(true);
        userData.put("shAccount", o.shAccount);
        userData.put("szAccount", o.szAccount);
        info.put("userData", userData);
        JSONArray markets = new JSONArray();
        markets.add(Collections.singletonMap("name", "上海A股账户"));
        markets.add(Collections.singletonMap("name", "深圳A股账户"));
        info.put("initData", markets);
        return info;
    }

    private Object submitStockInfo(StubServer.Request req) throws StubServer.Failure {
        Opening o = opening(req);
        String sh = req.required("shAccount");
        String sz = req.required("szAccount");
        if (!"1".equals(sh) && !"1".equals(sz)) {
            throw new StubServer.Failure("1", "请至少选择一个账户");
        }
        o.shAccount = sh;
        o.szAccount = sz;
        return advance(req, "accountOptions");
    }

    /** StockBankInfoResponse: the data file's banks and the card the user gave. */
    static Object bankInfo(StubServer.Request req, Opening o) {
        JSONObject initData = new JSONObject(true);
        initData.put("bankList", req.state.data("depositoryBanks"));
        JSONObject result = new JSONObject(true);
        result.put("initData", initData);
        if (o.bankId != null) {
            JSONObject userData = new JSONObject(true);
            userData.put("bankId", o.bankId);
            userData.put("bankAccount", o.bankAccount);
            result.put("userData", userData);
        }
        return result;
    }

    private Object submitBank(StubServer.Request req, String next) throws StubServer.Failure {
        Opening o = opening(req);
        String bankId = req.required("bankId");
        JSONArray banks = (JSONArray) req.state.data("depositoryBanks");
        String name = null;
        for (int i = 0; banks != null && i < banks.size(); i++) {
            if (bankId.equals(banks.getJSONObject(i).getString("bankId"))) {
                name = banks.getJSONObject(i).getString("bankName");
            }
        }
        if (name == null) {
            throw new StubServer.Failure("1", "不支持该银行");
        }
        String account = req.param("bankAccount");
        if (account != null && !account.isEmpty() && !account.matches("\\d{16,19}")) {
            throw new StubServer.Failure("1", "银行卡号格式错误");
        }
        o.bankId = bankId;
        o.bankName = name;
        o.bankAccount = account;
        if (next != null) {
            advance(req, next);
        }
        return new JSONObject();
    }

    /** StockRisk: the data file's risk questions. */
    private Object risk(StubServer.Request req) throws StubServer.Failure {
        Opening o = opening(req);
        JSONObject initData = new JSONObject(true);
        initData.put("wjid", "risk1");
        initData.put("questionList", req.state.data("stockRiskQuestions"));
        JSONObject result = new JSONObject(true);
        result.put("initData", initData);
        result.put("checked", o.riskLevel == null ? 0 : 1);
        return result;
    }

    /**
     * The answers are {questionID: [option value...]}; the data file's option values are scores
     * (0 takes the least risk) and the level follows their mean.
     */
    private Object submitRisk(StubServer.Request req) throws StubServer.Failure {
        JSONObject answers = JSONObject.parseObject(req.required("answer"));
        if (answers.isEmpty()) {
            throw new StubServer.Failure("1", "请回答全部问题");
        }
        double sum = 0;
        int count = 0;
        for (String key : answers.keySet()) {
            for (Object choice : answers.getJSONArray(key)) {
                sum += Double.parseDouble(String.valueOf(choice));
                count++;
            }
        }
        double mean = count == 0 ? 0 : sum / count;
        Opening o = opening(req);
        o.riskLevel = mean < 1 ? "保守型" : mean < 2 ? "稳健型" : "积极型";
        return advance(req, "riskAssessment");
    }

    static Object riskResult(Opening o) {
        JSONObject userData = new JSONObject(true);
        userData.put("riskAssessmentLevel", o.riskLevel == null ? "" : o.riskLevel);
        return Collections.singletonMap("userData", userData);
    }

    private Object questionnaire(StubServer.Request req) throws StubServer.Failure {
        JSONObject initData = new JSONObject(true);
        initData.put("hfwjid", "visit1");
        initData.put("questionList", req.state.data("visitQuestions"));
        JSONObject result = new JSONObject(true);
        result.put("initData", initData);
        result.put("checked", 0);
        return result;
    }

    /**
     * The return visit: the answers are {questionID: [option value...]}; each visit question must
     * be answered with its first option (value 0: yes, opening of one's own will, risks known).
     */
    private Object submitVisit(StubServer.Request req) throws StubServer.Failure {
        JSONObject answers = JSONObject.parseObject(req.required("answer"));
        JSONArray questions = (JSONArray) req.state.data("visitQuestions");
        for (int i = 0; questions != null && i < questions.size(); i++) {
            JSONArray chosen = answers.getJSONArray(questions.getJSONObject(i).getString("questionID"));
            if (chosen != null && !chosen.isEmpty() && !chosen.contains("0")) {
                throw new StubServer.Failure("1", "须本人自愿开户并知晓投资风险");
            }
        }
        return advance(req, "questionnaire");
    }

    /** Submitting the application opens the trading account (no manual review here). */
    private synchronized Object confirm(StubServer.Request req) throws StubServer.Failure {
        Opening o = opening(req);
        if (o.step < indexOf("questionnaire")) {
            throw new StubServer.Failure("1", "开户资料不完整");
        }
        if (o.trade == null) {
            StubState.User user = req.user();
            o.trade = new Trade(String.valueOf(nextAccount++), o.profile.containsKey("customerName")
                    ? o.profile.get("customerName") : user.name);
            o.trade.opening = o;
            accounts.put(o.trade.account, o.trade);
        }
        return advance(req, "submissionComplete");
    }

    /** StockOpenProgressResponse. */
    static Object schedule(Opening o) {
        JSONObject p = new JSONObject(true);
        boolean opened = o.trade != null;
        p.put("status", opened ? 1 : 0);
        p.put("statusText", opened ? "开户成功" : "开户资料审核中");
        p.put("customerName", opened ? o.trade.userName : "");
        p.put("account", opened ? o.trade.account : "");
        p.put("shAccount", opened && "1".equals(o.shAccount) ? "A" + o.trade.account : "");
        p.put("szAccount", opened && "1".equals(o.szAccount) ? "0" + o.trade.account : "");
        p.put("depositoryState", o.bankId == null ? "未绑定" : "已绑定");
        p.put("depositoryAccount", o.bankAccount == null ? "" : o.bankAccount);
        p.put("failedReason", "");
        return p;
    }

    /** StrockErrorVo-shaped answer: trading works once an account is open. */
    private Object tradeWork(StubServer.Request req) throws StubServer.Failure {
        if (opening(req).trade == null) {
            throw new StubServer.Failure("1", "尚未开通证券账户");
        }
        // StrockErrorVo: the trade service works (no other client app to download)
        JSONObject work = new JSONObject();
        work.put("flag", true);
        return work;
    }

    /** Wrong lookups of a user name after which its lookups need the picture code (20002). */
    static final int LOOKUP_TRIES = 2;

    /** Wrong lookups by the user name looked up, since its last right one. */
    private final Map<String, Integer> lookupErrors = new HashMap<>();

    /**
     * StockLookForStockIDResponse for the p2p user named by userName, with that user's password;
     * after LOOKUP_TRIES wrong ones, with the code of the picture served for the deviceId too.
     */
    private Object accountNumber(StubServer.Request req) throws StubServer.Failure {
        String userName = req.required("userName");
        synchronized (this) {
            if (lookupErrors.getOrDefault(userName, 0) >= LOOKUP_TRIES) {
                String code = req.param("verifyCode");
                if (code == null || code.isEmpty()) {
                    throw new StubServer.Failure("20002", "请输入图片验证码");
                }
                if (!req.state.useCode(String.valueOf(req.param("deviceId")), code)) {
                    throw new StubServer.Failure("1", "图片验证码错误");
                }
            }
        }
        StubState.User user = req.state.login(userName, password(req, "password"));
        if (user == null) {
            int errors;
            synchronized (this) {
                errors = lookupErrors.merge(userName, 1, Integer::sum);
            }
            throw new StubServer.Failure(errors >= LOOKUP_TRIES ? "20002" : "1", "用户名或密码错误");
        }
        synchronized (this) {
            lookupErrors.remove(userName);
        }
        Opening o;
        synchronized (this) {
            o = openings.get(user.uid);
        }
        JSONObject r = new JSONObject(true);
        r.put("accountNumber", o == null || o.trade == null ? "" : o.trade.account);
        r.put("accountName", o == null || o.trade == null ? "" : o.trade.userName);
        r.put("stage", o == null || o.trade == null ? "" : "1");
        return r;
    }

    // ---------------------------------------------------------------- quotes

    /** The market list's stock by its code, with the names trading uses (stockID, stockName, jys). */
    static JSONObject stock(StubServer.Request req, String code) throws StubServer.Failure {
        JSONArray stocks = (JSONArray) req.state.data("marketStocks");
        for (int i = 0; stocks != null && i < stocks.size(); i++) {
            JSONObject s = stocks.getJSONObject(i);
            if (s.getString("stockCode").equals(code)) {
                return new JSONObject(true).fluentPut("stockID", code).fluentPut("stockName", s.getString("name"))
                        .fluentPut("jys", s.getString("marketCode")).fluentPut("price", s.get("price"))
                        .fluentPut("preClose", s.get("preClose"));
            }
        }
        throw new StubServer.Failure("1", "股票代码不存在");
    }

    /** BaseStockSearchRespListBean: stocks whose code or name contains the keyword. */
    private Object search(StubServer.Request req) {
        String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim();
        JSONArray found = new JSONArray();
        JSONArray stocks = (JSONArray) req.state.data("marketStocks");
        for (int i = 0; stocks != null && i < stocks.size() && !keyword.isEmpty(); i++) {
            JSONObject s = stocks.getJSONObject(i);
            if (s.getString("stockCode").contains(keyword) || s.getString("name").contains(keyword)) {
                JSONObject item = new JSONObject(true);
                item.put("stockID", s.getString("stockCode"));
                item.put("stockName", s.getString("name"));
                item.put("jys", s.getString("marketCode"));
                item.put("type", 1);
                found.add(item);
            }
        }
        return Collections.singletonMap("stocks", found);
    }

    /** StockPriceLimitItem: limits of 10% around the previous close. */
    private Object priceLimit(StubServer.Request req) throws StubServer.Failure {
        String code = req.param("stockID") != null ? req.param("stockID") : req.required("stockCode");
        JSONObject s = stock(req, code);
        BigDecimal close = s.getBigDecimal("preClose");
        JSONObject r = new JSONObject(true);
        r.put("preClosePx", close.toPlainString());
        r.put("closePx", s.getBigDecimal("price").toPlainString());
        r.put("maxLimit", close.multiply(new BigDecimal("1.1")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        r.put("minLimit", close.multiply(new BigDecimal("0.9")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        return r;
    }

    // ---------------------------------------------------------------- trading

    /** The trading account of the request's stock session; 20001 sends the app back to login. */
    private synchronized Trade session(StubServer.Request req) throws StubServer.Failure {
        Trade t = sessions.get(req.param("sessionId"));
        if (t == null) {
            throw new StubServer.Failure("20001", "交易登录已失效，请重新登录");
        }
        return t;
    }

    /** Picture codes by their key (scode); each is good for one login. */
    private final Map<String, String> captchas = new HashMap<>();

    /** Segments (a to g) that a seven-segment display lights for each digit. */
    static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    static final int[][] SEGMENT_RECTS = {{2, 0, 10, 2}, {12, 2, 2, 10}, {12, 14, 2, 10}, {2, 24, 10, 2},
            {0, 14, 2, 10}, {0, 2, 2, 10}, {2, 12, 10, 2}};

    /** A new four-digit picture code, drawn as seven-segment digits; its key goes in the scode header. */
    private Object captcha() throws StubServer.Failure {
        String code = String.format("%04d", new java.security.SecureRandom().nextInt(10000));
        String key = Long.toHexString(System.nanoTime()) + code.hashCode();
        byte[] png = codePicture(code);
        synchronized (this) {
            captchas.put(key, code);
        }
        System.out.println("[stub] stock picture code " + key + ": " + code);
        return new StubServer.Picture(png, Collections.singletonMap("scode", key));
    }

    /** A PNG of the digits, drawn as seven-segment digits. */
    static byte[] codePicture(String code) throws StubServer.Failure {
        int width = 8 + 20 * code.length();
        BufferedImage picture = new BufferedImage(width, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, 30);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++) {
            for (int segment = 0; segment < 7; segment++) {
                if ((SEGMENTS[code.charAt(i) - '0'] >> segment & 1) != 0) {
                    int[] r = SEGMENT_RECTS[segment];
                    g.fillRect(8 + 20 * i + r[0], 2 + r[1], r[2], r[3]);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            throw new StubServer.Failure("500", "验证码生成失败");
        }
        return png.toByteArray();
    }

    /** The customer number and its trade password (and the picture code, when the app asks for one). */
    private synchronized Object login(StubServer.Request req) throws StubServer.Failure {
        String account = req.required("userID");
        String password = password(req, "password");
        if (req.param("vcode") != null && !req.param("vcode").equals(captchas.remove(String.valueOf(req.param("scode"))))) {
            throw new StubServer.Failure("1", "验证码错误");
        }
        Trade t = accounts.get(account);
        if (t == null || !password.equals(t.opening.tradePassword)) {
            throw new StubServer.Failure("1", "客户号或密码错误");
        }
        String session = "stock-" + Long.toHexString(Double.doubleToLongBits(Math.random())) + System.nanoTime();
        sessions.put(session, t);
        JSONObject r = new JSONObject(true);
        r.put("userID", t.account);
        r.put("sessionId", session);
        return r;
    }

    /** A password the app sent RSA-encrypted to firstp2p.rsa.public (Base64; '+' may have become ' ' in a form). */
    private String password(StubServer.Request req, String name) throws StubServer.Failure {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(rsa.doFinal(Base64.getMimeDecoder().decode(req.required(name).replace(' ', '+'))), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new StubServer.Failure("1", "无法解密密码");
        }
    }

    /** StockAccountResponse: cash, market value of the holdings and their gain. */
    private synchronized JSONObject info(Trade t) {
        return accountSummary(t);
    }

    private JSONObject accountSummary(Trade t) {
        BigDecimal value = BigDecimal.ZERO;
        BigDecimal cost = BigDecimal.ZERO;
        for (Map.Entry<String, Integer> h : t.holdings.entrySet()) {
            value = value.add(lastPrice.getOrDefault(h.getKey(), BigDecimal.ZERO).multiply(new BigDecimal(h.getValue())));
            cost = cost.add(t.costs.getOrDefault(h.getKey(), BigDecimal.ZERO));
        }
        BigDecimal held = BigDecimal.ZERO;
        for (JSONObject o : t.open) {
            if (o.getIntValue("operationType") == 1) {
                held = held.add(o.getBigDecimal("orderPrice").multiply(new BigDecimal(o.getIntValue("orderCount"))));
            }
        }
        BigDecimal gain = value.subtract(cost);
        JSONObject r = new JSONObject(true);
        // the money of open buy orders is still the account's, though not available
        r.put("totalBalance", t.cash.add(held).add(value).setScale(2, RoundingMode.HALF_UP));
        r.put("availableMoney", t.cash);
        r.put("stockGainStatus", gain.signum() < 0 ? 2 : gain.signum() > 0 ? 1 : 0);
        r.put("totalGain", gain);
        r.put("stockTotal", value);
        r.put("totalCap", value.toPlainString());
        r.put("todayGain", BigDecimal.ZERO);
        r.put("needBankPW", 0);
        r.put("needFundPW", 1);
        r.put("depositoryBankName", t.opening.bankName);
        return r;
    }

    private final Map<String, BigDecimal> lastPrice = new HashMap<>();
    private final Map<String, String> names = new HashMap<>();

    /**
     * Bank to stock account (the bank side is not modelled: the transfer succeeds); without a bank
     * card bound to the depository the money can't come in, and the answer says how to bind one.
     */
    private Object recharge(StubServer.Request req) throws StubServer.Failure {
        Trade t = session(req);
        BigDecimal amount = amount(req.required("rechargeMoney"));
        // more than 5000 in needs the fund password (the transfer screens ask for it then)
        if (amount.compareTo(new BigDecimal(5000)) > 0) {
            req.required("fundPW");
        }
        JSONObject r = new JSONObject(true);
        synchronized (this) {
            if (t.opening.bankAccount == null || t.opening.bankAccount.isEmpty()) {
                JSONObject info = new JSONObject(true);
                info.put("title", "您的存管银行卡尚未激活");
                JSONArray steps = new JSONArray();
                steps.add(step("第一步", "携带身份证和银行卡到存管银行网点"));
                steps.add(step("第二步", "办理银证转账签约"));
                info.put("list", steps);
                r.put("bindCardFlag", 0);
                r.put("info", info);
                return r;
            }
            t.cash = t.cash.add(amount);
            t.transfers.add(0, transfer("银行转证券", amount));
        }
        r.put("bindCardFlag", 1);
        // in 万元, the unit the transfer-in result reads it in
        r.put("amount", amount.divide(new BigDecimal(10000)).stripTrailingZeros().toPlainString());
        return r;
    }

    static JSONObject step(String title, String content) {
        JSONObject m = new JSONObject(true);
        m.put("title", title);
        m.put("content", content);
        return m;
    }

    private Object withdraw(StubServer.Request req) throws StubServer.Failure {
        Trade t = session(req);
        BigDecimal amount = amount(req.required("amount"));
        req.required("fundPW");
        synchronized (this) {
            if (t.cash.compareTo(amount) < 0) {
                throw new StubServer.Failure("1", "可用资金不足");
            }
            t.cash = t.cash.subtract(amount);
            t.transfers.add(0, transfer("证券转银行", amount));
        }
        return new JSONObject();
    }

    static BigDecimal amount(String text) throws StubServer.Failure {
        try {
            BigDecimal a = new BigDecimal(text.trim());
            if (a.signum() <= 0) {
                throw new NumberFormatException();
            }
            return a.setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new StubServer.Failure("1", "金额格式错误");
        }
    }

    static JSONObject transfer(String name, BigDecimal amount) {
        Date now = new Date();
        JSONObject r = new JSONObject(true);
        r.put("transactionDate", new SimpleDateFormat("yyyy-MM-dd").format(now));
        r.put("transactionTime", new SimpleDateFormat("HH:mm:ss").format(now));
        r.put("operationName", name);
        r.put("amount", amount.toPlainString());
        r.put("message", "成功");
        return r;
    }

    /** StockTrade5Bean: price, five levels a cent apart and what the account can buy or sell. */
    private Object tradeDetails(StubServer.Request req) throws StubServer.Failure {
        Trade t = session(req);
        String code = req.required("stockID");
        JSONObject s = stock(req, code);
        BigDecimal price = s.getBigDecimal("price");
        synchronized (this) {
            lastPrice.put(code, price);
        }
        JSONObject r = new JSONObject(true);
        r.put("stockID", code);
        r.put("stockName", s.getString("stockName"));
        r.put("stockQuotation", "限价");
        r.put("quotationId", 0);
        r.put("minimalPrice", 0.01);
        r.put("suggestBuyPrice", price);
        r.put("suggestSellPrice", price);
        JSONArray bids = new JSONArray();
        JSONArray offers = new JSONArray();
        for (int i = 0; i < 5; i++) {
            BigDecimal step = new BigDecimal("0.01").multiply(new BigDecimal(i + 1));
            bids.add(level(price.subtract(step), 100 * (i + 1)));
            offers.add(level(price.add(step), 100 * (i + 1)));
        }
        r.put("fivebidInfo", bids);
        r.put("fiveofferInfo", offers);
        r.put("maxBuy", maxBuy(t, price));
        r.put("maxSale", t.holdings.getOrDefault(code, 0) - t.frozen.getOrDefault(code, 0));
        return r;
    }

    static JSONObject level(BigDecimal price, int count) {
        JSONObject l = new JSONObject(true);
        l.put("price", price.toPlainString());
        l.put("cnt", String.valueOf(count));
        return l;
    }

    static int maxBuy(Trade t, BigDecimal price) {
        if (price.signum() <= 0) {
            return 0;
        }
        int shares = t.cash.divide(price, 0, RoundingMode.DOWN).intValue();
        return shares - shares % 100;
    }

    /** StockEntrustCntResponse: type 1 buy (at the given or the market price), 2 sell. */
    private Object entrustCount(StubServer.Request req) throws StubServer.Failure {
        Trade t = session(req);
        String code = req.required("stockID");
        BigDecimal price = req.param("price") == null ? stock(req, code).getBigDecimal("price") : new BigDecimal(req.param("price"));
        int count = "2".equals(req.param("type")) ? t.holdings.getOrDefault(code, 0) - t.frozen.getOrDefault(code, 0) : maxBuy(t, price);
        return Collections.singletonMap("entrustCnt", count);
    }

    /**
     * A market order, or a limit order that reaches the last price (a buy at or above it, a sell
     * at or below), fills at once at its price; any other order stays open, its money (buy) or
     * shares (sell) held back, until it is cancelled.
     */
    private Object order(StubServer.Request req, boolean buy) throws StubServer.Failure {
        Trade t = session(req);
        String code = req.required("stockID");
        JSONObject s = stock(req, code);
        int amount = req.intParam("amount", 0);
        if (amount <= 0 || (buy && amount % 100 != 0)) {
            throw new StubServer.Failure("1", "委托数量错误");
        }
        String priceText = buy ? req.param("bidPrice") : req.param("offerPrice");
        BigDecimal last = s.getBigDecimal("price");
        boolean market = "1".equals(req.param("orderType")) || priceText == null || priceText.isEmpty();
        BigDecimal price = market ? last : amount(priceText);
        boolean fills = market || (buy ? price.compareTo(last) >= 0 : price.compareTo(last) <= 0);
        BigDecimal total = price.multiply(new BigDecimal(amount)).setScale(2, RoundingMode.HALF_UP);
        synchronized (this) {
            int held = t.holdings.getOrDefault(code, 0);
            if (buy && t.cash.compareTo(total) < 0) {
                throw new StubServer.Failure("1", "可用资金不足");
            }
            if (!buy && held - t.frozen.getOrDefault(code, 0) < amount) {
                throw new StubServer.Failure("1", "可卖数量不足");
            }
            names.put(code, s.getString("stockName"));
            Date now = new Date();
            JSONObject record = new JSONObject(true);
            record.put("orderID", String.valueOf(nextOrder++));
            record.put("stockholderNo", (code.startsWith("6") ? "A" : "0") + t.account);
            record.put("jys", s.getString("jys"));
            record.put("operationType", buy ? 1 : 2);
            record.put("operationName", buy ? "买入" : "卖出");
            record.put("stockName", s.getString("stockName"));
            record.put("stockID", code);
            record.put("orderPrice", price.toPlainString());
            record.put("orderCount", String.valueOf(amount));
            record.put("orderDate", new SimpleDateFormat("yyyy-MM-dd").format(now));
            record.put("orderTime", new SimpleDateFormat("HH:mm:ss").format(now));
            t.orders.add(0, record);
            if (buy) {
                t.cash = t.cash.subtract(total);
            }
            if (!fills) {
                record.put("operationStatues", "未成交");
                record.put("processResult", "未成交");
                record.put("averagePrice", "0.00");
                record.put("transactionCount", "0");
                if (!buy) {
                    t.frozen.put(code, t.frozen.getOrDefault(code, 0) + amount);
                }
                t.open.add(0, record);
                return new JSONObject();
            }
            if (buy) {
                t.holdings.put(code, held + amount);
                t.costs.put(code, t.costs.getOrDefault(code, BigDecimal.ZERO).add(total));
            } else {
                BigDecimal cost = t.costs.getOrDefault(code, BigDecimal.ZERO);
                t.costs.put(code, cost.subtract(cost.multiply(new BigDecimal(amount)).divide(new BigDecimal(held), 2, RoundingMode.HALF_UP)));
                t.cash = t.cash.add(total);
                if (held == amount) {
                    t.holdings.remove(code);
                    t.costs.remove(code);
                } else {
                    t.holdings.put(code, held - amount);
                }
            }
            lastPrice.put(code, price);
            record.put("operationStatues", "已成交");
            record.put("transactionCount", String.valueOf(amount));
            record.put("transactionPrice", price.toPlainString());
            record.put("transactionTotal", total.toPlainString());
            record.put("moneyLog", (buy ? "-" : "") + total.toPlainString());
            // this stand-in charges no fees
            record.put("commissionCharge", "0.00");
            record.put("stampDuty", "0.00");
            record.put("transferFee", "0.00");
            record.put("transactionDate", record.getString("orderDate"));
            record.put("transactionTime", record.getString("orderTime"));
            t.deals.add(0, record);
        }
        // the order answers no data: the app reads the fill from the lists afterwards
        return new JSONObject();
    }

    /** StockHoldResponse. */
    private synchronized Object holdings(Trade t) {
        JSONArray items = new JSONArray();
        for (Map.Entry<String, Integer> h : t.holdings.entrySet()) {
            BigDecimal price = lastPrice.getOrDefault(h.getKey(), BigDecimal.ZERO);
            BigDecimal cost = t.costs.getOrDefault(h.getKey(), BigDecimal.ZERO);
            BigDecimal value = price.multiply(new BigDecimal(h.getValue())).setScale(2, RoundingMode.HALF_UP);
            BigDecimal gain = value.subtract(cost);
            JSONObject item = new JSONObject(true);
            item.put("stockID", h.getKey());
            item.put("stockName", names.get(h.getKey()));
            item.put("jys", h.getKey().startsWith("6") ? "sh" : "sz");
            item.put("stockType", 1);
            item.put("status", gain.signum() < 0 ? 2 : gain.signum() > 0 ? 1 : 0);
            item.put("totalShare", h.getValue());
            item.put("saleAmount", h.getValue() - t.frozen.getOrDefault(h.getKey(), 0));
            item.put("costPrice", cost.divide(new BigDecimal(h.getValue()), 3, RoundingMode.HALF_UP).toPlainString());
            item.put("currentPrice", price.toPlainString());
            item.put("cap", value.toPlainString());
            item.put("gain", gain.toPlainString());
            item.put("gainPercent", cost.signum() == 0 ? "0.00" : gain.multiply(new BigDecimal(100)).divide(cost, 2, RoundingMode.HALF_UP).toPlainString());
            items.add(item);
        }
        JSONObject summary = accountSummary(t);
        JSONObject r = new JSONObject(true);
        r.put("newStockNoticeFlag", 0);
        r.put("totalCap", summary.get("totalCap"));
        r.put("totalGain", summary.getBigDecimal("totalGain").toPlainString());
        r.put("availableMoney", t.cash.toPlainString());
        r.put("transactionData", items);
        return r;
    }

    /** StockBackOutBean: the orders still open, a page of them from browIndex. */
    private Object cancellationList(StubServer.Request req) throws StubServer.Failure {
        return records(req, "entrusts", session(req).open);
    }

    /** Cancels an open order: its money or shares are free again. */
    private Object cancel(StubServer.Request req) throws StubServer.Failure {
        Trade t = session(req);
        String id = req.required("orderID");
        synchronized (this) {
            for (JSONObject o : t.open) {
                if (o.getString("orderID").equals(id)) {
                    t.open.remove(o);
                    int amount = o.getIntValue("orderCount");
                    if (o.getIntValue("operationType") == 1) {
                        t.cash = t.cash.add(o.getBigDecimal("orderPrice").multiply(new BigDecimal(amount)).setScale(2, RoundingMode.HALF_UP));
                    } else {
                        t.frozen.put(o.getString("stockID"), t.frozen.get(o.getString("stockID")) - amount);
                    }
                    o.put("operationStatues", "已撤单");
                    o.put("processResult", "已撤单");
                    return new JSONObject();
                }
            }
        }
        throw new StubServer.Failure("1", "该委托已成交或已撤销，不能撤单");
    }

    /** StockHolderInfoResponse. */
    private Object holderInfo(Trade t) {
        JSONObject r = new JSONObject(true);
        r.put("userName", t.userName);
        r.put("userID", t.account);
        r.put("stockhu", "A" + t.account);
        r.put("stockshen", "0" + t.account);
        r.put("moneyaccount", t.account);
        r.put("fundhu", "");
        r.put("fundshen", "");
        r.put("yyb", "网上营业部");
        return r;
    }

    /**
     * A page of 15 from browIndex (an offset) in the named list field, newest first: today's
     * (isToday 1) or those from startDate to endDate (yyyy-MM-dd), or all.
     */
    private synchronized Object records(StubServer.Request req, String field, List<JSONObject> all) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean history = "0".equals(req.param("isToday"));
        List<JSONObject> chosen = new ArrayList<>();
        for (JSONObject r : all) {
            String date = r.containsKey("orderDate") ? r.getString("orderDate") : r.getString("transactionDate");
            if ("1".equals(req.param("isToday")) ? date.equals(today)
                    : !history || (date.compareTo(String.valueOf(req.param("startDate"))) >= 0
                    && date.compareTo(String.valueOf(req.param("endDate"))) <= 0)) {
                chosen.add(r);
            }
        }
        int from = Math.min(req.intParam("browIndex", 0), chosen.size());
        int to = Math.min(from + req.intParam("pageSize", 15), chosen.size());
        JSONObject r = new JSONObject(true);
        r.put(field, new ArrayList<>(chosen.subList(from, to)));
        r.put("browIndex", String.valueOf(to));
        return r;
    }

    private Object list(StubServer.Request req, String name) {
        Object list = req.state.data(name);
        return list == null ? new JSONArray() : list;
    }
}
