/*
 * Models one investment project row for a list, holding server strings and status codes and
 * deriving display values from them. getStrAvaliable and getProgress read the remaining and total
 * amounts, getStatusStr maps the stats code to a label according to an INVESTTYPE, and canInvest
 * and isWelFare test stats and loantype. getDeal_crowd fills in a default crowd when read, so
 * reading can change state. viewType starts at the adapter's normal type.
 */
package com.galrono.firstp2p.vo;

import com.galrono.firstp2p.adapter.InvestListAdapter;
import com.galrono.firstp2p.util.StringUtil;

import java.io.Serializable;

public class InvestListItem implements Serializable {


    /**
     * Values for the labeltype field; nothing in this class branches on them.
     */
    public static final int LABELTYPE_P2P = 1;
    public static final int LABELTYPE_OTHER = 2;

    private static final long serialVersionUID = 1L;

    private String deal_tag_name;

    public String getDeal_tag_name() {
        return deal_tag_name;
    }

    public void setDeal_tag_name(String deal_tag_name) {
        this.deal_tag_name = deal_tag_name;
    }

    /**
     * Reading writes CROWD_ALL back into deal_crowd when StringUtil.isEmpty reports it empty, so
     * after the first call the field holds "0" and later reads skip the check.
     */
    public String getDeal_crowd() {
        //为空时按全部人群处理
        if (StringUtil.isEmpty(deal_crowd)) {
            deal_crowd = CROWD_ALL;
        }
        return deal_crowd;
    }

    public void setDeal_crowd(String deal_crowd) {
        this.deal_crowd = deal_crowd;
    }

    /**
     * Crowd codes for deal_crowd; CROWD_ALL is also the default that getDeal_crowd supplies.
     */
    public static final String CROWD_ALL = "0";


    public static final String CROWD_NEW = "1";

    public static final String CROWD_APPOINT = "2";

    private String deal_crowd;

    private String productID;

    private String type;

    private String title;

    private String rate;

    private String timelimit;

    private String total;

    private String avaliable;

    private String money_loan;

    private String mini;

    private String repayment;

    /**
     * Status code read by getStatusStr and canInvest; 1 is the only value that allows investing.
     */
    private int stats;

    private String crowd_str;

    private String start_loan_time;

    private String product_name;

    private String income_base_rate;

    private String income_ext_rate;

    private String daren;

    /**
     * A loantype of 7 is what isWelFare treats as a welfare project.
     */
    private int loantype;

    private int deal_type;
    private int deal_compound_status;//复利状态
    private String max_rate;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * 列表显示类型
     */
    private int viewType = InvestListAdapter.TYPE_NORMAL;


    public InvestListItem() {
    }

