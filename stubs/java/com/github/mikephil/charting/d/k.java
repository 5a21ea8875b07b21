/*
 * Stand-in for the chart library (MPAndroidChart build with shortened names), which no public
 * Maven repository serves; written from the app's own calls, keeping the names they use.
 */
package com.github.mikephil.charting.d;

/** A candle: high, low, open and close (the close is the point's value) and a reference price. */
public class k extends o {
    private float high;
    private float low;
    private float open;
    private float refPrice;

    public k(int xIndex, float high, float low, float open, float close) {
        super(close, xIndex);
        this.high = high;
        this.low = low;
        this.open = open;
    }

    public float a() {
        return high;
    }

    public void a(float high) {
        this.high = high;
    }

    public float c() {
        return low;
    }

    public void b(float low) {
        this.low = low;
    }

    public float f() {
        return open;
    }

    public float d() {
        return b();
    }

    public void d(float close) {
        e(close);
    }

    /** The reference price the candle is compared with (the previous close). */
    public float e() {
        return refPrice;
    }

    public void c(float refPrice) {
        this.refPrice = refPrice;
    }
}
