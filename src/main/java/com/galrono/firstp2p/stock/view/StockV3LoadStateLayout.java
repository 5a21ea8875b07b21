/*
 * A RelativeLayout that switches between the caller's content and a full-size status panel showing
 * a spinner or an icon plus a message. initLayout builds the panel through super.addView. The
 * addView override sends every later child into an inner container that it creates on first use,
 * so setState can swap content and panel by toggling two views. All state changes go through
 * setState, which ignores a repeat of the current state except CUSTOM. Taps on the panel are
 * handled by LoadStateRetryListener.
 */
package com.galrono.firstp2p.stock.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.util.StockUtils;

public class StockV3LoadStateLayout extends RelativeLayout {
    /**
     * Package-private so the click listener classes can read it along with loadState.
     */
    StatusClickListener statusClickListener;
    LoadState loadState = LoadState.NORMAL;
    private LinearLayout statusPanel;
    private TextView messageText;
    private View loadingView, errorIcon;
    /**
     * The layout height of the most recently added child; this can be -1 for MATCH_PARENT or -2
     * for WRAP_CONTENT.
     */
    int childHeight;
    private RelativeLayout childContainer;

    public StockV3LoadStateLayout(Context context) {
        super(context);
        initLayout();
    }

    public StockV3LoadStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * The panel has 30dp of top padding and a 90dp icon box aligned to the bottom center, which
     * holds a 32dp spinner and an 88dp icon, with the message below them. Both the spinner and the
     * panel start hidden.
     */
    private void initLayout() {
        statusPanel = new LinearLayout(getContext());
        statusPanel.setOrientation(LinearLayout.VERTICAL);
        statusPanel.setGravity(Gravity.CENTER_HORIZONTAL);//当前内容居中
        statusPanel.setPadding(0, CommonUtil.dpToPx(getContext(), 30), 0, 0);
        LinearLayout iconPanel = new LinearLayout(getContext());
        iconPanel.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);//显示的位置
        statusPanel.addView(iconPanel, new LinearLayout.LayoutParams(//添加控件
                CommonUtil.dpToPx(getContext(), 90), CommonUtil.dpToPx(getContext(), 90)));

        loadingView = new View(getContext());
        loadingView.setBackgroundResource(R.drawable.stock_v3_img_state_loading);
        iconPanel.addView(loadingView, new LinearLayout.LayoutParams(//向布局中添加控件
                CommonUtil.dpToPx(getContext(), 32), CommonUtil.dpToPx(getContext(), 32)));
        errorIcon = new View(getContext());
        iconPanel.addView(errorIcon, new LinearLayout.LayoutParams(
                CommonUtil.dpToPx(getContext(), 88), CommonUtil.dpToPx(getContext(), 88)));

        messageText = new TextView(getContext());
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        messageText.setTextColor(getResources().getColor(R.color.stock_v3_font_hint));
        LinearLayout.LayoutParams messageTextParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageTextParams.topMargin = CommonUtil.dpToPx(getContext(), 20);
        messageTextParams.leftMargin = CommonUtil.dpToPx(getContext(), 20);
        messageTextParams.rightMargin = CommonUtil.dpToPx(getContext(), 20);
        statusPanel.addView(messageText, messageTextParams);
        statusPanel.setOnClickListener(new LoadStateRetryListener(StockV3LoadStateLayout.this));
        loadingView.setVisibility(View.GONE);
        statusPanel.setVisibility(View.GONE);
        statusPanel.setBackgroundColor(getResources().getColor(R.color.stock_v3_bg));
        // super.addView bypasses the override below, so the panel is not moved into the child
        // container.
        super.addView(statusPanel, -1, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (childContainer == null) {
            childContainer = new RelativeLayout(getContext());
            super.addView(childContainer, -1, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        childContainer.addView(child, index, params);
        childHeight = params.height;
    }

    public void setStatusClickListener(StatusClickListener statusClickListener) {
        this.statusClickListener = statusClickListener;
    }

    public LoadState getLoadState() {
        return loadState;
    }

    public void showNormal() {
        setState(LoadState.NORMAL, 0, null);
    }

    public void showLoading() {
        setState(LoadState.LOADING, 0, "加载中...");
    }

    public void showNetworkError() {
        showError("您的手机网络不太顺畅");
    }

    /**
     * An empty or null title falls back to the default network message.
     */
    public void showError(String title) {
        if (TextUtils.isEmpty(title)) {
            title = "您的手机网络不太顺畅";
        }
        setState(LoadState.ERROR, R.drawable.stock_v3_img_state_error, title);
    }

    public void showCustom(int iconRes, String title) {
        setState(LoadState.CUSTOM, iconRes, title);
    }

    private void setState(LoadState state, int iconRes, String title) {
        // A repeat of the current state does nothing, so showError("A") followed by showError("B")
        // keeps "A". CUSTOM always reapplies, so its icon and title can change.
        if (loadState == state && state != LoadState.CUSTOM) {//原来状态与设置状态相等并且不是CUSTOM,不改变状态
            return;
        }
        loadState = state;//不等就更改成想要的状态
        // childContainer is null until the first child is added.
        if (childContainer != null) {
            childContainer.setVisibility(state == LoadState.NORMAL ? View.VISIBLE : View.GONE);//正常就是显示
        }
        statusPanel.setVisibility(state == LoadState.NORMAL ? View.GONE : View.VISIBLE);//根据状态变换来显示不同的界面布局
        if (state == LoadState.LOADING) {//加载
            loadingView.setVisibility(View.VISIBLE);
            errorIcon.setVisibility(View.GONE);
            StockUtils.startRotateAnimation(loadingView);
        } else {
            loadingView.clearAnimation();
            loadingView.setVisibility(View.GONE);
            errorIcon.setVisibility(View.VISIBLE);
        }
        // An iconRes of 0, or an empty title, keeps the previous icon or message.
        if (iconRes != 0) {
            errorIcon.setBackgroundResource(iconRes);
        }
        if (!TextUtils.isEmpty(title)) {
            messageText.setText(title);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loadState == LoadState.LOADING) {
            StockUtils.startRotateAnimation(loadingView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadState == LoadState.LOADING) {
            loadingView.clearAnimation();
        }
    }

    public enum LoadState {
        NORMAL, LOADING, ERROR, CUSTOM
    }

    public interface StatusClickListener {
        void onStatusClick(LoadState loadState);
    }
}
