/*
 * Flat response model for the payment gateway flow: card list, token, bank and card details,
 * binding and verification flags, transfer and custody data, and account balances. Nearly every
 * field is a public String left null when absent. Flags use string codes such as "0" and "1", not
 * booleans.
 */
package com.melnetec.plugin.model;

import java.util.ArrayList;

/**
 * 支付网关返回消息实体
 * 
 */
public class PayGateModel extends BaseModel {
    /**
     * Shares its value with BandedCardModel, which is harmless because the ID is checked per
     * class. Changing it breaks reading older serialized instances.
     */
    private static final long serialVersionUID = 6716980839901381354L;
    /**
     * Starts as an empty list, like the two detail lists further down, so iteration needs no null
     * check unless a caller assigns null.
     */
    public ArrayList<BankInfor> bankCards = new ArrayList<BankInfor>();
    /**
     * token
     */
    public String stoken;
    public String cardNo;
    public String cardType;

    public String amount;
    public String bankName;
    public String bankNo;
    public String mobileNo;
    public String expireTime;

    public String merchantId;
    public String days;
    public String times;
    public String localBankCode;
    public String localBankName;
    public String localPasswd;
    /**
     * The only primitive instance field; it defaults to 1, where the String fields default to
     * null.
     */
    public int localAccountType = 1;
    /**
     * 是否需要远程校验手机及身份证号码字段名 0-无需校验 1-需要校验
     */
    public String isNeedVerify;
    /**
     * 0-老用户绑卡，无需二次鉴权 1-新用户绑卡，需要二次鉴权
     */
    public String isNeedTransfer;
    /**
     * 鉴权成功的银行账户
     */
    public String accountNo;

    /**
     * 是否需要验证支付密码 isNeedVerifyPayPasswd,1是需要验证，0是不需要验证
     */
    public String isNeedVerifyPayPasswd;
    /**
     * 是否设置支付密码 payPasswdSet 1设置，0未设置
     */
    public String payPasswdSet;

    /**
     * 静默绑卡需要的userId
     */
    public String userId;
    /**
     * 静默绑卡需要的接口
     */
    public String authUrl;

    /** 是否超限 0 未超限 1超限，默认0 **/
	public String isOverPay;

    /** 是否使用静默绑卡 **/
    public String useH5Auth;

    /** 开户后续是否成功 **/
    public String isOpenAccountSuccess;

    /** 是否需要下载工商的证明标识 **/
    public String isNeedRemitCertificate;

    /** 底层银行 **/
    public String bankTn;

    public String remitStatus;

    /** 随心存提交受托转账状态 **/
    public String transferStatus;

    public String transferAmount;

    /** 代理用户Id **/
    public String fund_merchantId;

    /** 需要提交转账银行 **/
    public String transferBankId;

    /** 需要提交转账银行名称 **/
    public String transferBankName;

    /** 需要提交转账银行代码 **/
    public String transferBankNo;

    /** 托管银行 **/
    public String fundCode;

    /** 收款公司 **/
    public String receiveCompanyName;

    /** 收款银行 **/
    public String receiveBankName;

    /** 收款行行号 **/
    public String receiveBankNo;

    /** 是否需要上传照片 **/
    public String isNeedUploadPhoto;

    /** 三日内是否转过入账验证金额 **/
    public String isBetweenFlag;

    /** 上传照片需要提交证明 */
    public String uploadPhotoTips;

    /** 平台号 */
    public String channelWay;

    /** 产品编号 */
    public String productCode;

    /** 用户真实姓名 */
    public String realName;

    /**是否已进行实名信息采集,1：已采集；2：未采集*/
    public String realNameType;

    /** 证书状态 */
    public String contractId;

    /** 余额理财账号余额 */
    public String accountBalance;

    /** wxbDetails */
    public ArrayList<WXBEarnModel> fundRateDetails=new ArrayList<WXBEarnModel>();

    /** 蓄小宝detailInfos */
    public ArrayList<WXBAmountEarnModle> shareAccountInfos=new ArrayList<WXBAmountEarnModle>();

    public String outOrderId;

    public String wxbMerchantId;

    public String wxbAccountBalance;

    public String payDoneTime;

}
