/*
 * Hosts a fast-invest list fragment for the directory or the P2P product type, chosen by an Intent
 * extra. It relaunches the confirm or detail page when brought back with a marker. newIntent
 * builds the launch Intent. initView opens a fragment transaction that initLogic fills and
 * commits. Two list-refresh broadcast actions are registered and handled by InvestListReceiver.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.fragment.FastInvestFragment;
import com.galrono.firstp2p.util.InvestListUtil;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.InvestListController.InvestListType;

import java.util.HashMap;

public class InvestListActivity extends BaseActivity {

	/** 列表Fragment */
	BaseFragment listFragment;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	RootActivity.BroadcastCallBack broadcastCallback = new InvestListReceiver(this);

	/**
	 * type is 7 for the directory list or 8 for P2P, as initLogic reads it. A non-empty title
	 * overrides the type's default title.
	 */
	public static Intent newIntent(Context context, int type, String title) {
		Intent intent = new Intent(context, InvestListActivity.class);
		intent.putExtra("key_investtype", type);
		intent.putExtra("key_title", title);
		return intent;
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_investlist);
	}

	@Override
	protected void initView() {
		fragmentManager = getSupportFragmentManager();
		// The transaction is begun here but committed only in initLogic, so initView has to run
		// first.
		fragmentTransaction = fragmentManager.beginTransaction();
	}

	@Override
	protected void bindListeners() {
		initTitleBar(true, true);
		addBroadcastAction("com.galrono.firstp2p.refreshp2plist");
		addBroadcastAction("com.galrono.firstp2p.refreshp2plistrequire");
		addReceiveBroadcastCallBack(broadcastCallback);
	}

	@Override
	protected void onClickEvent(View view) {

	}

	@Override
	protected void initLogic() {
		getActivityManager().addActivity(this);
		// 7为目录列表，8为P2P列表
		int type = getIntent().getIntExtra("key_investtype", 8);
		if (type == 7) {
			setTitleText(SiteConfig.getDirName());
			listFragment = FastInvestFragment.newInstance(InvestListType.DIR);
		} else if (type == 8) {
			setTitleText(SiteConfig.getNewP2pName());
			listFragment = FastInvestFragment.newInstance(InvestListType.P2P);
		}

		fragmentTransaction.replace(R.id.investlist_lin_content, listFragment);
		String title = getIntent().getStringExtra("key_title");
		// Applied after the type-based title, so an explicit title wins.
		if (!StringUtil.isEmpty(title)) {
			setTitleText(title);
		}
		fragmentTransaction.commit();
	}

	@Override
	protected void onNewIntent(Intent intent1) {
		super.onNewIntent(intent1);
		Bundle extras = intent1.getExtras();
		if (null != extras && extras.getSerializable("key_activityparam") != null) {
			HashMap<String, String> activityParams = (HashMap<String, String>) extras.getSerializable("key_activityparam");
			if (activityParams != null) {
				String mask = activityParams.get("appmarkskey");
				// investlistFastInvest opens the confirm page and mask_p2pdirdetailinvestlist
				// opens the detail page. Both read the item, position and status last stored in
				// InvestListUtil's statics. Any other marker is ignored.
				if ("investlistFastInvest".equals(mask)) {
					Intent newintent = new Intent(getCurrentActivity(), InvestConfirmWebViewActivity.class);
					newintent.putExtra("investitem", InvestListUtil.selectedItem);
					newintent.putExtra("position", InvestListUtil.thirdString);
					newintent.putExtra("status", InvestListUtil.labelType);
					startActivity(newintent);
				} else if ("mask_p2pdirdetailinvestlist".equals(mask)) {
					Intent intent = new Intent(getCurrentActivity(), InvestDetailWebviewActivity.class);
					intent.putExtra("position", InvestListUtil.thirdString);
					intent.putExtra("status", InvestListUtil.labelType);
					intent.putExtra("investitem", InvestListUtil.selectedItem);
					startActivity(intent);
				}
			}
		}
	}
}
