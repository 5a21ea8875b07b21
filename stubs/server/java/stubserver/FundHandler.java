package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The fund paths: the fund server (fund/ segment: fund lists, fund account, risk estimate, buying,
 * redeeming and trade records) and the ZDX/DTB product on the p2p segment (duotou/...). Each user's
 * fund account, risk level, holdings and orders are kept here; buying and redeeming move money
 * through the shared state's balance.
 */
public class FundHandler implements StubServer.Handler {

    /** A fund user's state beside the shared user. */
    static class FundUser {
        boolean account;
        boolean qualified;
        String risk;
        String riskTime = "";
        final Set<String> signed = new HashSet<>();
        final Set<String> riskAccepted = new HashSet<>();
        final Map<String, BigDecimal> shares = new LinkedHashMap<>();
        final List<JSONObject> orders = new ArrayList<>();
        /** Orders waiting for the pay password: pay order id to the order it pays for. */
        final Map<String, JSONObject> payOrders = new HashMap<>();
        final List<JSONObject> withdrawn = new ArrayList<>();
        final List<JSONObject> duotou = new ArrayList<>();
    }

    static final int BUY = 1;
    static final int REDEEM = 2;

    private final Map<StubState.User, FundUser> users = new HashMap<>();
    private int seq = 1000;

    /** Each server's handler, so that a shared path's handler can hand on the ZDX/DTB list kept here. */
    private static final Map<StubState, FundHandler> INSTANCES = new java.util.WeakHashMap<>();

    @Override
    public void register(StubServer s) {
        agreementData = (JSONArray) s.state.data("fundAgreements");
        synchronized (INSTANCES) {
            INSTANCES.put(s.state, this);
        }
        s.on("fund/fund/check-trading-time", req -> checkTradingTime());
        s.on("fund/fund/channel", this::channel);
        s.on("fund/fund/list", this::list);
        s.on("fund/fund/topic", this::topic);
        s.on("fund/fund/hot", this::topic);
        s.on("fund/fund/info", req -> fund(req, req.required("fundCode")));
        s.on("fund/fund/contractLinks", this::contractLinks);
        s.on("fund/user/get-platform-agreements", req -> agreementsState(req, "scene_platform"));
        s.on("fund/user/get-update-account-agreements", req -> agreementsState(req, "scene_account"));
        s.on("fund/user/get-account-agreements", req -> req.addresses(agreements(req.param("sceneType")), "url"));
        s.on("fund/user/user-sign-agreements", this::signAgreements);
        s.on("fund/agreement", MessagePageHandler.page("基金协议", req -> {
            for (JSONObject agreement : agreements(null)) {
                if (agreement.getString("id").equals(req.param("id"))) {
                    return "<h4>" + MessagePageHandler.esc(agreement.getString("displayName")) + "</h4><p>"
                            + MessagePageHandler.esc(agreement.getString("content")) + "</p>";
                }
            }
            throw new StubServer.Failure("1", "协议不存在");
        }));
        s.on("fund/user/is-fund-user-account", req -> Collections.singletonMap("isAccount", of(req).account));
        s.on("fund/user/get-qualified-investment-contract", req -> req.state.data("fundQualityContract"));
        s.on("fund/user/sign-qualified-investment", req -> {
            of(req).qualified = true;
            return Collections.singletonMap("signSuccess", true);
        });
        s.on("fund/user/get-risk-info", req -> req.state.data("fundRiskQuestions"));
        s.on("fund/user/modify-risk-info", this::modifyRisk);
        s.on("fund/user/get-user-risk-info", this::userRisk);
        s.on("fund/user/reset-risk", this::resetRisk);
        s.on("fund/user/create-purchase-order", this::createPurchaseOrder);
        s.on("fund/user/check-purchase-order", this::checkPurchaseOrder);
        s.on("fund/user/purchase", this::purchase);
        s.on("fund/user/choose-purchase", req -> holdings(req, false));
        s.on("fund/user/choose-redeem", req -> holdings(req, true));
        s.on("fund/user/purchased-orders", req -> holdings(req, false));
        s.on("fund/user/get-redeem-info", this::redeemInfo);
        s.on("fund/user/create-redeem-order", this::createRedeemOrder);
        s.on("fund/user/redeem", this::redeem);
        s.on("fund/user/trading-records", this::tradingRecords);
        s.on("fund/user/trading-record-detail", this::tradingRecordDetail);
        s.on("fund/user/create-withdraw-order", this::createWithdrawOrder);
        s.on("fund/user/withdraw", this::withdraw);
        s.on("fund/user/get-withdraw-history", this::withdrawHistory);
        s.on("p2p/duotou/Index", req -> InvestHandler.page((JSONArray) req.state.data("duotouProjects"),
                req.intParam("offset", 0), req.intParam("count", 10)));
        s.on("p2p/duotou/DuotouBid", this::duotouBid);
        s.on("p2p/duotou/Redeem", this::duotouRedeem);
        s.on("p2p/duotou/UserLoanMoney", this::duotouSummary);
        s.on("p2p/duotou/LoadList", this::duotouRecords);
        s.on("fund/fund/fund-detail", MessagePageHandler.page("基金详情", req -> fundPage(fund(req, req.required("fundCode")))));
        s.on("p2p/fund/funddetail", MessagePageHandler.page("基金详情", req -> fundPage(fund(req, req.required("fundCode")))));
        s.on("fund/fund/purchase-confirm", MessagePageHandler.page("申购确认", this::purchasePage));
        s.on("fund/fund/order-confirm", MessagePageHandler.page("认购确认", this::orderPage));
        s.on("fund/user/income-detail", MessagePageHandler.page("收益详情", this::incomePage));
        s.on("p2p/duotou/DealDetail", MessagePageHandler.page("项目详情", this::dealPage));
        s.on("p2p/duotou/DealLoadDetail", MessagePageHandler.page("投资详情", this::loanPage));
        s.on("p2p/duotou/ApplyTrans", MessagePageHandler.page("申请转让", this::transPage));
        s.on("p2p/duotou/BidConfirm", MessagePageHandler.page("确认加入", this::bidPage));
    }

