/*
 * Gives plugin screens a shared request flow. Each loading post helper shows the loading dialog
 * and hands the request to the RequestManager singleton. When that call returns false, the helper
 * closes the dialog and re-enables the next button. The dialog is created lazily, kept in
 * mReadingProgress and reused until closeProgressDialog or onDestroy dismisses it and clears the
 * field. onCreate registers the exit receiver with the local broadcast manager and onDestroy
 * unregisters the same instance.
 */
package com.ixtefen.plugin.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.ixtefen.plugin.request.ResponseCallback;
import com.ixtefen.plugin.request.RequestManager;
import com.ixtefen.plugin.utils.ResourceUtils;
import com.melnetec.plugin.verify.views.CircleProgressDialog;

/**
 * Base for plugin screens. It locks the screen to portrait, listens on a local broadcast for
 * "com.melnetec.plugin.EXIT", and keeps one shared loading dialog.
 */
public class BaseActivity extends Activity
{
	public static final String KEY_FROM = "enter_from";
	protected final int MSG_CLOSE_LOADING_DIALOG = 100;
	protected final String KEY_RECEIVER = "key_receiver";
	/**
	 * Single shared dialog; null means none exists yet, and every show method builds one on demand
	 * with the "qb_loading_dialog" style.
	 */
	public CircleProgressDialog mReadingProgress;
	protected LocalBroadcastManager mLocalBroadcastManager;
	/**
	 * Read through getNextBtnClickable. The loading post helpers put it back to true when the
	 * request call returns false, and nothing in this class sets it to false.
	 */
	protected boolean isNextBtnCanClick = true;
	/**
	 * Built with this activity when the instance is constructed, so it exists before onCreate
	 * runs.
	 */
	protected Handler mHandler = new LoadingDialogCloseHandler(this);
	protected BroadcastReceiver myBroadcastReceiver;

	/**
	 * Delegates to cancelAll on the shared RequestManager; the dialog and the next button state
	 * here are left unchanged.
	 */
	protected void cancel()
	{
		RequestManager.getInstance().cancelAll();
	}

	public void closeProgressDialog()
	{
		// Clearing the field after dismiss makes the next show call construct a new dialog;
		// calling this when no dialog exists does nothing.
		if (this.mReadingProgress != null)
		{
			this.mReadingProgress.dismiss();
			this.mReadingProgress = null;
		}
	}

	protected boolean getNextBtnClickable()
	{
		return this.isNextBtnCanClick;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setProgressBarIndeterminateVisibility(false);
		// 不允许横竖屏切换
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The receiver instance is kept in a field so onDestroy can unregister exactly what was
		// registered.
		this.myBroadcastReceiver = new ExitBroadcastReceiver(this);
		this.mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		if (this.mLocalBroadcastManager != null)
			this.mLocalBroadcastManager.registerReceiver(this.myBroadcastReceiver, new IntentFilter("com.melnetec.plugin.EXIT"));
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Both references are checked because registration is skipped when the manager is null.
		if ((this.mLocalBroadcastManager != null) && (this.myBroadcastReceiver != null))
			this.mLocalBroadcastManager.unregisterReceiver(this.myBroadcastReceiver);
		if (this.mReadingProgress != null)
		{
			this.mReadingProgress.dismiss();
			this.mReadingProgress = null;
			return;
		}
	}

	/**
	 * Shows a non-cancelable dialog, then starts the request. On a false result the dialog is
	 * closed and the next button re-enabled at once, so the screen is not left blocked.
	 */
	protected <T> void post(String params, boolean needDecode, ResponseCallback callback, Class<T> modelClass)
	{
		showProgressDialog();
		if (!RequestManager.getInstance().postWithDialog(this, params, needDecode, callback, modelClass, false, false))
		{
			setNextBtnClickable(true);
			closeProgressDialog();
		}
	}

	/**
	 * Same flow as the first post, but the caller chooses cancelability; a cancelable dialog also
	 * gets the dismiss listener from showProgressDialog(boolean).
	 */
	protected <T> void post(boolean cancelable, String params, boolean needDecode, ResponseCallback callback, Class<T> modelClass)
	{
		showProgressDialog(cancelable);
		if (!RequestManager.getInstance().postWithDialog(this, params, needDecode, callback, modelClass, false, false))
		{
			setNextBtnClickable(true);
			closeProgressDialog();
		}
	}

