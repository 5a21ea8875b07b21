/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.c.g;
import com.github.mikephil.charting.d.o;

import java.util.ArrayList;
import java.util.List;

/** Common part of the line, bar and candle data sets: entries sorted by x, colours, highlight. */
public abstract class DataSet<T extends o> {
    protected List<T> entries;
    protected String label;
    public List<Integer> colors = new ArrayList<Integer>();
    public int highlightColor = Color.rgb(255, 187, 115);
    public float highlightWidth = 1f;
    public boolean drawValues = true;
    public g.a_2 axisDependency = g.a_2.LEFT;

    protected DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    /** The entries (the list itself, callers add to and remove from it). */
    public List<T> k() {
        return entries;
    }

    /** Number of entries. */
    public int j() {
        return entries.size();
    }

    public T e(int position) {
        return entries.get(position);
    }

    /** The entry at x index xIndex, or null when the set has none there. */
    public T entryForX(int xIndex) {
        int lo = 0;
        int hi = entries.size() - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int x = entries.get(mid).g();
            if (x == xIndex) {
                return entries.get(mid);
            }
            if (x < xIndex) {
                lo = mid + 1;
            } else {
                hi = mid - 1;
            }
        }
        return null;
    }

    /** The value at x index xIndex, NaN when there is none. */
    public float d(int xIndex) {
        T entry = entryForX(xIndex);
        return entry == null ? Float.NaN : entry.b();
    }

    public List<Integer> u() {
        return colors;
    }

    public void b(List<Integer> colors) {
        this.colors = colors;
    }

    public void g(int color) {
        colors = new ArrayList<Integer>();
        colors.add(color);
    }

    /** Sets the colour of the entry at position. */
    public void b(int color, int position) {
        colors.set(position, color);
    }

    public int colorAt(int position) {
        return colors.isEmpty() ? Color.BLACK : colors.get(position % colors.size());
    }

    /** Highlight line colour. */
    public void a(int color) {
        highlightColor = color;
    }

    /** Highlight line width in dp. */
    public void c(float width) {
        highlightWidth = width;
    }

    public void b(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void a(g.a_2 axisDependency) {
        this.axisDependency = axisDependency;
    }
}
