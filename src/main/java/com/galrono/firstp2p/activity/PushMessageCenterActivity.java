/*
 * Shows push messages in two tabs, unread and read, with an optional type filter picked from a
 * popup menu on the title. Every load goes through requestMessages, which builds its query from
 * shared state: readStatus, messageType, currentPage and the end time returned by the previous
 * reply. Each reply fills the messages list, recounts unread items for the mark-all-read button
 * and toggles an empty-state header. The type menu needs requestMessageTypes to have returned. A
 * tap on the title before then fetches the types and opens the menu when they arrive.
 * Mark-all-read confirms with a dialog, calls the server and then reloads page 1.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.PushMessageAdapter;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.network.NetworkRequest;
import com.galrono.firstp2p.util.ScreenUtil2;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.CurrentTimeVo;
import com.galrono.firstp2p.vo.MessageType;
import com.galrono.firstp2p.vo.PushMessage;
import com.galrono.firstp2p.vo.PushMessageVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PushMessageCenterActivity extends BaseActivity implements
		XListView.XListViewListener {

	ImageView arrowImage;
	private LinearLayout offsetLayout;
	private RelativeLayout titleBar;
	private TextView markAllReadText, notYetTab, alreadyTab;
	private View notYetIndicator, alreadyIndicator;

	XListView messageList;

	TextView titleText;

	private int statusBarHeight, titleBarHeight;
	/**
	 * readStatus is sent as "status": readStatusNotYet (0) for the unread tab and
	 * readStatusAlready (1) for the read tab.
	 */
	private int readStatus, bgColor;

	private final int pageSize = 10, readStatusNotYet = 0, readStatusAlready = 1;
	/**
	 * currentPage starts at 1 and goes up only after a full page. messageType -1 means no "type"
	 * field is sent. unreadCount is the number of status-0 items in the loaded list.
	 */
	int currentPage = 1, messageType = -1, unreadCount;

	ArrayList<PushMessageVo> messages = new ArrayList<PushMessageVo>();
	PushMessageAdapter messageAdapter;
	private View emptyView;
	private View emptyLayout;
	private PopupWindow menuPopup;
	/**
	 * False while the unread tab is shown. switchTab flips it and updateMarkAllVisibility reads
	 * it.
	 */
	private boolean showingAlready = false;

	/**
	 * Set when the title is tapped before the types have loaded, so requestMessageTypes opens the
	 * menu on arrival and then clears the flag.
	 */
	boolean menuShown;
	String[] menuItems;
	int[] menuIcons;
	/**
	 * The first request sends an end time of "0". Every later request sends lastEndTime, which
	 * holds the sysTime from the previous reply.
	 */
	boolean isFirstLoad = true;
	String lastEndTime = "";

	@Override
	protected void initLayout() {
		setContentView(R.layout.pushmessagecenter_activity);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void initViews() {
		initTitleBar(true, true);
		setTitleText(getResources().getString(R.string.push_message_center_title));
		arrowImage = (ImageView) findViewById(R.id.iv_push_arrow);
		arrowImage.setVisibility(View.VISIBLE);
		offsetLayout = (LinearLayout) findViewById(R.id.layout_offset);
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setVisibility(View.VISIBLE);
		markAllReadText = (TextView) findViewById(R.id.tv_make_allread);
		markAllReadText.setText(R.string.push_message_center_make_allread);
		notYetTab = (TextView) findViewById(R.id.tv_read_notyet);
		alreadyTab = (TextView) findViewById(R.id.tv_read_already);
		notYetIndicator = findViewById(R.id.v_read_notyet);
		alreadyIndicator = findViewById(R.id.v_read_already);
		messageList = (XListView) findViewById(R.id.lv_read_notyet);
		bgColor = getResources().getColor(R.color.morebg);
		messageList.getHeaderView().setBackgroundColor(bgColor);
		messageList.setPullLoadEnable(false);
		messageList.setPullRefreshEnable(true);
		messageList.setXListViewListener(this);

		showEmptyView();

		readStatus = readStatusNotYet;
	}

	@SuppressWarnings({ "deprecation", "unused" })
	private void showMenu(String[] msgs, View view) {
		if (menuPopup == null) {
			LinearLayout menu = buildMenuView(msgs);

			menuPopup = new PopupWindow(menu, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			menuPopup.setBackgroundDrawable(new BitmapDrawable());
			menuPopup.setFocusable(true);

			menuPopup.setOutsideTouchable(false);

			// Closing the popup by any path turns the title arrow back to pointing down.
			menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

				public void onDismiss() {
					arrowImage
							.setBackgroundResource(R.drawable.push_center_arrow_down);
				}
			});

		}

		if (!menuPopup.isShowing()) {

			menuPopup.showAtLocation(offsetLayout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, statusBarHeight + titleBarHeight);

			arrowImage.setBackgroundResource(R.drawable.push_center_arrow_up);
		} else {
			dismissMenu();
		}
	}

	@SuppressLint("InflateParams")
	private LinearLayout buildMenuView(String[] msgs) {

		LayoutInflater inflater = getLayoutInflater();

		LinearLayout menuView = (LinearLayout) inflater.inflate(R.layout.toast_view_item, null);

		LinearLayout parent = (LinearLayout) menuView.getChildAt(1);
		if (parent.getChildCount() > 0) {
			parent.removeAllViews();
		}
		for (int i = 0; i < msgs.length; ++i) {
			
			TextView tv = (TextView) inflater.inflate(R.layout.toast_view_item_tv, null);
			LinearLayout view = (LinearLayout) inflater.inflate(R.layout.toast_view_item_line, null);
			
			final String message = msgs[i];

			final int index = i;
			tv.setText(message);
			tv.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// Entry 0 is the all-messages title and gives type -1, which sends no filter.
					// Entry i for i ≥ 1 selects server type i - 1. For example, the third entry
					// gives type 1.
					messageType = index - 1;
					titleText.setText(message);

					currentPage = 1;

					getDialogHelper().showLoading();

					requestMessages();

					dismissMenu();

				}
			});
			parent.addView(tv);

			if (i < msgs.length - 1) {
				parent.addView(view);
			}

		}
		return menuView;
	}

	final void dismissMenu() {
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		}
	}

	@Override
	protected void initListeners() {
		titleText.setOnClickListener(this);
		markAllReadText.setOnClickListener(this);
		notYetTab.setOnClickListener(this);
		alreadyTab.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.titleText:
			// menuItems is only set from a non-empty type list, so if it is set it has at least
			// two entries.
			if (menuItems != null) {
				if (menuItems.length > 0) {
					showMenu(menuItems, titleText);
				}
			} else {
				requestMessageTypes();
				menuShown = true;
			}
			break;
		case R.id.tv_read_notyet:
			// Each tab reacts only when it is not already the one shown. switchTab(false) then
			// flips the shown tab.
			if (showingAlready) {
				switchTab(false);
			}
			break;
		case R.id.tv_read_already:
			if (!showingAlready) {
				switchTab(false);
			}
			break;
		case R.id.tv_make_allread:
			confirmMarkAllRead();
			break;
		}
	}

	/**
	 * When switchTabFirst is true, the current tab is kept and only redrawn and reloaded. When it
	 * is false, the tab flips first. Either way the load restarts at page 1 and the empty-state
	 * text follows the tab.
	 */
	private void switchTab(boolean switchTabFirst) {
		if (!switchTabFirst) {
			showingAlready = !showingAlready;
		}
		if (!showingAlready) {
			alreadyTab.setTextColor(getResources().getColor(
					R.color.ui_320_gray1));
			notYetTab.setTextColor(getResources()
					.getColor(R.color.ui_320_red1));
			alreadyIndicator.setVisibility(View.INVISIBLE);
			notYetIndicator.setVisibility(View.VISIBLE);
			readStatus = readStatusNotYet;
			currentPage = 1;
			getDialogHelper().showLoading();
			requestMessages();
		} else {
			alreadyTab.setTextColor(getResources()
					.getColor(R.color.ui_320_red1));
			notYetTab.setTextColor(getResources().getColor(R.color.ui_320_gray1));
			alreadyIndicator.setVisibility(View.VISIBLE);
			notYetIndicator.setVisibility(View.INVISIBLE);
			readStatus = readStatusAlready;
			currentPage = 1;
			getDialogHelper().showLoading();
			requestMessages();
		}
		updateEmptyText();
	}

	@Override
	protected void initData() {
		// showingAlready starts false, so the first load is the unread tab.
		switchTab(true);
		requestMessageTypes();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Measured on each resume. The menu popup uses these heights as its vertical offset.
		statusBarHeight = getStatusBarHeight();
		titleBarHeight = measureHeight(titleBar);
	}

	/**
	 * UNSPECIFIED specs let the view report the height it wants, whatever the size of its parent.
	 */
	private int measureHeight(View view) {

		int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		
		int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		
		view.measure(width, height);
		int measuredHeight = view.getMeasuredHeight();
		view.getMeasuredWidth();

		return measuredHeight;

	}

	// 获取状态栏高度
	private int getStatusBarHeight() {
		// Reads the platform's status_bar_height resource id by reflection on
		// com.android.internal.R$dimen and converts it to pixels. Any failure is printed and the
		// method returns 0.
		Class<?> c = null;

		Object obj = null;

		Field field = null;

		int x = 0, sbar = 0;
		try {
			c = Class.forName("com.android.internal.R$dimen");

			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			sbar = getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return sbar;
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		requestMessages();
	}

	@Override
	public void onLoadMore() {
		// currentPage was already moved past the last full page by the previous reply, so this
		// asks for the next one.
		requestMessages();
	}

	@SuppressWarnings("unchecked")
	final void requestMessages() {
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("message/index");
		requestVo.type = "post";
		requestVo.context = this;
		requestVo.obj = PushMessage.class;
		requestVo.requestDataMap = new HashMap<String, String>();
		// The server is asked for 20 items per page, while a reply is compared with pageSize (10)
		// below to decide whether more pages remain.
		String endTime = isFirstLoad ? "0" : lastEndTime;
		requestVo.requestDataMap.put("endtime", endTime);
		requestVo.requestDataMap.put("page", currentPage + "");
		requestVo.requestDataMap.put("pageSize", "20");
		requestVo.requestDataMap.put("status", readStatus + "");
		if (messageType != -1) {
			requestVo.requestDataMap.put("type", messageType + "");
		}
		NetworkRequest.sendRequest(requestVo, new NetworkRequest.RequestCallback(
				this) {

			@Override
			protected void onOK(Object obj) {
				onLoadFinished();
				PushMessage pushMessage = (PushMessage) obj;
				if (pushMessage != null) {

					List<PushMessageVo> listMessage = pushMessage.getMessage();

					// Page 1 replaces the list, an empty one too; later pages append.
					if (currentPage == 1) {
						messages.clear();
					}

					if (listMessage != null && listMessage.size() > 0) {

						messageList.setPullLoadEnable(true);
						messages.addAll(listMessage);

						refreshAdapter();

						if (messages == null || messages.size() <= 0) {

							messageList.setPullLoadEnable(false);
						} else {
							messageList.setPullLoadEnable(true);
						}

						// A short page turns load-more off. A full page advances currentPage, so
						// the next load-more asks for the following page.
						if (listMessage.size() < pageSize) {

							messageList.setPullLoadEnable(false);
						} else {
							messageList.setPullLoadEnable(true);
							currentPage++;
						}
					} else {
						messageList.setPullLoadEnable(false);
					}
					// The reply's system time becomes the end time for every later request,
					// including a refresh from page 1.
					lastEndTime = pushMessage.getSysTime();
				}
				isFirstLoad = false;
				if (messages == null || messages.size() <= 0) {

					updateMarkAllVisibility(0);
				} else {
					// Only messages with status 0 are counted. For example, 12 loaded messages
					// with 3 unread give 3, which decides whether the mark-all-read button shows.
					int count = 0;
					for (int i = 0; i < messages.size(); i++) {
						PushMessageVo msgVo = messages.get(i);
						if (msgVo != null && msgVo.getStatus() == 0) {

							count++;
						}
					}

					updateMarkAllVisibility(unreadCount = count);
				}

				if (messages == null || messages.size() <= 0) {

					showEmptyState(true);
				} else {
					showEmptyState(false);
				}
			}
		},getRequestTag());
	}

	final void onLoadFinished() {
		getDialogHelper().dismissLoading();
		messageList.stopRefresh();
		messageList.stopLoadMore();
	}

	// 全部标记为已读
	final void updateMarkAllVisibility(int unReadCount) {
		if (unReadCount > 0) {
			if (showingAlready) {
				markAllReadText.setVisibility(View.GONE);
			} else {
				markAllReadText.setVisibility(View.VISIBLE);
			}
		} else {
			markAllReadText.setVisibility(View.GONE);
		}

	}

	/**
	 * The empty-state view is created once and added as a list header. Its inner layout starts
	 * hidden, and its text matches the tab shown at that moment.
	 */
	private void showEmptyView() {
		if (emptyView == null) {

			emptyView = getLayoutInflater().inflate(R.layout.push_center_no_message, null);
			if (!showingAlready) {

				((TextView) emptyView.findViewById(R.id.no_message_msg)).setText(R.string.push_center_no_message_notyet);
			} else {
				((TextView) emptyView.findViewById(R.id.no_message_msg)).setText(R.string.push_center_no_message_already);
			}
			emptyLayout = (LinearLayout) emptyView.findViewById(R.id.no_message_layout);
			emptyLayout.setVisibility(View.GONE);
			messageList.addHeaderView(emptyView);

		}

	}

	private void updateEmptyText() {
		if (emptyView != null) {

			if (!showingAlready) {
				((TextView) emptyView.findViewById(R.id.no_message_msg)).setText(R.string.push_center_no_message_notyet);
			} else {
				((TextView) emptyView.findViewById(R.id.no_message_msg)).setText(R.string.push_center_no_message_already);
			}
		}
	}

	/**
	 * Showing the empty state clears the messages and gives the list the grey page colour. Hiding
	 * it makes the list white.
	 */
	private void showEmptyState(boolean isShow) {

		if (isShow) {
			messages.clear();
			refreshAdapter();
			messageList.setBackgroundColor(bgColor);
		} else {
			messageList.setBackgroundColor(Color.WHITE);
		}

		emptyLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);

		// The empty header is given full screen height when shown and height 0 when hidden, so it
		// takes no space above real rows. Params the list has set are kept: they mark the view as
		// a header, so the list never hands it to the adapter as a row to reuse.
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) emptyView.getLayoutParams();
		if (params == null) {
			params = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		}
		params.height = isShow ? ScreenUtil2.getPxHeight() : 0;
		emptyView.setLayoutParams(params);
	}

	private void refreshAdapter() {
		if (messageAdapter == null) {

			messageAdapter = new PushMessageAdapter(getContext(), messages);
			messageList.setAdapter(messageAdapter);
		} else {
			messageAdapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("unchecked")
	private void requestMessageTypes() {
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("message/type");
		requestVo.type = "post";
		requestVo.context = this;
		requestVo.obj = MessageType.class;
		NetworkRequest.sendRequest(requestVo, new NetworkRequest.RequestCallback(
				this) {

			@Override
			protected void onOK(Object obj) {
				MessageType msgTypes = (MessageType) obj;
				if (msgTypes != null && msgTypes.getList().length > 0) {

					hideLoading();

					String[] types = msgTypes.getList();

					int length = types.length;

					// For example, 3 server types give a 4-entry menu.
					menuItems = new String[length + 1];
					menuIcons = new int[length + 1];
					for (int i = 0; i < length + 1; ++i) {
						if (i == 0) {

							menuItems[i] = getResources().getString(R.string.push_messages_title);
							menuIcons[i] = R.drawable.push_center_arrow_up;
						} else {
							menuItems[i] = types[i - 1];
							menuIcons[i] = R.drawable.push_center_arrow_up;
						}
					}

					if (menuShown) {
						showMenu(menuItems, titleText);
						menuShown = false;
					}

				}
			}
		},getRequestTag());
	}

	/**
	 * After the server marks everything read, unreadCount is reset and the button is hidden before
	 * the list reloads from page 1. The reload then recounts the unread messages.
	 */
	final void requestMarkRead() {
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("message/read");
		requestVo.type = "post";
		requestVo.context = this;
		requestVo.obj = CurrentTimeVo.class;
		NetworkRequest.sendRequest(requestVo, new NetworkRequest.RequestCallback(
				this) {

			@Override
			protected void onOK(Object obj) {
				unreadCount = 0;
				hideLoading();
				updateMarkAllVisibility(unreadCount);

				currentPage = 1;
				requestMessages();
			}
		},getRequestTag());
	}

	/**
	 * The dialog is offered only while unreadCount is above 0. Its message puts the count between
	 * two string resources.
	 */
	private void confirmMarkAllRead() {
		if (unreadCount > 0) {
			GeneralDialogBean bean = new GeneralDialogBean();
			bean.setStr_title(getResources().getString(R.string.push_message_center_dialog_notice));
			bean.setStr_message(getResources().getString(R.string.push_message_center_dialog_message1)
					+ unreadCount
					+ getResources().getString(R.string.push_message_center_dialog_message2));
			bean.setStr_okbtn("确认");
			bean.setStr_cancelbtn("取消");
			bean.setListener(new GeneralDialogBean.DialogListener() {

				@Override
				public void onButtonConfirm() {
					getDialogHelper().showLoading();

					requestMarkRead();
				}
			});
			getDialogHelper().showDialog(bean);
		}
	}

	final void hideLoading() {
		getDialogHelper().dismissLoading();
	}

}
