package com.galrono.firstp2p.vo;

/**
 * Reply of the mark-all-read request; its caller reads nothing from it.
 */
public class CurrentTimeVo {
}
