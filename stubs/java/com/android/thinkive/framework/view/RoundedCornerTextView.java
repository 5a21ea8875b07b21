// Stand-in for the account-opening SDK's framework (com.android.thinkive.framework), which no
// package served here provides. A TextView drawn on a rounded rectangle of one colour, with an optional colour laid over it.
package com.android.thinkive.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.TextView;

public class RoundedCornerTextView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float radius;
    private int bgColor;
    private int fgColor;

    public RoundedCornerTextView(Context context) {
        super(context);
    }

    public void setCornerRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setRoundedCornerBgColor(int color) {
        bgColor = color;
        invalidate();
    }

    public void setRoundedCornerFgColor(int color) {
        fgColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(fgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        super.onDraw(canvas);
    }
}
