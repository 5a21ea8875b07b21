/*
 * Stand-in for the stock quote service (a WebSocket the quote screens send "cmd=...&..." requests
 * to, answered by JSON objects that echo "requestseq"), which can't be had: a small WebSocket
 * server on loopback (Java-WebSocket 1.3.0). Quotes come from the quote data (indexes,
 * marketStocks, boards, ranks); prices move within the day along a fixed path from the previous
 * close to the listed price, and the charts are computed from the same numbers. Not app code.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each text frame is read as URL-encoded key=value pairs (a value that fails to decode is kept
 * raw), dispatched on its cmd to answer, and sent back as JSON with the request's requestseq
 * added, even when answer threw and the reply is empty. No state is kept per connection: every
 * reply is rebuilt from the lists in StubState, so board averages, leaders and rank tops follow
 * the current stock data. Intraday ticks, timelines, snapshots and fund flows all sample
 * pointPrice over the 241 minute points, and K-line candles come from dayBars or minuteBars,
 * trimmed to the requested window by kline. Dates come from the local clock, with weekends
 * skipped.
 */
public class QuoteSocket extends WebSocketServer {

    /** Points in a trading day's time-sharing chart (09:30-11:30, 13:00-15:00, one a minute). */
    static final int DAY_POINTS = 241;

    private final StubState state;

