/*
 * Floats an ad icon over a list placed in a RelativeLayout, fetches its config from the server and
 * slides it in and out as the list scrolls. attachToListView adds the icon, sets an
 * IconScrollListener and requests the config, and ConfigCallback receives the reply with this
 * manager. updateState does nothing while config is null, so the icon stays off-screen until
 * config is set. AnimateRunnable reads the shared state field to choose the slide direction, and
 * one Handler holds the pending slide so it can be cancelled.
 */
package com.galrono.firstp2p.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.util.AnimationUtil;
import com.galrono.firstp2p.vo.MobileConfigVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;

public class SuspendIconManager {
    int type;
    private ListView listView;
    /**
     * The field starts at -1, not a scroll constant, so scrolling before the first idle report
     * starts no animation.
     */
    int state = -1;
    Handler handler = new Handler();

    BaseActivity activity;
    Runnable animateRunnable = new AnimateRunnable(this);

    MobileConfigVo.ValueEntity config;
    ImageView adImageView;
    DisplayImageOptions displayOptions;

    public SuspendIconManager(BaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
        Drawable placeHolderDrawable = activity.getResources().getDrawable(R.drawable.img_ad_default_list_float);
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).showImageOnLoading(placeHolderDrawable).showImageForEmptyUri(placeHolderDrawable).showImageOnFail(placeHolderDrawable).build();
    }

    public boolean attachToListView(ListView listView) {
        // Only a RelativeLayout parent is accepted because the icon's placement relies on its
        // alignment rules; otherwise nothing is attached and false is returned.
        if (listView != null && listView.getParent() != null && listView.getParent() instanceof RelativeLayout) {
            this.listView = listView;
            addIconToLayout((RelativeLayout) listView.getParent());
            setScrollListener();
            loadSuspendIcon();
            return true;
        }

        return false;
    }

    public void refresh() {
        if (listView != null) {
            loadSuspendIcon();
        }
    }

    private void addIconToLayout(RelativeLayout layout) {
        adImageView = new ImageView(activity);
        adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(CommonUtil.dpToPx(activity, 80F), CommonUtil.dpToPx(activity, 80f));
        // A right margin equal to the 80dp width places the icon just beyond the right edge,
        // hidden until the first slide.
        parms.rightMargin = -CommonUtil.dpToPx(activity, 80F);
        parms.bottomMargin = CommonUtil.dpToPx(activity, 20f);
        parms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(adImageView, parms);
    }

    private void setScrollListener() {
        listView.setOnScrollListener(new IconScrollListener(this));
    }

    private void loadSuspendIcon() {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("common/GetApiConf");
        requestVo.type = "post";
        requestVo.context = activity;

        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("module", "api_adv_conf");
        // Type 0 asks for the home key and type 1 for the center key; any other type sends no key.
        if (type == 0) {
            requestVo.requestDataMap.put("key", "home_suspend_icon");
        } else if (type == 1) {
            requestVo.requestDataMap.put("key", "center_suspend_icon");
        }

        requestVo.obj = String.class;
        RequestDispatcher.dispatch(requestVo, new ConfigCallback(this, activity), activity.getRequestTag());
    }

    void updateState(int state) {
        if (config != null) {
            // Leaving idle for a scroll cancels any pending reveal and tucks the icon at once;
            // moving between fling and touch scroll changes nothing.
            if (this.state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && (state == AbsListView.OnScrollListener.SCROLL_STATE_FLING || state == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {
                handler.removeCallbacks(animateRunnable);
                this.state = state;
                animateRunnable.run();
            } else if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                handler.removeCallbacks(animateRunnable);
                this.state = state;
                handler.postDelayed(animateRunnable, 1000);
            }
        }
    }

    class SlideAnimation extends AnimationUtil.AnimationTask {

        View view;
        boolean slideIn;

        int originalMargin;

        public SlideAnimation(View view, boolean slideIn) {
            super(view, 300);
            this.view = view;
            this.slideIn = slideIn;
            // Starting from the current margin lets a slide begin wherever an interrupted one left
            // the icon.
            originalMargin = ((RelativeLayout.LayoutParams) view.getLayoutParams()).rightMargin;
            view.clearAnimation();
        }

        @Override
        public void onAnimationUpdate(float interpolatedTime) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (slideIn) {
                // Tucking moves the margin from its start to -40dp, hiding half of the 80dp icon:
                // from 0, t=0 gives 0 and t=1 gives -40dp.
                params.rightMargin = (int) (CommonUtil.dpToPx(activity, 0F - 40F) + (CommonUtil.dpToPx(activity, 40f) + originalMargin) * (1 - interpolatedTime));
            } else {
                // Revealing scales the start margin down to 0; from -80dp it passes -40dp at t=0.5
                // and ends fully visible.
                params.rightMargin = (int) (originalMargin * (1 - interpolatedTime));
            }

            view.setLayoutParams(params);
        }

        @Override
        public void onAnimationEnd() {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (slideIn) {
                // The end value is set exactly because the int casts during updates may stop short
                // of it.
                params.rightMargin = CommonUtil.dpToPx(activity, 0F - 40F);
            } else {
                params.rightMargin = 0;
            }

            view.setLayoutParams(params);
        }
    }

}
