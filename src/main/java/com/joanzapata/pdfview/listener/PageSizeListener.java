/*
 * Callback that receives a page width and height as whole numbers.
 */
package com.joanzapata.pdfview.listener;

public interface PageSizeListener {

    void onPageSize(int width, int height);
}
