/*
 * Lists the recharge methods on offer. Each PaymentListEntity has a method key, a display name, an
 * H5 address for the app and a toast text. The list is stored and returned by reference, so it is
 * null until setPaymentList is called.
 */
package com.galrono.firstp2p.vo;

import java.util.List;

/**充值方式列表展示*/
public class RechargeTypesVo {

    private List<PaymentListEntity> paymentList;

    public void setPaymentList(List<PaymentListEntity> paymentList) {
        this.paymentList = paymentList;
    }

    public List<PaymentListEntity> getPaymentList() {
        return paymentList;
    }

    /**
     * One recharge method entry. All four fields are strings, and each stays null unless its
     * setter is called.
     */
    public static class PaymentListEntity {
        private String paymentMethod;
        private String paymentName;
        private String paymentH5ForAPP;
        private String paymentToast;

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public void setPaymentName(String paymentName) {
            this.paymentName = paymentName;
        }

        public void setPaymentH5ForAPP(String paymentH5ForAPP) {
            this.paymentH5ForAPP = paymentH5ForAPP;
        }

        public void setPaymentToast(String paymentToast) {
            this.paymentToast = paymentToast;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getPaymentName() {
            return paymentName;
        }

        public String getPaymentH5ForAPP() {
            return paymentH5ForAPP;
        }

        public String getPaymentToast() {
            return paymentToast;
        }
    }
}
