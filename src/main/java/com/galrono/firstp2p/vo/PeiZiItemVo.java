/*
 * Holds one order row as plain fields, plus a static helper that maps the integer status to the
 * drawable behind the row's header. Amounts and the end date stay strings as received, and msg
 * holds the system messages about the order as separate lines.
 */
package com.galrono.firstp2p.vo;

import com.galrono.firstp2p.R;

import java.util.List;

/**
 * One margin-financing order in the list: its status (1 to 7) with text, amounts, end date and
 * the system messages about it.
 */
public class PeiZiItemVo {
    /**
     * A primitive int, so a missing value reads as 0, which getBgByState sends to the gray
     * default.
     */
    private int status;
    private String statusMsg;
    private String orderNo;
    private String totalAmount;
    private String operateAmount;
    private String deposit;
    private String loan;
    private String endDate;
    /**
     * Null when never set, so check it before iterating.
     */
    private List<String> msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getOperateAmount() {
        return operateAmount;
    }

    public void setOperateAmount(String operateAmount) {
        this.operateAmount = operateAmount;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getLoan() {
        return loan;
    }

    public void setLoan(String loan) {
        this.loan = loan;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<String> getMsg() {
        return msg;
    }

    public void setMsg(List<String> msg) {
        this.msg = msg;
    }

    /**
     * The row background for a status: 3 (running) blue, 4 and 5 (deposit needed) red, 1 (being
     * set up) yellow, the rest (failed, ended, settled) gray.
     */
    public static int getBgByState(int status) {
        // Status 3 returns blue; case 4 has no return of its own and falls through to case 5, so
        // both give red; 1 gives yellow. Statuses 2, 6 and 7, and any value outside the range such
        // as 0 or 9, reach default and get gray.
        switch (status) {
            case 3:
                return R.drawable.peizi_itemheadbg_bule;
            case 4:
            case 5:
                return R.drawable.peizi_itemheadbg_red;
            case 1:
                return R.drawable.peizi_itemheadbg_yellow;
            default:
                return R.drawable.peizi_itemheadbg_gray;
        }
    }

}
