/*
 * Callback given a canvas plus a page's width, height and number to draw with.
 */
package com.joanzapata.pdfview.listener;

import android.graphics.Canvas;

public interface DrawListener {

    void draw(Canvas canvas, float pageWidth, float pageHeight, int pageNb);
}
