/*
 * Lists banks to pick from, loading them from user/bankList once and keeping them in the static
 * allAreas so later visits reuse them. A text watcher on the search field works with filterByName
 * and setPending, while refreshList shows the whole list again. BankNameAdapter builds the rows,
 * marks the bank whose id equals the static selectedId, and gives each bank row a
 * SearchAreaClickListener. Both static fields outlive the screen, so resetSelectedId and
 * clearCache are how other code resets them.
 */
package com.galrono.firstp2p.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.AreaVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行: the bank list with a name filter; the picked bank goes back to the caller as
 * key_searchareaid / key_searchareaname.
 */
public class SearchBankNameActivity extends BaseActivity {

    /**
     * The last bank picked, marked in the list until the caller resets it.
     */
    static String selectedId = "";
    /**
     * The bank list, kept for the next visit until login clears it.
     */
    static ArrayList<AreaVo> allAreas;

    TextView searchHint;
    ImageView searchLogo;
    TextView resultText;
    EditText searchEdit;
    ListView listView;
    View sideBar;
    /**
     * Created once in initViews and reused; setItems only swaps its list.
     */
    BankNameAdapter adapter;
    /**
     * True while a request for the list is under way.
     */
    boolean searching = false;

    /**
     * An empty id marks no row, since getView tests isEmpty before comparing ids.
     */
    public static void resetSelectedId() {
        selectedId = "";
    }

    /**
     * Once cleared, the next initData requests the list again instead of reusing it.
     */
    public static void clearCache() {
        allAreas = null;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.searchbanklocationprovince_activity);
    }

    @Override
    protected void initViews() {
        setBackButton(true, true);
        setTitle("选择银行");
        searchHint = (TextView) findViewById(R.id.search_tv_searchhint);
        searchLogo = (ImageView) findViewById(R.id.search_img_searchlogo);
        resultText = (TextView) findViewById(R.id.search_result);
        searchEdit = (EditText) findViewById(R.id.srarch_edit_find);
        listView = (ListView) findViewById(R.id.search_lv_city);
        sideBar = findViewById(R.id.search_sidebar);
        adapter = new BankNameAdapter(this);
    }

    @Override
    protected void initListeners() {
        searchEdit.addTextChangedListener(new SearchBankNameTextWatcher(this));
    }

    @Override
    protected void initData() {
        // A cached list shows at once with no request; null means not yet loaded or cleared.
        if (allAreas != null) {
            refreshList();
        } else {
            requestBanks();
        }
    }

    @Override
    protected void onClickEvent(View v) {
    }

    void requestBanks() {
        // A second call while a request is under way is dropped, so one screen has at most one
        // list request at a time.
        if (searching) {
            return;
        }
        // The flag stays set until setSearching(false) or refreshList runs.
        setSearching(true);
        getHelper().showLoading();
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("user/bankList");
        vo.type = "post";
        vo.context = this;
        vo.obj = AreaVo.class;
        RequestDispatcher.dispatch(vo, new SearchAreaCallback(this, this), getHandler());
    }

    void setSearching(boolean searching) {
        this.searching = searching;
    }

    /**
     * While a filter is typed the side index does not apply, so it is hidden.
     */
    void setPending(boolean pending) {
        // GONE takes the side index out of the layout, so the list can use its width.
        sideBar.setVisibility(pending ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the whole list again.
     */
    void refreshList() {
        setSearching(false);
        // If the list is still not loaded, the adapter keeps whatever it showed before.
        if (allAreas != null) {
            adapter.setItems(allAreas);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Shows the banks whose name contains the text, or a no-result line.
     */
    void filterByName(String name) {
        // Matches go into a new list and allAreas is left whole, so refreshList can restore the
        // full list later.
        List<AreaVo> matches = new ArrayList<AreaVo>();
        if (allAreas != null) {
            for (AreaVo area : allAreas) {
                // Title rows are skipped, so only banks appear in a filtered result. contains is
                // case-sensitive, and an empty name matches every bank row; e.g. "工商" matches
                // "中国工商银行".
                if (area.getType() == AreaVo.TYPE_NORMAL && area.getName() != null
                        && area.getName().contains(name)) {
                    matches.add(area);
                }
            }
        }
        adapter.setItems(matches);
        listView.setAdapter(adapter);
        // The no-result line shows only when nothing matched, and hides again on the next filter
        // that finds banks.
        resultText.setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
    }

    class BankNameAdapter extends BaseAdapter {
        final SearchBankNameActivity activity;
        List<AreaVo> items = new ArrayList<AreaVo>();

        BankNameAdapter(SearchBankNameActivity activity) {
            this.activity = activity;
        }

        void setItems(List<AreaVo> items) {
            // The list is held, not copied, so after setItems(allAreas) the adapter shares the
            // cached list.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as id, so ids change whenever setItems swaps the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; each branch below sets the visibility of both the title
            // and the name part, so no state from an earlier row shows.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.search_list_name_item, parent, false);
            }
            AreaVo area = items.get(position);
            View nameLayout = convertView.findViewById(R.id.searchbankname_lin_name);
            TextView titleText = (TextView) convertView.findViewById(R.id.searchdialog_tv_title);
            // Title rows (letters) are not choices.
            if (area.getType() == AreaVo.TYPE_TITLE) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(area.getName());
                nameLayout.setVisibility(View.GONE);
                // Cleared because a recycled view may still hold a listener from a bank row.
                convertView.setOnClickListener(null);
            } else {
                titleText.setVisibility(View.GONE);
                nameLayout.setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.searchdialog_tv_name)).setText(area.getName());
                // INVISIBLE keeps the mark's space, so names line up whether or not a row is
                // marked.
                convertView.findViewById(R.id.searchdialog_img_logo).setVisibility(
                        !StringUtil.isEmpty(selectedId) && selectedId.equals(area.getID()) ? View.VISIBLE : View.INVISIBLE);
                convertView.findViewById(R.id.searchdialog_tv_bottomline).setVisibility(
                        area.isHaveBottomLine() ? View.VISIBLE : View.GONE);
                // A new listener on each bind, carrying this adapter and the row's AreaVo.
                convertView.setOnClickListener(new SearchAreaClickListener(this, area));
            }
            return convertView;
        }
    }
}
