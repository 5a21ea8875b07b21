package com.melnetec.plugin.utils;

import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.model.BankInfor;
import com.melnetec.plugin.model.PayGateModel;

public class PasswdUtil {
    // 构建绑卡支付URL
    public static String buildImmediatePayUrl(PayGateModel payGate, String province, String city, String smsCode,int payPasswdCheckTimes, String payPasswd) {
        // Builds the bound-card pay URL. The sign covers only the five signPart fields in this
        // order, and checkNo covers everything appended before it.
        StringBuffer url = new StringBuffer();
        url.append(Constants.getBaseUrl()).append("/pay/immediatePay").append("?");

        StringBuffer signPart = new StringBuffer();
        signPart.append("accountNo=").append(payGate.accountNo);
        signPart.append("&merchantId=").append(payGate.merchantId);
        signPart.append("&mobileNo=").append(payGate.mobileNo);
        signPart.append("&outOrderId=").append(payGate.outOrderId);
        signPart.append("&userId=").append(payGate.userId);

        // The sign is taken over signPart alone, so fields appended to url later do not affect it.
        // Reordering or changing signPart fields does.
        String sign = SignUtil.sign(signPart.toString());
        url.append(signPart.toString());
        url.append("&isBinding=1");
        url.append("&accountType=1");
        url.append("&bankId=").append(payGate.localBankCode.toUpperCase());
        url.append("&payPasswd=").append(PayUtils.rsaEncryptToBase64(payGate.localPasswd));
        url.append("&smsCode=").append(smsCode);
        url.append("&bankName=").append(payGate.localBankName);
        url.append("&rechargeAmount=").append(payGate.amount);
        url.append("&photoUploadType=").append("LIMIT_OPT");
        // Province and city are sent only when non-empty. They come before checkNo, so they are
        // covered by it.
        if(!PayUtils.isEmpty(province)) {
            url.append("&province=").append(province);
        }
        if(!PayUtils.isEmpty(city)) {
            url.append("&city=").append(city);
        }

        // checkNo signs the URL so far plus "&seq=<payPasswdCheckTimes>", but seq is never sent.
        // With 2, the signed text ends in "...&seq=2". Moving a parameter above or below this line
        // changes checkNo.
        url.append("&checkNo=").append(SignUtil.sign(url.toString() + "&seq=" + payPasswdCheckTimes));
        url.append("&sign=").append(sign);
        url.append("&bankIssuer=").append("1234567893");
        return url.toString();
    }



    /**
     * 构建常规支付请求参数
     */
    public static String buildBankCardPayUrl(PayGateModel payGate,String payPasswd,
                                             String province, String city, int payPasswdCheckTimes, String smsCode,String orderAmount) {

        StringBuffer url = new StringBuffer();
        url.append(Constants.getBaseUrl()).append("/pay/immediatePay").append("?");
        StringBuffer signPart = new StringBuffer();
        BankInfor bankInfor = null;
        // Only the first bound card is used. A null payGate or an empty card list returns ""
        // instead of a URL, so callers must check for it.
        if(payGate != null && payGate.bankCards.size() > 0) {
            bankInfor = payGate.bankCards.get(0);
        }
        if(bankInfor == null) {
            return "";
        }
        signPart.append("accountNo=").append(bankInfor.getCardNo());
        signPart.append("&merchantId=").append(payGate.merchantId);
        signPart.append("&mobileNo=").append(payGate.mobileNo);
        signPart.append("&outOrderId=").append(payGate.outOrderId);
        signPart.append("&userId=").append(payGate.userId);
        String sign = SignUtil.sign(signPart.toString());

        url.append(signPart.toString());
        url.append("&isBinding=0");
        url.append("&accountType=").append(bankInfor.getCardType());
        url.append("&bankId=").append(bankInfor.getBankCode());

        if(!PayUtils.isEmpty(payPasswd)) {
            url.append("&payPasswd=").append(PayUtils.rsaEncryptToBase64(payPasswd));
        }
        if(!PayUtils.isEmpty(province)) {
            url.append("&province=").append(province);
        }
        if(!PayUtils.isEmpty(city)) {
            url.append("&city=").append(city);
        }
        url.append("&bankName=").append(bankInfor.getBankName());
        url.append("&rechargeAmount=").append(payGate.amount);
        url.append("&photoUploadType=").append("LIMIT_OPT");
        // Unlike the bound-card URL, smsCode is appended after checkNo here, so checkNo does not
        // cover it.
        url.append("&checkNo=").append(SignUtil.sign(url.toString() + "&seq=" + payPasswdCheckTimes));
        if(!PayUtils.isEmpty(smsCode)) {
            url.append("&smsCode=").append(smsCode);
        }
        url.append("&sign=").append(sign);

        // 只记录地址部分, 不记录密码和验证码等参数
        Logger.log("paylog", "binded pay->" + url.substring(0, url.indexOf("?")));
        return url.toString();
    }
    // 构建支付密码校验URL
    public static String buildCheckPayPasswdUrl(String merchantId, String userId, String payPasswd) {
        // No sign is added here. Only the password is RSA-encrypted before being sent.
        StringBuffer url = new StringBuffer();

        url.append(Constants.getBaseUrl()).append("/passwd/checkPayPasswd").append("?");

        url.append("merchantId=").append(merchantId);
        url.append("&userId=").append(userId);
        url.append("&payPasswd=" + PayUtils.rsaEncryptToBase64(payPasswd));
        return url.toString();
    }
    // 构建带通知地址的支付密码校验URL
    public static String buildVerifyPayPasswdUrl(String bizOrderId, String bizAddition, String partnerId, String userId, String payPwd, String sign) {
        StringBuffer url = new StringBuffer();
        url.append(Constants.getBaseUrl()).append("/api/sdk/verifyPayPasswdWithNotice").append("?");
        url.append("bizOrderId=").append(bizOrderId);
        url.append("&merchantId=").append(partnerId);
        // bizAddition is sent as notifyUrl, and sign is passed through as given, not computed.
        url.append("&notifyUrl=").append(bizAddition);
        url.append("&userId=").append(userId);
        url.append("&payPasswd=" + PayUtils.rsaEncryptToBase64(payPwd));
        url.append("&sign=" + sign);
        return url.toString();
    }
    // 构建 guquan 支付密码校验URL
    public static String buildGuquanVerifyUrl(String merchantId,String userId,String payPasswd) {
        StringBuffer url = new StringBuffer();

        url.append(Constants.getBaseUrl()).append("/guquanPasswd/verify").append("?");

        url.append("merchantId=").append(merchantId);
        url.append("&userId=").append(userId);
        url.append("&payPasswd=" + PayUtils.rsaEncryptToBase64(payPasswd));
        return url.toString();

    }
}