	/**
	 * Uses postSimple instead of postWithDialog, with the same dialog and false-result handling.
	 */
	protected <T> void postForOnline(String params, boolean needDecode, ResponseCallback callback, Class<T> modelClass)
	{
		showProgressDialog();
		if (!RequestManager.getInstance().postSimple(this, params, needDecode, callback, modelClass, false, false))
		{
			setNextBtnClickable(true);
			closeProgressDialog();
		}
	}

	/**
	 * Passes _ignoreStatus as the last flag to postWithDialog, where the other post helpers pass
	 * false.
	 */
	protected <T> void postIgnorStatus(String params, boolean needDecode, ResponseCallback callback, Class<T> modelClass, boolean _ignoreStatus)
	{
		showProgressDialog();
		if (!RequestManager.getInstance().postWithDialog(this, params, needDecode, callback, modelClass, false, _ignoreStatus))
		{
			setNextBtnClickable(true);
			closeProgressDialog();
		}
	}

	/**
	 * No dialog is shown and the boolean result is ignored, so the next button state is not
	 * restored here.
	 */
	protected <T> void postWithoutLoading(String params, boolean needDecode, ResponseCallback callback, Class<T> modelClass)
	{
		RequestManager.getInstance().postWithDialog(this, params, needDecode, callback, modelClass, false, false);
	}

	/**
	 * Differs from postWithoutLoading only in the sixth argument, true instead of false.
	 */
	protected <T> void postWithoutLoadingJson(String params, boolean needDecode, ResponseCallback callback, Class<T> modelClass)
	{
		RequestManager.getInstance().postWithDialog(this, params, needDecode, callback, modelClass, true, false);
	}

	/**
	 * Calls postWithDialogAndFlag, forwarding withoutDialog as an extra last argument.
	 */
	protected <T> void postWithoutLoadingNoDialog(String params, boolean needDecode, ResponseCallback callback, Class<T> modelClass, boolean withoutDialog)
	{
		RequestManager.getInstance().postWithDialogAndFlag(this, params, needDecode, callback, modelClass, false, false, withoutDialog);
	}

	protected void setNextBtnClickable(boolean isNextBtnCanClick)
	{
		this.isNextBtnCanClick = isNextBtnCanClick;
	}

	public void showProgressDialog()
	{
		// Acts only when no dialog exists or the existing one is hidden; while a dialog is showing
		// the call does nothing.
		if ((this.mReadingProgress == null) || (!this.mReadingProgress.isShowing()))
		{
			if (this.mReadingProgress == null)
				this.mReadingProgress = new CircleProgressDialog(this, ResourceUtils.getStyleId(this, "qb_loading_dialog"));
			this.mReadingProgress.setCancelable(false);
			this.mReadingProgress.show();
		}
	}

	public void showProgressDialog(String message)
	{
		// Because of this guard, a new message is not applied to a dialog that is already showing.
		if ((this.mReadingProgress == null) || (!this.mReadingProgress.isShowing()))
		{
			if (this.mReadingProgress == null)
				this.mReadingProgress = new CircleProgressDialog(this, ResourceUtils.getStyleId(this, "qb_loading_dialog"));
			this.mReadingProgress.setMessage(message);
			this.mReadingProgress.setCancelable(false);
			this.mReadingProgress.show();
		}
	}

	public void showProgressDialog(String message, boolean cancelable)
	{
		if ((this.mReadingProgress == null) || (!this.mReadingProgress.isShowing()))
		{
			if (this.mReadingProgress == null)
				this.mReadingProgress = new CircleProgressDialog(this, ResourceUtils.getStyleId(this, "qb_loading_dialog"));
			this.mReadingProgress.setCancelable(cancelable);
			this.mReadingProgress.setMessage(message);
			this.mReadingProgress.show();
		}
	}

	public void showProgressDialog(boolean cancelable)
	{
		if ((this.mReadingProgress == null) || (!this.mReadingProgress.isShowing()))
		{
			if (this.mReadingProgress == null)
				this.mReadingProgress = new CircleProgressDialog(this, ResourceUtils.getStyleId(this, "qb_loading_dialog"));
			this.mReadingProgress.setCancelable(cancelable);
			this.mReadingProgress.show();
			// The dismiss listener is set only for cancelable dialogs, after show. A reused dialog
			// keeps a listener set by an earlier cancelable call until closeProgressDialog drops
			// the instance.
			if (cancelable)
				this.mReadingProgress.setOnDismissListener(new LoadingDialogDismissListener(this));
		}
	}
}
