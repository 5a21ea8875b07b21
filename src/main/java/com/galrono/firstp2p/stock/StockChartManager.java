/*
 * Builds chart-ready series for one stock's quote screens from replies to requests sent through
 * the shared WebSocketRequestHelper. Cycle 0 is the intraday timeline with an optional index
 * overlay, cycle 1 a sampled five-day timeline, and other cycles are candle pages with MA, KDJ and
 * MACD series, kept in parallel 16-slot arrays. setStockCode and attach must run first, since
 * every request needs both codes and every bind reads colours from the attached Resources. The
 * load methods only send requests, each with a callback object built around this manager. The
 * package-private set, append, prepend and bind methods turn a decoded reply into the public
 * fields a screen draws, and snapshot pushes either patch the newest point or trigger a reload.
 */
package com.galrono.firstp2p.stock;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.bean.ChartTimeItem;
import com.galrono.firstp2p.stock.bean.StockChartCandle;
import com.galrono.firstp2p.stock.bean.StockChartFive;
import com.galrono.firstp2p.stock.bean.StockChartTime;
import com.galrono.firstp2p.stock.bean.StockFundFlowInfo;
import com.galrono.firstp2p.stock.bean.StockFundFlowInfoData;
import com.galrono.firstp2p.stock.bean.StockFundFlowLine;
import com.galrono.firstp2p.stock.bean.StockFundFlowLineData;
import com.galrono.firstp2p.stock.bean.StockKDJ;
import com.galrono.firstp2p.stock.bean.StockMACD;
import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse;
import com.galrono.firstp2p.stock.ui.StockLineActivity;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;
import com.galrono.firstp2p.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance carries chart state for one stock at a time; setStockCode swaps the codes but
 * leaves earlier series in the fields until the next bind or set overwrites them.
 */
public class StockChartManager {
    /**
     * Passed by loadKline into its ChartCandleCallback; this class itself never calls
     * onDataLoaded.
     */
    public interface ChartDataListener {
        void onDataLoaded(int cycle, int dataCount);
    }

    private Context context;
    private Resources resources;
    /**
     * Built by bindFiveDay; the colours of the last entry of its first set are rewritten by
     * updateLastPoint on cycle 1 snapshots.
     */
    public com.github.mikephil.charting.d.p fiveDayVolumeBars;
    /**
     * Previous close for the five-day chart, 0 when missing or unparsable; seeds the five-day
     * ranges and stands in as the reference price when only one point exists.
     */
    public float fiveDayPreClose;
    /**
     * Per-cycle value written by setCycleCount and read by onSnapshot, which reloads a cycle only
     * while its value is 2; the 20 slots cover cycle numbers 0 to 19.
     */
    int[] cycleCounts = new int[20];
    public StockFundFlowInfo fundFlowInfo;
    public float maxVolume;
    /**
     * Last truncated snapshot time for cycle 0 and cycle 1; onSnapshot indexes it by cycle, so
     * only those two cycles may reach it.
     */
    private String[] lastSnapshotTimes = new String[2];
    /**
     * Sent as the count field of every paged candle request; stays 0 until setCount runs.
     */
    public int klineCount;
    public ArrayList<String> fiveDayTimes;
    public float maxFivePrice;
    /**
     * Built by bindTimeline with the price line at position 0 and the average line at position 1;
     * updateLastPoint edits position 0.
     */
    public com.github.mikephil.charting.d.p timelinePriceLines;
    private String stockCode = "";
    public float maxFiveVolume;
    public ArrayList<String> timelineTimes;
    public float minIndexValue;
    public float minPrice;
    /**
     * Taken from the first timeline item only; it seeds maxPrice, minPrice and the index range and
     * is the reference for the first volume colour.
     */
    public float preClose;
    public float maxFlowAmount;
    private String marketCode = "";
    public float maxIndexValue;
    public String tradeDate;
    public com.github.mikephil.charting.d.q indexLine;
    /**
     * The 16-slot candle arrays are indexed by slot, and loadKline and loadKlinePage use slot
     * cycle - 2, so cycles 2 to 17 land in slots 0 to 15. Each MA entry holds the 5, 10, 20 and 30
     * lines at positions 0 to 3.
     */
    public com.github.mikephil.charting.d.p[] maLines = new com.github.mikephil.charting.d.p[16];
    /**
     * Positions 0, 1 and 2 hold the K, D and J lines, in the order setCandles adds them.
     */
    public com.github.mikephil.charting.d.p[] kdjLines = new com.github.mikephil.charting.d.p[16];
    /**
     * Position 0 holds the DIF line and position 1 the DEA line.
     */
    public com.github.mikephil.charting.d.p[] macdLines = new com.github.mikephil.charting.d.p[16];
    public com.github.mikephil.charting.d.p timelineVolumeBars;
    public com.github.mikephil.charting.d.a_2[] macdBars = new com.github.mikephil.charting.d.a_2[16];
    public ArrayList<String> fiveDayDates;
    public com.github.mikephil.charting.d.p fiveDayPriceLines;
    public ArrayList<String> fundFlowTimes;
    /**
     * Every value in these bars is NaN; they exist to keep one placeholder item per candle,
     * index-aligned with the other series of the slot.
     */
    public com.github.mikephil.charting.d.a_2[] placeholderBars = new com.github.mikephil.charting.d.a_2[16];
    public com.github.mikephil.charting.d.a_2[] volumeBars = new com.github.mikephil.charting.d.a_2[16];
    public float maxPrice;
    public com.github.mikephil.charting.d.i[] candleData = new com.github.mikephil.charting.d.i[16];
    public com.github.mikephil.charting.d.p fundFlowLines;
    /**
     * Dates of the stored candles, oldest first; appendCandles and prependCandles keep each list
     * the same length as the candle entries of the same slot.
     */
    public ArrayList<String>[] klineDates = new ArrayList[16];
    /**
     * Runs parallel to klineDates, but setCandles builds it only for slots 6 and up, which are the
     * minute cycles 8 to 17.
     */
    public ArrayList<String>[] klineTimes = new ArrayList[16];
    public float minFlowAmount;
    public float minFivePrice;
    public int fundFlowCount;

    public void loadChart(int cycle) {
        // Both codes are set only by setStockCode, so until a valid code has been given no request
        // is sent.
        if (TextUtils.isEmpty(stockCode) || TextUtils.isEmpty(marketCode)) {
            return;
        }
        // Cycle 0 sends three separate requests, for the timeline, the fund flow line and the fund
        // flow info.
        if (cycle == 0) {
            loadTimeline();
            loadFundFlowLine();
            loadFundFlowInfo();
        } else if (cycle == 1) {
            loadFiveDay();
        } else {
            // With a null activity loadKlinePage adds no curDate or curTime, so the page is not
            // anchored to stored candles.
            loadKlinePage(cycle, (StockLineActivity) null);
        }
    }

    /**
     * Requests candles newer than the newest stored one of slot cycle - 2, sending that candle's
     * date and time as startDate and startTime.
     */
    public void loadKline(int cycle, final ChartDataListener resp) {
        HashMap request = new HashMap();
        request.put("cycle", getCycleName(cycle));
        request.put("symbol", this.stockCode);
        request.put("exchange", this.marketCode);
        // Here fqtype is 1 for cycles up to 12 and 2 above; getFqType, used for paged requests,
        // gives 2 for cycles 5, 6 and 7 as well.
        request.put("fqtype", cycle <= 12 ? "1" : "2");
        request.put("isma", "true");
        request.put("ismacd", "true");
        request.put("iskdj", "true");
        List temp = this.klineDates[cycle - 2];
        List temp1 = this.klineTimes[cycle - 2];
        // Without a stored date and time there is nothing to continue from, so no request goes
        // out; setCandles builds no times list for slots below 6, so daily, weekly and monthly
        // cycles stop here unless another writer fills it.
        if (temp == null || temp.size() <= 0 || temp1 == null || temp1.size() <= 0) {
            return;
        }
        // The last element is the newest stored candle, because appendCandles adds at the end and
        // prependCandles inserts at the front.
        request.put("startDate", temp.get(temp.size() - 1));
        request.put("startTime", temp1.get(temp1.size() - 1));
        WebSocketRequestHelper.getInstance().send("hq.getklineaction", request, StockChartCandle.class, new ChartCandleCallback(this, cycle, resp));
    }

    /**
     * Requests klineCount candles for cycle; with a non-null activity the request is anchored at
     * the oldest stored candle of slot cycle - 2, and the activity travels in the
     * LineChartCallback.
     */
    public void loadKlinePage(int cycle, StockLineActivity resp) {
        HashMap request = new HashMap();
        request.put("cycle", getCycleName(cycle));
        request.put("symbol", this.stockCode);
        request.put("exchange", this.marketCode);
        request.put("fqtype", getFqType(cycle));
        request.put("isma", "true");
        request.put("ismacd", "true");
        request.put("iskdj", "true");
        // Before setCount runs, klineCount is 0 and the request carries count 0.
        request.put("count", String.valueOf(this.klineCount));
        if (resp != null) {
            List temp = this.klineDates[cycle - 2];
            if (temp != null && temp.size() > 0) {
                // Element 0 is the oldest stored date, since older pages are inserted at the
                // front.
                request.put("curDate", temp.get(0));
            }
            // Only minute cycles carry times; cycle 8 reads slot 6, the first slot for which
            // setCandles builds a times list.
            if (cycle >= 8) {
                List temp1 = this.klineTimes[cycle - 2];
                if (temp1 != null && temp1.size() > 0) {
                    request.put("curTime", temp1.get(0));
                }
            }
        }
        WebSocketRequestHelper.getInstance().send("hq.getklineaction", request, StockChartCandle.class, new LineChartCallback(this, resp, cycle));
    }

