/*
 * Turns taps on a twelve-key keypad grid into edits of an EditText at its cursor. Positions 0 to 8
 * type the digits 1 to 9, position 9 types X, position 10 types 0 and position 11 deletes the
 * character before the cursor. The owning authentication activity supplies the highlight colour
 * for the X and delete keys.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.galrono.firstp2p.R;

class AuthKeyboardItemClickListener implements AdapterView.OnItemClickListener {
      final AuthenticationActivity activity;
      final EditText text;
      AuthKeyboardItemClickListener(AuthenticationActivity activity, EditText text) {
         super();
         this.activity = activity;
         this.text = text;
      }
      @Override
      @SuppressLint(value = {"ResourceAsColor"})
      public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
         // Text is inserted at the selection end, so typing lands where the cursor sits rather
         // than always at the end.
         int editStart = text.getSelectionEnd();
         Editable editable = text.getText();
         // Digit keys insert position + 1, so position 4 inserts "5".
         if(position >= 0 && position <= 8) {
            editable.insert(editStart, position + 1 + "");
         }
         if(position == 9) {
            editable.insert(editStart, "X");
         }
         if(position == 10) {
            editable.insert(editStart, "0");
         }
         // The editStart > 0 guard keeps the delete range from starting at -1 when the cursor is
         // at the start.
         if(position == 11 && editStart > 0) {
            editable.delete(editStart - 1, editStart);
         }
         int i = 0;
         while(i < arg0.getCount()) {
            arg0.getChildAt(i);
            // Only the X and delete keys change the clicked view's background.
            if(position == 9 || position == 11) {
               v.setBackgroundColor(activity.getResColor(R.color.keyboard_select));
            }
            i++;
         }
      }
   }
