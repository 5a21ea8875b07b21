/*
 * Stores StockSelfChoiceVo rows in the SQLite table selfchoice, keyed by stockid, which is the
 * upper-cased exchange followed by the symbol. Every method opens the database lazily through the
 * helper and tracks it in db and dbOpened. Most close it in finally and clear the flag, so each
 * call opens afresh, while hasStock and isFull leave it open for the next call to reuse.
 * replaceAll relies on this by clearing the table and letting saveAll reuse, then close, the same
 * connection.
 */
package com.galrono.firstp2p.stock.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.galrono.firstp2p.stock.bean.StockSelfChoiceVo;

import java.util.Locale;
import java.util.Vector;

/**
 * 自选数据库操作
 *
 */
public class SelfChoiceDao
{
    private SelfChoiceDbHelper dbHelper;
    /**
     * Shared by all methods: dbOpened true means db holds an open handle that the next call reuses
     * instead of opening another.
     */
    private SQLiteDatabase db;
    private boolean dbOpened = false;

    public SelfChoiceDao(Context paramContext)
    {
        this.dbHelper = new SelfChoiceDbHelper(paramContext);
    }

    /**
     * Rows come back highest _id first, each column read by name; an empty table gives an empty
     * vector.
     */
    public Vector<StockSelfChoiceVo> loadSelfChoices()
    {
        if (!this.dbOpened)
        {
            this.db = this.dbHelper.getWritableDatabase();
            this.dbOpened = true;
        }

        Vector<StockSelfChoiceVo> localVector = new Vector<StockSelfChoiceVo>();

        String sql = "select * from selfchoice order by _id desc";

        Cursor localCursor = this.db.rawQuery(sql, null);

        try
        {
            if ((localCursor != null) && (localCursor.getCount() > 0))
                while (localCursor.moveToNext())
                {
                    StockSelfChoiceVo vo = new StockSelfChoiceVo();
                    vo.setStockid(localCursor.getString(localCursor.getColumnIndex("stockid")));
                    vo.setExchange(localCursor.getString(localCursor.getColumnIndex("exchange")));
                    vo.setSymbol(localCursor.getString(localCursor.getColumnIndex("symbol")));
                    vo.setAsset(localCursor.getString(localCursor.getColumnIndex("asset")));
                    vo.setPrice(localCursor.getString(localCursor.getColumnIndex("price")));
                    vo.setName(localCursor.getString(localCursor.getColumnIndex("name")));
                    vo.setStockstatus(localCursor.getString(localCursor.getColumnIndex("stockstatus")));
                    vo.setSz(localCursor.getString(localCursor.getColumnIndex("sz")));
                    vo.setZd(localCursor.getString(localCursor.getColumnIndex("zd")));
                    vo.setZdf(localCursor.getString(localCursor.getColumnIndex("zdf")));
                    localVector.add(vo);
                }
        }
        finally
        {
            // The database is closed only together with a non-null cursor, so a null cursor leaves
            // it open and flagged.
            if (localCursor != null)
            {
                localCursor.close();
                this.db.close();
                this.dbOpened = false;
            }
        }

        return localVector;
    }

