/*
 * Builds and shows this activity's dialogs. The loading spinner and the full-screen image dialog
 * are each created once and reused. The general confirm/cancel, fund tips, redemption rate,
 * password, update and withdrawal dialogs are built fresh on every call. Many public methods are
 * thin aliases that forward to showLoadingDialog, dismissLoading, showGeneralDialog, the image
 * methods or showWithdrawDialog. Clicks are reported either through the GeneralDialogBean's
 * DialogCallback, which gets a GeneralDialogRespBean holding the dialog and its view, or as
 * ResultCallback codes 0 and 1. The loading, general, password, update and withdraw dialogs check
 * activity.isActivityAlive() before showing; the image and fund dialogs do not.
 */
package com.galrono.firstp2p.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.FundAgreementAdapter;
import com.galrono.firstp2p.adapter.FundRedeemRateAdapter;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.view.CustomDialogView;
import com.galrono.firstp2p.vo.FundRedeemInfoVo;
import com.galrono.firstp2p.vo.FundWxlcAgreementVo;

import java.util.ArrayList;

public class DialogManager {

	/**
	 * Stays null until the first showLoadingDialog call creates it, and is reused after that;
	 * dismissLoading relies on the null check.
	 */
	public Dialog loadingDialog;
	/**
	 * Both buttons of showGeneralDialog report here with the same response bean. The click
	 * handlers in this class call no dismiss, so the bean is the listener's handle on the dialog.
	 */
	public interface DialogCallback{
		public void onConfirm(GeneralDialogRespBean bean);
		public void onCancel(GeneralDialogRespBean bean);
	}
	BaseActivity activity;

	/**
	 * The activity is the context for every dialog and also supplies the isActivityAlive check.
	 */
	public DialogManager(BaseActivity activity) {
		super();
		this.activity = activity;
	}
	public void showLoading() {
		showLoadingDialog(true);
	}

