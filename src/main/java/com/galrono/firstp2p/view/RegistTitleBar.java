/*
 * Drives the title bar of a three-step registration flow. It shows a background for the current
 * step, offers a customer-service call through a confirm dialog, and decides what back does at
 * each step. The step field, set through setStep, is read at click time by the back handler and by
 * the call dialog's analytics, so the bar must be told about every step change. Views are looked
 * up in the activity's layout, so construction must follow setContentView.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.ImageView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.DialogManager;
import com.galrono.firstp2p.util.SiteConfig;

public class RegistTitleBar implements View.OnClickListener{
	
	/**
	 * Current step, from 1 to 3. It starts at 1, but the step-1 background is not applied until
	 * setStep is called.
	 */
	int step = 1;//1,2,3
	
	BaseActivity activity;
	
	ImageView backButton;
	ImageView callPhoneButton;
	
	ImageView titleBackground;
	
	
	public RegistTitleBar(BaseActivity activity)
	{
		this.activity = activity;
		
		initViews();
	}

	private void initViews() {
		backButton = (ImageView) activity.findViewById(R.id.registtitlebar_img_back);
		callPhoneButton = (ImageView) activity.findViewById(R.id.registtitlebar_img_callphone);
		
		titleBackground = (ImageView) activity.findViewById(R.id.registtitlebar_img_titlebg);
		
		backButton.setOnClickListener(this);
		callPhoneButton.setOnClickListener(this);
	}
	
	/**
	 * Values other than 1, 2 or 3 are stored but leave the background image unchanged.
	 */
	public void setStep(int step)
	{
		this.step = step;
		if(this.step == 1)
		{
			titleBackground.setImageResource(R.drawable.registsteponetitlebg);
		}
		else if(this.step == 2)
		{
			titleBackground.setImageResource(R.drawable.registsteptwotitlebg);
		} 
		else if (this.step == 3) 
		{
			titleBackground.setImageResource(R.drawable.registstepthreetitlebg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.registtitlebar_img_back:
			handleBack();
			break;
		// 点击电话图标时， 弹出提示框
		case R.id.registtitlebar_img_callphone:
            // The dialog title shows the support number from SiteConfig, which is also the number
            // dialed on confirm.
            GeneralDialogBean bean = new GeneralDialogBean();
            bean.setStr_title("如遇问题,请联系客服\n" + SiteConfig.getCustomerServicePhone());
            bean.setStr_okbtn("呼叫");
            bean.setStr_cancelbtn("取消");
            bean.setListener(new DialogManager.DialogCallback() {

                @Override
                public void onConfirm(GeneralDialogRespBean bean) {
					// Only steps 1 and 2 record an analytics event; step 3 dials without one.
					if (step == 1) {
						CommonUtil.trackEvent(activity, "step1ServicePhone");
					} else if (step == 2) {
						CommonUtil.trackEvent(activity, "step2ServicePhone");
					}
                    bean.getDialog().dismiss();
                    // The dial target is a tel: URI built from the same support number.
                    CommonUtil.dial(activity, "tel:" + SiteConfig.getCustomerServicePhone());
                }

                @Override
                public void onCancel(GeneralDialogRespBean bean) {
                    bean.getDialog().dismiss();
                }
            });
            activity.getDialogManager().showDialog(bean);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Step 1 closes the activity at once, while steps 2 and 3 ask first. Any other step value does
	 * nothing.
	 */
	public void handleBack()
	{
		if(step == 1)
		{
			// finish only schedules the close, so the activity is still usable as a context for
			// the event recorded next.
			activity.finish();
			CommonUtil.trackEvent(activity, "step1Close");
		}
		else if (step == 2) 
		{
			//要退出注册吗
            GeneralDialogBean bean = new GeneralDialogBean();
            bean.setStr_title("要退出注册吗？");
            bean.setStr_message("验证码可能会有延迟，\n不再多等待一下吗？");
            bean.setStr_okbtn("我再想想");
            bean.setStr_cancelbtn("退出");
            // The OK button keeps the user on the page and the cancel button leaves, so exiting
            // happens in onCancel. Event names are logged as they stand, so the exit records
            // step2Confirm.
            bean.setListener(new DialogManager.DialogCallback() {

                @Override
                public void onConfirm(GeneralDialogRespBean bean) {
                    bean.getDialog().dismiss();
                    CommonUtil.trackEvent(activity, "step2Cancel");
                }

                @Override
                public void onCancel(GeneralDialogRespBean bean) {
                    bean.getDialog().dismiss();
                    CommonUtil.trackEvent(activity, "step2Confirm");
                    activity.finish();
                }
            });
            activity.getDialogManager().showDialog(bean);
			// Logged as soon as the dialog is shown, before the user picks either button.
			CommonUtil.trackEvent(activity, "step2Back");
		}
		else if (step == 3) {
			//要退出注册吗
            GeneralDialogBean bean = new GeneralDialogBean();
            bean.setStr_title("要退出注册吗？");
            bean.setStr_message("还差一步就成功了");
            bean.setStr_okbtn("我再想想");
            bean.setStr_cancelbtn("退出");
            // Same stay/leave buttons as step 2, but staying records no event and leaving records
            // exitregistwithnoinfo.
            bean.setListener(new DialogManager.DialogCallback() {

                @Override
                public void onConfirm(GeneralDialogRespBean bean) {
                    bean.getDialog().dismiss();
                }

                @Override
                public void onCancel(GeneralDialogRespBean bean) {
                    bean.getDialog().dismiss();
                    CommonUtil.trackEvent(activity, "exitregistwithnoinfo");
                    activity.finish();
                }
            });
            activity.getDialogManager().showDialog(bean);
			CommonUtil.trackEvent(activity, "step3Back");
		}
	}
}
