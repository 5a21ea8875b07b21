/*
 * Builds its whole overlay in code: an icon view, a title, a message and an action button stacked
 * on a light grey background. It starts hidden; showLoading, showState and showResult all go
 * through show, which fills the views, decides which of them are visible and then shows the
 * layout.
 */
package com.galrono.firstp2p.stock.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;

/**
 * 盖在交易页上的加载/结果层：加载中、无数据或出错的提示，以及提交后的结果；按钮点击后先收起本层再执行
 */
public class StockLoadingLayout extends LinearLayout {
    /**
     * showState picks the empty-record picture for DataEmpty; DataError, or any other value, picks
     * the error picture.
     */
    public static final int DataEmpty = 1;
    public static final int DataError = 2;

    private View iconView;
    private TextView titleView;
    private TextView messageView;
    private Button actionButton;

    public StockLoadingLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.parseColor("#efeff4"));
        // 挡住下面页面的点击
        setClickable(true);
        iconView = new View(context);
        // The icon is 100 by 100 dp with 60 dp above it.
        LayoutParams iconLP = new LayoutParams(CommonUtil.dpToPx(context, 100), CommonUtil.dpToPx(context, 100));
        iconLP.topMargin = CommonUtil.dpToPx(context, 60);
        addView(iconView, iconLP);
        titleView = addText(20);
        messageView = addText(16);
        actionButton = new Button(context);
        LayoutParams buttonLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonLP.setMargins(CommonUtil.dpToPx(context, 20), CommonUtil.dpToPx(context, 30), CommonUtil.dpToPx(context, 20), 0);
        addView(actionButton, buttonLP);
        setVisibility(GONE);
    }

    private TextView addText(int size) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        text.setTextColor(getResources().getColor(R.color.ui_320_gray2));
        LayoutParams textLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLP.setMargins(CommonUtil.dpToPx(getContext(), 20), CommonUtil.dpToPx(getContext(), 20), CommonUtil.dpToPx(getContext(), 20), 0);
        addView(text, textLP);
        return text;
    }

    /**
     * Loading shows only the picture and the message, with no title and no button.
     */
    public void showLoading() {
        show(R.drawable.stock_v3_img_state_loading, null, "加载中...", null, null);
    }

    public void showState(int state, String message, String actionText, OnClickListener listener) {
        show(state == DataEmpty ? R.drawable.stock_v3_img_state_empty_record : R.drawable.stock_v3_img_state_error,
                null, message, actionText, listener);
    }

    public void showResult(String title, String message, String actionText, OnClickListener listener) {
        // A result has no icon, only the title, message and button.
        show(0, title, message, actionText, listener);
    }

    /**
     * 图标为0、标题为空时不显示；没有按钮文字或监听时不显示按钮
     */
    private void show(int icon, String title, String message, String actionText, final OnClickListener listener) {
        iconView.setVisibility(icon == 0 ? GONE : VISIBLE);
        if (icon != 0) {
            iconView.setBackgroundResource(icon);
        }
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        titleView.setText(title);
        messageView.setText(message);
        actionButton.setText(actionText);
        actionButton.setVisibility(TextUtils.isEmpty(actionText) || listener == null ? GONE : VISIBLE);
        // Each call puts a new listener on the button that hides this layout before calling the
        // caller's one, so that listener can show the layout again. The button is hidden when
        // listener is null, so a tap does not reach a null listener.
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                listener.onClick(v);
            }
        });
        // The layout is made visible last, once every view is filled in.
        setVisibility(VISIBLE);
    }
}
