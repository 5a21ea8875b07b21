package com.galrono.firstp2p.vo;

/**
 * The user/info answer: the account fields plus the available balance, which this answer names
 * "money" where the account summary names it "remain".
 */
public class UserinfoVo extends AccountVo {
    private static final long serialVersionUID = 1L;
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
        // Copies the balance into remain, so code reading the account field sees it too.
        setRemain(money);
    }
}
