/*
 * Turns the repayment detail list for one calendar day into display rows for
 * RepayCalenderDetailActivity. Each returned deal becomes one header row of type 0, followed by
 * one type 1 amount row for each of interest, principal, early-repayment compensation and overdue
 * penalty whose value parses above zero. The activity's detail list is rebuilt in place and its
 * adapter is notified. The loading dialog is dismissed on success and on error alike.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.bean.CalenderDetailUIBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.RepayCalenderDetailVo;

import java.util.List;

class CalenderDetailCallback extends HttpCallback<List<RepayCalenderDetailVo>> {
      final RepayCalenderDetailActivity activity;
      CalenderDetailCallback(RepayCalenderDetailActivity activity, BaseActivity baseActivity) {
         super(baseActivity);
         this.activity = activity;
      }
      @Override
      public void onSuccess(List<RepayCalenderDetailVo> list) {
         // A null or empty result leaves the rows already shown untouched and skips the adapter
         // refresh.
         if(list != null && list.size() > 0) {
            // The shared list is cleared before refilling, so a repeated request replaces rows
            // instead of appending duplicates.
            activity.getDetailList().clear();
            int i = 0;
            while(i < list.size()) {
               RepayCalenderDetailVo vo = list.get(i);
               CalenderDetailUIBean uiBean = new CalenderDetailUIBean();
               uiBean.setLeftStr(vo.getDeal_name());
               uiBean.setType(0);
               // A status of 0 gives the pending label; any other status gives the received label.
               String rightStr = "待回款";
               if(vo.getData().getStatus() != 0) {
                  rightStr = "已回款";
               }
               uiBean.setRightStr(rightStr);
               // An early-repaid deal overrides the status label with the early-repayment text
               // plus its original repayment date.
               if(vo.getData().isIs_prepay()) {
                  uiBean.setRightStr("提前回款,原回款日" + vo.getData().getOriginal_date());
               }
               uiBean.setIs_prepay(vo.getData().isIs_prepay());
               uiBean.setOriginal_date(vo.getData().getOriginal_date());
               uiBean.setStatus(vo.getData().getStatus());
               activity.getDetailList().add(uiBean);
               // Amount rows are added only when the parsed value is above zero. For example, a
               // deal whose interest and overdue parse above zero but whose principal and damage
               // do not yields three rows: the header, interest and overdue.
               if(CommonUtil.parseCleanDouble(vo.getData().getInterest()) > 0.0) {
                  CalenderDetailUIBean interest = new CalenderDetailUIBean();
                  interest.setType(1);
                  interest.setLeftStr("利息");
                  interest.setRightStr(vo.getData().getInterest() + "元");
                  activity.getDetailList().add(interest);
               }
               if(CommonUtil.parseCleanDouble(vo.getData().getPrincipal()) > 0.0) {
                  CalenderDetailUIBean interest = new CalenderDetailUIBean();
                  interest.setType(1);
                  interest.setLeftStr("本金");
                  interest.setRightStr(vo.getData().getPrincipal() + "元");
                  activity.getDetailList().add(interest);
               }
               if(CommonUtil.parseCleanDouble(vo.getData().getDamage()) > 0.0) {
                  CalenderDetailUIBean interest = new CalenderDetailUIBean();
                  interest.setType(1);
                  interest.setLeftStr("提前回款补偿金");
                  interest.setRightStr(vo.getData().getDamage() + "元");
                  activity.getDetailList().add(interest);
               }
               if(CommonUtil.parseCleanDouble(vo.getData().getOverdue()) > 0.0) {
                  CalenderDetailUIBean interest = new CalenderDetailUIBean();
                  interest.setType(1);
                  interest.setLeftStr("逾期罚息");
                  interest.setRightStr(vo.getData().getOverdue() + "元");
                  activity.getDetailList().add(interest);
               }
               i++;
            }
            // Notifying once after the loop redraws the list a single time for all added rows.
            activity.detailAdapter.notifyDataSetChanged();
         }
         activity.getDialogHelper().dismissLoading();
      }
      @Override
      public void onError(String code, String msg) {
         // Runs the base error handling first, then still closes the loading dialog.
         super.onError(code, msg);
         activity.getDialogHelper().dismissLoading();
      }
   }
