/*
 * Carries only the photo audit status, as an uninterpreted string.
 */
package com.melnetec.plugin.verify.model;

public class QueryPhotoAuth extends BaseModel {
    private static final long serialVersionUID = 89834613088580095L;
    public String photoAuditStatus;
}
