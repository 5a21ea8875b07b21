/*
 * Maps duotou transfer and invest responses into the DtbSuccessBean used by the share screen,
 * formatting money fields through CommonUtil, and builds a loan's detail link according to the
 * share type.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.bean.DtbSuccessBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.vo.DtbInvestVo;
import com.galrono.firstp2p.vo.DtbTransVo;

/**
 * 分享数据映射，外部传入获取的数据，返回分享界面的数据，
 * 以及详情页的链接。
 *
 */
public class DtbShareMapper {

	/**
	 * 构造转让成功的分享数据
	 * @param data
	 * @return
	 */
	public static DtbSuccessBean buildTransSuccess(DtbTransVo data) {
		DtbSuccessBean bean = new DtbSuccessBean();
		bean.setName(data.getProject_name());
		// The money and manage-fee strings are parsed with parseCleanDouble and formatted again
		// with KEEP2SPLIT.
		bean.setMoney(CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT,false, CommonUtil.parseCleanDouble(data.getMoney())));
		bean.setPoundmoney(CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT,false, CommonUtil.parseCleanDouble(data.getManageFee())));
		return bean;
	}

	/**
	 * 构造投资成功的分享数据
	 * @param data
	 * @return
	 */
	public static DtbSuccessBean buildInvestSuccess(DtbInvestVo data) {

		DtbSuccessBean bean = new DtbSuccessBean();
		bean.setName(data.getProject_name());
		bean.setMoney(CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT,false, CommonUtil.parseCleanDouble(data.getMoney())));
		bean.setFreerate(data.getFeeRate());
		bean.setFreedays(data.getFeeDays());

		return bean;
	}

	/**
	 * 根据类型构造详情页的链接
	 * @param dealLoanId
	 * @param shareType 
	 * @return
	 */
	public static String buildDetailUrl(String dealLoanId, int shareType){
		String link = "";
		// Only share types 1 and 2 produce a link, and any other type returns the empty string.
		// dealLoanId is appended as given, so a null id becomes the text null.
		if (shareType == 1){
			link = Constant.getServerUrl().concat("duotou/DealLoadDetail") + "?deal_loan_id=" + dealLoanId;
		} else if(shareType == 2){
			link = Constant.getServerUrl().concat("duotou/ApplyTrans") + "?deal_loan_id=" + dealLoanId;
		}
	
		return link;
	}

}
