/*
 * Runs a two-step picker over one string-array resource. show(null) lists distinct province names;
 * tapping one stores it in province and calls show again for that province's cities; tapping a
 * city returns both names with RESULT_OK and finishes. The province field alone decides which step
 * is on screen, so the click handler, the title and back handling all branch on it. items and the
 * adapter are rebuilt together in the same sorted order, which lets a tapped position index items
 * directly.
 */
package com.melnetec.plugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melnetec.plugin.model.SortModel;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.views.PinyinComparator;
import com.melnetec.plugin.views.UcfTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择银行卡所在的省份与城市：先列出省份，选定后列出该省的城市，选定城市后返回
 * province_name 与 city_name。省市表来自数组资源 up_province_city（省份首字母|省份|城市首字母|城市），按首字母排序。
 */
public class ProvinceAndCityListActivity extends BaseActivity {

	/**
	 * Rebuilt by show; entry i backs adapter row i.
	 */
	final List<SortModel> items = new ArrayList<SortModel>();
	ArrayAdapter<String> adapter;
	UcfTitleView titleView;
	/**
	 * Null during the province step, and the chosen province during the city step.
	 */
	String province;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "up_province_city_activity"));
		titleView = (UcfTitleView) findViewById(ResourceUtils.getViewId(this, "title"));
		titleView.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		ListView list = (ListView) findViewById(ResourceUtils.getViewId(this, "listView"));
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String name = items.get(position).getName();
				if (province == null) {
					province = name;
					show(name);
				} else {
					Intent data = new Intent();
					data.putExtra("province_name", province);
					data.putExtra("city_name", name);
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
		show(null);
	}

	/** 省份为空时列出省份，否则列出该省的城市 */
	final void show(String ofProvince) {
		items.clear();
		List<String> seen = new ArrayList<String>();
		for (String entry : getResources().getStringArray(ResourceUtils.getArrayId(this, "up_province_city"))) {
			String[] parts = entry.split("\\|");
			String name = ofProvince == null ? parts[1] : parts[3];
			// A province appears once per city entry but is added only once; e.g. three entries
			// for one province yield one row.
			if ((ofProvince == null || ofProvince.equals(parts[1])) && !seen.contains(name)) {
				seen.add(name);
				// The sort key comes from the letter field next to the name: field 0 for
				// provinces, field 2 for cities.
				items.add(new SortModel(name, ofProvince == null ? parts[0] : parts[2]));
			}
		}
		Collections.sort(items, new PinyinComparator());
		adapter.clear();
		for (SortModel item : items) {
			adapter.add(item.getName());
		}
		titleView.setTitle(ResourceUtils.getString(this, ofProvince == null ? "up_current_province" : "up_current_city"));
	}

	@Override
	public void onBackPressed() {
		// The title bar also calls this, so both ways step back from cities to provinces before
		// the screen closes.
		if (province != null) {
			province = null;
			show(null);
		} else {
			super.onBackPressed();
		}
	}
}