    QuoteSocket(int port, StubState state) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.state = state;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[stub] quote socket: " + ex);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Map<String, String> p = new HashMap<>();
        for (String pair : message.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (Exception e) {
                    p.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        JSONObject reply;
        try {
            reply = answer(String.valueOf(p.get("cmd")), p);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new JSONObject();
        }
        reply.put("requestseq", p.get("requestseq"));
        System.out.println("[stub] quote " + p.get("cmd"));
        conn.send(JSON.toJSONString(reply));
    }

    /** One answer per command; an unknown command gets an empty object (the app then shows no data). */
    JSONObject answer(String cmd, Map<String, String> p) {
        JSONObject r = new JSONObject();
        switch (cmd) {
            case "hqxg.hushenindex": {
                JSONArray list = new JSONArray();
                for (JSONObject q : quotes("indexes")) {
                    JSONObject o = new JSONObject();
                    o.put("marketcode", q.get("marketCode"));
                    o.put("marketCode", q.get("marketCode"));
                    o.put("stockcode", q.get("stockCode"));
                    o.put("stockCode", q.get("stockCode"));
                    o.put("indexname", q.get("name"));
                    o.put("price", fmt(q.getDoubleValue("price")));
                    o.put("netChange", signed(change(q)));
                    o.put("netchange", signed(change(q)));
                    o.put("netChangeRatio", percent(q));
                    list.add(o);
                }
                r.put("data", list);
                return r;
            }
            case "hqxg.changerange": {
                List<JSONObject> stocks = quotes("marketStocks");
                int[] bins = new int[6];
                int up = 0, down = 0;
                for (JSONObject s : stocks) {
                    double ratio = ratio(s);
                    up += ratio > 0 ? 1 : 0;
                    down += ratio < 0 ? 1 : 0;
                    // up 6-10%, 3-6%, 0-3%, then the same for falls (the screen's labels)
                    int bin = ratio > 6 ? 0 : ratio > 3 ? 1 : ratio >= 0 ? 2 : ratio >= -3 ? 3 : ratio >= -6 ? 4 : 5;
                    bins[bin]++;
                }
                JSONArray range = new JSONArray();
                for (int n : bins) {
                    range.add(new JSONObject(map("num", String.valueOf(n))));
                }
                r.put("data", new JSONObject(map("risenum", String.valueOf(up), "fallnum", String.valueOf(down), "range", range)));
                return r;
            }
            case "hqxg.changetrend": {
                // big caps, small caps, new listings: the listed stocks split three ways
                List<JSONObject> stocks = quotes("marketStocks");
                JSONArray list = new JSONArray();
                for (int g = 0; g < 3; g++) {
                    int up = 0, down = 0;
                    double sum = 0;
                    int n = 0;
                    for (int i = g; i < stocks.size(); i += 3) {
                        double ratio = ratio(stocks.get(i));
                        sum += ratio;
                        n++;
                        up += ratio > 0 ? 1 : 0;
                        down += ratio < 0 ? 1 : 0;
                    }
                    list.add(new JSONObject(map("netChangeRatio", signedPercent(n == 0 ? 0 : sum / n),
                            "risenum", String.valueOf(up), "fallnum", String.valueOf(down))));
                }
                r.put("data", list);
                return r;
            }
            case "hqxg.popularplate": {
                List<JSONObject> boards = boards(null);
                boards.sort(Comparator.comparingDouble((JSONObject b) -> -b.getDoubleValue("ratio")));
                JSONArray list = new JSONArray();
                for (JSONObject b : boards.subList(0, Math.min(3, boards.size()))) {
                    list.add(new JSONObject(map("platecode", b.get("plateCode"), "plateName", b.get("name"),
                            "netchangeRatio", signedPercent(b.getDoubleValue("ratio")), "leaderstock", b.get("leader"),
                            "platekindcode", b.get("kind"), "fiveDayNetchangeRatio", signedPercent(b.getDoubleValue("ratio") * 2))));
                }
                r.put("data", list);
                return r;
            }
            case "hqxg.platelist": {
                String kind = p.get("plateKindCode");
                List<JSONObject> boards = boards("bk".equals(kind) ? null : kind);
                sortBy(boards, p.get("sortAttr"), p.get("direction"));
                JSONArray list = new JSONArray();
                for (JSONObject b : page(boards, p)) {
                    list.add(boardItem(b));
                }
                r.put("data", list);
                return r;
            }
            case "hqxg.plateinfo": {
                JSONObject b = board(p.get("plateCode"));
                if (b == null) {
                    return r;
                }
                JSONObject info = boardItem(b);
                info.put("price", fmt(1000 * (1 + b.getDoubleValue("ratio") / 100)));
                info.put("netchange", signed(1000 * b.getDoubleValue("ratio") / 100));
                info.put("stockNum", String.valueOf(b.getIntValue("count")));
                info.put("avgCapitalization", "500亿");
                r.put("data", info);
                return r;
            }
            case "hqxg.stocklist": {
                List<JSONObject> stocks = new ArrayList<>();
                for (JSONObject s : quotes("marketStocks")) {
                    if (p.get("plateCode") == null || s.getJSONArray("plates").contains(p.get("plateCode"))) {
                        stocks.add(s);
                    }
                }
                sortBy(stocks, p.get("sortAttr"), p.get("direction"));
                JSONArray list = new JSONArray();
                for (JSONObject s : page(stocks, p)) {
                    list.add(stockItem(s));
                }
                r.put("data", list);
                return r;
            }
            case "hqxg.ranklist": {
                JSONArray ranks = new JSONArray();
                for (Object o : (JSONArray) state.data("ranks")) {
                    JSONObject rank = (JSONObject) o;
                    List<JSONObject> stocks = quotes("marketStocks");
                    sortBy(stocks, rank.getString("sortAttr"), rank.getString("direction"));
                    JSONArray top = new JSONArray();
                    for (JSONObject s : stocks.subList(0, Math.min(3, stocks.size()))) {
                        top.add(new JSONObject(map("stockname", s.get("name"), "stockCode", s.get("stockCode"),
                                "marketCode", s.get("marketCode"), "price", fmt(s.getDoubleValue("price")),
                                "value", "amount".equals(rank.getString("sortAttr")) ? fmt(amount(s) / 1e8) + "亿" : percent(s))));
                    }
                    ranks.add(new JSONObject(map("rankname", rank.get("rankname"), "sortAttr", rank.get("sortAttr"),
                            "direction", rank.get("direction"), "list", top)));
                }
                r.put("data", ranks);
                return r;
            }
            case "hq.exchangeStatus":
                r.put("data", "1");
                return r;
            case "hq.f10dividendaction":
                r.put("data", new JSONObject(map("dividend", new JSONArray())));
                return r;
            case "hq.getselfrecard": {
                JSONArray list = new JSONArray();
                for (String code : String.valueOf(p.get("symbols")).split("\\|")) {
                    JSONObject s = quote(code);
                    // a board is stored as its kind and code, e.g. "bkgnXNY"
                    JSONObject b = s != null || !code.startsWith("bk") ? null : board(code.substring(4));
                    if (s != null) {
                        list.add(new JSONObject(map("exchange", s.get("marketCode"), "symbol", s.get("stockCode"),
                                "name", s.get("name"), "price", fmt(s.getDoubleValue("price")), "zd", signed(change(s)),
                                "zdf", percent(s), "asset", s.containsKey("plates") ? "0" : "4", "stockstatus", "2", "sz", "")));
                    } else if (b != null) {
                        double ratio = b.getDoubleValue("ratio");
                        list.add(new JSONObject(map("exchange", b.get("kind"), "symbol", b.get("plateCode"),
                                "name", b.get("name"), "price", fmt(1000 * (1 + ratio / 100)), "zd", signed(10 * ratio),
                                "zdf", signedPercent(ratio), "asset", "12", "stockstatus", "2", "sz", "")));
                    }
                }
                r.put("data", list);
                return r;
            }
            case "hq.getsnapshot": {
                JSONObject s = quote(p.get("code"));
                JSONArray list = new JSONArray();
                if (s != null) {
                    list.add(snapshot(s));
                }
                // closed: the snapshot is the day's last point (15:00)
                r.put("sh_status", new JSONObject(map("exchangestatustype", 3)));
                r.put("sz_status", new JSONObject(map("exchangestatustype", 3)));
                r.put("datalist", list);
                return r;
            }
            case "hq.gettick": {
                JSONObject s = quote(p.get("marketCode") + p.get("stockCode"));
                JSONArray ticks = new JSONArray();
                if (s != null) {
                    for (int i = DAY_POINTS - 10; i < DAY_POINTS; i++) {
                        ticks.add(new JSONObject(map("date", today(), "time", time(i), "bs", i % 2 == 0 ? "B" : "S",
                                "price", fmt(pointPrice(s, i)), "vol", String.valueOf(100 + i % 7 * 30))));
                    }
                }
                r.put("data", ticks);
                return r;
            }
            case "hq.gettimeline": {
                JSONObject s = quote(p.get("marketCode") + p.get("stockCode"));
                JSONObject index = quotes("indexes").get(0);
                JSONArray items = new JSONArray();
                for (int i = 0; s != null && i < DAY_POINTS; i++) {
                    items.add(timeItem(s, index, today(), i));
                }
                r.put("data", items);
                return r;
            }
            case "hq.gettimelinefour": {
                // five days, 49 points each (every five minutes)
                JSONObject s = quote(p.get("marketCode") + p.get("stockCode"));
                JSONObject index = quotes("indexes").get(0);
                JSONArray days = new JSONArray();
                JSONArray items = new JSONArray();
                for (int d = 4; s != null && d >= 0; d--) {
                    days.add(new JSONObject(map("date", day(d))));
                    for (int i = 0; i < DAY_POINTS; i += 5) {
                        items.add(timeItem(s, index, day(d), i));
                    }
                }
                r.put("datelist", days);
                r.put("datalist", items);
                r.put("preclose", s == null ? "" : fmt(s.getDoubleValue("preClose")));
                return r;
            }
            case "hq.getklineaction":
                return kline(quote(p.get("exchange") + p.get("symbol")), p);
            case "hq.getfundflowline": {
                JSONObject s = quote(p.get("marketCode") + p.get("stockCode"));
                JSONArray list = new JSONArray();
                for (int i = 0; s != null && i < DAY_POINTS; i += 5) {
                    list.add(new JSONObject(map("time", time(i), "amount",
                            fmt((pointPrice(s, i) - s.getDoubleValue("preClose")) * 1e6))));
                }
                r.put("data", list);
                return r;
            }
            case "hq.getfundflowinfo": {
                JSONObject s = quote(p.get("marketCode") + p.get("stockCode"));
                int in = s == null ? 50 : (int) Math.max(10, Math.min(90, 50 + ratio(s) * 5));
                r.put("data", new JSONObject(map("xlin", in / 2 + "%", "xlout", (100 - in) / 2 + "%", "lin", in / 3 + "%",
                        "lout", (100 - in) / 3 + "%", "min", in / 4 + "%", "mout", (100 - in) / 4 + "%", "sin", in / 5 + "%",
                        "sout", (100 - in) / 5 + "%")));
                return r;
            }
            default:
                return r;
        }
    }

    // ---- quotes ----

    List<JSONObject> quotes(String list) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = (JSONArray) state.data(list);
        for (int i = 0; all != null && i < all.size(); i++) {
            out.add(all.getJSONObject(i));
        }
        return out;
    }