    /**
     * Gives 1 for cycles 2 to 4 and 8 to 12 and 2 for every other value, including 5 to 7 and 13
     * to 17.
     */
    private String getFqType(int cycle) {
        switch (cycle) {
            case 2:
            case 3:
            case 4:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                return "1";
            default:
                return "2";
        }
    }

    /**
     * Merges a batch of newer candles into slot cycle: the newest stored candle is removed from
     * every series and the batch is appended in its place, so the first candle of the batch takes
     * over that x position.
     */
    void appendCandles(int cycle, StockChartCandle candles) {
        // Missing lists are treated as empty so the size arithmetic below works.
        if (candles.mCandleList == null) {
            candles.mCandleList = new ArrayList();
        }
        if (candles.mMaList == null) {
            candles.mMaList = new ArrayList();
        }
        if (candles.mKDJList == null) {
            candles.mKDJList = new ArrayList();
        }
        if (candles.mMACDList == null) {
            candles.mMACDList = new ArrayList();
        }
        int count = candles.mCandleList.size();
        // Index of the newest stored candle, read from the dates list; every series of the slot
        // must be as long as klineDates for the removals below to hit matching items.
        int oldSize = this.klineDates[cycle].size() - 1;
        // An empty slot or an empty batch leaves everything untouched, including the newest stored
        // candle.
        if (oldSize < 0 || count <= 0) {
            return;
        }
        // Item oldSize is removed from dates, times and every series, including the colour list
        // from u() and face list from f() of the volume bars and the colour list of the MACD bars,
        // so each of these lists stays as long as its entries.
        this.klineDates[cycle].remove(oldSize);
        this.klineTimes[cycle].remove(oldSize);
        ((com.github.mikephil.charting.d.j) this.candleData[cycle].a(0)).k().remove(oldSize);
        ((com.github.mikephil.charting.d.b_2) this.volumeBars[cycle].a(0)).k().remove(oldSize);
        ((com.github.mikephil.charting.d.b_2) this.volumeBars[cycle].a(0)).u().remove(oldSize);
        ((com.github.mikephil.charting.d.b_2) this.volumeBars[cycle].a(0)).f().remove(oldSize);
        ((com.github.mikephil.charting.d.q) this.maLines[cycle].a(0)).k().remove(oldSize);
        ((com.github.mikephil.charting.d.q) this.maLines[cycle].a(1)).k().remove(oldSize);
        ((com.github.mikephil.charting.d.q) this.maLines[cycle].a(2)).k().remove(oldSize);
        ((com.github.mikephil.charting.d.q) this.maLines[cycle].a(3)).k().remove(oldSize);
        ((com.github.mikephil.charting.d.b_2) this.macdBars[cycle].a(0)).k().remove(oldSize);
        ((com.github.mikephil.charting.d.b_2) this.macdBars[cycle].a(0)).u().remove(oldSize);
        ((com.github.mikephil.charting.d.b_2) this.placeholderBars[cycle].a(0)).k().remove(oldSize);
        ((com.github.mikephil.charting.d.q) this.kdjLines[cycle].a(0)).k().remove(oldSize);
        ((com.github.mikephil.charting.d.q) this.kdjLines[cycle].a(1)).k().remove(oldSize);
        ((com.github.mikephil.charting.d.q) this.kdjLines[cycle].a(2)).k().remove(oldSize);
        ((com.github.mikephil.charting.d.q) this.macdLines[cycle].a(0)).k().remove(oldSize);
        ((com.github.mikephil.charting.d.q) this.macdLines[cycle].a(1)).k().remove(oldSize);

        // Indicator lists can be shorter than the candle list and line up with its end, so the
        // first count - size candles get NaN. With 10 candles and 7 MA items maForwars is 3:
        // candles 0 to 2 get NaN and candle 3 uses MA item 0.
        int maForwars = count - candles.mMaList.size();
        int KDJForwars = count - candles.mKDJList.size();
        int MACDForwars = count - candles.mMACDList.size();

        ArrayList<String> klineDate = new ArrayList();
        ArrayList<String> klineTime = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.k> mData = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.c_2> mVolumes = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.c_2> mMACDBarValues = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.c_2> mMACDBarPlaceholderValues = new ArrayList();
        ArrayList<Integer> mVolumeColor = new ArrayList();
        ArrayList<Integer> mMACDColor = new ArrayList();
        ArrayList<Boolean> mEntityFace = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mMa5Values = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mMa10Values = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mMa20Values = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mMa30Values = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mKDJ_KList = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mKDJ_DList = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mKDJ_JList = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mMACD_DIFList = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mMACD_DEAList = new ArrayList();
        for (int i = 0; i < count; i++) {
            // klineDates only grows after the loop, so index is the shortened size plus i. With
            // 100 stored candles the newest is removed, leaving 99, and a batch of three gets x
            // values 99, 100 and 101.
            int index = this.klineDates[cycle].size() + i;
            // Field 0 is the date and field 1 the time; fields 2 and 5 are read as open and close,
            // fields 3, 4 and 9 are also divided by 10000 and go into the candle entry, and field
            // 7 goes unscaled into the volume series.
            String[] temp = candles.mCandleList.get(i).split(",");
            // Rows with fewer than ten fields are skipped while i still advances, so later rows
            // keep their x offset and the skipped row adds no item to any series.
            if (temp.length >= 10) {
                float open = parseScaledFloat(temp[2]);
                float close = parseScaledFloat(temp[5]);
                klineDate.add(temp[0]);
                klineTime.add(temp[1]);
                com.github.mikephil.charting.d.k candleEntry = new com.github.mikephil.charting.d.k(index, parseScaledFloat(temp[3]), parseScaledFloat(temp[4]), open, close);
                candleEntry.c(parseScaledFloat(temp[9]));
                mData.add(candleEntry);
                mVolumes.add(new com.github.mikephil.charting.d.c_2(parseFloatOrNan(temp[7]), index));
                // pickCandleColor also appends this row's face flag to mEntityFace, keeping that
                // list one item per volume entry.
                int colorId = pickCandleColor(open, close, candleEntry.e(), mEntityFace);
                mVolumeColor.add(Integer.valueOf(this.resources.getColor(colorId)));
                if (i < maForwars) {
                    mMa5Values.add(new com.github.mikephil.charting.d.o(Float.NaN, index));
                    mMa10Values.add(new com.github.mikephil.charting.d.o(Float.NaN, index));
                    mMa20Values.add(new com.github.mikephil.charting.d.o(Float.NaN, index));
                    mMa30Values.add(new com.github.mikephil.charting.d.o(Float.NaN, index));

                } else {
                    StockChartCandle.ChartMaItem maItem = candles.mMaList.get(i - maForwars);
                    mMa5Values.add(toScaledEntry(index, maItem.m5day));
                    mMa10Values.add(toScaledEntry(index, maItem.m10day));
                    mMa20Values.add(toScaledEntry(index, maItem.m20day));
                    mMa30Values.add(toScaledEntry(index, maItem.m30day));
                }
                if (i < KDJForwars) {
                    mKDJ_KList.add(new com.github.mikephil.charting.d.o(Float.NaN, index));
                    mKDJ_DList.add(new com.github.mikephil.charting.d.o(Float.NaN, index));
                    mKDJ_JList.add(new com.github.mikephil.charting.d.o(Float.NaN, index));
                    // The placeholder bar is NaN on both branches; it is added only to keep one
                    // placeholder item per candle.
                    mMACDBarPlaceholderValues.add(new com.github.mikephil.charting.d.c_2(Float.NaN, index));
                } else {
                    mMACDBarPlaceholderValues.add(new com.github.mikephil.charting.d.c_2(Float.NaN, index));
                    StockKDJ kdjItem = candles.mKDJList.get(i - KDJForwars);
                    mKDJ_KList.add(toEntry(index, kdjItem.getK()));
                    mKDJ_DList.add(toEntry(index, kdjItem.getD()));
                    mKDJ_JList.add(toEntry(index, kdjItem.getJ()));
                }
                if (i < MACDForwars) {
                    mMACDBarValues.add(new com.github.mikephil.charting.d.c_2(Float.NaN, index));
                    mMACD_DIFList.add(new com.github.mikephil.charting.d.o(Float.NaN, index));
                    mMACD_DEAList.add(new com.github.mikephil.charting.d.o(Float.NaN, index));
                    // Colour 0 pads the colour list for candles without MACD data so colours stay
                    // aligned with bars by position.
                    mMACDColor.add(Integer.valueOf(0));
                } else {
                    StockMACD macdItem = candles.mMACDList.get(i - MACDForwars);
                    float currentMacd = parseFloatOrNan(macdItem.getMacd());
                    mMACD_DIFList.add(toEntry(index, macdItem.getDif()));
                    mMACD_DEAList.add(toEntry(index, macdItem.getDea()));
                    mMACDBarValues.add(new com.github.mikephil.charting.d.c_2(currentMacd, index));
                    // A zero MACD counts as red; a NaN one fails this test and is coloured green.
                    if (currentMacd >= 0.0f) {
                        mMACDColor.add(Integer.valueOf(this.resources.getColor(R.color.stock_v3_color_red)));
                    } else {
                        mMACDColor.add(Integer.valueOf(this.resources.getColor(R.color.stock_v3_color_green)));
                    }
                }
            }
        }
        // Dates and times are added only after every row is converted, which keeps index computed
        // from the shortened size.
        this.klineDates[cycle].addAll(klineDate);
        this.klineTimes[cycle].addAll(klineTime);

        // The batch goes into the list that k() returns for the set already in slot cycle; no new
        // set is built, so the slot must have been filled by setCandles first.
        com.github.mikephil.charting.d.j candleSet = (com.github.mikephil.charting.d.j) this.candleData[cycle].a(0);
        List<com.github.mikephil.charting.d.k> allCandleEntries = candleSet.k();
        allCandleEntries.addAll(mData);

        com.github.mikephil.charting.d.b_2 volumeSet = (com.github.mikephil.charting.d.b_2) this.volumeBars[cycle].a(0);
        List<com.github.mikephil.charting.d.c_2> allVolEntries = volumeSet.k();
        // Colours through u() and face flags through f() are appended in the same order as the
        // entries, matching the positions removed above.
        volumeSet.u().addAll(mVolumeColor);
        allVolEntries.addAll(mVolumes);

        volumeSet.f().addAll(mEntityFace);

        com.github.mikephil.charting.d.b_2 macdSet = (com.github.mikephil.charting.d.b_2) this.macdBars[cycle].a(0);
        List<com.github.mikephil.charting.d.c_2> allMacdEntries = macdSet.k();
        macdSet.u().addAll(mMACDColor);
        allMacdEntries.addAll(mMACDBarValues);

        com.github.mikephil.charting.d.b_2 macdPlaceSet = (com.github.mikephil.charting.d.b_2) this.placeholderBars[cycle].a(0);
        List<com.github.mikephil.charting.d.c_2> allMacdPlaceEntries = macdPlaceSet.k();
        allMacdPlaceEntries.addAll(mMACDBarPlaceholderValues);

        com.github.mikephil.charting.d.q ma5 = (com.github.mikephil.charting.d.q) this.maLines[cycle].a(0);
        List<com.github.mikephil.charting.d.o> allma5Entries = ma5.k();
        allma5Entries.addAll(mMa5Values);

        com.github.mikephil.charting.d.q ma10 = (com.github.mikephil.charting.d.q) this.maLines[cycle].a(1);
        List<com.github.mikephil.charting.d.o> allma10Entries = ma10.k();
        allma10Entries.addAll(mMa10Values);

        com.github.mikephil.charting.d.q ma20 = (com.github.mikephil.charting.d.q) this.maLines[cycle].a(2);
        List<com.github.mikephil.charting.d.o> allma20Entries = ma20.k();
        allma20Entries.addAll(mMa20Values);

        com.github.mikephil.charting.d.q ma30 = (com.github.mikephil.charting.d.q) this.maLines[cycle].a(3);
        List<com.github.mikephil.charting.d.o> allma30Entries = ma30.k();
        allma30Entries.addAll(mMa30Values);

        com.github.mikephil.charting.d.q kdjK = (com.github.mikephil.charting.d.q) this.kdjLines[cycle].a(0);
        List<com.github.mikephil.charting.d.o> allKEntries = kdjK.k();
        allKEntries.addAll(mKDJ_KList);

        com.github.mikephil.charting.d.q kdjD = (com.github.mikephil.charting.d.q) this.kdjLines[cycle].a(1);
        List<com.github.mikephil.charting.d.o> allDEntries = kdjD.k();
        allDEntries.addAll(mKDJ_DList);

        com.github.mikephil.charting.d.q kdjJ = (com.github.mikephil.charting.d.q) this.kdjLines[cycle].a(2);
        List<com.github.mikephil.charting.d.o> allJEntries = kdjJ.k();
        allJEntries.addAll(mKDJ_JList);

        com.github.mikephil.charting.d.q macdDIF = (com.github.mikephil.charting.d.q) this.macdLines[cycle].a(0);
        List<com.github.mikephil.charting.d.o> allDIFEntries = macdDIF.k();
        allDIFEntries.addAll(mMACD_DIFList);

        com.github.mikephil.charting.d.q macdDEA = (com.github.mikephil.charting.d.q) this.macdLines[cycle].a(1);
        List<com.github.mikephil.charting.d.o> allDEAEntries = macdDEA.k();
        allDEAEntries.addAll(mMACD_DEAList);
    }

