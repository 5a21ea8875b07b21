package com.galrono.firstp2p.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.bean.ChannelUpdateBean;
import com.galrono.firstp2p.bean.FundDialogBean;
import com.galrono.firstp2p.bean.ShortTargetBean;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.vo.LuckybagUrlSnippetVo;
import com.galrono.firstp2p.vo.MobileConfigVo;
import com.galrono.firstp2p.vo.NoticeVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.List;

/**
 * The site configuration the server sends at start-up (feature switches, product names, labels,
 * phone numbers and page addresses). The splash screen loads it with {@link #load}; the JSON is
 * kept in SharedPreferences and read through the static getters. Missing switches read false,
 * missing texts read "".
 */
public class SiteConfig {

    private static final String PREFS = "config_site";
    private static final String KEY_CONFIG = "config";

    private static String raw;
    private static JSONObject config;

    /**
     * Asks the server for the config (site base, "site/config"). callback gets 1 once it is
     * stored, 2 when it could not be had.
     */
    public static void load(BaseActivity activity, final ResultCallback callback) {
        RequestVo requestVo = new RequestVo();
        requestVo.flag = RequestVo.FLAG_SITE;
        requestVo.setRequestUrl("site/config");
        requestVo.type = RequestVo.HTTP_POST;
        requestVo.context = activity;
        // No class: the "data" object comes back as its JSON text.
        requestVo.obj = null;
        RequestDispatcher.dispatch(requestVo, new HttpCallback<String>(activity) {
            @Override
            public void onSuccess(String data) {
                save(data);
                callback.onResult(1);
            }

            @Override
            public void onError(String error, String errorJson) {
                callback.onResult(2);
            }
        }, activity.getHandler());
    }

    private static synchronized void save(String json) {
        getPrefs().edit().putString(KEY_CONFIG, json).commit();
        raw = json;
        config = parse(json);
    }

