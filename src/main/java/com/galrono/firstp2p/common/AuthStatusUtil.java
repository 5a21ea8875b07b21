package com.galrono.firstp2p.common;

/**
 * 用户认证状态：0 未登录，1 已登录未实名认证，2 已实名认证
 */
public class AuthStatusUtil {

    public static int getAuthStatus(boolean isLogin, int idcardPassed) {
        if (!isLogin) {
            return 0;
        }
        // Only an idcardPassed of exactly 1 counts as verified; 0 or 2 give status 1.
        return idcardPassed == 1 ? 2 : 1;
    }
}
