/*
 * Lists the supported banks from the "banks" extra and returns the chosen bank's name and
 * lower-case code with RESULT_OK. When an "amount" extra is given, banks whose limit is below it
 * are drawn greyed, and tapping one shows a toast instead of returning. The "isNeedLimit" extra
 * controls whether each row shows its limit. CustomListAdapter and the click listener read the
 * same mItems, mAmount and mIsNeedLimit fields, so rows and selection rules stay consistent.
 */
package com.melnetec.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnetec.plugin.model.Bank;
import com.melnetec.plugin.model.BankInfor;
import com.melnetec.plugin.model.BanksSupport;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.views.UcfTitleView;
import com.melnetec.plugin.verify.views.UcfToast;

public class ChooseBankActivity extends BaseActivity {
	Context mContext;
	BanksSupport mItems;
	boolean mIsNeedLimit;
	String mAmount;
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceUtils.getLayoutId(this,
				"up_choose_bank_activity"));
		mContext = this;
		mIsNeedLimit = getIntent().getBooleanExtra("isNeedLimit", false);
		mAmount = getIntent().getStringExtra("amount");
		mItems = (BanksSupport) getIntent().getSerializableExtra("banks");

		final UcfTitleView title = (UcfTitleView) findViewById(ResourceUtils.getIdId(this, "title"));
		title.setTitle(ResourceUtils.getString(this, "up_title_select_bank"));
		title.setLeftClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
		mListView = (ListView) findViewById(ResourceUtils.getIdId(mContext, "banks"));
		final CustomListAdapter adapter = new CustomListAdapter(mContext);
		if (mListView != null) {
			mListView.setAdapter(adapter);
		}
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Selectable when there is no amount or the amount does not exceed the limit, both
				// parsed as doubles. For example, amount "500" with limit "1000" returns that
				// bank.
				if (mItems != null
						&& (mAmount == null
						|| !(Double.valueOf(mAmount) > Double.valueOf(mItems.banks
								.get(position).getLimit())))) {

					Bank bank = mItems.banks.get(position);
					Intent result = new Intent();// 获得返回信息
					result.putExtra("bankName", bank.getBankName());
					result.putExtra("bankCode", bank.getBankCode().toLowerCase());
					ChooseBankActivity.this.setResult(RESULT_OK, result);
					ChooseBankActivity.this.finish();
				}

				// Over-limit taps fall through to here and only show a toast with duration 1.
				if (mAmount != null
						&& Double.valueOf(mAmount) > Double.valueOf(mItems.banks
								.get(position).getLimit())) {
					UcfToast.makeText(
							mContext,
							ResourceUtils.getString(mContext,
									"up_choose_bank_overpay"),
							1).show();
				}

			}

		});
	}

	private class CustomListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public CustomListAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// The row count comes from mItems.size(), and rows read mItems.banks directly, so
			// getItem returns only the position.
			return mItems == null ? 0 : mItems.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row once and caches its views in the tag; recycled rows reuse the holder.
			if (convertView == null) {
				convertView = mInflater.inflate(
						ResourceUtils.getLayoutId(mContext,
								"up_select_bank_item"), null);
				holder = new ViewHolder();
				holder.limitLayout = (LinearLayout) convertView
						.findViewById(ResourceUtils.getIdId(mContext,
								"bank_limit_layout"));
				holder.limitText = (TextView) convertView
						.findViewById(ResourceUtils.getIdId(mContext,
								"bank_limit"));
				holder.nameText = (TextView) convertView.findViewById(ResourceUtils
						.getIdId(mContext, "bank_name"));
				holder.logoImage = (ImageView) convertView.findViewById(ResourceUtils.getIdId(mContext,
								"bank_logo"));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (mItems != null && mItems.size() > position) {
				Bank bank = mItems.banks.get(position);
				String bankCode = bank.getBankCode().toLowerCase();
				// Over-limit banks get an image from BankInfor and grey limit text. Other banks
				// use the drawable named "up_" plus the code as background, falling back to the
				// default bank drawable when getDrawableId finds none.
				if (mAmount != null
						&& Double.valueOf(mAmount) > Double
								.valueOf(mItems.banks.get(position).getLimit())) {
					int id = BankInfor.getBankDrawableIdForChooseCard(mContext,
							bankCode, mItems.banks.get(position).getLimit(),
							mAmount);
					holder.logoImage.setImageDrawable(mContext.getResources().getDrawable(id));
					holder.logoImage.setBackgroundDrawable(null);
					holder.limitText.setTextColor(mContext.getResources().getColor(
							ResourceUtils.getColorId(mContext, "up_gray")));
				} else {
					holder.logoImage.setImageDrawable(null);
					if (ResourceUtils.getDrawableId(mContext, "up_" + bankCode) > 0) {
						holder.logoImage.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "up_" + bankCode));
					} else {
						holder.logoImage.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "up_default_bank_normal"));
					}
					holder.limitText.setTextColor(mContext.getResources().getColor(
							ResourceUtils.getColorId(mContext, "up_orange_color")));
				}

				String bankName = bank.getBankName();
				holder.nameText.setText(bankName);
				if (mIsNeedLimit) {
					try {
						// The stored limit is divided by 100 and truncated. For example, "500000"
						// gives 5000, shown with up_yuan; "1000000" gives 10000, shown as 1 with
						// up_wan; "1250000" gives 12500, shown as "1.25" with up_wan.
						long limit = (long) (Double.valueOf(bank.getLimit()) / 100);
						if (limit < 10000) {
							holder.limitText.setText(limit
									+ ResourceUtils.getString(mContext, "up_yuan"));
						} else if (limit%10000 == 0) {
							holder.limitText.setText(limit/10000 + ResourceUtils.getString(mContext, "up_wan"));
						} else {
							holder.limitText.setText(String.format("%.2f", Float.valueOf(limit / 10000f))
									+ ResourceUtils.getString(mContext, "up_wan"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// Set on every bind so recycled rows follow the current flag.
			holder.limitLayout.setVisibility(mIsNeedLimit ? View.VISIBLE
					: View.GONE);
			return convertView;
		}

		private class ViewHolder {
			TextView nameText;
			ImageView logoImage;
			LinearLayout limitLayout;
			TextView limitText;
		}
	}
}
