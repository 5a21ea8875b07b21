package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.activity.WebViewActivity;
import com.galrono.firstp2p.bean.ShortTargetBean;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.UserInfoUtil;

/**
 * Each open method stores the URL in a Constant field before sending the user to login or
 * verification, and clears it only after the page actually opens.
 */
public class SxyLinkHandler {

	public static void openSxyHome(BaseActivity activity, String url) {
		if (StringUtil.isEmpty(url)) {
			return;
		}
		// A logged-out user goes to login first; the saved URL is left in place so the page can be
		// reopened after login.
		if (UserInfoUtil.isLogin() == false) {
			Constant.SXY_URL = url;
			com.galrono.firstp2p.common.CommonUtil.gotoLoginWithRedirect(activity, "marks_sxyhomenotlogin");
			return;
		}
		// A logged-in but unverified user goes to the verification step, again keeping the URL.
		if (AuthUtil.isAuthenticated() == false) {
			Constant.SXY_URL = url;
			AuthUtil.gotoVerifyStep(activity, "marks_sxyhomenotauthen");
			return;
		}
		activity.startActivity(WebViewActivity.newIntent(activity, url, "", false));
		// This is cleared only after the page is launched, so a later login redirect does not
		// reopen a page that was already shown.
		Constant.SXY_URL = null;
	}
	
	/**
	 * This mirrors openSxyHome but uses SXYDETAL_URL and its own redirect marks, so the home and
	 * detail targets do not overwrite each other.
	 */
	public static void openSxyDetail(BaseActivity activity, String url) {
		if (StringUtil.isEmpty(url)) {
			return;
		}
		if (UserInfoUtil.isLogin() == false) {
			Constant.SXYDETAL_URL = url;
			com.galrono.firstp2p.common.CommonUtil.gotoLoginWithRedirect(activity, "marks_sxydetailnotlogin");
			return;
		}
		if (AuthUtil.isAuthenticated() == false) {
			Constant.SXYDETAL_URL = url;
			AuthUtil.gotoVerifyStep(activity, "marks_sxydetailnotauthen");
			return;
		}
		activity.startActivity(WebViewActivity.newIntent(activity, url, "", false));
		Constant.SXYDETAL_URL = null;
	}
	
	/**
	 * Type 1 needs a bean with a non-empty url, type 2 needs a non-empty accounturl, and type 3
	 * needs only the site flag. Any other type returns false.
	 */
	public static boolean canOpenShortTarget(ShortTargetBean bean, int type) {
		boolean result = false;
		if (type == 1) {
			result = SiteConfig.isSxyEnabled() && bean != null && StringUtil.isEmpty(bean.getUrl()) == false;
		} else if (type == 2) {
			result = SiteConfig.isSxyEnabled() && bean != null && StringUtil.isEmpty(bean.getAccounturl()) == false;
		} else if (type == 3) {
			result = SiteConfig.isSxyEnabled();
		}
		return result;
	}
	
}
