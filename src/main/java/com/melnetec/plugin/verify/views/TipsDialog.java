/*
 * Builds a non-cancelable tips dialog from the rz_tips_dialog layout, with a title, content text,
 * an optional image, a link, a clickable phone line and a confirm button. init finds each view by
 * name through ResourceUtils. It then attaches TipsBankListClickListener to the link, a
 * TipsPhoneSpan over the phone text and TipsConfirmClickListener to confirm. The setters later
 * change text, gravity, images and which of the link or phone line shows, and they rely on the
 * fields that init fills in both constructors.
 */
package com.melnetec.plugin.verify.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

public class TipsDialog extends Dialog {

    private TextView mConfirm;
    private TextView mTitle;
    private TextView mContent;
    private LinearLayout mTitleLayout;
    private TextView mLink;
    private ImageView mContentImg;

    public TipsDialog(Context context) {
        super(context);
        init(context);
    }

    public TipsDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    protected void init(Context context) {
        View view = LayoutInflater.from(context).inflate(
                ResourceUtils.getLayoutId(context, "rz_tips_dialog"), null);
        // The lookups below that use this.findViewById search the dialog's window, which holds
        // these views only after setContentView.
        this.setContentView(view);

        mTitle = (TextView) view.findViewById(ResourceUtils.getViewId(context,
                "title_text"));
        mTitleLayout = (LinearLayout) view.findViewById(ResourceUtils
                .getViewId(context, "title_layout"));
        mContent = (TextView) view.findViewById(ResourceUtils.getViewId(
                context, "content_text"));
        mPhone = (TextView) view.findViewById(ResourceUtils.getViewId(context,
                "phone_num"));
        mContentImg = (ImageView) this
                .findViewById(ResourceUtils.getViewId(context, "content_img"));
        mConfirm = (TextView) this.findViewById(ResourceUtils.getViewId(
                context, "confirm"));

        mLink = (TextView) this.findViewById(ResourceUtils.getViewId(context,
                "link_txt"));
        mLink.setOnClickListener(new TipsBankListClickListener(this, context));

        // The span covers the whole phone text taken from the layout, from 0 to its length, and
        // LinkMovementMethod is what routes taps to it.
        String message = mPhone.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(message);
        style.setSpan(new TipsPhoneSpan(this, context), 0, message.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPhone.setMovementMethod(LinkMovementMethod.getInstance());
        mPhone.setText(style);

        // This is the same view as mConfirm, so a later setClickListener replaces
        // TipsConfirmClickListener.
        view.findViewById(
                ResourceUtils.getViewId(context, "confirm")).setOnClickListener(
                new TipsConfirmClickListener(this));

        // The back key does not cancel the dialog, and key events go to TipsSearchKeyListener.
        this.setCancelable(false);
        this.setOnKeyListener(new TipsSearchKeyListener(this));
    }

    public void setClickListener(View.OnClickListener confirmListener) {
        mConfirm.setOnClickListener(confirmListener);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setContentCenter() {
        mContent.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setImageView(int image) {
        mContentImg.setBackgroundResource(image);
        mContentImg.setVisibility(View.VISIBLE);
    }

    /**
     * Package-private so that TipsPhoneSpan can read the number at click time.
     */
    TextView mPhone;

    public void setLinkVisible(boolean res) {
        // Swaps the phone line for the link, and GONE also removes the phone line from layout.
        mLink.setVisibility(View.VISIBLE);
        mPhone.setVisibility(View.GONE);
    }

    public void setPhoneLinkVersible(int versible) {
        mPhone.setVisibility(versible);
    }

    /**
     * 加入要变颜色的字符串
     */
    public void setStyleText(String content) {

        mPhone.setVisibility(View.GONE);

        // Content "Call " (5 characters) plus "now" gives a colour span from 5 to 8. The old text
        // is read through toString, so spans from an earlier call are dropped. EXCLUSIVE_INCLUSIVE
        // lets text inserted at the end take the colour.
        String totalStr = mContent.getText().toString() + content;
        SpannableStringBuilder styledText = new SpannableStringBuilder(totalStr);

        styledText.setSpan(new ForegroundColorSpan(Color.rgb(253, 109, 81)),
                mContent.getText().length(), totalStr.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mContent.setText(styledText);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitleVisible(boolean visible) {
        mTitleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTitleLayout.invalidate();
    }

    @Override
    public void show() {
        super.show();
    }

}
