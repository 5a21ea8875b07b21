package com.galrono.firstp2p.bean;

/**
 * An image entry of a home "other" category; no caller reads its fields.
 */
public class HomeImgItemBean {
}
