/*
 * Switches the bank-name search screen between its idle and filtering states as the query text
 * changes. Non-empty text hides the hint and logo, filters by the text and sets pending. Empty
 * text restores the hint, logo and full list, hides the result count and clears pending.
 */
package com.galrono.firstp2p.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galrono.firstp2p.util.StringUtil;

class SearchBankNameTextWatcher implements TextWatcher {
      final SearchBankNameActivity activity;
      SearchBankNameTextWatcher(SearchBankNameActivity activity) {
         super();
         this.activity = activity;
      }
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
         // Concatenating with "" turns the CharSequence into a String for StringUtil.isEmpty.
         // Every keystroke refilters.
         if(!StringUtil.isEmpty(s + "")) {
            activity.searchHint.setVisibility(View.INVISIBLE);
            activity.searchLogo.setVisibility(View.INVISIBLE);
            activity.filterByName(s + "");
            activity.setPending(true);
         } else {
            activity.searchHint.setVisibility(View.VISIBLE);
            activity.searchLogo.setVisibility(View.VISIBLE);
            activity.refreshList();
            activity.resultText.setVisibility(View.GONE);
            activity.setPending(false);
         }
      }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable s) {
      }
   }
