/*
 * Shows the self-chosen stocks below one title row. Position 0 is the title row and position n is
 * stocks[n-1], so the count is one more than the list size and getItem shifts the index by one.
 * Two view types keep title rows and stock rows from being recycled into each other. The
 * constructor registers the adapter as the list's item click handler. A click maps the position,
 * less header views, back to a stock and opens board trends for asset 12, or the stock detail
 * otherwise.
 */
package com.galrono.firstp2p.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.bean.StockBoardListResponse;
import com.galrono.firstp2p.stock.bean.StockSelfChoiceVo;
import com.galrono.firstp2p.stock.ui.StockBoardTrendActivity;
import com.galrono.firstp2p.stock.ui.StockSelfSelectDragActivity;
import com.galrono.firstp2p.stock.ui.StockSortCallback;
import com.galrono.firstp2p.stock.ui.StockTrendDetailActivity;

import java.util.Vector;

/**
 * 自选股列表：第一行为标题行（名称、最新价、涨跌幅，及进入排序编辑的入口），其后每行一只自选股，
 * 点击打开其行情（板块打开板块行情）。
 */
public class StockSelfChoiceAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Vector<StockSelfChoiceVo> stocks;
    private final Activity activity;
    private final ListView listView;
    /**
     * Plain stock detail screens are started through this object rather than through the activity.
     */
    private final StockSortCallback fragment;

    public StockSelfChoiceAdapter(Vector<StockSelfChoiceVo> stocks, Activity activity, ListView listView, StockSortCallback fragment) {
        this.stocks = stocks;
        this.activity = activity;
        this.listView = listView;
        this.fragment = fragment;
        // Registering here replaces any item click listener the list had, so the list must be
        // passed in before the adapter is used.
        listView.setOnItemClickListener(this);
    }

    public void setStocks(Vector<StockSelfChoiceVo> stocks) {
        this.stocks = stocks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null vector still gives one row, the title row; 5 stocks give 6 rows.
        return stocks == null ? 1 : stocks.size() + 1;
    }

    @Override
    public StockSelfChoiceVo getItem(int position) {
        // Position 0 has no data and returns null; position 1 returns stocks[0].
        return position == 0 ? null : stocks.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the title row and 1 a stock row; with two view types the list only passes back
        // a convertView of the same type.
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.stock_selfchoice_section, null);
                // The edit listener is set only when the title row is inflated, since a recycled
                // title row keeps it.
                convertView.findViewById(R.id.tv_selfchoice_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(activity, StockSelfSelectDragActivity.class));
                    }
                });
            }
            return convertView;
        }
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.stock_selfchoice_adapter, null);
        }
        StockSelfChoiceVo vo = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_stock_name)).setText(vo.getName());
        ((TextView) convertView.findViewById(R.id.tv_stock_code)).setText(vo.getStockid());
        ((TextView) convertView.findViewById(R.id.tv_stock_price)).setText(TextUtils.isEmpty(vo.getPrice()) ? "--" : vo.getPrice());
        TextView change = (TextView) convertView.findViewById(R.id.tv_stock_change);
        String zdf = vo.getZdf();
        change.setText(TextUtils.isEmpty(zdf) ? "--" : zdf);
        // 涨红跌绿，无涨跌为灰
        int color = R.color.stock_v3_font_gray;
        // A leading minus gives green. Any other non-empty value gives red unless it is a zero
        // such as "0", "+0.00" or "0.00%", which stays gray like an empty value. For example
        // "+1.25%" is red and "-0.50%" is green.
        if (!TextUtils.isEmpty(zdf) && zdf.startsWith("-")) {
            color = R.color.stock_v3_color_green;
        } else if (!TextUtils.isEmpty(zdf) && !zdf.matches("[+]?0(\\.0+)?%?")) {
            color = R.color.stock_v3_color_red;
        }
        change.setTextColor(activity.getResources().getColor(color));
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions count header views; removing them gives the adapter position. With 1
        // header and 3 stocks, clicked position 2 gives index 1, which is stocks[0].
        int index = position - listView.getHeaderViewsCount();
        // Index 0 is the title row and is ignored, as is any index past the last stock.
        if (index <= 0 || index > stocks.size()) {
            return;
        }
        StockSelfChoiceVo vo = stocks.get(index - 1);
        // An empty asset counts as 0; a non-numeric asset string throws NumberFormatException
        // here.
        int asset = TextUtils.isEmpty(vo.getAsset()) ? 0 : Integer.parseInt(vo.getAsset());
        if (asset == 12) {
            // 板块自选：exchange列存板块类别，symbol列存板块id
            StockBoardListResponse.BoardItem boardItem = new StockBoardListResponse.BoardItem();
            boardItem.mName = vo.getName();
            // Board items are rebuilt from the stored stock fields, so the id and category read
            // here must match how the board was saved.
            boardItem.mId = vo.getSymbol();
            boardItem.mCategoryId = vo.getExchange();
            activity.startActivity(StockBoardTrendActivity.createIntent(activity, boardItem));
        } else {
            fragment.startActivity(StockTrendDetailActivity.createIntent(activity, vo.getName(), vo.getStockid(), asset));
        }
    }
}
