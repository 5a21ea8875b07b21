/*
 * Maps a server-supplied config entry to a screen. route reads the entry's numeric type and sends
 * the user to login first where needed, then starts an activity, hands a URL to SxyLinkHandler, or
 * posts a numbered callback to TabNewMainActivity. When login is required, openLoginForEntity
 * parks the entry in the static pendingEntity until clearPendingEntity resets it; a later call
 * with fromLoginCallback true skips the needLogin check. isTypeUnavailable filters types against
 * the static supported list and the SiteConfig switches, and finishIfNotMain decides whether the
 * source activity closes after routing.
 */
package com.galrono.firstp2p.util;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.ActiveActivity;
import com.galrono.firstp2p.activity.ChinaTimesActivity;
import com.galrono.firstp2p.activity.InvestCouponActivity;
import com.galrono.firstp2p.activity.InvestListActivity;
import com.galrono.firstp2p.activity.InviteNewActivity;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.MedalWallActivity;
import com.galrono.firstp2p.activity.MediaChannelActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.activity.WebViewActivity;
import com.galrono.firstp2p.activity.WebViewO2OAct;
import com.galrono.firstp2p.activity.WebViewRedGiftActivity;
import com.galrono.firstp2p.activity.WebViewRedGiftNewActivity;
import com.galrono.firstp2p.activity.ZdxWebViewActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.view.HomeCardInvestGroup;
import com.galrono.firstp2p.vo.MobileConfigVo;

import java.util.ArrayList;

/**
 * Routing logic for MobileConfigVo.ValueEntity.
 */
public class MobileConfigRouter {

    // Supported product types
    private static ArrayList<Integer> sSupportedTypes;

    // Entity to route to once the user has logged in
    public static MobileConfigVo.ValueEntity pendingEntity;

    /**
     * Builds the list on the first call and returns that same list afterwards. Type 20 is absent,
     * so isTypeUnavailable(20) is true even though route handles 20.
     */
    public static ArrayList<Integer> getSupportedTypes() {
        if (sSupportedTypes == null) {
            sSupportedTypes = new ArrayList<>();
            sSupportedTypes.add(0);  // 0外链
            sSupportedTypes.add(1);  // 1普惠
            sSupportedTypes.add(2);  // 2P2P-QCZ
            sSupportedTypes.add(3);  // 3投资标的
            sSupportedTypes.add(4);  // 4钞票赚
            sSupportedTypes.add(5);  // 5尊享
            sSupportedTypes.add(6);  // 6基金
            sSupportedTypes.add(7);  // 7股权
            sSupportedTypes.add(8);  // 8集合借款
            sSupportedTypes.add(9);  // 9小金库
            sSupportedTypes.add(10); // 10投资顾问
            sSupportedTypes.add(11); // 11新闻
            sSupportedTypes.add(12); // 12媒体报道
            sSupportedTypes.add(13); // 13关于我们
            sSupportedTypes.add(14); // 14活动
            sSupportedTypes.add(15); // 15邀请好友
            sSupportedTypes.add(16); // 16我的红包
            sSupportedTypes.add(17); // 17我的卡券
            sSupportedTypes.add(18); // 18投资券
            sSupportedTypes.add(19); // 19勋章墙
            sSupportedTypes.add(100); // 100保险
        }
        return sSupportedTypes;
    }

    public static void clearPendingEntity() {
        pendingEntity = null;
    }