    /**
     * Merges an older page in front of slot cycle and then reports cycle + 2 and the number of
     * candles kept to the activity; resp must not be null, since onDataAppended runs even when
     * nothing was kept.
     */
    final void prependCandles(int cycle, StockChartCandle candles, StockLineActivity resp) {
        if (candles.mCandleList == null) {
            candles.mCandleList = new ArrayList();
        }
        if (candles.mMaList == null) {
            candles.mMaList = new ArrayList();
        }
        if (candles.mKDJList == null) {
            candles.mKDJList = new ArrayList();
        }
        if (candles.mMACDList == null) {
            candles.mMACDList = new ArrayList();
        }
        // The last row of the reply and the last item of each indicator list are dropped before
        // conversion; only the rows before them become new history.
        int oldSize = candles.mCandleList.size() - 1;
        if (oldSize >= 0) {
            candles.mCandleList.remove(oldSize);
            if (candles.mMaList.size() > 0) {
                candles.mMaList.remove(candles.mMaList.size() - 1);
            }
            if (candles.mKDJList.size() > 0) {
                candles.mKDJList.remove(candles.mKDJList.size() - 1);
            }
            if (candles.mMACDList.size() > 0) {
                candles.mMACDList.remove(candles.mMACDList.size() - 1);
            }
        }
        // count is taken after that drop, so a one-row reply yields 0 and only the notification
        // below runs.
        int count = candles.mCandleList.size();
        if (count > 0) {
            int maForwars = count - candles.mMaList.size();
            int KDJForwars = count - candles.mKDJList.size();
            int MACDForwars = count - candles.mMACDList.size();

            ArrayList<String> klineDate = new ArrayList();
            ArrayList<String> klineTime = new ArrayList();
            ArrayList<com.github.mikephil.charting.d.k> mData = new ArrayList();
            ArrayList<com.github.mikephil.charting.d.c_2> mVolumes = new ArrayList();
            ArrayList<com.github.mikephil.charting.d.c_2> mMACDBarValues = new ArrayList();
            ArrayList<com.github.mikephil.charting.d.c_2> mMACDBarPlaceholderValues = new ArrayList();
            ArrayList<Integer> mVolumeColor = new ArrayList();
            ArrayList<Integer> mMACDColor = new ArrayList();
            ArrayList<Boolean> mEntityFace = new ArrayList();
            ArrayList<com.github.mikephil.charting.d.o> mMa5Values = new ArrayList();
            ArrayList<com.github.mikephil.charting.d.o> mMa10Values = new ArrayList();
            ArrayList<com.github.mikephil.charting.d.o> mMa20Values = new ArrayList();
            ArrayList<com.github.mikephil.charting.d.o> mMa30Values = new ArrayList();
            ArrayList<com.github.mikephil.charting.d.o> mKDJ_KList = new ArrayList();
            ArrayList<com.github.mikephil.charting.d.o> mKDJ_DList = new ArrayList();
            ArrayList<com.github.mikephil.charting.d.o> mKDJ_JList = new ArrayList();
            ArrayList<com.github.mikephil.charting.d.o> mMACD_DIFList = new ArrayList();
            ArrayList<com.github.mikephil.charting.d.o> mMACD_DEAList = new ArrayList();
            // New candles take x values 0 to count - 1 straight from the loop index; the stored
            // entries are moved right by count further down to make room.
            for (int index = 0; index < count; index++) {
                String[] temp = candles.mCandleList.get(index).split(",");
                if (temp.length >= 10) {
                    float open = parseScaledFloat(temp[2]);
                    float close = parseScaledFloat(temp[5]);
                    klineDate.add(temp[0]);
                    // Times are collected only for slots 6 and up, matching the slots for which
                    // setCandles builds a times list.
                    if (cycle >= 6) {
                        klineTime.add(temp[1]);
                    }
                    com.github.mikephil.charting.d.k candleEntry = new com.github.mikephil.charting.d.k(index, parseScaledFloat(temp[3]), parseScaledFloat(temp[4]), open, close);
                    candleEntry.c(parseScaledFloat(temp[9]));
                    mData.add(candleEntry);
                    mVolumes.add(new com.github.mikephil.charting.d.c_2(parseFloatOrNan(temp[7]), index));
                    mVolumeColor.add(Integer.valueOf(this.resources.getColor(pickCandleColor(open, close, candleEntry.e(), mEntityFace))));
                    if (index < maForwars) {
                        mMa5Values.add(new com.github.mikephil.charting.d.o(Float.NaN, index));
                        mMa10Values.add(new com.github.mikephil.charting.d.o(Float.NaN, index));
                        mMa20Values.add(new com.github.mikephil.charting.d.o(Float.NaN, index));
                        mMa30Values.add(new com.github.mikephil.charting.d.o(Float.NaN, index));
                    } else {
                        StockChartCandle.ChartMaItem maItem = candles.mMaList.get(index - maForwars);
                        mMa5Values.add(toScaledEntry(index, maItem.m5day));
                        mMa10Values.add(toScaledEntry(index, maItem.m10day));
                        mMa20Values.add(toScaledEntry(index, maItem.m20day));
                        mMa30Values.add(toScaledEntry(index, maItem.m30day));
                    }
                    if (index < KDJForwars) {
                        mMACDBarPlaceholderValues.add(new com.github.mikephil.charting.d.c_2(Float.NaN, index));
                        mKDJ_KList.add(new com.github.mikephil.charting.d.o(Float.NaN, index));
                        mKDJ_DList.add(new com.github.mikephil.charting.d.o(Float.NaN, index));
                        mKDJ_JList.add(new com.github.mikephil.charting.d.o(Float.NaN, index));
                    } else {
                        mMACDBarPlaceholderValues.add(new com.github.mikephil.charting.d.c_2(Float.NaN, index));
                        StockKDJ kdjItem = candles.mKDJList.get(index - KDJForwars);
                        mKDJ_KList.add(toEntry(index, kdjItem.getK()));
                        mKDJ_DList.add(toEntry(index, kdjItem.getD()));
                        mKDJ_JList.add(toEntry(index, kdjItem.getJ()));
                    }
                    if (index < MACDForwars) {
                        mMACDBarValues.add(new com.github.mikephil.charting.d.c_2(Float.NaN, index));
                        mMACD_DIFList.add(new com.github.mikephil.charting.d.o(Float.NaN, index));
                        mMACD_DEAList.add(new com.github.mikephil.charting.d.o(Float.NaN, index));
                        mMACDColor.add(Integer.valueOf(0));
                    } else {
                        StockMACD macdItem = candles.mMACDList.get(index - MACDForwars);
                        float currentMacd = parseFloatOrNan(macdItem.getMacd());
                        mMACD_DIFList.add(toEntry(index, macdItem.getDif()));
                        mMACD_DEAList.add(toEntry(index, macdItem.getDea()));
                        mMACDBarValues.add(new com.github.mikephil.charting.d.c_2(currentMacd, index));
                        if (currentMacd >= 0.0f) {
                            mMACDColor.add(Integer.valueOf(this.resources.getColor(R.color.stock_v3_color_red)));
                        } else {
                            mMACDColor.add(Integer.valueOf(this.resources.getColor(R.color.stock_v3_color_green)));
                        }
                    }
                }
            }

            // Inserting at index 0 keeps dates oldest first, which loadKlinePage relies on when it
            // anchors the next page at element 0.
            this.klineDates[cycle].addAll(0, klineDate);
            if (cycle >= 6) {
                this.klineTimes[cycle].addAll(0, klineTime);
            }

            // existing entries shift right by the number of prepended candles
            com.github.mikephil.charting.d.j candleSet = (com.github.mikephil.charting.d.j) this.candleData[cycle].a(0);
            // With 50 stored candles and 20 kept from the reply, stored x values 0 to 49 become 20
            // to 69 and the new candles take 0 to 19.
            List<com.github.mikephil.charting.d.k> allCandleEntries = candleSet.k();
            for (com.github.mikephil.charting.d.k entry : allCandleEntries) {
                entry.a(entry.g() + count);
            }
            allCandleEntries.addAll(0, mData);

            // Each remaining set repeats the same two steps: move every stored entry right via
            // a(g() + count), then insert the new entries, and where the set has them the colours
            // and face flags, at the front.
            com.github.mikephil.charting.d.b_2 volumeSet = (com.github.mikephil.charting.d.b_2) this.volumeBars[cycle].a(0);
            for (com.github.mikephil.charting.d.o entry2 : volumeSet.k()) {
                entry2.a(entry2.g() + count);
            }
            volumeSet.k().addAll(0, mVolumes);
            volumeSet.u().addAll(0, mVolumeColor);
            volumeSet.f().addAll(0, mEntityFace);

            com.github.mikephil.charting.d.b_2 macdSet = (com.github.mikephil.charting.d.b_2) this.macdBars[cycle].a(0);
            for (com.github.mikephil.charting.d.o entry3 : macdSet.k()) {
                entry3.a(entry3.g() + count);
            }
            macdSet.k().addAll(0, mMACDBarValues);
            macdSet.u().addAll(0, mMACDColor);

            com.github.mikephil.charting.d.b_2 macdPlaceSet = (com.github.mikephil.charting.d.b_2) this.placeholderBars[cycle].a(0);
            for (com.github.mikephil.charting.d.o entry4 : macdPlaceSet.k()) {
                entry4.a(entry4.g() + count);
            }
            macdPlaceSet.k().addAll(0, mMACDBarPlaceholderValues);

            List<com.github.mikephil.charting.d.o> allma5Entries = ((com.github.mikephil.charting.d.q) this.maLines[cycle].a(0)).k();
            for (com.github.mikephil.charting.d.o entry5 : allma5Entries) {
                entry5.a(entry5.g() + count);
            }
            allma5Entries.addAll(0, mMa5Values);

            List<com.github.mikephil.charting.d.o> allma10Entries = ((com.github.mikephil.charting.d.q) this.maLines[cycle].a(1)).k();
            for (com.github.mikephil.charting.d.o entry6 : allma10Entries) {
                entry6.a(entry6.g() + count);
            }
            allma10Entries.addAll(0, mMa10Values);

            List<com.github.mikephil.charting.d.o> allma20Entries = ((com.github.mikephil.charting.d.q) this.maLines[cycle].a(2)).k();
            for (com.github.mikephil.charting.d.o entry7 : allma20Entries) {
                entry7.a(entry7.g() + count);
            }
            allma20Entries.addAll(0, mMa20Values);

            List<com.github.mikephil.charting.d.o> allma30Entries = ((com.github.mikephil.charting.d.q) this.maLines[cycle].a(3)).k();
            for (com.github.mikephil.charting.d.o entry8 : allma30Entries) {
                entry8.a(entry8.g() + count);
            }
            allma30Entries.addAll(0, mMa30Values);

            List<com.github.mikephil.charting.d.o> allKDJ_KEntries = ((com.github.mikephil.charting.d.q) this.kdjLines[cycle].a(0)).k();
            for (com.github.mikephil.charting.d.o entry9 : allKDJ_KEntries) {
                entry9.a(entry9.g() + count);
            }
            allKDJ_KEntries.addAll(0, mKDJ_KList);

            List<com.github.mikephil.charting.d.o> allKDJ_DEntries = ((com.github.mikephil.charting.d.q) this.kdjLines[cycle].a(1)).k();
            for (com.github.mikephil.charting.d.o entry10 : allKDJ_DEntries) {
                entry10.a(entry10.g() + count);
            }
            allKDJ_DEntries.addAll(0, mKDJ_DList);

            List<com.github.mikephil.charting.d.o> allKDJ_JEntries = ((com.github.mikephil.charting.d.q) this.kdjLines[cycle].a(2)).k();
            for (com.github.mikephil.charting.d.o entry11 : allKDJ_JEntries) {
                entry11.a(entry11.g() + count);
            }
            allKDJ_JEntries.addAll(0, mKDJ_JList);

            List<com.github.mikephil.charting.d.o> allMACD_DIFEntries = ((com.github.mikephil.charting.d.q) this.macdLines[cycle].a(0)).k();
            for (com.github.mikephil.charting.d.o entry12 : allMACD_DIFEntries) {
                entry12.a(entry12.g() + count);
            }
            allMACD_DIFEntries.addAll(0, mMACD_DIFList);

            List<com.github.mikephil.charting.d.o> allMACD_DEAEntries = ((com.github.mikephil.charting.d.q) this.macdLines[cycle].a(1)).k();
            for (com.github.mikephil.charting.d.o entry13 : allMACD_DEAEntries) {
                entry13.a(entry13.g() + count);
            }
            allMACD_DEAEntries.addAll(0, mMACD_DEAList);
        }
        // Runs on the empty path too, so the activity also hears about a page that brought no
        // older candles.
        resp.onDataAppended(cycle + 2, count);
    }

