/*
 * Animates gift sprites falling from above the view to below it and reports taps on them. addGift
 * stores each sprite with its start time in pendingGifts and starts a FrameTicker, which
 * invalidates the view every 16 ms while any gift is pending. onDraw places each sprite from the
 * fraction of its spawnTime that has elapsed, draws it rotated, and drops sprites that are hidden,
 * past the bottom or out of time. The view's own methods lock pendingGifts while they read or
 * change it.
 */
package com.galrono.firstp2p.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.galrono.firstp2p.ad.sprite.GiftSprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DropGiftAdView extends View {
    private OnGiftClickListener giftClickListener;
    /**
     * Maps each sprite to the millisecond time it was added; it is package-visible so FrameTicker
     * can check whether it is empty.
     */
    HashMap<GiftSprite, Long> pendingGifts;
    private Paint paint;
    private AccelerateInterpolator interpolator;
    private Runnable frameTask;

    public DropGiftAdView(Context context) {
        super(context);
        pendingGifts = new HashMap();
        interpolator = new AccelerateInterpolator();
        frameTask = new FrameTicker(this);
        initPaint();
    }

    public DropGiftAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pendingGifts = new HashMap();
        interpolator = new AccelerateInterpolator();
        frameTask = new FrameTicker(this);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the frame loop on reattach, so gifts added while detached start moving.
        scheduleFrame();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the queued tick so nothing keeps invalidating a detached view.
        cancelFrame();
    }

    public void setOnGiftClickListener(OnGiftClickListener listener) {
        giftClickListener = listener;
    }

    public void addGift(GiftSprite sprite) {
        if (sprite == null) return;
        synchronized (pendingGifts) { pendingGifts.put(sprite, System.currentTimeMillis()); }
        // invalidate must run on the UI thread, so calls from other threads go through
        // postInvalidate.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            postInvalidate();
        } else {
            invalidate();
        }
        scheduleFrame();
    }

    private void scheduleFrame() {
        // Removing before posting keeps at most one queued frameTask, so repeated addGift calls do
        // not speed up the frame rate.
        cancelFrame();
        post(frameTask);
    }

    private void cancelFrame() {
        removeCallbacks(frameTask);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pendingGifts == null) return;
        List<GiftSprite> finishedList = new ArrayList<GiftSprite>();
        synchronized (pendingGifts) {
        for (GiftSprite gifts : pendingGifts.keySet()) {
            if (!gifts.visible) {
                finishedList.add(gifts);
                continue;
            }
            Bitmap b = gifts.getCurrentBitmap();
            if (b == null) continue;
            // Drops the sprite once its lane value minus half the bitmap height reaches the view
            // height.
            if (gifts.lane - b.getHeight() / 2 >= getHeight()) {
                finishedList.add(gifts);
                continue;
            }
            long now = System.currentTimeMillis();
            long count = pendingGifts.get(gifts);
            long delta = now - count;
            // A sprite whose elapsed time reaches spawnTime has finished its fall and is removed.
            if (delta >= gifts.spawnTime) {
                finishedList.add(gifts);
                continue;
            }
            // The ratio runs from 0 to 1 over the fall, e.g. delta 500 and spawnTime 2000 give
            // 0.25.
            float ratio = (float) delta / (float) Math.max(1, gifts.spawnTime);
            // AccelerateInterpolator with its default factor squares the ratio, so at 0.25 and
            // priority 80 the sprite has drifted 80 * 0.0625 = 5 px from its slot.
            int left = (int) (gifts.slot - gifts.width / 2 + gifts.priority * interpolator.getInterpolation(ratio));
            // The top moves from -height (just above the view) to the view height, e.g. height 100
            // and view height 800 at ratio 0.25 give 0.25 * 900 - 100 = 125.
            int top = (int) (ratio * (getHeight() + gifts.height) - gifts.height);
            gifts.centerX = (left + gifts.width / 2);
            gifts.centerY = (top + gifts.height / 2);
            canvas.save();
            if (gifts.rotation != 0) {
                // The sprite turns 360 * rotation degrees over the whole fall, starting from
                // fallSpeed as its base angle; rotation 2 at ratio 0.5 adds 360 degrees.
                canvas.rotate(360 * ratio * gifts.rotation + gifts.fallSpeed, gifts.centerX, gifts.centerY);
            } else {
                canvas.rotate(gifts.fallSpeed, gifts.centerX, gifts.centerY);
            }
            canvas.drawBitmap(b, null, new Rect(left, top, gifts.width + left, gifts.height + top), paint);
            canvas.restore();
        }
        // Removal waits until the key-set loop ends, because removing during iteration would throw
        // ConcurrentModificationException.
        for (GiftSprite gift : finishedList) {
            pendingGifts.remove(gift);
        }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first gift that claims the touch is reported, and any touch is ignored without
        // a listener.
        if (pendingGifts != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            synchronized (pendingGifts) {
            for (GiftSprite gifts : pendingGifts.keySet()) {
                // A touch is claimed only when a listener is set and the sprite's handleTouch
                // accepts the event.
                if (giftClickListener != null && gifts.handleTouch(event)) {
                    giftClickListener.onGiftClick(gifts);
                    return true;
                }
            }
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnGiftClickListener<T> {
        void onGiftClick(GiftSprite<T> giftSprite);
    }
}
