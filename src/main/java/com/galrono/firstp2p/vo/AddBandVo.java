package com.galrono.firstp2p.vo;

/**
 * Result of adding margin to a financing order; the caller only needs the request to succeed.
 */
public class AddBandVo {
}