    /**
     * Picks the volume colour for one candle and appends its face flag: open below close gives red
     * and true, open above close green and false. When open equals close it is red and true if
     * open reaches the entry's e() value, else green and false; open 10, close 10 and e() 10.5
     * give green and false.
     */
    private int pickCandleColor(float open, float close, float max, ArrayList<Boolean> mEntityFace) {
        int colorId = R.color.stock_v3_color_red;
        if (open < close) {
            mEntityFace.add(true);
        } else if (open > close) {
            mEntityFace.add(false);
            colorId = R.color.stock_v3_color_green;
        } else if (open >= max) {
            mEntityFace.add(true);
        } else {
            mEntityFace.add(false);
            colorId = R.color.stock_v3_color_green;
        }
        return colorId;
    }

    /**
     * Rebuilds slot cycle from a full reply: the dates list, every series and its styling are
     * created anew and replace what the slot held; a null reply yields an empty slot.
     */
    final void setCandles(int cycle, StockChartCandle candles) {
        if (candles == null) {
            candles = new StockChartCandle();
        }
        if (candles.mCandleList == null) {
            candles.mCandleList = new ArrayList();
        }
        if (candles.mMaList == null) {
            candles.mMaList = new ArrayList();
        }
        if (candles.mKDJList == null) {
            candles.mKDJList = new ArrayList();
        }
        if (candles.mMACDList == null) {
            candles.mMACDList = new ArrayList();
        }
        int count = candles.mCandleList.size();
        int maForwars = count - candles.mMaList.size();
        int KDJForwars = count - candles.mKDJList.size();
        int MACDForwars = count - candles.mMACDList.size();
        // For slots below 6 the times list is left as it was and nothing is stored into it.
        this.klineDates[cycle] = new ArrayList();
        if (cycle >= 6) {
            this.klineTimes[cycle] = new ArrayList();
        }

        int i;

        ArrayList<com.github.mikephil.charting.d.k> mData = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.c_2> mVolumes = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.c_2> mMACDBarValues = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.c_2> mMACDBarPlaceholderValues = new ArrayList();
        ArrayList<Integer> mVolumeColor = new ArrayList();
        ArrayList<Integer> mMACDColor = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mMa5Values = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mMa10Values = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mMa20Values = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mMa30Values = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mKDJ_KList = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mKDJ_DList = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mKDJ_JList = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mMACD_DIFList = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> mMACD_DEAList = new ArrayList();
        ArrayList<Boolean> mEntityFace = new ArrayList();

        for (i = 0; i < count; i++) {
            String[] temp = candles.mCandleList.get(i).split(",");
            if (temp.length >= 10) {
                float open = parseScaledFloat(temp[2]);
                float close = parseScaledFloat(temp[5]);
                this.klineDates[cycle].add(temp[0]);
                if (cycle >= 6) {
                    this.klineTimes[cycle].add(temp[1]);
                }
                // x is the row index i, so a fresh slot starts at 0; appendCandles and
                // prependCandles continue from this numbering.
                com.github.mikephil.charting.d.k candleEntry = new com.github.mikephil.charting.d.k(i, parseScaledFloat(temp[3]), parseScaledFloat(temp[4]), open, close);
                candleEntry.c(parseScaledFloat(temp[9]));
                mData.add(candleEntry);
                mVolumes.add(new com.github.mikephil.charting.d.c_2(parseFloatOrNan(temp[7]), i));
                int colorId = pickCandleColor(open, close, candleEntry.e(), mEntityFace);
                mVolumeColor.add(Integer.valueOf(this.resources.getColor(colorId)));
                if (i < maForwars) {
                    mMa5Values.add(new com.github.mikephil.charting.d.o(Float.NaN, i));
                    mMa10Values.add(new com.github.mikephil.charting.d.o(Float.NaN, i));
                    mMa20Values.add(new com.github.mikephil.charting.d.o(Float.NaN, i));
                    mMa30Values.add(new com.github.mikephil.charting.d.o(Float.NaN, i));
                } else {
                    StockChartCandle.ChartMaItem maItem = candles.mMaList.get(i - maForwars);
                    mMa5Values.add(toScaledEntry(i, maItem.m5day));
                    mMa10Values.add(toScaledEntry(i, maItem.m10day));
                    mMa20Values.add(toScaledEntry(i, maItem.m20day));
                    mMa30Values.add(toScaledEntry(i, maItem.m30day));
                }
                if (i < KDJForwars) {
                    mKDJ_KList.add(new com.github.mikephil.charting.d.o(Float.NaN, i));
                    mKDJ_DList.add(new com.github.mikephil.charting.d.o(Float.NaN, i));
                    mKDJ_JList.add(new com.github.mikephil.charting.d.o(Float.NaN, i));
                    mMACDBarPlaceholderValues.add(new com.github.mikephil.charting.d.c_2(Float.NaN, i));
                } else {
                    StockKDJ kdjItem = candles.mKDJList.get(i - KDJForwars);
                    mKDJ_KList.add(toEntry(i, kdjItem.getK()));
                    mKDJ_DList.add(toEntry(i, kdjItem.getD()));
                    mKDJ_JList.add(toEntry(i, kdjItem.getJ()));
                    mMACDBarPlaceholderValues.add(new com.github.mikephil.charting.d.c_2(Float.NaN, i));
                }
                if (i < MACDForwars) {
                    mMACD_DIFList.add(new com.github.mikephil.charting.d.o(Float.NaN, i));
                    mMACD_DEAList.add(new com.github.mikephil.charting.d.o(Float.NaN, i));
                    mMACDBarValues.add(new com.github.mikephil.charting.d.c_2(Float.NaN, i));
                    mMACDColor.add(Integer.valueOf(0));
                } else {
                    StockMACD macdItem = candles.mMACDList.get(i - MACDForwars);
                    float currentMacd = parseFloatOrNan(macdItem.getMacd());
                    mMACD_DIFList.add(toEntry(i, macdItem.getDif()));
                    mMACD_DEAList.add(toEntry(i, macdItem.getDea()));
                    mMACDBarValues.add(new com.github.mikephil.charting.d.c_2(currentMacd, i));
                    if (currentMacd >= 0.0f) {
                        mMACDColor.add(Integer.valueOf(this.resources.getColor(R.color.stock_v3_color_red)));
                    } else {
                        mMACDColor.add(Integer.valueOf(this.resources.getColor(R.color.stock_v3_color_green)));
                    }
                }
            }
        }

        com.github.mikephil.charting.d.j candleSet = new com.github.mikephil.charting.d.j(mData, "");
        candleSet.a(true);
        candleSet.b(1.0f);
        candleSet.b(this.resources.getColor(R.color.stock_v3_color_green));
        candleSet.a(Paint.Style.FILL);
        candleSet.c(this.resources.getColor(R.color.stock_v3_color_red));
        candleSet.b(Paint.Style.STROKE);
        candleSet.a(0.1f);
        candleSet.b(false);
        candleSet.a(this.resources.getColor(R.color.white));
        candleSet.c(1.0f);

        // The slot's candle data wraps exactly one set, read back as a(0) by appendCandles,
        // prependCandles and updateLastPrice.
        this.candleData[cycle] = new com.github.mikephil.charting.d.i();
        this.candleData[cycle].a(candleSet);
        this.candleData[cycle].a(true);

        // Volume bars get one colour and one face flag per entry; both lists were filled in step
        // with mVolumes.
        com.github.mikephil.charting.d.b_2 set2 = new com.github.mikephil.charting.d.b_2(mVolumes, "");
        set2.a(20.0f);
        set2.b(false);
        set2.b(mVolumeColor);
        set2.a(mEntityFace);
        set2.a(com.github.mikephil.charting.c.g.a_2.LEFT);
        set2.a(this.resources.getColor(R.color.white));
        this.volumeBars[cycle] = new com.github.mikephil.charting.d.a_2();
        this.volumeBars[cycle].a((com.github.mikephil.charting.d.b_2) set2);

        // MACD bars are coloured per entry, with 0 for padded candles.
        com.github.mikephil.charting.d.b_2 set4 = new com.github.mikephil.charting.d.b_2(mMACDBarValues, "");
        set4.a(80.0f);
        set4.b(false);
        set4.b(mMACDColor);
        set4.a(com.github.mikephil.charting.c.g.a_2.LEFT);
        set4.a(this.resources.getColor(R.color.white));
        this.macdBars[cycle] = new com.github.mikephil.charting.d.a_2();
        this.macdBars[cycle].a((com.github.mikephil.charting.d.b_2) set4);

        // The placeholder set holds only NaN values and gets no colour list.
        com.github.mikephil.charting.d.b_2 setPlace = new com.github.mikephil.charting.d.b_2(mMACDBarPlaceholderValues, "");
        setPlace.a(80.0f);
        setPlace.b(false);
        setPlace.a(com.github.mikephil.charting.c.g.a_2.LEFT);
        setPlace.a(this.resources.getColor(R.color.white));
        this.placeholderBars[cycle] = new com.github.mikephil.charting.d.a_2();
        this.placeholderBars[cycle].a((com.github.mikephil.charting.d.b_2) setPlace);

        // Position matters: appendCandles and prependCandles read the MA lines back by index, 0 to
        // 3 for the 5, 10, 20 and 30 lines.
        this.maLines[cycle] = new com.github.mikephil.charting.d.p();
        this.maLines[cycle].a(buildMaLine(mMa5Values, R.color.stock_v3_ma_gray));
        this.maLines[cycle].a(buildMaLine(mMa10Values, R.color.stock_v3_ma_yellow));
        this.maLines[cycle].a(buildMaLine(mMa20Values, R.color.stock_v3_ma_pink));
        this.maLines[cycle].a(buildMaLine(mMa30Values, R.color.stock_v3_ma_blue));

        this.kdjLines[cycle] = new com.github.mikephil.charting.d.p();
        this.kdjLines[cycle].a(buildMaLine(mKDJ_KList, R.color.stock_v3_ma_gray));
        this.kdjLines[cycle].a(buildMaLine(mKDJ_DList, R.color.stock_v3_ma_blue));
        this.kdjLines[cycle].a(buildMaLine(mKDJ_JList, R.color.stock_v3_ma_pink));

        this.macdLines[cycle] = new com.github.mikephil.charting.d.p();
        this.macdLines[cycle].a(buildMaLine(mMACD_DIFList, R.color.stock_v3_ma_gray));
        this.macdLines[cycle].a(buildMaLine(mMACD_DEAList, R.color.stock_v3_ma_blue));

        this.macdLines[cycle].a(false);
        this.kdjLines[cycle].a(false);
        this.maLines[cycle].a(false);
    }

