/*
 * Bottom dialog that offers a gift in one of three variants, chosen by giftType. "o2o" and
 * "acquire" open a web page described by the coupon URL. Every other value, including the default
 * "bonus", opens a share sheet through RedGiftHelper. Callers create it with newInstance and then
 * set the share fields, coupon URL and gift name through setters before showing it. onCreateDialog
 * reads giftType and the gift name, and the click handler reads the rest.
 */
package com.galrono.firstp2p.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.WebViewO2ONotabAct;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.RedGiftHelper;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;

/**
 * 拼人品弹出框
 *
 */
public class RedGiftDialogFragment extends SafeDialogFragment implements View.OnClickListener {

    // 当前Activity
    BaseActivity activity;

    /**
     * Main action button. It shares or opens the coupon page depending on giftType, then
     * dismisses.
     */
    private Button sendButton;

    // 取消按钮
    private ImageView closeButton;

    // 标志
    private TextView flagText;

    /**
     * Hint line under the flag text, whose wording depends on giftType.
     */
    private TextView tipsText;

    /**
     * Its background drawable is chosen by giftType in onCreateDialog.
     */
    private LinearLayout parentLayout;

    /**
     * Null until onCreateDialog runs, which is why release checks it.
     */
    RedGiftHelper redGiftHelper;

    /**
     * Compared with equals against "o2o" and "acquire", so it must not be null. Any other value
     * selects the share variant.
     */
    String giftType = "bonus";

    /**
     * Required by the system to recreate the fragment.
     */
    public RedGiftDialogFragment() {
    }

    /**
     * Private constructor used by newInstance. giftType lives in a field, not in
     * arguments, so it is lost if the system recreates the fragment.
     */
    private RedGiftDialogFragment(String giftType) {
        this.giftType = giftType;
    }

    public static RedGiftDialogFragment newInstance(String giftType) {
        RedGiftDialogFragment dialogFragment = new RedGiftDialogFragment(giftType);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses a custom style with no title, anchored at bottom center and lifted by wl.y below.
        Dialog dialog = new Dialog(getActivity(), R.style.redGiftDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        // The cast requires the host to be a BaseActivity. The same reference is reused by the
        // click handler and the helper.
        activity = (BaseActivity) getActivity();
        // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog's window to the window behind it,
        // so the page below stays usable.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        // With bottom gravity, y moves the window up from the bottom edge, here by 60 dp converted
        // to pixels.
        wl.y = CommonUtil.dpToPx(activity, 60.0F);
        dialog.getWindow().setAttributes(wl);

        View dialogView = activity.getLayoutInflater().inflate(R.layout.sendredgiftdialognew, null);
        dialog.setContentView(dialogView);
        redGiftHelper = new RedGiftHelper(activity);
        sendButton = (Button) dialogView.findViewById(R.id.sendredgiftdialog_btn_send);
        closeButton = (ImageView) dialogView.findViewById(R.id.sendredgiftdialog_img_cancel);
        flagText = (TextView) dialogView.findViewById(R.id.sendredgiftdialog_tv_flag);
        tipsText = (TextView) dialogView.findViewById(R.id.sendredgiftdialog_tv_tips);
        parentLayout = (LinearLayout) dialogView.findViewById(R.id.sendredgiftdialog_lin_parent);

        // Texts and backgrounds follow giftType. The "acquire" variant shows the name from
        // setGiftName, so that name must be set before the dialog is created.
        if (giftType.equals("o2o")) {
            flagText.setText("一次选择礼券的机会");
            tipsText.setText("您也可以在\"礼券\"中领取");
            sendButton.setBackgroundResource(R.drawable.redgift_morecouponbg);
            parentLayout.setBackgroundResource(R.drawable.redgiftcoupon_background);
        } else if (giftType.equals("acquire")) {
            flagText.setText("" + getGiftName());
            tipsText.setText("您也可以在\"礼券\"中领取");
            sendButton.setBackgroundResource(R.drawable.redgift_couponbg);
            parentLayout.setBackgroundResource(R.drawable.redgift_background);
        } else {
            flagText.setText("拼手气" + SiteConfig.getBonusName());
            tipsText.setText("您也可以在\"" + SiteConfig.getBonusName() + "\"中分享");
            sendButton.setBackgroundResource(R.drawable.redgift_bonusbg);
            parentLayout.setBackgroundResource(R.drawable.redgift_background);

        }
        sendButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        return dialog;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.sendredgiftdialog_btn_send:
                // Share variant: title, link, content and image come from the setters, and the
                // getters turn empty values into "".
                if (!giftType.equals("o2o") && !giftType.equals("acquire")) {
                    redGiftHelper.showShare(activity, getTitle(), getShareUrl(), getContent(), getImageUrl());
                } else {
                    Intent intent = new Intent(activity, WebViewO2ONotabAct.class);
                    // Coupon variants copy six query parameters of couponUrl into the intent.
                    // Uri.getQueryParameter gives null for a missing key, and that null is stored
                    // as the extra.
                    Uri uri = Uri.parse(couponUrl);
                    String url = uri.getQueryParameter("url");
                    String titleName = uri.getQueryParameter("title");
                    String needback = uri.getQueryParameter("needback");
                    String needrefresh = uri.getQueryParameter("needrefresh");
                    String identity = uri.getQueryParameter("identity");
                    String needcloseall = uri.getQueryParameter("needcloseall");

                    intent.putExtra("title", titleName);
                    intent.putExtra("url", url);
                    intent.putExtra("needback", needback);
                    intent.putExtra("needcloseall", needcloseall);
                    intent.putExtra("needrefresh", needrefresh);
                    intent.putExtra("identity", identity);
                    startActivity(intent);
                }
                // Either action closes the dialog, so it does not stay over the share sheet or the
                // opened page.
                dismiss();
                break;
            case R.id.sendredgiftdialog_img_cancel:
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Forwards to RedGiftHelper.refresh, and the helper exists only after onCreateDialog has run.
     */
    public void refreshGift() {
        redGiftHelper.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 释放分享助手持有的页面
     */
    public void release() {
        if (redGiftHelper != null) {
            redGiftHelper.release();
        }
    }

    // 标题
    String title = "";

    // 信息说明
    String content = "";

    // 分享图片地址
    String imageUrl = "";

    // 分享项目详细页URL
    String shareUrl = "";

    // 扩展字段
    String extra = "";

    /**
     * Read only by the coupon variants when the send button is pressed, so it must be set before
     * then.
     */
    private String couponUrl = "";

    private String giftName = "";

    public String getTitle() {
        // Stores "" back into the field for any value StringUtil.isEmpty accepts, so the share
        // call receives "" in that case. The other share getters below follow the same rule.
        if (StringUtil.isEmpty(title)) {
            title = "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        if (StringUtil.isEmpty(content)) {
            content = "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        if (StringUtil.isEmpty(imageUrl)) {
            imageUrl = "";
        }
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShareUrl() {
        if (StringUtil.isEmpty(shareUrl)) {
            shareUrl = "";
        }
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
}
