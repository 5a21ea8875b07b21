package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stock quote paths: the F10 lists (news, notices, research reports) and the news update check; and
 * the stock quote socket (QuoteSocket), started once per process on the port given by the setting
 * stub.quote.port (default 18081; 0 takes a free one, see quotePort()). The app reaches it through
 * its setting firstp2p.stockmarket, e.g. ws://127.0.0.1:18081/.
 */
public class StockQuoteHandler implements StubServer.Handler {

    private static QuoteSocket quoteSocket;
    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        startQuoteSocket(s.state);
        s.on("f10/consultation-list", req -> list(req, "consultation"));
        s.on("f10/notice-list", req -> list(req, "notice"));
        s.on("f10/researchreport-list", req -> list(req, "research"));
        s.on("f10/is-update", StockQuoteHandler::isUpdate);
        s.on("f10/content", StockQuoteHandler::content);
        s.on("f10/pdf", req -> new StubServer.Page(pdf(req.required("id"))));
        s.on("f10/profiles", req -> f10Page(req, "简况"));
        s.on("f10/capitalstock", req -> f10Page(req, "股本"));
        s.on("f10/financereport", req -> f10Page(req, "财报"));
    }

    /** The F10 pages: the stock's name, code, boards and price, with links to its notice and research reports. */
    Object f10Page(StubServer.Request req, String title) throws StubServer.Failure {
        String exchange = req.required("exchange").toLowerCase();
        String symbol = req.required("symbol");
        JSONObject stock = quoteSocket.quote(exchange + symbol);
        if (stock == null) {
            throw new StubServer.Failure("1", "股票不存在");
        }
        StringBuilder boards = new StringBuilder();
        for (Object o : (JSONArray) req.state.data("boards")) {
            if (stock.getJSONArray("plates").contains(((JSONObject) o).getString("plateCode"))) {
                boards.append(((JSONObject) o).getString("name")).append(' ');
            }
        }
        return new StubServer.Page("<html><body><h3>" + stock.getString("name") + " " + symbol + "." + exchange.toUpperCase()
                + " " + title + "</h3><p>板块：" + boards + "</p><p>最新价：" + stock.getString("price")
                + " 昨收：" + stock.getString("preClose") + "</p><a href=\"stock://f10?type=researchreportlist&exchange="
                + exchange + "&symbol=" + symbol + "\">研究报告</a> <a href=\"" + base() + "content?id=g1-" + symbol + "\">公告</a></body></html>");
    }

    /** Where the items' text and PDF are read from: this server's f10 segment. */
    private String base() {
        return "http://127.0.0.1:" + server.port() + "/f10/";
    }

    static synchronized void startQuoteSocket(StubState state) {
        if (quoteSocket != null) {
            return;
        }
        int port = Integer.parseInt(System.getProperty("stub.quote.port", "18081"));
        quoteSocket = new QuoteSocket(port, state);
        quoteSocket.start();
        // start() binds on its own thread; wait for the port so quotePort() can answer
        for (int i = 0; i < 100 && quoteSocket.getPort() <= 0 && port == 0; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        System.out.println("[stub] stock quote socket on ws://127.0.0.1:" + quotePort() + "/");
    }

    /** The quote socket's port (for a test that started it on a free port). */
    public static int quotePort() {
        return quoteSocket == null ? -1 : quoteSocket.getPort();
    }

    /** StockConsultationResponse: one kind of the data file's items for the stock, a page at a time. */
    Object list(StubServer.Request req, String kind) throws StubServer.Failure {
        String symbol = req.required("symbol");
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 20));
        List<JSONObject> items = items(req.state, kind, symbol);
        for (JSONObject item : items) {
            // notices and news have a text; research reports a PDF
            String id = item.getString("contentId");
            item.put(kind.equals("research") ? "pdfPath" : "contentPath", base() + (kind.equals("research") ? "pdf?id=" : "content?id=") + id);
            if (kind.equals("research")) {
                item.put("pdfSize", (pdf(id).length() / 1024 + 1) + "KB");
            }
            if (kind.equals("consultation")) {
                // news opens as a web page
                item.put("url", base() + "content?id=" + id);
            }
        }
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < items.size() && i < pageNo * pageSize; i++) {
            page.add(items.get(i));
        }
        JSONObject data = new JSONObject(true);
        data.put("totalSize", items.size());
        data.put("pageNo", String.valueOf(pageNo));
        data.put("infoList", page);
        return data;
    }

    /** The items of one kind, each given the stock's code in its id so every stock has its own. */
    static List<JSONObject> items(StubState state, String kind, String symbol) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = (JSONArray) state.data("consultations");
        for (int i = 0; all != null && i < all.size(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (kind.equals(item.getString("kind"))) {
                JSONObject copy = new JSONObject(true);
                copy.putAll(item);
                copy.remove("kind");
                copy.put("contentId", item.getString("contentId") + "-" + symbol);
                copy.put("contentPath", "");
                copy.put("pdfPath", "");
                copy.put("isNew", 0);
                out.add(copy);
            }
        }
        return out;
    }

    /** The text of a news item or notice (plain text, as the detail screen shows it). */
    static Object content(StubServer.Request req) throws StubServer.Failure {
        String id = req.required("id");
        for (Object o : (JSONArray) req.state.data("consultations")) {
            JSONObject item = (JSONObject) o;
            if (id.startsWith(item.getString("contentId") + "-")) {
                return new StubServer.Page(item.getString("title") + "\n" + item.getString("institutionName") + " "
                        + item.getString("date") + "：" + item.getString("title") + "。");
            }
        }
        throw new StubServer.Failure("404", "内容不存在");
    }

    /** A one-page PDF document holding the report's id. */
    static String pdf(String id) {
        String stream = "BT /F1 18 Tf 40 700 Td (Report " + id + ") Tj ET";
        return "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]/Contents 4 0 R>>endobj\n"
                + "4 0 obj<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
    }

    /** {isUpdate: 1} when the stock's newest news item is not the one the app saw last (contentId). */
    static Object isUpdate(StubServer.Request req) throws StubServer.Failure {
        String symbol = req.required("symbol");
        List<JSONObject> news = items(req.state, "consultation", symbol);
        String newest = news.isEmpty() ? "" : news.get(0).getString("contentId");
        JSONObject data = new JSONObject(true);
        data.put("isUpdate", newest.isEmpty() || newest.equals(req.param("contentId")) ? 0 : 1);
        return data;
    }
}
