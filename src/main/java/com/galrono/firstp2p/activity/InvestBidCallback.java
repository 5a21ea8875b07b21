/*
 * Handles the result of submitting an investment from the confirm page. A failure runs the base
 * error handling, closes the loading indicator, gives the activity a fresh order id and registers
 * its broadcast receiver again. A success records analytics and closes the indicator. When a bid
 * result is present, it also builds the follow-up screen's Intent, stores it on the activity,
 * broadcasts a list refresh and starts that screen.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.BidVo;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 投资网络请求监听事件.
 */

class InvestBidCallback extends HttpCallback<BidVo> {
    final InvestConfirmWebViewActivity activity;
    /**
     * Request parameters of the bid. Its money entry is read as a String for analytics and for the
     * success screens.
     */
    final HashMap params;

    InvestBidCallback(InvestConfirmWebViewActivity activity, BaseActivity baseActivity, HashMap params) {
        super(baseActivity);
        this.activity=activity;
        this.params=params;
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        activity.getProgressHelper().dismissLoading();
        // A new token replaces the order id, so a retry is sent under a different id from the one
        // that failed.
        activity.orderId = CommonUtil.generateUniqueToken();
        activity.registerBroadcast();
    }

    @Override
    public void onSuccess(BidVo bidVo) {
        CommonUtil.trackEvent(activity, "investagreeinvestsuccess");
        HashMap<String, String> eventParams = new HashMap<>();
        String money = (String) this.params.get("money");
        DecimalFormat format = CommonUtil.getNumberFormat(CommonUtil.NumberFormatType.INTEGER);
        // The amount is scaled to hundredths and formatted with the integer format. A money of
        // "12.5" that parses to 12.5 is passed to the format as 1250.0.
        eventParams.put("__ct__", format.format(100.0D * CommonUtil.parseCleanDouble(money)));
        CommonUtil.trackEventWithParams(activity.getActivity(), "amountDeal", eventParams);
        activity.getProgressHelper().dismissLoading();
        // The analytics above run even when bidVo is null; only the navigation depends on it.
        if (bidVo != null) {
            // A welfare item leads to the donation success screen, which receives only the money.
            // Otherwise the invest success screen receives the item's title, type and label, plus
            // the bonus, coupon and prize fields of the bid result.
            if (activity.welfare) {
                activity.pendingIntent = new Intent(activity, DonateSuccessActivity.class);
                activity.pendingIntent.putExtra("key_donate_money", (String) this.params.get("money"));
            } else {
                activity.pendingIntent = new Intent(activity, InvestSuccessActivity.class);
                activity.pendingIntent.putExtra(InvestSuccessActivity.produceNameKey, activity.investItem.getTitle());
                activity.pendingIntent.putExtra(InvestSuccessActivity.produceTmoneyKey, (String) this.params.get("money"));
                activity.pendingIntent.putExtra(InvestSuccessActivity.productTypeKey, activity.investItem.getDeal_type());
                activity.pendingIntent.putExtra(InvestSuccessActivity.redGiftCountKey, bidVo.getBonus_ttl());
                activity.pendingIntent.putExtra(InvestSuccessActivity.redGiftUrlKey, bidVo.getBonus_url());
                activity.pendingIntent.putExtra(InvestSuccessActivity.redGiftTitleKey, bidVo.getBonus_title());
                activity.pendingIntent.putExtra(InvestSuccessActivity.redGiftContentKey, bidVo.getBonus_content());
                activity.pendingIntent.putExtra(InvestSuccessActivity.redGiftImageUrlKey, bidVo.getBonus_face());
                activity.pendingIntent.putExtra(InvestSuccessActivity.redGiftDialogContentKey, bidVo.getBonus_bid_finished());
                activity.pendingIntent.putExtra(InvestSuccessActivity.investCouponKey, bidVo.getGoodPrice());
                activity.pendingIntent.putExtra(InvestSuccessActivity.investCouponTypeKey, bidVo.getGoodTitle());
                activity.pendingIntent.putExtra(InvestSuccessActivity.acquireTitleKey, bidVo.getPrize_title());
                activity.pendingIntent.putExtra(InvestSuccessActivity.labelTypeKey, activity.investItem.getLabeltype());
                activity.pendingIntent.putExtra(InvestSuccessActivity.redGiftMsgKey, bidVo.getBonus_msg());
                activity.pendingIntent.putExtra(InvestSuccessActivity.o2oPrizeTypeKey, bidVo.getPrize_type());
                activity.pendingIntent.putExtra(InvestSuccessActivity.o2oPrizeUrlKey, bidVo.getPrize_url());
            }
            // The refresh-required broadcast is sent before the new screen starts.
            // InvestListReceiver reacts to this action by showing its fast invest panel.
            CommonUtil.sendAppBroadcast("com.galrono.firstp2p.refreshp2plistrequire");
            activity.startActivity(activity.pendingIntent);
        }
    }
}
