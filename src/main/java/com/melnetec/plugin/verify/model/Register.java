/*
 * Holds the real-name type and the user id, both as plain strings.
 */
package com.melnetec.plugin.verify.model;

/**
 * 注册成功返回值
 */
public class Register extends BaseModel {
    private static final long serialVersionUID = 18850068077193011L;
    public String realNameType;
    public String userId;
}