    /** A stock or index by its code with the market in front, e.g. "sh600000" (any case). */
    JSONObject quote(String code) {
        if (code == null || code.length() < 3) {
            return null;
        }
        code = code.toLowerCase(Locale.ENGLISH);
        for (String list : new String[]{"marketStocks", "indexes"}) {
            for (JSONObject q : quotes(list)) {
                if (code.equals(q.getString("marketCode") + q.getString("stockCode"))) {
                    return q;
                }
            }
        }
        return null;
    }

    static double change(JSONObject q) {
        return q.getDoubleValue("price") - q.getDoubleValue("preClose");
    }

    static double ratio(JSONObject q) {
        return change(q) / q.getDoubleValue("preClose") * 100;
    }

    static double amount(JSONObject q) {
        return q.getDoubleValue("price") * 1e7;
    }

    /** Price at minute i of the day: from the previous close to the listed price, with a small swing. */
    static double pointPrice(JSONObject q, int i) {
        double pre = q.getDoubleValue("preClose");
        double t = i / (double) (DAY_POINTS - 1);
        return pre + change(q) * t + pre * 0.004 * Math.sin(i / 20.0) * (1 - t);
    }

    JSONObject snapshot(JSONObject q) {
        double pre = q.getDoubleValue("preClose");
        double high = pre, low = pre;
        for (int i = 0; i < DAY_POINTS; i++) {
            high = Math.max(high, pointPrice(q, i));
            low = Math.min(low, pointPrice(q, i));
        }
        boolean index = !q.containsKey("plates");
        JSONObject o = new JSONObject();
        o.put("time", time(DAY_POINTS - 1));
        o.put("date", today());
        o.put("volume", "1250000");
        o.put("amount", fmt(amount(q)));
        o.put("preclose", fmt(pre));
        o.put("open", fmt(pointPrice(q, 0)));
        o.put("close", fmt(q.getDoubleValue("price")));
        o.put("high", fmt(high));
        o.put("low", fmt(low));
        o.put("netChange", signed(change(q)));
        o.put("netchangeratio", percent(q));
        o.put("capitalVolume", "100亿");
        o.put("currencyVolume", "80亿");
        o.put("currencyvalue", "1000亿");
        o.put("capitalization", "1200亿");
        o.put("peratio", "12.5");
        o.put("turnoverRatio", "1.20%");
        o.put("highlimit", fmt(pre * 1.1));
        o.put("lowlimit", fmt(pre * 0.9));
        o.put("volumeratio", "1.05");
        o.put("bvratio", "1.8");
        o.put("weibiratio", "12.50%");
        o.put("inside", "600000");
        o.put("outside", "650000");
        o.put("amplituderatio", String.format(Locale.ENGLISH, "%.2f%%", (high - low) / pre * 100));
        o.put("earningsPerShare", "0.85");
        o.put("netAssetsPerShare", "6.20");
        o.put("riseNum", "1200");
        o.put("fallNum", "900");
        o.put("fairNum", "100");
        o.put("highLimitStockNum", "20");
        o.put("lowLimitStockNum", "5");
        o.put("suspensionStockNum", "10");
        JSONArray bid = new JSONArray();
        JSONArray ask = new JSONArray();
        double tick = pre >= 100 ? 0.1 : 0.01;
        for (int i = 1; i <= 5; i++) {
            bid.add(new JSONObject(map("price", fmt(q.getDoubleValue("price") - tick * i), "volume", String.valueOf(100 * i), "originvolume", 10000 * i)));
            ask.add(new JSONObject(map("price", fmt(q.getDoubleValue("price") + tick * i), "volume", String.valueOf(120 * i), "originvolume", 12000 * i)));
        }
        o.put("bid", bid);
        o.put("ask", ask);
        o.put("stockbasic", new JSONObject(map("exchange", q.get("marketCode"), "stockcode", q.get("stockCode"),
                "stockname", q.get("name"), "stockstatus", 2, "asset", index ? 4 : 0)));
        return o;
    }

