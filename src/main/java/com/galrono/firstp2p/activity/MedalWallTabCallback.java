/*
 * Turns tab actions from the medal wall into fragment switches, recording a tracking event for
 * each: action 1 shows fragment 0, action 3 shows fragment 1 and action 2 shows fragment 2.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ActionHandler;
import com.galrono.firstp2p.common.CommonUtil;

class MedalWallTabCallback implements ActionHandler {
	final MedalWallActivity activity;

	@Override
	public boolean onAction(int action, Object params[]) {
		// Actions -1, 0, 4 and any other value change nothing, yet the method still returns true
		// for them.
		switch (action) {
		case -1:
		case 0:
		case 4:
		default:
			break;
		case 1:
			CommonUtil.trackEvent(activity.getActivity(), "userCenterMedal");
			activity.showFragment(0);
			break;

		case 3:
			CommonUtil.trackEvent(activity.getActivity(), "userCenterMedalMy");
			activity.showFragment(1);
			break;
		
		case 2:
			CommonUtil.trackEvent(activity.getActivity(), "userCenterMedalBefore");
			activity.showFragment(2);
			break;

		}

		return true;
	}

	MedalWallTabCallback(MedalWallActivity activity) {
		this.activity = activity;
	}
}