    FundUser of(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        synchronized (users) {
            FundUser fu = users.get(user);
            if (fu == null) {
                fu = new FundUser();
                users.put(user, fu);
            }
            return fu;
        }
    }

    // ---- fund lists

    /**
     * Trading hours: working days 9:30 to 15:00 Beijing time; outside them orders wait for the next
     * day. The setting stub.now ("yyyy-MM-dd HH:mm", Beijing time) fixes the clock this rule reads.
     */
    static Object checkTradingTime() throws StubServer.Failure {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        if (System.getProperty("stub.now") != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            format.setTimeZone(now.getTimeZone());
            try {
                now.setTime(format.parse(System.getProperty("stub.now")));
            } catch (java.text.ParseException e) {
                throw new StubServer.Failure("1", "stub.now: " + e.getMessage());
            }
        }
        int day = now.get(Calendar.DAY_OF_WEEK);
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        boolean open = day != Calendar.SATURDAY && day != Calendar.SUNDAY && minute >= 570 && minute < 900;
        JSONObject json = new JSONObject(true);
        json.put("flag", open ? 1 : 0);
        json.put("tip", open ? "" : "当前为非交易时间，您的申请将在下一个交易日受理");
        return json;
    }

    static List<JSONObject> funds(StubServer.Request req) {
        List<JSONObject> funds = new ArrayList<>();
        JSONArray all = (JSONArray) req.state.data("fundProducts");
        for (int i = 0; all != null && i < all.size(); i++) {
            funds.add(all.getJSONObject(i));
        }
        return funds;
    }

    static JSONObject fund(StubServer.Request req, String code) throws StubServer.Failure {
        for (JSONObject fund : funds(req)) {
            if (fund.getString("code").equals(code)) {
                return fund;
            }
        }
        throw new StubServer.Failure("1", "基金不存在: " + code);
    }

    /** FundIndexVo: banners, hot funds (the hot topic holds them all) and each category with two recommended funds. */
    Object channel(StubServer.Request req) {
        JSONObject json = new JSONObject(true);
        List<JSONObject> hot = new ArrayList<>();
        for (JSONObject fund : funds(req)) {
            if (fund.getBooleanValue("hot")) {
                hot.add(fund);
            }
        }
        json.put("banners", req.state.data("fundBanners"));
        json.put("hotFundsTotal", ((JSONObject) req.state.data("fundTopics")).getJSONObject("fund/hot").getJSONArray("codes").size());
        json.put("hotFunds", hot);
        JSONArray navs = new JSONArray();
        for (Object o : (JSONArray) req.state.data("fundCategories")) {
            JSONObject nav = new JSONObject(true);
            nav.putAll((JSONObject) o);
            List<JSONObject> recommended = new ArrayList<>();
            for (JSONObject fund : funds(req)) {
                if (fund.getString("type").equals(nav.getString("type")) && recommended.size() < 2) {
                    recommended.add(fund);
                }
            }
            nav.put("recommendedFunds", recommended);
            navs.add(nav);
        }
        json.put("fundTypeNavs", navs);
        return json;
    }

