/*
 * A ViewPager showing one image page per banner, with dot indicators painted over the pages and an
 * automatic advance every five seconds. setBanners builds the ImageViews that BannerPagerAdapter
 * serves, each with a FundBannerClickListener. BannerAutoScroller reposts itself every five
 * seconds. Pressing removes it, releasing restarts it, attaching starts it and detaching removes
 * it. The touching flag is shared with the scroller, so a tick that does run leaves the page alone
 * while a finger is down.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.vo.FundIndexBannerVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class FundBannerView extends ViewPager {

    /**
     * Shared with BannerPagerAdapter. It shows the same placeholder color while loading, for an
     * empty URL and on failure, and caches images in memory and on disk.
     */
    DisplayImageOptions imageOptions;

    private Paint selectedDotPaint;
    private Paint normalDotPaint;

    /**
     * Null until setBanners first receives a list. drawChild and BannerAutoScroller both read its
     * size.
     */
    List<FundIndexBannerVo> banners;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. BannerAutoScroller reads it.
     */
    boolean touching;
    /**
     * Holds one ImageView per banner, in banner order. The adapter takes pages straight from this
     * list.
     */
    List<ImageView> pageViews = new ArrayList<ImageView>();

    Runnable autoScrollTask = new BannerAutoScroller(this);

    public FundBannerView(Context context) {
        super(context);

        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .showImageOnLoading(new ColorDrawable(getResources().getColor(R.color.ui_fund_default_img_load)))
                .showImageForEmptyUri(new ColorDrawable(getResources().getColor(R.color.ui_fund_default_img_load)))
                .showImageOnFail(new ColorDrawable(getResources().getColor(R.color.ui_fund_default_img_load)))
                .build();

        selectedDotPaint = new Paint();
        selectedDotPaint.setColor(getResources().getColor(R.color.ui_fund_bg_index_banner_dot_selected));
        selectedDotPaint.setStyle(Paint.Style.FILL);
        selectedDotPaint.setAntiAlias(true);

        normalDotPaint = new Paint();
        normalDotPaint.setColor(getResources().getColor(R.color.ui_fund_bg_index_banner_dot_normal));
        normalDotPaint.setStyle(Paint.Style.FILL);
        normalDotPaint.setAntiAlias(true);
    }

    public void setBanners(List<FundIndexBannerVo> banners) {
        // Passing the same list, or null, is ignored, so the pages are not rebuilt and the
        // position is not reset. A different list with equal contents still rebuilds.
        if (banners == this.banners || banners == null) {
            return;
        }

        this.banners = banners;
        pageViews.clear();
        for (FundIndexBannerVo banner : this.banners) {
            ImageView pageView = new ImageView(getContext());
            pageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The tag carries the picture URL that BannerPagerAdapter loads when the page is
            // instantiated.
            pageView.setTag(banner.mPicSrc);
            pageView.setOnClickListener(new FundBannerClickListener(this, banner));
            pageViews.add(pageView);
        }

        // A new adapter is set so the pager reads the rebuilt pageViews list from page 0.
        setAdapter(new BannerPagerAdapter(this));
        setCurrentItem(0);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // This runs for each drawn child, so the dots are painted again on top of each page image.
        boolean result = super.drawChild(canvas, child, drawingTime);

        int count = banners.size();
        // A single banner gets no dots.
        if (count == 0 || count < 2) {
            return result;
        }

        // Width of the dot row in dp: 6 for the selected dot, plus 4 of diameter and 5 of gap for
        // each other dot. Example: 3 banners give 6 + 8 + 10 = 24 dp.
        int width =
                CommonUtil.dpToPx(getContext(), 6 + 4 * (count - 1) + 5 * (count - 1));
        int marginLeft = (getWidth() - width) / 2;
        // getScrollX is added because the canvas moves with the scrolled pages. This keeps the dot
        // row centered on screen.
        int cursor = getScrollX() + marginLeft;
        int y = getHeight() - CommonUtil.dpToPx(getContext(), 10);
        int r = CommonUtil.dpToPx(getContext(), 3);
        int small = CommonUtil.dpToPx(getContext(), 2);
        for (int i = 0; i < count; i++) {
            // The current page gets the larger dot with the selected paint, and every other page
            // gets a small dot.
            if (i == getCurrentItem() % count) {
                canvas.drawCircle(cursor + r, y, r, selectedDotPaint);
                cursor = cursor + 2 * r;
            } else {
                canvas.drawCircle(cursor + small, y, small, normalDotPaint);
                cursor = cursor + 2 * small;
            }

            cursor = cursor + CommonUtil.dpToPx(getContext(), 5);
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pressing cancels the pending advance, and releasing starts a full five-second wait
        // again. This keeps the page from changing while it is held.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
            removeCallbacks(autoScrollTask);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
            postDelayed(autoScrollTask, 5000);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the cycle on attach. onDetachedFromWindow removes it so it stops reposting once
        // the view is gone.
        postDelayed(autoScrollTask, 5000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(autoScrollTask);
    }
}
