/*
 * Builds a row of equal-width text tabs with a yellow indicator bar along the bottom edge. Tab
 * widths come from getWidth(), so setSegments queues its work until the first onLayout and applies
 * it directly after that. Selecting a tab animates the indicator's left margin toward the tab's
 * slot. It blends the old tab's text to gray and the new tab's to yellow, then tells the listener
 * the old and new indices.
 */
package com.galrono.firstp2p.stock.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.util.AnimationUtil;

public class StockSegmentView extends RelativeLayout {
    public StockSegmentView(Context context) {
        super(context);
    }

    public StockSegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean laidOut;
    private SegmentChangeListener listener;
    private String[] labels;
    private View indicator;
    private TextView[] tabViews;
    /**
     * -1 means nothing is selected yet; selectTab treats it as tab 0 when choosing the tab to fade
     * out.
     */
    private int selectedIndex = -1;
    /**
     * Work queued by setSegments before the first layout, run once in onLayout and then cleared. A
     * later call before layout replaces an earlier one.
     */
    private Runnable pendingAction;

    public void setSegments(String... labels) {
        if (!laidOut) {
            pendingAction = new SegmentDataTask(this, labels);
        } else {
            this.labels = labels;
            // If the old selection is past the end of the new labels, it is dropped, so buildTabs
            // falls back to tab 0.
            if ((labels != null) && (selectedIndex >= labels.length)) {
                selectedIndex = -1;
            }
            tabViews = null;
            removeAllViews();
            buildTabs();
        }
    }

    public void setSelectSegment(int index) {
        if (laidOut) {
            // After layout, selection goes through the tab's click listener. Before layout, the
            // index is only stored and applied when buildTabs runs.
            tabViews[index].performClick();
        } else {
            selectedIndex = index;
        }
    }

    public void setSegmentChangeListener(SegmentChangeListener listener) {
        this.listener = listener;
        if (this.selectedIndex >= 0) {
            selectTab(this.selectedIndex, false);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The flag is set after super.onLayout, so getWidth() is valid when the queued setSegments
        // work runs next.
        laidOut = true;
        // 宽度确定后再执行布局前设置的分段
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    private void buildTabs() {
        // With no labels, no tabs or indicator are built and tabViews stays null.
        if ((labels == null) || (labels.length == 0)) {
            return;
        }
        this.tabViews = new TextView[this.labels.length];
        // Each slot is width / count; the tab leaves 5dp on each side. Example: width 300px, 3
        // labels, 5dp = 10px, giving 100 - 20 = 80px per tab.
        int i = getWidth() / this.labels.length - CommonUtil.dpToPx(getContext(), 5.0F) * 2;
        for (int n = 0; n < this.labels.length; n++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.stock_v3_font_gray));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(i, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Continuing the example, the left margins are 10, 110 and 210px, which places each
            // tab in the middle of its 100px slot.
            params.leftMargin = ((i + CommonUtil.dpToPx(getContext(), 5.0F) * 2) * n + CommonUtil.dpToPx(getContext(), 5.0F));
            textView.setText(this.labels[n]);
            addView(textView, params);
            this.tabViews[n] = textView;
            textView.setOnClickListener(new SegmentClickListener(this, n));
        }
        this.indicator = new View(getContext());
        this.indicator.setBackgroundColor(getResources().getColor(R.color.stock_v3_font_yellow));
        // The bar is a slot minus 5dp wide (90px in the example) and 2dp tall, pinned to the
        // bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth() / this.labels.length - CommonUtil.dpToPx(getContext(), 5.0F), CommonUtil.dpToPx(getContext(), 2.0F));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(this.indicator, params);
        // Passing true forces selectTab to run even when the index is unchanged, so the indicator
        // and colors are placed for the restored or default tab.
        selectTab(Math.max(selectedIndex, 0), true);
    }

    final void selectTab(int index, boolean animate) {
        // Runs only when the index changes, or when the caller forces it with animate.
        if ((this.selectedIndex != index) || (animate)) {
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }
            // The target margin is slot * index + 2.5dp. Example: a 100px slot, index 2 and 5dp =
            // 10px give 200 + 5 = 205px. When animate is true, the task is stopped right after
            // starting.
            StockSegmentView.SelectionAnimator animator = new StockSegmentView.SelectionAnimator(this.tabViews[this.selectedIndex], this.tabViews[index], getWidth() / this.labels.length * index + CommonUtil.dpToPx(getContext(), 5.0F) / 2);
            animator.start();
            if (animate) {
                animator.stop();
            }
            // The listener receives the index held before this call, which is 0 if it was -1.
            int previousIndex = this.selectedIndex;
            this.selectedIndex = index;
            if (this.listener != null) {
                this.listener.onSegmentChanged(previousIndex, index);
            }
        }
    }

