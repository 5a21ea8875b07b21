/*
 * Stores a date as year, month 1-12 and day, and does all date arithmetic by converting to a
 * Calendar at local midnight and back. getLocDate and getDateBefore build new instances, compareTo
 * returns a gap in milliseconds, and getDate, getStrDate and getDayInWeek format the stored
 * fields. The setters do not check their values, and a lenient Calendar rolls a day of 32 into the
 * next month on conversion.
 */
package com.galrono.firstp2p.bean;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A calendar day (month 1-12) picked on the stock date screens and handed on in Intents.
 */
public class MyDateBean implements Serializable {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so index 0 is Sunday.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private int year;
    private int month;
    private int day;

    public MyDateBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** 今天 */
    public static MyDateBean getLocDate() {
        return fromCalendar(Calendar.getInstance());
    }

    /** date 之前 days 天的日期 */
    public static MyDateBean getDateBefore(MyDateBean date, int days) {
        Calendar cal = date.toCalendar();
        // Calendar.add carries across months and years: 2016-03-01 with days 1 gives 2016-02-29. A
        // negative days moves the date forward.
        cal.add(Calendar.DATE, -days);
        return fromCalendar(cal);
    }

    private static MyDateBean fromCalendar(Calendar cal) {
        // Calendar.MONTH counts from 0, so 1 is added to keep month in the range 1-12.
        return new MyDateBean(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
    }

    private Calendar toCalendar() {
        Calendar cal = Calendar.getInstance();
        // clear drops the current time of day that getInstance filled in, so every converted date
        // sits at midnight.
        cal.clear();
        cal.set(year, month - 1, day);
        return cal;
    }

    /**
     * The distance from other to this day in milliseconds (positive when this day is later).
     */
    public long compareTo(MyDateBean other) {
        // For example, 2016-05-12 against 2016-05-10 gives 2 × 86400000 = 172800000.
        return toCalendar().getTimeInMillis() - other.toCalendar().getTimeInMillis();
    }

    /** yyyy-MM-dd */
    public String getDate() {
        // %02d pads with zeros: 2016, 5, 3 gives "2016-05-03".
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    /** yyyyMMdd */
    public String getStrDate() {
        return String.format("%04d%02d%02d", year, month, day);
    }

    public String getDayInWeek() {
        return WEEK_DAYS[toCalendar().get(Calendar.DAY_OF_WEEK) - 1];
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