    public void saveAll(Vector<StockSelfChoiceVo> paramVector)
    {
        if (!this.dbOpened)
        {
            this.db = this.dbHelper.getWritableDatabase();
            this.dbOpened = true;
        }
        try
        {
            // One ContentValues is reused, and each round puts every key again, so no value
            // carries over from the previous element.
            ContentValues localContentValues = new ContentValues();
            // Inserts from the last element to the first; since load orders by _id descending,
            // this gives back the vector's own order when _id grows with each insert.
            int i = -1 + paramVector.size();
            while (true)
            {
                if (i < 0)
                    return;
                StockSelfChoiceVo localStockSelfChoiceVo = paramVector.get(i);
                // Key example: exchange ab and symbol 123 give AB123. A null exchange throws here,
                // and the finally block still closes the database, keeping rows already inserted.
                localContentValues.put("stockid", localStockSelfChoiceVo.getExchange().toUpperCase() + localStockSelfChoiceVo.getSymbol());
                localContentValues.put("exchange", localStockSelfChoiceVo.getExchange().toUpperCase());
                localContentValues.put("symbol", localStockSelfChoiceVo.getSymbol());
                localContentValues.put("asset", localStockSelfChoiceVo.getAsset());
                localContentValues.put("price", localStockSelfChoiceVo.getPrice());
                localContentValues.put("stockstatus", localStockSelfChoiceVo.getStockstatus());
                localContentValues.put("sz", localStockSelfChoiceVo.getSz());
                localContentValues.put("zd", localStockSelfChoiceVo.getZd());
                localContentValues.put("zdf", localStockSelfChoiceVo.getZdf());
                localContentValues.put("name", localStockSelfChoiceVo.getName());
                // A failed insert returns -1, which is ignored here.
                this.db.insert("selfchoice", null, localContentValues);
                i--;
            }
        }
        finally
        {
            this.db.close();
            this.dbOpened = false;
        }

    }

    /**
     * Updates matching rows by the same key from first to last; symbol and name are not written,
     * and an element with no matching row changes nothing and adds no row.
     */
    public void updateAll(Vector<StockSelfChoiceVo> paramVector)
    {
        if (!this.dbOpened)
        {
            this.db = this.dbHelper.getWritableDatabase();
            this.dbOpened = true;
        }
        try
        {
            ContentValues localContentValues = new ContentValues();
            int i = 0;
            while (true)
            {
                if (i >= paramVector.size())
                    return;
                StockSelfChoiceVo localStockSelfChoiceVo = paramVector.get(i);
                localContentValues.put("stockid", localStockSelfChoiceVo.getExchange().toUpperCase() + localStockSelfChoiceVo.getSymbol());
                localContentValues.put("exchange", localStockSelfChoiceVo.getExchange().toUpperCase());
                localContentValues.put("asset", localStockSelfChoiceVo.getAsset());
                localContentValues.put("price", localStockSelfChoiceVo.getPrice());
                localContentValues.put("stockstatus", localStockSelfChoiceVo.getStockstatus());
                localContentValues.put("sz", localStockSelfChoiceVo.getSz());
                localContentValues.put("zd", localStockSelfChoiceVo.getZd());
                localContentValues.put("zdf", localStockSelfChoiceVo.getZdf());
                this.db.update("selfchoice", localContentValues, "stockid = ?", new String[] { localStockSelfChoiceVo.getExchange().toUpperCase() + localStockSelfChoiceVo.getSymbol() });
                i++;
            }
        }
        finally
        {
            this.db.close();
            this.dbOpened = false;
        }

    }

    /**
     * Stored as the other overload stores them: the key is the upper-cased exchange and the
     * stock id, and symbol goes to name. The act argument is not read. Returns the row id from
     * insert, or -1 on failure.
     */
    public long insertStock(String symbol, String exchange, String stockid, int asset, Activity act)
    {
        if (!this.dbOpened)
        {
            this.db = this.dbHelper.getWritableDatabase();
            this.dbOpened = true;
        }
        // Only the exchange is upper-cased, not stockid; a null exchange is joined into the key as
        // the text null.
        if (!TextUtils.isEmpty(exchange))
            exchange = exchange.toUpperCase(Locale.ENGLISH);
        try
        {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("stockid", exchange + stockid);
            localContentValues.put("exchange", exchange);
            localContentValues.put("symbol", stockid);
            localContentValues.put("name", symbol);
            localContentValues.put("asset", "" + asset);
            return this.db.insert("selfchoice", null, localContentValues);
        }
        finally
        {
            this.db.close();
            this.dbOpened = false;
        }
    }

