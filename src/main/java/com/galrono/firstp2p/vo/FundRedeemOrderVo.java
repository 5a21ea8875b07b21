package com.galrono.firstp2p.vo;

/**
 * A created fund redeem order: the same pay-order fields the pay plug-in needs to check the pay
 * password before the shares are redeemed.
 */
public class FundRedeemOrderVo extends FundPayOrderVo {
}
