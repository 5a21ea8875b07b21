/*
 * One line of an interest breakdown: a project name and an amount, both kept as strings.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class MonthlyBill_P2P_Interest_Common_Detail {
    @JSONField(name = "name")
    public String name;// 项目名称

    @JSONField(name = "money")
    public String money;// 投资金额
}
