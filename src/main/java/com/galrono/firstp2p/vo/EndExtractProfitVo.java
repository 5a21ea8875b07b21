package com.galrono.firstp2p.vo;

/**
 * 本期提取收益
 */
public class EndExtractProfitVo {
}
