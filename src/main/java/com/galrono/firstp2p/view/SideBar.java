/*
 * Vertical index strip that draws one letter per slot and, on touch, turns the finger's height
 * into a letter. onDraw splits the view height evenly among the letters and stores the slot height
 * in itemHeight. onTouchEvent divides the touch y by that height to pick a letter and shows it in
 * the attached TextView. When an indexer and a list are present, it also scrolls the list to that
 * section. Letters default to '#' plus A to Z; setFirstPyArray replaces them.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * 右侧导航
 */
public class SideBar extends View {
    private char[] sectionChars;
    private TextView textView;
    private ListView listView;
    private SectionIndexer sectionIndexer = null;
    /**
     * Slot height in pixels; 15 is used only until the first onDraw recalculates it.
     */
    public int itemHeight = 15;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 首字母集合
     */
    private char[] getFirstPyArray() {
        if (sectionChars == null) {
            sectionChars = new char[]{'#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
        }
        return sectionChars;
    }

    public void setFirstPyArray(String[] chars) {
        if (chars != null) {
            char[] sections = new char[chars.length];
            int length = sections.length;

            for (int i = 0; i < length; i++) {
                // Keeps only the first character of each string, so every entry must be non-null
                // and non-empty. A null array leaves the letters as they are but still redraws.
                sections[i] = chars[i].toCharArray()[0];
            }

            sectionChars = sections;
        }
        invalidate();
    }

    /**
     * 显示首字母的TextView
     */
    public void setTextView(TextView mTextDialog) {
        // Must be set before the first touch, because onTouchEvent uses it without a null check.
        this.textView = mTextDialog;
    }

    public boolean onTouchEvent(MotionEvent event) {

        super.onTouchEvent(event);
        int y = (int) event.getY();

        int index = -1;
        if (itemHeight != 0)
            index = y / itemHeight;
        // Clamps touches above or below the strip to the first or last letter.
        if (index >= getFirstPyArray().length) {
            index = getFirstPyArray().length - 1;
        } else if (index < 0) {
            index = 0;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            textView.setVisibility(VISIBLE);
            textView.setText("" + getFirstPyArray()[index]);
            int position = 0;
            if (sectionIndexer != null) {
                // The char is widened to its code, so 'A' asks the indexer for section 65.
                position = sectionIndexer.getPositionForSection(getFirstPyArray()[index]);
            }
            if (position != -1 && listView != null) {
                listView.setSelection(position);
            }
        } else {
            textView.setVisibility(INVISIBLE);
        }
        return true;
    }

    protected void onDraw(Canvas canvas) {
        // A height of 540 with 27 letters gives 20-px slots, and a touch at y = 65 then maps to
        // index 3, 'C'.
        itemHeight = getHeight() / getFirstPyArray().length;
        Paint paint = new Paint();
        paint.setColor(0xFF595C61);
        paint.setTextSize(itemHeight < 20 ? itemHeight : 20);
        paint.setTextAlign(Paint.Align.CENTER);
        float widthCenter = getMeasuredWidth() / 2;
        for (int i = 0; i < getFirstPyArray().length; i++) {
            // Each baseline sits 5 px above the bottom of its slot, and the text size is capped at
            // 20 px.
            canvas.drawText(String.valueOf(getFirstPyArray()[i]), widthCenter, itemHeight + (i * itemHeight) - 5, paint);
        }
        super.onDraw(canvas);
    }
}
