/*
 * Handles the pick of an area in the search list and returns it to the screen that opened this
 * one.
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.vo.AreaVo;

class SearchAreaClickListener implements View.OnClickListener {
      final SearchBankNameActivity.BankNameAdapter adapter;
      final AreaVo area;
      SearchAreaClickListener(SearchBankNameActivity.BankNameAdapter adapter, AreaVo area) {
         super();
         this.adapter = adapter;
         this.area = area;
      }
      @Override
      public void onClick(View v) {
         // The chosen id goes into a static field, so it outlives this screen instance.
         SearchBankNameActivity.selectedId = area.getID();
         // Reusing getIntent returns any extras the caller passed along with the new id and name.
         Intent intent = adapter.activity.getIntent();
         intent.putExtra("key_searchareaid", area.getID());
         intent.putExtra("key_searchareaname", area.getName());
         adapter.activity.setResult(Activity.RESULT_OK, intent);
         adapter.activity.finish();
      }
   }
