/*
 * Lays a status panel, holding an icon and a message, over the same space as the layout's real
 * content, and switches between the two by load state. Children added after construction, from XML
 * inflation or code, are redirected into a content container created on first use. The panel
 * itself is added directly through super.addView. Every show method goes through applyState, which
 * sets which of the two is visible and updates the panel's icon and text. Clicks on the panel are
 * handled by a StockLoadStateClickListener given this layout.
 */
package com.galrono.firstp2p.stock.view;

import android.content.Context;
import android.graphics.Color;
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

/**
 * 增加了一个同设定高度样式的loading，用于列表刚开始加载，列表为空或者加载错误的情况
 *
 */
public class StockLoadStateLayout extends RelativeLayout {
    LoadState loadState = LoadState.NORMAL;
    /**
     * The layout height from the params of the most recently added child; it can be a negative
     * constant such as MATCH_PARENT or WRAP_CONTENT.
     */
    int height;
    private RelativeLayout contentContainer;
    private LinearLayout statusLayout;
    private TextView messageView;
    private View iconView;
    StatusClickListener statusClickListener;

    public StockLoadStateLayout(Context context) {
        super(context);
        initViews();
    }

    public StockLoadStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The panel starts hidden: a 100dp icon, 30dp from the top, above an 18dp message,
        // centered horizontally on a light grey background.
        statusLayout = new LinearLayout(getContext());
        statusLayout.setOrientation(LinearLayout.VERTICAL);
        statusLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new View(getContext());
        LinearLayout.LayoutParams iconViewLP = new LinearLayout.LayoutParams(CommonUtil.dpToPx(getContext(), 100), CommonUtil.dpToPx(getContext(), 100));
        iconViewLP.topMargin = CommonUtil.dpToPx(getContext(), 30);
        statusLayout.addView(iconView, iconViewLP);
        messageView = new TextView(getContext());
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        messageView.setTextColor(getResources().getColor(R.color.ui_320_gray2));
        LinearLayout.LayoutParams messageViewLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageViewLP.topMargin = CommonUtil.dpToPx(getContext(), 20);
        messageViewLP.leftMargin = CommonUtil.dpToPx(getContext(), 20);
        messageViewLP.rightMargin = CommonUtil.dpToPx(getContext(), 20);
        statusLayout.addView(messageView, messageViewLP);

        statusLayout.setOnClickListener(new StockLoadStateClickListener(this));
        statusLayout.setBackgroundColor(Color.parseColor("#efeff4"));
        statusLayout.setVisibility(View.GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Calling super bypasses the redirecting addView below; an index of MATCH_PARENT is -1,
        // which appends.
        super.addView(statusLayout, LayoutParams.MATCH_PARENT, lp);
    }

    /**
     * The other ViewGroup.addView overloads end up here, so every child lands in contentContainer,
     * which is created on first use and fills the layout.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (contentContainer == null) {
            contentContainer = new RelativeLayout(getContext());
            LayoutParams containerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            super.addView(contentContainer, LayoutParams.MATCH_PARENT, containerLayoutParams);
        }
        contentContainer.addView(child, index, params);
        height = params.height;
    }

    public void setStatusClickListener(StatusClickListener listener) {
        statusClickListener = listener;
    }

    public LoadState getLoadState() {
        return loadState;
    }

    public void showNormal() {
        applyState(LoadState.NORMAL, 0, null);
    }

    public void showLoading() {
        applyState(LoadState.LOADING, R.drawable.stock_v3_img_state_loading, "加载中...");
    }

    public void showError() {
        applyState(LoadState.ERROR, R.drawable.stock_v3_img_state_error, "加载失败");
    }

    public void showCustom(int customIcon, String customMessage) {
        applyState(LoadState.CUSTOM, customIcon, customMessage);
    }

    /**
     * 图标或文字为空时就不改变原来的样式了
     */
    private void applyState(LoadState loadState, int icon, String message) {

        //相同状态跳过（如果要重置当前错误提示信息，请使用CUSTOM状态）
        if (this.loadState == loadState && loadState != LoadState.CUSTOM) {
            return;
        }
        // Example: calling showError twice does nothing the second time, while two showCustom
        // calls with different text both apply.
        this.loadState = loadState;
        // Before any child has been added there is no container, so only the panel's visibility
        // changes.
        if (contentContainer != null) {
            contentContainer.setVisibility(loadState == LoadState.NORMAL ? View.VISIBLE : View.GONE);
        }
        statusLayout.setVisibility(loadState == LoadState.NORMAL ? View.GONE : View.VISIBLE);

        // showNormal passes 0 and null, so the panel keeps its last icon and message for the next
        // non-normal state. A showCustom call with 0 or empty text likewise keeps the old icon or
        // message.
        if (icon != 0) {
            iconView.setBackgroundResource(icon);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    private int getHeigh() {
        return height;
    }

    public static enum LoadState {
        NORMAL, LOADING, ERROR, CUSTOM,
    }

    public static interface StatusClickListener {
        public void onStatusClick(LoadState oldState);
    }
}
