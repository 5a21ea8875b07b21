/*
 * Applies one page of DTB investments to DtbInvestmentProjectsActivity, with page 1 as the first
 * page. It fills the header totals and the list, updates the empty view with the caller's offset,
 * and sets load-more from the requested page size.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.DTBInvestmentVo;

class DtbInvestmentCallback extends HttpCallback<DTBInvestmentVo> {
    final DtbInvestmentProjectsActivity activity;
    final int pageIndex;
    final int offset;
    final int pageSize;
    DtbInvestmentCallback(DtbInvestmentProjectsActivity activity, BaseActivity context,
            int pageIndex, int offset, int pageSize) {
        super(context);
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.offset = offset;
        this.pageSize = pageSize;
    }
    @Override
    public void onSuccess(DTBInvestmentVo data) {
        activity.getLoadingDialog().dismiss();
        activity.getStatusView().showContent();
        activity.xlv_content.stopRefresh();
        // Page 1 clears the list before the body is checked, so an empty first page leaves nothing
        // listed and shows the empty view.
        if (pageIndex == 1) {
            activity.getDataList().clear();
        }
        boolean flag = false;
        if (data != null && data.getInvest_list() != null && data.getInvest_list().size() > 0) {
            // Header totals change only when the page has items; getSummary must then return
            // non-null. Each total is formatted by CommonUtil.formatNumber and suffixed with 元.
            activity.headHolder.tv_topholdassets.setText(CommonUtil.formatNumber(
                    CommonUtil.NumberFormatType.KEEP2SPLIT, false, data.getSummary().getTotalLoanMoney()) + "元");
            activity.headHolder.tv_tophaveincome.setText(CommonUtil.formatNumber(
                    CommonUtil.NumberFormatType.KEEP2SPLIT, false, data.getSummary().getTotalRepayInterest()) + "元");
            activity.getDataList().addAll(data.getInvest_list());
            activity.updateEmptyView(false, offset);
            activity.investmentAdapter.notifyDataSetChanged();
            // Load-more stays on only for a full page: with pageSize 10, 10 items enables it and 9
            // disables it. pageNo advances only on a non-empty page.
            flag = data.getInvest_list().size() >= pageSize;
            activity.pageNo = pageIndex;
        } else {
            activity.updateEmptyView(true, offset);
        }
        activity.xlv_content.setPullLoadEnable(flag);
    }
    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        activity.getLoadingDialog().dismiss();
        activity.xlv_content.stopRefresh();
        // On error the no-record view is shown whatever is already listed.
        activity.noRecordView.setVisibility(View.VISIBLE);
    }
}