    private class SelectionAnimator
            extends AnimationUtil.AnimationTask {
        TextView fromView;
        int fromColor;
        int grayColor;
        int yellowColor;
        int startMargin;
        int targetMargin;
        TextView toView;
        int toColor;

        public SelectionAnimator(TextView fromView, TextView toView, int margin) {
            super(StockSegmentView.this.indicator, 300);
            this.targetMargin = margin;
            // The start is the bar's current margin, so a new selection that interrupts a running
            // one continues from where the bar is.
            this.startMargin = ((ViewGroup.MarginLayoutParams) StockSegmentView.this.indicator.getLayoutParams()).leftMargin;
            this.fromView = fromView;
            this.toView = toView;
            if (this.fromView != null) {
                this.fromColor = this.fromView.getCurrentTextColor();
                this.grayColor = StockSegmentView.this.getResources().getColor(R.color.stock_v3_font_gray);
            }
            this.toColor = this.toView.getCurrentTextColor();
            this.yellowColor = StockSegmentView.this.getResources().getColor(R.color.stock_v3_font_yellow);
        }

        @Override
        public void onAnimationUpdate(float progress) {
            ViewGroup.MarginLayoutParams indicatorParams = (ViewGroup.MarginLayoutParams)StockSegmentView.this.indicator.getLayoutParams();
            // Linear movement: at progress 0.5 the margin is halfway between start and target.
            indicatorParams.leftMargin = ((int)(this.startMargin + progress * (this.targetMargin - this.startMargin)));
            StockSegmentView.this.indicator.setLayoutParams(indicatorParams);
            // Colors run ahead of the bar by 0.2. They are already 20% blended at progress 0 and
            // fully reached at progress 0.8.
            float f = Math.min(1.0F, 0.2F + progress);
            if (fromView != null) {
                fromView.setTextColor(Color.rgb((int)(Color.red(this.fromColor) + (Color.red(this.grayColor) - Color.red(this.fromColor)) * f), (int)(f * (Color.green(this.grayColor) - Color.green(this.fromColor)) + Color.green(this.fromColor)), (int)(Color.blue(this.fromColor) + (Color.blue(this.grayColor) - Color.blue(this.fromColor)) * f)));
            }
            toView.setTextColor(Color.rgb((int)(Color.red(this.toColor) +  f* (Color.red(this.yellowColor) - Color.red(this.toColor)) ), (int)(f * (Color.green(this.yellowColor) -Color.green(this.toColor)) + Color.green(this.toColor)), (int)(Color.blue(this.toColor) + (Color.blue(this.yellowColor) - Color.blue(this.toColor)) * f)));
        }

        @Override
        public void onAnimationEnd() {
            // Snaps the bar and both colors to their exact final values, whatever the last
            // progress step was.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) StockSegmentView.this.indicator.getLayoutParams();
            params.leftMargin = this.targetMargin;
            StockSegmentView.this.indicator.setLayoutParams(params);
            if (fromView != null) {
                fromView.setTextColor(StockSegmentView.this.getResources().getColor(R.color.stock_v3_font_gray));
            }
            this.toView.setTextColor(StockSegmentView.this.getResources().getColor(R.color.stock_v3_font_yellow));
        }
    }

    public static abstract interface SegmentChangeListener {
        public abstract void onSegmentChanged(int oldIndex, int newIndex);
    }

}
