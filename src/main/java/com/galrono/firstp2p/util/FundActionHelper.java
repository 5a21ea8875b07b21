/*
 * Groups the fund-side requests and data conversions. Each instance request method builds a post
 * RequestVo with the fund flag, a response class to parse into and a parameter map, then hands it
 * to RequestDispatcher with a callback that receives this helper, using the activity's request
 * tag. Two of these methods show the activity's loading indicator first. The static methods copy
 * fields from response or list objects into the beans used by the success, detail and redeem
 * screens, and format amounts for display.
 */
package com.galrono.firstp2p.util;

import android.text.SpannableString;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.bean.FundDetailBean;
import com.galrono.firstp2p.bean.FundRedeemBean;
import com.galrono.firstp2p.bean.FundSuccessBean;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.vo.FundAgreementVo;
import com.galrono.firstp2p.vo.FundCheckTimeVo;
import com.galrono.firstp2p.vo.FundOrdersVo;
import com.galrono.firstp2p.vo.FundRedeemVo;
import com.galrono.firstp2p.vo.FundSignAgreementVo;
import com.galrono.firstp2p.vo.FundWithdrawVo;
import com.galrono.firstp2p.vo.FundWxlcAgreementVo;
import com.galrono.firstp2p.vo.FundsItem;
import com.galrono.firstp2p.vo.PayInfoVo;
import com.galrono.firstp2p.vo.PurchaseVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 基金功能辅助工具类
 *
 */
public class FundActionHelper {

	/**
	 * 查询交易时间
	 *
	 * @param baseActivity
	 * @param scene
	 * @param callback
	 */
	public void checkTradingTime(BaseActivity baseActivity, String scene, ResultCallback callback) {
		RequestVo vo = new RequestVo();
		vo.setRequestUrl("fund/check-trading-time");
		vo.type = "post";
		vo.flag = RequestVo.FLAG_FUND;
		vo.context = baseActivity;
		vo.obj = FundCheckTimeVo.class;
		vo.requestDataMap = new HashMap<>();
		vo.requestDataMap.put("scene", scene);
		// FundCheckTimeCallback receives this helper together with the caller's callback, and the
		// caller gets the result through it.
		RequestDispatcher.dispatch(vo, new FundCheckTimeCallback(this, baseActivity, callback), baseActivity.getRequestTag());
	}

	/**
	 * 获取支付签约信息
	 * @see #getUpdateAccountAgreements
	 */
	@Deprecated
	public void getPaySignInfo(BaseActivity baseActivity, ResultCallback callback) {

		baseActivity.getLoadingHelper().showLoading(false);
		RequestVo vo = new RequestVo();
		vo.setRequestUrl("user/get-ucf-pay-sign-info");
		vo.type = "post";
		vo.flag = RequestVo.FLAG_FUND;
		vo.context = baseActivity;
		vo.obj = PayInfoVo.class;
		// An empty parameter map is still sent.
		vo.requestDataMap = new HashMap<String, String>();
		RequestDispatcher.dispatch(vo, new PayInfoCallback(this, baseActivity, baseActivity, callback), baseActivity.getRequestTag());
	}

	/**
	 * 基金协议
	 * @param baseActivity
	 * @param callback
	 */
	public void getUpdateAccountAgreements(BaseActivity baseActivity, ResultCallback callback) {
		RequestVo vo = new RequestVo();
		vo.setRequestUrl("user/get-update-account-agreements");
		vo.type = "post";
		vo.flag = RequestVo.FLAG_FUND;
		vo.context = baseActivity;
		vo.obj = FundWxlcAgreementVo.class;
		vo.requestDataMap = new HashMap<String, String>();
		// The loading indicator is shown just before dispatch. The request carries no parameters.
		baseActivity.getLoadingHelper().showLoading();
		RequestDispatcher.dispatch(vo, new FundAgreementCallback(this, baseActivity, baseActivity, callback), baseActivity.getRequestTag());
	}

	public void signAgreements(BaseActivity mBaseActivity, String agreements) {
		RequestVo vo = new RequestVo();
		vo.setRequestUrl("user/user-sign-agreements");
		vo.type = "post";
		vo.flag = RequestVo.FLAG_FUND;
		vo.context = mBaseActivity;
		vo.obj = FundSignAgreementVo.class;
		vo.requestDataMap = new HashMap<>();
		// The agreements string is posted unchanged as agreementIds. No loading indicator is shown
		// and no caller callback is taken, so the outcome is handled only in
		// FundSignAgreementCallback.
		vo.requestDataMap.put("agreementIds", agreements);
		RequestDispatcher.dispatch(vo, new FundSignAgreementCallback(this, mBaseActivity), mBaseActivity.getRequestTag());
	}

	/**
	 * 拼接协议签名id
	 * @param responseVo
	 * @return
	 */
	public String joinAgreementIds(FundWxlcAgreementVo responseVo) {
		String agreementIds = "";

		// Every id is appended with a trailing comma and the last comma is then cut, so ids 3, 7
		// and 9 give "3,7,9" and an empty list gives an empty string. Ids are not filtered, so a
		// null id is written as null.
		for (int i = 0; i < responseVo.getAgreements().size(); i++) {
			agreementIds += responseVo.getAgreements().get(i).getId() + ",";
		}
		if (agreementIds.endsWith(",")) {
			agreementIds = agreementIds.substring(0, agreementIds.length() - 1);
		}

		return agreementIds;
	}
	/**
	 * 拼接协议签名id
	 * @param agreementVos
	 * @return
     */
	public String joinAgreementIdList(ArrayList<FundAgreementVo> agreementVos) {
		String agreementIds = "";

		for (int i = 0; i < agreementVos.size(); i++) {

			String id = agreementVos.get(i).getId();

			// Unlike joinAgreementIds, empty ids are skipped here, so ids "1", "" and "3" give
			// "1,3" with no doubled comma.
			if (!StringUtil.isEmpty(id)){
				agreementIds += id + ",";
			}

		}
		if (agreementIds.endsWith(",")) {
			agreementIds = agreementIds.substring(0, agreementIds.length() - 1);
		}

		return agreementIds;
	}

