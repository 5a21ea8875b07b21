/*
 * Lists the user's donation records page by page under a header showing the user's name, a tip and
 * the donated total. setLayout also sets a preference flag for the donation record entry.
 * requestRecords shows a loading dialog and dispatches a paged request whose callback is given the
 * start index. refreshAdapter, showDonationTotal and finishLoading are package-visible so results
 * can be applied from outside this class.
 */
package com.galrono.firstp2p.activity;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.DonationRecordAdapter;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.DonationRecordResponse;
import com.galrono.firstp2p.vo.DonationRecordVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

public class DonationRecordActivity extends BaseActivity implements XListView.XListViewListener {

	XListView listView;
	String accountId = "";
	/**
	 * The size of this list is the offset used by the next load-more request.
	 */
	ArrayList<DonationRecordVo> records = new ArrayList<>();
	DonationRecordAdapter adapter;
	private DefaultPageView helper;

	ResultCallback callback = new DonationRecordRefreshListener(this);

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_donation_record);
		ConfigPrefs.getInstance().setMineDonationRecordShow(true);
	}

	@Override
	protected void bindViews() {
		listView = (XListView) findViewById(R.id.xlv_donation);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void onClickEvent(View v) {

	}

	@Override
	protected void initData() {
		if (helper == null) {
			helper = new DefaultPageView(this);
		}
		getPageStateView().setDefaultPageView(helper);
		setTitleText(getResources().getString(R.string.donation_record_title));
		showTitleBar(true, true);
		requestRecords(0, 10);
	}

	void requestRecords(int startIndex, int count) {
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("account/gongyi");
		requestVo.type = "post";
		requestVo.context = getActivity();
		requestVo.obj = DonationRecordResponse.class;
		requestVo.requestDataMap = new HashMap<String, String>();
		requestVo.requestDataMap.put("offset", startIndex + "");
		requestVo.requestDataMap.put("count", count + "");
		getDialogHelper().showLoading();
		RequestDispatcher.dispatch(requestVo, new DonationRecordCallback(this, getActivity(), startIndex), getRequestTag());
	}

	/**
	 * The first call creates the adapter over records and attaches it to the list. Later calls
	 * only notify it, so the adapter is set on the list just once.
	 */
	final void refreshAdapter() {
		if (adapter == null) {
			adapter = new DonationRecordAdapter(getContext(), records);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/** List Header */
	private View headerView;

	/**
	 * The header is inflated once, gets its holder as its tag, and is added to the list. Later
	 * calls reuse it and only rewrite the total line. The title is "亲爱的" followed by the true
	 * name, and for a two-character name the string has length 5, so the colour call gets 3 and 2.
	 */
	final void showDonationTotal(String total) {
		if (headerView == null) {
			headerView = getActivity().getLayoutInflater().inflate(R.layout.donation_record_list_header, listView, false);
			DonationHeaderHolder holder = new DonationHeaderHolder(headerView);
			headerView.setTag(holder);
			String string = "亲爱的" + UserInfoUtil.getUserinfo().getTruename();
			SpannableString text = new SpannableString(string);
			holder.titleText.setText(CommonUtil.setForegroundColor(text, 3, string.length() - 3,
					getColorValue(R.color.ui_340_yellow2)));
			holder.tipText.setText(CommonUtil.getFormattedStringRes(R.string.donation_record_tip2));
			listView.addHeaderView(headerView);
		}

		DonationHeaderHolder holder = (DonationHeaderHolder) headerView.getTag();
		String totalText = "您已捐赠" + total + "元善款";
		SpannableString text = new SpannableString(totalText);
		// For total "100.00" the text is "您已捐赠100.00元善款", and the colour call gets 4, the length
		// of the four-character prefix, and 6, the length of the total.
		holder.amountText.setText(CommonUtil.setForegroundColor(text, 4, total.length(), getColorValue(R.color.ui_340_yellow2)));
	}

	/**
	 * Hides the loading dialog and stops both the refresh and the load-more indicators, whichever
	 * one started the request.
	 */
	final void finishLoading() {
		getDialogHelper().hideLoading();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		requestRecords(0, 10);
	}

	@Override
	public void onLoadMore() {
		// Twenty records held gives offset 20 with count 10.
		requestRecords(records.size(), 10);
	}

	class DonationHeaderHolder {
		TextView titleText;
		TextView tipText;
		TextView amountText;

		DonationHeaderHolder(View headerView) {
			titleText = (TextView) headerView.findViewById(R.id.donation_record_tip1);
			tipText = (TextView) headerView.findViewById(R.id.donation_record_tip2);
			amountText = (TextView) headerView.findViewById(R.id.donation_record_tip3);
		}
	}
}