    private static SharedPreferences getPrefs() {
        return MobileApplication.myApplication.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static JSONObject parse(String json) {
        try {
            JSONObject parsed = StringUtil.isEmpty(json) ? null : JSON.parseObject(json);
            return parsed != null ? parsed : new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /** The stored config, read from SharedPreferences on first use after a restart. */
    private static synchronized JSONObject get() {
        if (config == null) {
            // Before the Application exists nothing can be read, and nothing is cached either.
            if (MobileApplication.myApplication == null) {
                return new JSONObject();
            }
            raw = getPrefs().getString(KEY_CONFIG, null);
            config = parse(raw);
        }
        return config;
    }

    private static boolean on(String key) {
        return get().getBooleanValue(key);
    }

    private static String text(String key) {
        Object value = get().get(key);
        if (value == null) {
            return "";
        }
        // Objects and arrays are handed on as their JSON text.
        return value instanceof String ? (String) value : JSON.toJSONString(value);
    }

    private static <T> List<T> list(String key, Class<T> clazz) {
        JSONArray array = get().getJSONArray(key);
        return array == null ? null : array.toJavaList(clazz);
    }

    // ---- feature switches ----

    public static boolean isWxbEnabled() {
        return on("wxb_enabled");
    }

    public static boolean isMedalEnabled() {
        return on("medal_enabled");
    }

    public static boolean isZdxEnabled() {
        return on("zdx_enabled");
    }

    public static boolean isZarkerNewsEnabled() {
        return on("zarker_news_enabled");
    }

    public static boolean isNewInvestDirEnabled() {
        return on("new_invest_dir_enabled");
    }

    public static boolean isChinaTimesNewsEnabled() {
        return on("china_times_news_enabled");
    }

    public static boolean isSxyEnabled() {
        return on("sxy_enabled");
    }

    public static boolean isJysEnabled() {
        return on("jys_enabled");
    }

    public static boolean isJiekuanEnabled() {
        return on("jiekuan_enabled");
    }

    public static boolean isInsuranceEnabled() {
        return on("insurance_enabled");
    }

    public static boolean isFundEnabled() {
        return on("fund_enabled");
    }

    public static boolean isStockEnabled() {
        return on("stock_enabled");
    }

    public static boolean isO2oEnabled() {
        return on("o2o_enabled");
    }

    public static boolean isFindPwdEnabled() {
        return on("find_pwd_enabled");
    }

    public static boolean isDiscountCouponEnabled() {
        return on("discount_coupon_enabled");
    }

    public static boolean isCheckinEnabled() {
        return on("checkin_enabled");
    }

    public static boolean isBuyBonusAndroidEnabled() {
        return on("buy_bonus_android_enabled");
    }

    public static boolean isWalletEnabled() {
        return on("wallet_enabled");
    }

    public static boolean isUnbindCardEnabled() {
        return on("unbind_card_enabled");
    }

    public static boolean isScreenshotFeedbackEnabled() {
        return on("screenshot_feedback_enabled");
    }

    public static boolean isP2pEnabled() {
        return on("p2p_enabled");
    }

    public static boolean isDropGameShareEnabled() {
        return on("drop_game_share_enabled");
    }

    public static boolean isDonateEnabled() {
        return on("donate_enabled");
    }

    public static boolean isDiscoverEnabled() {
        return on("discover_enabled");
    }

    public static boolean isContractFundEnabled() {
        return on("contract_fund_enabled");
    }

    /** 服务器要求强制更新 */
    public static boolean isUpdateRequired() {
        return on("update_required");
    }

    // ---- names and texts ----

    public static String getBonusName() {
        return text("bonus_name");
    }

    public static String getDirName() {
        return text("dir_name");
    }

    public static String getNewP2pName() {
        return text("new_p2p_name");
    }

    public static String getP2pProductName() {
        return text("p2p_product_name");
    }

    public static String getDtbTitle() {
        return text("dtb_title");
    }

    public static String getJysTitle() {
        return text("jys_title");
    }

    public static String getSxyTitle() {
        return text("sxy_title");
    }

    public static String getInvestGroupName() {
        return text("invest_group_name");
    }

    public static String getMineInvestText() {
        return text("mine_invest_text");
    }

    public static String getBuyBonusText() {
        return text("buy_bonus_text");
    }

    public static String getRateText() {
        return text("rate_text");
    }

    public static String getStockOpenBtnTitle() {
        return text("stock_open_btn_title");
    }

    public static String getHomeCommendFundText() {
        return text("home_commend_fund_text");
    }

    public static String getHomeCommendInsuranceText() {
        return text("home_commend_insurance_text");
    }

    public static String getInvestNotifyTips() {
        return text("invest_notify_tips");
    }

    public static String getCheckinTips() {
        return text("checkin_tips");
    }

    public static String getLuckybagStartHint() {
        return text("luckybag_start_hint");
    }

    public static String getTotalAssetLabel() {
        return text("total_asset_label");
    }

    public static String getFrozenAmountLabel() {
        return text("frozen_amount_label");
    }

    public static String getCashRemainLabel() {
        return text("cash_remain_label");
    }

    /** 待收本金 */
    public static String getDueInCapitalLabel() {
        return text("due_in_capital_label");
    }

    /** 待收收益 */
    public static String getDueInIncomeLabel() {
        return text("due_in_income_label");
    }

    /** 累计收益 */
    public static String getAddUpIncomeLabel() {
        return text("add_up_income_label");
    }

    /**
     * The string resId with the server's withdraw-day text put in for its %s.
     */
    public static String formatWithdrawDayText(int resId) {
        return MobileApplication.myApplication.getString(resId, text("withdraw_day"));
    }

    // ---- contact ----

    public static String getCustomerServicePhone() {
        return text("customer_service_phone");
    }

    public static String getServiceHotlineText() {
        return text("service_hotline_text");
    }

    public static String getStockServiceLine() {
        return text("stock_service_line");
    }

    public static String getWxServiceText() {
        return text("wx_service_text");
    }

    public static String getEmail() {
        return text("email");
    }

    public static String getAddress() {
        return text("address");
    }

    // ---- page addresses ----

    public static String getAboutUsUrl() {
        return text("about_us_url");
    }

    public static String getFaqUrl() {
        return text("faq_url");
    }

    /** Has a query already; callers append "&type=..&page=..". */
    public static String getChinaTimesUrl() {
        return text("china_times_url");
    }

    public static String getFinanceNewsUrl() {
        return text("finance_news_url");
    }

    public static String getLendMoneyDetailUrl() {
        return text("lend_money_detail_url");
    }

    public static String getBankLoadUrl() {
        return text("bank_load_url");
    }

    /** A path on the site-setting base. */
    public static String getJysUrl() {
        return text("jys_url");
    }

    public static String getFundLicenseUrl() {
        return text("fund_license_url");
    }

    public static String getFundQualificationUrl() {
        return text("fund_qualification_url");
    }

    public static String getMedalHomeGuideImgUrl() {
        return text("medal_home_guide_img_url");
    }

    // ---- structured parts ----

    /** The splash object as JSON text (SplashVo's shape), "" when absent. */
    public static String getSplashParam() {
        return text("splash");
    }

    /** The home top-menu object ("default" and per-version arrays) as JSON text. */
    public static String getHomepageConfig() {
        return text("homepage_config");
    }

    public static List<NoticeVo> getNotices() {
        return list("notices", NoticeVo.class);
    }

    /** 手势密码页面的提示语 */
    public static List<String> getTips() {
        return list("tips", String.class);
    }

    public static List<LuckybagUrlSnippetVo> getLuckybagUrlSnippets() {
        return list("luckybag_url_snippets", LuckybagUrlSnippetVo.class);
    }

    /** null when the config has no short-term product. */
    public static ShortTargetBean getShortTarget() {
        return get().getObject("short_target", ShortTargetBean.class);
    }

    /** null when no channel update is configured. */
    public static ChannelUpdateBean getChannelUpdateInfo() {
        return get().getObject("channel_update", ChannelUpdateBean.class);
    }

    /** Never null: without a config the dialog stays hidden. */
    public static FundDialogBean getAprilFundDialog() {
        FundDialogBean bean = get().getObject("april_fund_dialog", FundDialogBean.class);
        return bean != null ? bean : new FundDialogBean();
    }

    /**
     * The home quick-entry items, read like the other mobile configs from
     * {"home_func_banner": [{"value": [...]}]}; null when absent.
     */
    public static List<MobileConfigVo.ValueEntity> getHomeFuncBannerList() {
        get();
        if (StringUtil.isEmpty(raw)) {
            return null;
        }
        MobileConfigVo vo = MobileConfigParser.parseMobileConfig(raw, "home_func_banner");
        return vo == null ? null : vo.getValue();
    }
}