    /**
     * Fills only the eleven listed fields; crowd, rates, labels and the other int codes keep their
     * defaults, and viewType stays at the adapter's normal type.
     */
    public InvestListItem(String productID, String type, String title, String rate, String timelimit, String total,
                          String avaliable, String money_loan, String mini, String repayment, int stats) {
        super();
        this.productID = productID;
        this.type = type;
        this.title = title;
        this.rate = rate;
        this.timelimit = timelimit;
        this.total = total;
        this.avaliable = avaliable;
        this.money_loan = money_loan;
        this.mini = mini;
        this.repayment = repayment;
        this.stats = stats;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getTimelimit() {
        return timelimit;
    }

    public void setTimelimit(String timelimit) {
        this.timelimit = timelimit;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAvaliable() {
        return avaliable;
    }

    /**
     * Appends 元 unless the text already contains 万, so "5,000" becomes "5,000元" while "1.5万" is
     * returned unchanged; an empty or null value is returned as it is.
     */
    public String getStrAvaliable() {

        if (!StringUtil.isEmpty(avaliable)) {
            if (avaliable.indexOf("万") == -1) {
                return avaliable + "元";
            }
        }


        return avaliable;
    }

    public void setAvaliable(String avaliable) {
        this.avaliable = avaliable;
    }

    public String getMoney_loan() {
        return money_loan;
    }

    public void setMoney_loan(String money_loan) {
        this.money_loan = money_loan;
    }

    public String getMini() {
        return mini;
    }

    public void setMini(String mini) {
        this.mini = mini;
    }

    public String getRepayment() {
        return repayment;
    }

    public void setRepayment(String repayment) {
        this.repayment = repayment;
    }

    public int getStats() {
        return stats;
    }

    public void setStats(int stats) {
        this.stats = stats;
    }

    public String getCrowd_str() {
        return crowd_str;
    }

    public void setCrowd_str(String crowd_str) {
        this.crowd_str = crowd_str;
    }

    public String getStart_loan_time() {
        return start_loan_time;
    }

    public void setStart_loan_time(String start_loan_time) {
        this.start_loan_time = start_loan_time;
    }

    public String getIncome_base_rate() {
        return income_base_rate;
    }

    public void setIncome_base_rate(String income_base_rate) {
        this.income_base_rate = income_base_rate;
    }

    public String getIncome_ext_rate() {
        return income_ext_rate;
    }

    public void setIncome_ext_rate(String income_ext_rate) {
        this.income_ext_rate = income_ext_rate;
    }

    public String getProduct_name() {
        return "";
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getDaren() {
        return daren;
    }

    public void setDaren(String daren) {
        this.daren = daren;
    }


    /**
     * 项目标签
     */
    private int labeltype;


    /**
     * 获取类型
     */
    public int getDeal_type() {
        return deal_type;
    }

    /**
     * 设置类型
     *
     * @param deal_type
     */
    public void setDeal_type(int deal_type) {
        this.deal_type = deal_type;
    }

    /**
     * 获取类型
     */
    public int getDeal_compound_status() {
        return deal_compound_status;
    }

    /**
     * 设置类型
     *
     * @param deal_compound_status
     */
    public void setDeal_compound_status(int deal_compound_status) {
        this.deal_compound_status = deal_compound_status;
    }


    public int getLabeltype() {
        return labeltype;
    }

    public void setLabeltype(int labeltype) {
        this.labeltype = labeltype;
    }

    /**
     * 获取进度
     *
     * @return
     */
    public int getProgress() {
        // Example: total "10" and avaliable "2.5万" give total 100000 and left 25000, so (100000 -
        // 25000) / 100000 * 100 = 75. A non-numeric string makes Float.parseFloat throw
        // NumberFormatException.
        float valueLeft = 0;
        if (!StringUtil.isEmpty(getAvaliable())) {
            // Commas are stripped before parsing. A 万 suffix is read as ten thousand.
            String left = getAvaliable().replaceAll(",", "");
            if (left.indexOf("万") != -1) {
                valueLeft = Float.parseFloat(left.replaceAll("万", "")) * 10000;
            } else {
                valueLeft = Float.parseFloat(left);
            }
        }

        float total = 0;
        if (!StringUtil.isEmpty(getTotal())) {
            // The total is always multiplied by 10000 after any 万 is removed, so it is read as a
            // count of ten thousands whether or not the suffix is present.
            total = Float.parseFloat(getTotal().replaceAll(",", "").replaceAll("万", "")) * 10000;
        }
        // A missing or zero total returns 0 here, which also keeps the division below from
        // dividing by zero.
        if (total <= 0) {
            return 0;
        }
        // The int cast truncates toward zero, so 99.9 percent reports 99.
        return (int) ((total - valueLeft) / total * 100);
    }


    /**
     * 判断是否是普惠标
     *
     * @return
     */
    public boolean isWelFare() {

        boolean isWF = false;

        // Only loantype 7 counts; any other value, including the default 0, gives false.
        if (7 == getLoantype()) {
            isWF = true;
        } else {
            isWF = false;
        }

        return isWF;
    }


    /**
     * 根据项目的stats，获取展示的的字符串
     *
     * @param item
     * @return
     */
    public static String getStatusStr(InvestListItem item, INVESTTYPE investType) {

        // NORMAL and NOTIFY share one mapping, and a code outside 0 to 5 leaves the empty string;
        // a null investType also yields the empty string, while a null item throws
        // NullPointerException once a type is given.
        String statusStr = "";
        if (investType == INVESTTYPE.NORMAL || investType == INVESTTYPE.NOTIFY) {
                switch (item.getStats()) {
                    case 0:
                        statusStr = "等待确认";
                        break;
                    case 1:
                        statusStr = "投资";
                        break;
                    case 2:
                        statusStr = "满标";
                        break;
                    case 3:
                        statusStr = "流标";
                        break;
                    case 4:
                        statusStr = "还款中";
                        break;
                    case 5:
                        statusStr = "已还清";
                        break;
                }
        } else if (investType == INVESTTYPE.WELFARE) {
                switch (item.getStats()) {
                    case 1:
                        statusStr = "捐赠";
                        break;
                    case 2:
                    case 4:
                    case 5:
                        statusStr = "已成功";
                        break;
                    case 3:
                        statusStr = "已失败";
                        break;
                    // For WELFARE, codes outside 1 to 5, such as 0, fall back to the NORMAL
                    // labels, so 0 gives 等待确认; the recursion stops after one step because the
                    // NORMAL branch never recurses.
                    default:
                        //其他状态按普通标显示
                        statusStr = getStatusStr(item, INVESTTYPE.NORMAL);
                        break;
                }
        }

        return statusStr;
    }


    /**
     * 当前项目当前状态，是否可以投资
     *
     * @param item
     * @return
     */
    public static boolean canInvest(InvestListItem item) {
        // Only stats 1 returns true; a null item throws NullPointerException.
        return item.getStats() == 1 ? true : false;
    }


    /**
     * Selects which label table getStatusStr uses.
     */
    public static enum INVESTTYPE {NORMAL, NOTIFY, WELFARE}

    public int getLoantype() {
        return loantype;
    }

    public void setLoantype(int loantype) {
        this.loantype = loantype;
    }

    public String getMax_rate() {
        return max_rate;
    }

    public void setMax_rate(String max_rate) {
        this.max_rate = max_rate;
    }
}
