package com.galrono.firstp2p.stock.util;

/**
 * Return codes of the broker's account requests.
 */
public class StockRequest {

    public static class KLineError {
        /**
         * 0 is success; codes other than the two named here are not listed.
         */
        public static final int SUCCESS = 0;
        /**
         * The user has no securities account at the broker yet.
         */
        public static final int NOT_OPEN_ACCOUNT = 2001;
    }
}
