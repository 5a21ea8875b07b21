/*
 * Ties a trend screen to the trend data service: it binds in onCreate, starts polling on resume
 * and stops it on pause, and on finish or destroy unsubscribes the subclass callback and unbinds.
 * Subclasses supply the stock code and the data callback, and they may opt into a dividend request
 * sent when the screen is created.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockF10DividendResponse;
import com.galrono.firstp2p.stock.service.StockTrendDataProvideService;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

import java.util.HashMap;
import java.util.Locale;

public abstract class StockTrendBaseActivity extends StockBaseActivity.StockMarketBaseActivity {

    protected StockTrendDataProvideService.SubscriptionBinder dataService;

    /**
     * Each guarded block sets dataService to null after unbinding, so when finish is followed by
     * onDestroy the second pass skips both unsubscribe and unbindService.
     */
    private ServiceConnection serviceConnection = new TrendServiceConnection2(this);

    StockF10DividendResponse dividendResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent trendData = new Intent(this, StockTrendDataProvideService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; dataService stays null until
        // the connection reports it.
        bindService(trendData, serviceConnection, Context.BIND_AUTO_CREATE);
        fetchDividendData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null before the service is bound, so the first resume may start no polling.
        if (dataService != null) {
            dataService.startPolling();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (dataService != null) {
            dataService.stopPolling();
        }
    }

    @Override
    protected void onDestroy() {
        if (dataService != null) {
            dataService.unsubscribe(getDataCallback());
            try {
                // A failing unbind is swallowed so shutdown continues.
                unbindService(serviceConnection);
            } catch (Exception ignored) {
            }
            dataService = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (dataService != null) {
            dataService.unsubscribe(getDataCallback());
            try {
                unbindService(serviceConnection);
            } catch (Exception ignored) {
            }
            dataService = null;
        }
        super.finish();
    }

    private void subscribeData() {
        dataService.subscribe(getStockCode(), getDataCallback());
    }

    protected abstract String getStockCode();

    protected abstract StockTrendDataProvideService.TrendListener getDataCallback();

    protected boolean shouldShowDividend() {
        return false;
    }

    protected void showDividendInfo(StockF10DividendResponse dividendResponse) {

    }

    private void fetchDividendData() {
        // Runs only once per instance and only when the subclass returns true; the default is
        // false.
        if (dividendResponse == null && shouldShowDividend()) {
            String code = getStockCode();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("symbol", code.substring(2));
            // The first two characters of the code, lowercased with Locale.ENGLISH so that case
            // mapping does not depend on the device locale, go as the exchange; the rest goes as
            // the symbol.
            params.put("exchange", code.substring(0, 2).toLowerCase(Locale.ENGLISH));
            WebSocketRequestHelper.getInstance().send("hq.f10dividendaction", params,
                    StockF10DividendResponse.class, new DividendResponseCallback(this));
        }
    }


}
