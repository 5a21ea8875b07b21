package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The message and page paths of the back end stand-in: the message centre (the messages of messages.json with each
 * user's read state, the message types, mark all read), each user's push settings, the redeem of
 * an investment, and the small pages the web-view screens load: investment detail, redeem
 * confirmation, the contract list and a contract of a deal, the coupon choice and the detail of a
 * contract fund, a sample loan contract as a PDF, and the finance news feed (messages.json, page by page)
 * with its articles.
 * Pages link back to the app with the schemes their screens handle.
 */
public class MessagePageHandler implements StubServer.Handler {

    /** uid -> ids of the messages read */
    private final Map<String, Set<String>> read = new HashMap<>();
    /** uid -> push switch type -> 1 on / 0 off */
    private final Map<String, Map<String, Integer>> switches = new HashMap<>();

    /** A page body that may refuse the request. */
    interface Body {
        String html(StubServer.Request req) throws StubServer.Failure;
    }

    @Override
    public void register(StubServer s) {
        s.on("p2p/message/index", this::messages);
        s.on("p2p/message/type", req -> req.state.data("messageTypes"));
        s.on("p2p/message/read", this::markAllRead);
        s.on("p2p/message/unreadCount", this::unreadCount);
        s.on("p2p/message/configGet", this::settings);
        s.on("p2p/message/configSet", this::saveSettings);
        s.on("p2p/deal/redeem", this::redeem);
        s.on("p2p/account/deal_load_detail", page("投资详情", this::investDetail));
        s.on("p2p/deal/applyRedeem", page("确认赎回", this::applyRedeem));
        s.on("p2p/deal/contract_list", page("合同和协议", this::contractList));
        s.on("p2p/deal/contract", page("合同", this::contract));
        s.on("p2p/deal/search_coupon", page("查询优惠券", req -> coupons(req, req.param("code"), null)));
        s.on("p2p/discount/pickList", page("选择优惠券", req -> coupons(req, null, req.param("money"))));
        s.on("fund/fund/order-detail", page("投资详情", this::fundDetail));
        s.on("p2p/deal/loan_contract.pdf", req -> new StubServer.Page(pdf("Loan contract (sample)")));
        s.on("site/news/finance", this::financeNews);
        s.on("site/news/article", page("财经资讯", this::article));
    }

    // ---- message centre ----

    synchronized Set<String> readOf(StubState.User user) {
        return read.computeIfAbsent(user.uid, k -> new HashSet<>());
    }

    /**
     * PushMessage: the user's messages, newest first, of the asked status (0 unread, 1 read,
     * anything else all) and type (all when absent), page by page (from 1); unreadCount counts
     * all of the user's unread messages.
     */
    Object messages(StubServer.Request req) throws StubServer.Failure {
        Set<String> done = readOf(req.user());
        String status = req.param("status");
        String type = req.param("type");
        JSONArray all = (JSONArray) req.state.data("messages");
        List<JSONObject> found = new ArrayList<>();
        int unread = 0;
        synchronized (this) {
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject msg = all.getJSONObject(i);
                int state = done.contains(msg.getString("id")) ? 1 : 0;
                unread += 1 - state;
                if (("0".equals(status) || "1".equals(status)) && !status.equals(String.valueOf(state))) {
                    continue;
                }
                if (type != null && !type.isEmpty() && !type.equals(msg.getString("type"))) {
                    continue;
                }
                JSONObject vo = new JSONObject(true);
                vo.put("title", msg.getString("title"));
                vo.put("time", msg.getString("time"));
                vo.put("content", msg.getString("content"));
                vo.put("newContent", msg.getString("newContent"));
                vo.put("status", state);
                found.add(vo);
            }
        }
        int size = Math.max(req.intParam("pageSize", 10), 1);
        int from = Math.min((Math.max(req.intParam("page", 1), 1) - 1) * size, found.size());
        JSONObject vo = new JSONObject(true);
        vo.put("sysTime", now());
        vo.put("unreadCount", unread);
        vo.put("message", found.subList(from, Math.min(from + size, found.size())));
        return vo;
    }

    /** MessageUnReadCount: the user's unread messages, and the poll interval (s) the app keeps. */
    Object unreadCount(StubServer.Request req) throws StubServer.Failure {
        Set<String> done = readOf(req.user());
        JSONArray all = (JSONArray) req.state.data("messages");
        int unread = 0;
        synchronized (this) {
            for (int i = 0; i < all.size(); i++) {
                if (!done.contains(all.getJSONObject(i).getString("id"))) {
                    unread++;
                }
            }
        }
        JSONObject vo = new JSONObject(true);
        vo.put("interval", 30);
        vo.put("unreadCount", unread);
        vo.put("noticeCount", 0);
        return vo;
    }

    Object markAllRead(StubServer.Request req) throws StubServer.Failure {
        Set<String> done = readOf(req.user());
        JSONArray all = (JSONArray) req.state.data("messages");
        synchronized (this) {
            for (int i = 0; i < all.size(); i++) {
                done.add(all.getJSONObject(i).getString("id"));
            }
        }
        return Collections.singletonMap("sysTime", now());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- push settings ----

    /** PushItem: the groups of switches of messages.json, each with the user's status (else the default). */
    synchronized Object settings(StubServer.Request req) throws StubServer.Failure {
        Map<String, Integer> mine = switches.computeIfAbsent(req.user().uid, k -> new HashMap<>());
        JSONArray groups = new JSONArray();
        for (Object g : (JSONArray) req.state.data("pushSwitches")) {
            JSONArray detail = new JSONArray();
            for (Object d : ((JSONObject) g).getJSONArray("detail")) {
                JSONObject item = (JSONObject) ((JSONObject) d).clone();
                if (mine.containsKey(item.getString("type"))) {
                    item.put("status", mine.get(item.getString("type")));
                }
                detail.add(item);
            }
            groups.add(Collections.singletonMap("detail", detail));
        }
        return Collections.singletonMap("switches", groups);
    }

    /** type "a,b" with status "1,0": one known switch type per status, each 0 or 1. */
    synchronized Object saveSettings(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        String[] types = req.required("type").split(",");
        String[] states = req.required("status").split(",");
        Set<String> known = new HashSet<>();
        for (Object g : (JSONArray) req.state.data("pushSwitches")) {
            for (Object d : ((JSONObject) g).getJSONArray("detail")) {
                known.add(((JSONObject) d).getString("type"));
            }
        }
        if (types.length != states.length) {
            throw new StubServer.Failure("1", "设置项与状态不对应");
        }
        Map<String, Integer> changed = new HashMap<>();
        for (int i = 0; i < types.length; i++) {
            if (!known.contains(types[i]) || !states[i].matches("[01]")) {
                throw new StubServer.Failure("1", "未知的设置项 " + types[i]);
            }
            changed.put(types[i], Integer.valueOf(states[i]));
        }
        switches.computeIfAbsent(user.uid, k -> new HashMap<>()).putAll(changed);
        return "";
    }

    // ---- redeem ----

    /** DealRedeemVo: the redeem of the user's investment id is taken. */
    Object redeem(StubServer.Request req) throws StubServer.Failure {
        req.user();
        String id = req.required("id");
        return Collections.singletonMap("msg", "投资 " + id + " 的赎回申请已提交");
    }

    // ---- pages ----

    static StubServer.Route page(String title, Body body) {
        return req -> {
            String html;
            try {
                html = body.html(req);
            } catch (StubServer.Failure f) {
                html = "<p class=\"error\">" + esc(f.getMessage()) + "</p>";
            }
            return new StubServer.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                    + "</title></head><body><h3>" + esc(title) + "</h3>" + html + "</body></html>");
        };
    }

    static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    static String enc(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String link(String href, String text) {
        return "<p><a href=\"" + esc(href) + "\">" + esc(text) + "</a></p>";
    }

    static String row(String name, String value) {
        return "<p>" + esc(name) + "：" + esc(value) + "</p>";
    }

    static JSONObject deal(StubServer.Request req, String id) throws StubServer.Failure {
        JSONArray deals = (JSONArray) req.state.data("deals");
        for (int i = 0; deals != null && i < deals.size(); i++) {
            if (deals.getJSONObject(i).getString("productID").equals(id)) {
                return deals.getJSONObject(i);
            }
        }
        throw new StubServer.Failure("1", "项目不存在");
    }

    String investDetail(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        String id = req.required("id");
        return row("投资记录", id) + row("投资人", user.mobile) + link(req.base + "p2p/deal/loan_contract.pdf", "借款合同（PDF）")
                + link("applyredeem://?id=" + enc(id), "申请赎回");
    }

    String applyRedeem(StubServer.Request req) throws StubServer.Failure {
        req.user();
        String id = req.required("id");
        return row("赎回投资", id) + "<p>赎回后本金与已得收益在 1-3 个工作日内转入可用余额。</p>"
                + link("redeem://?id=" + enc(id), "确认赎回");
    }

    /** The contracts of the deal asked for, each opening as its own page in the contract screen. */
    String contractList(StubServer.Request req) throws StubServer.Failure {
        req.user();
        JSONObject deal = deal(req, req.required("id"));
        StringBuilder html = new StringBuilder(row("项目", deal.getString("title")));
        for (Object c : (JSONArray) req.state.data("dealContracts")) {
            JSONObject contract = (JSONObject) c;
            String url = req.base + "p2p/deal/contract?id=" + enc(deal.getString("productID")) + "&kind="
                    + enc(contract.getString("kind")) + "&money=" + enc(req.param("money"));
            html.append(link("invest://?type=contract&name=" + enc(contract.getString("name")) + "&url=" + enc(url),
                    contract.getString("name")));
        }
        return html.toString();
    }

    /** One contract of the deal: the parties, the deal's terms and the amount asked for. */
    String contract(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONObject deal = deal(req, req.required("id"));
        String kind = req.required("kind");
        String name = null;
        for (Object c : (JSONArray) req.state.data("dealContracts")) {
            if (kind.equals(((JSONObject) c).getString("kind"))) {
                name = ((JSONObject) c).getString("name");
            }
        }
        if (name == null) {
            throw new StubServer.Failure("1", "合同不存在");
        }
        String money = req.param("money");
        return "<h4>" + esc(name) + "</h4>" + row("出借人", user.name.isEmpty() ? user.mobile : user.name)
                + row("项目", deal.getString("title")) + row("年化收益率", deal.getString("rate") + "%")
                + row("期限", deal.getString("timelimit")) + row("还款方式", deal.getString("repayment"))
                + row("出借金额", money == null || money.isEmpty() ? "以实际投资为准" : money + "元");
    }

    /**
     * The coupons of invest.json's list (the ones the bid takes) that the user has not used,
     * that match the code (all when none is given) and whose least investment the money reaches
     * (any when none is given); each one is chosen by its link.
     */
    String coupons(StubServer.Request req, String code, String money) throws StubServer.Failure {
        StringBuilder html = new StringBuilder();
        for (JSONObject coupon : InvestHandler.unusedCoupons(req, req.user())) {
            if (code != null && !code.isEmpty() && !code.equalsIgnoreCase(coupon.getString("coupon"))) {
                continue;
            }
            if (money != null && !money.isEmpty() && amount(money).compareTo(coupon.getBigDecimal("minInvest")) < 0) {
                continue;
            }
            html.append(link("invest://?type=confirm&code=" + enc(coupon.getString("coupon")),
                    coupon.getString("name") + "（投资满" + coupon.getString("minInvest") + "元可用）"));
        }
        return html.length() == 0 ? "<p>没有可用的优惠券</p>" : html.toString();
    }

    static BigDecimal amount(String money) throws StubServer.Failure {
        try {
            return new BigDecimal(money.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Failure("1", "金额有误");
        }
    }

    /** The contract fund with this code, from the fund server's fund list. */
    String fundDetail(StubServer.Request req) throws StubServer.Failure {
        String code = req.required("fundCode");
        for (Object f : (JSONArray) req.state.data("fundProducts")) {
            JSONObject fund = (JSONObject) f;
            if (code.equals(fund.getString("code"))) {
                return row("基金", fund.getString("name")) + row("类型", fund.getString("typeName"))
                        + row("业绩基准", fund.getString("expectedProfit")) + row("期限", fund.getString("duration"))
                        + row("风险等级", fund.getString("riskLevelShow")) + row("状态", fund.getString("statusText"));
            }
        }
        throw new StubServer.Failure("1", "基金不存在");
    }

    /**
     * A one-page PDF with the given (ASCII) line and its cross-reference table. The server sends
     * pages as text/html; the app's PDF download keeps the bytes whatever the type.
     */
    static String pdf(String text) {
        String content = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>" };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        return pdf + xref.toString() + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n"
                + pdf.length() + "\n%%EOF\n";
    }

    // ---- news ----

    /**
     * The finance news of messages.json, newest first, 10 a page (page from 1), each with the address of
     * its article page; next_url is empty on the last page.
     */
    Object financeNews(StubServer.Request req) {
        JSONArray all = (JSONArray) req.state.data("financeNews");
        int page = Math.max(req.intParam("page", 1), 1);
        int from = Math.min((page - 1) * 10, all.size());
        List<JSONObject> list = new ArrayList<>();
        for (Object item : all.subList(from, Math.min(from + 10, all.size()))) {
            JSONObject news = new JSONObject(true);
            news.putAll((JSONObject) item);
            news.put("url", req.base + "site/news/article?pk=" + enc(news.getString("pk")));
            list.add(news);
        }
        JSONObject vo = new JSONObject(true);
        vo.put("next_url", from + 10 < all.size() ? req.base + "site/news/finance?page=" + (page + 1) : "");
        vo.put("list", list);
        return vo;
    }

    /** A finance news article of messages.json (by pk): its title, source and date. */
    String article(StubServer.Request req) throws StubServer.Failure {
        String pk = req.required("pk");
        for (Object item : (JSONArray) req.state.data("financeNews")) {
            JSONObject news = (JSONObject) item;
            if (pk.equals(news.getString("pk"))) {
                return "<h4>" + esc(news.getString("title")) + "</h4>" + row("来源", news.getString("author_name"))
                        + row("日期", news.getString("date"));
            }
        }
        throw new StubServer.Failure("1", "资讯不存在");
    }
}
