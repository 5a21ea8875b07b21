/*
 * Shows a list of bank entries, one row per item, with the bank's name and two status labels whose
 * visibility comes from the item's string flags. Rows are inflated once and then recycled through
 * a ViewHolder kept in the view's tag.
 */
package com.galrono.firstp2p.stock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.bean.StockBankInfoItem;

import java.util.List;

public class BankInfoAdapter extends BaseAdapter {
	private Context ctx;
	private List<StockBankInfoItem> items;
	public BankInfoAdapter(Context context,List<StockBankInfoItem> items) {
		ctx = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		if(items != null) {
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		if(items != null) {
			return items.get(arg0);
		}
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so the adapter gives no stable ids.
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		StockBankInfoItem item = items.get(pos);
		// A recycled row already holds its ViewHolder in the tag, so the inflate and lookups below
		// run only for new rows.
		if(convertView == null) {	
			convertView = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_bank_info,null);
			holder = new ViewHolder();
			holder.bankNameView = (TextView)convertView.findViewById(R.id.bank_name);
			holder.bindView =(TextView)convertView.findViewById(R.id.bind);
			holder.noSupportView =(TextView)convertView.findViewById(R.id.nosupport);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		if(item != null) {
			holder.bankNameView.setText(item.getBankName());
			// Both labels are set to visible or gone on every bind, because a recycled row may
			// still show the previous item's state; binding "1" shows the bind label and
			// supportsP2P "0" shows the not-supported label.
			if(item.getBinding().equals("1")) {
				holder.bindView.setVisibility(View.VISIBLE);
			} else {
				holder.bindView.setVisibility(View.GONE);
			}
			
			if(item.getSupportsP2P().equals("0")) {
				holder.noSupportView.setVisibility(View.VISIBLE);
			} else {
				holder.noSupportView.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}
	
	public class ViewHolder {
		TextView bankNameView;
		TextView bindView;
		TextView noSupportView;
	}
}
