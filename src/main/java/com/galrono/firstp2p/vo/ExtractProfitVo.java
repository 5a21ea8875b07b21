package com.galrono.firstp2p.vo;

/**
 * 提取收益
 */
public class ExtractProfitVo {
}
