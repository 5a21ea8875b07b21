/*
 * Base for the app's fragments, adding one-time lazy loading, title-bar helpers, a shared toast,
 * page statistics and access to the host activity's dialog manager. onCreate caches the host
 * activity as context and, only when it is a BaseActivity, as baseActivity; getProgressHelper and
 * onDestroy depend on that field. lazyLoad runs onLazyLoad at most once while loaded stays true,
 * and defers to onResume when no view exists yet. onResume and onPause report page start and end
 * to MobclickAgent, and onDestroy dismisses the host's loading dialog and drops callbacks this
 * class registered in the MobileApplication pool.
 */
package com.galrono.firstp2p;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.DialogManager;
import com.galrono.firstp2p.util.RepeatClickGuard;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ShowToast")
public abstract class BaseFragment extends Fragment {

    /** 防重复点击 */
    public RepeatClickGuard session = new RepeatClickGuard();
    private Context context;
    private BaseActivity baseActivity;
    private String title;
    private Toast toast;
    protected Handler handler;
    /**
     * Set when lazyLoad was called before the view existed; onResume checks it and retries the
     * load.
     */
    private boolean pendingLazyLoad;
    /**
     * Set before onLazyLoad runs, so a nested or repeated lazyLoad call returns early; a subclass
     * can clear it to allow another load.
     */
    protected boolean loaded;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (getActivity() instanceof BaseActivity)
            baseActivity = (BaseActivity) getActivity();
        // One toast is built here and reused by showToast, so quick successive messages replace
        // the text of the same toast instead of queuing new ones.
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public final void lazyLoad()
    {
        if ((!needsLazyLoad()) || (loaded))
        {
            return;
        }
        // Before onCreateView has returned there is no view to fill, so the load is only marked
        // pending and replayed from onResume.
        if (getView() == null)
        {
            pendingLazyLoad = true;
        }
        else
        {
            pendingLazyLoad = false;
            loaded = true;
            onLazyLoad();
        }
    }

    /**
     * 是否需要延迟加载
     * 
     * @return
     */
    protected boolean needsLazyLoad()
    {
        return false;
    }

    /**
     * 延迟加载 如果{lazyLoad()}被调用之前，为了避免重复加载数据，子类应继承此方法，而不是{lazyLoad()}
     */
    public void onLazyLoad()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        AppLog.logWarn("@@@@@@@@@@@"+getPageName()+"@@@@@@@@@@");
        return view;
    }

    @Override
    public Context getContext()
    {
        // Falls back to the activity when called before onCreate has cached it.
        if (context == null)
            context = getActivity();
        return context;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTitleText(String title, View titleView)
    {
        // Unlike setTitleRightImage there is no null check, so titleView must contain
        // R.id.titleText.
        TextView tv = (TextView) titleView.findViewById(R.id.titleText);
        tv.setVisibility(View.VISIBLE);
        tv.setText(title);
    }

    public void setTitleRightImage(View titleView, int resId,
            ResultCallback callback)
    {
        ImageView ivRight = (ImageView) titleView
                .findViewById(R.id.titlebar_img_right);
        // Title layouts without a right image are left unchanged.
        if (ivRight != null)
        {
            ivRight.setImageResource(resId);
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setOnClickListener(new TitleBarClickListener(this,
                    callback));
        }
    }

    public Handler getHandler()
    {
        // Created on first use and reused afterwards.
        if (handler==null)
            handler= new FragmentHandler(this);
        return handler;
    }
    
    public boolean isSessionValid() {
        return session.isWithinOneSecond();
    }
    
    public void showToast(String text) {
        toast.setText(text);
        toast.show();
    }
    
    public BaseActivity getBaseActivity() {
        return baseActivity;
    }
    
    @Override
    public void onResume()
    {
        //友盟统计
        super.onResume();
        // The reported page name is "tab_" plus the fully qualified class name, matched by
        // onPageEnd in onPause.
        MobclickAgent.onPageStart("tab_" + this.getClass().getName());

        // Completes a lazy load that was requested before the view was created.
        if (pendingLazyLoad)
        {
            lazyLoad();
        }
    }
    @Override
    public void onPause()
    {
        //友盟统计
        super.onPause();
        MobclickAgent.onPageEnd("tab_" + this.getClass().getName());
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放BaseActivity为本界面设置的对话框
        if (baseActivity != null)
            baseActivity.getProgressHelper().dismissLoading();
        //防止内存泄露
        MobileApplication.removeCallBackFromPool(this.getClass());
    }
    public boolean isLogin(){
        return UserInfoUtil.isLogin();
    }
    DialogManager progressHelper;
    public DialogManager getProgressHelper() {
        // Requires a BaseActivity host: if onCreate found another activity type, getBaseActivity
        // returns null and this line throws NullPointerException. The result is cached after the
        // first call.
        if(progressHelper==null)
            progressHelper=getBaseActivity().getProgressHelper();
        return progressHelper;
    }
    public DialogManager getDialogManager() {
        return getProgressHelper();
    }

    /**
     * 由子类提供各自不同的页面名称，供数据统计用
     */
    public String getPageName(){
       return CommonUtil.getClassNameWithoutInner(getClass());
    }
	/**
	 * 注册请求对象的回调
	 * @param resultCallBack
	 * @Title: registerCallBack
	 * @return: void
	 */
	public void registerCallBack(ResultCallback resultCallBack) {
		// Keyed by runtime class, so callbacks from all instances of one fragment class share a
		// pool entry and are all removed in onDestroy.
		putCallBackIntoPool(this.getClass(), resultCallBack);
	}

    /** 真正将回调存放入回调池 */
	public void putCallBackIntoPool(Class<?> klazz,
			ResultCallback resultCallBack) {
		MobileApplication.putCallBackIntoPool(klazz, resultCallBack);
	}

    public void onDataRefresh()
    {
    }
}
