/*
 * Holds one cached Userinfo for the process, read lazily from the "userinfo" store and written
 * back whole by reSave. Login, account summary, wallet and income results copy their fields into
 * it and save; clear empties both memory and storage. The plain setters change memory only, so a
 * caller that wants a value kept across restarts calls reSave afterwards. The device id field is
 * filled once, when the class is first initialised.
 */
package com.galrono.firstp2p.common;

import android.content.Context;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.AccountVo;
import com.galrono.firstp2p.vo.IncomeMoneyVo;
import com.galrono.firstp2p.vo.LoginVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.WalletVo;

import java.io.Serializable;
import java.util.UUID;

/**
 * 当前登录用户。用户信息保存在 "userinfo" 存储中，重启后仍在；有 token 即为已登录。
 */
public class UserInfoUtil {

    /** 本机标识：首次使用时生成并保存，之后不变 */
    public static final String CUSTOMUUID = loadCustomUuid();

    /**
     * Null only until the first getUserinfo call; after that, getUserinfo and clear keep it
     * non-null.
     */
    private static Userinfo userinfo;

    /**
     * Runs during class initialisation, through MobileApplication.myApplication. A stored value is
     * reused; an empty one is replaced by a random UUID, which is stored so later starts read the
     * same id.
     */
    private static String loadCustomUuid() {
        // Example: the first start finds "" and stores a fresh UUID; every later start finds that
        // UUID and returns it unchanged.
        String uuid = CommonUtil.getString2(MobileApplication.myApplication, "config", "custom_uuid", "");
        if (StringUtil.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            CommonUtil.putString2(MobileApplication.myApplication, "config", "custom_uuid", uuid);
        }
        return uuid;
    }

    /**
     * A read that throws, including a cast of a stored object that is not a Userinfo, is logged.
     * That case and a missing value both give a new empty Userinfo, so callers always get an
     * object.
     */
    public static Userinfo getUserinfo() {
        if (userinfo == null) {
            try {
                userinfo = (Userinfo) CommonUtil.getObject(MobileApplication.myApplication, "userinfo", "userinfo");
            } catch (Exception e) {
                AppLog.logWarn(e.toString());
            }
            if (userinfo == null) {
                userinfo = new Userinfo();
            }
        }
        return userinfo;
    }

    /**
     * Login is judged only from the token held in the cached user; no server check is made.
     */
    public static boolean isLogin() {
        return !StringUtil.isEmpty(getUserinfo().getToken());
    }

    /**
     * 退出登录：清空内存和存储中的用户信息
     */
    public static void clear() {
        // A new object, not null, is set; any Userinfo reference a caller still holds keeps the
        // old data.
        userinfo = new Userinfo();
        CommonUtil.removePreference(MobileApplication.myApplication, "userinfo", "userinfo");
    }

    /**
     * 把内存中改过的用户信息写回存储
     */
    public static void reSave() {
        // Stores the object getUserinfo returns; a failed write is only logged, so memory and
        // storage can differ until a later save succeeds.
        try {
            CommonUtil.putObject(MobileApplication.myApplication, "userinfo", "userinfo", getUserinfo());
        } catch (Exception e) {
            AppLog.logWarn(e.toString());
        }
    }

    /**
     * 记下收益汇总（待收本金、待收收益、累计收益）
     */
    public static void setUserinfo(IncomeMoneyVo vo) {
        // A null summary changes nothing; otherwise corpus, income and earning_all are replaced
        // and the whole user is saved.
        if (vo != null) {
            Userinfo user = getUserinfo();
            user.corpus = vo.getCorpus();
            user.income = vo.getIncome();
            user.earning_all = vo.getEarning_all();
            reSave();
        }
    }

    /**
     * Every field here is stored with the user by reSave, token included.
     */
    public static class Userinfo implements Serializable {

        /**
         * The version number is fixed; Java serialization compares it when reading a stored copy
         * back.
         */
        private static final long serialVersionUID = 1L;

