/*
 * Marks the repayment calendar guide as shown whenever the guide reports a result. It uses the
 * same key that RepayCalenderCallback checks, so the guide does not appear again.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.GuideHelper;

class RepayCalenderGuideCallback implements ResultCallback {
      final RepayCalenderCallback parent;
      RepayCalenderGuideCallback(RepayCalenderCallback parent) {
         super();
         this.parent = parent;
      }
      @Override
      public void onResult(int resultCode, Object... data) {
         GuideHelper.markGuideShown("guidekey_repaycalender");
      }
   }