    /**
     * Turns an MA value into an entry divided by 10000; empty, unparsable or zero text gives NaN,
     * and 123400 becomes 12.34 at x index.
     */
    private com.github.mikephil.charting.d.o toScaledEntry(int index, String value) {
        Float finalValue;
        if (TextUtils.isEmpty(value)) {
            finalValue = Float.NaN;
        } else {
            try {
                float f = Float.parseFloat(value);
                finalValue = f == 0.0f ? Float.NaN : Float.valueOf(f / 10000.0f);
            } catch (Exception e) {
                finalValue = Float.NaN;
            }
        }
        return new com.github.mikephil.charting.d.o(finalValue.floatValue(), index);
    }

    /**
     * Like toScaledEntry but without scaling and with zero kept as zero; used for the KDJ and MACD
     * values.
     */
    private com.github.mikephil.charting.d.o toEntry(int index, String value) {
        Float finalValue;
        if (TextUtils.isEmpty(value)) {
            finalValue = Float.NaN;
        } else {
            try {
                finalValue = Float.parseFloat(value);
            } catch (Exception e) {
                finalValue = Float.NaN;
            }
        }
        return new com.github.mikephil.charting.d.o(finalValue.floatValue(), index);
    }

    /**
     * Builds one indicator line with the colour of colorId and the fixed settings shared by the
     * MA, KDJ and MACD lines.
     */
    private com.github.mikephil.charting.d.q buildMaLine(ArrayList<com.github.mikephil.charting.d.o> maValues, int colorId) {
        com.github.mikephil.charting.d.q ma = new com.github.mikephil.charting.d.q(maValues, "");
        ma.g(this.resources.getColor(colorId));
        ma.a(1.0f);
        ma.a(false);
        ma.d(false);
        ma.b(false);
        return ma;
    }

