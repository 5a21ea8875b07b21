/*
 * Process-wide manager of the wallet's pages. init binds a context, a launch intent and a root
 * FrameLayout, and showHomeView attaches the lazily built home page to that root and makes it the
 * current page. Key events and activity results are forwarded to the current page. It also keeps a
 * list of registered activities, which finishActivities closes together. init must run before
 * showHomeView, since the home page is built from the stored context and intent and added to
 * rootLayout.
 */
package com.ixtefen.plugin.utils;

import com.melnetec.plugin.verify.utils.Logger;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixtefen.plugin.walletView.BaseView;
import com.ixtefen.plugin.walletView.WXWalletHomeView;

import java.util.ArrayList;

/**
 *
 * 页面管理器
 */
public class ViewManager {
	FrameLayout rootLayout;
	BaseView homeView;
	ArrayList<BaseView> views = new ArrayList<BaseView>();
	Context context;
	Intent intent;
	BaseView currentView;
	/**
	 * Created on the first getInstance call and kept in this static field from then on.
	 */
	static ViewManager instance;

	/**
	 * 获取单例
	 */
	public static ViewManager getInstance() {
		if (instance == null) {
			instance = new ViewManager();
		}
		return instance;
	}

	/**
	 * 界面返回处理
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		if (currentView != null) {
			currentView.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 添加activity到管理列表
	 * @param activity
	 */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public ArrayList<Activity> activities = new ArrayList<Activity>();

	/**
	 * 初始化View容器
	 * @param context
	 * @param intent
	 * @param rootLayout
	 */
	public void init(Context context, Intent intent, FrameLayout rootLayout) {
		this.intent = intent;
		this.context = context;
		if (rootLayout != null) {
			this.rootLayout = rootLayout;
		} else {
			// When no layout is supplied, a new root is inflated from the "qb_rootlayout" resource
			// and can only be reached through getRootLayout.
			this.rootLayout = (FrameLayout) LayoutInflater.from(this.context).inflate(
					ResourceUtils.getLayoutId(this.context, "qb_rootlayout"), null);
		}
		if (this.rootLayout.getChildCount() > 0) {
			this.rootLayout.removeAllViews();
		}
		// Clearing homeView makes the next getOrCreateHomeView build a new home page bound to the
		// new context and intent.
		homeView = null;
	}

	public void showHomeView(Intent intent) {
		BaseView baseView = getOrCreateHomeView();
		Logger.log("ouou", "baseView:"+baseView);
		if (baseView != null) {
			baseView.regestControlCall(this);
			// A view can have only one parent, and addView throws otherwise, so the page is first
			// detached from any earlier container.
			ViewGroup oldContainer = (ViewGroup) baseView.getParent();
			if (oldContainer != null) {
				oldContainer.removeView(baseView);
			}
			currentView = baseView;
			rootLayout.addView(baseView);
			views.add(baseView);
		}
	}

	public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
		if (currentView != null) {
			return currentView.onKeyDown(keyCode, event);
		}
		return false;
	}

	public BaseView getOrCreateHomeView() {
		// The first call builds the home page; later calls return the same instance and reload it
		// with a loading indicator when isNeedRefresh is true. homeView is cast, so it must be a
		// WXWalletHomeView.
		if (homeView == null) {
			homeView = new WXWalletHomeView(context, intent);
		} else {
			// refresh
			if (((WXWalletHomeView) homeView).isNeedRefresh()) {
				((WXWalletHomeView) homeView).refreshWithLoading();
			}
		}
		return homeView;
	}
	public View getRootLayout(){
		return rootLayout;
	}
	/**
	 * Goes through getOrCreateHomeView, so it also creates the home page if none exists yet.
	 */
	public void refreshHomeWithLoading(){
		((WXWalletHomeView) getOrCreateHomeView()).refreshWithLoading();
	}
	public void refreshHome(){
		((WXWalletHomeView) getOrCreateHomeView()).refresh();
	}

	/**
	 * 销毁所有已打开的页面
	 */
	public void finishActivities() {
		for (int i = 0; i < activities.size(); i++) {
			Activity a = activities.get(i);
			// Null and already-finishing activities are skipped; clearing afterwards stops the
			// list from holding finished activities.
			if (a != null && !a.isFinishing()) {
				a.finish();
			}
		}
		activities.clear();
	}

}
