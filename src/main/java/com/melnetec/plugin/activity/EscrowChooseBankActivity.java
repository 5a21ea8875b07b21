/*
 * Shows a list of banks for an escrow account flow and returns the tapped bank to the calling
 * activity. onCreate sets up the title back button and the list, then fills the shared bankList
 * either from a "bankList" extra or, when that extra is missing or empty, by requesting it from
 * the server in initData. ListAdapter renders that same bankList, so each change to the list is
 * followed by notifyDataSetChanged. A row tap and a back press both finish with the same result
 * code and carry the current list back.
 */
package com.melnetec.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnetec.plugin.model.BankListModel;
import com.melnetec.plugin.model.BankModel;
import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.net.ResultCallback;
import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.views.UcfTitleView;

import java.util.ArrayList;

/**
 * 托管账户选择卡银行界面
 */
public class EscrowChooseBankActivity extends BaseActivity {
    private static final String LTAG = "ouou";
    private UcfTitleView mTitleView;
    private ListView mListView;
    ListAdapter adapter;
    Context mContext;
    /**
     * Single data source for the adapter and for both result intents; it is refilled in place with
     * clear and addAll, and the adapter reads this field on every call, so it always shows the
     * current contents.
     */
    ArrayList<BankModel> bankList = new ArrayList<BankModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(ResourceUtils.getLayoutId(mContext, "up_choose_bank_layout"));
        mTitleView = (UcfTitleView) findViewById(ResourceUtils.getViewId(this, "title"));
        mTitleView.setLeftButtonVisible(true);
        mTitleView.setTitle(ResourceUtils.getString(this, "up_card_list"));
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter = new ListAdapter();
        mListView = (ListView) findViewById(ResourceUtils.getViewId(mContext, "listview"));
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent();
                // The click position indexes bankList directly because the adapter's getCount and
                // getItem are backed by the same list.
                intent.putExtra("bankName", bankList.get(position).bankName);
                intent.putExtra("bankCode", bankList.get(position).bankCode);
                // The full list goes back with the choice, not only the selected bank.
                intent.putParcelableArrayListExtra("bankList", bankList);
                // The same result code is also used on back press, so the caller tells a selection
                // apart by the presence of the bankCode extra, not by the code.
                setResult(OpenAccountActivity.resultCode_selectBank, intent);
                finish();
            }
        });
        ArrayList<BankModel> list = getIntent().getParcelableArrayListExtra("bankList");
        // A null extra and an empty extra are treated alike and both trigger the network load; a
        // caller passing, say, 12 banks gets them shown at once with no request.
        if (list == null || list.size() == 0) {
            initData();
        } else {
            bankList.clear();
            bankList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // hand the loaded bank list back so the caller can reuse it
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("bankList", bankList);
        setResult(OpenAccountActivity.resultCode_selectBank, intent);
        finish();
    }

    class ListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public ListAdapter() {
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return bankList.size();
        }

        @Override
        public Object getItem(int i) {
            return bankList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply the position; no id is taken from BankModel.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            ViewHolder holder;
            // Holder pattern: the looked-up views are stored in the row's tag, so findViewById
            // runs only when a row is first inflated, and recycled rows reuse them.
            if (convertView == null) {
                convertView = mInflater.inflate(ResourceUtils.getLayoutId(mContext, "up_choose_bank_item_layout"), null);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(ResourceUtils.getViewId(mContext, "im_bank_icon"));
                holder.bankNameText = (TextView) convertView.findViewById(ResourceUtils.getViewId(mContext, "tv_bank"));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            int resourceId = PayUtils.getBankResourceId(mContext, bankList.get(i).bankCode);
            // A resource id of 0 means no drawable was found for this bank code, since Android
            // never assigns 0 as a resource id, so the generic branch icon is used instead. The
            // icon is set on every bind because a recycled row still shows the previous bank's
            // icon.
            if (resourceId != 0) {
                Drawable bankDrawable = mContext.getResources().getDrawable(resourceId);
                holder.icon.setBackgroundDrawable(bankDrawable);
            } else {
                Drawable bankDrawable = mContext.getResources().getDrawable(ResourceUtils.getDrawableId(mContext, "up_bank_branch_icon"));
                holder.icon.setBackgroundDrawable(bankDrawable);
            }
            holder.bankNameText.setText(bankList.get(i).bankName);
            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            TextView bankNameText;
        }
    }

    private void initData() {
        String merchantId = getIntent().getStringExtra("merchantId");
        StringBuffer urlBuffer = new StringBuffer();
        // Builds the request URL as base URL + "/bankList.html?merchantId=" + the merchantId
        // extra.
        urlBuffer.append(Constants.getBaseUrl()).append("/bankList.html").append("?");
        urlBuffer.append("merchantId=").append(merchantId);
        // The dialog opened here is closed in both onModel and onFailure, so it is dismissed
        // whichever way the request ends.
        showProgressDialog();
        postWithoutLoading(urlBuffer.toString(), true, new ResultCallback() {
            @Override
            public <T> void onModel(T resultModel) {
                closeProgressDialog();
                BankListModel model = (BankListModel) resultModel;
                // The dialog is closed before this check, so a null model still dismisses it and
                // only leaves bankList unchanged.
                if (model != null) {
                    bankList.clear();
                    bankList.addAll(model.bankList);
                    adapter.notifyDataSetChanged();
                }

            }

            // On failure the dialog is closed and the list stays as it was.
            @Override
            public void onFailure(BaseModel baseModel) {
                closeProgressDialog();
            }
        }, BankListModel.class);
    }

}
