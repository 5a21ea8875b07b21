package com.galrono.firstp2p.stock.listener;

/**
 * Base callback. onFinished is declared here, so every ResultCallback implementation must also
 * implement it.
 */
public interface StockCallback {

    /**
     * 完成
     */
    void onFinished();

    /**
     * 获得结果为有效数据回调
     */
    interface ResultCallback extends StockCallback {

        /**
         * @return true - 有效
         */
        boolean isValid();
        
        /**
         * @param pic 图片url
         * @param text 文字描述
         * @param buttonUrl 按钮url
         */
        void onValidated(String pic, String text, String buttonUrl);
    }
}
