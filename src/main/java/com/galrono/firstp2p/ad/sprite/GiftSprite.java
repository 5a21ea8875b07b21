/*
 * Holds one falling gift's position, size, bitmaps and reward, and decides from touches which
 * bitmap to draw. handleTouch hit-tests a rectangle centred on centerX and centerY and records the
 * first hit; after a hit, getCurrentBitmap shows the pressed bitmap for 500 ms and then hides the
 * sprite when pressed is set, while a oneShot sprite without pressed hides at once.
 */
package com.galrono.firstp2p.ad.sprite;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;

public class GiftSprite<T> {

    // position and size used for hit testing
    public int centerX, centerY, width, height;

    public boolean visible = true, oneShot = false, pressed = false, touched;
    public int slot, priority;
    public long spawnTime, touchTime;
    public Bitmap normalBitmap;
    public Bitmap pressedBitmap;

    public int lane;
    public float rotation, fallSpeed;
    public T reward;

    public GiftSprite() {
    }

    public boolean handleTouch(MotionEvent event) {
        boolean consumed = false;
        // After the first hit, later touches return false without testing.
        if (!touched) { // consume this event once
            // A centre of (100,200) with size 60x40 gives the rectangle from (70,180) to
            // (130,220).
            Rect area = new Rect(centerX - width /2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
            consumed = area.contains((int)event.getX(), (int)event.getY());
            if (consumed && oneShot && !pressed) {
                visible = false;
            }
            touched = consumed;
            touchTime = System.currentTimeMillis();
        }
        return consumed;
    }

    /** return the bitmap which should be draw at current time */
    public Bitmap getCurrentBitmap() {
        Bitmap current = null;
        if (visible) {
            if (touched && pressed && pressedBitmap != null) {
                if (System.currentTimeMillis() - touchTime > 500) {
                    visible = false;
                } else {
                    current = pressedBitmap;
                }
            } else {
                current = normalBitmap;
            }
        }
        return current;
    }

}
