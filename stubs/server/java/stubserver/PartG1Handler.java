package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part G1's paths: the F10 lists (news, notices, research reports) and the news update check; and
 * the stock quote socket (G1QuoteSocket), started once per process on the port given by the setting
 * stub.quote.port (default 18081; 0 takes a free one, see quotePort()). The app reaches it through
 * its setting firstp2p.stockmarket, e.g. ws://127.0.0.1:18081/.
 */
public class PartG1Handler implements StubServer.Part {

    private static G1QuoteSocket quoteSocket;

    @Override
    public void register(StubServer s) {
        startQuoteSocket(s.state);
        s.on("f10/consultation-list", req -> list(req, "consultation"));
        s.on("f10/notice-list", req -> list(req, "notice"));
        s.on("f10/researchreport-list", req -> list(req, "research"));
        s.on("f10/is-update", PartG1Handler::isUpdate);
    }

    static synchronized void startQuoteSocket(StubState state) {
        if (quoteSocket != null) {
            return;
        }
        int port = Integer.parseInt(System.getProperty("stub.quote.port", "18081"));
        quoteSocket = new G1QuoteSocket(port, state);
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
    static Object list(StubServer.Request req, String kind) throws StubServer.Failure {
        String symbol = req.required("symbol");
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 20));
        List<JSONObject> items = items(req.state, kind, symbol);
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
        JSONArray all = (JSONArray) state.data("g1Consultations");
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