    /**
     * Null or unparsable text yields NaN instead of throwing; callers either test it with
     * Float.isNaN or let it flow into chart entries.
     */
    public static float parseFloatOrNan(String value) {
        float temp = Float.NaN;
        try {
            temp = Float.parseFloat(value);
        } catch (Exception e) {
        }
        return temp;
    }

    /**
     * Parses and divides by 10000, so 105000 becomes 10.5; unparsable text gives NaN, and unlike
     * toScaledEntry a zero stays 0.
     */
    private float parseScaledFloat(String value) {
        float temp = Float.NaN;
        try {
            temp = Float.parseFloat(value) / 10000.0f;
        } catch (Exception e) {
        }
        return temp;
    }

    /**
     * Records the value for cycle, then broadcasts that cycle; the broadcast uses the context set
     * by attach.
     */
    final void setCycleCount(int cycle, int count) {
        this.cycleCounts[cycle] = count;
        sendChartBroadcast(cycle);
    }

    /**
     * Cycles 2 to 7 give d, w and M twice over, 8 to 12 and 13 to 17 both give 1m to 60m, and any
     * other cycle sends an empty name.
     */
    private String getCycleName(int cycle) {
        String cycleName = "";
        switch (cycle) {
            case 2:
            case 5:
                cycleName = "d";
                break;
            case 3:
            case 6:
                cycleName = "w";
                break;
            case 4:
            case 7:
                cycleName = "M";
                break;
            case 8:
            case 13:
                cycleName = "1m";
                break;
            case 9:
            case 14:
                cycleName = "5m";
                break;
            case 10:
            case 15:
                cycleName = "15m";
                break;
            case 11:
            case 16:
                cycleName = "30m";
                break;
            case 12:
            case 17:
                cycleName = "60m";
                break;
        }
        return cycleName;
    }

    private void loadFiveDay() {
        HashMap<String, String> request = new HashMap<>();
        request.put("stockCode", this.stockCode);
        request.put("marketCode", this.marketCode);
        WebSocketRequestHelper.getInstance().send("hq.gettimelinefour", request, StockChartFive.class, new FiveMinuteChartCallback(this));
    }

    private void loadFundFlowLine() {
        HashMap<String, String> request = new HashMap<>();
        request.put("stockCode", this.stockCode);
        request.put("marketCode", this.marketCode);
        WebSocketRequestHelper.getInstance().send("hq.getfundflowline", request, StockFundFlowLineData.class, new FundFlowLineCallback(this));
    }

    private void loadFundFlowInfo() {
        HashMap<String, String> request = new HashMap<>();
        request.put("stockCode", this.stockCode);
        request.put("marketCode", this.marketCode);
        WebSocketRequestHelper.getInstance().send("hq.getfundflowinfo", request, StockFundFlowInfoData.class, new FundFlowInfoCallback(this));
    }

    /**
     * Rebuilds the five-day series: dates from mFiveDay, a price line, an average line and a
     * coloured volume line from sampled mFiveData points, plus the price and volume ranges.
     */
    final void bindFiveDay(StockChartFive stock) {
        if (stock.mFiveDay == null) {
            stock.mFiveDay = new ArrayList();
        }
        if (stock.mFiveData == null) {
            stock.mFiveData = new ArrayList();
        }
        this.fiveDayDates = new ArrayList();
        for (int i = 0; i < stock.mFiveDay.size(); i++) {
            this.fiveDayDates.add(stock.mFiveDay.get(i).mDate);
        }
        // A missing or unparsable previous close becomes 0 so it can seed the ranges and the first
        // colour comparison.
        this.fiveDayPreClose = parseFloatOrNan(stock.mFiveClose);
        if (Float.isNaN(this.fiveDayPreClose)) {
            this.fiveDayPreClose = 0.0f;
        }
        this.maxFivePrice = this.fiveDayPreClose;
        this.minFivePrice = this.fiveDayPreClose;
        this.fiveDayTimes = new ArrayList();
        this.maxFiveVolume = 0.0f;
        float lastPrice = this.fiveDayPreClose;
        ArrayList<String> xVals = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> markPriceValues = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> averagePriceValues = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> volumeValues = new ArrayList();
        ArrayList<Integer> volumeColor = new ArrayList();
        // With no dates one day is still sampled, which is how the single point from
        // showFiveDayClose gets drawn.
        int days = Math.max(this.fiveDayDates.size(), 1);
        int xVal = 0;
        // each day holds 241 points; every fifth point is taken
        for (int day = 0; day < days; day++) {
            // Day d covers items d*241 to (d+1)*241 - 1, cut short where the data ends. Stepping
            // by 5 from d*241 takes 49 points of a full day, offsets 0 to 240, so day 1 samples
            // items 241 to 481.
            int count = (day + 1) * 241;
            if (stock.mFiveData.size() < count) {
                count = stock.mFiveData.size();
            }
            for (int i = day * 241; i < count; i += 5) {
                // x values run on across days, so five full days give x 0 to 244 and fiveDayTimes
                // holds the time of each sampled point.
                xVals.add(String.valueOf(xVal));
                ChartTimeItem timeItem = stock.mFiveData.get(i);
                this.fiveDayTimes.add(timeItem.mTime);
                float markPrice = parseFloatOrNan(timeItem.mPrice);
                float averagePrice = parseFloatOrNan(timeItem.mAvgPrice);
                markPriceValues.add(new com.github.mikephil.charting.d.o(markPrice, xVal));
                averagePriceValues.add(new com.github.mikephil.charting.d.o(averagePrice, xVal));
                float fiveVolume = parseFloatOrNan(timeItem.mVolume);
                volumeValues.add(new com.github.mikephil.charting.d.o(fiveVolume, xVal));
                if (fiveVolume > this.maxFiveVolume) {
                    this.maxFiveVolume = fiveVolume;
                }
                // Each volume colour compares this point with the previous sampled point, the
                // first with the previous close: with close 10, prices 10.2, 10.1 and 10.1 give
                // red, green and gray.
                int colorId = getCompareColor(markPrice, lastPrice).intValue();
                volumeColor.add(Integer.valueOf(this.resources.getColor(colorId)));
                // Only the larger of price and average can raise the top and only the smaller can
                // lower the bottom, so both lines fit between minFivePrice and maxFivePrice, which
                // start at the previous close.
                if (markPrice >= averagePrice) {
                    this.maxFivePrice = Math.max(markPrice, this.maxFivePrice);
                    this.minFivePrice = Math.min(this.minFivePrice, averagePrice);
                } else {
                    this.maxFivePrice = Math.max(averagePrice, this.maxFivePrice);
                    this.minFivePrice = Math.min(this.minFivePrice, markPrice);
                }
                lastPrice = markPrice;
                xVal++;
            }
        }

        com.github.mikephil.charting.d.q markPriceLine = new com.github.mikephil.charting.d.q(markPriceValues, "");
        markPriceLine.g(this.resources.getColor(R.color.stock_v3_font_white));
        markPriceLine.a(1.0f);
        markPriceLine.a(false);
        markPriceLine.d(false);
        markPriceLine.b(false);
        markPriceLine.a(this.resources.getColor(R.color.white));
        markPriceLine.c(1.0f);

        com.github.mikephil.charting.d.q averagePriceLine = new com.github.mikephil.charting.d.q(averagePriceValues, "");
        averagePriceLine.g(this.resources.getColor(R.color.stock_v3_avg_yellow));
        averagePriceLine.a(1.0f);
        averagePriceLine.a(false);
        averagePriceLine.d(false);
        averagePriceLine.b(false);

        ArrayList<com.github.mikephil.charting.d.q> allPriceDataSetList = new ArrayList();
        allPriceDataSetList.add(markPriceLine);
        allPriceDataSetList.add(averagePriceLine);

        // Price and volume data share xVals; position 0 of the price data is the price line that
        // updateLastPoint edits.
        this.fiveDayPriceLines = new com.github.mikephil.charting.d.p(xVals, allPriceDataSetList);

        com.github.mikephil.charting.d.q volumeLine = new com.github.mikephil.charting.d.q(volumeValues, "");
        volumeLine.b(volumeColor);
        volumeLine.a(false);
        volumeLine.d(false);
        volumeLine.b(false);
        volumeLine.a(this.resources.getColor(R.color.white));
        volumeLine.c(1.0f);

        ArrayList<com.github.mikephil.charting.d.q> allVolumeDataSetList = new ArrayList();
        allVolumeDataSetList.add(volumeLine);

        this.fiveDayVolumeBars = new com.github.mikephil.charting.d.p(xVals, allVolumeDataSetList);
    }

