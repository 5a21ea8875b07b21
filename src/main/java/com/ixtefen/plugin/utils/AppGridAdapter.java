/*
 * Feeds a grid of wallet app entries. setApps copies a list into the adapter's own list and
 * triggers a redraw, and getView then inflates or recycles a cell and fills its name and extra
 * description text. It also starts async loads of the main and sub icons through ImageLoader2,
 * whose callbacks apply each bitmap when it arrives. App levels "-1" and "-2" mark a "more" cell,
 * which hides the main icon and shows the more indicator instead. The main icon is sized from the
 * screen width read once in the constructor.
 */
package com.ixtefen.plugin.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.plugin.model.WalletH5AppInfo;

import java.util.ArrayList;

public class AppGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<WalletH5AppInfo> apps = new ArrayList<WalletH5AppInfo>();
	private Context context;
	/**
	 * Screen width in pixels, read once here; getView uses it only to scale the main icon.
	 */
	int screenWidth;
	int columns;

	public AppGridAdapter(Context context, int column) {
		this.context = context;
		this.columns = column;
		inflater = LayoutInflater.from(context);
		screenWidth = WalletUtils.getScreenSize(context)[0];
	}

	/**
	 * 加载主图标
	 */
	public void loadAppIcon(ImageView view, WalletH5AppInfo info) {
		// 应用级别为更多时隐藏主图标
		if ("-1".equals(info.appLevel) || "-2".equals(info.appLevel)) {
			// INVISIBLE keeps the icon's layout space, so the "more" cell stays the same size as
			// the others.
			view.setVisibility(View.INVISIBLE);
		} else {
			view.setVisibility(View.VISIBLE);
			// AppIconCallback applies the result; a null bitmap leaves the view's current drawable
			// untouched.
			ImageLoader2.getInstance(context).load(info.appIconUrl, new AppIconCallback(this), view);
		}
	}

	public void setApps(ArrayList<WalletH5AppInfo> apps) {
		// Copies the caller's list, so later changes to it do not reach the grid until setApps is
		// called again; a null argument throws in addAll.
		this.apps.clear();
		this.apps.addAll(apps);

		// Without this the grid keeps the old count and rows.
		notifyDataSetChanged();
	}

	/**
	 * 加载副图标
	 */
	public void loadSubIcon(ImageView view, WalletH5AppInfo info) {
		String iconUrl = info.appSubIconUrl;
		// A null or empty sub icon URL hides the view but keeps its space.
		if (WalletUtils.isEmpty(iconUrl)) {
			view.setVisibility(View.INVISIBLE);
		} else {
			view.setVisibility(View.VISIBLE);
			ImageLoader2.getInstance(context).load(iconUrl, new SubIconCallback(this), view);
		}
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ImageView icon, subIcon, moreIcon;
		TextView nameView;
		TextView expandView;
		if (convertView == null) {
			// Layout and view ids are looked up by name through ResourceUtils; inflating with a
			// null parent leaves the layout params for the grid to supply.
			convertView = inflater.inflate(ResourceUtils.getLayoutId(context, "qb_wx_wallet_griditem_layout_new"), null);
			holder = new ViewHolder(this);
			moreIcon = (ImageView) convertView.findViewById(ResourceUtils.getViewId(context, "more_icon"));
			icon = (ImageView) convertView.findViewById(ResourceUtils.getViewId(context, "im_icon"));
			subIcon = (ImageView) convertView.findViewById(ResourceUtils.getViewId(context, "sub_icon"));
			nameView = (TextView) convertView.findViewById(ResourceUtils.getViewId(context, "tv_name"));
			expandView = (TextView) convertView.findViewById(ResourceUtils.getViewId(context, "tv_expand"));

			holder.moreIcon = moreIcon;
			holder.icon = icon;
			holder.subIcon = subIcon;
			holder.nameView = nameView;
			holder.expandView = expandView;
			// The holder stored in the tag lets a recycled cell skip the five findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			moreIcon = holder.moreIcon;
			icon = holder.icon;
			subIcon = holder.subIcon;
			nameView = holder.nameView;
			expandView = holder.expandView;
		}

		WalletH5AppInfo info = apps.get(position);

		if (WalletUtils.isEmpty(info.appName)) {
			nameView.setVisibility(View.INVISIBLE);
		} else {
			nameView.setText(info.appName);
			nameView.setVisibility(View.VISIBLE);
		}
		// With no extra description, level "2" collapses the text with GONE so it takes no space,
		// while every other level uses INVISIBLE and keeps its height.
		if (WalletUtils.isEmpty(info.appExtDesc)) {
			if ("2".equals(info.appLevel)) {
				expandView.setVisibility(View.GONE);
			} else {
				expandView.setVisibility(View.INVISIBLE);
			}
		} else {
			expandView.setText(info.appExtDesc);
			expandView.setVisibility(View.VISIBLE);
		}

		loadAppIcon(icon, info);
		loadSubIcon(subIcon, info);
		// Same level test as loadAppIcon, so a "more" cell swaps the main icon for the more
		// indicator.
		if ("-1".equals(info.appLevel) || "-2".equals(info.appLevel)) {
			moreIcon.setVisibility(View.VISIBLE);
		} else {
			moreIcon.setVisibility(View.GONE);
		}

		// For example, a 1080 px screen gives 1080*60/750+10 = 96 px square; widths of 200 or less
		// keep the layout's own size.
		if (screenWidth > 200) {
			WalletUtils.setScaledViewSize(icon, screenWidth, 60);
		}

		return convertView;
	}
}
