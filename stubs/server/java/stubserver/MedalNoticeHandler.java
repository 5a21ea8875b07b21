package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The medal and notice paths of the back end stand-in: the medals (beginner guide, newly got), the message
 * center's notices, the insurance page's banner and goods, and the
 * home page's drop game. A medal (the data file's "medals", the one list of medals) is got by its rule,
 * computed from the user's account.
 */
public class MedalNoticeHandler implements StubServer.Handler {

    /** Medal ids already shown to each user as newly got, by uid. */
    private final Map<String, Set<Integer>> shownMedals = new HashMap<>();
    /** Drop game tickets handed out, to the uid that started the game. */
    private final Map<String, String> tickets = new HashMap<>();

    @Override
    public void register(StubServer s) {
        s.on("p2p/medal/beginner", req -> beginner(req.user(), req));
        s.on("p2p/medal/NewMedal", this::newMedals);
        s.on("p2p/message/notice", req -> req.state.page("message_notices", Collections.emptyMap(),
                req.intParam("offset", 0), req.intParam("count", 10)));
        s.on("bx/goods/banner/wx", req -> req.addresses(req.state.data("insurance_banners"), "url_address"));
        s.on("bx/goods/list/wx", req -> {
            int size = req.intParam("size", 10);
            return req.addresses(req.state.page("insurances", Collections.emptyMap(), (req.intParam("page", 1) - 1) * size, size), "url_address");
        });
        s.on("bx/goods/detail", MessagePageHandler.page("保险详情", req -> {
            List<Object> found = req.state.page("insurances", Collections.singletonMap("id", req.required("id")), 0, 1);
            if (found.isEmpty()) {
                throw new StubServer.Failure("1", "产品不存在");
            }
            JSONObject goods = (JSONObject) found.get(0);
            return MessagePageHandler.row("产品", goods.getString("goods_name")) + MessagePageHandler.row("保障", goods.getString("keywords"))
                    + MessagePageHandler.row("价格", goods.getString("sell_price") + "元");
        }));
        s.on("p2p/activity/GetFestivalActivitiesInfo", req -> {
            req.user();
            return req.state.data("drop_game");
        });
        s.on("p2p/activity/StartGame", this::startGame);
        s.on("p2p/activity/GetAward", this::award);
    }

    /**
     * Whether the user has got the medal (of the data file's "medals", the one medal list): by its rule,
     * from the account; "invest" needs the medal's "need" invested (all the user has put in).
     */
    static boolean got(StubState.User user, JSONObject medal) {
        BigDecimal invested = user.invested;
        switch (medal.getString("rule")) {
            case "signup":
                return true;
            case "idcard":
                return !user.idno.isEmpty();
            case "invest":
                return invested.signum() > 0 && invested.compareTo(medal.getBigDecimal("need")) >= 0;
            default:
                return false;
        }
    }

    /** "1" while the user still lacks a beginner medal (the home page then offers the guide). */
    static Object beginner(StubState.User user, StubServer.Request req) {
        for (JSONObject medal : InvestHandler.medals(req, user)) {
            if (medal.getBooleanValue("isForBeginner") && medal.getIntValue("myStatus") < 3) {
                return "1";
            }
        }
        return "0";
    }

    /** MedalOwned: the medals got (lit, myStatus 3 or more) since the last ask, each shown once, as the wall gives them. */
    synchronized Object newMedals(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        Set<Integer> shown = shownMedals.computeIfAbsent(user.uid, k -> new HashSet<>());
        JSONArray fresh = new JSONArray();
        for (JSONObject medal : InvestHandler.medals(req, user)) {
            if (medal.getIntValue("myStatus") >= 3 && shown.add(medal.getIntValue("medalId"))) {
                fresh.add(medal);
            }
        }
        return Collections.singletonMap("data", fresh);
    }

    /** DropGameStartVo: a ticket for the running drop game with this id. */
    synchronized Object startGame(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        JSONObject game = (JSONObject) req.state.data("drop_game");
        if (game == null || !game.getBooleanValue("is_have_activity") || !req.required("id").equals(game.getString("id"))) {
            throw new StubServer.Failure("1", "活动已结束");
        }
        String ticket = UUID.randomUUID().toString();
        tickets.put(ticket, user.uid);
        JSONObject vo = new JSONObject(true);
        vo.put("is_have_game", true);
        vo.put("ticket", ticket);
        vo.put("msg", "");
        return vo;
    }

    /** DropGameRewardVo: the score as points, once per ticket of this user; none for 0. */
    synchronized Object award(StubServer.Request req) throws StubServer.Failure {
        StubState.User user = req.user();
        if (!user.uid.equals(tickets.remove(req.required("ticket")))) {
            throw new StubServer.Failure("1", "游戏已失效");
        }
        int score = req.intParam("score", 0);
        JSONObject vo = new JSONObject(true);
        vo.put("award", score > 0 ? Collections.singletonList(score + "积分") : Collections.emptyList());
        vo.put("msg", score > 0 ? "奖励已发放到您的账户" : "很遗憾，没有获得奖励");
        return vo;
    }
}