    /**
     * The parameter names are crosswise: callers pass the exchange, then the stock id, so symbol
     * goes to the exchange column and exchange to symbol.
     */
    public long insertStock(String name, String symbol, String exchange, int asset)
    {
        if (!this.dbOpened)
        {
            this.db = this.dbHelper.getWritableDatabase();
            this.dbOpened = true;
        }
        // symbol carries the exchange here, so this upper-cases the exchange part of the key built
        // as symbol + exchange.
        if (!TextUtils.isEmpty(symbol))
            symbol = symbol.toUpperCase(Locale.ENGLISH);
        try
        {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("stockid", symbol + exchange);
            localContentValues.put("exchange", symbol);
            localContentValues.put("symbol", exchange);
            localContentValues.put("name", name);
            localContentValues.put("asset", "" + asset);
            return this.db.insert("selfchoice", null, localContentValues);
        }
        finally
        {
            this.db.close();
            this.dbOpened = false;
        }
    }

    /**
     * The whole id is upper-cased before matching, so ab123 matches the stored key AB123.
     */
    public void deleteStock(String stockId)
    {
        if (!this.dbOpened)
        {
            this.db = this.dbHelper.getWritableDatabase();
            this.dbOpened = true;
        }
        if (!TextUtils.isEmpty(stockId))
            stockId = stockId.toUpperCase(Locale.ENGLISH);
        String sql = "delete from selfchoice where stockid = ?";
        try
        {
            this.db.execSQL(sql, new Object[] { String.valueOf(stockId) });
            return;
        }
        catch (Exception localException)
        {
            // Errors are printed and swallowed; the finally block closes the database in both this
            // case and after the early return.
            localException.printStackTrace();
        }
        finally
        {
            this.db.close();
            this.dbOpened = false;
        }
    }

    /**
     * Returns true when at least one row has the upper-cased key; the cursor is closed, but the
     * database stays open with dbOpened left true.
     */
    public boolean hasStock(String stockId)
    {
        if (!this.dbOpened)
        {
            this.db = this.dbHelper.getWritableDatabase();
            this.dbOpened = true;
        }

        if (!TextUtils.isEmpty(stockId))
            stockId = stockId.toUpperCase(Locale.ENGLISH);

        String sql = "select * from selfchoice where stockid = ?";
        // The id is bound as an argument, and String.valueOf turns a null id into the text null.
        Cursor localCursor = this.db.rawQuery(sql, new String[] { String.valueOf(stockId) });

        try
        {
            if (localCursor != null)
            {
                int i = localCursor.getCount();
                if (i <= 0)
                {
                    if (localCursor != null)
                        localCursor.close();
                    return false;
                }
                return true;
            }

            return false;
        }
        finally
        {
            if (localCursor != null)
            {
                localCursor.close();
            }
        }
    }

    public void replaceAll(Vector<StockSelfChoiceVo> paramVector)
    {
        if (!this.dbOpened)
        {
            this.db = this.dbHelper.getWritableDatabase();
            this.dbOpened = true;
        }
        // A null where clause empties the table. The delete and the following inserts are separate
        // statements, so a failure inside saveAll leaves only the rows inserted before it.
        this.db.delete("selfchoice", null, null);
        // saveAll sees dbOpened true, reuses this connection and closes it when done.
        saveAll(paramVector);
    }

    /**
     * Opens a readable handle if none is open. The limit is 100 rows, so 99 stored rows give false
     * and 100 give true; the database stays open afterwards.
     */
    public boolean isFull()
    {
        if (!this.dbOpened)
        {
            this.db = this.dbHelper.getReadableDatabase();
            this.dbOpened = true;
        }
        String str = "select count(*)" + "from selfchoice";
        Cursor localCursor = this.db.rawQuery(str, null);

        try
        {
            if (localCursor != null)
            {
                int i = localCursor.getCount();
                // count(*) yields one row even for an empty table, so this branch runs only if the
                // query returns no row, and the table then counts as full.
                if (i <= 0)
                {
                    if (localCursor != null)
                        localCursor.close();
                    return true;
                }
                localCursor.moveToFirst();
                if (localCursor.getLong(0) > 99L)
                {
                    return true;
                }
            }
            return false;
        }
        finally
        {
            if (localCursor != null)
            {
                localCursor.close();
            }
        }
    }
}
