package com.galrono.firstp2p.vo;

/**
 * 新闻媒体信息
 */
public class ZakerMediaVo {
}
