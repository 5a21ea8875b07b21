/*
 * Base list screen for record pages. It owns an XListView bound to a list of rows and fetches
 * pages through RequestDispatcher; subclasses build each page request and turn each result into
 * rows. Page 1 replaces the rows, later pages are appended, and load-more is enabled only after a
 * page comes back full.
 */
package com.galrono.firstp2p;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 理财记录列表的基类：下拉刷新取第一页，上拉取下一页（一页 10 条，不足一页即到底）；
 * 每行显示记录的名称和金额状态，子类给出请求与行内容
 */
public abstract class MoneyLogFragment extends BaseFragment implements XListView.XListViewListener {

    /**
     * A page with fewer rows than this is taken as the last one. A page of exactly 10 leaves
     * load-more on, so the next pull may come back empty.
     */
    protected static final int PAGE_SIZE = 10;

    XListView listView;
    final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
    SimpleAdapter adapter;
    /**
     * The last page that loaded successfully; onLoadMore asks for the one after it. The value
     * moves only on success, so a failed load-more asks for the same page again.
     */
    int pageNo = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new XListView(getActivity());
        adapter = new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[] { "title", "detail" }, new int[] { android.R.id.text1, android.R.id.text2 });
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        // Load-more stays off until the first page arrives and turns out to be full.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count any header views, so those are subtracted first. A click on a
                // header or footer gives an index outside rows and is ignored.
                int index = position - listView.getHeaderViewsCount();
                if (index >= 0 && index < rows.size()) {
                    onRowClick(rows.get(index).get("id"));
                }
            }
        });
        // The first page is requested as soon as the view exists, so buildRequest must already
        // work at this point.
        requestPage(1);
        return listView;
    }

    /** 第 page 页记录的请求 */
    protected abstract RequestVo buildRequest(int page);

    /** 把返回结果中的记录逐条 addRow，返回本页条数 */
    protected abstract int addRows(Object result);

    /** 点中一行，id 为 addRow 时给出的编号 */
    protected void onRowClick(String id) {
    }

    protected final void addRow(String title, String detail, String id) {
        Map<String, String> row = new HashMap<String, String>();
        row.put("title", title);
        row.put("detail", detail);
        row.put("id", id);
        rows.add(row);
    }

    final void requestPage(final int page) {
        RequestVo vo = buildRequest(page);
        // Every request is forced to POST with the hosting activity as its context, overriding
        // whatever buildRequest set.
        vo.type = "post";
        vo.context = getBaseActivity();
        RequestDispatcher.dispatch(vo, new HttpCallback<Object>(getBaseActivity()) {
            @Override
            public void onSuccess(Object result) {
                // Rows are cleared only once the reply arrives, so a refresh keeps the old list on
                // screen until then, and a failed refresh leaves it untouched.
                if (page == 1) {
                    rows.clear();
                }
                // A null result counts as an empty page: nothing is added and load-more turns off.
                // For example, page 3 returning 7 rows sets pageNo to 3 and disables load-more,
                // since 7 is less than 10.
                int count = result == null ? 0 : addRows(result);
                pageNo = page;
                listView.stopRefresh();
                listView.stopLoadMore();
                listView.setPullLoadEnable(count >= PAGE_SIZE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error, String errorJson) {
                // pageNo is left as it was, so the same page can be requested again. Both stop
                // calls are made because either gesture may have started the request.
                super.onError(error, errorJson);
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        }, getHandler());
    }

    @Override
    public void onRefresh() {
        requestPage(1);
    }

    @Override
    public void onLoadMore() {
        requestPage(pageNo + 1);
    }
}
