/*
 * A clickable text span that forwards each click to an optional listener and draws its text in a
 * fixed blue without an underline.
 */
package com.melnetec.plugin.verify.views;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**可点击的文本，点击时回调监听
 */
public class ClickSpan extends ClickableSpan {

    private onSpanClickListener mListener;

    public ClickSpan(onSpanClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        // A null listener turns the click into a no-op.
        if (mListener != null) {
            mListener.onSpanClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link styling with a fixed RGB color and no underline.
        ds.setColor(Color.rgb(97, 149, 209));
        ds.setUnderlineText(false);
    }

    public interface onSpanClickListener {
        public void onSpanClick();
    }
}
