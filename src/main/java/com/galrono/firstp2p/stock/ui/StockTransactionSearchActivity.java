/*
 * Lets the user find a stock by keyword and pick it, using one ListView that switches between a
 * recent-history adapter and a search-result adapter. SearchResultAdapter.search posts the keyword
 * to "stock-info/search" and passes the reply to SearchResultCallback2. HistoryAdapter keeps
 * recent picks stored under "stockcache"/"key_stocksearchcache" and reloads them from storage on
 * every refresh. Both adapters draw the add-to-watchlist icon by asking the SelfChoiceDao, which
 * is created in onResume, so rows can only be drawn after onResume has run. The screen also closes
 * itself when its login broadcast action arrives.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.BaseStockSearchRespListBean;
import com.galrono.firstp2p.stock.bean.StockSearchRespBean;
import com.galrono.firstp2p.stock.util.SelfChoiceDao;
import com.galrono.firstp2p.util.DialogManager;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class StockTransactionSearchActivity extends StockBaseActivity {

    Handler handler = new SearchHandler(this);
    EditText searchInput;
    HistoryAdapter historyAdapter;
    SearchResultAdapter searchAdapter;
    SelfChoiceDao selfStockStore;
    /**
     * Set from the "jumpFlag" intent extra in initViews; it stays true when there is no intent or
     * no such extra.
     */
    boolean jumpFlag = true;

    ListView resultList;

    TextView emptyView;

    @Override
    protected IntentFilter registerExitActions(IntentFilter filter) {
        // Adds this action to the exit filter so onExitBroadcast receives it; there, after the
        // base handling, it finishes the screen.
        filter.addAction("com.nfc.first.stock.multiply.gotologin");
        return super.registerExitActions(filter);
    }

    @Override
    protected void onExitBroadcast(Context context, Intent intent) {
        super.onExitBroadcast(context, intent);
        String action = intent.getAction();
        if (TextUtils.equals(action, "com.nfc.first.stock.multiply.gotologin")) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.stock_transaction_search_activity);
    }

    @Override
    protected void initViews() {
        // HistoryAdapter's constructor loads the stored history at once, so it has data before any
        // list is attached.
        historyAdapter = new HistoryAdapter();
        searchAdapter = new SearchResultAdapter();
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getBooleanExtra("jumpFlag", true)) {
                jumpFlag = true;
            } else {
                jumpFlag = false;
            }
        }
        searchInput = (EditText) findViewById(R.id.et_stock_transaction_search_stock);
        findViewById(R.id.btn_stock_edittext_clear).setOnClickListener(
                new SearchClearClickListener(this));
        findViewById(R.id.tv_stock_transaction_search_cancel).setOnClickListener(
                new SearchCloseClickListener(this));
        emptyView = (TextView) findViewById(R.id.tv_nostock);
        resultList = (ListView) findViewById(R.id.stock_transsearch_lv_searchresp);
        // The screen starts in history mode.
        setSearchMode(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The DAO is created once, with the application context, and reused on later resumes.
        if (selfStockStore == null) {
            selfStockStore = new SelfChoiceDao(MobileApplication.myApplication);
        }
        // Redrawing both lists re-checks each row's watchlist state, and the history refresh also
        // reloads the stored list.
        historyAdapter.notifyDataSetChanged();
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * 监听返回键事件退出当前页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the screen and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StockTransactionSearchActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows either the empty-result text or the list, never both.
     */
    public void setEmptyVisible(boolean isEmpty) {
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
        }
    }

    private void setSearchMode(boolean isSearching) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Entering search mode clears the input and shows the result adapter; leaving it shows the
        // history adapter.
        if (isSearching) {
            searchInput.setText("");
            resultList.setAdapter(searchAdapter);
        } else {
            resultList.setAdapter(historyAdapter);
        }
    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    protected void bindListeners() {
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    final void showClearDialog() {
        /**
         * 清除历史搜索记录弹窗
         */
        DialogManager dialog = new DialogManager(this);
        // The dialog cannot be cancelled by touching outside it; the choice is handled by
        // SearchDialogListener.
        GeneralDialogBean dataBean = new GeneralDialogBean();
        dataBean.setStr_okbtn("确认");
        dataBean.setStr_cancelbtn("取消");
        dataBean.setStr_title("清除历史记录?");
        dataBean.setInt_color(Color.BLACK);
        dataBean.setCancelable(false);
        dataBean.setListener(new SearchDialogListener(this));
        dialog.show(dataBean);
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and the focused view has a
        // window token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected void showHistoryList() {
        resultList.setAdapter(historyAdapter);
    }

    class SearchItemHolder {

        TextView nameView;
        TextView idView;
        ImageView addIcon;
    }

    class SearchResultAdapter extends BaseAdapter {
        final StockTransactionSearchActivity searchActivity = StockTransactionSearchActivity.this;

        LinkedList<StockSearchRespBean> results = new LinkedList<StockSearchRespBean>();

        void search(String keyword) {
            // An empty keyword clears the results and sends no request; any other keyword switches
            // the list to search results and sends a request tagged with getRequestTag().
            if (TextUtils.isEmpty(keyword)) {
                results.clear();
                notifyDataSetChanged();
            } else {
                resultList.setAdapter(searchAdapter);
                RequestVo requestVo = new RequestVo();
                requestVo.setRequestUrl("stock-info/search");
                requestVo.type = "post";
                requestVo.context = getActivityContext();
                requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
                requestVo.obj = BaseStockSearchRespListBean.class;
                requestVo.requestDataMap = new HashMap<String, String>();
                requestVo.requestDataMap.put("keyword", keyword);
                RequestDispatcher.dispatch(requestVo, new SearchResultCallback2(this, getActivityContext()),
                        getRequestTag());
            }
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchItemHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.stock_transaction_search_adapteritem, null);
                holder = new SearchItemHolder();
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.tv_stock_trans_search_adapteritem_stockname);
                holder.idView = (TextView) convertView
                        .findViewById(R.id.tv_stock_trans_search_adapteritem_stockid);
                holder.addIcon = (ImageView) convertView.findViewById(R.id.img_stock_addself);
                convertView.setTag(holder);
            } else {
                holder = (SearchItemHolder) convertView.getTag();
            }
            StockSearchRespBean bean = results.get(position);
            // The name row joins name and type description; the ID row reads as ID, dot, exchange
            // code.
            holder.nameView.setText(bean.getStockName() + bean.getStockTypeDesc());
            holder.idView.setText(bean.getStockID() + "." + bean.getJys());
            // The watchlist key is the upper-cased exchange code followed by the stock ID; for
            // example, exchange "ab" and ID "123" give "AB123".
            String stockID = bean.getJys().toUpperCase() + bean.getStockID();
            if (selfStockStore.hasStock(stockID)) {
                holder.addIcon.setImageResource(R.drawable.stock_v3_img_addselfchoosed);
            } else {
                holder.addIcon.setImageResource(R.drawable.stock_v3_img_addselfchoose);
            }
            // New listeners are set on every bind because a recycled row now shows a different
            // bean.
            holder.addIcon.setOnClickListener(new WatchlistAddClickListener(this, bean));
            convertView.setOnClickListener(new SearchItemClickListener2(this, bean));
            return convertView;
        }
    }

    class HistoryAdapter extends BaseAdapter {
        final StockTransactionSearchActivity searchActivity = StockTransactionSearchActivity.this;

        private LinkedList<StockSearchRespBean> history = new LinkedList<StockSearchRespBean>();

        HistoryAdapter() {
            loadHistory();
        }

        void addHistory(StockSearchRespBean bean) {
            // Any entry with the same stock ID and exchange is removed first, so a stock picked
            // again moves to the front rather than appearing twice; the loop breaks right after
            // removal, before the iterator is used again.
            Iterator<StockSearchRespBean> localIterator = history.iterator();
            while (localIterator.hasNext()) {
                StockSearchRespBean innerBean = localIterator.next();
                if (TextUtils.equals(innerBean.getStockID(), bean.getStockID())
                        && TextUtils.equals(innerBean.getJys(), bean.getJys())) {
                    history.remove(innerBean);
                    break;
                }
            }
            // When the list already holds 16 entries, the oldest (the tail) is dropped before the
            // new one is put at the head.
            if (history.size() == 16) {
                history.remove(history.size() - 1);
            }
            history.addFirst(bean);
            // If saving fails the error is only logged; the in-memory list has still changed, but
            // the next refresh reloads it from storage.
            try {
                CommonUtil.putObject(getContext(), "stockcache", "key_stocksearchcache",
                        history);
            } catch (Exception e) {
                AppLog.logWarn(e.toString());
            }
        }

        @SuppressWarnings("unchecked")
        void loadHistory() {
            try {
                // history is cleared before addAll, so if the stored value is null or addAll
                // fails, the list ends up empty; a failure before the clear leaves the current
                // list as it was.
                LinkedList<StockSearchRespBean> templist = (LinkedList<StockSearchRespBean>) CommonUtil
                        .getObject(getContext(), "stockcache",
                                "key_stocksearchcache");

                history.clear();
                history.addAll(templist);
            } catch (Exception e) {
                AppLog.logWarn(e.toString());
            }
        }

        void clearHistory() {
            try {
                // Saves the emptied list, then the refresh below reloads it from storage.
                history.clear();
                CommonUtil.putObject(getContext(), "stockcache", "key_stocksearchcache",
                        history);
            } catch (Exception e) {
                AppLog.logWarn(e.toString());
            }
            notifyDataSetChanged();
        }

        @Override
        public void notifyDataSetChanged() {
            // Every refresh reloads history from storage before redrawing, so the list always
            // shows the saved state.
            loadHistory();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // No rows when history is empty, so the clear row is hidden too; otherwise there is
            // one extra row, for example 3 entries give 4 rows, with position 3 as the clear row.
            return (!history.isEmpty() ? 1 : 0) != 0 ? history.size() + 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the position just past the last entry is type 1, the clear row; all others are
            // stock rows.
            return history.size() == position ? 1 : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            // Stock rows reuse the same item layout and holder as the search-result list.
            if (viewType == 0) {
                SearchItemHolder holder;
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(
                            R.layout.stock_transaction_search_adapteritem, null);
                    holder = new SearchItemHolder();
                    holder.nameView = (TextView) convertView
                            .findViewById(R.id.tv_stock_trans_search_adapteritem_stockname);
                    holder.idView = (TextView) convertView
                            .findViewById(R.id.tv_stock_trans_search_adapteritem_stockid);
                    holder.addIcon = (ImageView) convertView.findViewById(R.id.img_stock_addself);
                    convertView.setTag(holder);
                } else {
                    holder = (SearchItemHolder) convertView.getTag();
                }
                StockSearchRespBean bean = history.get(position);
                holder.nameView.setText(bean.getStockName() + bean.getStockTypeDesc());
                holder.idView.setText(bean.getStockID() + "." + bean.getJys());
                String stockID = bean.getJys().toUpperCase() + bean.getStockID();
                if (selfStockStore.hasStock(stockID)) {
                    holder.addIcon.setImageResource(R.drawable.stock_v3_img_addselfchoosed);
                } else {
                    holder.addIcon.setImageResource(R.drawable.stock_v3_img_addselfchoose);
                }
                holder.addIcon.setOnClickListener(new SecondaryWatchlistAddClickListener(this, bean));
                convertView.setOnClickListener(new SecondarySearchItemClickListener(this, bean));
            } else if (convertView == null) {
                // last row: clears the search history
                convertView = getLayoutInflater().inflate(
                        R.layout.stock_transaction_search_adapteritem_clear, null);
                // The listener is set only when the row is inflated; the list hands type-1 views
                // back only to type-1 positions, so a recycled clear row keeps it.
                convertView.setOnClickListener(new SearchRetryClickListener(this));
            }
            return convertView;
        }
    }
}