    /**
     * A page of the funds of one type (newType or type), showing the asked yield index; also the
     * monetary list's page.
     */
    Object list(StubServer.Request req) throws StubServer.Failure {
        String type = req.param("newType") != null ? req.param("newType") : req.param("type");
        if ("1".equals(type) && !of(req).qualified) {
            throw new StubServer.Failure("50002", "私募基金仅向合格投资者展示，请先确认合格投资者身份");
        }
        String yieldIndex = req.param("yieldIndex");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject fund : funds(req)) {
            if (type == null || type.isEmpty() || fund.getString("type").equals(type)) {
                JSONObject item = new JSONObject(true);
                item.putAll(fund);
                JSONObject yields = fund.getJSONObject("yields");
                String name = yieldName(req, fund.getString("type"), yieldIndex);
                if (name != null && yields != null && yields.containsKey(yieldIndex)) {
                    item.put("yield", yields.getString(yieldIndex));
                    item.put("yieldIndexName", name);
                }
                found.add(item);
            }
        }
        return page(found, req.intParam("pageNo", 1), req.intParam("pageSize", 10), "funds");
    }

    /** The name the fund type's category gives the yield index, or null. */
    static String yieldName(StubServer.Request req, String type, String yieldIndex) {
        for (Object o : (JSONArray) req.state.data("fundCategories")) {
            JSONObject category = (JSONObject) o;
            if (category.getString("type").equals(type)) {
                for (Object y : category.getJSONArray("yieldIndexMap")) {
                    if (((JSONObject) y).getString("yieldIndex").equals(yieldIndex)) {
                        return ((JSONObject) y).getString("yieldIndexName");
                    }
                }
            }
        }
        return null;
    }

    static JSONObject page(List<?> all, int pageNo, int pageSize, String key) {
        pageSize = Math.max(pageSize, 1);
        int from = Math.min(Math.max(pageNo - 1, 0) * pageSize, all.size());
        JSONObject json = new JSONObject(true);
        json.put("pageNo", pageNo);
        json.put("pageSize", pageSize);
        json.put("totalSize", all.size());
        json.put("totalPage", (all.size() + pageSize - 1) / pageSize);
        json.put(key, new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size()))));
        return json;
    }

    /** FundTopicVo for fund/topic and fund/hot. */
    Object topic(StubServer.Request req) throws StubServer.Failure {
        JSONObject topic = ((JSONObject) req.state.data("fundTopics")).getJSONObject(req.route.substring("fund/".length()));
        List<JSONObject> found = new ArrayList<>();
        for (Object code : topic.getJSONArray("codes")) {
            found.add(fund(req, (String) code));
        }
        JSONObject json = page(found, req.intParam("pageNo", 1), req.intParam("pageSize", 10), "funds");
        json.put("des", topic.getString("des"));
        json.put("banner", topic.getString("banner"));
        return json;
    }

    /** The agreements the buyer of a fund reads: [ContractLinksVo]. */
    Object contractLinks(StubServer.Request req) throws StubServer.Failure {
        fund(req, req.required("fundCode"));
        JSONArray links = new JSONArray();
        for (JSONObject agreement : agreements("scene_account")) {
            JSONObject link = new JSONObject(true);
            link.put("title", agreement.getString("displayName"));
            link.put("url", req.base + agreement.getString("url"));
            links.add(link);
        }
        return links;
    }

    // ---- agreements and the fund account

    private JSONArray agreementData;

    List<JSONObject> agreements(String scene) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : agreementData) {
            JSONObject agreement = (JSONObject) o;
            if (scene == null || scene.equals(agreement.getString("scene"))) {
                list.add(agreement);
            }
        }
        return list;
    }

    /**
     * FundWxlcAgreementVo: updated when the user has to sign agreements of the scene that are new
     * to them (platform ones at once; account ones only once the account is open).
     */
    Object agreementsState(StubServer.Request req, String scene) throws StubServer.Failure {
        FundUser fu = of(req);
        List<JSONObject> unsigned = new ArrayList<>();
        for (JSONObject agreement : agreements(scene)) {
            if (!fu.signed.contains(agreement.getString("id"))) {
                unsigned.add(agreement);
            }
        }
        boolean updated = !unsigned.isEmpty() && (scene.equals("scene_platform") || fu.account);
        JSONObject json = new JSONObject(true);
        json.put("updated", updated);
        json.put("show", updated);
        json.put("hint", updated ? "请阅读并同意以下协议" : "");
        json.put("agreements", req.addresses(unsigned, "url"));
        return json;
    }

    Object signAgreements(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        for (String id : req.required("agreementIds").split(",")) {
            fu.signed.add(id.trim());
        }
        // The app signs the account agreements once the pay plug-in has opened the account.
        for (JSONObject agreement : agreements("scene_account")) {
            if (fu.signed.contains(agreement.getString("id"))) {
                fu.account = true;
            }
        }
        return Collections.singletonMap("result", true);
    }

    // ---- risk estimate

    JSONObject level(StubServer.Request req, String riskability) {
        for (Object o : (JSONArray) req.state.data("fundRiskLevels")) {
            if (((JSONObject) o).getString("riskability").equals(riskability)) {
                return (JSONObject) o;
            }
        }
        return ((JSONArray) req.state.data("fundRiskLevels")).getJSONObject(0);
    }

    String risk(FundUser fu) {
        return fu.risk == null ? "1" : fu.risk;
    }

    /** The answers' points give the level: the highest level whose minimum the total reaches. */
    Object modifyRisk(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        JSONObject answers = JSON.parseObject(req.required("qnoAndAnswer"));
        int total = 0;
        for (Object q : (JSONArray) req.state.data("fundRiskQuestions")) {
            JSONObject question = (JSONObject) q;
            String answer = answers.getString(question.getString("qno"));
            if (answer == null || answer.isEmpty()) {
                throw new StubServer.Failure("1", "请回答第" + question.getString("qno") + "题");
            }
            for (Object item : question.getJSONArray("qitem")) {
                if (((JSONObject) item).getString("itemvalue").equals(answer)) {
                    total += ((JSONObject) item).getIntValue("point");
                }
            }
        }
        String level = "1";
        for (Object o : (JSONArray) req.state.data("fundRiskLevels")) {
            if (total >= ((JSONObject) o).getIntValue("minPoint")) {
                level = ((JSONObject) o).getString("riskability");
            }
        }
        fu.risk = level;
        fu.riskTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        fu.riskAccepted.clear();
        return riskResult(req, fu, total);
    }

    JSONObject riskResult(StubServer.Request req, FundUser fu, int points) {
        JSONObject json = new JSONObject(true);
        json.put("riskability", risk(fu));
        json.put("riskabilityShow", level(req, risk(fu)).getString("riskabilityShow"));
        json.put("questionpoint", String.valueOf(points));
        return json;
    }

    Object userRisk(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        JSONObject json = new JSONObject(true);
        json.put("riskability", risk(fu));
        json.put("riskabilityShow", level(req, risk(fu)).getString("riskabilityShow"));
        json.put("riskexpired", false);
        json.put("riskFlag", true);
        json.put("riskUpdateTime", fu.riskTime);
        json.put("instruction", req.state.data("fundRiskInstruction"));
        return json;
    }

    /**
     * With a fund code the user keeps buying that fund although its risk is above their level; with
     * a risk level the user's level becomes that one.
     */
    Object resetRisk(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        String level = req.param("riskLevel");
        if (level != null && !level.trim().isEmpty()) {
            fu.risk = level(req, level.trim()).getString("riskability");
            fu.riskTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        } else {
            fu.riskAccepted.add(fund(req, req.required("fundCode")).getString("code"));
        }
        return riskResult(req, fu, 0);
    }

    // ---- buying

    static BigDecimal amount(StubServer.Request req, String name) throws StubServer.Failure {
        try {
            BigDecimal value = new BigDecimal(req.required(name));
            if (value.signum() <= 0) {
                throw new NumberFormatException();
            }
            return value;
        } catch (NumberFormatException e) {
            throw new StubServer.Failure("1", "请输入正确的金额");
        }
    }

    /** CreatePurchaseOrderVo: flag 0 asks for a fund account first (with the opening fields), 1 goes on. */
    Object createPurchaseOrder(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        StubState.User user = req.user();
        fund(req, req.required("fundCode"));
        amount(req, "amount");
        JSONObject json = payFields(user, "P" + nextId());
        json.put("flag", fu.account ? 1 : 0);
        json.put("cardNo", user.idno);
        json.put("certType", "0");
        json.put("mobileNo", user.mobile);
        json.put("realName", user.name);
        json.put("sign", json.remove("signPwd"));
        return json;
    }

    JSONObject payFields(StubState.User user, String orderId) {
        JSONObject json = new JSONObject(true);
        json.put("userId", user.uid);
        json.put("merchantId", "M100001");
        json.put("fundMerchantId", "F100001");
        json.put("orderId", orderId);
        json.put("notifyUrl", "");
        json.put("signPwd", Integer.toHexString((user.uid + orderId).hashCode()));
        return json;
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    /**
     * "true" when the order may be bought: an open account, at least the least purchase, enough
     * balance, and a fund risk within the user's level (50001 otherwise, unless accepted).
     */
    Object checkPurchaseOrder(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        JSONObject fund = fund(req, req.required("fundCode"));
        checkBuy(req, fund, amount(req, "amount"));
        if (riskAbove(fu, fund)) {
            throw new StubServer.Failure("50001", "该基金风险等级为" + fund.getString("riskLevelShow") + "，超出您的风险承受能力("
                    + level(req, risk(fu)).getString("riskabilityShow") + ")，是否重新测评？");
        }
        return "true";
    }

    /** Whether the fund's risk is above the user's level and the user has not chosen to buy it anyway. */
    boolean riskAbove(FundUser fu, JSONObject fund) {
        return fund.getIntValue("riskLevel") > Integer.parseInt(risk(fu)) && !fu.riskAccepted.contains(fund.getString("code"));
    }

    static void checkBuy(StubServer.Request req, JSONObject fund, BigDecimal amount) throws StubServer.Failure {
        int status = fund.getIntValue("status");
        if (status == 10 || status == 11 || status == 12) {
            throw new StubServer.Failure("1", "该基金" + fund.getString("statusText"));
        }
        if (amount.compareTo(fund.getBigDecimal("leastPurchase")) < 0) {
            throw new StubServer.Failure("1", "最低购买金额为" + fund.getString("leastPurchase") + "元");
        }
        if (req.user().remain.compareTo(amount) < 0) {
            throw new StubServer.Failure("1", "可用余额不足");
        }
    }

    /** PurchaseVo: the amount leaves the balance and buys shares at the fund's net value. */
    Object purchase(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        StubState.User user = req.user();
        JSONObject fund = fund(req, req.required("fundCode"));
        BigDecimal amount = amount(req, "amount");
        checkBuy(req, fund, amount);
        if (!req.state.debit(user, amount)) {
            throw new StubServer.Failure("1", "可用余额不足");
        }
        BigDecimal shares = amount.divide(fund.getBigDecimal("nav"), 2, RoundingMode.DOWN);
        synchronized (fu) {
            fu.shares.put(fund.getString("code"), held(fu, fund).add(shares));
            fu.orders.add(0, order(fund, BUY, amount, shares));
        }
        JSONObject json = new JSONObject(true);
        json.put("name", fund.getString("name"));
        json.put("amount", AccountHandler.money(amount));
        json.put("arriveTimeDes", arriveTimes(BUY));
        json.put("progressState", "申购申请已受理，等待基金公司确认");
        json.put("otherFundList", otherFunds(req, fund));
        return json;
    }

    static BigDecimal held(FundUser fu, JSONObject fund) {
        BigDecimal shares = fu.shares.get(fund.getString("code"));
        return shares == null ? BigDecimal.ZERO : shares;
    }

    JSONObject order(JSONObject fund, int type, BigDecimal amount, BigDecimal shares) {
        JSONObject order = new JSONObject(true);
        order.put("orderId", "O" + nextId());
        order.put("fundCode", fund.getString("code"));
        order.put("fundName", fund.getString("name"));
        order.put("operationType", type);
        order.put("operationName", type == BUY ? "申购" : "赎回");
        order.put("amount", type == BUY ? AccountHandler.money(amount) + "元" : shares.toPlainString() + "份");
        order.put("money", amount);
        order.put("shares", shares);
        order.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("progressState", "确认中");
        return order;
    }

    static List<String> arriveTimes(int type) {
        return Collections.singletonList(type == BUY ? "预计T+1个交易日确认份额" : "预计T+2个交易日资金到账");
    }

    static List<JSONObject> otherFunds(StubServer.Request req, JSONObject except) {
        List<JSONObject> others = new ArrayList<>();
        for (JSONObject fund : funds(req)) {
            if (!fund.getString("code").equals(except.getString("code")) && others.size() < 2) {
                JSONObject other = new JSONObject(true);
                other.put("fundCode", fund.getString("code"));
                other.put("fundName", fund.getString("name"));
                other.put("rRInSingleYear", fund.getString("RRInSingleYear"));
                others.add(other);
            }
        }
        return others;
    }

    /**
     * FundOrdersVo: the user's held funds with shares, each with its buttons; type 1 asks for the
     * private (contract) funds (FundRecodeResposne), any other type for the public ones.
     */
    Object holdings(StubServer.Request req, boolean redeem) throws StubServer.Failure {
        FundUser fu = of(req);
        boolean contract = "1".equals(req.param("type"));
        List<JSONObject> held = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        int entrusted = 0;
        for (Map.Entry<String, BigDecimal> e : fu.shares.entrySet()) {
            JSONObject fund = fund(req, e.getKey());
            if (e.getValue().signum() <= 0 || contract != "1".equals(fund.getString("type"))) {
                continue;
            }
            BigDecimal value = e.getValue().multiply(fund.getBigDecimal("nav"));
            total = total.add(value);
            entrusted += pending(fu, fund.getString("code"));
            JSONObject item = new JSONObject(true);
            item.putAll(fund);
            item.put("holdShare", e.getValue().toPlainString());
            item.put("usableRedeemShare", e.getValue().toPlainString());
            item.put("totalAmount", AccountHandler.money(value));
            item.put("updateDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            item.put("currentEntrustCount", pending(fu, fund.getString("code")));
            held.add(item);
        }
        JSONObject json = page(held, req.intParam("pageNo", 1), req.intParam("pageSize", 10), "funds");
        json.put("totalAmount", AccountHandler.money(total));
        json.put("totalAssets", total.longValue());
        json.put("currentEntrustCount", String.valueOf(entrusted));
        json.put("name", redeem ? "选择赎回的基金" : "选择申购的基金");
        json.put("userRiskLevelDes", level(req, risk(fu)).getString("riskabilityShow"));
        return json;
    }

    static int pending(FundUser fu, String code) {
        int count = 0;
        for (JSONObject order : fu.orders) {
            if (order.getString("fundCode").equals(code) && "确认中".equals(order.getString("progressState"))) {
                count++;
            }
        }
        return count;
    }

    // ---- redeeming

    /** FundRedeemInfoVo: the redeemable shares, the least redeem and the fee rate. */
    Object redeemInfo(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        JSONObject fund = fund(req, req.required("fundCode"));
        BigDecimal shares = held(fu, fund);
        if (shares.signum() <= 0) {
            throw new StubServer.Failure("1", "您没有可赎回的份额");
        }
        String rate = new BigDecimal(fund.getString("redeemRate")).movePointRight(2).stripTrailingZeros().toPlainString() + "%";
        JSONObject json = new JSONObject(true);
        json.put("leastRedeem", fund.getString("leastShare"));
        json.put("mostRedeem", shares.toPlainString());
        json.put("leastShare", fund.getString("leastShare"));
        json.put("usableRedeemShare", shares.toPlainString());
        json.put("realRate", rate);
        json.put("redeemState", JSON.parseObject("{\"title\":\"可赎回\",\"flag\":0}"));
        JSONObject tier = new JSONObject(true);
        tier.put("holdTermDes", "持有任意期限");
        tier.put("rates", JSON.parseObject("{\"realRate\":\"" + rate + "\"}"));
        json.put("rateList", Collections.singletonList(tier));
        json.put("arriveTimeDes", arriveTimes(REDEEM));
        return json;
    }

    /**
     * A redeem order (pay fields for the pay password check): at least the least redeem unless all
     * shares go, at most the shares held.
     */
    Object createRedeemOrder(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        JSONObject fund = fund(req, req.required("fundCode"));
        BigDecimal share = amount(req, "share");
        BigDecimal held = held(fu, fund);
        if (share.compareTo(held) > 0) {
            throw new StubServer.Failure("1", "赎回份额不能超过可赎回份额" + held.toPlainString() + "份");
        }
        if (share.compareTo(fund.getBigDecimal("leastShare")) < 0 && share.compareTo(held) != 0) {
            throw new StubServer.Failure("1", "最低赎回" + fund.getString("leastShare") + "份");
        }
        JSONObject pay = payFields(req.user(), "R" + nextId());
        JSONObject pending = new JSONObject(true);
        pending.put("fundCode", fund.getString("code"));
        pending.put("share", share);
        synchronized (fu) {
            fu.payOrders.put(pay.getString("orderId"), pending);
        }
        return pay;
    }

    /** FundRedeemVo: the shares go back at net value less the fee, into the balance. */
    Object redeem(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        JSONObject pending;
        synchronized (fu) {
            pending = fu.payOrders.remove(req.required("orderId"));
        }
        if (pending == null) {
            throw new StubServer.Failure("1", "赎回订单不存在");
        }
        JSONObject fund = fund(req, pending.getString("fundCode"));
        BigDecimal share = pending.getBigDecimal("share");
        BigDecimal money;
        synchronized (fu) {
            if (share.compareTo(held(fu, fund)) > 0) {
                throw new StubServer.Failure("1", "可赎回份额不足");
            }
            fu.shares.put(fund.getString("code"), held(fu, fund).subtract(share));
            BigDecimal gross = share.multiply(fund.getBigDecimal("nav"));
            money = gross.subtract(gross.multiply(new BigDecimal(fund.getString("redeemRate")))).setScale(2, RoundingMode.DOWN);
            fu.orders.add(0, order(fund, REDEEM, money, share));
        }
        req.state.credit(req.user(), money);
        JSONObject json = new JSONObject(true);
        json.put("fundName", fund.getString("name"));
        json.put("amount", share.toPlainString());
        json.put("arriveTimeDes", arriveTimes(REDEEM));
        json.put("progressState", "赎回申请已受理，预计到账" + AccountHandler.money(money) + "元");
        json.put("otherFundList", otherFunds(req, fund));
        return json;
    }

    // ---- trade records and withdrawing (撤单)

    /** FundTradeRecordListVo: type 1 buying, 2 redeeming (empty or 0 all); tab 2 only orders being confirmed. */
    Object tradingRecords(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        String type = req.param("type");
        boolean confirming = "2".equals(req.param("tab"));
        List<JSONObject> found = new ArrayList<>();
        synchronized (fu) {
            for (JSONObject order : fu.orders) {
                if ((type == null || type.isEmpty() || "0".equals(type) || type.equals(order.getString("operationType")))
                        && (!confirming || "确认中".equals(order.getString("progressState")))) {
                    found.add(order);
                }
            }
        }
        JSONObject json = page(found, req.intParam("pageNo", 1), req.intParam("pageSize", 10), "records");
        json.put("pages", json.remove("totalPage"));
        return json;
    }

    JSONObject findOrder(FundUser fu, String orderId) throws StubServer.Failure {
        synchronized (fu) {
            for (JSONObject order : fu.orders) {
                if (order.getString("orderId").equals(orderId)) {
                    return order;
                }
            }
        }
        throw new StubServer.Failure("1", "交易记录不存在");
    }

    /** FundTradeRecordDetailVo: the order's steps; an order being confirmed can be withdrawn. */
    Object tradingRecordDetail(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        JSONObject order = findOrder(fu, req.required("orderId"));
        boolean confirming = "确认中".equals(order.getString("progressState"));
        JSONObject json = new JSONObject(true);
        for (String key : new String[]{"orderId", "fundCode", "fundName", "amount", "operationType", "operationName"}) {
            json.put(key, order.get(key));
        }
        json.put("currentState", confirming ? 1 : 2);
        json.put("currentStateName", order.getString("progressState"));
        JSONArray steps = new JSONArray();
        steps.add(step(order.getString("time"), order.getString("operationName") + "申请已提交", "#333333",
                order.getString("operationName") + (order.getIntValue("operationType") == BUY ? "金额" : "份额"), order.getString("amount")));
        steps.add(step("", order.getString("progressState"), confirming ? "#f5a623" : "#999999", null, null));
        json.put("progressStates", steps);
        json.put("tips", confirming ? Collections.singletonList("交易确认前可以撤单") : Collections.emptyList());
        json.put("canWithdraw", confirming ? 1 : 0);
        json.put("otherFundList", Collections.emptyList());
        return json;
    }

    static JSONObject step(String time, String state, String color, String title, String value) {
        JSONObject step = new JSONObject(true);
        step.put("time", time);
        step.put("state", state);
        step.put("color", color);
        JSONArray confirm = new JSONArray();
        if (title != null) {
            JSONObject node = new JSONObject(true);
            node.put("title", title);
            node.put("value", value);
            confirm.add(node);
        }
        step.put("confirmList", confirm);
        return step;
    }

    /** FundPayOrderVo for withdrawing an order still being confirmed. */
    Object createWithdrawOrder(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        JSONObject order = findOrder(fu, req.required("orderId"));
        if (!"确认中".equals(order.getString("progressState"))) {
            throw new StubServer.Failure("1", "该笔交易已确认，不能撤单");
        }
        JSONObject pay = payFields(req.user(), "W" + nextId());
        synchronized (fu) {
            fu.payOrders.put(pay.getString("orderId"), order);
        }
        return pay;
    }

    /** FundWithdrawVo: a withdrawn buy gives the money back, a withdrawn redeem the shares. */
    Object withdraw(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        JSONObject order;
        synchronized (fu) {
            order = fu.payOrders.remove(req.required("payOrderId"));
        }
        if (order == null || !order.getString("orderId").equals(req.required("orderId"))
                || !"确认中".equals(order.getString("progressState"))) {
            throw new StubServer.Failure("1", "撤单失败，交易已确认或订单不存在");
        }
        JSONObject fund = fund(req, order.getString("fundCode"));
        BigDecimal money = order.getBigDecimal("money");
        synchronized (fu) {
            BigDecimal shares = order.getBigDecimal("shares");
            if (order.getIntValue("operationType") == BUY) {
                fu.shares.put(fund.getString("code"), held(fu, fund).subtract(shares).max(BigDecimal.ZERO));
            } else {
                fu.shares.put(fund.getString("code"), held(fu, fund).add(shares));
            }
            order.put("progressState", "已撤单");
            JSONObject log = new JSONObject(true);
            log.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            log.put("fundCode", fund.getString("code"));
            log.put("fundName", fund.getString("name"));
            log.put("amount", order.getString("amount"));
            log.put("type", order.getString("operationType"));
            log.put("typeName", order.getString("operationName") + "撤单");
            fu.withdrawn.add(0, log);
        }
        if (order.getIntValue("operationType") == BUY) {
            req.state.credit(req.user(), money);
        } else if (!req.state.debit(req.user(), money)) {
            throw new StubServer.Failure("1", "可用余额不足，赎回款已使用，不能撤单");
        }
        JSONObject json = new JSONObject(true);
        json.put("fundName", fund.getString("name"));
        json.put("amount", order.getString("amount"));
        json.put("arriveTimeDes", Collections.singletonList(order.getIntValue("operationType") == BUY ? "撤单金额已退回账户余额" : "撤单份额已恢复"));
        json.put("otherFundList", otherFunds(req, fund));
        return json;
    }

    /** FundBackoutVo: the user's withdrawn orders. */
    Object withdrawHistory(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        JSONObject json = page(new ArrayList<>(fu.withdrawn), req.intParam("pageNo", 1), req.intParam("pageSize", 10), "records");
        json.put("pages", json.remove("totalPage"));
        return json;
    }

    // ---- ZDX / DTB (智多鑫) on the p2p segment

    JSONObject project(StubServer.Request req, String dealId) throws StubServer.Failure {
        for (Object o : (JSONArray) req.state.data("duotouProjects")) {
            if (((JSONObject) o).getString("dealId").equals(dealId)) {
                return (JSONObject) o;
            }
        }
        throw new StubServer.Failure("1", "项目不存在");
    }

    /** Joining a project: the money goes from the balance into principal (DtbInvestVo / ZdxInvestVo). */
    Object duotouBid(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        JSONObject project = project(req, req.required("deal_id"));
        BigDecimal money = amount(req, "money");
        if (money.compareTo(project.getBigDecimal("minLoanMoney")) < 0) {
            throw new StubServer.Failure("1", "最低加入金额为" + project.getString("minLoanMoney") + "元");
        }
        if (!req.state.invest(req.user(), money)) {
            throw new StubServer.Failure("1", "可用余额不足");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONObject loan = new JSONObject(true);
        loan.put("dealLoanId", "L" + nextId());
        loan.put("projectName", project.getString("name"));
        loan.put("money", AccountHandler.money(money));
        loan.put("status", "1");
        loan.put("text", "");
        loan.put("isOpen", "0");
        loan.put("hasRepayInterest", "0.00");
        loan.put("norepayInterest", AccountHandler.money(money.multiply(project.getBigDecimal("annualRate"))));
        loan.put("hasRepayInterestTag", "已到账收益");
        loan.put("noRepayInterestTag", "待到账收益");
        loan.put("openTime", today);
        loan.put("repayStartTime", today);
        loan.put("redeemFinishTime", "");
        loan.put("ownDay", "0");
        synchronized (fu) {
            fu.duotou.add(0, loan);
        }
        JSONObject json = new JSONObject(true);
        json.put("money", loan.getString("money"));
        json.put("project_name", project.getString("name"));
        json.put("projectName", project.getString("name"));
        json.put("feeRate", project.getString("feeRate"));
        json.put("feeDays", project.getString("feeDays"));
        json.put("repayStartTime", today);
        json.put("res", "加入成功");
        return json;
    }

    /** Transferring out a holding: principal back to the balance less the fee (DtbTransVo / ZdxRedeemVo). */
    Object duotouRedeem(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        String id = req.required("deal_loan_id");
        JSONObject loan = null;
        synchronized (fu) {
            for (JSONObject l : fu.duotou) {
                if (l.getString("dealLoanId").equals(id) && !"4".equals(l.getString("status"))) {
                    loan = l;
                }
            }
            if (loan == null) {
                throw new StubServer.Failure("1", "没有可转让的投资");
            }
            loan.put("status", "4");
        }
        StubState.User user = req.user();
        BigDecimal money = loan.getBigDecimal("money");
        BigDecimal fee = money.multiply(new BigDecimal("0.005")).setScale(2, RoundingMode.UP);
        synchronized (req.state) {
            user.corpus = user.corpus.subtract(money).max(BigDecimal.ZERO);
        }
        req.state.credit(user, money.subtract(fee));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        JSONObject json = new JSONObject(true);
        json.put("money", AccountHandler.money(money.subtract(fee)));
        json.put("manageFee", AccountHandler.money(fee));
        json.put("hasRepayInterest", loan.getString("hasRepayInterest"));
        json.put("norepayInterest", loan.getString("norepayInterest"));
        json.put("ownDay", loan.getString("ownDay"));
        json.put("project_name", loan.getString("projectName"));
        json.put("res", "转让申请已提交");
        json.put("time", now);
        json.put("predictRedeemFinishTime", now);
        json.put("expiryInterest", now.substring(0, 10));
        return json;
    }

    /** ZdxAccountSummary: the principal held in the product and the interest. */
    Object duotouSummary(StubServer.Request req) throws StubServer.Failure {
        return duotouTotals(of(req));
    }

    static JSONObject duotouTotals(FundUser fu) {
        BigDecimal money = BigDecimal.ZERO;
        BigDecimal norepay = BigDecimal.ZERO;
        synchronized (fu) {
            for (JSONObject loan : fu.duotou) {
                if (!"4".equals(loan.getString("status"))) {
                    money = money.add(loan.getBigDecimal("money"));
                    norepay = norepay.add(loan.getBigDecimal("norepayInterest"));
                }
            }
        }
        JSONObject json = new JSONObject(true);
        json.put("totalLoanMoney", AccountHandler.money(money));
        json.put("totalRepayInterest", "0.00");
        json.put("totalNoRepayInterest", AccountHandler.money(norepay));
        return json;
    }

    /** [ZdxInvestmentRecordItemVo]: the holdings of one status (0 all), page from 0. */
    Object duotouRecords(StubServer.Request req) throws StubServer.Failure {
        return duotouPage(of(req), req.param("status"), req.intParam("page", 0), req.intParam("page_size", 10));
    }

    static List<JSONObject> duotouPage(FundUser fu, String status, int page, int size) {
        List<JSONObject> found = new ArrayList<>();
        synchronized (fu) {
            for (JSONObject loan : fu.duotou) {
                if (status == null || status.isEmpty() || "0".equals(status) || status.equals(loan.getString("status"))) {
                    found.add(loan);
                }
            }
        }
        int from = Math.min(Math.max(page, 0) * Math.max(size, 1), found.size());
        return new ArrayList<>(found.subList(from, Math.min(from + Math.max(size, 1), found.size())));
    }

    /**
     * DTBInvestmentVo for account/NewLoadList with loadListType "dt" (that path is shared with the
     * other lists; their handler hands the "dt" list to this method).
     */
    public static Object duotouLoadList(StubServer.Request req) throws StubServer.Failure {
        FundHandler handler;
        synchronized (INSTANCES) {
            handler = INSTANCES.get(req.state);
        }
        FundUser fu = handler.of(req);
        JSONObject json = new JSONObject(true);
        JSONObject totals = duotouTotals(fu);
        JSONObject summary = new JSONObject(true);
        summary.put("totalLoanMoney", totals.getString("totalLoanMoney"));
        summary.put("totalRepayInterest", totals.getString("totalRepayInterest"));
        json.put("summary", summary);
        int pageNo = req.intParam("pageNo", 1);
        json.put("invest_list", duotouPage(fu, req.param("status"), pageNo - 1, req.intParam("pageSize", 10)));
        return json;
    }

    // ---- pages

    /**
     * A form whose sending, as a web view sends a GET form, gives the app's link: the action with
     * the hidden fields and the field the user fills in.
     */
    static String form(String action, String field, String button, String... hidden) {
        StringBuilder html = new StringBuilder("<form method=\"get\" action=\"" + MessagePageHandler.esc(action) + "\">");
        for (int i = 0; i + 1 < hidden.length; i += 2) {
            html.append("<input type=\"hidden\" name=\"").append(MessagePageHandler.esc(hidden[i])).append("\" value=\"")
                    .append(MessagePageHandler.esc(hidden[i + 1])).append("\">");
        }
        return html + "<p><input name=\"" + MessagePageHandler.esc(field) + "\"></p><p><button type=\"submit\">"
                + MessagePageHandler.esc(button) + "</button></p></form>";
    }

    /** A fund's terms, as its detail pages show them. */
    static String fundPage(JSONObject fund) {
        return MessagePageHandler.row("基金", fund.getString("code") + " " + fund.getString("name"))
                + MessagePageHandler.row("类型", fund.getString("typeName")) + MessagePageHandler.row(fund.getString("yieldIndexName"), fund.getString("yield"))
                + MessagePageHandler.row("单位净值", fund.getString("nav")) + MessagePageHandler.row("风险等级", fund.getString("riskLevelShow"))
                + MessagePageHandler.row("起购金额", fund.getString("leastPurchase") + "元") + MessagePageHandler.row("状态", fund.getString("statusText"))
                + "<p>" + MessagePageHandler.esc(fund.getString("intro")) + "</p>";
    }

    /** The purchase page: the fund, the user's balance, the amount form (fund://purchase) and the agreements. */
    String purchasePage(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONObject fund = fund(req, req.required("fundCode"));
        StringBuilder html = new StringBuilder(fundPage(fund) + MessagePageHandler.row("可用余额", AccountHandler.money(user.remain) + "元")
                + form("fund://purchase", "amount", "确认申购", "type", "purchase"));
        for (JSONObject agreement : agreements("scene_account")) {
            html.append(MessagePageHandler.link("fund://webview?type=webview&url=" + MessagePageHandler.enc(req.base + agreement.getString("url")),
                    agreement.getString("displayName")));
        }
        return html.toString();
    }

    /**
     * The private fund's confirm page: the fund, the balance, the link to the risk prompt when the
     * fund's risk is above the user's level, the amount form and the way back.
     */
    String orderPage(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONObject fund = fund(req, req.required("fundCode"));
        return fundPage(fund) + MessagePageHandler.row("可用余额", AccountHandler.money(user.remain) + "元")
                + (riskAbove(of(req), fund) ? MessagePageHandler.link("fund://risk?level=" + fund.getString("riskLevel"), "风险提示") : "")
                + form("fund://purchase", "amount", "确认" + fund.getString("statusText")) + MessagePageHandler.link("fund://close", "返回");
    }

    /** The user's holding of the fund and its orders, each opening its record. */
    String incomePage(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        JSONObject fund = fund(req, req.required("fundCode"));
        StringBuilder html = new StringBuilder();
        synchronized (fu) {
            BigDecimal shares = held(fu, fund);
            html.append(MessagePageHandler.row("基金", fund.getString("code") + " " + fund.getString("name")))
                    .append(MessagePageHandler.row("持有份额", shares.toPlainString()))
                    .append(MessagePageHandler.row("参考市值", AccountHandler.money(shares.multiply(fund.getBigDecimal("nav"))) + "元"))
                    .append("<h4>交易记录</h4>");
            for (JSONObject order : fu.orders) {
                if (order.getString("fundCode").equals(fund.getString("code"))) {
                    html.append(MessagePageHandler.link("fund://record?type=recorddetail&orderid=" + MessagePageHandler.enc(order.getString("orderId")),
                            order.getString("time") + " " + order.getString("operationName") + " " + order.getString("amount")
                                    + " " + order.getString("progressState")));
                }
            }
        }
        return html.toString();
    }

    static String projectRows(JSONObject project) {
        return MessagePageHandler.row("项目", project.getString("name")) + MessagePageHandler.row("预期年化", project.getString("rateYear"))
                + MessagePageHandler.row("起投金额", project.getString("minLoanMoney") + "元") + MessagePageHandler.row("收益方式", project.getString("incomeApproach"))
                + MessagePageHandler.row("转让手续费", "年化" + project.getString("feeRate") + "%，持有满" + project.getString("feeDays") + "天免费");
    }

    /**
     * A project's detail (all projects when none is asked for); the ZDX page (is_allow_access=1)
     * joins each through its form (invest://zdx), the DTB screen joins through its own button.
     */
    String dealPage(StubServer.Request req) throws StubServer.Failure {
        boolean zdx = "1".equals(req.param("is_allow_access"));
        String id = req.param("deal_id");
        StringBuilder html = new StringBuilder();
        for (Object o : (JSONArray) req.state.data("duotouProjects")) {
            JSONObject project = (JSONObject) o;
            if (id == null || id.isEmpty() || id.equals(project.getString("dealId"))) {
                html.append(projectRows(project));
                if (zdx) {
                    html.append(form("invest://zdx", "money", "加入", "type", "invest", "deal_id", project.getString("dealId")));
                }
            }
        }
        if (html.length() == 0) {
            throw new StubServer.Failure("1", "项目不存在");
        }
        return html.toString();
    }

    JSONObject loan(StubServer.Request req) throws StubServer.Failure {
        FundUser fu = of(req);
        String id = req.required("deal_loan_id");
        synchronized (fu) {
            for (JSONObject loan : fu.duotou) {
                if (loan.getString("dealLoanId").equals(id)) {
                    return loan;
                }
            }
        }
        throw new StubServer.Failure("1", "投资记录不存在");
    }

    /** A holding; one not yet transferred goes out by its link: the ZDX page redeems, the DTB page transfers. */
    String loanPage(StubServer.Request req) throws StubServer.Failure {
        JSONObject loan = loan(req);
        String html = MessagePageHandler.row("项目", loan.getString("projectName")) + MessagePageHandler.row("投资金额", loan.getString("money") + "元")
                + MessagePageHandler.row("已到账收益", loan.getString("hasRepayInterest") + "元") + MessagePageHandler.row("待到账收益", loan.getString("norepayInterest") + "元")
                + MessagePageHandler.row("加入时间", loan.getString("openTime"));
        if ("4".equals(loan.getString("status"))) {
            return html + "<p>已转让</p>";
        }
        String id = MessagePageHandler.enc(loan.getString("dealLoanId"));
        return html + ("1".equals(req.param("is_allow_access"))
                ? MessagePageHandler.link("invest://zdx?type=redeem&deal_loan_id=" + id, "申请转让")
                : MessagePageHandler.link("invest://dtb?type=transfer&deal_loan_id=" + id, "申请转让"));
    }

    /** The transfer of a holding: what comes back less the fee, and the link that transfers it. */
    String transPage(StubServer.Request req) throws StubServer.Failure {
        JSONObject loan = loan(req);
        if ("4".equals(loan.getString("status"))) {
            throw new StubServer.Failure("1", "该投资已转让");
        }
        BigDecimal money = loan.getBigDecimal("money");
        BigDecimal fee = money.multiply(new BigDecimal("0.005")).setScale(2, RoundingMode.UP);
        return MessagePageHandler.row("项目", loan.getString("projectName")) + MessagePageHandler.row("转让本金", loan.getString("money") + "元")
                + MessagePageHandler.row("手续费", AccountHandler.money(fee) + "元") + MessagePageHandler.row("预计到账", AccountHandler.money(money.subtract(fee)) + "元")
                + MessagePageHandler.link("invest://dtb?type=transfer&deal_loan_id=" + MessagePageHandler.enc(loan.getString("dealLoanId")), "确认转让");
    }

    /** The join confirmation: the project, the user's balance, the amount form and a recharge. */
    String bidPage(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONObject project = project(req, req.required("deal_id"));
        return projectRows(project) + MessagePageHandler.row("可用余额", AccountHandler.money(user.remain) + "元")
                + form("invest://dtb", "money", "确认加入", "type", "invest", "deal_id", project.getString("dealId"))
                + MessagePageHandler.link("invest://dtb?type=recharge", "充值");
    }
}