    public void loadTimeline() {
        HashMap<String, String> request = new HashMap<>();
        request.put("stockCode", this.stockCode);
        request.put("marketCode", this.marketCode);
        request.put("overlying", "true");
        WebSocketRequestHelper.getInstance().send("hq.gettimeline", request, StockChartTime.class, new ChartTimeCallback(this));
    }

    /**
     * Rebuilds the fund flow line with one point per item, x equal to its index, and records the
     * times and the item count.
     */
    final void bindFundFlowLines(StockFundFlowLineData data) {
        if (data.data == null) {
            data.data = new ArrayList();
        }
        // Both bounds start at 0, so zero always lies in the range: amounts 5 and -3 give 5 and
        // -3, while all positive amounts leave the minimum at 0.
        this.maxFlowAmount = 0.0f;
        this.minFlowAmount = 0.0f;
        ArrayList<String> xVals = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> values = new ArrayList();
        this.fundFlowTimes = new ArrayList();
        this.fundFlowCount = data.data.size();
        for (int i = 0; i < data.data.size(); i++) {
            xVals.add(String.valueOf(i));
            StockFundFlowLine timeItem = data.data.get(i);
            this.fundFlowTimes.add(timeItem.getTime());
            float value = parseFloatOrNan(timeItem.getAmount());
            values.add(new com.github.mikephil.charting.d.o(value, i));
            this.maxFlowAmount = Math.max(value, this.maxFlowAmount);
            this.minFlowAmount = Math.min(this.minFlowAmount, value);
        }
        com.github.mikephil.charting.d.q line = new com.github.mikephil.charting.d.q(values, "");
        line.g(this.resources.getColor(R.color.stock_v2_color_purple));
        line.a(1.0f);
        line.a(this.resources.getColor(R.color.white));
        line.c(1.0f);
        line.a(false);
        line.d(false);
        line.b(false);
        ArrayList<com.github.mikephil.charting.d.q> lines = new ArrayList();
        lines.add(line);
        this.fundFlowLines = new com.github.mikephil.charting.d.p(xVals, lines);
    }

    /**
     * Rebuilds the intraday series from a timeline reply; with bindIndex it also builds indexLine,
     * the index scaled onto the stock's price so both share one axis.
     */
    final void bindTimeline(StockChartTime stock, boolean bindIndex) {
        ChartTimeItem timeItem;
        if (stock.mDataList == null) {
            stock.mDataList = new ArrayList();
        }
        float scale = 0.0f;
        // The previous close, trade date and range seeds come from the first item only; with an
        // empty list they keep their earlier values and scale stays 0.
        if (stock.mDataList.size() > 0) {
            timeItem = stock.mDataList.get(0);
            this.preClose = parseFloatOrNan(timeItem.mPreClose);
            if (Float.isNaN(this.preClose)) {
                this.preClose = 0.0f;
            }
            this.maxPrice = this.preClose;
            this.minPrice = this.preClose;
            this.tradeDate = timeItem.mDate;
            this.maxIndexValue = this.preClose;
            this.minIndexValue = this.preClose;
            if (bindIndex) {
                try {
                    // scale maps the index's previous close onto the stock's: close 20 and index
                    // close 4000 give 0.005, so an index at 4040 is plotted at 20.2.
                    scale = this.preClose / parseFloatOrNan(timeItem.mIndexPreClose);
                } catch (Exception e) {
                }
            }
        }
        this.maxVolume = 0.0f;
        this.timelineTimes = new ArrayList();
        int i = 0;
        int len = stock.mDataList.size();
        // The first volume colour compares against the previous close, each later one against the
        // point before it.
        float lastPrice = this.preClose;
        ArrayList<String> xVals = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> markPriceValues = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> averagePriceValues = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> indexPriceValues = new ArrayList();
        ArrayList<com.github.mikephil.charting.d.o> volumeValues = new ArrayList();
        ArrayList<Integer> volumeColor = new ArrayList();
        while (i < len) {
            xVals.add(String.valueOf(i));
            timeItem = stock.mDataList.get(i);
            this.timelineTimes.add(timeItem.mTime);
            float markPrice = parseFloatOrNan(timeItem.mPrice);
            float averagePrice = parseFloatOrNan(timeItem.mAvgPrice);
            markPriceValues.add(new com.github.mikephil.charting.d.o(markPrice, i));
            averagePriceValues.add(new com.github.mikephil.charting.d.o(averagePrice, i));
            float fiveVolume = parseFloatOrNan(timeItem.mVolume);
            volumeValues.add(new com.github.mikephil.charting.d.o(fiveVolume, i));
            if (fiveVolume > this.maxVolume) {
                this.maxVolume = fiveVolume;
            }
            int colorId = getCompareColor(markPrice, lastPrice).intValue();
            volumeColor.add(Integer.valueOf(this.resources.getColor(colorId)));
            if (markPrice >= averagePrice) {
                this.maxPrice = Math.max(markPrice, this.maxPrice);
                this.minPrice = Math.min(this.minPrice, averagePrice);
            } else {
                this.maxPrice = Math.max(averagePrice, this.maxPrice);
                this.minPrice = Math.min(this.minPrice, markPrice);
            }
            // Index points are added only when bindIndex is set, one per item with the same x as
            // the price point.
            if (bindIndex) {
                float indexValue = parseFloatOrNan(timeItem.mIndexPrice) * scale;
                indexPriceValues.add(new com.github.mikephil.charting.d.o(indexValue, i));
                this.maxIndexValue = Math.max(this.maxIndexValue, indexValue);
                this.minIndexValue = Math.min(this.minIndexValue, indexValue);
            }
            i++;
            lastPrice = markPrice;
        }

        com.github.mikephil.charting.d.q markPriceLine = new com.github.mikephil.charting.d.q(markPriceValues, "");
        markPriceLine.g(this.resources.getColor(R.color.stock_v3_font_white));
        markPriceLine.a(1.0f);
        markPriceLine.a(false);
        markPriceLine.d(false);
        markPriceLine.b(false);
        markPriceLine.a(this.resources.getColor(R.color.white));
        markPriceLine.c(1.0f);

        com.github.mikephil.charting.d.q averagePriceLine = new com.github.mikephil.charting.d.q(averagePriceValues, "");
        averagePriceLine.g(this.resources.getColor(R.color.stock_v3_avg_yellow));
        averagePriceLine.a(1.0f);
        averagePriceLine.a(false);
        averagePriceLine.d(false);
        averagePriceLine.b(false);

        if (bindIndex) {
            // The index range is widened to cover the price range too, so one scale fits both
            // lines.
            this.maxIndexValue = Math.max(this.maxIndexValue, this.maxPrice);
            this.minIndexValue = Math.min(this.minIndexValue, this.minPrice);
            com.github.mikephil.charting.d.q indexPriceLine = new com.github.mikephil.charting.d.q(indexPriceValues, "");
            indexPriceLine.g(this.resources.getColor(R.color.stock_v3_font_blue));
            indexPriceLine.a(1.0f);
            indexPriceLine.a(false);
            indexPriceLine.d(false);
            indexPriceLine.b(false);
            // indexLine is replaced only here; a call with bindIndex false, such as from
            // showPreClose, keeps the previous index line.
            this.indexLine = indexPriceLine;
        }

        ArrayList<com.github.mikephil.charting.d.q> allPriceDataSetList = new ArrayList();
        allPriceDataSetList.add(markPriceLine);
        allPriceDataSetList.add(averagePriceLine);

        this.timelinePriceLines = new com.github.mikephil.charting.d.p(xVals, allPriceDataSetList);

        com.github.mikephil.charting.d.q volumeLine = new com.github.mikephil.charting.d.q(volumeValues, "");
        volumeLine.b(volumeColor);
        volumeLine.a(false);
        volumeLine.d(false);
        volumeLine.b(false);
        volumeLine.a(this.resources.getColor(R.color.white));
        volumeLine.c(1.0f);

        ArrayList<com.github.mikephil.charting.d.q> allVolumeDataSetList = new ArrayList();
        allVolumeDataSetList.add(volumeLine);

        this.timelineVolumeBars = new com.github.mikephil.charting.d.p(xVals, allVolumeDataSetList);
    }