	/**
	 * 构造基金撤单成功的数据
	 * @param data
	 * @return
	 */
	public static FundSuccessBean buildWithdrawSuccess(FundWithdrawVo data) {

		FundSuccessBean bean = new FundSuccessBean();

		bean.setAmount(data.getAmount());
		bean.setArriveTimeDes(data.getArriveTimeDes());
		bean.setFundname(data.getFundName());
		// The progress text is fixed here, while the redeem and purchase builders take it from the
		// response.
		bean.setProgressState("撤单成功");
        bean.setOtherFundList(data.getOtherFundList());
		bean.setSuccessType(FundSuccessBean.TYPE_BACKOUT);

		return bean;
	}

	/**
	 * 构造基金赎回成功的数据
	 * @param data
	 * @return
	 */
	public static FundSuccessBean buildRedeemSuccess(FundRedeemVo data) {
		FundSuccessBean bean = new FundSuccessBean();

		bean.setAmount(data.getAmount());
		bean.setArriveTimeDes(data.getArriveTimeDes());
		bean.setFundname(data.getFundName());
		bean.setProgressState(data.getProgressState());
        bean.setOtherFundList(data.getOtherFundList());
		bean.setSuccessType(FundSuccessBean.TYPE_REDEEM);

		return bean;
	}

	/**
	 * 构造购买成功的数据
	 * @param data
	 * @return
	 */
	public static FundSuccessBean buildPurchaseSuccess(PurchaseVo data) {

		FundSuccessBean bean = new FundSuccessBean();

		// Only the purchase amount is reformatted with KEEP2. The withdraw and redeem builders
		// copy the amount as returned.
		bean.setAmount(CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2, true, data.getAmount()));
		bean.setArriveTimeDes(data.getArriveTimeDes());
		bean.setFundname(data.getName());
		bean.setProgressState(data.getProgressState());
        bean.setOtherFundList(data.getOtherFundList());
		bean.setSuccessType(FundSuccessBean.TYPE_PURCHASE);

		return bean;
	}

	/**
	 * 根据基金列表返回的item添加基金详情的必要数据
	 * @param data
	 * @return
	 */
	public static FundDetailBean buildFundDetail(FundsItem data) {

		FundDetailBean bean = new FundDetailBean();

		bean.setType(data.getType());
		bean.setFundCode(data.getCode());
		bean.setFundName(data.getName());
		bean.setFundStatus(data.getStatus());
        // Only the buy button state is carried over. buildFundDetailFromEntity also copies the
        // redeem button.
        bean.mBuyBtn = data.mBuyBtn;

		return bean;
	}

	/**
	 * 根据持有基金订单列表中的单个基金条目添加单个基金详情的数据
	 * @param data
	 * @return
	 */
	public static FundDetailBean buildFundDetailFromEntity(FundOrdersVo.FundsEntity data) {

		FundDetailBean bean = new FundDetailBean();

		bean.setType(data.getType());
		bean.setFundCode(data.getCode());
		bean.setFundName(data.getName());
		bean.setFundStatus(data.getStatus());
        bean.mBuyBtn = data.mBuyBtn;
        bean.mRedeemBtn = data.mRedeemBtn;

		return bean;
	}

    /**
     * 根据持有基金订单列表中的单个基金条目添加基金赎回的数据
     * @param data
     * @return
     */
    public static FundRedeemBean buildFundRedeem(FundOrdersVo.FundsEntity data) {

        FundRedeemBean bean = new FundRedeemBean();

        bean.setFundCode(data.getCode());
        bean.setFundName(data.getName());
        bean.mFundType = data.getType();

        return bean;
    }

	/**
	 * 高亮显示基金金额和收益
	 */
	public static SpannableString formatAmountSpannable(String target) {

		// 份 is checked before 元, so text containing both is highlighted on 份, and text containing
		// neither is wrapped without styling. target must not be null, because contains is called
		// on it.
		if (target.contains("份")){
			return CommonUtil.highlightText(target,"份",14);
		} else if (target.contains("元")){
			return CommonUtil.highlightText(target,"元",14);
		} else {
			return new SpannableString(target);
		}
	}

	/**
	 * 格式化起投金额,非空且超过一万显示为X.xx万元起,否则显示为X.xx元起
	 * @param fundLimit
	 * @return
     */
	public static String formatAmountWithUnit(String fundLimit){
		if (!StringUtil.isEmpty(fundLimit)){
			// The amount is formatted and then parsed back to a number. Only values strictly above
			// 10000 switch to the 万 unit, so 10000 itself stays in 元. A value that parses to 25000
			// becomes 2.5 and yields 2.5万元起. Input that StringUtil.isEmpty reports as empty is
			// returned unchanged.
			String formatMoney = CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2, true, fundLimit);
			double moneyPart = CommonUtil.parseCleanDouble(formatMoney);
			if (moneyPart > 10000){
				fundLimit = CommonUtil.trimTrailingZeros(String.valueOf(moneyPart / 10000)) + "万元起";
			} else {
				fundLimit = CommonUtil.trimTrailingZeros(formatMoney) + "元起";
			}
		}
		return fundLimit;
	}
}
