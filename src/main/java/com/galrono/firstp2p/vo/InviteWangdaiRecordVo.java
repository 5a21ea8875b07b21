/*
 * Holds one invitation rebate record parsed by fastjson, adding rebate, timing, compound and
 * customer fields to those inherited from InviteRecord. Each public field is bound to its JSON key
 * by @JSONField, so renaming a field leaves the key it reads unchanged.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class InviteWangdaiRecordVo extends InviteRecord {
    @JSONField(name = "rebate_money")
    public String rebate_money;
    @JSONField(name = "type")
    public int type;
    @JSONField(name = "rebate_status")
    public int rebate_status;
    @JSONField(name = "create_time")
    public String create_time;
    @JSONField(name = "pay_time")
    public String pay_time;
    @JSONField(name = "is_compound")
    public int is_compound;
    @JSONField(name = "compound_count")
    public int compound_count;
    @JSONField(name = "compound_sum")
    public String compound_sum;
    @JSONField(name = "note")
    public String note;
    @JSONField(name = "status_text")
    public String status_text;
    @JSONField(name = "mobile")
    public String mobile;
    /**
     * Filled from the key consume_real_name, although the field name differs from the key.
     */
    @JSONField(name = "consume_real_name")
    public String customer_real_name;
    @JSONField(name = "consume_user_name")
    public String customer_user_name;
}
