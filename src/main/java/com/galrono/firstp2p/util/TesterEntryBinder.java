/*
 * Attaches the click countdown to a view only in the TEST environment or for a test user;
 * otherwise the view's listener is left unchanged.
 */
package com.galrono.firstp2p.util;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.TesterServerConfig;

public class TesterEntryBinder {
	/**
	 * Static, so every bound view shares one countdown.
	 */
	static int clickCountdown = 5;
	public static void bindTesterClick(final BaseActivity act, View target) {
		if (TesterServerConfig.currentEnv == TesterServerConfig.EnvType.TEST || CommonUtil.isTestUser()) {
			target.setOnClickListener(new TesterClickListener(act));
		}
	}
}
