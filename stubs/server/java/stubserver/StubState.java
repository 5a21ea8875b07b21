package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in back end's state, shared by every handler: users, their tokens and
 * balances, the verify codes sent, and the lists read from the data file. Memory only.
 */
public class StubState {

    /** One user of the platform; amounts in yuan. */
    public static class User {
        public final String uid;
        public final String mobile;
        String password;
        public String name = "";
        public String idno = "";
        public String email = "";
        public String bank = "";    // 银行名称
        public String bankNo = "";  // 银行卡号；空为未绑卡
        public BigDecimal remain = BigDecimal.ZERO;  // 可用余额
        public BigDecimal frozen = BigDecimal.ZERO;  // 冻结
        public BigDecimal corpus = BigDecimal.ZERO;  // 待收本金
        public BigDecimal income = BigDecimal.ZERO;  // 待收利息
        public BigDecimal earned = BigDecimal.ZERO;  // 累计收益
        public BigDecimal invested = BigDecimal.ZERO;  // 累计投资
        public final List<BigDecimal> bonuses = new ArrayList<>();  // 未使用的红包
        public final List<JSONObject> loanApplications = new ArrayList<>();  // 借款申请（金额、期限、日期）
        public String avatar = "";  // 头像地址；空为未上传
        public boolean forceNewPassword;  // 平台开立的账户：首次登录须设新密码
        public String risk = "";  // 风险承受能力；空为未测评
        public int riskTests;  // 做过的风险评测次数
        public boolean askTransfer;  // 平台请用户同意转让协议，同意前为真
        public boolean o2oUser;  // 礼券（O2O）用户
        public boolean seller;  // 商户：可兑换礼券
        public final LocalDateTime signedUp = LocalDateTime.now().withNano(0);  // 注册时间
        public final Set<String> usedCoupons = new HashSet<>();  // 已使用的优惠码
        public final Set<Integer> medalPrizes = new HashSet<>();  // 已领取奖励的勋章

        User(String uid, String mobile, String password) {
            this.uid = uid;
            this.mobile = mobile;
            this.password = password;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byMobile = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final JSONObject data;
    /** Orders the platform hands to a pay service (a recharge for the pay plug-in, a red packet pack for WeChat Pay) by order id: their maker puts them, the payer reads them. */
    public final Map<String, JSONObject> orders = new java.util.concurrent.ConcurrentHashMap<>();

    StubState(JSONObject data) {
        this.data = data;
    }

    /**
     * Reads every .json file of stubs/server/data (or the folder the system property stub.data
     * names) into one object: each file holds the lists of one service.
     */
    static JSONObject readData() throws IOException {
        String dir = System.getProperty("stub.data", "stubs/server/data");
        JSONObject all = new JSONObject();
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.list(Paths.get(dir))) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files.sorted()::iterator) {
                if (file.toString().endsWith(".json")) {
                    all.putAll(JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
                }
            }
        }
        return all;
    }

    /** Makes a new six-digit code for the phone, keeps it and prints it, as an SMS would carry it. */
    public synchronized String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[stub] verify code for " + mobile + ": " + code);
        return code;
    }

    /** The last code sent to the phone (what the user reads off the SMS). */
    public synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    /** A code is good once. */
    public synchronized boolean useCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    public synchronized User find(String mobile) {
        return byMobile.get(mobile);
    }

    public synchronized User signup(String mobile, String password) {
        User user = new User(String.valueOf(100000 + byMobile.size() + 1), mobile, password);
        byMobile.put(mobile, user);
        return user;
    }

    /** Signs up each user (mobile and password) of the data file's named list and hands it, with its entry, to set. */
    public void signupAll(String list, java.util.function.BiConsumer<User, JSONObject> set) {
        JSONArray users = data.getJSONArray(list);
        for (int i = 0; users != null && i < users.size(); i++) {
            JSONObject entry = users.getJSONObject(i);
            set.accept(signup(entry.getString("mobile"), entry.getString("password")), entry);
        }
    }

    /** The user with this uid, or null. */
    public synchronized User byUid(String uid) {
        for (User user : byMobile.values()) {
            if (user.uid.equals(uid)) {
                return user;
            }
        }
        return null;
    }

    /** The user for the account and password, or null. */
    public synchronized User login(String account, String password) {
        User user = byMobile.get(account);
        return user != null && user.password.equals(password) ? user : null;
    }

    public synchronized boolean isWeakPassword(User user) {
        return user.password.length() < 6;
    }

    public synchronized String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, user);
        return token;
    }

    public synchronized User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** Money in (recharge, repayment). */
    public synchronized void credit(User user, BigDecimal amount) {
        user.remain = user.remain.add(amount);
    }

    /** Money out (withdrawal, payment); false when the available balance is short. */
    public synchronized boolean debit(User user, BigDecimal amount) {
        if (amount.signum() <= 0 || user.remain.compareTo(amount) < 0) {
            return false;
        }
        user.remain = user.remain.subtract(amount);
        return true;
    }

    /** Available money into principal to collect; false when the balance is short. */
    public synchronized boolean invest(User user, BigDecimal amount) {
        if (!debit(user, amount)) {
            return false;
        }
        user.corpus = user.corpus.add(amount);
        user.invested = user.invested.add(amount);
        return true;
    }

    /** The data file's entry by name (a list or an object), or null. */
    public Object data(String name) {
        return data.get(name);
    }

    /**
     * Entries of the named list whose fields equal the given values (a null or empty value
     * filters nothing), from offset, at most count of them.
     */
    public List<Object> page(String list, Map<String, String> filter, int offset, int count) {
        List<Object> found = new ArrayList<>();
        JSONArray all = data.getJSONArray(list);
        for (int i = 0; all != null && i < all.size(); i++) {
            JSONObject item = all.getJSONObject(i);
            boolean match = true;
            for (Map.Entry<String, String> f : filter.entrySet()) {
                if (f.getValue() != null && !f.getValue().isEmpty()
                        && !f.getValue().equals(item.getString(f.getKey()))) {
                    match = false;
                }
            }
            if (match) {
                found.add(item);
            }
        }
        int from = Math.min(Math.max(offset, 0), found.size());
        return new ArrayList<>(found.subList(from, Math.min(from + Math.max(count, 0), found.size())));
    }
}
