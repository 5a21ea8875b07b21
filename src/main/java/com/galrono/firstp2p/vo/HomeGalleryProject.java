package com.galrono.firstp2p.vo;

/**
 * One project of the banner on the authentication screen; its adapter reads its fields.
 */
public class HomeGalleryProject {
}
