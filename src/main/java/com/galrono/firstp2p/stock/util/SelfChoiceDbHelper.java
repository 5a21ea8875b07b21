/*
 * Opens the local selfchoice.db SQLite database and creates its single table on first use; every
 * column except _id is text, so prices and changes are kept as strings.
 */
package com.galrono.firstp2p.stock.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 自选股本地库：一张 selfchoice 表，_id 自增（越大越新），stockid 为大写交易所加代码，如 SH600000
 */
class SelfChoiceDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "selfchoice.db";
    /**
     * onUpgrade does nothing, so a higher version leaves an existing table as it is.
     */
    private static final int DB_VERSION = 1;

    SelfChoiceDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists selfchoice (_id integer primary key autoincrement, stockid text, exchange text, "
                + "symbol text, asset text, price text, name text, stockstatus text, sz text, zd text, zdf text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