    /**
     * Route to the appropriate destination based on entity type.
     * @param activity      the source activity
     * @param entity        config entity with routing info
     * @param fromLoginCallback true to skip the login check
     */
    public static void route(BaseActivity activity, MobileConfigVo.ValueEntity entity, boolean fromLoginCallback) {
        // A null entry is ignored: no navigation and no login prompt.
        if (entity == null) {
            return;
        }

        // Login check
        if (entity.getNeedLogin() == 1 && !fromLoginCallback && !UserInfoUtil.isLogin()) {
            openLoginForEntity(activity, entity);
            return;
        }

        // A type with no case, for example 21, falls to default and nothing happens.
        int type = CommonUtil.parseCleanInt(entity.getType());

        switch (type) {
            // 0外链
            case 0:
                // reserveIndex must be tested first, because any URL containing
                // "deal/reserveIndex" also contains "deal/reserve"; swapping the checks would send
                // the home URL to openSxyDetail. Any other URL opens in WebViewActivity, with
                // isneedshare passed to createShareIntent.
                if (entity.getUrl().contains("deal/reserveIndex")) {
                    SxyLinkHandler.openSxyHome(activity, entity.getUrl());
                } else if (entity.getUrl().contains("deal/reserve")) {
                    SxyLinkHandler.openSxyDetail(activity, entity.getUrl());
                } else {
                    activity.startActivity(WebViewActivity.createShareIntent(activity, entity.getUrl(),
                            "", false, entity.isneedshare()));
                    // keepOpen is true, so the source activity is never finished on this path.
                    finishIfNotMain(activity, true);
                }
                break;

            // 1普惠
            case 1:
                // Tab-switch cases post a numbered callback to TabNewMainActivity and pass
                // keepOpen false, so a source activity other than TabNewMainActivity finishes.
                CommonUtil.invokeCallBack(TabNewMainActivity.class, 28, new Object[0]);
                finishIfNotMain(activity, false);
                break;

            // 2P2P
            case 2:
                CommonUtil.invokeCallBack(TabNewMainActivity.class, 42, new Object[0]);
                // Unlike the other callback cases, type 2 passes keepOpen true and leaves the
                // source activity open.
                finishIfNotMain(activity, true);
                break;

            // 3投资标的
            case 3:
                activity.startActivity(InvestListActivity.newIntent(activity, 7, SiteConfig.getDirName()));
                finishIfNotMain(activity, true);
                break;

            // 4钞票赚
            case 4:
                ZdxWebViewActivity.launch(activity);
                finishIfNotMain(activity, true);
                break;

            // 5尊享
            case 5:
                // Type 5 checks login itself, regardless of needLogin or fromLoginCallback. A
                // logged-out user is sent to login again, and this entity replaces the pending
                // one.
                if (!UserInfoUtil.isLogin()) {
                    openLoginForEntity(activity, entity);
                } else {
                    HomeCardInvestGroup.openWebView(activity);
                    finishIfNotMain(activity, true);
                }
                break;

            // 6基金
            case 6:
                CommonUtil.invokeCallBack(TabNewMainActivity.class, 31, new Object[0]);
                finishIfNotMain(activity, false);
                break;

            // 7股权
            case 7:
                CommonUtil.invokeCallBack(TabNewMainActivity.class, 34, new Object[0]);
                finishIfNotMain(activity, false);
                break;

            // 8集合借款
            case 8:
                // This uses the same login check as type 5; types 9 and 15 to 19 repeat it.
                if (!UserInfoUtil.isLogin()) {
                    openLoginForEntity(activity, entity);
                } else {
                    CommonUtil.invokeCallBack(TabNewMainActivity.class, 27, new Object[0]);
                    finishIfNotMain(activity, false);
                }
                break;

            // 9小金库
            case 9:
                if (!UserInfoUtil.isLogin()) {
                    openLoginForEntity(activity, entity);
                } else {
                    CommonUtil.invokeCallBack(TabNewMainActivity.class, 35, new Object[0]);
                    finishIfNotMain(activity, false);
                }
                break;

            // 10投资顾问
            case 10:
                CommonUtil.invokeCallBack(TabNewMainActivity.class, 36, new Object[0]);
                finishIfNotMain(activity, false);
                break;

            // 11新闻
            case 11:
                // Types 11 to 14 record an event through CommonUtil.trackEvent before opening
                // their screen, and they never require login.
                CommonUtil.trackEvent(activity, "newsButton");
                activity.startActivity(ChinaTimesActivity.createIntent(activity, 0));
                finishIfNotMain(activity, true);
                break;

            // 12媒体报道
            case 12:
                CommonUtil.trackEvent(activity, "mediaButton");
                activity.startActivity(MediaChannelActivity.newIntent(activity));
                finishIfNotMain(activity, true);
                break;

            // 13关于我们
            case 13:
                CommonUtil.trackEvent(activity, "aboutUsButton");
                // The about-us page is a fixed URL passed as the "url" extra.
                Intent aboutUsWebView = new Intent(activity, WebViewActivity.class);
                aboutUsWebView.putExtra("url", "http://event.lending.example/zt/90");
                activity.startActivity(aboutUsWebView);
                finishIfNotMain(activity, true);
                break;

            // 14活动
            case 14:
                CommonUtil.trackEvent(activity, "eventButton");
                activity.startActivity(ActiveActivity.getStartIntent(activity));
                finishIfNotMain(activity, true);
                break;

            // 15邀请好友
            case 15:
                if (!UserInfoUtil.isLogin()) {
                    openLoginForEntity(activity, entity);
                } else {
                    CommonUtil.trackEvent(activity, "userCenterInvite");
                    activity.startActivity(new Intent(activity, InviteNewActivity.class));
                    finishIfNotMain(activity, true);
                }
                break;

            // 16我的红包
            case 16:
                if (!UserInfoUtil.isLogin()) {
                    openLoginForEntity(activity, entity);
                } else {
                    CommonUtil.trackEvent(activity, "userCenterRedpacket");
                    // SiteConfig.isWxbEnabled picks which red-packet activity opens; neither
                    // intent carries extras.
                    Intent redIntent = SiteConfig.isWxbEnabled()
                            ? new Intent(activity, WebViewRedGiftNewActivity.class)
                            : new Intent(activity, WebViewRedGiftActivity.class);
                    activity.startActivity(redIntent);
                    finishIfNotMain(activity, true);
                }
                break;

            // 17我的卡券
            case 17:
                if (!UserInfoUtil.isLogin()) {
                    openLoginForEntity(activity, entity);
                } else {
                    CommonUtil.trackEvent(activity, "userCenterTicket");
                    Intent ticketIntent = new Intent(activity, WebViewO2OAct.class);
                    // "gift/mine" is appended directly to the server base URL, with no separator
                    // added.
                    ticketIntent.putExtra("url", Constant.getServerUrl() + "gift/mine");
                    activity.startActivity(ticketIntent);
                    finishIfNotMain(activity, true);
                }
                break;

            // 18投资券
            case 18:
                if (!UserInfoUtil.isLogin()) {
                    openLoginForEntity(activity, entity);
                } else {
                    CommonUtil.trackEvent(activity, "userCenterInvestmentTicket");
                    Intent couponIntent = new Intent(activity, InvestCouponActivity.class);
                    // concat joins "discount/mine" onto the base URL in the same way type 17 uses
                    // +.
                    couponIntent.putExtra("url", Constant.getServerUrl().concat("discount/mine"));
                    activity.startActivity(couponIntent);
                    finishIfNotMain(activity, true);
                }
                break;

            // 19勋章墙
            case 19:
                if (!UserInfoUtil.isLogin()) {
                    openLoginForEntity(activity, entity);
                } else {
                    CommonUtil.trackEvent(activity, "userCenterMedal");
                    activity.startActivity(new Intent(activity, MedalWallActivity.class));
                    finishIfNotMain(activity, true);
                }
                break;

            // 100保险
            case 100:
                CommonUtil.invokeCallBack(TabNewMainActivity.class, 37, new Object[0]);
                finishIfNotMain(activity, false);
                break;

            // Type 20 is handled here but missing from getSupportedTypes, so isTypeUnavailable
            // reports it unavailable. Unlike type 0, any URL without "deal/reserveIndex" goes to
            // openSxyDetail, and finishIfNotMain is not called.
            case 20:
                if (entity.getUrl().contains("deal/reserveIndex")) {
                    SxyLinkHandler.openSxyHome(activity, entity.getUrl());
                } else {
                    SxyLinkHandler.openSxyDetail(activity, entity.getUrl());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Stores the entity in pendingEntity, replacing any earlier one, then opens LoginActivity
     * tagged "mask_homecard" with login_in_anim as the enter transition and 0 (no animation) as
     * the exit transition.
     */
    public static void openLoginForEntity(BaseActivity activity, MobileConfigVo.ValueEntity entity) {
        pendingEntity = entity;
        activity.startActivity(LoginActivity.createIntent(activity, "mask_homecard"));
        activity.overridePendingTransition(R.anim.login_in_anim, 0);
    }

    /**
     * Returns true when the type is not in the supported list or its feature switch is off.
     */
    public static boolean isTypeUnavailable(int type) {
        // Any type outside the supported list, such as 20 or -1, is unavailable before the switch
        // is consulted.
        if (!getSupportedTypes().contains(type)) {
            return true;
        }
        switch (type) {
            case 2:
                return !SiteConfig.isP2pEnabled();
            case 3:
                return !SiteConfig.isNewInvestDirEnabled();
            case 4:
                // Type 4 needs three things at once: the Zdx switch on, a logged-in user, and
                // isDuotou on the user info. With the switch on but logged out, the result is
                // true. Because && short-circuits, getUserinfo is called only after isLogin
                // returns true.
                return !(SiteConfig.isZdxEnabled() && UserInfoUtil.isLogin() && UserInfoUtil.getUserinfo().isDuotou());
            case 5:
                return !SiteConfig.isJysEnabled();
            case 6:
                return !SiteConfig.isFundEnabled();
            case 7:
                return !SiteConfig.isStockEnabled();
            case 8:
                return !SiteConfig.isJiekuanEnabled();
            case 9:
                return !SiteConfig.isWalletEnabled();
            case 10:
                return !SiteConfig.isDiscoverEnabled();
            case 17: // 我的卡券
                return !SiteConfig.isO2oEnabled();
            case 18: // 投资券
                return !SiteConfig.isDiscountCouponEnabled();
            case 19: // 勋章墙
                return !SiteConfig.isMedalEnabled();
            case 100: // 保险
                return !SiteConfig.isInsuranceEnabled();
            // Supported types with no switch here (0, 1 and 11 to 16) are always available.
            default:
                return false;
        }
    }

    /**
     * keepOpen true never finishes anything. keepOpen false finishes every activity except
     * TabNewMainActivity: (InvestListActivity, false) finishes, while (TabNewMainActivity, false)
     * does not.
     */
    private static void finishIfNotMain(BaseActivity activity, boolean keepOpen) {
        if (!(activity instanceof TabNewMainActivity) && !keepOpen) {
            activity.finish();
        }
    }
}
