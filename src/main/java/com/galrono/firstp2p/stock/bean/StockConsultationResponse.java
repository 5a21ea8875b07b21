/*
 * Parses one page of consultation entries, with the total count and the page number. Each
 * ConsultationItem carries an id, title, institution, date, type, rating, color, URL and content
 * path, a new flag and PDF details.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StockConsultationResponse implements Serializable {
    @JSONField(name = "totalSize")
    public int mTotalSize;
    /**
     * The page number comes back as a string, while the total size is an int.
     */
    @JSONField(name = "pageNo")
    public String mPageNum;
    @JSONField(name = "infoList")
    public List<ConsultationItem> mConsultationList = new ArrayList<ConsultationItem>();

    public static class ConsultationItem implements Serializable {

        @JSONField(name = "contentId")
        public String mId;
        @JSONField(name = "title")
        public String mTitle;
        @JSONField(name = "institutionName")
        public String mInstitutionName;
        @JSONField(name = "date")
        public String mDate;
        /**
         * Defaults to -1, so an entry whose JSON lacks a type can be told apart from one of type
         * 0.
         */
        @JSONField(name = "type")
        public int mType = -1;
        @JSONField(name = "invRating")
        public String mInvRating;
        @JSONField(name = "colorCode")
        public String mColorCode;
        @JSONField(name = "url")
        public String mUrl;
        @JSONField(name = "contentId")
        public String mContentId;
        @JSONField(name = "contentPath")
        public String mContentPath;
        @JSONField(name = "isNew")
        public int mIsNew;
        @JSONField(name = "pdfSize")
        public String mPdfSize;
        @JSONField(name = "pdfPath")
        public String mPdfPath;
    }
}
