/*
 * Shows a carousel of ad images inside a caller-supplied RelativeLayout. showFloatWindowLayout
 * sizes a CycleViewPager from the screen width, builds one indicator dot per WalletCarouselInfo,
 * installs MyViewPagerAdapter and makes the container visible. The adapter creates each page's
 * ImageView on demand and loads its imageUrl asynchronously through ImageLoader2. Tapping a page
 * opens WalletWebAppActivity with that item's detail url and hides the container. Page selections
 * reported by the pager call resetViewPoints to update the dots, and mHandler advances the page
 * every sleepTime ms while the container stays visible and there is more than one item.
 */
package com.ixtefen.plugin.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixtefen.plugin.activity.WalletWebAppActivity;
import com.ixtefen.plugin.model.WalletCarouselInfo;
import com.ixtefen.plugin.utils.ImageLoadCallback;
import com.ixtefen.plugin.utils.ImageLoader2;
import com.melnetec.plugin.verify.utils.Logger;
import com.ixtefen.plugin.utils.ResourceUtils;
import com.ixtefen.plugin.utils.WalletUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 轮播图广告
 */
public class AdDialog {

    /**
     * Used to create views, resolve resource ids by name and start the detail activity.
     */
    Context context;
    /**
     * Must contain the views named close_im, viewpager and viewpager_points_layout. Its visibility
     * also serves as the open or closed state that the auto-scroll loop checks on each tick.
     */
    RelativeLayout container;
    /**
     * These are defaults only; showFloatWindowLayout overwrites both before the adapter reads them
     * for page layout params.
     */
    int imageWidth = 240;
    int imageHeight = 360;
    /**
     * Indexed by real item position and sized to carouselInfos in showFloatWindowLayout, so
     * resetViewPoints must not run before that.
     */
    ImageView[] pointViews; // 用来显示圆点
    ArrayList<WalletCarouselInfo> carouselInfos;
    CycleViewPager viewPager;
    /**
     * These are the what codes of mHandler's messages; being final constants lets them serve as
     * switch case labels.
     */
    final int startIndex = 0;
    final int secondIndex = 1;
    MyViewPagerAdapter pagerAdapter;

    /**
     * Delay between automatic page advances, in milliseconds.
     */
    int sleepTime = 5 * 1000;

    /**
     * Message startIndex advances one page and re-posts itself every sleepTime ms, which drives
     * the auto-scroll. Message secondIndex only restarts that timer. A single page, a null
     * adapter or a closed (hidden) ad returns without re-posting, which ends the loop.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any exception is swallowed, and the loop then stops because no new tick is posted.
            try {
                switch (msg.what) {
                    case startIndex:
                        // The pager is assigned in showFloatWindowLayout; until then the tick is
                        // re-posted rather than dropped.
                        if (viewPager == null) {
                            sendEmptyMessageDelayed(startIndex, sleepTime);
                            return;
                        }
                        if (pagerAdapter == null || pagerAdapter.getCount() == 1) {
                            return;
                        }
                        if (container.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        int current = viewPager.getCurrentItem();
                        // Moving past the last real page lands on the trailing copy, which
                        // CycleViewPager swaps back to inner position 1 once scrolling goes idle.
                        viewPager.setCurrentItem(current + 1);
                        sendEmptyMessageDelayed(startIndex, sleepTime);
                        break;
                    case secondIndex:
                        if (viewPager == null) {
                            removeMessages(startIndex);
                            sendEmptyMessageDelayed(startIndex, sleepTime);
                            return;
                        }
                        if (pagerAdapter == null || pagerAdapter.getCount() == 1) {
                            return;
                        }
                        // Removing any queued tick first keeps a single pending advance, so
                        // repeated restarts don't speed the carousel up.
                        removeMessages(startIndex);
                        sendEmptyMessageDelayed(startIndex, sleepTime);
                        break;
                }
            } catch (Exception e) {

            }

            super.handleMessage(msg);
        }
    };

    public AdDialog(Context context, ArrayList<WalletCarouselInfo> carouselInfos,
                    RelativeLayout container) {
        this.context = context;
        this.carouselInfos = carouselInfos;
        this.container = container;
    }

    /**
     * Returns a height 4/3 of the width, e.g. 720 gives 720 * 480 / 360 = 960; the cast truncates
     * any fraction toward zero.
     */
    public int getImageHeight(int imageWidth) {
        return (int) (imageWidth * 480.0f / 360); // 按比例计算高度
    }

