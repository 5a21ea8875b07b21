/*
 * Builds a carousel banner inside a host-supplied LinearLayout and fills it from server config.
 * The constructor creates a MobileConfigBannerView sized by the host's BannerType and the current,
 * initially empty, config. It attaches that view and posts a config request. MobileConfigCallback
 * later stores the parsed config, drops hidden entries with removeHiddenItems, pushes the config
 * to bannerView and hides the container when nothing is left. The host's type and container must
 * be set before construction.
 */
package com.galrono.firstp2p.util;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.view.MobileConfigBannerView;
import com.galrono.firstp2p.vo.MobileConfigVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;
import java.util.Iterator;

public class CarouselBannerManager {

    BannerHost host;
    MobileConfigBannerView bannerView;
    MobileConfigVo config;
    BaseActivity activity;


    /**
     * Uses AbsListView layout params, the type a ListView expects of its child views, with full
     * width and wrap-content height.
     */
    public static LinearLayout createBannerLayout(Activity activity) {
        LinearLayout linearLayout = new LinearLayout(activity);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(lp);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return linearLayout;
    }

    /**
     * Says where a banner goes: the type picks its height and request key, and the container
     * receives the banner view.
     */
    public static class BannerHost {
        BannerType type;

        /**
         * Returns the type given to setType, or null until then.
         */
        public BannerType getType2() {
            return type;
        }

        public void setType(BannerType type) {
            this.type = type;
        }

        public LinearLayout getContainer() {
            return container;
        }

        public void setContainer(LinearLayout container) {
            this.container = container;
        }

        LinearLayout container;
    }

    public enum BannerType {
        HOMEVIEW,
        FINANCE,
        DISCOVERY,
        P2PFRAGMENT
    }

    public CarouselBannerManager(BaseActivity activity, BannerHost host) {
        this.host = host;
        this.activity = activity;
        setupBanner();
    }

    public void setupBanner() {
        bannerView = new MobileConfigBannerView(
            getBannerHeight(host.getType2()), getConfig(),
            activity);

        host.getContainer().addView(bannerView.attachTo(host.getContainer()));
        requestConfig();
    }

    public void setConfig(MobileConfigVo config) {
        this.config = config;
    }

    // 按640宽的设计稿换算为屏幕上的高度
    public static int getBannerHeight(BannerType type) {

        // P2PFRAGMENT keeps this default of 256, as FINANCE does, and a null type reaches the last
        // branch and gets 0. Example: HOMEVIEW on a 1080 px wide screen gives 170 / 640 * 1080 =
        // 286.875, truncated to 286.
        float height = 256;

        if (type == BannerType.HOMEVIEW) {
            height = 170;
        } else if (type == BannerType.FINANCE) {
            height = 256;
        } else if (type == BannerType.DISCOVERY) {
            height = 306;
        } else if (type != BannerType.P2PFRAGMENT) {
            height = 0;
        }

        return (int) (height / 640.0F * ScreenUtil2.getPxWidth());
    }

    /**
     * Every type, P2PFRAGMENT included, gets the same module name.
     */
    public String getModuleName(BannerType type) {
        if (type == BannerType.P2PFRAGMENT) {
        }

        return "api_adv_conf";
    }

    public String getCarouselKey(BannerType type) {

        // Any type besides P2PFRAGMENT, HOMEVIEW and DISCOVERY, FINANCE and null included, gets
        // the finance key.
        String key = "";

        if (type == BannerType.P2PFRAGMENT) {
            key = "p2p_carousel";
        } else if (type == BannerType.HOMEVIEW) {
            key = "home_carousel";
        } else if (type == BannerType.DISCOVERY) {
            key = "discover_carousel";
        } else {
            key = "finance_carousel";
        }

        return key;
    }

    /**
     * Passed to MobileConfigParser with the response in MobileConfigCallback. Only P2PFRAGMENT
     * differs, so HOMEVIEW and DISCOVERY also get the finance key here.
     */
    public String getFallbackKey(BannerType type) {
        if (type == BannerType.P2PFRAGMENT) {
            return "p2p_carousel";
        }

        return "finance_carousel";
    }

    /**
     * Posts the module and key to common/GetApiConf and asks for the raw String body. The request
     * carries the activity's request tag, and MobileConfigCallback handles the reply.
     */
    public void requestConfig() {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("common/GetApiConf");
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("module", getModuleName(host.getType2()));
        requestVo.requestDataMap.put("key", getCarouselKey(host.getType2()));
        requestVo.obj = String.class;
        RequestDispatcher.dispatch(requestVo, new MobileConfigCallback(this, activity), activity.getRequestTag());
    }

    /**
     * Removes entries in place through the iterator, so the list is not changed behind a running
     * for-each, which would throw ConcurrentModificationException. It expects a non-null value
     * list, and the callback calls it only for a non-empty one.
     */
    final void removeHiddenItems() {
        if (getConfig().getValue().size() > 0) {
            for (Iterator<MobileConfigVo.ValueEntity> it = getConfig().getValue().iterator(); it.hasNext(); ) {
                MobileConfigVo.ValueEntity entity = it.next();
                if (MobileConfigRouter.isTypeUnavailable(CommonUtil.parseCleanInt(entity.getType())))
                    it.remove();
            }
        }
    }

    /**
     * Never returns null. It creates an empty MobileConfigVo on demand, and that empty config is
     * what bannerView first receives in setupBanner.
     */
    public MobileConfigVo getConfig() {
        if (config == null)
            config = new MobileConfigVo();
        return config;
    }

}
