package com.galrono.firstp2p.vo;

/**
 * Result of activating an account with a new password; the caller only needs to know that it
 * succeeded, so no field is read.
 */
public class LoginActivateVo {
}