    JSONObject timeItem(JSONObject q, JSONObject index, String date, int i) {
        double price = pointPrice(q, i);
        double avg = (q.getDoubleValue("preClose") + price) / 2;
        return new JSONObject(map("date", date, "time", time(i), "price", fmt(price),
                "preclose", fmt(q.getDoubleValue("preClose")), "volume", String.valueOf(1000 + (i * 37) % 900),
                "avgprice", fmt(avg), "indexprice", fmt(pointPrice(index, i)), "indexpreclose", fmt(index.getDoubleValue("preClose"))));
    }

    /**
     * K-line candles of the cycle asked (d, w, M; 1m, 5m, 15m, 30m, 60m), oldest first:
     * "date,time,open,high,low,close,0,volume,amount,preclose" with prices times 10000. An older
     * page ends at the app's first candle (curDate, curTime), a newer one starts at its last
     * (startDate, startTime), that candle included; count of them at most.
     */
    JSONObject kline(JSONObject q, Map<String, String> p) {
        JSONObject r = new JSONObject();
        JSONArray candles = new JSONArray();
        JSONArray ma = new JSONArray();
        JSONArray macd = new JSONArray();
        JSONArray kdj = new JSONArray();
        if (q != null) {
            int count = Math.max(1, parse(p.get("count"), 100));
            String cycle = String.valueOf(p.get("cycle"));
            String last = Bar.key(p.get("curDate"), p.get("curTime"), "99999999", "999999999");
            String first = Bar.key(p.get("startDate"), p.get("startTime"), "0", "0");
            List<Bar> bars = cycle.endsWith("m") ? minuteBars(q, parse(cycle.substring(0, cycle.length() - 1), 1))
                    : dayBars(q, cycle, last, count + 30);
            int to = bars.size();
            while (to > 0 && bars.get(to - 1).key().compareTo(last) > 0) {
                to--;
            }
            int from = Math.max(0, to - count);
            while (from < to && bars.get(from).key().compareTo(first) < 0) {
                from++;
            }
            for (int i = from; i < to; i++) {
                Bar b = bars.get(i);
                double pre = i == 0 ? b.open : bars.get(i - 1).close;
                candles.add(b.date + "," + b.time + "," + scaled(b.open) + "," + scaled(b.high) + "," + scaled(b.low) + ","
                        + scaled(b.close) + ",0," + b.volume + "," + (long) (b.close * b.volume) + "," + scaled(pre));
                ma.add(new JSONObject(map("ma5", scaled(avgClose(bars, i, 5)), "ma10", scaled(avgClose(bars, i, 10)),
                        "ma20", scaled(avgClose(bars, i, 20)), "ma30", scaled(avgClose(bars, i, 30)))));
                double dif = avgClose(bars, i, 12) - avgClose(bars, i, 26);
                macd.add(new JSONObject(map("dif", fmt(dif), "dea", fmt(dif * 0.8), "macd", fmt(dif * 0.4))));
                kdj.add(new JSONObject(map("k", "50", "d", "50", "j", "50")));
            }
        }
        r.put("data", candles);
        r.put("madata", ma);
        r.put("macddata", macd);
        r.put("kdjdata", kdj);
        return r;
    }

