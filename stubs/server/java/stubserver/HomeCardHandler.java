package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * The home card paths of the back end stand-in: the home cards (check-in, beginner medals, loan,
 * recommended funds and insurance), the recharge channels, the wallet passport, the lending
 * intention and the trading app's download address.
 */
public class HomeCardHandler implements StubServer.Handler {

    /** Days (yyyy-MM-dd) each user has checked in, by uid. */
    private final Map<String, TreeSet<String>> checkins = new HashMap<>();

    /** Check-ins per round. */
    static final int ROUND_DAYS = 7;

    @Override
    public void register(StubServer server) {
        server.on("p2p/activity/get_checked_info", req -> {
            // The home card asks logged out too (no token): a plain error, which it ignores, not
            // the 40002 that sends a logged-in user whose token is gone back to login.
            if (req.param("token") == null) {
                throw new StubServer.Failure("1", "请先登录");
            }
            return checkinInfo(req.user());
        });
        server.on("p2p/activity/checkin", this::checkin);
        server.on("p2p/medal/progress", HomeCardHandler::medalProgress);
        server.on("p2p/creditloan/LoanInfo", HomeCardHandler::loanInfo);
        server.on("p2p/bonus/passport", HomeCardHandler::passport);
        server.on("p2p/account/intention_apply", HomeCardHandler::intentionApply);
        server.on("p2p/payment/PaymentChannelList", HomeCardHandler::paymentChannels);
        server.on("fund/fund/preferablyFund", HomeCardHandler::preferablyFund);
        server.on("fund/api-future/download-url", req -> req.addresses(req.state.data("trade_app"), "androidUrl"));
        // The insurance path is given with a leading slash; the HTTP client sends the address with one.
        server.on("bx/goods/recommend/wx", req -> req.addresses(req.state.data("insurances"), "url_address"));
        server.on("bx-list/", MessagePageHandler.page("我的保险", HomeCardHandler::insurancePage));
    }

    /** CheckinVo: today's state and the count, round and days left in the round. */
    synchronized Object checkinInfo(StubState.User user) {
        TreeSet<String> days = checkins.getOrDefault(user.uid, new TreeSet<>());
        int count = days.size();
        JSONObject vo = new JSONObject(true);
        vo.put("checkedStatus", days.contains(LocalDate.now().toString()) ? 1 : 0);
        vo.put("checkedCount", count);
        vo.put("roundCount", count / ROUND_DAYS + 1);
        vo.put("roundDay", ROUND_DAYS);
        vo.put("remainDay", ROUND_DAYS - count % ROUND_DAYS);
        vo.put("nextAwardDays", ROUND_DAYS - count % ROUND_DAYS);
        vo.put("roundNodes", new JSONArray());
        vo.put("firstTime", days.isEmpty() ? "" : days.first());
        vo.put("bgImg", "");
        return vo;
    }

    /** Checks the user in for today (once a day) and answers the new CheckinVo. */
    synchronized Object checkin(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        if (!checkins.computeIfAbsent(user.uid, k -> new TreeSet<>()).add(LocalDate.now().toString())) {
            throw new StubServer.Failure("1", "今天已经签到过了");
        }
        return checkinInfo(user);
    }

    /** RookieProgressVo: the beginner medals of the one medal list (the data file's "medals", isForBeginner), lit as the wall shows them. */
    static Object medalProgress(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONArray missing = new JSONArray();
        int count = 0;
        int all = 0;
        for (JSONObject medal : InvestHandler.medals(req, user)) {
            if (medal.getBooleanValue("isForBeginner")) {
                all++;
                if (medal.getIntValue("myStatus") >= 3) {
                    count++;
                } else {
                    missing.add(medal.getString("name"));
                }
            }
        }
        JSONObject vo = new JSONObject(true);
        vo.put("userBeginnerMedalCount", count);
        vo.put("beginnerMedalCount", all);
        vo.put("isBeginner", count < all);
        vo.put("unawardedBeginnerMedals", missing);
        vo.put("unawardedMedals", new JSONArray());
        return vo;
    }

    /** LendMoneyVo: the stand-in lends nothing, so the amount owed is 0 and there is no plan. */
    static Object loanInfo(StubServer.Request req) throws StubServer.Failure {
        req.user();
        JSONObject vo = new JSONObject(true);
        vo.put("loan_money", AccountHandler.money(BigDecimal.ZERO));
        vo.put("plan_repay_money", AccountHandler.money(BigDecimal.ZERO));
        vo.put("plan_time", "");
        vo.put("url", "creditloan/repay");
        return vo;
    }

    /** WalletVo: the wallet merchant, the user's wallet id and a signature over both. */
    static Object passport(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        String merchant = String.valueOf(req.state.data("wallet_merchant"));
        String walletUser = "W" + user.uid;
        JSONObject vo = new JSONObject(true);
        vo.put("merchantId", merchant);
        vo.put("userId", walletUser);
        vo.put("sign", md5(merchant + walletUser));
        return vo;
    }

    /**
     * A lending intention from the loan page's form: the amount (money, yuan) and term (months)
     * are kept for the logged-in user; a missing one is refused. Nothing else comes back.
     */
    static Object intentionApply(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        String money = req.param("money") == null ? "" : req.param("money").trim();
        String months = req.param("months") == null ? "" : req.param("months").trim();
        if (!money.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(money).signum() <= 0) {
            throw new StubServer.Failure("1", "请填写借款金额");
        }
        if (!months.matches("\\d{1,3}") || Integer.parseInt(months) <= 0) {
            throw new StubServer.Failure("1", "请填写借款期限");
        }
        JSONObject application = new JSONObject(true);
        application.put("money", new BigDecimal(money));
        application.put("months", Integer.parseInt(months));
        application.put("time", LocalDate.now().toString());
        synchronized (user) {
            user.loanApplications.add(application);
        }
        return "";
    }

    /** RechargeTypesVo: the data file's channels, for a logged-in user. */
    static Object paymentChannels(StubServer.Request req) throws StubServer.Failure {
        req.user();
        return Collections.singletonMap("paymentList", req.state.data("payment_channels"));
    }

    /** FundCommendVo: the first totalNum (default 5) recommended funds. */
    static Object preferablyFund(StubServer.Request req) {
        return Collections.singletonMap("funds",
                req.state.page("recommended_funds", Collections.emptyMap(), 0, req.intParam("totalNum", 5)));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The insurance centre (loaded without the user's token): no policies are kept here, so it
     * offers the insurance products (home-cards.json), each opening its detail page.
     */
    static String insurancePage(StubServer.Request req) {
        StringBuilder html = new StringBuilder("<p>暂无保单</p>");
        for (Object g : (JSONArray) req.state.data("insurances")) {
            JSONObject goods = (JSONObject) g;
            html.append(MessagePageHandler.link(req.base + goods.getString("url_address"),
                    goods.getString("goods_name") + "（" + goods.getString("sell_price") + "元）"));
        }
        return html.toString();
    }
}
