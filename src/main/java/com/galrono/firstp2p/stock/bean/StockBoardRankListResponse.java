/*
 * Holds ranked stock rows parsed from the data key. Each RankItem stores values as strings: name,
 * price, stock and market codes, change ratios over one, five and ten days, main net flow, volume,
 * turnover and amplitude ratios, and amount. Any sorting or arithmetic therefore needs parsing
 * first.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 三方接口-大盘详情-涨跌榜
 */
public class StockBoardRankListResponse implements Serializable {

    /**
     * Public as well as exposed through accessors, so it can be read or replaced either way. It is
     * null until set.
     */
    public List<RankItem> data;

    public List<RankItem> getData() {
        return data;
    }

    public void setData(List<RankItem> data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so rows can be created without an outer instance and serialized
     * together with the outer list.
     */
    public static class RankItem implements Serializable {

        /**
         * These fields are private and lower-case. Their getter and setter names define the
         * property names that must match the JSON keys, so renaming an accessor changes which key
         * fills the field.
         */
        private String stockname;
        private String price;
        private String stockcode;
        private String marketcode;
        private String netchangeratio;
        private String mainnetflows;
        private String volumeratio;
        private String turnoverratio;
        private String amplituderatio;
        private String amount;
        private String fivedaynetchangeratio;
        private String tendaynetchangeratio;

        public String getStockname() {
            return stockname;
        }

        public void setStockname(String stockname) {
            this.stockname = stockname;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStockcode() {
            return stockcode;
        }

        public void setStockcode(String stockcode) {
            this.stockcode = stockcode;
        }

        public String getMarketcode() {
            return marketcode;
        }

        public void setMarketcode(String marketcode) {
            this.marketcode = marketcode;
        }

        /**
         * Ratio text is returned unchanged; no sign, percent or rounding is applied here.
         */
        public String getNetchangeratio() {
            return netchangeratio;
        }

        public void setNetchangeratio(String netchangeratio) {
            this.netchangeratio = netchangeratio;
        }

        public String getMainnetflows() {
            return mainnetflows;
        }

        public void setMainnetflows(String mainnetflows) {
            this.mainnetflows = mainnetflows;
        }

        public String getVolumeratio() {
            return volumeratio;
        }

        public void setVolumeratio(String volumeratio) {
            this.volumeratio = volumeratio;
        }

        public String getTurnoverratio() {
            return turnoverratio;
        }

        public void setTurnoverratio(String turnoverratio) {
            this.turnoverratio = turnoverratio;
        }

        public String getAmplituderatio() {
            return amplituderatio;
        }

        public void setAmplituderatio(String amplituderatio) {
            this.amplituderatio = amplituderatio;
        }

        /**
         * The amount is returned exactly as received, with no unit conversion.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getFivedaynetchangeratio() {
            return fivedaynetchangeratio;
        }

        public void setFivedaynetchangeratio(String fivedaynetchangeratio) {
            this.fivedaynetchangeratio = fivedaynetchangeratio;
        }

        public String getTendaynetchangeratio() {
            return tendaynetchangeratio;
        }

        public void setTendaynetchangeratio(String tendaynetchangeratio) {
            this.tendaynetchangeratio = tendaynetchangeratio;
        }
    }
}
