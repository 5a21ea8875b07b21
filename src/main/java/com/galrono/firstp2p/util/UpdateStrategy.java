package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;

/**
 * The two methods differ only in whether a "no update found" result is shown to the user.
 */
public interface UpdateStrategy {
	/**
	 * Checking updated app while not shows "no update found" dialog.
	 * @param activity 调用上下文
	 */
	public void checkUpdate(BaseActivity activity);
	/**
	 * Checking updated app also shows "no update found" dialog.
	 * @param activity 调用上下文
	 */
	public void forceCheckUpdate(BaseActivity activity);

}
