/*
 * Stores the fetched area list as the search screen's full list and shows it through the adapter.
 * A null result keeps any previous list. Both paths close the loading dialog.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.AreaVo;

import java.util.ArrayList;

class SearchAreaCallback extends HttpCallback<ArrayList<AreaVo>> {
      final SearchBankNameActivity activity;
      SearchAreaCallback(SearchBankNameActivity activity, BaseActivity baseActivity) {
         super(baseActivity);
         this.activity = activity;
      }
      @Override
      public void onSuccess(ArrayList<AreaVo> data) {
         if(data != null) {
            activity.allAreas = data;
            activity.adapter.setItems(activity.allAreas);
            activity.listView.setAdapter(activity.adapter);
         }
         activity.getDialogHelper().dismissLoading();
      }
      @Override
      public void onError(String code, String msg) {
         activity.getDialogHelper().dismissLoading();
         activity.setSearching(false);
      }
   }
