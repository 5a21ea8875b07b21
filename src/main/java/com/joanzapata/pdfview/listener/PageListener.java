/*
 * Callback that receives a page number when the page changes.
 */
package com.joanzapata.pdfview.listener;

public interface PageListener {

    void onPageChanged(int page);
}
