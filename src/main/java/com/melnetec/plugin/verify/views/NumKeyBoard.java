/*
 * A popup digit pad that feeds one EditText. The constructor inflates rz_number_keyboard, resolves
 * the ten digit ids and sizes the buttons from the given width and height. The digit and delete
 * listeners call sendKeyEventMessage, which wraps the action and the character in a Message for a
 * NumKeyBoardHandler that edits the field. The popup is not focusable, so it does not take focus,
 * and touches outside it are enabled.
 */
package com.melnetec.plugin.verify.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.melnetec.plugin.verify.utils.ResourceUtils;

public class NumKeyBoard extends PopupWindow {

    private View currView;
    private int mw;
    private int mh;
    private Context context;

    /**
     * Passed on to the handler, where true raises the field's length limit from 6 to 23.
     */
    private boolean need_X = false;

    /**
     * Entry i holds the id of view n_num_i; the array is filled once in the constructor.
     */
    public int[] mNumIds;

    /**
     * Button i shows and sends character i of this string, so n_num_0 carries '1' and n_num_9
     * carries '0'.
     */
    String mTextNum = "1234567890";

    private NumKeyBoardHandler handler;

    public NumKeyBoard(Context context, int w, int h, boolean need_X, EditText et) {
        this.context = context;
        mw = w;
        mh = h;
        this.need_X = need_X;
        // The handler is created on the calling thread, whose Looper then runs every edit to the
        // field.
        handler = new NumKeyBoardHandler(et, context, need_X);

        this.setWidth(w);
        this.setHeight(h);

        currView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "rz_number_keyboard"), null);

        this.setContentView(currView);
        mNumIds = new int[10];
        mNumIds[0] = ResourceUtils.getId(context, "n_num_0");
        mNumIds[1] = ResourceUtils.getId(context, "n_num_1");
        mNumIds[2] = ResourceUtils.getId(context, "n_num_2");
        mNumIds[3] = ResourceUtils.getId(context, "n_num_3");
        mNumIds[4] = ResourceUtils.getId(context, "n_num_4");
        mNumIds[5] = ResourceUtils.getId(context, "n_num_5");
        mNumIds[6] = ResourceUtils.getId(context, "n_num_6");
        mNumIds[7] = ResourceUtils.getId(context, "n_num_7");
        mNumIds[8] = ResourceUtils.getId(context, "n_num_8");
        mNumIds[9] = ResourceUtils.getId(context, "n_num_9");

        // initButton needs mNumIds filled first, and it resizes the popup's height when it
        // finishes.
        initButton(); // 初始化键盘的各个按钮
        this.setFocusable(false);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(ResourceUtils.getStyleId(context, "rz_animationPreview"));
        // A fully transparent drawable, so the popup shows no backdrop of its own.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.update();
    }

    private void initButton() {
        // The buttons form a grid of 3 columns by 4 rows; for example, w 720 and h 400 give
        // buttons 240 wide and 100 high.
        int buttonHeight = mh / 4;
        int buttonWidth = mw / 3;
        int interval_side = buttonWidth / 25;
        int interval_top = buttonHeight / 25;
        int pix = 2;//按钮之间的间隔宽度
        for (int i = 0; i < mNumIds.length; i++) {
            Button numButton = (Button) currView.findViewById(mNumIds[i]);
            numButton.setText(String.valueOf(mTextNum.charAt(i)));
            numButton.setTextSize(22);
            numButton.setHighlightColor(Color.rgb(192, 193, 193));
            numButton.setTextColor(Color.rgb(84, 95, 101));
            numButton.setBackgroundResource(ResourceUtils.getDrawableId(context, "rz_button_style"));
            numButton.setWidth(buttonWidth);
            numButton.setHeight(buttonHeight);
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) numButton.getLayoutParams();
            int margin = 0;
            // Only the first row (indices 0 to 2) gets a top gap, and only the right column
            // (indices 2, 5 and 8) gets a right gap. Every digit button has a left gap and a
            // bottom gap of pix.
            if (i >= 0 && i < 3) {
                margin = pix;
            }
            int rightmargin = 0;
            if (i % 3 == 2) {
                rightmargin = pix;
            }
            layout.setMargins(pix, margin, rightmargin, pix);
            numButton.setLayoutParams(layout);
            numButton.setOnClickListener(new DigitClickListener(this, i)); // 添加按钮监听事件
        }
        //X
        Button charx = (Button) currView.findViewById(ResourceUtils.getId(context, "n_char_X"));
        charx.setHeight(buttonHeight);
        charx.setWidth(buttonWidth);
        charx.setTextSize(10);
        charx.setBackgroundResource(ResourceUtils.getDrawableId(context, "rz_button_style"));
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) charx.getLayoutParams();
        layout.setMargins(pix, 0, 0, pix);
        charx.setLayoutParams(layout);
        LinearLayout del = (LinearLayout) currView.findViewById(ResourceUtils.getId(context, "actionDel"));
        RelativeLayout.LayoutParams delLp = (RelativeLayout.LayoutParams) del.getLayoutParams();
        delLp.width = buttonWidth;
        delLp.height = buttonHeight;
        delLp.setMargins(pix, 0, pix, pix);
        del.setLayoutParams(delLp);
        del.setOnClickListener(new DeleteClickListener(this));
        del.setOnLongClickListener(new DeleteAllLongClickListener(this));

        // The popup is made 8 pixels taller than h; for example, 400 becomes 408.
        int distance = mh + pix * 4;
        this.setHeight(distance);
    }

    /**
     * Packs the action code into what and the character under the key "char"; the handler reads
     * the character only for APPEND. Delivery is asynchronous, through the message queue of the
     * handler's thread.
     */
    final void sendKeyEventMessage(int what, char ch) {
        Message msg = new Message();
        msg.what = what;
        Bundle data = new Bundle();
        data.putChar("char", ch);
        msg.setData(data);

        handler.sendMessage(msg);
    }
}
