/*
 * Shows the log entries held by LogViewer as HTML in a scrolling text view, with buttons to clear,
 * refresh and filter them. The views are injected in initView, so that must run after initLayout
 * sets the content view and before bindListeners or initData touch any field. The entry list and
 * the filter text live in LogViewer rather than in this activity, so they carry over when the
 * screen is reopened. onClickEvent sends each button to its own action.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.util.LogViewer;
import com.galrono.firstp2p.util.StringUtil;

public class LogWatchActivity extends BaseActivity {
  @Bind(R.id.logwatch_tv_content) TextView tv_contnet;
  @Bind(R.id.logwatch_scroll_parent) ScrollView scroll_content;
  @Bind(R.id.logwatch_btn_clear) Button btn_clear;
  @Bind(R.id.logwatch_btn_refresh) Button btn_refresh;
  @Bind(R.id.logwatch_edit_filter) EditText edit_filter;
  @Bind(R.id.logwatch_btn_filter) Button btn_filter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void initLayout() {
    setContentView(R.layout.logwatch_activity);
  }

  @Override protected void initView() {
    // Needs the layout set in initLayout already in place, since every binding is a required
    // lookup.
    ButterKnife.bind(this);
  }

  @Override protected void bindListeners() {
    btn_clear.setOnClickListener(this);
    btn_refresh.setOnClickListener(this);
    btn_filter.setOnClickListener(this);
  }

  @Override protected void onClickEvent(View v) {
    switch (v.getId()) {
      case R.id.logwatch_btn_clear:
        clearLog();
        break;
      case R.id.logwatch_btn_refresh:
        // Refresh renders with an empty filter rather than the stored one, and also updates the
        // entry count on the clear button.
        tv_contnet.setText(Html.fromHtml(LogViewer.getFilteredHtml("")));
        updateClearButton();
        break;
      case R.id.logwatch_btn_filter:
        String filter = edit_filter.getText().toString();
        // Stores the filter in LogViewer before rendering with it, so initData can restore it into
        // the text box next time.
        LogViewer.setFilter(filter);
        tv_contnet.setText(Html.fromHtml(LogViewer.getFilteredHtml(LogViewer.getFilter())));
        break;
    }
  }

  @Override protected void initData() {
    tv_contnet.setText(Html.fromHtml(LogViewer.getFilteredHtml("")));

    // Posting defers the scroll until after layout, when the content's full height is known.
    scroll_content.post(new ScrollToBottomRunnable(this));

    // Puts a previously saved filter back into the input box; the text shown above is still
    // rendered with an empty filter.
    if (!StringUtil.isEmpty(LogViewer.getFilter())) {
      edit_filter.setText(LogViewer.getFilter());
    }

    updateClearButton();
  }

  /**
   * Shows the number of stored entries in the clear button's label; with 12 entries it reads
   * "清日志(12)".
   */
  private void updateClearButton() {
    btn_clear.setText("清日志(" + LogViewer.getLogs().size() + ")");
  }

  /**
   * Empties the shared entry list, then re-renders the text, which is now empty.
   */
  private void clearLog() {
    LogViewer.getLogs().clear();
    tv_contnet.setText(Html.fromHtml(LogViewer.getFilteredHtml("")));
  }

}
