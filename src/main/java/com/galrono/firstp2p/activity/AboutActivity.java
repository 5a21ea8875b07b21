/*
 * Builds the "About" screen. It shows the version line, links to the user agreement and the
 * about-us page in WebViewActivity, and starts an update check. initViews looks up every view,
 * setListeners wires the three rows, and initData fills the texts. The about-us row and the
 * WeChat, email and address lines each come from SiteConfig and are hidden when their value is
 * empty. Each row click is routed through onClickEvent by view id.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.TesterServerConfig;
import com.galrono.firstp2p.util.AppKeys;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.util.UpdateStrategyFactory;
import com.galrono.firstp2p.view.AutoScaleTextView;

public class AboutActivity extends BaseActivity {

	private LinearLayout agreementLayout;
	private LinearLayout newVersionLayout;
	private LinearLayout aboutUsLayout;
	private TextView versionText;
	TextView wxServiceText;
	TextView emailText;
	AutoScaleTextView addressText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.about_activity);
	}

	@Override
	protected void initViews() {
		initTitleBar(true, true);
		// The title is "关于" ("About") followed by the app name from AppKeys.
		setTitleText("关于" + AppKeys.getAppName());

		agreementLayout = (LinearLayout) findViewById(R.id.about_agreement);
		newVersionLayout = (LinearLayout) findViewById(R.id.about_getnewversion);
		aboutUsLayout = (LinearLayout) findViewById(R.id.about_lin_aboutus);
		versionText = (TextView) findViewById(R.id.version_tv);
		wxServiceText = (TextView) findViewById(R.id.about_tv_wxservice);
		emailText = (TextView) findViewById(R.id.about_tv_email);
		addressText = (AutoScaleTextView) findViewById(R.id.about_tv_address);
	}

	@Override
	protected void setListeners() {
		agreementLayout.setOnClickListener(this);
		newVersionLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		Intent it;
		String url;
		switch (v.getId()) {
		case R.id.about_agreement:
			it = new Intent(getActivity(), WebViewActivity.class);
			// The agreement address is the server base URL with "help/user_agreement" appended, so
			// the base is expected to end with a slash.
			url = Constant.getServerUrl().concat("help/user_agreement");
			it.putExtra("title", getString(R.string.user_agreement));
			it.putExtra("url", url);
			startActivity(it);
			break;
		case R.id.about_getnewversion:
			UpdateStrategyFactory.create(0).checkUpdate(this);
			break;
		case R.id.about_lin_aboutus:
			it = new Intent(getActivity(), WebViewActivity.class);
			url = SiteConfig.getAboutUsUrl();
			it.putExtra("title", getString(R.string.aboutourcenter));
			it.putExtra("url", url);
			startActivity(it);
			break;
		}
	}

	@Override
	protected void initData() {
		String version = CommonUtil.getVersionName(getActivity());
		// Test builds add a suffix to the version, for example "当前版本" + "2.3" + "_" + build gives
		// "当前版本2.3_" followed by the test build version; other environments show only the version
		// name.
		if (TesterServerConfig.currentEnv == TesterServerConfig.EnvType.TEST) {
			versionText.setText("当前版本" + version + "_" + CommonUtil.getTestBuildVersion());
		} else {
			versionText.setText("当前版本" + version);
		}

		// With no about-us URL the row is GONE, so its click case cannot fire.
		aboutUsLayout.setVisibility(StringUtil.isEmpty(SiteConfig.getAboutUsUrl()) ? View.GONE : View.VISIBLE);
		// The WeChat, email and address lines follow the same rule: GONE when SiteConfig has no
		// value, otherwise shown with a fixed Chinese label before the value.
		if (StringUtil.isEmpty(SiteConfig.getWxServiceText())) {
			wxServiceText.setVisibility(View.GONE);
		} else {
			wxServiceText.setVisibility(View.VISIBLE);
			wxServiceText.setText("微信公众号: " + SiteConfig.getWxServiceText());
		}

		if (StringUtil.isEmpty(SiteConfig.getEmail())) {
			emailText.setVisibility(View.GONE);
		} else {
			emailText.setVisibility(View.VISIBLE);
			emailText.setText("邮箱: " + SiteConfig.getEmail());
		}

		if (StringUtil.isEmpty(SiteConfig.getAddress())) {
			addressText.setVisibility(View.GONE);
		} else {
			addressText.setVisibility(View.VISIBLE);
			addressText.setText("公司地址: " + SiteConfig.getAddress());
		}
	}

}