        String uid;
        String token;
        String username;
        String truename;
        String mobile;
        String email;
        String idno;
        String usernum;
        String avatar;
        String bad_avatar_md5;
        String bank;
        String bankNo;
        String bankIcon;
        String bindCoupon;
        String couponUrl;
        int bind_bank;
        int idcard_passed;
        int isSeller;
        int isO2oUser;
        int showO2O;
        boolean duotou;
        double money;
        double frozen;
        double allMoney;
        double corpus;
        double income;
        double earning_all;
        double gySum;
        double bonus;
        double allFundMoney;
        double contractfundmoney;
        String unuseBonus;
        String unuseCoupons;
        int systemmessageCount;
        int noticemessageCount;
        boolean hidenMoney;
        String walletMerchantID;
        String walletUsetID;
        String sign;

        /**
         * 登录（或注册）成功：记下用户 id 与 token 并保存
         */
        public void save(LoginVo vo) {
            // Only id and token change; the other fields keep their old values until an account
            // summary is saved.
            uid = vo.getUid();
            token = vo.getToken();
            // reSave stores getUserinfo()'s object, not necessarily this one, so these save
            // methods persist a change only when called on the cached user.
            reSave();
        }

        /**
         * 账户概要：记下账户信息；persist 为 true 时写回存储
         */
        public void save(AccountVo vo, boolean persist) {
            // Each field is overwritten, so a value absent from the reply replaces the old one
            // with whatever the getter returns.
            truename = vo.getName();
            mobile = vo.getMobile();
            // username is filled from the mobile number as well.
            username = vo.getMobile();
            email = vo.getEmail();
            idno = vo.getIdno();
            usernum = vo.getUserNum();
            avatar = vo.getAvatar();
            bad_avatar_md5 = vo.getBad_avatar_md5();
            bank = vo.getBank();
            bankNo = vo.getBank_no();
            bankIcon = vo.getBank_icon();
            bindCoupon = vo.getBindCoupon();
            couponUrl = vo.getCouponUrl();
            bind_bank = vo.getBind_bank();
            idcard_passed = vo.getIdcard_passed();
            isSeller = vo.getIsSeller();
            isO2oUser = vo.getIsO2oUser();
            showO2O = vo.getShowO2O();
            // Only the value 1 counts as true.
            duotou = vo.getIsDuotou() == 1;
            // Amounts arrive as strings and are stored as doubles after parseCleanDouble.
            money = CommonUtil.parseCleanDouble(vo.getRemain());
            frozen = CommonUtil.parseCleanDouble(vo.getFrozen());
            allMoney = CommonUtil.parseCleanDouble(vo.getTotal());
            corpus = CommonUtil.parseCleanDouble(vo.getCorpus());
            income = CommonUtil.parseCleanDouble(vo.getIncome());
            earning_all = CommonUtil.parseCleanDouble(vo.getEarning_all());
            gySum = CommonUtil.parseCleanDouble(vo.getGySum());
            bonus = CommonUtil.parseCleanDouble(vo.getBonus());
            // With persist false, the new values live in memory only until a later reSave.
            if (persist) {
                reSave();
            }
        }

        /**
         * Takes merchant id, user id and sign from the wallet reply and saves at once.
         */
        public void saveWalletData(WalletVo vo) {
            walletMerchantID = vo.getMerchantId();
            walletUsetID = vo.getUserId();
            sign = vo.getSign();
            reSave();
        }

        /**
         * Wallet data counts as present from the merchant id alone.
         */
        public boolean haveWalletData() {
            return !StringUtil.isEmpty(walletMerchantID);
        }

        /**
         * Saved at once, so the hide choice survives a restart.
         */
        public void saveIsHidenMoney(boolean hiden) {
            hidenMoney = hiden;
            reSave();
        }

        /**
         * Same refresh with no callback, so the caller learns nothing of success or failure.
         */
        public void refreshSummary(Context context) {
            refreshSummary(context, null);
        }

