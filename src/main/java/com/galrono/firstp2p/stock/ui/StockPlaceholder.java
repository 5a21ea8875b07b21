/*
 * Empty package-private class with only a no-argument constructor and no other members.
 */
package com.galrono.firstp2p.stock.ui;

class StockPlaceholder {
    StockPlaceholder() {
    }
}
