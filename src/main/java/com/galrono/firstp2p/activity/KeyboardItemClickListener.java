/*
 * Turns taps on the custom keyboard grid into edits of the card number at the cursor. Positions 0
 * to 8 insert digits 1 to 9, position 9 inserts X, position 10 inserts 0, and position 11 deletes
 * the character before the cursor.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.galrono.firstp2p.R;

/**
 * 代码键盘的点击监听器
 */
class KeyboardItemClickListener implements AdapterView.OnItemClickListener {

    final ChangeBankCardActivity activity;

    KeyboardItemClickListener(ChangeBankCardActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int selectIndex = activity.bankNoEdit.getSelectionEnd();
        Editable editable = activity.bankNoEdit.getText();

        if (position >= 0 && position <= 8) {
            editable.insert(selectIndex, (position + 1) + "");
        }

        if (position == 9) {
            editable.insert(selectIndex, "X");
        }

        if (position == 10) {
            editable.insert(selectIndex, 0 + "");
        }

        // Deletion is skipped at the start of the field; for example, with the cursor at 0 the
        // text stays unchanged.
        if (position == 11 && selectIndex > 0) {
            editable.delete(selectIndex - 1, selectIndex);
        }

        // 选中之后，刷新键盘为默认显示
        for (int i = 0; i < parent.getCount(); i++) {
            if (position == 9 || position == 11) {
                view.setBackgroundColor(activity.getResColor(R.color.keyboard_select));
            }
        }

    }
}
