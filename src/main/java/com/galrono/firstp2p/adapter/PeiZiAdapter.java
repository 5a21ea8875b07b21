/*
 * Shows one card for each PeiZiItemVo in the list, reusing row views through a holder stored in
 * the view tag. getView fills the background, status text, four amounts and the end date.
 * updateStatusViews then uses the item's status to choose which blocks are visible, attaches the
 * detail and add-deposit click listeners, and shows or hides the system messages.
 */
package com.galrono.firstp2p.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.PeiZiItemVo;

import java.util.ArrayList;

public class PeiZiAdapter extends BaseAdapter {

	/**
	 * Stored as the same object; getCount and getView read it directly, so it must not be null.
	 */
	ArrayList<PeiZiItemVo> items;
	Context context;

	public PeiZiAdapter(ArrayList<PeiZiItemVo> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Read before the view check, so both new and reused rows bind the current item.
		PeiZiItemVo item = items.get(position);
		PeiZiViewHolder holder;
		// Every view is looked up once, when the row is inflated; later binds take them from the
		// holder in the tag.
		if (convertView == null) {
			holder = new PeiZiViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.peiziadapter, null);

			holder.background = (LinearLayout) convertView.findViewById(R.id.peizi_lin_bg);
			holder.parent = (LinearLayout) convertView.findViewById(R.id.peizi_lin_parent);

			holder.divider = convertView.findViewById(R.id.peizi_v_line);

			holder.totalAssetsLabel = (TextView) convertView.findViewById(R.id.peizi_tv_totalassetstext);//总资产标签
			holder.totalContainer = (LinearLayout) convertView.findViewById(R.id.peizi_lin_totalnumber);//总金额容器
			holder.endTimeContainer = (LinearLayout) convertView.findViewById(R.id.peizi_lin_endtime);//到期日容器
			holder.totalNumber = (TextView) convertView.findViewById(R.id.peizi_tv_totalnumber);//总资产
			holder.operateNumber = (TextView) convertView.findViewById(R.id.peizi_tv_cpzjnumber);//操盘金额
			holder.depositNumber = (TextView) convertView.findViewById(R.id.peizi_tv_bzjnumber);//保证金金额
			holder.loanNumber = (TextView) convertView.findViewById(R.id.peizi_tv_pzjenumber);//配资金额
			holder.endTime = (TextView) convertView.findViewById(R.id.peizi_tv_endtime);//配资的终止时间
			holder.systemHint = (TextView) convertView.findViewById(R.id.peizi_tv_pzsystemtext);//配资的系统提示信息
			holder.statusText = (TextView) convertView.findViewById(R.id.peizi_tv_cp);//配资的状态
			holder.confirmButton = (Button) convertView.findViewById(R.id.peizi_btn_zj);//配资的追加保证金按钮
			holder.warningIcon = (ImageView) convertView.findViewById(R.id.peizi_img_waring);//操盘警告小图标

			convertView.setTag(holder);
		} else {
			holder = (PeiZiViewHolder) convertView.getTag();
		}