	/**
	 * isCancel only controls back-key cancelling; outside touches never cancel, set once at
	 * creation. Calling this while the dialog is visible just updates cancelability.
	 */
	public void showLoadingDialog(boolean isCancel) {
		if(loadingDialog == null){
			loadingDialog = new Dialog(activity, R.style.noTitleDialog);
			// Clears the dim flag so the screen behind stays undimmed while loading.
			loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			loadingDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.loadingdialog, null));
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		loadingDialog.setCancelable(isCancel);
		// The !isShowing check means repeated calls never stack. The alive check avoids showing a
		// window for a finishing activity, which Android rejects.
		if (!loadingDialog.isShowing() && activity.isActivityAlive()) {
			loadingDialog.show();
		}
	}

	/**
	 * Does nothing when the loading dialog was never created or is already hidden.
	 */
	public void dismissLoading() {
		if(loadingDialog != null){
			if (loadingDialog.isShowing() && activity.isActivityAlive()) {
				loadingDialog.dismiss();
			}
		}
	}

	// ---- 调用处用到的其他写法 ----

	public void show() {
		// The no-argument aliases below always make the loading dialog back-cancelable, because
		// showLoading passes true.
		showLoading();
	}

	public void display() {
		showLoading();
	}

	public void showProgress() {
		showLoading();
	}

	public void showProgressDialog() {
		showLoading();
	}

	public void showLoadingDialog() {
		showLoading();
	}

	public void show(boolean isCancel) {
		showLoadingDialog(isCancel);
	}

	public void showLoading(boolean isCancel) {
		showLoadingDialog(isCancel);
	}

	public void showWithCancelable(boolean isCancel) {
		showLoadingDialog(isCancel);
	}

	public void showProgress(boolean isCancel) {
		showLoadingDialog(isCancel);
	}

	/**
	 * Like setLoading, this also shows the loading dialog instead of only changing a flag, because
	 * it forwards to showLoadingDialog.
	 */
	public void setCancelable(boolean isCancel) {
		showLoadingDialog(isCancel);
	}

	public void setLoading(boolean isCancel) {
		showLoadingDialog(isCancel);
	}

	public void dismiss() {
		dismissLoading();
	}

	public void hide() {
		dismissLoading();
	}

	public void hideLoading() {
		dismissLoading();
	}

	public void hideProgress() {
		dismissLoading();
	}

	public void dismissProgress() {
		dismissLoading();
	}

	public void showDialog(GeneralDialogBean dialogbean) {
		showGeneralDialog(dialogbean);
	}

	public void show(GeneralDialogBean dialogbean) {
		showGeneralDialog(dialogbean);
	}

	/**
	 * The showGuide overloads open the shared full-screen image dialog, using R.layout.imgdialog
	 * unless a layout is given.
	 */
	public void showGuide(int res, ResultCallback callback) {
		showImageDialog(res, callback);
	}

	public void showGuide(int res, ResultCallback callback, int layoutId) {
		showImageDialogWithLayout(res, callback, layoutId);
	}

	/**
	 * numStr is passed through unchanged; showWithdrawDialog formats it.
	 */
	public void showConfirmDialog(ResultCallback callback, String numStr) {
		showWithdrawDialog(callback, numStr);
	}
	
	
	/**
	 * 
	 * @Description:显示对话框
	 * @param dialogbean 
	 */
	public void showGeneralDialog(final GeneralDialogBean dialogbean) {
		// A new dialog and view are made on every call and no field keeps them. Only the respBean
		// handed to the listener lets a caller reach this dialog later.
		final Dialog dialog = new Dialog(activity,R.style.noTitleDialog);
		final CustomDialogView dialogview = new CustomDialogView(activity);
		final GeneralDialogRespBean respBean = new GeneralDialogRespBean();
		respBean.setDialog(dialog);
		respBean.setDialogContentView(dialogview);
		if (!StringUtil.isEmpty(dialogbean.getStr_title())) {
			dialogview.setTitle(dialogbean.getStr_title());
		}
		// A custom content view wins over the text message. The plain message TextView is hidden,
		// and the view is added to the content container at full width and wrapped height.
		if(dialogbean.mContentView!=null){
			dialogview.getMessageLayout().findViewById(R.id.dv_tv_message).setVisibility(View.GONE);
			dialogview.getMessageLayout().findViewById(R.id.dv_lin_message).setVisibility(View.VISIBLE);
			ViewGroup content = (ViewGroup) dialogview.getMessageLayout().findViewById(R.id.dv_ll_content);
			content.addView(dialogbean.mContentView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}else if (!StringUtil.isEmpty(dialogbean.getStr_message())) {
			// -1 for both colour and size means no styling. If either one is set, setMessageStyle
			// receives both values, including the -1 of the unset one.
			if (dialogbean.getInt_color() == -1 && dialogbean.getInt_textsize() == -1) {
				dialogview.setMessage(dialogbean.getStr_message());
			} else {
				dialogview.setMessageStyle(dialogbean.getStr_message(), dialogbean.getInt_color(), dialogbean.getInt_textsize());
			}
		}
		// 确定按钮的点击
		if (!StringUtil.isEmpty(dialogbean.getStr_okbtn())) {
			// The button appears only when its label is non-empty. The listener keeps the bean and
			// respBean and reports onConfirm.
			dialogview.setOkButton(new OkClickListener(this, dialogbean, respBean), dialogbean.getStr_okbtn());
		}

		// The cancel click reports onCancel only; with no listener the click does nothing here.
		if (!StringUtil.isEmpty(dialogbean.getStr_cancelbtn())) {
			dialogview.setCancelButton(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogbean.getListener()!=null) {
						dialogbean.getListener().onCancel(respBean);
					}
				}
			}, dialogbean.getStr_cancelbtn());
		}
		// Cancelability comes from the bean; a back-key cancel fires no DialogCallback.
		dialog.setCancelable(dialogbean.isCancelable());
		dialog.setContentView(dialogview.getRootView());
		// For a fresh dialog !isShowing is always true, so the alive check is the guard that
		// matters.
		if (activity.isActivityAlive() && !dialog.isShowing()) {
			dialog.show();
		}
	}
	
	
	
	/**
	 * Shared full-screen dialog, created by getFullscreenDialog and reused for every image dialog.
	 */
	public Dialog fullscreenDialog;
	public void showImageDialog(int res, ResultCallback callback) {
		showImageDialogWithLayout(res, callback, R.layout.imgdialog);
	}
	
	/**
	 * res is an image resource shown in imgdialog_content, which layoutId must contain. A request
	 * made while the dialog is already showing is dropped. A tap anywhere on the view dismisses it
	 * and reports 0; back or outside-touch cancelling reports nothing.
	 */
	public void showImageDialogWithLayout(int res, final ResultCallback callback, int layoutId) {
		if(!getFullscreenDialog().isShowing()){
			getFullscreenDialog().dismiss();
			View view = View.inflate(activity, layoutId, null);
			getFullscreenDialog().setContentView(view);
			// setContentView has given the view layout params, so they can be resized here to the
			// full screen height and width; requestLayout applies the new size.
			view.getLayoutParams().height = CommonUtil.getScreenHeight(activity);
			view.getLayoutParams().width = CommonUtil.getScreenWidth(activity);
			AppLog.logDebug(view.getLayoutParams().height+"   bbbbbb   "+view.getLayoutParams().width);
			view.requestLayout();
			((ImageView)view.findViewById(R.id.imgdialog_content)).setImageResource(res);
			getFullscreenDialog().show();
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					getFullscreenDialog().dismiss();
					if(callback!=null){
						callback.onResult(0);
					}
				}
			});
		}
	}

	/**
	 * The dim flag is cleared, dimAmount is set to 0.5 and the flag is added again, so the
	 * backdrop is half-dimmed. Back and outside touches cancel the dialog.
	 */
	final Dialog getFullscreenDialog() {
		if(fullscreenDialog == null){
			fullscreenDialog = new Dialog(activity, R.style.fullscreen);
			fullscreenDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			WindowManager.LayoutParams params = fullscreenDialog.getWindow().getAttributes();
			params.dimAmount = .5f;
			fullscreenDialog.getWindow().setAttributes(params);
			fullscreenDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			fullscreenDialog.setCanceledOnTouchOutside(true);
			fullscreenDialog.setCancelable(true);
			fullscreenDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
					fullscreenDialog.dismiss();
				}
			});
		}
		return fullscreenDialog;
	}
	
	
	/**
	 * 展示基金提示的对话框
	 */
	public void showFundTipsDialog(BaseActivity activity, FundWxlcAgreementVo fundwxlcAgreements, String title, final ResultCallback callback, boolean full) {
		View view = View.inflate(this.activity, R.layout.dialog_fundtipsview, null);
		final Dialog dialog = new Dialog(this.activity, R.style.noTitleDialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		ListView listView = (ListView) view.findViewById(R.id.dv_lv_tipscontent);
		if(!full){
			LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) listView.getLayoutParams();
			layoutParams.height = (int)(layoutParams.height*0.3);
			listView.setLayoutParams(layoutParams);
		}
		// A non-empty hint becomes a list header with 10 dp top padding and 14 dp text. It is
		// added before setAdapter, which older Android versions require for header views.
		if(!StringUtil.isEmpty(fundwxlcAgreements.getHint())){
			TextView headerView = new TextView(activity);
			headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			headerView.setPadding(0, CommonUtil.dpToPx(activity, 10), 0, 0);
			headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			headerView.setText(fundwxlcAgreements.getHint());
			listView.addHeaderView(headerView);
		}
		
		FundAgreementAdapter adapter = new FundAgreementAdapter(activity, fundwxlcAgreements.getAgreements(),listView);
		listView.setAdapter(adapter);
		final TextView tv_tipstitle = (TextView) view.findViewById(R.id.dv_tv_title);
		tv_tipstitle.setText(title);
		// OK reports 0 and cancel reports 1, each before dismissing. An outside touch does not
		// close the dialog, but the back key still cancels it without a callback.
		view.findViewById(R.id.dv_btn_ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(callback!=null){
					callback.onResult(0);
				}
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.dv_btn_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(callback!=null){
					callback.onResult(1);
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * 展示基金提示的赎回费率对话框
	 */
	public void showFundRedeemRateDialog(BaseActivity activity, ArrayList<FundRedeemInfoVo.RateListEntity> rateItems) {
		// A null or empty list shows nothing at all.
		if(rateItems == null || rateItems.size()==0){
			return;
		}
		View view = View.inflate(this.activity, R.layout.dialog_fundredeemrateview, null);
		final Dialog dialog = new Dialog(this.activity, R.style.noTitleDialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		ListView listView = (ListView) view.findViewById(R.id.dv_lv_tipscontent);
		FundRedeemRateAdapter adapter = new FundRedeemRateAdapter(activity, rateItems);
		listView.setAdapter(adapter);
		Button btnOk = (Button) view.findViewById(R.id.dv_btn_ok);
		btnOk.setText("我知道了");
		btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * The only button dismisses the dialog; cancelable is false, so the back key cannot close it.
	 */
	public void showModifyPwdDialog() {
		final Dialog dialog = new Dialog(activity, R.style.noTitleDialog);
		View view = View.inflate(activity, R.layout.dialog_requiremodifypwd, null);
		view.findViewById(R.id.requiremodifepwd_btn_gotomodify).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(false);
		dialog.setContentView(view);
		if (activity.isActivityAlive() && !dialog.isShowing()) {
			dialog.show();
		}
	}
	
	/*
     * 版本更新提示
     */
	public void showUpdateDialog(final ResultCallback callback, final boolean isKill, String app_ver, String app_desc) {
		// With isKill true, confirm reports 0 and then calls show, so this non-cancelable dialog
		// stays up. With isKill false, the refuse text is made visible through the UI handler and
		// closes the dialog without a callback.
		final Dialog dialog = new Dialog(activity.getActivityContext(), R.style.noTitleDialog);
		View dialogView = View.inflate(activity, R.layout.dialog_update, null);
		if(!isKill) {
			final TextView refuseText = (TextView) dialogView.findViewById(R.id.tv_update_refuse);
			refuseText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			activity.getUiHandler().post(new Runnable() {
				public void run() {
					refuseText.setVisibility(View.VISIBLE);
				}
			});
		}
		// Confirm always reports 0 before deciding whether to dismiss. The version label gets
		// app_ver plus a fixed suffix, or empty text when app_ver is empty.
		TextView confirmText = (TextView) dialogView.findViewById(R.id.tv_update_confirm);
		confirmText.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(callback!=null){
					callback.onResult(0);
				}
				if(isKill){
					dialog.show();
				}else{
					dialog.dismiss();
				}
			}
			
		});
		((TextView)dialogView.findViewById(R.id.tv_app_version)).setText(StringUtil.isEmpty(app_ver)?"":app_ver + " 新升级，快来优先体验吧");
		((TextView)dialogView.findViewById(R.id.tv_update_features)).setText(StringUtil.isEmpty(app_desc)?"":app_desc);
		dialog.setCancelable(false);
		dialog.setContentView(dialogView);
		if (activity.isActivityAlive() && !dialog.isShowing()) {
			dialog.show();
		}
	}
	
	/**
     * 提现
     */
	public void showWithdrawDialog(final ResultCallback callback,String numStr) {
		// Cancel only dismisses, while confirm dismisses and then reports 0. numStr must be
		// non-null because contains is called on it.
		final Dialog dialog = new Dialog(activity.getActivityContext(), R.style.noTitleDialog);
		View dialogView = View.inflate(activity, R.layout.dialog_withdraw, null);
		dialogView.findViewById(R.id.btn_cancel_withdraw).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();							
			}
		});
		dialogView.findViewById(R.id.btn_do_withdraw).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				if(callback != null){
					callback.onResult(0);
				}
				
			}
		});
		
		TextView cashNum = (TextView) dialogView.findViewById(R.id.tv_money_mount);
		// Two decimals are appended only when there is no point: "100" becomes "100.00", while
		// "100.5" stays "100.5".
		if(!numStr.contains(".")){
			numStr = numStr + ".00";
		}
		cashNum.setText("￥" + numStr);
		
		// A back-key cancel just dismisses, with no callback.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){

			@Override
			public void onCancel(DialogInterface arg0) {
				dialog.dismiss();
			}
			
		});
		dialog.setContentView(dialogView);
		if (activity.isActivityAlive() && !dialog.isShowing()) {
			dialog.show();
		}
	}
}
