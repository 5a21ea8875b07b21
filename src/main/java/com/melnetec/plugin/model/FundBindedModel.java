/*
 * Response model of a user's custody account binding: bank codes, certificate, contract, merchant
 * and user IDs and phone, all strings with no logic.
 */
package com.melnetec.plugin.model;

/**
 *         transferH5接口返回
 * 
 */
public class FundBindedModel extends BaseModel {

    private static final long serialVersionUID = -618944065008944254L;
    /* 用户收益账户绑定的银行卡银行编码 */
    public String bankNo;
    /* 用户证件号码 */
    public String certId;
    /* 证件类型,详情参见字典项 */
    public String certType;
    /* 存管协议号 */
    public String contractId;
    /* 托管平台证券账户次级银行编码 ，由托管方定义 */
    public String custBankNo;
    /* 托管平台证券账号 */
    public String custName;
    /* 商户会员号 */
    public String merchantId;
    /* 用户监管银行卡银行预留手机号 */
    public String teleNo;
    /* 用户ID */
    public String userId;
}