    /**
     * Highlights dot pos modulo the item count and resets the rest. pos may be an inner pager
     * position, e.g. pos 4 with 3 items highlights dot 1.
     */
    public void resetViewPoints(int pos) {
        for (int i = 0; i < carouselInfos.size(); i++) {
            if (pos % carouselInfos.size() == i) {
                pointViews[i].setImageResource(ResourceUtils.getDrawableId(context, "qb_float_current_point"));
            } else {
                pointViews[i].setImageResource(ResourceUtils.getDrawableId(context, "qb_float_normal_point"));
            }
        }
    }

    /**
     * Returns without touching the container when there are no items. Otherwise it wires the close
     * button, sizes the pager, creates the dots, installs the adapter, shows the container and
     * starts the auto-scroll, in that order.
     */
    public void showFloatWindowLayout() {
        if (carouselInfos == null || carouselInfos.size() == 0) {
            return;
        }
        // 仅拦截点击事件
        container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        // Closing only hides the container; the handler sees the GONE state on its next tick and
        // stops re-posting.
        ImageView closeImageView = (ImageView) container.findViewById(ResourceUtils.getViewId(context, "close_im"));
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                container.setVisibility(View.GONE);
            }
        });

        viewPager = (CycleViewPager) container.findViewById(ResourceUtils.getViewId(context, "viewpager"));

        // 轮播图图片的比例为3:4，获取屏幕宽度的3/4为广告宽度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // 3/4屏幕宽度
        imageWidth = WalletUtils.getScreenSize(context)[0] * 3 / 4;
        // 通过比例获得高度
        imageHeight = getImageHeight(imageWidth);
        // For example, a 1080 px wide screen gives imageWidth 810 and imageHeight 1080.
        params.width = imageWidth;
        params.height = imageHeight;
        viewPager.setLayoutParams(params);

        // These views are passed to the adapter, which reads only the list's size as its page
        // count; the displayed pages are created in instantiateItem.
        List<ImageView> pageLists = new ArrayList<ImageView>();
        for (int i = 0; i < carouselInfos.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The index is stored as a String tag and parsed back in the click listener to find
            // the tapped WalletCarouselInfo.
            imageView.setTag(i + "");
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = Integer.parseInt((String) view.getTag());
                    WalletCarouselInfo carouselInfo = carouselInfos.get(index);
                    Intent intent = new Intent(context, WalletWebAppActivity.class);
                    String navTypeString = carouselInfo.navType;
                    // The navType extra is added only when non-empty, while url and title are
                    // always set.
                    if (!WalletUtils.isEmpty(navTypeString)) {
                        intent.putExtra("navType", navTypeString);
                    }
                    Logger.log("ouou", "跳转地址urlString:" + carouselInfo.imageDetailUrl);
                    intent.putExtra("url", carouselInfo.imageDetailUrl);
                    intent.putExtra("title", "详情");
                    context.startActivity(intent);
                    container.setVisibility(View.GONE);
                }
            });
            pageLists.add(imageView);
        }
        LinearLayout pointRootViewGroup = (LinearLayout) container.findViewById(ResourceUtils.getViewId(context, "viewpager_points_layout"));

        pointViews = new ImageView[carouselInfos.size()];
        // 创建底部点图片
        for (int i = 0; i < carouselInfos.size(); i++) {
            pointViews[i] = new ImageView(context);
            LinearLayout.LayoutParams point_layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 10 px on each side of every dot; LayoutParams margins are raw pixels, not dp.
            point_layoutParams.leftMargin = 10;
            point_layoutParams.rightMargin = 10;
            // Initial image only; resetViewPoints below swaps each dot to the current or normal
            // drawable.
            pointViews[i].setImageResource(ResourceUtils.getDrawableId(context, "qb_wxwallet_point_curent"));
            pointRootViewGroup.addView(pointViews[i], point_layoutParams);
        }

        // Invoked by CycleViewPager on every page selection, including the silent jumps between
        // edge copies and real pages.
        viewPager.registerCallBack(new CycleViewPager.RefreshPoint() {
            @Override
            public void resetPoint() {
                int current = viewPager.getCurrentItem();
                resetViewPoints(current);
            }
        });

        pagerAdapter = new MyViewPagerAdapter(this, pageLists);
        // CycleViewPager wraps this adapter with an extra copy of the last page in front and of
        // the first page at the end, then selects inner item 0.
        viewPager.setAdapter(pagerAdapter);
        // 只有一张时禁止滑动并隐藏圆点
        if (carouselInfos.size() == 1) {
            viewPager.setCanScroll(false);
            pointRootViewGroup.setVisibility(View.INVISIBLE);
        }
        if (carouselInfos.size() > 0) {
            // 默认显示第一张
            viewPager.setCurrentItem(1);
            // Inner item 1 is the first real page, and dot 0 is set directly here.
            resetViewPoints(0);
        }
        container.setVisibility(View.VISIBLE);
        if (carouselInfos.size() > 1) {
            // The restart message schedules the first automatic advance sleepTime ms from now.
            mHandler.sendEmptyMessage(secondIndex);
        }
    }

    /**
     * Supplies one page per item; position here is the real item index because CycleViewPager maps
     * inner positions before delegating.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private List<ImageView> mListViews;
        final AdDialog dialog;

        /**
         * mListViews is the list built in showFloatWindowLayout; only its size is read.
         */
        public MyViewPagerAdapter(AdDialog dialog, List mListViews) {
            super();
            this.dialog = dialog;
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                // Removes the view that was returned for the page; position is ignored, so edge
                // copies and real pages are removed independently.
                container.removeView((View) object);
            } catch (Exception e) {

            }
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh ImageView is made on every call, so a real page and its edge copy get
            // separate views. Each starts with the qb_error_ad placeholder at the computed ad
            // size.
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(ResourceUtils.getDrawableId(context, "qb_error_ad"));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageHeight));
            imageView.setTag(position + "");
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    int index = Integer.parseInt((String) view.getTag());
                    WalletCarouselInfo carouselInfo = carouselInfos.get(index);
                    Intent intent = new Intent(dialog.context, WalletWebAppActivity.class);
                    String navTypeString = carouselInfo.navType;
                    if (!WalletUtils.isEmpty(navTypeString)) {
                        intent.putExtra("navType", navTypeString);
                    }
                    Logger.log("ouou", "跳转地址urlString:" + carouselInfo.imageDetailUrl);
                    intent.putExtra("url", carouselInfo.imageDetailUrl);
                    intent.putExtra("title", "详情");
                    context.startActivity(intent);
                    dialog.container.setVisibility(View.GONE);
                }
            });
            // The returned view itself is the page key that isViewFromObject compares against.
            container.addView(imageView, 0);

            String imageUrl = carouselInfos.get(position).imageUrl;
            if (!WalletUtils.isEmpty(imageUrl)) {
                // On a null bitmap the placeholder stays, scaled with FIT_CENTER.
                ImageLoader2.getInstance(context).loadImage(imageUrl,
                        new ImageLoadCallback() {
                            @Override
                            public void loadImage(ImageView imageView, Bitmap bitmap) {
                                if (bitmap != null) {
                                    imageView.setImageBitmap(bitmap);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                }
                            }
                        }, imageView);
            }

            return imageView;
        }

        @Override
        public boolean isViewFromObject(View container, Object object) {
            return container == object;
        }
    }
}
