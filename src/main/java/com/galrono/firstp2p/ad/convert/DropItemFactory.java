package com.galrono.firstp2p.ad.convert;

import android.graphics.Bitmap;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.ad.sprite.GiftSprite;

/**
 * Turns builder settings into GiftSprite instances for the drop game.
 */
public class DropItemFactory {

    /**
     * Create a gift sprite from the builder settings.
     */
    public static <T> GiftSprite createAnimation(DropItemBuilder builder, T reward) {
        
        // Without a bitmap an empty GiftSprite is returned, never null, so callers can always use
        // the result.
        if (builder != null && builder.hasBitmap()) {
            GiftSprite<T> gift = new GiftSprite<T>();
            
            gift.reward = reward;
            
            // Set bitmaps
            gift.normalBitmap = builder.bitmap;
            gift.pressed = builder.hasHitBitmap;
            gift.oneShot = builder.fadeOut;
            gift.pressedBitmap = builder.hitBitmap;

            // Size
            if (builder.width != 0 && builder.height != 0) {
                gift.width = builder.width;
                gift.height = builder.height;
            } else if (gift.normalBitmap != null) {
                gift.width = gift.normalBitmap.getWidth();
                gift.height = gift.normalBitmap.getHeight();
            }

            // Scale
            if (builder.randomScale) {
                // Picks a value evenly in [minScale, maxScale); with the defaults of 0 this gives
                // 0.
                float randomScale = (float) (builder.minScale + Math.random() * (builder.maxScale - builder.minScale));
                gift.rotation = randomScale;
            }

            // Duration
            if (!builder.fixedDuration) {
                // The duration is scaled by a random ratio, e.g. ratios 0.5 to 1.5 with duration
                // 1000 give 500 to 1500.
                gift.spawnTime =  (long) ((builder.minDurationRatio + Math.random() * (builder.maxDurationRatio - builder.minDurationRatio)) * builder.duration);
            } else {
                gift.spawnTime =  builder.duration;
            }

            // Places the centre so the whole sprite stays on screen, e.g. width 100 on a 1080
            // screen gives 50 to 1030.
            gift.slot = (int) (gift.width / 2 + Math.random() * (builder.screenWidth - gift.width));
            
            gift.fallSpeed = builder.rotateSpeed;

            // Random rotate
            if (builder.hasRotation) {
                gift.priority = builder.rotateOffset;
            }

            // Random position
            if (builder.randomX) {
                // Holds a second random centre as an offset from slot, overriding rotateOffset
                // when both options are set.
                gift.priority = (int) (gift.width / 2 + Math.random() * (builder.screenWidth - gift.width)) - gift.slot;
            }
            return gift;
        } else {
            return new GiftSprite<T>();
        }
    }

    public static class DropItemBuilder {
        // Gift bitmap
        private Bitmap bitmap ;
        // bitmap width
        private int width ;

        // bitmap height
        private int height ;

        // Hit bitmap
        private Bitmap hitBitmap ;

        // if use hit bitmap
        private boolean hasHitBitmap = false;

        // Fall speed of gift
        private float rotateSpeed ;

        // Duration of animation
        private long duration = 1000;

        // If use random rotation
        private boolean hasRotation = false;

        // Rotation start offset
        private int rotateOffset ;

        // If use random scale;
        private boolean randomScale ;

        // Min scale factor
        private float minScale ;

        // Max scale factor
        private float maxScale ;

        // If alpha disappear when animation finished
        private boolean fadeOut = false;

        // Current screen width
        private int screenWidth;

        // Use the duration as is, without a random factor
        private boolean fixedDuration;

        // Min factor of duration
        private float minDurationRatio;

        // Max factor of duration
        private float maxDurationRatio;

        // Is position x random
        private boolean randomX = false;


        /**
         * Reads the screen width once, so a later change of width is not seen by this builder.
         */
        public DropItemBuilder(Bitmap giftBitmap) {
            this.bitmap = giftBitmap;
            screenWidth = MobileApplication.getPxWidth();
            // default
            randomScale = false;
            fixedDuration = true;
            // Ratios of 1 keep a random duration equal to the set duration until they are changed.
            minDurationRatio = maxDurationRatio = 1;
        }

        /**
         * Fade the gift out when its animation finishes.
         */
        public DropItemBuilder enableFade() {
            fadeOut = true;
            return this;
        }

        /**
         * Gift bitmap which display when touched.
         */
        public DropItemBuilder setHitBitmap(Bitmap btimap) {
            // A null bitmap is ignored, so an earlier hit bitmap and its flag are kept.
            if (btimap != null) {
                hasHitBitmap = true;
                hitBitmap = btimap;
            }
            return this;
        }

        /**
         * Set animation duration.
         */
        public DropItemBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Set size.
         */
        public DropItemBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Set speed of animation.
         */
        public DropItemBuilder setRotateSpeed(float rotate) {
            this.rotateSpeed = rotate;
            return this;
        }

        /**
         * Enable animation drop in a random position x.
         */
        public DropItemBuilder enableRandomX() {
            randomX = true;
            return this;
        }

        // if the builder has set bitmap
        private boolean hasBitmap() {
            return bitmap != null;
        }

        public <T> GiftSprite build(T reward) {
            return DropItemFactory.createAnimation(this, reward);
        }
    }
}
