/*
 * Holds the parsed activity assets and checks, without downloading anything, whether every image
 * they reference is already in the image loader's memory or disk cache. isReady walks the pull,
 * home, prize and drop sections, and each of them asks the shared isImageCached helper for each of
 * its URLs. DropImageItem.load decodes a drop's bitmaps synchronously, and only once that item's
 * images are cached. It keeps them behind weak references, so the getters can return null.
 */
package com.galrono.firstp2p.ad.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.galrono.firstp2p.common.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DropGameResource {
    public PullResource pull;
    public HomeResource home;
    public PrizeResource prize;
    public DropItemList drops;
    public boolean haveGame;
    public int activityId;
    public int duration;
    
    /**
     * False if any section is missing; an empty drop list still counts as loaded.
     */
    public boolean isReady(Context context) {
        return pull != null && home != null && prize != null && drops != null
                && pull.isLoaded(context)
                && home.isLoaded(context)
                && prize.isLoaded(context)
                && drops.allLoaded(context);
    }
    
    /**
     * An empty or null URL counts as not cached. Otherwise the memory cache is tried first by URL
     * key, then the disk cache file is checked for existence.
     */
    private static boolean isImageCached(Context context, String url) {
        boolean cached = false;
        if (!TextUtils.isEmpty(url)) {
            if (CommonUtil.getImageLoader(context)
                    .getMemoryCache().get(url) != null) {
                cached = true;
            } else if (CommonUtil.getImageLoader(context)
                    .getDiscCache().get(url).exists()) {
                cached = true;
            }
        }
        return cached;
    }
    
    public static class PullResource {
        public final String imageUrl;
        public final String pullText;
        public final String releaseText;
        
        public PullResource(String imageUrl, String pullText, String releaseText) {
            this.imageUrl = imageUrl;
            this.pullText = pullText;
            this.releaseText = releaseText;
        }

        private boolean isLoaded(Context context) {
            return isImageCached(context, imageUrl);
        }
    }
    
    public static class HomeResource {
        public final String introImageUrl;
        public final String startImageUrl;
        
        public HomeResource(String introImageUrl, String startImageUrl) {
            this.introImageUrl = introImageUrl;
            this.startImageUrl = startImageUrl;
        }

        /**
         * Both home images are required; an empty URL makes this false.
         */
        private boolean isLoaded(Context context) {
            return isImageCached(context, introImageUrl) && isImageCached(context, startImageUrl);
        }
    }
    
    public static class PrizeResource {
        public final String scoreImageUrl;
        public final String closeImageUrl;
        public final String shareImageUrl;
        
        public PrizeResource(String scoreImageUrl, String closeImageUrl,
                String shareImageUrl) {
            this.scoreImageUrl = scoreImageUrl;
            this.closeImageUrl = closeImageUrl;
            this.shareImageUrl = shareImageUrl;
        }

        /**
         * All three prize images must be cached.
         */
        private boolean isLoaded(Context context) {
            return isImageCached(context, scoreImageUrl)
                    && isImageCached(context, closeImageUrl)
                    && isImageCached(context, shareImageUrl);
        }
    }
    
    public static class DropItemList {
        public List<DropImageItem> items = new ArrayList<DropImageItem>();
        
        /**
         * Null items are rejected with false and not stored.
         */
        public boolean add(DropImageItem item) {
            if (item == null) {
                return false;
            }
            items.add(item);
            return true;
        }

        private boolean allLoaded(Context context) {
            for (DropImageItem item : items) {
                if (!item.isLoaded(context)) {
                    return false;
                }
            }
            return true;
        }
    }
    
    public static class DropImageItem {
        /**
         * Weak references, so the garbage collector may free these bitmaps while the item is still
         * held.
         */
        public WeakReference<Bitmap> image;
        public WeakReference<Bitmap> hitImage;
        public final String imageUrl;
        public final String hitImageUrl;
        public final int dropCount;
        public final int dropScore;
        public final long dropSpeed;
        
        public DropImageItem(String imageUrl, String hitImageUrl, int dropCount,
                int dropScore, long dropSpeed) {
            this.imageUrl = imageUrl;
            this.hitImageUrl = hitImageUrl;
            this.dropCount = dropCount;
            this.dropScore = dropScore;
            // A speed of 0 falls back to 1000.
            this.dropSpeed = dropSpeed == 0 ? 1000 : dropSpeed;
        }

        /**
         * The hit image is optional: an empty hitImageUrl passes, but a non-empty one must be
         * cached too.
         */
        private boolean isLoaded(Context context) {
            return isImageCached(context, imageUrl) && (TextUtils.isEmpty(hitImageUrl)
                        || isImageCached(context, hitImageUrl));
        }
        
        /**
         * Does nothing unless the item is cached. It then decodes through the image loader's
         * loadImageSync, which blocks the calling thread, and wraps each bitmap in a
         * WeakReference. An empty hitImageUrl leaves hitImage unchanged.
         */
        public void load(Context context, DisplayImageOptions options) {
            if (isLoaded(context)) {
                if (!TextUtils.isEmpty(imageUrl) && isImageCached(context, imageUrl)) {
                    image = new WeakReference<Bitmap>(CommonUtil.getImageLoader(context).loadImageSync(imageUrl, options));
                }
                if (!TextUtils.isEmpty(hitImageUrl) && isImageCached(context, hitImageUrl)) {
                    hitImage = new WeakReference<Bitmap>(CommonUtil.getImageLoader(context).loadImageSync(hitImageUrl, options));
                }
            }
        }
        
        /**
         * Returns null both before load and after the weak reference is cleared, so callers must
         * be ready to load again.
         */
        public Bitmap getImage() {
            return image != null ? image.get() : null;
        }
        
        public Bitmap getHitImage() {
            return hitImage != null ? hitImage.get() : null;
        }
    }
}
