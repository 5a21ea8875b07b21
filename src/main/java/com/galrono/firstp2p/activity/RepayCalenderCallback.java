/*
 * Renders the repayment calendar for a month once its data arrives, then restores the month list
 * selection and shows the one-time guide. A null response is replaced by an empty RepayCalenderVo,
 * so the calendar and list are still drawn. Pull-to-refresh is finished on both success and error.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.GuideHelper;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.RepayCalenderVo;

class RepayCalenderCallback extends HttpCallback<RepayCalenderVo> {
      final RepayCalenderActivity activity;
      RepayCalenderCallback(RepayCalenderActivity activity, BaseActivity baseActivity) {
         super(baseActivity);
         this.activity = activity;
      }
      @Override
      public void onSuccess(RepayCalenderVo vo) {
         activity.getDialogHelper().dismissLoading();
         activity.getLoadStateView().showContent();
         RepayCalenderVo newVo = vo;
         if(newVo == null) {
            newVo = new RepayCalenderVo();
         }
         if(newVo != null) {
            // pendingIndex also holds the last height seen by RepayCalenderLayoutListener.
            // Resetting it to -1 forces the next layout pass to recompute the bottom spacer for
            // the new content.
            activity.pendingIndex = -1;
            activity.showCalendar(newVo);
            activity.updateRepayList(newVo);
            activity.updateScrollState();
            activity.scrollView.scrollTo(0, 0);
         }
         activity.scrollView.finishAllRefresh();
         // Re-selects the current month in the month list when findSelectedIndex finds one (index
         // 0 or above).
         int selIndex = activity.findSelectedIndex();
         if(selIndex >= 0) {
            activity.repayedMonthListView.setSelection(selIndex);
         }
         // The guide is shown only while its key is unmarked and the screen is in front.
         // RepayCalenderGuideCallback marks the key afterwards.
         if(GuideHelper.isGuideNeeded("guidekey_repaycalender") && activity.isForeground()) {
            activity.getDialogHelper().showGuide(R.drawable.repaycalenderguide, new RepayCalenderGuideCallback(this));
         }
      }
      @Override
      public void onError(String code, String msg) {
         super.onError(code, msg);
         activity.getDialogHelper().dismissLoading();
         activity.scrollView.finishAllRefresh();
      }
   }
