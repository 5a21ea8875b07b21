package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One mobile config entry (banners, icons, quick entries): the list of items it shows. The list
 * is empty, never null, on a new object. Serializable: the home cards cache it (DataCacheUtil).
 */
public class MobileConfigVo implements Serializable {
    /**
     * Stays this empty list when the JSON has no value key; only setValue can make it null.
     */
    private ArrayList<ValueEntity> value = new ArrayList<ValueEntity>();

    public ArrayList<ValueEntity> getValue() {
        return value;
    }

    public void setValue(ArrayList<ValueEntity> value) {
        // Keeps the given list itself, not a copy, so later changes to it show here.
        this.value = value;
    }

    /**
     * One item: its image, texts, the route type (see MobileConfigRouter), the link for type 0,
     * needLogin 1 when it needs a logged-in user, and whether its page can be shared.
     */
    public static class ValueEntity implements Serializable {
        private String type;
        private String url;
        private String imageUrl;
        /**
         * A missing needLogin leaves 0, which is not the login-required value 1.
         */
        private int needLogin;
        private boolean isneedshare;
        /**
         * The JSON keys title and subtitle fill these public fields directly.
         */
        @JSONField(name = "title")
        public String mTitle;
        @JSONField(name = "subtitle")
        public String mSubTitle;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(int needLogin) {
            this.needLogin = needLogin;
        }

        public boolean isneedshare() {
            return isneedshare;
        }

        public void setIsneedshare(boolean isneedshare) {
            this.isneedshare = isneedshare;
        }

        /**
         * True when every field matches, so a list that has not changed need not be shown again.
         */
        public boolean equal(ValueEntity other) {
            // Not an equals override, so hash sets and maps do not use it; a null other is never
            // equal.
            return other != null && needLogin == other.needLogin && isneedshare == other.isneedshare
                    && same(type, other.type) && same(url, other.url) && same(imageUrl, other.imageUrl)
                    && same(mTitle, other.mTitle) && same(mSubTitle, other.mSubTitle);
        }

        private static boolean same(String a, String b) {
            // Two nulls count as the same.
            return a == null ? b == null : a.equals(b);
        }
    }
}
