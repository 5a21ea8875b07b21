/*
 * Caches the five child views of one grid cell, so AppGridAdapter.getView can reuse them through
 * the cell's tag.
 */
package com.ixtefen.plugin.utils;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView icon;
	ImageView subIcon;
	ImageView moreIcon;
	TextView nameView;
	TextView expandView;
	final AppGridAdapter adapter;
	ViewHolder(AppGridAdapter adapter){
		this.adapter = adapter;
	}
   
  }
