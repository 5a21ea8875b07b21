package com.galrono.firstp2p.vo;

import java.io.Serializable;

/**
 * Whether the user may place a new margin-financing order, and the server's message when not.
 */
public class PeiZiInfoVo implements Serializable {
    /**
     * Fixed so stored copies stay readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A missing field reads as false, so no new order.
     */
    private boolean canPlaceOrder;
    private String message;

    public boolean isCanPlaceOrder() {
        return canPlaceOrder;
    }

    public void setCanPlaceOrder(boolean canPlaceOrder) {
        this.canPlaceOrder = canPlaceOrder;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
