/*
 * Binds fund rows for two layouts, a larger recommendation card and a compact list row, each with
 * a holder cached in the view's tag. Both bind methods format the fund's yield into a coloured
 * SpannableStringBuilder, fill the text fields from the item and attach a click listener that
 * opens the fund detail screen. Subclasses put in their own holder types by overriding
 * createRecommendHolder or createListHolder, then fill in further views on the holder they get
 * back.
 */
package com.galrono.firstp2p.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.vo.FundListItemVo;

import ncf.widget.refreshlayout.adapter.BaseComposeListAdapter;

/**
 * 基金列表Adapter
 */
public abstract class FundListAdapter extends BaseComposeListAdapter {

	/**
	 * 构造函数
	 * 
	 * @param activity Activity
	 */
	public FundListAdapter(Activity activity) {
		super(activity);
	}

	/**
	 * 创建热门基金ViewHolder
	 * 
	 * @return ViewHolder
	 */
	protected RecommendViewHolder createRecommendHolder() {
		return new RecommendViewHolder();
	}

	/**
	 * 绑定热门基金列表数据
	 * 
	 * @param convertView 复用View
	 * @param item 数据对象
	 * @return ViewHolder
	 */
	protected RecommendViewHolder bindRecommendView(View convertView, FundListItemVo item) {
		// Returns null when no view is given, so callers must pass an inflated view.
		if (convertView == null)
			return null;
		// The holder is built and its views are looked up once per view, then reused on later
		// binds.
		RecommendViewHolder holder = (RecommendViewHolder) convertView.getTag();
		if (holder == null) {
			holder = createRecommendHolder();
			convertView.setTag(holder);
			holder.rootView = convertView.findViewById(R.id.rl_fund_recommend);
			holder.yieldView = (TextView) convertView.findViewById(R.id.tv_fund_recommend_yield);
			holder.yieldNameView = (TextView) convertView.findViewById(R.id.tv_fund_recommend_yield_name);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_fund_recommend_name);
			holder.introView = (TextView) convertView.findViewById(R.id.tv_fund_recommend_intro);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_fund_recommend_type);
			holder.riskView = (TextView) convertView.findViewById(R.id.tv_fund_recommend_risk);
			holder.leastView = (TextView) convertView.findViewById(R.id.tv_fund_recommend_least);
		}
		// Normalises the yield: empty or '--' becomes ' --', a value starting with 0.00 gets a
		// leading space, and any other value without a '-' gets a '+'. The leading space only
		// marks the grey colour below and is stripped at the end.
		String yield = item.mYield;
		if (TextUtils.isEmpty(yield) || TextUtils.equals(yield, "--")) {
			yield = " --";
		} else {
			if (yield.startsWith("0.00")) {
				yield = " " + yield;
			} else if (!yield.contains("-")) {
				yield = "+" + yield;
			}
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(yield);
		// Colour follows the first character: '+' uses ui_350_redx1, a space uses ui_350_grey1,
		// and anything else, such as '-1.20%', uses ui_350_green1.
		if (yield.startsWith("+")) {
			builder.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(
					R.color.ui_350_redx1)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if (yield.startsWith(" ")) {
			builder.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(
					R.color.ui_350_grey1)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			builder.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(
					R.color.ui_350_green1)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// Any value without '--' must contain a decimal point, because every size span below is
		// anchored on it. Worked example '+3.45%': the sign and the dot get 20, the integer part
		// '3' gets 40, '45' gets 20 and '%' gets 14.
		if (!builder.toString().contains("--")) {
			if (builder.toString().startsWith("-")) {
				builder.setSpan(new AbsoluteSizeSpan(30, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				builder.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			builder.setSpan(
					new AbsoluteSizeSpan(20, true), builder.toString().indexOf("."), builder
							.toString().indexOf(".") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The dot index minus 1 is the number of integer digits after the sign character;
			// three or more, as in '+123.45%', shrinks them from 40 to 30.
			if (builder.toString().indexOf(".") - 1 >= 3) {
				builder.setSpan(new AbsoluteSizeSpan(30, true), 1, builder.toString().indexOf("."),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				builder.setSpan(new AbsoluteSizeSpan(40, true), 1, builder.toString().indexOf("."),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (builder.toString().contains("%")) {
				builder.setSpan(new AbsoluteSizeSpan(14, true), builder.length() - 1,
						builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new AbsoluteSizeSpan(20, true), builder.toString().indexOf(".") + 1,
						builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				builder.setSpan(
						new AbsoluteSizeSpan(20, true), builder.toString().indexOf(".") + 1,
						builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} else {
			// The '--' placeholder is drawn at a single size.
			builder.setSpan(new AbsoluteSizeSpan(20, true), 0, builder.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// Removing the marker space after the spans are set shifts them with the text, so ' 0.00%'
		// is shown as a grey '0.00%'.
		if (builder.toString().startsWith(" ")) {
			builder.replace(0, 1, "");
		}

		holder.yieldView.setText(builder);
		holder.nameView.setText(item.mIntro);
		holder.introView.setText(item.getCode() + " " + item.getName());
		holder.yieldNameView.setText(item.mYieldName);
		holder.typeView.setText(item.mTypeName);
		holder.riskView.setText(item.getRiskLevelShow());
		holder.leastView.setText(item.getLeastPurchaseStr());
		// A new listener bound to this item is set on each bind, so a recycled view opens the fund
		// it currently shows.
		holder.rootView.setOnClickListener(new RecommendItemClickListener(this, convertView, item));

		return holder;
	}

	/**
	 * 创建基金列表ViewHolder
	 * 
	 * @return ViewHolder
	 */
	protected FundListViewHolder createListHolder() {
		return new FundListViewHolder();
	}

	/**
	 * 绑定基金数据数据
	 * 
	 * @param convertView 复用View
	 * @param item 数据对象
	 * @return ViewHolder
	 */
	protected FundListViewHolder bindListView(View convertView, FundListItemVo item) {
		if (convertView == null)
			return null;
		FundListViewHolder holder = (FundListViewHolder) convertView.getTag();
		if (holder == null) {
			holder = createListHolder();
			convertView.setTag(holder);
			holder.rootView = convertView.findViewById(R.id.rl_fund_list);
			holder.yieldView = (TextView) convertView.findViewById(R.id.tv_fund_list_yield);
			holder.yieldNameView = (TextView) convertView.findViewById(R.id.tv_fund_list_yield_name);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_fund_list_name);
			holder.riskView = (TextView) convertView.findViewById(R.id.tv_fund_list_risk);
			holder.leastView = (TextView) convertView.findViewById(R.id.tv_fund_list_least);
		}
		// Uses the same normalisation as bindRecommendView, but the grey marker space is removed
		// as soon as the colour is set. The whole value then uses a single 20 size, so no decimal
		// point is needed here.
		String yield = item.mYield;
		if (TextUtils.isEmpty(yield) || TextUtils.equals(yield, "--")) {
			yield = " --";
		} else {
			if (yield.startsWith("0.00")) {
				yield = " " + yield;
			} else if (!yield.contains("-")) {
				yield = "+" + yield;
			}
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(yield);
		if (yield.startsWith("+")) {
			builder.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(
					R.color.ui_350_redx1)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if (yield.startsWith(" ")) {
			builder.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(
					R.color.ui_350_grey1)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.replace(0, 1, "");
		} else {
			builder.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(
					R.color.ui_350_green1)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		builder.setSpan(new AbsoluteSizeSpan(20, true), 0, builder.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		holder.yieldView.setText(builder);
		holder.nameView.setText(item.getCode() + " " + item.getName());
		holder.yieldNameView.setText(item.mYieldName);
		holder.riskView.setText(item.getRiskLevelShow());
		holder.leastView.setText(item.getLeastPurchaseStr());
		holder.rootView.setOnClickListener(new FundListItemClickListener(this, convertView, item));

		return holder;
	}

	/**
	 * 热门基金ViewHolder
	 */
	public static class RecommendViewHolder {

		public View rootView;
		public TextView yieldView;
		public TextView yieldNameView;
		public TextView nameView;
		public TextView introView;
		public TextView typeView;
		public TextView riskView;
		public TextView leastView;
	}

	/**
	 * 基金列表ViewHolder
	 */
	public static class FundListViewHolder {

		public View rootView;
		public TextView yieldView;
		public TextView yieldNameView;
		public TextView nameView;
		public TextView riskView;
		public TextView leastView;
	}
}