		// The background resource comes from PeiZiItemVo.getBgByState for the same status that
		// updateStatusViews switches on.
		holder.background.setBackgroundResource(PeiZiItemVo.getBgByState(item.getStatus()));
		holder.statusText.setText(item.getStatusMsg() + "");
		// Each amount is turned into a string by concatenation and formatted by
		// CommonUtil.formatNumber with KEEP2SPLIT; the same call is used for all four amounts.
		holder.totalNumber.setText(CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, true, item.getTotalAmount() + ""));
		holder.operateNumber.setText(CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, true, item.getOperateAmount() + ""));
		holder.depositNumber.setText(CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, true, item.getDeposit() + ""));
		holder.loanNumber.setText(CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, true, item.getLoan() + ""));
		// An empty end date shows "--", so a reused row never keeps the previous item's date.
		if (StringUtil.isEmpty(item.getEndDate())) {
			holder.endTime.setText("--");
		} else {
			holder.endTime.setText(item.getEndDate() + "");
		}
		updateStatusViews(holder, item);
		return convertView;
	}

	/**
	 * Visibility by status: 1 shows only the end date; 2 hides total, end date, warning and
	 * button; 3 shows total and end date; 4 and 5 show all of these, including the warning icon
	 * and button; 6 shows only total; 7 shows total under a different label. Statuses outside 1 to
	 * 7 change nothing here.
	 */
	private void updateStatusViews(PeiZiViewHolder holder, PeiZiItemVo item) {
		switch (item.getStatus()) {
			// Status 1 does not write the label text, so a reused row keeps the label it had.
			case 1:
				holder.totalContainer.setVisibility(View.GONE);
				holder.warningIcon.setVisibility(View.GONE);
				holder.endTimeContainer.setVisibility(View.VISIBLE);
				holder.confirmButton.setVisibility(View.GONE);

				break;
			case 2:
				holder.totalContainer.setVisibility(View.GONE);
				holder.totalAssetsLabel.setText("总资产");

				holder.warningIcon.setVisibility(View.GONE);
				holder.endTimeContainer.setVisibility(View.GONE);
				holder.confirmButton.setVisibility(View.GONE);
				break;
			case 3:
				holder.totalContainer.setVisibility(View.VISIBLE);
				holder.totalAssetsLabel.setText("总资产");


				holder.warningIcon.setVisibility(View.GONE);
				holder.endTimeContainer.setVisibility(View.VISIBLE);
				holder.confirmButton.setVisibility(View.GONE);
				break;
			case 4:
				holder.totalContainer.setVisibility(View.VISIBLE);
				holder.totalAssetsLabel.setText("总资产");

				holder.warningIcon.setVisibility(View.VISIBLE);
				holder.endTimeContainer.setVisibility(View.VISIBLE);
				holder.confirmButton.setVisibility(View.VISIBLE);
				break;
			case 5:
				holder.totalContainer.setVisibility(View.VISIBLE);
				holder.totalAssetsLabel.setText("总资产");

				holder.warningIcon.setVisibility(View.VISIBLE);
				holder.endTimeContainer.setVisibility(View.VISIBLE);
				holder.confirmButton.setVisibility(View.VISIBLE);
				break;
			case 6:
				holder.totalContainer.setVisibility(View.VISIBLE);
				holder.totalAssetsLabel.setText("总资产");
				holder.warningIcon.setVisibility(View.GONE);
				holder.endTimeContainer.setVisibility(View.GONE);
				holder.confirmButton.setVisibility(View.GONE);
				break;
			case 7:
				holder.totalContainer.setVisibility(View.VISIBLE);
				// Only status 7 writes this label. Statuses 2 to 6 all write the same other label,
				// which resets rows reused from a status 7 item.
				holder.totalAssetsLabel.setText("已结清");

				holder.warningIcon.setVisibility(View.GONE);
				holder.endTimeContainer.setVisibility(View.GONE);
				holder.confirmButton.setVisibility(View.GONE);
				break;
		}

		// Both listeners are created again on every bind so that they carry the current item's
		// order number.
		holder.parent.setOnClickListener(new PeiZiDetailClickListener(this, item));

		// Set even when the button is hidden; it can only be tapped for statuses 4 and 5, where
		// the button is visible.
		holder.confirmButton.setOnClickListener(new PeiZiAddBandClickListener(this, item));

		// A null or empty message list hides both the hint and its divider.
		if (item.getMsg() == null || item.getMsg().size() == 0) {
			holder.systemHint.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
		} else {
			// Messages are joined with a newline between them and none after the last, so ["a",
			// "b"] becomes "a\nb".
			StringBuffer stringBuffer = new StringBuffer();
			int size = item.getMsg().size();
			for (int i = 0; i < size; i++) {
				stringBuffer.append(item.getMsg().get(i) + (i < size - 1?"\n":""));
			}
			holder.systemHint.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			holder.systemHint.setText(stringBuffer.toString() + "");
		}
	}

	/**
	 * A plain holder kept in the row's tag; its fields are filled once in getView.
	 */
	class PeiZiViewHolder {
		/*个人配资状态*/
		TextView statusText;
		ImageView warningIcon;//操盘警告小图标
		
		/*总资产*/
		LinearLayout totalContainer;
		TextView totalAssetsLabel;
		TextView totalNumber;
		
		/*操盘金额*/
		TextView operateNumber;
		
		/*保证金*/
		TextView depositNumber;
		/*配资金额*/
		TextView loanNumber;
		
		/*到期时间*/
		LinearLayout endTimeContainer;
		TextView endTime;
		
		TextView systemHint;//系统提示信息
		View divider;

		Button confirmButton;
		LinearLayout background;
		LinearLayout parent;
	}
}
