/*
 * Fills a list from a serializable extra and wires item taps, agree and cancel to listener classes
 * holding this activity.
 */
package com.galrono.firstp2p.stock.ui;

import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开户协议列表：每项（title、url）点开后在网页中阅读；同意按钮记下已阅读协议并关闭本页，
 * 返回按钮直接关闭。协议列表由打开本页的一方以"protocols"传入。
 */
public class StockOpenProtocalAct extends StockBaseActivity.StockOpenAccountBaseActivity {

    /**
     * Backing data of the list adapter; only the title key is displayed by it.
     */
    List<Map<String, String>> protocolList = new ArrayList<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.stockopenprotocal);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        // The ArrayList cast is checked at runtime, the element types are not, so a wrong extra
        // fails later when entries are read.
        ArrayList<HashMap<String, String>> protocols = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("protocols");
        // A missing extra leaves an empty list instead of failing.
        if (protocols != null) {
            protocolList.addAll(protocols);
        }
        ListView listView = (ListView) findViewById(R.id.lv_protocol);
        listView.setAdapter(new SimpleAdapter(this, protocolList, android.R.layout.simple_list_item_1,
                new String[]{"title"}, new int[]{android.R.id.text1}));
        listView.setOnItemClickListener(new ProtocolItemClickListener(this));
        findViewById(R.id.btn_ok).setOnClickListener(new ProtocolAgreeClickListener(this));
        findViewById(R.id.btn_cancel).setOnClickListener(new ProtocolRefreshClickListener(this));
    }

    /**
     * Package-visible so the listener classes can close this screen.
     */
    final void closeActivity() {
        finish();
    }
}
