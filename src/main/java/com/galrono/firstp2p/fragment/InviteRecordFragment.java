/*
 * Lists invite records with pull to refresh, fetched from account/invite_log twenty at a time. The
 * first view creation sets up the list and asks for offset 0; InviteRecordCallback hands each
 * reply to showRecords or onLoadFailed. The loading flag keeps a second request from starting
 * while one is out. Load more is enabled only after a full page.
 */
package com.galrono.firstp2p.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.InviteWangdaiRecordVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One page of invite records; the record type comes in the "DataType" argument.
 */
public class InviteRecordFragment extends BaseFragment implements XListView.XListViewListener {

    /**
     * Sent as count; a reply this size or larger enables load more.
     */
    static final int PAGE_SIZE = 20;

    View rootView;
    XListView listView;
    RecordAdapter adapter;
    List<InviteWangdaiRecordVo> records = new ArrayList<InviteWangdaiRecordVo>();
    /**
     * True from a request until its reply or error; onRefresh and onLoadMore do nothing while it
     * is set.
     */
    boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is kept when the pager drops and adds the page again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_invite_record, container, false);
            listView = (XListView) rootView.findViewById(R.id.xlv_invitelist);
            listView.setPullRefreshEnable(true);
            // Load more stays off until a full page arrives.
            listView.setPullLoadEnable(false);
            listView.setXListViewListener(this);
            adapter = new RecordAdapter();
            listView.setAdapter(adapter);
            // Only the first creation fetches; a kept view keeps its records.
            requestRecords(0);
        }
        // A kept view can still sit in its old container. It is removed first because adding a
        // view that already has a parent throws.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    void requestRecords(int offset) {
        loading = true;
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("account/invite_log");
        vo.type = "post";
        vo.context = getBaseActivity();
        vo.obj = InviteWangdaiRecordVo.class;
        vo.requestDataMap = new HashMap<String, String>();
        // Missing arguments or a missing DataType send an empty type.
        vo.requestDataMap.put("type", getArguments() == null ? "" : getArguments().getString("DataType", ""));
        // Example: with 40 records held, load more asks for offset 40, count 20.
        vo.requestDataMap.put("offset", String.valueOf(offset));
        vo.requestDataMap.put("count", String.valueOf(PAGE_SIZE));
        RequestDispatcher.dispatch(vo, new InviteRecordCallback(this, getBaseActivity(), offset), getHandler());
    }

    /**
     * Offset 0 replaces the list, any other offset appends; a short page is the last one.
     */
    void showRecords(int offset, List<InviteWangdaiRecordVo> page) {
        loading = false;
        listView.stopRefresh();
        listView.stopLoadMore();
        // Example: a refresh returning 20 replaces the list with 20 and turns load more on; a next
        // page of 7 at offset 20 makes 27 and turns it off.
        if (offset == 0) {
            records.clear();
        }
        // A null page counts as empty: offset 0 still clears the list and load more is turned off.
        if (page != null) {
            records.addAll(page);
        }
        listView.setPullLoadEnable(page != null && page.size() >= PAGE_SIZE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Records stay as they were; the spinners stop and requests are allowed again.
     */
    void onLoadFailed() {
        loading = false;
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        if (!loading) {
            requestRecords(0);
        }
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            requestRecords(records.size());
        }
    }

    class RecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused; every text and the mark are set below, so nothing from an earlier
            // record shows.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_invite_normal, parent, false);
            }
            InviteWangdaiRecordVo record = records.get(position);
            // A null name or mobile becomes empty, since concatenating null would show "null".
            String name = record.customer_real_name == null ? "" : record.customer_real_name;
            ((TextView) convertView.findViewById(R.id.inviteitem_normal_tv_invitefriendname))
                    .setText(name + " " + (record.mobile == null ? "" : record.mobile));
            ((TextView) convertView.findViewById(R.id.inviteitem_normal_tv_note)).setText(record.note);
            ((TextView) convertView.findViewById(R.id.inviteitem_normal_tv_income)).setText(record.rebate_money);
            ((TextView) convertView.findViewById(R.id.inviteitem_normal_tv_state)).setText(record.status_text);
            // The mark shows for records already paid out (rebate_status 1).
            convertView.findViewById(R.id.inviteitem_normal_img_state)
                    .setVisibility(record.rebate_status == 1 ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