        /**
         * 重新请求账户概要并保存；结束后回调 callback（成功 0，失败 1）
         */
        public void refreshSummary(Context context, final ResultCallback callback) {
            // The context must be a BaseActivity; any other Context throws ClassCastException
            // here, before the request is built.
            BaseActivity activity = (BaseActivity) context;
            RequestVo requestVo = new RequestVo();
            requestVo.setRequestUrl("account/summary");
            requestVo.type = "post";
            requestVo.context = activity;
            requestVo.obj = AccountVo.class;
            RequestDispatcher.dispatch(requestVo, new HttpCallback<AccountVo>(activity) {
                @Override
                public void onSuccess(AccountVo vo) {
                    // A success with no body changes nothing but still reports 0.
                    if (vo != null) {
                        save(vo, true);
                    }
                    if (callback != null) {
                        callback.onResult(0);
                    }
                }

                @Override
                public void onError(String code, String error) {
                    // The base error handling runs before the caller is told 1.
                    super.onError(code, error);
                    if (callback != null) {
                        callback.onResult(1);
                    }
                }
            }, activity.getHandler());
        }

        /**
         * 实名认证通过且已绑卡后可以换卡
         */
        public boolean canChangeBankCard() {
            return idcard_passed == 1 && bind_bank == 1;
        }

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getIdno() {
            return idno;
        }

        public void setIdno(String idno) {
            this.idno = idno;
        }

        public String getUsernum() {
            return usernum;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBad_avatar_md5() {
            return bad_avatar_md5;
        }

        public String getBank() {
            return bank;
        }

        public String getBankNo() {
            return bankNo;
        }

        public String getBankIcon() {
            return bankIcon;
        }

        public String getBindCoupon() {
            return bindCoupon;
        }

        public String getCouponUrl() {
            return couponUrl;
        }

        public int getBind_bank() {
            return bind_bank;
        }

        public int getIdcard_passed() {
            return idcard_passed;
        }

        public void setIdcard_passed(int idcard_passed) {
            this.idcard_passed = idcard_passed;
        }

        public int getIsSeller() {
            return isSeller;
        }

        public int getIsO2oUser() {
            return isO2oUser;
        }

        public int getShowO2O() {
            return showO2O;
        }

        public boolean isDuotou() {
            return duotou;
        }

        public double getMoney() {
            return money;
        }

        /**
         * Memory only; the new balance is stored only at the next reSave.
         */
        public void setMoney(double money) {
            this.money = money;
        }

        public double getFrozen() {
            return frozen;
        }

        public double getAllMoney() {
            return allMoney;
        }

        public double getCorpus() {
            return corpus;
        }

        public double getIncome() {
            return income;
        }

        public double getEarning_all() {
            return earning_all;
        }

        public double getGySum() {
            return gySum;
        }

        public double getBonus() {
            return bonus;
        }

        public void setBonus(double bonus) {
            this.bonus = bonus;
        }

        public double getAllFundMoney() {
            return allFundMoney;
        }

        public double getContractfundmoney() {
            return contractfundmoney;
        }

        public String getUnuseBonus() {
            return unuseBonus;
        }

        public void setUnuseBonus(String unuseBonus) {
            this.unuseBonus = unuseBonus;
        }

        public String getUnuseCoupons() {
            return unuseCoupons;
        }

        public void setUnuseCoupons(String unuseCoupons) {
            this.unuseCoupons = unuseCoupons;
        }

        /**
         * Sum of the two counters, which only their setters change.
         */
        public int getMessageCount() {
            return systemmessageCount + noticemessageCount;
        }

        public void setSystemmessageCount(int systemmessageCount) {
            this.systemmessageCount = systemmessageCount;
        }

        public void setNoticemessageCount(int noticemessageCount) {
            this.noticemessageCount = noticemessageCount;
        }

        public boolean isHidenMoney() {
            return hidenMoney;
        }

        public String getWalletMerchantID() {
            return walletMerchantID;
        }

        public String getWalletUsetID() {
            return walletUsetID;
        }

        public String getSign() {
            return sign;
        }
    }
}
