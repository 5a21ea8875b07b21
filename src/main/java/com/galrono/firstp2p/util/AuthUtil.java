/*
 * Decides whether the current user has passed identity verification and bound a bank card, reading
 * both flags from UserInfoUtil's user info, and routes the user to whichever step is still
 * missing. gotoVerifyStep checks the identity step before the card step, so a user lacking both is
 * sent to AuthenticationActivity first. sendJumpBroadcast maps a short key string to a broadcast
 * action and sends it, so other screens can react to a jump request without direct references.
 */
package com.galrono.firstp2p.util;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.activity.AuthenticationActivity;
import com.galrono.firstp2p.activity.BindBankCardActivity;
import com.galrono.firstp2p.common.UserInfoUtil;

public class AuthUtil {

    /**
     * True only when both flags equal 1; any other stored value, such as 0, counts as not done.
     */
    public static boolean isAuthenticated() {
        return isIdcardPassed() && isBankBound();
    }

    // 实际上是验证识别和绑卡的程序，分两类：实名认证和绑卡
    public static void gotoVerifyStep(Context context, String title) {
        // Identity comes first, so the card screen opens only after identity has passed; when both
        // have passed, nothing is started.
        if (!isIdcardPassed()) {
            context.startActivity(AuthenticationActivity.createIntent(context, title));
        } else if (!isBankBound()) {
            context.startActivity(BindBankCardActivity.newIntent(context, title));
        }
    }

    public static boolean isIdcardPassed() {
        // Compared with 1 exactly; getUserinfo() must return an object here, or the call throws
        // NullPointerException.
        return UserInfoUtil.getUserinfo().getIdcard_passed() == 1;
    }

    public static boolean isBankBound() {
        return UserInfoUtil.getUserinfo().getBind_bank() == 1;
    }

    public static void sendJumpBroadcast(Context context, String info){
        // Null or empty keys send nothing.
        if (StringUtil.isEmpty(info)) {
            return ;
        }

        Intent intent = null;
        // Past the emptiness check info is non-null, so info.equals here and the literal-first
        // comparisons below give the same results.
        if (info.equals("maks_wallet")) {
            intent = new Intent("com.galrono.firstp2p.WalletAuthen");
        }

        else if (info.equals("maks_withdrawals")) {
            intent = new Intent("com.galrono.firstp2p.Withdrawals");
        }

        else if (info.equals("maks_peizi")) {
            intent = new Intent("com.galrono.firstp2p.peiziauthen");
        }

        else if (info.equals("maks_recharge")) {
            intent = new Intent("com.galrono.firstp2p.Recharge");
        }

        else if ("maks_gqzc".equals(info)) {
            intent = new Intent("com.nfc.firstp2p.gqzc");
        }
        // 购买
        else if ("FastInvest".equals(info)) {
            intent = new Intent("com.galrono.firstp2p.fastinvest");
        }
        // 正常购买流程
        else if ("Invest".equals(info)) {
            intent = new Intent("com.galrono.firstp2p.invest");
        }
        // 基金购买
        else if ("FundInvest".equals(info)) {
            intent = new Intent("com.galrono.firstp2p.funddetailwebview");
        }
        // 邀请认证
        else if ("inviteauthen".equals(info)){
            intent = new Intent("com.galrono.firstp2p.inviteauthen");
        }
        // 风险评测
        else if ("marks_risk_assessment".equals(info)) {
            intent = new Intent("com.galrono.firstp2p.riskassessment");
        }
        else if ("marks_sxydetailnotauthen".equals(info)){
            intent = new Intent("com.galrono.firstp2p.sxynotauthen");
        }
        //风险评测后预约产品
        else if ("ContractFundAppointment".equals(info)){
            intent = new Intent("com.galrono.firstp2p.fundappointmentconfirm");
        }
        else if ("maks_dtbinvest".equals(info)){
            intent = new Intent("com.galrono.firstp2p.zdx");
        }
        // 刷新个人信息
        else if ("marks_refresh_user_info".equals(info)) {
            intent = new Intent("com.galrono.firstp2p.userinfo");
        }
        else if ("marks_sxyhomenotauthen".equals(info)){
            intent = new Intent("com.galrono.firstp2p.sxyhomenotauthen");
        }
        // An unrecognised key leaves intent null and no broadcast goes out; matching is exact and
        // case-sensitive, so "Invest" matches and "invest" does not.
        if (intent != null) {
            // 发送广播
            context.sendBroadcast(intent);
        }
    }
}
