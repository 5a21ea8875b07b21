/*
 * Builds a non-cancelable dialog from the rz_ucf_dialog layout, with a title bar and icon, content
 * text, optional images above and below the content, and confirm and cancel buttons. init finds
 * every view by name through ResourceUtils. Its flag selects single-button mode, which hides the
 * cancel button and divider and installs UcfConfirmClickListener and UcfSearchKeyListener. Callers
 * then fill the dialog through the setters. setStyleText appends a coloured, clickable tail
 * handled by UcfStyleTextSpan, which receives this dialog.
 */
package com.melnetec.plugin.verify.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnetec.plugin.verify.utils.ResourceUtils;

public class UcfDialog extends Dialog {

    private LinearLayout mTitleLayout;
    private TextView mTitle;
    private TextView mContent;
    private ImageView mAboveContentImg;
    private ImageView mUnderContentImg;
    private TextView mConfirmBtn;
    private TextView mCancelBtn;
    /**
     * Package-private so that UcfStyleTextSpan can start activities from it.
     */
    Context mContext;

    /**
     * sRes goes to init as the single-button flag.
     */
    public UcfDialog(Context context, int theme, boolean sRes) {
        super(context, theme);
        init(context, sRes);
    }

    /**
     * cancelable goes to init as the single-button flag, not to setCancelable, and init always
     * makes the dialog non-cancelable.
     */
    public UcfDialog(Context context, boolean cancelable, String confirm,
              String cancel, View.OnClickListener confirmListener,
              View.OnClickListener cancelListener) {
        super(context);
        init(context, cancelable);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private ImageView mTitleImg;

    protected void init(Context context, boolean flag) {
        // Stored first because the resource lookups below read mContext.
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(
                ResourceUtils.getLayoutId(mContext, "rz_ucf_dialog"), null);
        this.setContentView(view);

        mTitle = (TextView) view.findViewById(ResourceUtils.getViewId(mContext,
                "title_text"));
        mTitleLayout = (LinearLayout) view.findViewById(ResourceUtils.getViewId(mContext,
                "title_layout"));
        mContent = (TextView) view.findViewById(ResourceUtils.getViewId(
                mContext, "content_text"));
        mTitleImg = (ImageView) view.findViewById(ResourceUtils.getViewId(
                mContext, "title_icon"));
        mAboveContentImg = (ImageView) view.findViewById(ResourceUtils
                .getViewId(mContext, "above_content_img"));
        mUnderContentImg = (ImageView) view.findViewById(ResourceUtils
                .getViewId(mContext, "under_content_img"));
        mConfirmBtn = (TextView) view.findViewById(ResourceUtils.getViewId(
                mContext, "confirm"));
        mCancelBtn = (TextView) view.findViewById(ResourceUtils.getViewId(
                mContext, "cancel"));

        // With the flag false, both buttons stay visible and neither gets a listener here, so
        // callers attach them through setConfirmBtn and setCancelBtn.
        if (flag) {
            // 单个按钮
            view.findViewById(ResourceUtils.getViewId(mContext, "button_divider")).setVisibility(View.GONE);
            view.findViewById(ResourceUtils.getViewId(mContext, "cancel")).setVisibility(View.GONE);
            mConfirmBtn.setOnClickListener(new UcfConfirmClickListener(this));
        }

        if (flag) {
            this.setOnKeyListener(new UcfSearchKeyListener(this));
        }

        // Applied whatever the flag is, so the back key never cancels, and in single-button mode
        // key events go to UcfSearchKeyListener.
        this.setCancelable(false);
    }

    public void setAboveImageView(int image) {
        mAboveContentImg.setBackgroundResource(image);
        mAboveContentImg.setVisibility(View.VISIBLE);
    }

    public void setCancelBtn(String text, View.OnClickListener confirmListener) {
        mCancelBtn.setText(text);
        mCancelBtn.setOnClickListener(confirmListener);
    }

    /**
     * Replaces the listener that init set in single-button mode.
     */
    public void setConfirmBtn(String text, View.OnClickListener confirmListener) {
        mConfirmBtn.setText(text);
        mConfirmBtn.setOnClickListener(confirmListener);
    }

    /**
     * 自定义按钮样式
     */
    public void setConfirmBtn(String text, View.OnClickListener confirmListener, Drawable btnBackground, int textColor) {
        mConfirmBtn.setText(text);
        mConfirmBtn.setOnClickListener(confirmListener);
        mConfirmBtn.setBackgroundDrawable(btnBackground);
        mConfirmBtn.setTextColor(textColor);
    }

    public void setContent(CharSequence content) {
        mContent.setText(content);
    }

    public void setContentLeft() {
        mContent.setGravity(Gravity.LEFT);
    }

    public void setStyleText(String content, final boolean isPhone, final String url,
                             final String title) {
        // Content "Hi " (3 characters) plus "help" puts both spans over 3 to 7. The old text is
        // taken through toString, so spans from a previous call are lost and only the latest tail
        // stays coloured and clickable.
        String totalStr = mContent.getText().toString() + content;
        SpannableStringBuilder styledText = new SpannableStringBuilder(totalStr);

        styledText.setSpan(
                new ForegroundColorSpan(Color.rgb(255, 114, 67)),
                mContent.getText().length(), totalStr.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The colour span and the click span share one range, and LinkMovementMethod below is what
        // delivers taps to the click span.
        styledText.setSpan(new UcfStyleTextSpan(this, isPhone, content, title, url),
                mContent.getText().length(), totalStr.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mContent.setMovementMethod(LinkMovementMethod.getInstance());
        mContent.setText(styledText);

    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setTitleIcon(int image) {
        mTitleImg.setImageResource(image);
    }

    public void setTitleIconVisible(boolean isVisible) {
        mTitleImg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String content) {
        mTitle.setText(content);
    }

    public void setTitleTextSize(float size) {
        // TextView.setTextSize(float) reads the value in scaled pixels (sp).
        mTitle.setTextSize(size);
    }

    public void setTitleVisible(boolean visible) {
        mTitleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTitleLayout.invalidate();
    }

    public void setUnderImageView(int image) {
        mUnderContentImg.setBackgroundResource(image);
        mUnderContentImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
    }

}
