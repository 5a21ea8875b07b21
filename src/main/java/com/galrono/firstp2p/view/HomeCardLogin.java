/*
 * Shows a card that invites a logged-out user to log in or register, and hides it when a user is
 * logged in. init inflates and binds the layout, registers for the logout broadcast and refreshes
 * the view. Each refresh starts a cache load for the bottom tab icon data, then loads its
 * background image or clears the decoration, and sets the card's visibility from the login state.
 * Button taps pass through a repeat-click guard before opening the login or registration screen.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.RegistStepOneActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.DataCacheUtil;
import com.galrono.firstp2p.util.RepeatClickGuard;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.MainActBottomTabIconVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

@Deprecated
public class HomeCardLogin extends BaseView2 {
    DisplayImageOptions imageOptions;

    ImageLoadingListener imageLoadingListener;
    /**
     * Read in loadBackground right after the cache load is started, so it holds whatever value has
     * been set by then.
     */
    MainActBottomTabIconVo tabIcon;

    RepeatClickGuard helper;

    @Bind(R.id.homecardlogin_btn_login)
    Button btn_login;

    @Bind(R.id.homecardlogin_btn_regist)
    Button btn_regist;
    RootActivity.BroadcastCallBack logoutReceiver;

    @Bind(R.id.iv_decoration)
    ImageView iv_decoration;
	@Override
	public void init() {
		setContentLayout((LinearLayout)View.inflate(activity, R.layout.homecard_general_login, null));
        ButterKnife.bind(this, getContentLayout());
        registerReceivers();
        refreshView();
    }

    protected void registerReceivers(){
        //广播
        activity.addBroadcastAction("com.galrono.firstp2p.logout");
        activity.addReceiveBroadcastCallBack(logoutReceiver);
    }

    protected void refreshView() {
        updateLoginState();
    }

    private void loadBackground() {
        DataCacheUtil.loadCache("bottom_tab_icon_key",
                new HomeCardLoginListener(this));
        // An image is fetched only when tabIcon exists and has a non-empty mBgImg; otherwise the
        // decoration is cleared so a previous image does not remain.
        if(tabIcon != null && !StringUtil.isEmpty(tabIcon.mBgImg)){
            CommonUtil.getImageLoader(activity).loadImage(tabIcon.mBgImg, getImageOptions(), getImageLoadingListener());
        }else{
            iv_decoration.setImageBitmap(null);
        }
    }

    public void updateLoginState(){
        loadBackground();
        UserInfoUtil.getUserinfo();
        // Visible only while no user is logged in.
        getView2().setVisibility(UserInfoUtil.isLogin()? View.GONE:View.VISIBLE);
    }

    private DisplayImageOptions getImageOptions(){
        // Built once and reused: memory and disk caching, ARGB_8888 bitmaps, and EXIF data taken
        // into account.
        if(imageOptions == null)
            imageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisc(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .considerExifParams(true)
                    .build();

        return imageOptions;
    }

    private ImageLoadingListener getImageLoadingListener(){
        // Created once; HomeCardLoginImageListener receives this card.
        if(imageLoadingListener == null)
            imageLoadingListener = new HomeCardLoginImageListener(this);

        return imageLoadingListener;
    }

    @OnClick({R.id.homecardlogin_btn_login,R.id.homecardlogin_btn_regist})
    public void onClick(View view){
        // Both branches return early when the guard reports a tap within its window, so a double
        // tap opens only one screen.
        switch (view.getId()){
            case R.id.homecardlogin_btn_login:
                if(helper.isWithinOneSecond()){
                    break;
                }
                // Before opening login, TabNewMainActivity is sent code 11 with the mine tab id.
                CommonUtil.invokeCallBack(TabNewMainActivity.class, 11, new Object[]{R.id.mainbottom_rela_mine});
                activity.startActivity(LoginActivity.createIntent(activity, ""));
                break;
            case R.id.homecardlogin_btn_regist:
                if(helper.isWithinOneSecond()){
                    break;
                }
                Intent intent = new Intent(activity, RegistStepOneActivity.class);
                // Marks the registration as started from this card with the value 1.
                intent.putExtra("key_registfrom",1);
                activity.startActivity(intent);
                break;
            default:
        }
    }
    /**
     * Passes a null activity to the superclass, so init must not run until activity is set.
     */
    protected HomeCardLogin(){
        super(null);
    }
}
