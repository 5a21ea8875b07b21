/*
 * Shows a small carousel banner on the home screen, fed by a config from the server and cached
 * locally. init first fills the banner from the cache through loadBanner, then refresh posts the
 * config request. The BannerConfigRequest response replaces the config, filters it, updates the
 * banner, saves the cache, resets visibility and calls notifyCallback. Items whose type
 * MobileConfigRouter reports as unavailable are removed, and the card stays hidden while no items
 * remain.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.CarouselBannerManager;
import com.galrono.firstp2p.util.DataCacheUtil;
import com.galrono.firstp2p.util.MobileConfigRouter;
import com.galrono.firstp2p.vo.MobileConfigVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 小banner
 */

public class HomeSmallBannerCard extends BaseView2 {
    LinearLayout container;
    /**
     * Created once in loadBanner. The request callback calls setData on it, so it must exist
     * before requestConfig runs, which the order of calls in init ensures.
     */
    MobileConfigBannerView bannerView;
    /**
     * May be set to null; getConfig replaces null with an empty config.
     */
    MobileConfigVo config;

    public HomeSmallBannerCard(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        LinearLayout homeCardSmallBannerView = (LinearLayout) View.inflate(activity, R.layout.homecard_smallbanner, null);
        setContentLayout(homeCardSmallBannerView);
        findView(R.id.homecardsmallbanner_lin_parent);

        container = (LinearLayout)getContentLayout().findViewById(R.id.homecardsmallbanner_lin_parent);
        loadBanner();
        refresh();
    }

    public void refresh() {
        requestConfig();
    }

    /**
     * Applies whatever the cache callback stored, filters it, and builds the banner from it. If
     * nothing was stored, getConfig supplies an empty config.
     */
    private void loadBanner(){
        // load local data
        DataCacheUtil.DataCallback dataCallback = new BannerConfigCallback(this);

        DataCacheUtil.loadCache("cachekey_homecardsmallbanner", dataCallback);

        removeFilteredItems();
        bannerView = new MobileConfigBannerView(CarouselBannerManager.getBannerHeight(CarouselBannerManager.BannerType.HOMEVIEW), getConfig(), activity);
        container.addView(bannerView.attachTo(container));

        updateVisibility();
    }

    ResultCallback callback;

    /**
     * Reports with event 0 and an empty string after both a successful and a failed config
     * request. Does nothing while no callback is set.
     */
    final synchronized void notifyCallback(){
        if (callback != null)
            callback.onResult(0, "");
    }
    public void setCallback(ResultCallback callback){
        this.callback = callback;
    }

    /**
     * 请求配置
     */
    private void requestConfig() {
        // Posts module api_adv_conf and key home_carousel to common/GetApiConf and asks for the
        // raw String body. The response parser uses the same key, and the request carries the
        // activity's tag.
        RequestVo mRequestVo = new RequestVo();
        mRequestVo.setRequestUrl("common/GetApiConf");
        mRequestVo.type = "post";
        mRequestVo.context = activity;
        mRequestVo.requestDataMap = new HashMap<>();
        mRequestVo.requestDataMap.put("module", "api_adv_conf");
        mRequestVo.requestDataMap.put("key", "home_carousel");
        mRequestVo.obj = String.class;
        RequestDispatcher.dispatch(mRequestVo, new BannerConfigRequest(this, activity), activity.getRequestTag());
    }

    /**
     * 移除过滤掉的轮播条目
     */
    final void removeFilteredItems(){
        // Iterator.remove lets items be dropped from the config's own list while walking it. Each
        // type string goes through parseCleanInt before the check.
        if (getConfig().getValue().size() > 0){
            Iterator<MobileConfigVo.ValueEntity> it = getConfig().getValue().iterator();
            while (it.hasNext()){
                MobileConfigVo.ValueEntity item = it.next();
                if (MobileConfigRouter.isTypeUnavailable(CommonUtil.parseCleanInt(item.getType()))){
                    it.remove();
                }
            }
        }
    }

    final void updateVisibility(){
        // Hidden while the list is empty, shown once it holds at least one item.
        getView2().setVisibility(getConfig().getValue().size() < 1 ? View.GONE : View.VISIBLE);
    }

    public MobileConfigVo getConfig() {
        // Never returns null: a missing config is replaced with a new empty MobileConfigVo, which
        // is kept and returned again on later calls.
        if (config == null)
            config = new MobileConfigVo();
        return config;
    }

    public void setConfig(MobileConfigVo config) {
        this.config = config;
    }
}