    /**
     * Up is red, down green and unchanged gray; a NaN on either side fails both tests and gives
     * gray.
     */
    private Integer getCompareColor(float currPrice, float lastPrice) {
        if (currPrice > lastPrice) {
            return Integer.valueOf(R.color.stock_v3_color_red);
        }
        if (currPrice < lastPrice) {
            return Integer.valueOf(R.color.stock_v3_color_green);
        }
        return Integer.valueOf(R.color.stock_v3_color_gray);
    }

    /**
     * The first two characters, lowercased, become the market code and the rest the stock code, so
     * AB123456 gives ab and 123456; empty codes or codes under eight characters are ignored and
     * the old codes stay.
     */
    public void setStockCode(String code) {
        if (!TextUtils.isEmpty(code) && code.length() >= 8) {
            this.stockCode = code.substring(2);
            this.marketCode = code.substring(0, 2).toLowerCase();
        }
    }

    /**
     * Sends an app-wide broadcast carrying the cycle under the extra index; context is null until
     * attach runs.
     */
    public void sendChartBroadcast(int cycle) {
        Intent intent = new Intent("com.galrono.firstp2p.chartData");
        Bundle bundle = new Bundle();
        bundle.putInt("index", cycle);
        intent.putExtras(bundle);
        this.context.sendBroadcast(intent);
    }

    /**
     * Stores the context and its Resources, which every bind and colour lookup uses, and passes
     * the context to i.h.a; must run before any bind, snapshot update or broadcast.
     */
    public void attach(Context context) {
        this.context = context;
        this.resources = context.getResources();
        com.github.mikephil.charting.i.h.a(context);
    }

    /**
     * Read by loadKlinePage as the page size it sends.
     */
    public void setCount(int count) {
        this.klineCount = count;
    }

    /**
     * Applies a market snapshot to cycle 0 or 1 by comparing its truncated time with the one kept
     * for that cycle.
     */
    public void onSnapshot(int cycle, StockMarketSnapshotResponse.MarketSnapshotItem snapshot) {
        // mTime must hold at least five characters or substring throws; a nine-character time
        // keeps its first four, so snapshots whose times differ only in the last five characters
        // count as the same.
        String currentSnapshotTime = snapshot.mTime.substring(0, snapshot.mTime.length() - 5);
        // The first snapshot or one with the same truncated time patches the newest point in
        // place; a different truncated time reloads the whole chart, but only while cycleCounts
        // holds 2 for the cycle, and the new time is stored either way.
        if (StringUtil.isEmpty(this.lastSnapshotTimes[cycle]) || currentSnapshotTime.equals(this.lastSnapshotTimes[cycle])) {
            this.lastSnapshotTimes[cycle] = currentSnapshotTime;
            float lastPrice = parseFloatOrNan(snapshot.mLastPrice);
            switch (cycle) {
                case 0:
                    // Nothing is patched before a timeline has been bound.
                    if (this.timelineTimes != null && this.timelineTimes.size() > 0) {
                        updateLastPoint(this.timelinePriceLines, lastPrice, this.timelineVolumeBars, this.preClose);
                        break;
                    }
                    break;
                case 1:
                    if (this.fiveDayTimes != null && this.fiveDayTimes.size() > 0) {
                        updateLastPoint(this.fiveDayPriceLines, lastPrice, this.fiveDayVolumeBars, this.fiveDayPreClose);
                        break;
                    }
                    break;
            }
        } else {
            if (this.cycleCounts[cycle] == 2) {
                loadChart(cycle);
            }
            this.lastSnapshotTimes[cycle] = currentSnapshotTime;
        }
    }

    /**
     * Writes lastPrice into the entry at j() - 1 of the first set of prices, then recolours the
     * entry at j() - 1 of the first set of volumes by comparing lastPrice with the entry before
     * it, or with refPrice when there is only one.
     */
    private void updateLastPoint(com.github.mikephil.charting.d.p prices, float lastPrice, com.github.mikephil.charting.d.p volumes, float refPrice) {
        com.github.mikephil.charting.d.q priceLine = (com.github.mikephil.charting.d.q) prices.a(0);
        // Empty data is left untouched.
        if (priceLine.j() > 0) {
            priceLine.e(priceLine.j() - 1).e(lastPrice);

            float refPriceTemp = refPrice;
            if (priceLine.j() > 1) {
                // With a previous point at 10.0, a lastPrice of 10.05 turns the last volume entry
                // red; with a single point the previous close takes that role.
                refPriceTemp = priceLine.e(priceLine.j() - 2).b();
            }

            com.github.mikephil.charting.d.q volumeLine = (com.github.mikephil.charting.d.q) volumes.a(0);
            int colorId = getCompareColor(lastPrice, refPriceTemp).intValue();
            volumeLine.b(this.resources.getColor(colorId), volumeLine.j() - 1);
        }
    }

    /**
     * Shows a flat one-point timeline at preClose with zero volume and no index line; the price
     * ranges collapse to preClose and the time is empty.
     */
    public void showPreClose(float preClose) {
        StockChartTime stock = new StockChartTime();
        stock.mDataList = new ArrayList();
        ChartTimeItem timeItem = new ChartTimeItem();
        timeItem.mTime = "";
        timeItem.mPreClose = String.valueOf(preClose);
        timeItem.mPrice = timeItem.mPreClose;
        timeItem.mAvgPrice = timeItem.mPreClose;
        timeItem.mVolume = "0";
        stock.mDataList.add(timeItem);
        bindTimeline(stock, false);
    }

    /**
     * Shows a single five-day point at fiveDayClose; with no dates bindFiveDay samples one day and
     * takes item 0 only.
     */
    public void showFiveDayClose(float fiveDayClose) {
        StockChartFive stock = new StockChartFive();
        stock.mFiveClose = String.valueOf(fiveDayClose);
        stock.mFiveData = new ArrayList();
        ChartTimeItem timeItem = new ChartTimeItem();
        timeItem.mTime = "";
        timeItem.mPreClose = stock.mFiveClose;
        timeItem.mPrice = timeItem.mPreClose;
        timeItem.mAvgPrice = timeItem.mPreClose;
        timeItem.mVolume = "0";
        stock.mFiveData.add(timeItem);
        bindFiveDay(stock);
    }

    /**
     * Moves the newest candle of slot cycle * 3 to lastPrice through d() and pushes the values
     * read by a() and c() out to lastPrice when it lies beyond them; slots 0, 3 and 6 belong to
     * cycles 2, 5 and 8. The slot must already hold candle data, since its set is read without a
     * null check.
     */
    public void updateLastPrice(String lastPriceText, int cycle) {
        float lastPrice = parseFloatOrNan(lastPriceText);
        com.github.mikephil.charting.d.j candleSet = (com.github.mikephil.charting.d.j) this.candleData[cycle * 3].a(0);
        if (candleSet.j() > 0) {
            com.github.mikephil.charting.d.k candleEntry = (com.github.mikephil.charting.d.k) candleSet.e(candleSet.j() - 1);
            candleEntry.d(lastPrice);
            if (candleEntry.a() < lastPrice) {
                candleEntry.a(lastPrice);
            }
            if (candleEntry.c() > lastPrice) {
                candleEntry.b(lastPrice);
            }
        }
    }

    /**
     * Returns the array itself, so writes by the caller change what onSnapshot reads.
     */
    public int[] getCycleCounts() {
        return this.cycleCounts;
    }
}