    /** One candle: its day (yyyyMMdd), its end time (HHmmssSSS, "0" for a day or longer) and prices. */
    static class Bar {
        final String date;
        final String time;
        double open;
        double high;
        double low;
        final double close;
        long volume;

        Bar(String date, String time, double open, double close, long volume) {
            this.date = date;
            this.time = time;
            this.open = open;
            this.high = Math.max(open, close);
            this.low = Math.min(open, close);
            this.close = close;
            this.volume = volume;
        }

        /** Day and time as one sortable text. */
        static String key(String date, String time, String noDate, String noTime) {
            return (date == null ? noDate : date) + String.format(Locale.ENGLISH, "%09d", parse(time == null ? noTime : time, 0));
        }

        String key() {
            return key(date, time, "", "");
        }
    }

    /**
     * Day candles back from today (weekdays), or weeks ("w") and months ("M") made of them, oldest
     * first: as many as make need of them up to last.
     */
    static List<Bar> dayBars(JSONObject q, String cycle, String last, int need) {
        java.util.LinkedList<Bar> bars = new java.util.LinkedList<>();
        java.time.LocalDate date = java.time.LocalDate.now();
        java.time.temporal.WeekFields week = java.time.temporal.WeekFields.ISO;
        String group = null;
        int held = 0;
        double close = q.getDoubleValue("price");
        for (int d = 0; d < 20000 && held < need; d++) {
            if (d > 0) {
                // weekends have no candle
                do {
                    date = date.minusDays(1);
                } while (date.getDayOfWeek().getValue() > 5);
            }
            double open = close * (1 - 0.01 * Math.sin(d * 1.7 + q.getString("stockCode").hashCode() % 7));
            Bar day = new Bar(date.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE), "0", open, close, 100000 + d * 997 % 50000);
            day.high *= 1.006;
            day.low *= 0.994;
            String of = "w".equals(cycle) ? date.get(week.weekBasedYear()) + "-" + date.get(week.weekOfWeekBasedYear())
                    : "M".equals(cycle) ? day.date.substring(0, 6) : day.date;
            if (of.equals(group)) {
                // the same week or month: the earlier day opens it
                Bar bar = bars.getFirst();
                bar.open = open;
                bar.high = Math.max(bar.high, day.high);
                bar.low = Math.min(bar.low, day.low);
                bar.volume += day.volume;
            } else {
                held += group != null && bars.getFirst().key().compareTo(last) <= 0 ? 1 : 0;
                bars.addFirst(day);
                group = of;
            }
            close = open * (1 + 0.004 * Math.cos(d));
        }
        if (held == need) {
            // the oldest was only begun
            bars.removeFirst();
        }
        return bars;
    }

    /** Candles of n minutes from today's time-sharing points (one a minute from 09:30), oldest first. */
    static List<Bar> minuteBars(JSONObject q, int n) {
        List<Bar> bars = new ArrayList<>();
        for (int i = n; n > 0 && i < DAY_POINTS; i += n) {
            Bar bar = new Bar(today(), time(i), pointPrice(q, i - n), pointPrice(q, i), 0);
            for (int k = i - n + 1; k <= i; k++) {
                bar.high = Math.max(bar.high, pointPrice(q, k));
                bar.low = Math.min(bar.low, pointPrice(q, k));
                bar.volume += 1000 + (k * 37) % 900;
            }
            bars.add(bar);
        }
        return bars;
    }

    /** The mean close of the n candles up to i (of those there are). */
    static double avgClose(List<Bar> bars, int i, int n) {
        double sum = 0;
        for (int k = Math.max(0, i - n + 1); k <= i; k++) {
            sum += bars.get(k).close;
        }
        return sum / Math.min(n, i + 1);
    }

    // ---- boards ----

    /** Boards with their members' average change, rise and fall counts; kind null for all. */
    List<JSONObject> boards(String kind) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : quotes("boards")) {
            if (kind != null && !kind.equalsIgnoreCase(b.getString("kind"))) {
                continue;
            }
            JSONObject o = new JSONObject(b);
            double sum = 0, best = -1e9;
            int n = 0, up = 0, down = 0;
            for (JSONObject s : quotes("marketStocks")) {
                if (s.getJSONArray("plates").contains(b.getString("plateCode"))) {
                    double ratio = ratio(s);
                    sum += ratio;
                    n++;
                    up += ratio > 0 ? 1 : 0;
                    down += ratio < 0 ? 1 : 0;
                    if (ratio > best) {
                        best = ratio;
                        o.put("leader", s.getString("name"));
                    }
                }
            }
            o.put("ratio", n == 0 ? 0 : sum / n);
            o.put("count", n);
            o.put("up", up);
            o.put("down", down);
            out.add(o);
        }
        return out;
    }

    JSONObject board(String code) {
        for (JSONObject b : boards(null)) {
            if (b.getString("plateCode").equalsIgnoreCase(String.valueOf(code))) {
                return b;
            }
        }
        return null;
    }

    static JSONObject boardItem(JSONObject b) {
        double ratio = b.getDoubleValue("ratio");
        return new JSONObject(map("platecode", b.get("plateCode"), "platekindcode", b.get("kind"), "name", b.get("name"),
                "netchangeRatio", signedPercent(ratio), "fiveDayNetchangeRatio", signedPercent(ratio * 2),
                "tenDayNetchangeRatio", signedPercent(ratio * 3), "riseNum", String.valueOf(b.get("up")),
                "fallNum", String.valueOf(b.get("down")), "mainnetflows", signed(ratio * 1000) + "万"));
    }

    /** One stock row in both spellings the two stock-list readers use. */
    static JSONObject stockItem(JSONObject s) {
        String price = fmt(s.getDoubleValue("price"));
        String ratio = percent(s);
        return new JSONObject(map("stockCode", s.get("stockCode"), "stockcode", s.get("stockCode"),
                "marketCode", s.get("marketCode"), "marketcode", s.get("marketCode"), "asset", 0,
                "stockName", s.get("name"), "stockname", s.get("name"), "price", price,
                "netchangeRatio", ratio, "netchangeratio", ratio, "fiveDayNetchangeRatio", signedPercent(ratio(s) * 2),
                "fivedaynetchangeratio", signedPercent(ratio(s) * 2), "tenDayNetchangeRatio", signedPercent(ratio(s) * 3),
                "tendaynetchangeratio", signedPercent(ratio(s) * 3), "amount", fmt(amount(s) / 1e8) + "亿",
                "turnoverRatio", "1.20%", "turnoverratio", "1.20%", "volumeRatio", "1.05", "volumeratio", "1.05",
                "mainAmount", signed(ratio(s) * 1000) + "万", "mainnetflows", signed(ratio(s) * 1000) + "万",
                "amplitudeRatio", "2.10%", "amplituderatio", "2.10%"));
    }

    /** Sorts by the app's sort attribute names, "asc" or "desc". */
    static void sortBy(List<JSONObject> list, String attr, String direction) {
        Comparator<JSONObject> c;
        String a = String.valueOf(attr).toLowerCase(Locale.ENGLISH);
        if (a.contains("price")) {
            c = Comparator.comparingDouble(o -> o.getDoubleValue("price"));
        } else if (a.contains("amount") && !a.contains("main")) {
            c = Comparator.comparingDouble(QuoteSocket::amount);
        } else if (a.contains("rise") || a.equals("up")) {
            c = Comparator.comparingInt(o -> o.getIntValue("up"));
        } else if (a.contains("fall")) {
            c = Comparator.comparingInt(o -> o.getIntValue("down"));
        } else {
            c = Comparator.comparingDouble(o -> o.containsKey("plates") ? ratio(o) : o.getDoubleValue("ratio"));
        }
        list.sort("asc".equalsIgnoreCase(direction) ? c : c.reversed());
    }

    static List<JSONObject> page(List<JSONObject> list, Map<String, String> p) {
        int size = parse(p.get("pageSize"), list.size());
        int from = Math.max(0, (parse(p.get("pageNo"), 1) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    // ---- formats ----

    static String fmt(double v) {
        return String.format(Locale.ENGLISH, "%.2f", v);
    }

    static String signed(double v) {
        return (v > 0 ? "+" : "") + fmt(v);
    }

    static String signedPercent(double v) {
        return signed(v) + "%";
    }

    static String percent(JSONObject q) {
        return signedPercent(ratio(q));
    }

    static String scaled(double price) {
        return String.valueOf(Math.round(price * 10000));
    }

    /** Minute i of the trading day as HHmmssSSS. */
    static String time(int i) {
        int minutes = i <= 120 ? 9 * 60 + 30 + i : 13 * 60 + (i - 120);
        return String.format(Locale.ENGLISH, "%02d%02d00000", minutes / 60, minutes % 60);
    }

    static String today() {
        return day(0);
    }

    /** The date d weekdays before today, as yyyyMMdd. */
    static String day(int d) {
        java.time.LocalDate date = java.time.LocalDate.now();
        for (int k = 0; k < d; ) {
            date = date.minusDays(1);
            if (date.getDayOfWeek().getValue() < 6) {
                k++;
            }
        }
        return date.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }

    static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return fallback;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
