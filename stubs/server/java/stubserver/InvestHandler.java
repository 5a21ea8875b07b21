package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The P2P investing paths of the back end stand-in: the deal list and details, investing (confirm, coupon,
 * bid, an investment's red packet), the investment records, repayment plans and calendar, the monthly bill, money logs,
 * medals and their prizes, lucky bags, invitations, donations, the lending invitation code, P2P
 * notices, the transfer agreement and the margin-financing orders; the pages of the deal, the
 * confirm, the notice, the invitation and the agreement link back to the app with its schemes. Investments are kept per user here; money moves through the shared
 * state (invest, credit, debit). Deals are the "deals" list of lists.json and the welfare and exchange deals ("welfare_exchange_deals"); the rest is stubs/server/data/invest.json.
 */
public class InvestHandler implements StubServer.Handler {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One investment: the deal, the amount, when it was made and when it is repaid. */
    static class Investment {
        String id;
        JSONObject deal;
        BigDecimal money;
        LocalDateTime time;
        LocalDate due;
        BigDecimal interest;
    }

    private final Map<String, List<Investment>> investments = new HashMap<>();
    private final Map<String, BigDecimal> dealInvested = new HashMap<>();
    private final Map<String, List<JSONObject>> moneyLogs = new HashMap<>();
    private final Map<String, List<Investment>> luckyBags = new HashMap<>();
    private final Map<String, List<JSONObject>> peiziOrders = new HashMap<>();
    private int nextId = 1;

    @Override
    public void register(StubServer s) {
        s.on("p2p/deals/DealList", this::dealList);
        s.on("p2p/deals/search", this::dealSearch);
        s.on("p2p/deals/detail", MessagePageHandler.page("项目详情", this::detailPage));
        s.on("p2p/deal/confirm", MessagePageHandler.page("投资确认", this::confirmPage));
        s.on("p2p/deal/bid_confirm", this::bidConfirm);
        s.on("p2p/deal/coupon", this::coupon);
        s.on("p2p/deal/bid", this::bid);
        s.on("p2p/bonus/send", MessagePageHandler.page("发红包", this::bonusSendPage));
        s.on("p2p/account/summaryExt", this::summaryExt);
        s.on("p2p/account/NewLoadList", this::newLoadList);
        s.on("p2p/account/load_list", this::loadList);
        s.on("p2p/account/LoanNew", this::loanNew);
        s.on("p2p/account/LoanCalendarList", this::calendarList);
        s.on("p2p/account/LoanCalendar", this::calendar);
        s.on("p2p/account/LoanCalendarDay", this::calendarDay);
        s.on("p2p/account/UserMonthSummary", this::monthSummary);
        s.on("p2p/account/money_log", this::moneyLog);
        s.on("p2p/account/gongyi", this::donations);
        s.on("p2p/account/coupon_invite", this::invite);
        s.on("p2p/account/couponPage", MessagePageHandler.page("邀请好友", InvestHandler::invitePage));
        s.on("p2p/account/invite_log", req -> {
            req.user();
            return new JSONArray();
        });
        s.on("p2p/account/intention_code", InvestHandler::intentionCode);
        s.on("p2p/medal/MedalWall", this::medalWall);
        s.on("p2p/medal/MyMedal", this::myMedals);
        s.on("p2p/medal/getAwards", this::medalAwards);
        s.on("p2p/luckybag/info", this::luckyBagInfo);
        s.on("p2p/luckybag/open", this::luckyBagOpen);
        s.on("p2p/user/transferConfirm", req -> {
            StubState.User user = req.user();
            synchronized (user) {
                user.askTransfer = false;
            }
            return "";
        });
        // the users the platform asks to agree to the transfer agreement (data file "transfer_users"), until they agree
        s.state.signupAll("transfer_users", (user, entry) -> user.askTransfer = true);
        s.on("p2p/help/transfer_agreement", MessagePageHandler.page("转让协议", InvestHandler::transferAgreement));
        s.on("event/news/getList", InvestHandler::news);
        s.on("p2p/notice/detail", MessagePageHandler.page("公告详情", InvestHandler::noticePage));
        s.on("fund/api-future/orders-list", this::peiziOrders);
        s.on("fund/api-future/apply-fund", this::peiziApply);
        s.on("fund/api-future/add-band", this::peiziAddDeposit);
        s.on("fund/api-future/extract-profit", this::peiziExtract);
        s.on("fund/api-future/end-contract-apply", this::peiziEnd);
        s.on("fund/api-future/contract-extension", this::peiziExtend);
        s.on("fund/page-future/rule-list", MessagePageHandler.page("日配资", req -> peiziRules(req, "day")));
        s.on("fund/page-future/rule-list-mon", MessagePageHandler.page("月配资", req -> peiziRules(req, "mon")));
        s.on("fund/page-future/confirm-apply", MessagePageHandler.page("确认配资", this::peiziApplyPage));
        s.on("fund/page-future/futureinfo", MessagePageHandler.page("配资详情", this::peiziInfoPage));
        s.on("fund/page-future/confirm-add-band", MessagePageHandler.page("追加保证金", this::peiziAddBandPage));
        // the users of the data file ("peizi_users") with their balance and margin orders, which end the order's days from now
        s.state.signupAll("peizi_users", (user, entry) -> {
            s.state.credit(user, entry.getBigDecimal("remain"));
            for (Object o : entry.getJSONArray("orders")) {
                JSONObject order = map("orderNo", "PZ" + user.uid + (nextId++));
                order.putAll((JSONObject) o);
                order.put("endDate", LocalDate.now().plusDays(order.getIntValue("days")).toString());
                peiziOrders.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(order);
            }
        });
    }

    // ---- deals and investing ----

    /** The deal of the "deals" list (or of the welfare and exchange deals) with this id, or the error the app shows for a missing deal. */
    static JSONObject deal(StubServer.Request req, String id) throws StubServer.Failure {
        for (String list : new String[]{"deals", "welfare_exchange_deals"}) {
            JSONArray deals = (JSONArray) req.state.data(list);
            for (int i = 0; deals != null && i < deals.size(); i++) {
                if (deals.getJSONObject(i).getString("productID").equals(id)) {
                    return deals.getJSONObject(i);
                }
            }
        }
        throw new StubServer.Failure("1", "投资标不存在");
    }

    /** What is left to invest in the deal: its available amount less what users have put in. */
    synchronized BigDecimal remaining(JSONObject deal) {
        return deal.getBigDecimal("avaliable").subtract(
                dealInvested.getOrDefault(deal.getString("productID"), BigDecimal.ZERO)).max(BigDecimal.ZERO);
    }

    /** The deal with its available and lent amounts as they stand now; an open deal with nothing left is full (stats 2). */
    JSONObject current(JSONObject deal) {
        JSONObject item = new JSONObject(true);
        item.putAll(deal);
        BigDecimal left = remaining(deal);
        item.put("avaliable", money(left));
        item.put("money_loan", money(deal.getBigDecimal("money_loan").add(deal.getBigDecimal("avaliable")).subtract(left)));
        if (left.signum() == 0 && deal.getIntValue("stats") == 1) {
            item.put("stats", 2);
        }
        return item;
    }

    /**
     * DealListVo: a page of the "deals" list's deals of the asked list type (p2p or zx), as they stand now;
     * the home card's "zxp2p" (FastInvestVo) gets a page of each of the two lists.
     */
    Object dealList(StubServer.Request req) {
        String type = req.param("dealListType");
        if ("zxp2p".equals(type)) {
            return map("p2p", deals(req, "p2p"), "zx", deals(req, "zx"));
        }
        return map("deal_type", type == null ? "" : type, "deal_list", deals(req, type));
    }

    /** A page (offset, count) of the "deals" list's deals of one list type, as they stand now. */
    List<JSONObject> deals(StubServer.Request req, String type) {
        List<JSONObject> deals = new ArrayList<>();
        for (Object deal : req.state.page("deals", Collections.singletonMap("dealListType", type),
                req.intParam("offset", 0), req.intParam("count", 20))) {
            deals.add(current((JSONObject) deal));
        }
        return deals;
    }

    /** The deal's detail page: its terms and what is left, and a link to its contracts. */
    String detailPage(StubServer.Request req) throws StubServer.Failure {
        JSONObject deal = current(deal(req, req.required("id")));
        return MessagePageHandler.row("项目", deal.getString("title")) + MessagePageHandler.row("预期年化", deal.getString("rate") + "%")
                + MessagePageHandler.row("期限", deal.getString("timelimit")) + MessagePageHandler.row("还款方式", deal.getString("repayment"))
                + MessagePageHandler.row("起投金额", deal.getString("mini") + "元") + MessagePageHandler.row("可投金额", deal.getString("avaliable") + "元")
                + MessagePageHandler.link("firstp2p://api?type=webview&url=" + MessagePageHandler.enc(req.base
                        + "p2p/deal/contract_list?id=" + deal.getString("productID")), "合同和协议");
    }

    /**
     * The confirm page of a deal for the user: what is left, the balance, the amount form and the
     * links the confirm screen handles (invest, all the user can put in, recharge, coupons, contracts).
     */
    String confirmPage(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONObject deal = current(deal(req, req.required("id")));
        String id = MessagePageHandler.enc(deal.getString("productID"));
        String code = MessagePageHandler.enc(req.param("code"));
        BigDecimal most = deal.getBigDecimal("avaliable").min(user.remain);
        String html = MessagePageHandler.row("项目", deal.getString("title")) + MessagePageHandler.row("可投金额", deal.getString("avaliable") + "元")
                + MessagePageHandler.row("账户余额", money(user.remain) + "元") + MessagePageHandler.row("起投金额", deal.getString("mini") + "元")
                + "<form method=\"get\" action=\"invest://\"><input type=\"hidden\" name=\"type\" value=\"invest\">"
                + "<input type=\"hidden\" name=\"id\" value=\"" + MessagePageHandler.esc(deal.getString("productID")) + "\">"
                + "<input type=\"hidden\" name=\"code\" value=\"" + MessagePageHandler.esc(req.param("code")) + "\">"
                + "<p><input name=\"money\" value=\"" + MessagePageHandler.esc(req.param("money")) + "\"></p>"
                + "<p><button type=\"submit\">同意并投资</button></p></form>";
        if (most.compareTo(deal.getBigDecimal("mini")) >= 0) {
            html += MessagePageHandler.link("invest://?type=invest&id=" + id + "&money=" + money(most) + "&code=" + code, "全投 " + money(most) + "元");
        }
        return html + MessagePageHandler.link("invest://?type=recharge", "充值") + MessagePageHandler.link("invest://?type=selectCoupon", "选择优惠券")
                + MessagePageHandler.link("invest://?type=contractList", "合同和协议");
    }

    /** [InvestListItem]: the one deal asked for. */
    Object dealSearch(StubServer.Request req) throws StubServer.Failure {
        return Collections.singletonList(current(deal(req, req.required("deal_id"))));
    }

    /** BidConfirmVo: the deal's terms, the user's balance and the most the user can put in. */
    Object bidConfirm(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONObject deal = deal(req, req.required("id"));
        JSONObject vo = new JSONObject(true);
        for (String key : new String[]{"productID", "type", "title", "rate", "timelimit", "total", "money_loan", "mini",
                "repayment", "stats", "deal_tag_name", "income_base_rate", "income_ext_rate"}) {
            vo.put(key, deal.get(key));
        }
        vo.put("avaliable", money(user.remain));
        vo.put("remain", money(remaining(deal).min(user.remain)));
        vo.put("expire_rate", deal.getString("rate"));
        BigDecimal amount = amount(req.param("money"));
        vo.put("expire_earning", money(amount == null ? BigDecimal.ZERO : interest(amount, deal, LocalDate.now())));
        vo.put("bonus", money(BigDecimal.ZERO));
        JSONObject contract = new JSONObject(true);
        contract.put("name", "借款协议");
        contract.put("url", "help/contract?id=" + deal.getString("productID"));
        vo.put("contract", Collections.singletonList(contract));
        return vo;
    }

    /** The data file's coupon with this code (the list that the coupon pick list and search offer), not yet used by the user. */
    static JSONObject findCoupon(StubServer.Request req, StubState.User user, String code) throws StubServer.Failure {
        JSONArray coupons = (JSONArray) req.state.data("bid_coupons");
        for (int i = 0; coupons != null && i < coupons.size(); i++) {
            JSONObject coupon = coupons.getJSONObject(i);
            if (coupon.getString("coupon").equalsIgnoreCase(code.trim())) {
                synchronized (user) {
                    if (user.usedCoupons.contains(coupon.getString("coupon"))) {
                        throw new StubServer.Failure("1", "优惠码已使用");
                    }
                }
                return coupon;
            }
        }
        throw new StubServer.Failure("1", "优惠码不存在");
    }

    /** The data file's coupons the user has not used (the account's count and page, the coupon pick list). */
    static List<JSONObject> unusedCoupons(StubServer.Request req, StubState.User user) {
        List<JSONObject> unused = new ArrayList<>();
        synchronized (user) {
            for (Object coupon : (JSONArray) req.state.data("bid_coupons")) {
                if (!user.usedCoupons.contains(((JSONObject) coupon).getString("coupon"))) {
                    unused.add((JSONObject) coupon);
                }
            }
        }
        return unused;
    }

    /** CouponVo: the coupon's amount and validity. */
    Object coupon(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONObject vo = new JSONObject(true);
        vo.putAll(findCoupon(req, user, req.required("id")));
        vo.put("is_binded", false);
        return vo;
    }

    /**
     * BidVo: money (at least the deal's minimum, at most what is left) moves from the user's
     * balance into principal (a donation to a welfare deal just leaves the balance); a valid
     * coupon whose least investment the money reaches first adds its amount to the balance.
     */
    Object bid(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONObject deal = deal(req, req.required("id"));
        BigDecimal amount = amount(req.required("money"));
        if (amount == null || amount.signum() <= 0) {
            throw new StubServer.Failure("1", "请输入正确的投资金额");
        }
        if (amount.compareTo(deal.getBigDecimal("mini")) < 0) {
            throw new StubServer.Failure("1", "投资金额不能低于起投金额" + deal.getString("mini") + "元");
        }
        Investment inv;
        synchronized (this) {
            if (amount.compareTo(remaining(deal)) > 0) {
                throw new StubServer.Failure("1", "投资金额不能大于最大可投额！");
            }
            String code = req.param("coupon");
            JSONObject coupon = code == null || code.trim().isEmpty() ? null : findCoupon(req, user, code);
            if (coupon != null && amount.compareTo(coupon.getBigDecimal("minInvest")) < 0) {
                throw new StubServer.Failure("1", coupon.getString("name") + "须" + coupon.getString("remark"));
            }
            BigDecimal bonus = coupon == null ? BigDecimal.ZERO : coupon.getBigDecimal("coupon_amount");
            if (user.remain.add(bonus).compareTo(amount) < 0) {
                throw new StubServer.Failure("1", "余额不足，请充值");
            }
            if (coupon != null) {
                req.state.credit(user, bonus);
                synchronized (user) {
                    user.usedCoupons.add(coupon.getString("coupon"));
                }
                log(user, "红包", bonus, "优惠码" + coupon.getString("coupon"));
            }
            boolean welfare = deal.getIntValue("deal_type") == 3;
            if (!(welfare ? req.state.debit(user, amount) : req.state.invest(user, amount))) {
                throw new StubServer.Failure("1", "余额不足，请充值");
            }
            inv = new Investment();
            inv.id = String.valueOf(nextId++);
            inv.deal = deal;
            inv.money = amount;
            inv.time = LocalDateTime.now().withNano(0);
            inv.due = due(deal, inv.time.toLocalDate());
            inv.interest = interest(amount, deal, inv.time.toLocalDate());
            user.income = user.income.add(inv.interest);
            investments.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(inv);
            luckyBags.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(inv);
            dealInvested.merge(deal.getString("productID"), amount, BigDecimal::add);
            log(user, "投资", amount.negate(), deal.getString("title"));
        }
        JSONObject vo = new JSONObject(true);
        vo.put("deal_loan_id", inv.id);
        vo.put("deal_name", deal.getString("title"));
        vo.put("income_rate", deal.getString("rate"));
        vo.put("repay_time", deal.getString("timelimit"));
        vo.put("loantype_name", deal.getString("repayment"));
        vo.put("borrow_amount", money(amount));
        vo.put("bonus_ttl", "0");
        return vo;
    }

    static BigDecimal amount(String text) {
        try {
            return text == null || text.trim().isEmpty() ? null : new BigDecimal(text.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Repayment day: the deal's term ("90天", "12个月") from the day of investing. */
    static LocalDate due(JSONObject deal, LocalDate from) {
        String limit = deal.getString("timelimit");
        int n = Integer.parseInt(limit.replaceAll("\\D", ""));
        return limit.contains("月") ? from.plusMonths(n) : from.plusDays(n);
    }

    /** Interest at the deal's yearly rate over its term. */
    static BigDecimal interest(BigDecimal amount, JSONObject deal, LocalDate from) {
        long days = ChronoUnit.DAYS.between(from, due(deal, from));
        return amount.multiply(deal.getBigDecimal("rate")).multiply(BigDecimal.valueOf(days))
                .divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP);
    }

    synchronized List<Investment> mine(StubState.User user) {
        return new ArrayList<>(investments.getOrDefault(user.uid, Collections.emptyList()));
    }

    /**
     * The bonuses sent: after an investment of the user's (tenderId), that investment's red packet,
     * of its amount, with the link that shares it; otherwise the list of those sent, none kept here.
     */
    String bonusSendPage(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        String tender = req.param("tenderId");
        if (tender == null || tender.isEmpty()) {
            return "<p>暂无发出的红包</p>";
        }
        for (Investment inv : mine(user)) {
            if (inv.id.equals(tender)) {
                return MessagePageHandler.row("投资记录", inv.deal.getString("title")) + MessagePageHandler.row("红包金额", money(inv.money) + "元")
                        + MessagePageHandler.link("bonus://?title=" + MessagePageHandler.enc("送你一个红包") + "&content="
                        + MessagePageHandler.enc(user.mobile.substring(user.mobile.length() - 4) + "投资成功，送你一个红包")
                        + "&url=" + MessagePageHandler.enc(req.base + "p2p/bonus/get") + "&face=", "发给好友");
            }
        }
        throw new StubServer.Failure("1", "投资记录不存在");
    }

    // ---- records and plans ----

    /** IncomeMoneyVo and FinanceSummaryVo: principal and interest to collect, earnings so far. */
    Object summaryExt(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONObject vo = new JSONObject(true);
        vo.put("corpus", money(user.corpus));
        vo.put("income", money(user.income));
        vo.put("earning_all", money(user.earned));
        vo.put("total_corpus", money(user.corpus));
        vo.put("total_income", money(user.income));
        vo.put("total_earning_all", money(user.earned));
        BigDecimal jsCorpus = BigDecimal.ZERO;
        BigDecimal jsIncome = BigDecimal.ZERO;
        for (Investment inv : mine(user)) {
            if (inv.deal.getString("dealListType").equals("js")) {
                jsCorpus = jsCorpus.add(inv.money);
                jsIncome = jsIncome.add(inv.interest);
            }
        }
        vo.put("js_corpus", money(jsCorpus));
        vo.put("js_income", money(jsIncome));
        for (String key : new String[]{"js_earning_all", "dt_corpus", "dt_earning_all"}) {
            vo.put(key, money(BigDecimal.ZERO));
        }
        if (!user.risk.isEmpty()) {
            JSONObject risk = new JSONObject(true);
            risk.put("level_name", user.risk);
            risk.put("remaining_num", String.valueOf(Math.max(0, ((Number) req.state.data("risk_tests")).intValue() - user.riskTests)));
            risk.put("status", "1");
            vo.put("risk_data", risk);
        }
        return vo;
    }

    /** Record status: 1 open for bids, 4 repaying once the deal is full, 5 repaid after its day. */
    String status(Investment inv) {
        if (!inv.due.isAfter(LocalDate.now())) {
            return "5";
        }
        return remaining(inv.deal).signum() > 0 ? "1" : "4";
    }

    /** The user's records of one list (p2p, zx...) whose status is among the asked ones ("0" all). */
    List<JSONObject> records(StubState.User user, String listType, String statuses) {
        List<JSONObject> found = new ArrayList<>();
        List<Investment> all = mine(user);
        Collections.reverse(all);
        for (Investment inv : all) {
            String status = status(inv);
            boolean statusMatch = statuses == null || statuses.isEmpty() || statuses.equals("0")
                    || ("," + statuses + ",").contains("," + status + ",");
            if (inv.deal.getString("dealListType").equals(listType) && statusMatch) {
                JSONObject item = new JSONObject(true);
                item.put("id", inv.id);
                item.put("deal_name", inv.deal.getString("title"));
                item.put("user_deal_name", user.mobile);
                item.put("income", money(inv.interest));
                item.put("real_income", money(status.equals("5") ? inv.interest : BigDecimal.ZERO));
                item.put("deal_status", status);
                item.put("deal_rate", inv.deal.getString("rate"));
                item.put("deal_load_money", money(inv.money));
                item.put("loantype_name", inv.deal.getString("repayment"));
                item.put("repay_time", inv.deal.getString("timelimit"));
                item.put("repay_start_time", inv.due.toString());
                item.put("deal_type", inv.deal.getIntValue("deal_type"));
                item.put("deal_compound_status", 0);
                found.add(item);
            }
        }
        return found;
    }

    static <T> List<T> page(List<T> all, int offset, int count) {
        int from = Math.min(Math.max(offset, 0), all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + Math.max(count, 0), all.size())));
    }

    /** InvestmentRecordVo: a page (pageNo from 1) of the asked list's records and its totals. */
    Object newLoadList(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        String listType = req.param("loadListType") == null ? "p2p" : req.param("loadListType");
        if ("dt".equals(listType)) {
            return FundHandler.duotouLoadList(req);
        }
        List<JSONObject> all = records(user, listType, req.param("status"));
        BigDecimal loan = BigDecimal.ZERO;
        BigDecimal interest = BigDecimal.ZERO;
        for (JSONObject item : all) {
            loan = loan.add(item.getBigDecimal("deal_load_money"));
            interest = interest.add(item.getBigDecimal("income"));
        }
        int size = req.intParam("pageSize", 10);
        JSONObject summary = new JSONObject(true);
        summary.put("totalLoanMoney", money(loan));
        summary.put("totalRepayInterest", money(interest));
        JSONObject vo = new JSONObject(true);
        vo.put("summary", summary);
        vo.put("invest_type", listType);
        vo.put("invest_list", page(all, (req.intParam("pageNo", 1) - 1) * size, size));
        return vo;
    }

    /** {items: [InvestRecodeItem]}: the P2P records from offset. */
    Object loadList(StubServer.Request req) throws StubServer.Failure {
        List<JSONObject> all = records(req.user(), "p2p", req.param("status"));
        return Collections.singletonMap("items", page(all, req.intParam("offset", 0), req.intParam("count", 10)));
    }

    /** One repayment of the plan: principal and interest on the investment's day. */
    static class Repayment {
        Investment inv;
        LocalDate day;
        BigDecimal amount;
    }

    List<Repayment> plan(StubState.User user) {
        List<Repayment> plan = new ArrayList<>();
        for (Investment inv : mine(user)) {
            Repayment r = new Repayment();
            r.inv = inv;
            r.day = inv.due;
            r.amount = inv.money.add(inv.interest);
            plan.add(r);
        }
        plan.sort((a, b) -> a.day.compareTo(b.day));
        return plan;
    }

    /** [IncomeLogItem]: type 1 the loans made (newest first), type 2 the repayments to come. */
    Object loanNew(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        List<JSONObject> items = new ArrayList<>();
        if ("2".equals(req.param("type"))) {
            for (Repayment r : plan(user)) {
                items.add(logItem(r.inv.deal.getString("title"), "回款", r.amount, r.day.toString()));
            }
        } else {
            List<Investment> all = mine(user);
            Collections.reverse(all);
            for (Investment inv : all) {
                items.add(logItem(inv.deal.getString("title"), "出借", inv.money, inv.time.format(TIME)));
            }
        }
        return page(items, req.intParam("offset", 0), req.intParam("count", 10));
    }

    static JSONObject logItem(String name, String type, BigDecimal amount, String time) {
        JSONObject item = new JSONObject(true);
        item.put("name", name);
        item.put("type", type);
        item.put("money", money(amount));
        item.put("time", time);
        return item;
    }

    /** RepayDateListVo: the months with repayments, by year; the first of them is the default. */
    Object calendarList(StubServer.Request req) throws StubServer.Failure {
        TreeMap<Integer, List<String>> months = new TreeMap<>();
        for (Repayment r : plan(req.user())) {
            List<String> list = months.computeIfAbsent(r.day.getYear(), k -> new ArrayList<>());
            if (!list.contains(String.valueOf(r.day.getMonthValue()))) {
                list.add(String.valueOf(r.day.getMonthValue()));
            }
        }
        JSONObject vo = new JSONObject(true);
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, List<String>> e : months.entrySet()) {
            JSONObject year = new JSONObject(true);
            year.put("year", String.valueOf(e.getKey()));
            year.put("month", e.getValue());
            list.add(year);
        }
        LocalDate first = months.isEmpty() ? LocalDate.now() : LocalDate.of(months.firstKey(),
                Integer.parseInt(months.firstEntry().getValue().get(0)), 1);
        vo.put("default_year", String.valueOf(first.getYear()));
        vo.put("default_month", String.valueOf(first.getMonthValue()));
        vo.put("list", list);
        return vo;
    }

    /** RepayCalenderVo: the month's repayment days with their sums, due and repaid totals. */
    Object calendar(StubServer.Request req) throws StubServer.Failure {
        int year = req.intParam("year", LocalDate.now().getYear());
        int month = req.intParam("month", LocalDate.now().getMonthValue());
        Map<Integer, BigDecimal> days = new TreeMap<>();
        BigDecimal due = BigDecimal.ZERO;
        BigDecimal repaid = BigDecimal.ZERO;
        for (Repayment r : plan(req.user())) {
            if (r.day.getYear() == year && r.day.getMonthValue() == month) {
                days.merge(r.day.getDayOfMonth(), r.amount, BigDecimal::add);
                if (r.day.isAfter(LocalDate.now())) {
                    due = due.add(r.amount);
                } else {
                    repaid = repaid.add(r.amount);
                }
            }
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<Integer, BigDecimal> e : days.entrySet()) {
            JSONObject day = new JSONObject(true);
            day.put("day", String.valueOf(e.getKey()));
            day.put("money", money(e.getValue()));
            day.put("status", LocalDate.of(year, month, e.getKey()).isAfter(LocalDate.now()) ? 0 : 1);
            data.add(day);
        }
        JSONObject vo = new JSONObject(true);
        vo.put("total", money(due));
        vo.put("repay", money(repaid));
        vo.put("data", data);
        return vo;
    }

    /** [RepayCalenderDetailVo]: the repayments of one day (date yyyy-MM-dd or y-M-d). */
    Object calendarDay(StubServer.Request req) throws StubServer.Failure {
        String[] parts = req.required("date").split("-");
        LocalDate date = LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        JSONArray list = new JSONArray();
        for (Repayment r : plan(req.user())) {
            if (r.day.equals(date)) {
                JSONObject data = new JSONObject(true);
                data.put("principal", money(r.inv.money));
                data.put("interest", money(r.inv.interest));
                data.put("is_prepay", false);
                data.put("original_date", r.day.toString());
                data.put("status", r.day.isAfter(LocalDate.now()) ? 0 : 1);
                data.put("damage", money(BigDecimal.ZERO));
                data.put("overdue", money(BigDecimal.ZERO));
                JSONObject item = new JSONObject(true);
                item.put("deal_id", r.inv.deal.getString("productID"));
                item.put("deal_name", r.inv.deal.getString("title"));
                item.put("data", data);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * MonthlyBillVo: for the asked month (empty: this month) the principal invested and repaid,
     * the interest received, the balance now and the months since the first investment.
     */
    Object monthSummary(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        LocalDate now = LocalDate.now();
        int year = req.intParam("year", now.getYear());
        int month = req.intParam("month", now.getMonthValue());
        BigDecimal invested = BigDecimal.ZERO;
        BigDecimal repaid = BigDecimal.ZERO;
        BigDecimal interest = BigDecimal.ZERO;
        JSONArray detail = new JSONArray();
        LocalDate first = now;
        for (Investment inv : mine(user)) {
            LocalDate day = inv.time.toLocalDate();
            first = day.isBefore(first) ? day : first;
            if (day.getYear() == year && day.getMonthValue() == month) {
                invested = invested.add(inv.money);
            }
            if (!inv.due.isAfter(now) && inv.due.getYear() == year && inv.due.getMonthValue() == month) {
                repaid = repaid.add(inv.money);
                interest = interest.add(inv.interest);
                detail.add(map("name", inv.deal.getString("title"), "money", money(inv.interest)));
            }
        }
        List<String> months = new ArrayList<>();
        for (LocalDate m = now.withDayOfMonth(1); !m.isBefore(first.withDayOfMonth(1)); m = m.minusMonths(1)) {
            months.add(m.getYear() + "年" + m.getMonthValue() + "月");
        }
        JSONObject bid = new JSONObject(true);
        bid.put("total", money(interest));
        bid.put("detail", detail);
        JSONObject rebate = new JSONObject(true);
        rebate.put("total", money(BigDecimal.ZERO));
        rebate.put("detail", new JSONArray());
        JSONObject vo = new JSONObject(true);
        vo.put("current_year", String.valueOf(now.getYear()));
        vo.put("current_month", String.valueOf(now.getMonthValue()));
        vo.put("remaining_total_money", money(user.remain));
        vo.put("month_list", months);
        vo.put("p2p", map("principal", map("repay", money(repaid), "bid", money(invested)),
                "interest", map("bid", bid, "rebate", rebate)));
        vo.put("fund", map("buy", money(BigDecimal.ZERO), "redeem", money(BigDecimal.ZERO)));
        vo.put("balance", map("pay", money(BigDecimal.ZERO), "withdraw", money(BigDecimal.ZERO)));
        vo.put("others", map("gy", money(donated(user)), "dtFee", money(BigDecimal.ZERO)));
        return vo;
    }

    static JSONObject map(Object... pairs) {
        JSONObject json = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            json.put((String) pairs[i], pairs[i + 1]);
        }
        return json;
    }

    // ---- money log, donations, invitations ----

    synchronized void log(StubState.User user, String type, BigDecimal amount, String remark) {
        JSONObject item = new JSONObject(true);
        item.put("type", type);
        item.put("label", type);
        item.put("time", LocalDateTime.now().withNano(0).format(TIME));
        item.put("money", (amount.signum() > 0 ? "+" : "") + money(amount));
        item.put("remain", money(user.remain));
        item.put("remark", remark);
        moneyLogs.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(0, item);
    }

    /** MoneyLogResponse: the user's money movements (of one type when logType is given), newest first. */
    synchronized Object moneyLog(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        String type = req.param("logType");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : moneyLogs.getOrDefault(user.uid, Collections.emptyList())) {
            if (type == null || type.isEmpty() || type.equals(item.getString("type"))) {
                found.add(item);
            }
        }
        JSONObject vo = new JSONObject(true);
        vo.put("logType", new String[]{"投资", "红包", "配资"});
        vo.put("list", page(found, req.intParam("offset", 0), req.intParam("count", 10)));
        return vo;
    }

    /** Donations are investments in welfare deals (deal_type 3). */
    BigDecimal donated(StubState.User user) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Investment inv : mine(user)) {
            if (inv.deal.getIntValue("deal_type") == 3) {
                sum = sum.add(inv.money);
            }
        }
        return sum;
    }

    /** DonationRecordResponse: the donated sum and a page of the donations. */
    Object donations(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        List<JSONObject> list = new ArrayList<>();
        for (Investment inv : mine(user)) {
            if (inv.deal.getIntValue("deal_type") == 3) {
                list.add(map("id", inv.id, "deal_name", inv.deal.getString("title"), "deal_status",
                        Integer.parseInt(status(inv)), "deal_load_money", money(inv.money),
                        "create_time", inv.time.format(TIME), "repay_start_time", inv.due.toString()));
            }
        }
        return map("sum", money(donated(user)), "list", page(list, req.intParam("offset", 0), req.intParam("count", 10)));
    }

    /** InviteVO: the record types, whether the user is verified and the user's invitation code. */
    Object invite(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONObject coupon = map("couponId", "F" + user.uid, "rebate_ratio", "1%", "referer_rebate_ratio", "1%",
                "shareMsg", "注册即可使用我的邀请码 F" + user.uid, "shareUrl", "user/register?cn=F" + user.uid,
                "referer_rebate_msg", "好友投资后双方均获返利");
        JSONObject vo = new JSONObject(true);
        vo.put("types", req.state.data("invite_types"));
        vo.put("isRealAuth", user.idno.isEmpty() ? 0 : 1);
        vo.put("couponLog", map("consume_user_count", "0", "referer_rebate_amount", money(BigDecimal.ZERO),
                "referer_rebate_amount_no", money(BigDecimal.ZERO)));
        vo.put("inviteTextH5", "");
        vo.put("coupons", Collections.singletonList(coupon));
        return vo;
    }

    /** The invite page: the user's code and rebates; a user not yet verified is sent to verify first, a verified one shares the code. */
    static String invitePage(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        String msg = "注册即可使用我的邀请码 F" + user.uid;
        return MessagePageHandler.row("我的邀请码", "F" + user.uid) + "<p>好友投资后双方均获返利</p>" + (user.idno.isEmpty()
                ? MessagePageHandler.link("invite://?type=identify", "实名认证后邀请好友")
                : MessagePageHandler.link("invite://?type=share&msg=" + MessagePageHandler.enc(msg), "邀请好友"));
    }

    /** The transfer agreement between the platform and the user. */
    static String transferAgreement(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        return MessagePageHandler.row("甲方（用户）", user.name.isEmpty() ? user.mobile : user.name) + MessagePageHandler.row("乙方", "平台")
                + "<p>甲方同意将其在平台的债权及账户资金按本协议约定转让，转让后的收益与风险由受让方承担。</p>"
                + MessagePageHandler.row("签署日期", LocalDate.now().toString());
    }

    /** LendMoneyCodeVo for a known lending invitation code. */
    static Object intentionCode(StubServer.Request req) throws StubServer.Failure {
        req.user();
        String code = req.required("code");
        JSONArray codes = (JSONArray) req.state.data("intention_codes");
        for (int i = 0; codes != null && i < codes.size(); i++) {
            if (codes.getJSONObject(i).getString("code").equalsIgnoreCase(code)) {
                JSONObject vo = new JSONObject(true);
                vo.put("applyUrl", codes.getJSONObject(i).getString("applyUrl"));
                vo.put("productUrl", codes.getJSONObject(i).getString("productUrl"));
                return vo;
            }
        }
        throw new StubServer.Failure("1", "邀请码无效");
    }

    // ---- medals and lucky bags ----

    /**
     * MedalVo of the data file's medal for the user: 1 incomplete, 3 lit, 5 prize collected, 2
     * history not lit; lit by its rule (MedalNoticeHandler.got). The wall, the user's medals and the
     * new-medal popup give these; a medal with no time limit ends in 1970, as the app reads it.
     */
    static JSONObject medal(StubState.User user, JSONObject def) {
        boolean lit = MedalNoticeHandler.got(user, def);
        boolean collected;
        synchronized (user) {
            collected = user.medalPrizes.contains(def.getInteger("medalId"));
        }
        int status = !lit ? (def.getBooleanValue("isHistory") ? 2 : 1) : collected ? 5 : 3;
        JSONObject vo = new JSONObject(true);
        vo.putAll(def);
        vo.remove("need");
        vo.remove("rule");
        vo.put("icon", map("iconLarge", "", "iconLargeUnlighted", "", "iconSmall", "", "iconSmallUnlighted", ""));
        vo.put("hasLimit", false);
        vo.put("limitCount", 0);
        vo.put("startTime", "1970-01-01 08:00:00");
        vo.put("endTime", "1970-01-01 08:00:00");
        vo.put("progress", Collections.singletonList(map("name", def.getString("description"),
                "status", lit ? "已完成" : "未完成", "isCompleted", lit)));
        vo.put("prizeSelectCount", 1);
        vo.put("deadlineHint", "");
        vo.put("myStatus", status);
        vo.put("shareinfo", map("title", "", "url", "", "content", ""));
        vo.put("remark", "");
        return vo;
    }

    static List<JSONObject> medals(StubServer.Request req, StubState.User user) {
        List<JSONObject> all = new ArrayList<>();
        JSONArray defs = (JSONArray) req.state.data("medals");
        for (int i = 0; defs != null && i < defs.size(); i++) {
            all.add(medal(user, defs.getJSONObject(i)));
        }
        return all;
    }

    /**
     * MedalWallVo: the medals by beginner, current and history; the beginner medals are for the
     * data file's "beginner_days" from the user's sign-up, the header tells the month and what is left.
     */
    Object medalWall(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        Map<String, List<JSONObject>> wall = new LinkedHashMap<>();
        wall.put("beginner", new ArrayList<>());
        wall.put("current", new ArrayList<>());
        wall.put("history", new ArrayList<>());
        for (JSONObject medal : medals(req, user)) {
            wall.get(medal.getBooleanValue("isForBeginner") ? "beginner"
                    : medal.getBooleanValue("isHistory") ? "history" : "current").add(medal);
        }
        JSONObject vo = new JSONObject(true);
        vo.putAll(wall);
        vo.put("beginnerPics", new JSONObject());
        long hours = Math.max(0, ChronoUnit.HOURS.between(LocalDateTime.now(),
                user.signedUp.plusDays(((Number) req.state.data("beginner_days")).longValue())));
        vo.put("beginnerDescription", map("registerYear", String.valueOf(user.signedUp.getYear()),
                "registerMonth", String.valueOf(user.signedUp.getMonthValue()),
                "remainDay", String.valueOf(hours / 24), "remainHour", String.valueOf(hours % 24)));
        return vo;
    }

    /** [MedalVo]: the user's lit medals. */
    Object myMedals(StubServer.Request req) throws StubServer.Failure {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject medal : medals(req, req.user())) {
            if (medal.getIntValue("myStatus") >= 3) {
                mine.add(medal);
            }
        }
        return mine;
    }

    /** The user's gifts to pick: the lit medals (myStatus 3) whose prizes are not collected yet (the account's count and page). */
    static List<JSONObject> unpickedPrizes(StubServer.Request req, StubState.User user) {
        List<JSONObject> unpicked = new ArrayList<>();
        for (JSONObject medal : medals(req, user)) {
            if (medal.getIntValue("myStatus") == 3 && !medal.getJSONArray("prizes").isEmpty()) {
                unpicked.add(medal);
            }
        }
        return unpicked;
    }

    /** Collects the prize of a lit medal once: each chosen prize (prizeId) "N元红包" is an unused bonus of N yuan for the user. */
    Object medalAwards(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        int id = req.intParam("medalId", -1);
        for (JSONObject medal : medals(req, user)) {
            if (medal.getIntValue("medalId") == id) {
                if (medal.getIntValue("myStatus") == 5) {
                    throw new StubServer.Failure("1", "奖励已领取");
                }
                if (medal.getIntValue("myStatus") != 3 || medal.getJSONArray("prizes").isEmpty()) {
                    throw new StubServer.Failure("1", "勋章未点亮");
                }
                synchronized (user) {
                    user.medalPrizes.add(id);
                }
                for (Object prize : medal.getJSONArray("prizes")) {
                    // MedalPrizeVo: the prize's id, its title under "prizes"
                    String title = ((JSONObject) prize).getString("prizes");
                    if (("," + req.param("prizeId") + ",").contains("," + ((JSONObject) prize).getString("id") + ",")
                            && title.matches("\\d+(\\.\\d+)?元红包")) {
                        synchronized (user) {
                            user.bonuses.add(new BigDecimal(title.substring(0, title.indexOf('元'))));
                        }
                    }
                }
                return "";
            }
        }
        throw new StubServer.Failure("1", "勋章不存在");
    }

    /** LuckyBagInfoVo: each investment gives one lucky bag; the oldest unopened one is offered. */
    synchronized Object luckyBagInfo(StubServer.Request req) throws StubServer.Failure {
        List<Investment> bags = luckyBags.getOrDefault(req.user().uid, Collections.emptyList());
        JSONObject vo = new JSONObject(true);
        vo.put("have_lucky_bag", !bags.isEmpty());
        vo.put("bonus_counts", bags.size());
        vo.put("have_stock", !bags.isEmpty());
        vo.put("ticket", bags.isEmpty() ? "" : bags.get(0).id);
        vo.put("have_next", bags.size() > 1);
        vo.put("next_msg", bags.size() > 1 ? "还有" + (bags.size() - 1) + "个福袋待开启" : "");
        vo.put("have_activity", true);
        return vo;
    }

    /** LuckyBagRewardVo: opening a bag credits 1% of its investment (at least 1 yuan) to the balance. */
    synchronized Object luckyBagOpen(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        String ticket = req.required("ticket");
        List<Investment> bags = luckyBags.getOrDefault(user.uid, new ArrayList<>());
        for (Investment inv : bags) {
            if (inv.id.equals(ticket)) {
                bags.remove(inv);
                BigDecimal award = inv.money.divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN).max(BigDecimal.ONE);
                req.state.credit(user, award);
                log(user, "红包", award, "福袋");
                JSONObject vo = new JSONObject(true);
                vo.put("price", money(award) + "元");
                vo.put("type", "红包");
                vo.put("limit", "已存入账户余额");
                vo.put("is_have_award", true);
                vo.put("tip", "恭喜获得" + money(award) + "元红包");
                return vo;
            }
        }
        throw new StubServer.Failure("1", "福袋不存在或已开启");
    }

    /** [DiscoveryVo]: a page (from 1) of the data file's news of the asked type; a notice (with an id) links its page here. */
    static Object news(StubServer.Request req) {
        int size = req.intParam("pagesize", 10);
        List<Object> items = new ArrayList<>();
        for (Object o : req.state.page("news", Collections.singletonMap("type", req.param("type")),
                (req.intParam("page", 1) - 1) * size, size)) {
            JSONObject item = new JSONObject(true);
            item.putAll((JSONObject) o);
            if (item.containsKey("id")) {
                item.put("h5", req.base + "p2p/notice/detail?id=" + item.getString("id"));
            }
            items.add(item);
        }
        return items;
    }

    /** The notice with this id; one for members only needs a logged-in user. */
    static String noticePage(StubServer.Request req) throws StubServer.Failure {
        String id = req.required("id");
        for (Object o : (JSONArray) req.state.data("news")) {
            JSONObject notice = (JSONObject) o;
            if (id.equals(notice.getString("id"))) {
                String reader = notice.getBooleanValue("needLogin") ? "<p>尊敬的会员 " + MessagePageHandler.esc(req.user().mobile) + "：</p>" : "";
                return MessagePageHandler.row(notice.getString("source"), notice.getString("date")) + "<h4>"
                        + MessagePageHandler.esc(notice.getString("title")) + "</h4>" + reader + "<p>" + MessagePageHandler.esc(notice.getString("subtitle")) + "</p>";
            }
        }
        throw new StubServer.Failure("1", "公告不存在");
    }

    // ---- margin financing ----

    synchronized JSONObject order(StubServer.Request req, StubState.User user) throws StubServer.Failure {
        String no = req.required("orderNo");
        for (JSONObject order : peiziOrders.getOrDefault(user.uid, Collections.emptyList())) {
            if (order.getString("orderNo").equals(no)) {
                return order;
            }
        }
        throw new StubServer.Failure("1", "订单不存在");
    }

    /** An order still trading: running (3) or in a warning state (4, 5: its assets below the warning or the close line). */
    static boolean running(JSONObject order) {
        return order.getIntValue("status") >= 3 && order.getIntValue("status") <= 5;
    }

    /** PeiZiVo: a page (from 1) of the user's orders, newest first. */
    synchronized Object peiziOrders(StubServer.Request req) throws StubServer.Failure {
        List<JSONObject> all = peiziOrders.getOrDefault(req.user().uid, Collections.emptyList());
        int size = Math.max(1, req.intParam("pageSize", 10));
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        return map("pageNo", pageNo, "totalPage", (all.size() + size - 1) / size,
                "orders", page(all, (pageNo - 1) * size, size));
    }

    /**
     * ApplyFundVo: the deposit (amount) leaves the balance and the rule lends "times" the
     * deposit; warning and close lines are the loan plus half and a quarter of the deposit.
     */
    synchronized Object peiziApply(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        String ruleId = req.required("ruleId");
        JSONObject rule = null;
        JSONArray rules = (JSONArray) req.state.data("peizi_rules");
        for (int i = 0; rules != null && i < rules.size(); i++) {
            if (rules.getJSONObject(i).getString("ruleId").equals(ruleId)) {
                rule = rules.getJSONObject(i);
            }
        }
        if (rule == null) {
            throw new StubServer.Failure("1", "配资方案不存在");
        }
        BigDecimal deposit = amount(req.required("amount"));
        if (deposit == null || deposit.signum() <= 0 || deposit.stripTrailingZeros().scale() > 0) {
            throw new StubServer.Failure("1", "请输入正确的保证金金额");
        }
        if (!req.state.debit(user, deposit)) {
            throw new StubServer.Failure("1", "余额不足，请充值");
        }
        int dep = deposit.intValue();
        int loan = dep * rule.getIntValue("times");
        int days = rule.getIntValue("days");
        JSONObject order = map("orderNo", "PZ" + user.uid + (nextId++), "status", 3, "statusMsg", "操盘中",
                "totalAmount", money(BigDecimal.valueOf(dep + loan)), "operateAmount", money(BigDecimal.valueOf(dep + loan)),
                "deposit", money(deposit), "loan", money(BigDecimal.valueOf(loan)),
                "endDate", LocalDate.now().plusDays(days).toString(), "msg", new JSONArray());
        order.put("days", days);
        peiziOrders.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(0, order);
        log(user, "配资", deposit.negate(), "保证金 " + order.getString("orderNo"));
        int interest = new BigDecimal(loan).multiply(rule.getBigDecimal("interestRate"))
                .divide(BigDecimal.valueOf(100), 0, RoundingMode.UP).intValue();
        return map("orderNo", order.getString("orderNo"), "totalAmount", dep + loan, "startType",
                req.intParam("startType", 0), "warningAmount", loan + dep / 2, "closeAmount", loan + dep / 4,
                "depositAmount", dep, "interestAmount", interest, "interest", interest);
    }

    /** AddBandVo: more deposit for an order, from the balance; a trading order's assets back above the warning line leave the warning state. */
    synchronized Object peiziAddDeposit(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONObject order = order(req, user);
        BigDecimal amount = amount(req.required("amount"));
        if (amount == null || amount.signum() <= 0) {
            throw new StubServer.Failure("1", "请输入正确的金额");
        }
        if (!req.state.debit(user, amount)) {
            throw new StubServer.Failure("1", "余额不足，请充值");
        }
        order.put("deposit", money(order.getBigDecimal("deposit").add(amount)));
        order.put("totalAmount", money(order.getBigDecimal("totalAmount").add(amount)));
        order.put("operateAmount", money(order.getBigDecimal("operateAmount").add(amount)));
        BigDecimal warningLine = order.getBigDecimal("loan").add(order.getBigDecimal("deposit").divide(BigDecimal.valueOf(2)));
        if (running(order) && order.getBigDecimal("operateAmount").compareTo(warningLine) >= 0) {
            order.put("status", 3);
            order.put("statusMsg", "操盘中");
        }
        log(user, "配资", amount.negate(), "追加保证金 " + order.getString("orderNo"));
        return new JSONObject();
    }

    /** ExtractProfitVo: profit above loan and deposit can be taken out to the balance. */
    synchronized Object peiziExtract(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONObject order = order(req, user);
        BigDecimal amount = amount(req.required("amount"));
        BigDecimal profit = order.getBigDecimal("operateAmount").subtract(order.getBigDecimal("totalAmount"));
        if (amount == null || amount.signum() <= 0 || amount.compareTo(profit) > 0) {
            throw new StubServer.Failure("1", "可提取盈利不足");
        }
        order.put("operateAmount", money(order.getBigDecimal("operateAmount").subtract(amount)));
        req.state.credit(user, amount);
        log(user, "配资", amount, "提取盈利 " + order.getString("orderNo"));
        return new JSONObject();
    }

    /** EndExtractProfitVo: the order is settled; the assets above the loan go back to the balance. */
    synchronized Object peiziEnd(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONObject order = order(req, user);
        if (!running(order)) {
            throw new StubServer.Failure("1", "订单已结束");
        }
        BigDecimal back = order.getBigDecimal("operateAmount").subtract(order.getBigDecimal("loan")).max(BigDecimal.ZERO);
        req.state.credit(user, back);
        order.put("status", 7);
        order.put("statusMsg", "已结算");
        log(user, "配资", back, "结算 " + order.getString("orderNo"));
        return new JSONObject();
    }

    /** ContractExtensionVo: a running order runs one more term. */
    synchronized Object peiziExtend(StubServer.Request req) throws StubServer.Failure {
        JSONObject order = order(req, req.user());
        if (!running(order)) {
            throw new StubServer.Failure("1", "订单已结束");
        }
        order.put("endDate", LocalDate.parse(order.getString("endDate")).plusDays(order.getIntValue("days")).toString());
        return new JSONObject();
    }

    static String money(BigDecimal amount) {
        return AccountHandler.money(amount);
    }

    // ---- margin financing pages ----

    /** A rule's rows: its multiple, its days and its rate. */
    static String peiziRuleRows(JSONObject rule) {
        return MessagePageHandler.row("配资倍数", rule.getString("times") + "倍") + MessagePageHandler.row("期限", rule.getString("days") + "天")
                + MessagePageHandler.row("利率", rule.getString("interestRate") + "%");
    }

    /** The rule of the data file with this id; an unknown one is refused. */
    static JSONObject peiziRule(StubServer.Request req, String ruleId) throws StubServer.Failure {
        for (Object o : (JSONArray) req.state.data("peizi_rules")) {
            if (((JSONObject) o).getString("ruleId").equals(ruleId)) {
                return (JSONObject) o;
            }
        }
        throw new StubServer.Failure("1", "配资方案不存在");
    }

    /** The rules of one kind (day, mon), each leading to its confirm page in a screen of its own. */
    static String peiziRules(StubServer.Request req, String type) {
        StringBuilder html = new StringBuilder();
        for (Object o : (JSONArray) req.state.data("peizi_rules")) {
            JSONObject rule = (JSONObject) o;
            if (type.equals(rule.getString("type"))) {
                String url = req.base + "fund/page-future/confirm-apply?ruleId=" + MessagePageHandler.enc(rule.getString("ruleId"));
                html.append(peiziRuleRows(rule)).append(MessagePageHandler.link("peizi://?action=jump&type=webview&title="
                        + MessagePageHandler.enc("确认配资") + "&url=" + MessagePageHandler.enc(url), "立即配资"));
            }
        }
        return html.length() == 0 ? "<p>暂无配资方案</p>" : html.toString();
    }

    /** A rule's confirm page: the user's balance and the deposit form (applyFund). */
    String peiziApplyPage(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONObject rule = peiziRule(req, req.required("ruleId"));
        return peiziRuleRows(rule) + MessagePageHandler.row("可用余额", money(user.remain) + "元") + "<p>保证金（元）：</p>"
                + FundHandler.form("peizi://", "amount", "确认配资", "action", "local", "name", "applyFund",
                        "ruleId", rule.getString("ruleId"), "startType", "0");
    }

    /** An order of the user: its amounts, and for one still trading the links that add, extract, end or extend it. */
    String peiziInfoPage(StubServer.Request req) throws StubServer.Failure {
        JSONObject order = order(req, req.user());
        String no = MessagePageHandler.enc(order.getString("orderNo"));
        String html = MessagePageHandler.row("订单号", order.getString("orderNo")) + MessagePageHandler.row("状态", order.getString("statusMsg"))
                + MessagePageHandler.row("总操盘资金", order.getString("totalAmount") + "元") + MessagePageHandler.row("当前资产", order.getString("operateAmount") + "元")
                + MessagePageHandler.row("保证金", order.getString("deposit") + "元") + MessagePageHandler.row("借款", order.getString("loan") + "元")
                + MessagePageHandler.row("到期日", order.getString("endDate"));
        if (!running(order)) {
            return html;
        }
        BigDecimal profit = order.getBigDecimal("operateAmount").subtract(order.getBigDecimal("totalAmount"));
        String addBand = req.base + "fund/page-future/confirm-add-band?orderNo=" + no;
        return html + MessagePageHandler.link("peizi://?action=jump&type=webview&title=" + MessagePageHandler.enc("追加保证金")
                        + "&identity=addBand&url=" + MessagePageHandler.enc(addBand), "追加保证金")
                + (profit.signum() > 0 ? MessagePageHandler.link("peizi://?action=local&name=extractProfit&orderNo=" + no
                        + "&amount=" + money(profit), "提取盈利") : "")
                + MessagePageHandler.link("peizi://?action=local&name=endContractApply&orderNo=" + no, "结束操盘")
                + MessagePageHandler.link("peizi://?action=local&name=contractExtension&orderNo=" + no, "申请展期");
    }

    /** More deposit for an order still trading: the balance and the amount form (addBand). */
    String peiziAddBandPage(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONObject order = order(req, user);
        if (!running(order)) {
            throw new StubServer.Failure("1", "订单已结束");
        }
        return MessagePageHandler.row("订单号", order.getString("orderNo")) + MessagePageHandler.row("保证金", order.getString("deposit") + "元")
                + MessagePageHandler.row("可用余额", money(user.remain) + "元")
                + FundHandler.form("peizi://", "amount", "确认追加", "action", "local", "name", "addBand", "orderNo", order.getString("orderNo"));
    }
}
