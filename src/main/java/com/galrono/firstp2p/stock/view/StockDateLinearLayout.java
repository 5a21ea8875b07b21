/*
 * Draws two thin full-width horizontal lines around the vertical center of a LinearLayout, framing
 * the middle row of the date wheels inside it. Both constructors build the line paint before any
 * drawing, and onDraw adds the lines over the normal content.
 */
package com.galrono.firstp2p.stock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;

public class StockDateLinearLayout extends LinearLayout {
    Paint linePaint;

    public StockDateLinearLayout(Context context) {
        super(context);
        initPaint();
    }

    public StockDateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public void initPaint() {
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.stock_datesel_centerline));
        linePaint.setStrokeWidth(CommonUtil.dpToPx(getContext(), 0.5f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeigh = getResources().getDimension(R.dimen.stock_datesel_itemheight);
        // The lines sit 1.2 item heights apart: with a 300px view and 40px items, startY = 150 -
        // 24 = 126 and endY = 174. getHeight() / 2 is integer division, so a 301px view also
        // centers on 150.
        float startY = getHeight() / 2 - itemHeigh / 2 * 1.2f;
        float endY = getHeight() / 2 + itemHeigh / 2 * 1.2f;
        canvas.drawLine(0, startY, getWidth(), startY, linePaint);
        canvas.drawLine(0, endY, getWidth(), endY, linePaint);
    }
}
