/*
 * A dialog with a fixed loading layout whose single text line is shown only when there is a
 * message.
 */
package com.melnetec.plugin.verify.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melnetec.plugin.verify.utils.ResourceUtils;

/**
 * 请求进行中的转圈对话框，可带一行提示文字
 */
public class CircleProgressDialog extends Dialog {

    private final TextView mText;

    public CircleProgressDialog(Context context, int theme) {
        super(context, theme);
        // The content view must be set before the lookup below, which searches it.
        setContentView(ResourceUtils.getLayoutId(context, "rz_loading_layout_normal"));
        mText = (TextView) findViewById(ResourceUtils.getViewId(context, "loading_text"));
    }

    public void setMessage(CharSequence message) {
        mText.setText(message);
        // Null or empty hides the line; e.g. setMessage("") leaves only the rest of the layout.
        mText.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
