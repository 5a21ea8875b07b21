/*
 * Wraps the Umeng ShareAction for sharing pages and images to WEIXIN and WEIXIN_CIRCLE. The
 * constructor creates the ShareAction for the given activity, installs a loading dialog in the
 * library's static Config.dialog and registers the Weixin key and secret from AppKeys. Each method
 * either opens a board limited to those two platforms or shares straight to one. Each routes
 * results to a ShareListener, which reads shareTag, successMessage, sendResultBroadcast and
 * activity from this object. release drops the static dialog and the activity reference when the
 * page goes away.
 */
package com.galrono.firstp2p.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.InputStream;

/**
 * 
 * 分享辅助工具类
 * 
 */
public abstract class ShareHelper {

    String shareTag = "share"; // 分享标签
    String successMessage = "分享成功";// 分享成功的提示信息；
    /**
     * Read by ShareListener for toasts and broadcasts; setActivity changes it, but shareAction
     * keeps the activity passed to the constructor.
     */
    protected Activity activity; // 传入的Activity
    private ShareAction shareAction;
    /**
     * 分享成功时是否发送广播
     */
    boolean sendResultBroadcast;

    private UMShareListener shareListener = new ShareListener(this);

    public ShareHelper(Activity activity, String shareTag) {
        super();
        this.activity = activity;
        this.shareTag = shareTag;
        // Runs with the constructor's activity, so the ShareAction and the loading dialog both
        // belong to that activity.
        initShare();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 页面销毁时调用：放开对页面的引用，包括分享库静态持有的加载对话框
     */
    public void release() {
        Config.dialog = null;
        activity = null;
    }

    private void initShare() {
        shareAction = new ShareAction(activity);
        Config.dialog = createLoadingDialog();
        PlatformConfig.setWeixin(AppKeys.getWeixinKey(), AppKeys.getWeixinSecret());
    }

    /**
     * 创建加载提示对话框
     * 
     * @return
     */
    private Dialog createLoadingDialog() {
        Dialog loadingDialog = new Dialog(activity, R.style.noTitleDialog);
        // Clearing FLAG_DIM_BEHIND keeps the page behind the loading dialog undimmed.
        loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View loadingDialogLayout = inflater.inflate(R.layout.loadingdialog, null);
        loadingDialog.setContentView(loadingDialogLayout);
        loadingDialog.setCanceledOnTouchOutside(true);// 设置点击空白处关闭
        loadingDialog.setCancelable(true);
        return loadingDialog;
    }

    /**
     * 分享开始
     */
    public void onShareStart() {
    }

    private void openShareList(final Activity activity, String title, String titleUrl, String content, final String imageUrl) {
        UMImage image = null;
        // StringUtil.isEmpty also treats "null" as empty, so such a URL shares with no image.
        if (!StringUtil.isEmpty(imageUrl)) {
            image = new UMImage(activity, imageUrl);
        }
        // The main package shares titleUrl as is; other packages pass it through
        // CommonUtil.wrapShareUrl first, and every method here that builds a target URL from
        // titleUrl follows the same rule.
        String url = AppKeys.isMainPackage() ? titleUrl : CommonUtil.wrapShareUrl(titleUrl);
        // open() shows a board with only the two Weixin targets; the chosen target receives the
        // title, text, image and URL.
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withTitle(title).withText(content)
            .withMedia(image).withTargetUrl(url).open();
    }

    private void openShareListWithBitmap(final Activity activity, String title, String titleUrl, String content, Bitmap bitmap) {
        UMImage image = null;
        if (bitmap != null) {
            image = new UMImage(activity, bitmap);
        } else {
            // Without a bitmap the cached default icon is used, so this path always shares an
            // image.
            image = new UMImage(activity, getDefaultBitmap());
        }

        String url = AppKeys.isMainPackage() ? titleUrl : CommonUtil.wrapShareUrl(titleUrl);
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withTitle(title).withText(content)
            .withMedia(image).withTargetUrl(url).open();
    }

    public void showShare(final Activity activity, String title, String titleUrl, String content, final String imageUrl, SHARE_MEDIA shareMedia) {
        UMImage image = null;
        if (!StringUtil.isEmpty(imageUrl)) {
            image = new UMImage(activity, imageUrl);
        }
        String url = AppKeys.isMainPackage() ? titleUrl : CommonUtil.wrapShareUrl(titleUrl);
        // share() skips the board and sends straight to shareMedia.
        shareAction.setPlatform(shareMedia).setCallback(shareListener).withTitle(title).withText(content).withMedia(image).withTargetUrl(url).share();
    }

    /**
     * 设置成功的提示
     * 
     * @param message
     */
    public void setSuccessMessage(String message) {
        this.successMessage = message;
    }

    /**
     * 分享到微信朋友圈
     *
     * @param activity
     * @param bitmap
     */
    public void shareToWeixinCircle(final Activity activity, Bitmap bitmap) {
        // A null bitmap returns with no share and no callback.
        if (null == bitmap) {
            return;
        }
        UMImage image = new UMImage(activity, bitmap);
        // Title, text and target URL are empty, so only the image goes out.
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withTitle("").withText("").withMedia(image).withTargetUrl("")
            .share();
    }

    /**
     * 分享图片到微信或微信朋友圈
     *
     * @param activity
     * @param bitmap
     * @param shareMedia
     */
    public void shareBitmapToPlatform(final Activity activity, Bitmap bitmap, SHARE_MEDIA shareMedia) {
        if (null == bitmap) {
            return;
        }
        UMImage image = new UMImage(activity, bitmap);
        // Only WEIXIN and WEIXIN_CIRCLE are handled; any other platform does nothing.
        if (shareMedia == SHARE_MEDIA.WEIXIN) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withTitle("").withText("").withMedia(image).withTargetUrl("").share();
        } else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withTitle("").withText("").withMedia(image).withTargetUrl("")
                .share();
        }
    }

    /**
     * 打开分享列表分享图片
     */
    public void openBitmapShareList(final Activity activity, Bitmap bitmap) {
        if (null == bitmap) {
            return;
        }
        UMImage image = new UMImage(activity, bitmap);
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withTitle("").withText("").withMedia(image)
            .withTargetUrl("").open();
    }

    /**
     * 打开分享框
     * 
     * @param activity 显示分享框的activity
     * @param title 分享标题/微信朋友圈文字
     * @param titleUrl 分享点击后跳转的url，微信朋友圈不显示
     * @param content 分享文本内容
     * @param imgPath 分享图片
     */
    public void showShare(final Activity activity, String title, String titleUrl, String content, final String imgPath) {
        // 分享List
        openShareList(activity, title, titleUrl, content, imgPath);
    }

    /**
     * 使用Bitmap分享
     */
    public void showShareWithBitmap(final Activity activity, String title, String titleUrl, String content, Bitmap bitmap) {
        openShareListWithBitmap(activity, title, titleUrl, content, bitmap);
    }

    public boolean isSendResultBroadcast() {
        return sendResultBroadcast;
    }

    public void setSendResultBroadcast(boolean sendResultBroadcast) {
        this.sendResultBroadcast = sendResultBroadcast;
    }

    Bitmap defaultBitmap;

    public Bitmap getDefaultBitmap() {
        // Decoded once, on first use, with the current activity's resources, and kept for later
        // shares.
        if (defaultBitmap == null) {
            // 默认分享图标
            defaultBitmap = decodeRawBitmap(activity, R.drawable.redgifticondefault);
        }
        return defaultBitmap;
    }

    public Bitmap decodeRawBitmap(Context context, int resid) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel with no alpha, half of ARGB_8888; e.g. a 200x200 image
        // takes 80,000 bytes instead of 160,000.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resid);
        return BitmapFactory.decodeStream(is, null, opt);
    }
}
