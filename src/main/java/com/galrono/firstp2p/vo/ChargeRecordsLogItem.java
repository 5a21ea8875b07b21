package com.galrono.firstp2p.vo;

/**
 * One row of the recharge records; its adapter reads its fields.
 */
public class ChargeRecordsLogItem {
}
