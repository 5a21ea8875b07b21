/*
 * Declares an empty package-private class that has no declared members.
 */
package com.galrono.firstp2p.stock.ui;

class StockEmptyPlaceholder {}
